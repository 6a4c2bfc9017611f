/*
 * Lets the user pick up to three sub-categories and then fetches matching results. onCreate clears
 * StaticData.h2, loads the sub-categories through Retrofit into a JobListMasterAdaptor, and wires
 * the submit button. On submit, the selected items are read from the adapter's static mUploads
 * list. Their ids are joined into subid and their names into StaticData.h2. With three or fewer
 * selections, submitvalue sends StaticData.hathlevel1_id and subid; on success it stores the
 * results in StaticData.rEsultlistModelList and then opens ReportActivity.
 */
package com.norlania.doctorapp.Activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.norlania.doctorapp.Adaptor.JobListMasterAdaptor;
import com.norlania.doctorapp.Api.Apilinks;
import com.norlania.doctorapp.Api.StaticData;
import com.norlania.doctorapp.Model.HathLevel1;
import com.norlania.doctorapp.Model.REsultlistModel;
import com.norlania.doctorapp.R;
import com.norlania.doctorapp.response.Hath2Response;
import com.norlania.doctorapp.response.ResultResponse;
import com.norlania.doctorapp.service.CountryService;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HatherDoctorlvel2Activity extends AppCompatActivity implements View.OnClickListener{
    TextView title;

    List<HathLevel1> hathLevel2List;

    RecyclerView recyclerView;
    JobListMasterAdaptor jobListMasterAdaptor;
    Button submit;


    LinearLayout h1,h2,h3;
    String type;
    ImageView back;
    List<REsultlistModel> rEsultlistModelList;
    /**
     * Holds the comma-joined selected ids. It is set to "" at the start of each submit and back to
     * "0" when too many options are picked.
     */
    String subid ="0";
    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hather_doctorlvel2);

        // Cleared so that names from an earlier visit are not carried into this selection.
        StaticData.h2 ="";
        type = getIntent().getStringExtra("type");
        title = findViewById(R.id.title);
        title.setText(" হাতের কাছে ডাক্তার ");


        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back returns to HatherkachedoctorActivity, clearing any activities above it if
                // it is already in the task.
                Intent intent = new Intent(HatherDoctorlvel2Activity.this, HatherkachedoctorActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });


        // Started before the views are found. The callback only runs after onCreate returns, so
        // recyclerView is set by then.
        addsubcategory();
        submit = findViewById(R.id.submit);
        hathLevel2List = new ArrayList<>();
        rEsultlistModelList = new ArrayList<>();
        recyclerView = findViewById(R.id.rec_scroll_stock);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StaticData.h2 ="";
                subid ="";
                // Counts selected items. Once it reaches 4, the check below stops any further
                // collecting, so it never goes past 4.
                int c = 0;
                // collect selected options; counting stops once a fourth is found
                for (int i = 0; i < JobListMasterAdaptor.mUploads.size(); i++) {

                    // The loop still visits every item, but after four selections it no longer
                    // reads isSelected.
                    if(c <= 3) {
                    if (JobListMasterAdaptor.mUploads.get(i).isSelected())
                    {
                        c++;

                        // Each id and name is prefixed with a comma. For example, selected ids 2
                        // and 5 give subid ",2,5", and StaticData.h2 builds up the same way.
                        subid = subid + "," + JobListMasterAdaptor.mUploads.get(i).getId();
                        StaticData.h2 = StaticData.h2 + "," + JobListMasterAdaptor.mUploads.get(i).getName();

                    }
                  }
                }
              // Zero to three selections are submitted; zero selections sends an empty subid. Four
              // or more make c equal 4, which resets subid to "0" and shows the limit message.
              if(c < 4)
              {
                  submitvalue();
              }else{
                  subid ="0";
                  Toast.makeText(getApplicationContext(), "Please Select Only 3  Option", Toast.LENGTH_LONG).show();
              }
            }
        });
    }

    /**
     * Sends the level-one id and the joined sub-ids to a fixed endpoint address. On success it
     * hands the results to ReportActivity.
     */
    private void submitvalue() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait While Loading....");
        progressDialog.show();

        new CountryService().getAPI().resultlist("https://www.hospital.example/API/master_controller/solution",StaticData.hathlevel1_id,subid).enqueue(new Callback<ResultResponse>() {
            @Override
            public void onResponse(Call<ResultResponse> call, Response<ResultResponse> response) {
                progressDialog.dismiss();
                // The && stops before body() is read when the HTTP status failed. A null data list
                // is treated the same as a false status.
                if (response.isSuccessful() && response.body().getStatus() && response.body().getData() != null) {

                    rEsultlistModelList = response.body().getData();

                    // ReportActivity receives the results through this static field rather than
                    // through intent extras, so the field must be assigned before startActivity.
                    StaticData.rEsultlistModelList = rEsultlistModelList;
                    Intent intent = new Intent(HatherDoctorlvel2Activity.this, ReportActivity.class);
                    startActivity(intent);

                } else {
                    Toast.makeText(getApplicationContext(), "Api error", Toast.LENGTH_SHORT).show();

                }
            }


            @Override
            public void onFailure(Call<ResultResponse> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), "Server error", Toast.LENGTH_LONG).show();

            }
        });
    }

    @Override
    public void onClick(View view) {
        try{

            //check which radio button was clicked
            Toast.makeText(this, "This is: " + ((RadioButton)view).getText().toString(),
                    Toast.LENGTH_LONG).show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Loads the sub-category options from Apilinks.sub_category1 without sending any id.
     */
    private void addsubcategory() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait While Loading....");
        progressDialog.show();
        new CountryService().getAPI().gethath2(Apilinks.sub_category1).enqueue(new Callback<Hath2Response>() {
            @Override
            public void onResponse(Call<Hath2Response> call, Response<Hath2Response> response) {
                progressDialog.dismiss();
                if (response.isSuccessful() && response.body().getStatus()) {

                    hathLevel2List = response.body().getData();
                    // A new adapter wraps the server list; the submit handler later reads the
                    // selections from JobListMasterAdaptor.mUploads.
                    jobListMasterAdaptor = new JobListMasterAdaptor(getApplicationContext(), hathLevel2List);
                    recyclerView.setAdapter(jobListMasterAdaptor);

                } else {
                    Toast.makeText(getApplicationContext(), "Api error", Toast.LENGTH_SHORT).show();

                }
            }


            @Override
            public void onFailure(Call<Hath2Response> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), "Server error", Toast.LENGTH_LONG).show();

            }
        });


    }

}
