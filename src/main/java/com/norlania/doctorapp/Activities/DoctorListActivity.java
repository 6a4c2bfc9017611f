/*
 * Lists doctors, optionally filtered by specialization. On create, the specialization names are
 * loaded into a spinner and the doctor list into a RecyclerView, both through CountryService and
 * each with its own progress dialog. speclist and specmodellist both start with a "Specialization"
 * entry whose id is "0". Picking a name in the spinner looks up its id, stores it in
 * specializationid and reloads the doctors with that filter. Swipe-to-refresh reloads the list
 * with whichever filter is current.
 */
package com.norlania.doctorapp.Activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.norlania.doctorapp.Adaptor.DoctorlistAdaptor;
import com.norlania.doctorapp.Api.Apilinks;
import com.norlania.doctorapp.Api.PurpuseModel;
import com.norlania.doctorapp.MainActivity;
import com.norlania.doctorapp.Model.DoctorlistModel;
import com.norlania.doctorapp.Model.Specializationmodel;
import com.norlania.doctorapp.R;
import com.norlania.doctorapp.response.DoctorListResponse;
import com.norlania.doctorapp.response.SpecializationResponse;
import com.norlania.doctorapp.service.CountryService;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DoctorListActivity extends AppCompatActivity {
TextView title,viewprofile;
Button book;
    ImageView back;
    List<DoctorlistModel> videolists;
    List<DoctorlistModel> doctorlistModelList;
    RecyclerView recyclerView;
    DoctorlistAdaptor doctorlistAdaptor;
    SwipeRefreshLayout mSwipeRefreshLayout;
    Spinner specializationspinner;
    /**
     * speclist holds the spinner labels, and specmodellist holds the matching id and name pairs,
     * in the same order.
     */
    List<String> speclist;
    List<PurpuseModel> specmodellist;
    /**
     * specializationid is sent with every doctor request; "0" is the id of the placeholder entry,
     * which is used until a real specialization is picked.
     */
    String specializationid="0";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_list);


        title=findViewById(R.id.title);
        viewprofile=findViewById(R.id.viewprofile);
        book=findViewById(R.id.book);
        title.setText("Doctors List");


        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(DoctorListActivity.this, MainActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });

        // Both lists start empty; a refresh leaves the shown rows to the adapter until the reload
        // replaces it.
        videolists=new ArrayList<>();
        doctorlistModelList=new ArrayList<>();
        recyclerView=findViewById(R.id.recyclerview);
        mSwipeRefreshLayout = findViewById(R.id.swipeToRefresh);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));


        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                loaddoctors();
                // The spinner is stopped right away and does not wait for the reload; loaddoctors
                // shows its own progress dialog.
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });

        specializationspinner = findViewById(R.id.purpusespinner);
        speclist = new ArrayList<>();
        specmodellist = new ArrayList<>();
        speclist.add("Specialization");
        specmodellist.add(new PurpuseModel("0", "Specialization"));
        // Both requests run at once, each behind its own dialog; the first doctor load uses the
        // placeholder id "0".
        addspecialization();
        loaddoctors();

       specializationspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
           @Override
           public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
               // The id is found by matching the shown label against the names in specmodellist;
               // if two specializations share a name, the first one wins.
               String str_purpuse = specializationspinner.getItemAtPosition(i).toString();
               // Selecting the placeholder matches the entry with id "0", so that choice also
               // triggers a reload.
               for (int j = 0; j < specmodellist.size(); j++) {
                   if (specmodellist.get(j).getName().equals(str_purpuse)) {
                       specializationid = specmodellist.get(j).getId();
                       loaddoctors();
                       break;
                   }
               }
           }

           @Override
           public void onNothingSelected(AdapterView<?> adapterView) {

           }
       });


    }



    private void addspecialization() {

        final ProgressDialog progressBar = new ProgressDialog(this);
        progressBar.setMessage("Please Wait While Loading....");
        progressBar.show();
        CountryService countryService = new CountryService();
        countryService.getAPI().getspeclist(Apilinks.specialization1).enqueue(new Callback<SpecializationResponse>() {
            @Override
            public void onResponse(@NonNull Call<SpecializationResponse> call, @NonNull Response<SpecializationResponse> response) {

                progressBar.dismiss();
                if (response.isSuccessful()) {
                    // Here the status is compared as a boolean, while loaddoctors compares its
                    // status as the string "true".
                    if(response.body().getStatus()==true) {
                        // Each server entry is appended after the placeholder, so position 0 stays
                        // "Specialization" and the two lists stay the same length.
                        for (int i = 0; i < response.body().getData().size(); i++) {
                        Specializationmodel specializationmodel = response.body().getData().get(i);

                            specmodellist.add(new PurpuseModel(specializationmodel.getId(), specializationmodel.getName()));
                            speclist.add(specializationmodel.getName());

                    }
                        // The spinner gets a new adapter only once every entry has been added;
                        // until then it has no adapter.
                        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(DoctorListActivity.this, android.R.layout.simple_spinner_item, speclist);
                    arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    specializationspinner.setAdapter(arrayAdapter);
                }}

            }

            @Override
            public void onFailure(@NonNull Call<SpecializationResponse> call, @NonNull Throwable t) {
                progressBar.dismiss();
                Toast.makeText(getApplicationContext(), "Server error", Toast.LENGTH_LONG).show();
            }
        });
    }





    @SuppressWarnings("unchecked")
    private void loaddoctors() {

        final ProgressDialog progressBar = new ProgressDialog(this);
        progressBar.setMessage("Please Wait While Loading....");
        progressBar.show();
        CountryService countryService = new CountryService();
        // Each call reads the current specializationid, so a reload after a spinner pick applies
        // the new filter.
        countryService.getAPI().getdoctorlist("doctor","5522255255",specializationid,"0").enqueue(new Callback<DoctorListResponse>() {
            @Override
            public void onResponse(@NonNull Call<DoctorListResponse> call, @NonNull Response<DoctorListResponse> response) {


                progressBar.dismiss();
                // The list is replaced only when the reply is 2xx, has a body and data, and its
                // status is the string "true"; otherwise the old rows stay and no message is
                // shown.
                if (response.isSuccessful() && response.body() != null &&
                        response.body().getData() != null && response.body().getStatus().equals("true")) {
                    doctorlistModelList = response.body().getData();
                    // A new adapter is built for every load rather than updating the old one, so
                    // the RecyclerView shows exactly the latest list.
                    doctorlistAdaptor = new DoctorlistAdaptor(getApplicationContext(), doctorlistModelList);
                    recyclerView.setAdapter(doctorlistAdaptor);

                }
            }

            @Override
            public void onFailure(@NonNull Call<DoctorListResponse> call, @NonNull Throwable t) {
                progressBar.dismiss();
                Toast.makeText(getApplicationContext(), "Server error", Toast.LENGTH_LONG).show();
            }
        });
    }

}
