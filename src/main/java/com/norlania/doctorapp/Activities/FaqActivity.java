/*
 * Lists the questions and answers for the category whose id is held in StaticData.faqid. onCreate
 * sets up a vertical RecyclerView and then fetches the list through CountryService's Retrofit API,
 * with a progress dialog shown until a callback runs. A successful reply with a true status
 * replaces the list and attaches a new FaqlistAdaptor; any other outcome only shows a toast.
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
import android.widget.TextView;
import android.widget.Toast;

import com.norlania.doctorapp.Adaptor.FaqlistAdaptor;
import com.norlania.doctorapp.Api.Apilinks;
import com.norlania.doctorapp.Api.StaticData;
import com.norlania.doctorapp.Model.FaqModel;
import com.norlania.doctorapp.R;
import com.norlania.doctorapp.response.FaqResponse;
import com.norlania.doctorapp.service.CountryService;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FaqActivity extends AppCompatActivity {
    TextView title;

    List<FaqModel> faqModels;
    RecyclerView recyclerView;
    FaqlistAdaptor faqlistAdaptor;

    ImageView back;

    String tokencode;
    private boolean loggedIn = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
        title = findViewById(R.id.title);
        title.setText(" কিছু প্রশ্ন ও উত্তর ");


        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back returns to the category list (FaqCtagoryActivity), clearing any activities
                // above it if it is already in the task.
                Intent intent = new Intent(FaqActivity.this, FaqCtagoryActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        faqModels = new ArrayList<>();
        recyclerView = findViewById(R.id.rec_scroll_stock);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // Called after the layout manager is set, so the adapter can be attached as soon as the
        // reply arrives.
        loaddata();

    }

    private void loaddata() {
        // The dialog is final so both callbacks can reach it. Each callback dismisses it first, so
        // it never stays on screen after a reply or a failure.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait While Loading....");
        progressDialog.show();
        // The endpoint comes from Apilinks.faq_link and the category id from StaticData.faqid. The
        // callback is delivered on the main thread.
        new CountryService().getAPI().faqlist(Apilinks.faq_link, StaticData.faqid).enqueue(new Callback<FaqResponse>() {
            @Override
            public void onResponse(Call<FaqResponse> call, Response<FaqResponse> response) {
                progressDialog.dismiss();
                // An error HTTP status shows "Api error"; a network failure shows "Server error".
                if (response.isSuccessful() && response.body().getStatus()) {

                    // The server's list replaces the empty one created in onCreate.
                    faqModels = response.body().getData();
                    //////////Adaptor///////////////////////////
                    faqlistAdaptor = new FaqlistAdaptor(getApplicationContext(), faqModels);
                    recyclerView.setAdapter(faqlistAdaptor);

                } else {
                    Toast.makeText(getApplicationContext(), "Api error", Toast.LENGTH_SHORT).show();

                }
            }


            @Override
            public void onFailure(Call<FaqResponse> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), "Server error", Toast.LENGTH_LONG).show();

            }
        });
    }


}
