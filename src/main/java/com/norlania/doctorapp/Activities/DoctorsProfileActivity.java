/*
 * Shows one doctor's profile and that doctor's schedule. The name, department, qualification,
 * specialisation, experience and photo are read from fields of StaticData that must be filled
 * before this screen opens. The schedule is requested asynchronously through Retrofit with
 * StaticData.doctor_id and shown in a vertical RecyclerView when the reply arrives. A Volley
 * method, loaddata, posts a token parameter and reads fields from the first element of the
 * returned data array.
 */
package com.norlania.doctorapp.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.squareup.picasso.Picasso;
import com.norlania.doctorapp.Adaptor.DoctorScheduleAdaptor;
import com.norlania.doctorapp.Api.Apilinks;
import com.norlania.doctorapp.Api.StaticData;
import com.norlania.doctorapp.Model.DoctorSchedulemodel;
import com.norlania.doctorapp.R;
import com.norlania.doctorapp.Sdk.APIClient;
import com.norlania.doctorapp.Sdk.Service;
import com.norlania.doctorapp.response.DoctorscheduleREsponse;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DoctorsProfileActivity extends AppCompatActivity {
    TextView title;
    TextView viewprofile;

    /**
     * Starts empty so the field is never null, and is replaced by the server's list on a
     * successful schedule load.
     */
    List<DoctorSchedulemodel> doctorSchedulemodelList ;
    RecyclerView recyclerView;
    DoctorScheduleAdaptor doctorScheduleAdaptor;
    SwipeRefreshLayout mSwipeRefreshLayout;
    ImageView back;
    TextView d_name, d_dept, d_qualification, d_spec, d_exp;
    CircleImageView doctorpic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctors_profile);
        title = findViewById(R.id.title);
        viewprofile = findViewById(R.id.viewprofile);

        back = findViewById(R.id.back);
        // The back button opens DoctorListActivity with FLAG_ACTIVITY_CLEAR_TOP, so if that
        // activity is already in the task, everything above it (including this screen) is finished
        // instead of a new copy being stacked.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DoctorsProfileActivity.this, DoctorListActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        doctorSchedulemodelList = new ArrayList<>();
        recyclerView = findViewById(R.id.recyclerview);
        // setHasFixedSize tells RecyclerView that item changes never resize the view itself, so it
        // can skip full relayouts.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // loadschedule only enqueues the call. Its callback runs later on the main thread, after
        // the layout manager above has been set.
        loadschedule();

        //doctor data
        d_name = findViewById(R.id.d_name);
        d_dept = findViewById(R.id.d_dept);
        d_qualification = findViewById(R.id.d_qualification);
        d_spec = findViewById(R.id.d_specialisation);
        d_exp = findViewById(R.id.d_exp);
        doctorpic = findViewById(R.id.doctorpic);
        // StaticData is read once here, so changes made to it after onCreate are not shown.
        d_name.setText(StaticData.d_name);
        d_dept.setText(StaticData.d_department_name);
        d_qualification.setText(StaticData.d_qualification);
        d_spec.setText(StaticData.d_specialization_id);
        d_exp.setText(StaticData.d_experience);
        // fit() defers loading until the view has been measured and scales the image to that size.
        // The logo is shown meanwhile.
        Picasso.with(getApplicationContext()).load(StaticData.d_img).placeholder(R.drawable.logo).fit().into(doctorpic);

    }

    /**
     * Fetches the doctor's schedule and attaches a new DoctorScheduleAdaptor. A reply without a
     * true status leaves the list blank and shows no message.
     */
    private void loadschedule() {

        Service service = APIClient.getClient().create(Service.class);
        // Sends the two literal arguments as given, together with the selected doctor's id.
        Call<DoctorscheduleREsponse> call = service.getdoctorschedule("schedule","5522255255", StaticData.doctor_id);
        call.enqueue(new Callback<DoctorscheduleREsponse>() {
            @Override
            public void onResponse(Call<DoctorscheduleREsponse> call, Response<DoctorscheduleREsponse> response) {
                // The status is logged before the success check. Retrofit gives a null body for
                // non-2xx replies, so this guard keeps the log call from throwing.
                if (response.body() != null) {
                    Log.d("res", String.valueOf(response.body().getStatus()));
                }
                if (response.isSuccessful()) {
                    if (response.body() != null && response.body().getData() != null) {
                        // The status is compared by its text: a status of true becomes "true" and
                        // matches, while a null status becomes "null" and leaves the list
                        // untouched.
                        if ((String.valueOf(response.body().getStatus() ).equals("true"))) {
                            doctorSchedulemodelList = response.body().getData();
                            // A fresh adapter is built for each successful reply instead of
                            // updating an existing one.
                            doctorScheduleAdaptor = new DoctorScheduleAdaptor(getApplicationContext(), doctorSchedulemodelList);
                            recyclerView.setAdapter(doctorScheduleAdaptor);
                        }

                    }
                }
            }

            // A network failure is shown; the list stays empty.
            @Override
            public void onFailure(Call<DoctorscheduleREsponse> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Server error", Toast.LENGTH_LONG).show();
            }
        });

    }


    /**
     * Posts token_code to Apilinks.forgot_password and parses the JSON reply. "data" equal to "0"
     * means no records; otherwise "data" must be an array, or a JSONException sends control to the
     * catch.
     */
    private void loaddata() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Apilinks.forgot_password,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            //parsing the response
                            JSONObject object = new JSONObject(response);
                            // getString also returns the text of an array. For example, a data
                            // value of [{...}] yields "[{...}]", which is not "0", so the else
                            // branch runs.
                            if (object.getString("data").equals("0")) {
                                Toast.makeText(getApplicationContext(), "No Data Found", Toast.LENGTH_LONG).show();
                            } else {
                                JSONArray array = object.getJSONArray("data");
                                // getString turns a numeric 1 into "1", so a status sent as either
                                // a number or a string passes.
                                if (object.getString("status").equals("1")) {


                                    //getting product object from json array
                                    JSONObject product = array.getJSONObject(0);
                                    // The values are not stored. Each call only checks that the
                                    // key exists, and a missing key throws into the catch below.
                                    product.getString("id");
                                    product.getString("accesstoken");
                                    product.getString("name");
                                    product.getString("email_id");
                                    product.getString("mobile_no");
                                    product.getString("address");
                                    product.getString("interest");
                                    product.getString("password");
                                    product.getString("role_id");
                                    product.getString("status");
                                    product.getString("image");


                                } else {
                                    Toast.makeText(getApplicationContext(), object.getString("message"), Toast.LENGTH_LONG).show();
                                }

                            }

                        } catch (JSONException e) {

                            // Shows the parse error followed by the raw reply text.
                            Toast.makeText(getApplicationContext(), e.toString() + response, Toast.LENGTH_LONG).show();


                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Volley routes network failures and non-2xx HTTP replies here.
                        Toast.makeText(getApplicationContext(), error.toString(), Toast.LENGTH_LONG).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley calls getParams while building the POST body and form-encodes the map.
                Map<String, String> params = new HashMap<>();
                params.put("token_code", "cg");

                return params;
            }
        };
        // Hands the call to the app's one Volley queue.
        RequestQueue requestQueue = APIClient.getRequestQueue(this);
        // Adding the request to the queue starts it, and both listeners are called on the main
        // thread.
        requestQueue.add(stringRequest);
    }

}
