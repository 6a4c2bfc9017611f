/*
 * Fetches a list of first-level categories from the server with Retrofit and shows it in a
 * RecyclerView, with a back button that returns to MainActivity. onCreate sets the title and the
 * back handler, clears StaticData.h1, starts loadcategories, and then prepares the RecyclerView.
 * The Retrofit callback runs on the main thread after onCreate has returned, so it always finds
 * recyclerView already set up when it attaches an adapter built from the response. A failed or
 * rejected call leaves the list blank and shows a toast.
 */
package com.norlania.doctorapp.Activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norlania.doctorapp.Adaptor.Hatherkachedoctort1listAdaptor;
import com.norlania.doctorapp.Api.Apilinks;
import com.norlania.doctorapp.Api.StaticData;
import com.norlania.doctorapp.MainActivity;
import com.norlania.doctorapp.Model.HathLevel1;
import com.norlania.doctorapp.Model.Videolist;
import com.norlania.doctorapp.R;
import com.norlania.doctorapp.response.Hath1Response;
import com.norlania.doctorapp.service.CountryService;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HatherkachedoctorActivity extends AppCompatActivity {

    ImageView back;
    RecyclerView recyclerView;
    Hatherkachedoctort1listAdaptor hatherkachedoctort1listAdaptor;
    TextView title;
    LinearLayout h1, h2, h3;
    String tokencode;
    List<Videolist> videolists;
    List<HathLevel1> hathLevel1List;
    private boolean loggedIn = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hatherkachedoctor);

        // The shared static field is emptied each time this screen is created, so a value left
        // from an earlier visit does not carry over.
        StaticData.h1 = "";
        title = findViewById(R.id.title);
        title.setText(" \u09b9\u09be\u09a4\u09c7\u09b0 \u0995\u09be\u099b\u09c7 \u09a1\u09be\u0995\u09cd\u09a4\u09be\u09b0 ");
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(HatherkachedoctorActivity.this, MainActivity.class);
                // With CLEAR_TOP, if MainActivity is already in the back stack, the activities
                // above it, this one included, are finished instead of a second copy being
                // stacked.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });


        // Starts empty so the field is never null before the response arrives; a successful
        // response replaces it.
        hathLevel1List = new ArrayList<>();
        // This runs before recyclerView is looked up; that order only works because the enqueued
        // callback cannot run until onCreate has finished.
        loadcategories();
        recyclerView = findViewById(R.id.rec_scroll_stock);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

    }

    private void loadcategories() {


        // The dialog belongs to this activity, and both callbacks dismiss it before doing anything
        // else.
        final ProgressDialog progressDialog = new ProgressDialog(HatherkachedoctorActivity.this);
        progressDialog.setMessage("Please Wait .....");
        progressDialog.show();


//        API
        Call<Hath1Response> call = new CountryService()
                .getAPI()
                .gethath1(Apilinks.category1);

        call.enqueue(new Callback<Hath1Response>() {
            @Override
            public void onResponse(Call<Hath1Response> call, Response<Hath1Response> response) {

                progressDialog.dismiss();

                // Success needs both an HTTP 2xx code and a true status flag in the body, so a 2xx
                // reply whose status is false still takes the error branch.
                if (response.isSuccessful() && response.body().getStatus() == true) {

                    hathLevel1List = response.body().getData();
                    // The adapter gets the application context rather than the activity, and it
                    // wraps the list returned in the body.
                    hatherkachedoctort1listAdaptor = new Hatherkachedoctort1listAdaptor(getApplicationContext(), hathLevel1List);
                    recyclerView.setAdapter(hatherkachedoctort1listAdaptor);

                } else {
                    Toast.makeText(getApplicationContext(), "Api error", Toast.LENGTH_SHORT).show();

                }
            }

            // A network failure closes the dialog and says so; the list stays empty.
            @Override
            public void onFailure(Call<Hath1Response> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), "Server error", Toast.LENGTH_LONG).show();

            }
        });
    }


}
