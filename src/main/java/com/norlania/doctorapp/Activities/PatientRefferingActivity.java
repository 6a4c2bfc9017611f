/*
 * Form for referring a patient: it loads the purpose choices into a spinner, offers a date picker,
 * checks the text fields, and posts the referral with the stored access token. addpurpuse fills
 * purpuseModelList and purposelist in parallel. The spinner listener maps the chosen name back to
 * an id in purpuseid. validatefields reads that id and hands everything to addapintment. onResume
 * sends the user to Login whenever the login flag or token is missing, and it rereads the token on
 * every return. Both requests use Volley, whose callbacks run on the main thread.
 */
package com.norlania.doctorapp.Activities;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.norlania.doctorapp.Api.Apilinks;
import com.norlania.doctorapp.Api.PurpuseModel;
import com.norlania.doctorapp.Api.StaticData;
import com.norlania.doctorapp.Login;
import com.norlania.doctorapp.MainActivity;
import com.norlania.doctorapp.Model.Config;
import com.norlania.doctorapp.R;
import com.norlania.doctorapp.Sdk.APIClient;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PatientRefferingActivity extends AppCompatActivity {
    ImageView back;
    TextView txtdate, title;
    ImageView date;
    TextView patientname, gurdianname, mobileno, regno, area, remark;
    Spinner purposespinner, departmentspinner, doctorspinner;
    /**
     * "0" means no purpose is chosen. The spinner listener resets the field to it, and
     * validatefields rejects it.
     */
    String purpuseid = "0";
    /**
     * These are the spinner labels. Index 0 is the placeholder, so label i matches
     * purpuseModelList entry i-1, although the id lookup goes by name and not by index.
     */
    List<String> purposelist;
    Button submit;
    List<PurpuseModel> purpuseModelList;
    String tokencode;
    TextView viewprofile;

    private boolean loggedIn = false;

    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferences sharedPreferences = getSharedPreferences(Config.SHARED_PREF_NAME, Context.MODE_PRIVATE);
        loggedIn = sharedPreferences.getBoolean(Config.LOGGEDIN_SHARED_PREF, false);
        // Because onResume also runs after returning from Login, this read replaces the token that
        // onCreate loaded, and that newer token is the one submitted.
        tokencode = sharedPreferences.getString(Config.tokencode, "Not Available");
        if (loggedIn == false || tokencode.equals("Not Available")) {
            Intent i = new Intent(PatientRefferingActivity.this, Login.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Set before Login starts, so the shared field names this screen as the one that asked
            // for login.
            StaticData.logintype = "reffer";
            startActivity(i);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_reffering);


        SharedPreferences sharedPreferences = getSharedPreferences(Config.SHARED_PREF_NAME, Context.MODE_PRIVATE);

        // This first read gives tokencode a value as soon as the screen exists; onResume reads it
        // again right after.
        tokencode = sharedPreferences.getString(Config.tokencode, "Not Available");
        purposespinner = findViewById(R.id.purpusespinner);

//        edittext
        patientname = findViewById(R.id.patientname);
        gurdianname = findViewById(R.id.guardianname);
        mobileno = findViewById(R.id.mobileno);
        regno = findViewById(R.id.regno);
        area = findViewById(R.id.area);

        remark = findViewById(R.id.remark);
        submit = findViewById(R.id.submit);

        purposelist = new ArrayList<>();
        purpuseModelList = new ArrayList<>();
        // Placeholder item at index 0. It matches no purpose name, so choosing it sets purpuseid
        // back to "0".
        purposelist.add("Purpose of Appointment ");
        // The request is asynchronous, and its response runs only after onCreate returns. The
        // spinner listener below is therefore already attached when the adapter is set, and the
        // first selection event fires it with the placeholder.
        addpurpuse();


        txtdate = findViewById(R.id.textdate);
        date = findViewById(R.id.img8);


        title = findViewById(R.id.title);
        title.setText(" Patient Reffering ");
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(PatientRefferingActivity.this, MainActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });


        // The calendar is captured once, so the picker always opens on the day the screen was
        // created, not on the last date picked.
        final Calendar cal = Calendar.getInstance();
        date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog datePickerDialog = new DatePickerDialog(PatientRefferingActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // monthOfYear is zero-based, so month index 2 becomes "03", and day 5
                        // becomes "05". The text shown is year-MM-DD.
                        String selecteddate = String.format("%d", year);
                        selecteddate = selecteddate + "-" + String.format("%02d", (monthOfYear + 1));
                        selecteddate = selecteddate + "-" + String.format("%02d", dayOfMonth);
                        txtdate.setText(selecteddate);

                    }
                }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show();
            }
        });


        purposespinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // The lookup compares the label text, so if two purposes share a name, the first
                // one's id wins. The placeholder, with its trailing space, matches none of them.
                String text = purposespinner.getItemAtPosition(i).toString();
                // The reset comes before the search, so choosing a label with no match cannot keep
                // the id from an earlier choice.
                purpuseid = "0";
                for (int k = 0; k < purpuseModelList.size(); k++) {

                    if (purpuseModelList.get(k).getName().equals(text)) {
                        purpuseid = purpuseModelList.get(k).getId();

                        // The toast shows the matched id directly followed by its name.
                        Toast.makeText(getApplicationContext(), purpuseModelList.get(k).getId() + text, Toast.LENGTH_SHORT).show();
                        break;
                    }

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validatefields();
            }
        });


    }

    /**
     * Fields are checked top to bottom, and only the first failing field gets an error before the
     * method returns. The mobile number must be exactly 10 characters after trimming: a
     * 9-character or an 11-character entry both fail, and the characters themselves are not
     * checked.
     */
    private void validatefields() {

        String name = patientname.getText().toString().trim();
        String guardianname = gurdianname.getText().toString().trim();
        String phoneno = mobileno.getText().toString().trim();
        String regno1 = regno.getText().toString().trim();
        String area1 = area.getText().toString().trim();
        String remark1 = remark.getText().toString().trim();

        if (TextUtils.isEmpty(name)) {
            patientname.setError("Please Enter Your Name");
            return;
        }
        if (TextUtils.isEmpty(guardianname)) {
            gurdianname.setError("Please Select date");
            return;
        }
        if (TextUtils.isEmpty(phoneno)) {
            mobileno.setError("Enter Your Correct Mobile No");
            return;
        }
        if (phoneno.length() > 10) {
            mobileno.setError("Enter Your Correct Mobile No");
            return;

        }
        if (phoneno.length() < 10) {
            mobileno.setError("Enter Your Correct Mobile No");
            return;

        }
        if (TextUtils.isEmpty(area1)) {
            area.setError("Enter Your Reg No");
            return;
        }
        if (TextUtils.isEmpty(remark1)) {
            remark.setError("Enter Your Remark ");
            return;
        }

        // The purpose is checked last, so a missing purpose is reported only when every checked
        // text field is filled.
        if (purpuseid.equals("0") || purpuseid.isEmpty()) {
            Toast.makeText(getApplicationContext(), "Select Purpuse of visiting", Toast.LENGTH_LONG).show();
            return;
        }

        addapintment(name, guardianname, phoneno, regno1, area1, purpuseid, remark1);


    }

    /**
     * Fetches the purpose list once per onCreate and appends it to both lists, after the
     * placeholder already in purposelist.
     */
    private void addpurpuse() {
        final ProgressDialog progressDialog = new ProgressDialog(PatientRefferingActivity.this);
        progressDialog.setMessage("Please Wait While Loading....");
        progressDialog.show();

        StringRequest stringRequest = new StringRequest(Request.Method.GET, Apilinks.purpose, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {

                    JSONObject jsonObject = new JSONObject(response);
                    // The "data" array is read before the status is checked, so a reply without it
                    // throws, and the catch dismisses the dialog and shows the exception text.
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    // Android's org.json getString turns a JSON boolean into its text, so status
                    // true passes whether it is sent as a boolean or as a string.
                    if (jsonObject.getString("status").equals("true")) {

                        progressDialog.dismiss();
                        // Each item is appended to both lists in the same order, which keeps each
                        // label matched to its model.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject json = jsonArray.getJSONObject(i);
                            purpuseModelList.add(new PurpuseModel(json.getString("id"), json.getString("name")));
                            purposelist.add(json.getString("name"));

                        }

                        // The adapter is built only after every item has been added, so the
                        // spinner shows the full list at once.
                        ArrayAdapter arrayAdapter = new ArrayAdapter(PatientRefferingActivity.this, android.R.layout.simple_spinner_item, purposelist);
                        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        purposespinner.setAdapter(arrayAdapter);
                    } else {
                        progressDialog.dismiss();

                        // On this endpoint the error text is read from the "message" key, while
                        // the submit reply uses "msg".
                        Toast.makeText(getApplicationContext(), jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException ex) {
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), ex.toString() + "exception   ", Toast.LENGTH_LONG).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), error.toString(), Toast.LENGTH_LONG).show();

            }
        }) {
            // Volley sends no request body for a GET, so this empty map adds nothing to the
            // request.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<>();

                return params;
            }
        };
        RequestQueue requestQueue = APIClient.getRequestQueue(this);
        requestQueue.add(stringRequest);
    }


    /**
     * Posts the referral as form fields. On success it returns to MainActivity with NEW_TASK and
     * CLEAR_TASK, which clears the whole task, so back cannot return to the filled form.
     */
    private void addapintment(final String name, final String guardianname, final String phoneno, final String regno1, final String area1, final String purpuseid1, final String remark1) {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Plese Wait ...");
        progressDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Apilinks.reference, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // The raw reply is logged before parsing, so malformed JSON can still be seen
                    // in the log.
                    Log.d("rrr", response);

                    JSONObject jsonObject = new JSONObject(response);
                    // A reply missing "status" or "msg" throws JSONException, which dismisses the
                    // dialog and shows the exception text.
                    if (jsonObject.getString("status").equals("true")) {
                        Toast.makeText(getApplicationContext(), jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();

                        Intent i = new Intent(PatientRefferingActivity.this, MainActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(i);
                    } else {
                        progressDialog.dismiss();

                        Toast.makeText(getApplicationContext(), jsonObject.getString("msg"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();

                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), error.toString(), Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley calls this when it builds the body, so tokencode holds whatever value the
                // field has at that moment, not a copy taken at submit.
                Map<String, String> params = new HashMap<>();
                params.put("name", name);
                params.put("guardians_name", guardianname);
                params.put("mobile_no", phoneno);
                params.put("registration_no", regno1);
                params.put("purpose_id", purpuseid1);
                params.put("area", area1);
                params.put("remarks", remark1);
                params.put("access_token", tokencode);

                return params;
            }
        };
        // The purpose request and the submit request share the app's one Volley queue.
        RequestQueue requestQueue = APIClient.getRequestQueue(this);
        requestQueue.add(stringRequest);

    }

    /**
     * super.onBackPressed finishes this form first, and then MainActivity is brought forward with
     * CLEAR_TOP.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        Intent intent = new Intent(PatientRefferingActivity.this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
