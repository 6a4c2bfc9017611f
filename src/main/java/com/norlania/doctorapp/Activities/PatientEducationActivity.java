/*
 * Fetches patient-education items from the server with Retrofit and lists them in a RecyclerView.
 * onCreate sets the title and the back button, prepares the RecyclerView, and only then calls
 * loaddata. The enqueued callback later replaces patientEduModelList with the response data and
 * attaches a new adapter. Both the toolbar back button and the system back key return to
 * MainActivity with CLEAR_TOP.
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

import com.norlania.doctorapp.Adaptor.PatientEdulistAdaptor;
import com.norlania.doctorapp.Api.Apilinks;
import com.norlania.doctorapp.MainActivity;
import com.norlania.doctorapp.Model.PatientEduModel;
import com.norlania.doctorapp.R;
import com.norlania.doctorapp.response.PatientEducationResponse;
import com.norlania.doctorapp.service.CountryService;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PatientEducationActivity extends AppCompatActivity {

    ImageView back;
    RecyclerView recyclerView;
    PatientEdulistAdaptor patientEdulistAdaptor;
    TextView title;
    List<PatientEduModel> patientEduModelList;
    String tokencode;
    private boolean loggedIn = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_education);


        title = findViewById(R.id.title);
        title.setText(" \u09b8\u09cd\u09ac\u09be\u09b8\u09cd\u09a5\u09cd\u09af \u09ac\u09bf\u09b7\u09df\u0995 \u0986\u09b2\u09cb\u099a\u09a8\u09be ");
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(PatientEducationActivity.this, MainActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });


        // Starts empty so the field is never null before the response; a successful response
        // replaces the whole list rather than adding to it.
        patientEduModelList = new ArrayList<>();
        recyclerView = findViewById(R.id.rec_scroll_stock);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // Called last, after the layout manager is set, so the adapter attached in the callback
        // always has a layout manager.
        loaddata();
    }

    private void loaddata() {
        // The dialog is shown before the call is enqueued, and each callback path dismisses it
        // first.
        final ProgressDialog progressDialog = new ProgressDialog(PatientEducationActivity.this);
        progressDialog.setMessage("Please Wait While Loading....");
        progressDialog.show();


//        API
        Call<PatientEducationResponse> call = new CountryService()
                .getAPI()
                .getpatientedu(Apilinks.patient_education1);

        call.enqueue(new Callback<PatientEducationResponse>() {
            @Override
            public void onResponse(Call<PatientEducationResponse> call, Response<PatientEducationResponse> response) {
                progressDialog.dismiss();

                // Both an HTTP 2xx code and a true body status are required; otherwise the toast
                // shows and no adapter is set, so the list stays blank.
                if (response.isSuccessful() && response.body().getStatus() == true) {
                    patientEduModelList = response.body().getData();
                    // The adapter uses the application context and wraps the list taken from the
                    // response body.
                    patientEdulistAdaptor = new PatientEdulistAdaptor(getApplicationContext(), patientEduModelList);
                    recyclerView.setAdapter(patientEdulistAdaptor);

                } else {
                    Toast.makeText(getApplicationContext(), "response error", Toast.LENGTH_LONG).show();

                }
            }

            // A failure says so and leaves the list empty.
            @Override
            public void onFailure(Call<PatientEducationResponse> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), "Server error", Toast.LENGTH_LONG).show();

            }
        });
    }

    /**
     * super.onBackPressed finishes this activity first, and then MainActivity is started with
     * CLEAR_TOP. Here setFlags replaces any existing intent flags, whereas the back button uses
     * addFlags.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent i = new Intent(PatientEducationActivity.this, MainActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }
}
