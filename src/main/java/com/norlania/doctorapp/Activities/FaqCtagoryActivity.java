/*
 * Shows the specialization list as the categories of questions and answers. onCreate starts a
 * Retrofit fetch of Apilinks.specialization1 behind a progress dialog. Each returned
 * Specializationmodel is converted into a PurpuseModel holding only its id and name, and the
 * converted list is handed to FaqcatagorylistAdaptor. Back returns to MainActivity.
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

import com.norlania.doctorapp.Adaptor.FaqcatagorylistAdaptor;
import com.norlania.doctorapp.Api.Apilinks;
import com.norlania.doctorapp.Api.PurpuseModel;
import com.norlania.doctorapp.MainActivity;
import com.norlania.doctorapp.Model.HathLevel1;
import com.norlania.doctorapp.Model.Specializationmodel;
import com.norlania.doctorapp.Model.Videolist;
import com.norlania.doctorapp.R;
import com.norlania.doctorapp.response.SpecializationResponse;
import com.norlania.doctorapp.service.CountryService;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FaqCtagoryActivity extends AppCompatActivity {
    TextView title;

    List<Videolist> videolists;

    RecyclerView recyclerView;
    FaqcatagorylistAdaptor faqcatagorylistAdaptor;


    LinearLayout h1,h2,h3;
    List<HathLevel1> hathLevel1List;

    ImageView back;

    String tokencode;
    /**
     * Collects the converted entries. It is created empty in onCreate and is only ever appended
     * to.
     */
    List<PurpuseModel> specmodellist;
    private boolean loggedIn = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq_ctagory);
        title = findViewById(R.id.title);
        title.setText(" কিছু প্রশ্ন ও উত্তর ");


        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FLAG_ACTIVITY_CLEAR_TOP finishes the activities above MainActivity if it is
                // already in the task, instead of stacking a new one.
                Intent intent = new Intent(FaqCtagoryActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });


        // Both lists must exist before the request starts, because the callback appends to
        // specmodellist rather than assigning it.
        specmodellist = new ArrayList<>();
        hathLevel1List = new ArrayList<>();
        // Runs before recyclerView is assigned. This is only safe because the Retrofit callback
        // runs on the main thread after onCreate finishes.
        addspecialization();
        recyclerView = findViewById(R.id.rec_scroll_stock);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

    }
    /**
     * Requests the specializations once per activity instance. Calling this again without clearing
     * specmodellist would append a second copy of every entry.
     */
    private void addspecialization() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait While Loading....");
        progressDialog.show();
        new CountryService().getAPI().getspeclist(Apilinks.specialization1).enqueue(new Callback<SpecializationResponse>() {
            @Override
            public void onResponse(Call<SpecializationResponse> call, Response<SpecializationResponse> response) {
                progressDialog.dismiss();
                // The && stops at a failed HTTP status before body() is touched, since Retrofit's
                // body is null then. Both that case and a false status end in "Api error".
                if (response.isSuccessful() && response.body().getStatus()) {
                    // Copies entries in server order. For example, three returned items become
                    // three PurpuseModels with the same ids and names. An empty data list gives an
                    // empty adapter.
                    for (int i = 0; i < response.body().getData().size(); i++) {

                        final Specializationmodel specializationmodel = response.body().getData().get(i);

                        specmodellist.add(new PurpuseModel(specializationmodel.getId(), specializationmodel.getName()));

                    }
                    //////////Adaptor///////////////////////////
                    faqcatagorylistAdaptor = new FaqcatagorylistAdaptor(getApplicationContext(), specmodellist);
                    recyclerView.setAdapter(faqcatagorylistAdaptor);

                } else {
                    Toast.makeText(getApplicationContext(), "Api error", Toast.LENGTH_SHORT).show();

                }
            }


            @Override
            public void onFailure(Call<SpecializationResponse> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), "Server error", Toast.LENGTH_LONG).show();

            }
        });


    }

}
