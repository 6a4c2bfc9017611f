/*
 * Collects an appointment request for the doctor held in StaticData and posts it to the server.
 * onCreate binds the views and shows the doctor's name, department and specialization from
 * StaticData. It then starts the schedule fetch and sends separate GET requests that fill the
 * purpose, department and specialization spinners, and picking a department fetches that
 * department's doctors. Each spinner listener maps the picked display name back to a server id
 * kept in a field, and validatefields checks the form before addapintment sends it. Every loader
 * fills a display list with a prompt row first and a model list of id/name pairs in the same
 * order.
 */
package com.norlania.doctorapp.Activities;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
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
import com.norlania.doctorapp.MainActivity;
import com.norlania.doctorapp.Model.DoctorSchedulemodel;
import com.norlania.doctorapp.R;
import com.norlania.doctorapp.Sdk.APIClient;
import com.norlania.doctorapp.Sdk.Service;
import com.norlania.doctorapp.response.DoctorscheduleREsponse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Each of the four spinners gets its own anonymous listener in onCreate; the interface methods
 * near the end of the class react only to the doctor spinner's id.
 */
public class AppointmentActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    /**
     * Purpose, department and specialization are filled once from onCreate, while the doctor
     * spinner is refilled each time a department name matches.
     */
    Spinner purposespinner, doctorspinner, departmentspinner, specializationspinner;
    /**
     * Display lists bound to the spinner adapters; each holds a prompt string at index 0 followed
     * by names from the server, so spinner position p lines up with model index p - 1.
     */
    List<String> purposelist, doctorlist, departmentlist, speclist;
    ImageView date, back;
    /**
     * Id/name pairs parsed from the same replies, in the same order as the display lists but
     * without the prompt row; all four kinds use PurpuseModel. The listeners search these by name
     * to recover an id.
     */
    List<PurpuseModel> purpuseModelList, doctormodellist, deparmentmodellist, specmodellist;
    TextView txtdate, viewprofile, txtname, txtphoneno, txtwhatsappno, txtremark, title, txtdoctorname, txtdoctordept, txtdoctorspec, txtdoctorschedule;
    Button submit;
    /**
     * Currently chosen ids, kept as the strings the server returns. validatefields treats a
     * purpuseid of "0" as unset. deptid starts at "1" and keeps its last matched value, since only
     * the purpose listener resets its id on a miss.
     */
    String purpuseid = "0", deptid = "1", doctorid = "0", specializationid = "0";
    /**
     * Schedule rows from the last reply that carried data; only the first entry's day is shown.
     */
    List<DoctorSchedulemodel> doctorSchedulemodelList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or every lookup returns null.
        setContentView(R.layout.activity_appointment);
        purposespinner = findViewById(R.id.purpusespinner);
        doctorspinner = findViewById(R.id.doctorspinner);
        departmentspinner = findViewById(R.id.departmentspinner);
        specializationspinner = findViewById(R.id.specializationspinner);
        txtdate = findViewById(R.id.textdate);
        date = findViewById(R.id.img8);
        viewprofile = findViewById(R.id.viewprofile);
        txtremark = findViewById(R.id.txtremark);
        txtname = findViewById(R.id.txtname);
        txtphoneno = findViewById(R.id.txtphoneno);
        txtwhatsappno = findViewById(R.id.txtwhatsappno);
        submit = findViewById(R.id.asubmit);
        title = findViewById(R.id.title);
        title.setText(" Appointment ");
        back = findViewById(R.id.back);
        // Back goes to the doctor list; FLAG_ACTIVITY_CLEAR_TOP finishes this activity and
        // anything else above an existing DoctorListActivity in the task instead of stacking a new
        // copy.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AppointmentActivity.this, DoctorListActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        txtdoctorname = findViewById(R.id.txdoctorname);
        txtdoctordept = findViewById(R.id.txtdepartment);
        txtdoctorspec = findViewById(R.id.txdoctorspec);
        txtdoctorschedule = findViewById(R.id.txdoctorschedule);
        // The fetch is asynchronous, so the header texts set just below appear first and the
        // schedule line is filled later by the callback.
        loadschedule();

        // These header texts come straight from StaticData, not from the spinners, so picking
        // another department or doctor below leaves them as they are.
        txtdoctorname.setText(StaticData.d_name);
        txtdoctordept.setText(StaticData.d_department_name);
        txtdoctorspec.setText(StaticData.d_specialization_id);


        // Read once when the activity is created, so the picker opens on the creation-time date,
        // and choosing a date never moves this calendar.
        Calendar cal = Calendar.getInstance();
        date.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // get current date , month and year from calender
                int day = cal.get(Calendar.DAY_OF_MONTH); // current day
                int month = cal.get(Calendar.MONTH); // current month
                int year = cal.get(Calendar.YEAR); // current year
                // date picker dialog
                DatePickerDialog datePickerDialog = new DatePickerDialog(AppointmentActivity.this,
                        new DatePickerDialog.OnDateSetListener() {

                            // Builds year-month-day text with a two-digit month and day; the
                            // picker's month is zero-based, so monthOfYear 0 and dayOfMonth 7 give
                            // -01-07 after the year.
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // set day of month , month and year value in the text view
                                String date = String.format("%d", year) + "-"
                                        + String.format("%02d", (monthOfYear + 1)) + "-"
                                        + String.format("%02d", dayOfMonth);
                                // validatefields reads this text as the appointment date and
                                // rejects the form while it is empty.
                                txtdate.setText(date);
                            }
                        }, year, month, day);
                datePickerDialog.show();
            }
        });
        // Each display list gets its prompt before its loader runs, because the loaders append
        // server names after it and a spinner starts on position 0.
        purposelist = new ArrayList<>();
        purpuseModelList = new ArrayList<>();
        purposelist.add("Purpose of Appointment ");
        // The three loaders below start together, each showing and dismissing its own progress
        // dialog.
        addpurpuse();

        departmentlist = new ArrayList<>();
        deparmentmodellist = new ArrayList<>();
        departmentlist.add(" Department ");
        adddept();

        speclist = new ArrayList<>();
        specmodellist = new ArrayList<>();
        speclist.add(" Specialization ");
        addspecialization();

        // No doctor request is made here; the doctor spinner has no adapter until a department
        // name matches and adddoctor runs.
        doctorlist = new ArrayList<>();
        doctormodellist = new ArrayList<>();
        doctorlist.add("Doctors Name");

        purposespinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                // The lookup is by display name, so with duplicate names the first entry wins.
                // Choosing the prompt row matches nothing, so the id goes back to "0".
                String item = purposespinner.getItemAtPosition(pos).toString();
                purpuseid = "0";
                for (int i = 0; i < purpuseModelList.size(); i++) {
                    if (purpuseModelList.get(i).getName().equals(item)) {
                        purpuseid = purpuseModelList.get(i).getId();
                        break;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // On a match this listener both stores the id and reloads the doctor list. Picking the
        // prompt row matches nothing, so deptid and the doctor list stay as they were.
        departmentspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                String item = departmentspinner.getItemAtPosition(pos).toString();
                for (int i = 0; i < deparmentmodellist.size(); i++) {
                    if (deparmentmodellist.get(i).getName().equals(item)) {
                        deptid = deparmentmodellist.get(i).getId();
                        // reload the doctors of the chosen department
                        adddoctor(deptid);

                        break;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // Stores the picked doctor's id in doctorid; the prompt row matches nothing and leaves the
        // previous value.
        doctorspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                String item = doctorspinner.getItemAtPosition(pos).toString();
                for (int i = 0; i < doctormodellist.size(); i++) {
                    if (doctormodellist.get(i).getName().equals(item)) {
                        doctorid = doctormodellist.get(i).getId();
                        break;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // Stores the matched specialization id; a miss keeps the previous value, which starts at
        // "0".
        specializationspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                String item = specializationspinner.getItemAtPosition(pos).toString();
                for (int i = 0; i < specmodellist.size(); i++) {
                    if (specmodellist.get(i).getName().equals(item)) {
                        specializationid = specmodellist.get(i).getId();
                        break;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // Submission always goes through validatefields, which stops at the first failing check.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validatefields();
            }
        });
    }

    /**
     * Checks run in a fixed order: name, date, mobile, WhatsApp, remark, purpose, then doctor. The
     * first failure marks that view with setError or shows a toast and returns, so only one
     * problem is reported per tap. Inputs are trimmed first, so text made only of spaces counts as
     * empty.
     */
    private void validatefields() {
        String name = txtname.getText().toString().trim();
        String phoneno = txtphoneno.getText().toString().trim();
        String whatsapp = txtwhatsappno.getText().toString().trim();
        String appointmentdate = txtdate.getText().toString().trim();
        String remark = txtremark.getText().toString().trim();

        if (TextUtils.isEmpty(name)) {
            txtname.setError("Please Enter Your Name");
            return;
        }
        if (TextUtils.isEmpty(appointmentdate)) {
            txtdate.setError("Please Select date");
            return;
        }
        if (TextUtils.isEmpty(phoneno)) {    //textmobilenumber if empty
            txtphoneno.setError("Enter Your Correct Mobile No");
            return;
        }
        // Together with the next check this requires exactly 10 characters: a 9-character entry
        // fails the under-10 test and an 11-character entry fails this one. Only the length is
        // checked, not whether the characters are digits.
        if (phoneno.length() > 10) {    // length validation
            txtphoneno.setError("Enter Your Correct Mobile No");
            return;
        }
        if (phoneno.length() < 10) {    // length validation
            txtphoneno.setError("Enter Your Correct Mobile No");
            return;
        }

        if (TextUtils.isEmpty(whatsapp)) {
            txtwhatsappno.setError("Enter Your  Whats App No");
            return;
        }
        // The WhatsApp number follows the same exact-10-character rule as the mobile number.
        if (whatsapp.length() > 10) {    // length validation
            txtwhatsappno.setError("Enter Your Correct Whats App No");
            return;
        }
        if (whatsapp.length() < 10) {    // length validation
            txtwhatsappno.setError("Enter Your  Correct Whats App  No");
            return;
        }
        if (TextUtils.isEmpty(remark)) {
            txtremark.setError("Enter Your Remark ");
            return;
        }
        // purpuseid stays "0" until a purpose name matches, and goes back to "0" whenever the
        // prompt row is chosen again.
        if (purpuseid.equals("0") || purpuseid.isEmpty()) {
            Toast.makeText(getApplicationContext(), "Select Purpuse of visiting", Toast.LENGTH_LONG).show();
            return;
        } else if (StaticData.doctor_id.equals("0") || StaticData.doctor_id.isEmpty()) {
            Toast.makeText(getApplicationContext(), "Select Doctor Id", Toast.LENGTH_LONG).show();
            return;
        } else {
            // All current ids are passed, and the params built inside addapintment decide which of
            // them reach the server.
            addapintment(name, phoneno, whatsapp, purpuseid, deptid, doctorid, appointmentdate, remark, specializationid);
        }
    }

    /**
     * Sets doctorid to the id of the first loaded doctor whose name equals StaticData.d_name. If
     * the doctor list is still empty or has no such name, doctorid keeps its value, so the result
     * depends on adddoctor having filled doctormodellist first.
     */
    public void getidofdata() {
        for (int i = 0; i < doctormodellist.size(); i++) {
            if (doctormodellist.get(i).getName().equals(StaticData.d_name)) {
                doctorid = doctormodellist.get(i).getId();
                break;
            }
        }

    }


    /**
     * Posts the appointment and expects a JSON reply with string fields status and msg. The
     * parameters are final because the anonymous request reads them later, when Volley builds the
     * body.
     */
    private void addapintment(final String name, final String phoneno, final String whatsappno, final String purpuseid, final String id, final String doctor_id, final String date, final String remark, final String specializationid) {
        // The dialog is dismissed on every outcome: success, refusal by the server, an unparseable
        // reply and a network error.
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage("Plese Wait ...");
        pd.show();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Apilinks.appointment,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            Log.d("rrr", response);
                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.getString("status");
                            // status is compared as the text "true", so any other value, including
                            // "false", takes the else branch and shows the server's msg.
                            if (status.equals("true")) {
                                String message = jsonObject.getString("msg");
                                // The toast uses the application context, so it stays visible
                                // after this activity is gone.
                                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                                pd.dismiss();
                                // NEW_TASK with CLEAR_TASK starts MainActivity in a fresh task and
                                // clears the existing one, so Back cannot return to this form
                                // after a booking succeeds.
                                Intent intent = new Intent(AppointmentActivity.this, MainActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            } else {
                                pd.dismiss();
                                String message = jsonObject.getString("msg");
                                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                            }

                        } catch (JSONException e) {
                            // A reply that is not JSON or lacks status or msg ends here, and the
                            // exception text is shown to the user.
                            pd.dismiss();
                            Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pd.dismiss();
                Toast.makeText(getApplicationContext(), error.toString(), Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("name", name);
                params.put("mobile_no", phoneno);
                params.put("whatsapp_no", whatsappno);
                params.put("purpose_id", purpuseid);
                // The doctor id sent is StaticData.doctor_id, the same value validatefields
                // checked.
                params.put("doctor_id", StaticData.doctor_id);
                params.put("appointment_date", date);
                params.put("remarks", remark);

                return params;
            }
        };

        // Each call hands its request to the app's one queue.
        RequestQueue requestQueue = APIClient.getRequestQueue(AppointmentActivity.this);
        requestQueue.add(stringRequest);

    }

    /**
     * Fetches purposes with GET, appends each id/name pair to purpuseModelList and each name to
     * purposelist, then binds a new adapter. It runs once from onCreate, so names are appended
     * only once after the prompt.
     */
    private void addpurpuse() {

        final ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage("Please Wait While Loading....");
        pd.show();

        StringRequest stringRequest = new StringRequest(Request.Method.GET, Apilinks.purpose,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);


                            // data is read before status, so a reply without a data array goes to
                            // the catch branch rather than the message branch. Refusals here are
                            // read from the key message, while addapintment reads msg.
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            String status = jsonObject.getString("status");

                            if (status.equals("true")) {
                                pd.dismiss();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                                    PurpuseModel purpuseModel = new PurpuseModel(jsonObject2.getString("id"), jsonObject2.getString("name"));
                                    purpuseModelList.add(purpuseModel);
                                    purposelist.add(jsonObject2.getString("name"));
                                }
                                // The adapter wraps the list with the prompt still at index 0, so
                                // display position p lines up with purpuseModelList index p - 1.
                                ArrayAdapter dataAdaptor = new ArrayAdapter(AppointmentActivity.this, android.R.layout.simple_spinner_item, purposelist);
                                dataAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                purposespinner.setAdapter(dataAdaptor);
                            } else {
                                pd.dismiss();
                                String message = jsonObject.getString("message");
                                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                            }

                        } catch (JSONException e) {
                            pd.dismiss();
                            // On a parse failure the exception text is shown with a marker
                            // appended, and the spinner is not given an adapter.
                            Toast.makeText(getApplicationContext(), e.toString() + "exception   ", Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pd.dismiss();
                Toast.makeText(getApplicationContext(), error.toString(), Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                return params;
            }
        };

        RequestQueue requestQueue = APIClient.getRequestQueue(AppointmentActivity.this);
        requestQueue.add(stringRequest);

    }

    /**
     * Fills the department spinner the same way as purposes. This runs once from onCreate.
     */
    private void adddept() {

        final ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage("Please Wait While Loading....");
        pd.show();

        StringRequest stringRequest = new StringRequest(Request.Method.GET, Apilinks.department,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);


                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            String status = jsonObject.getString("status");

                            if (status.equals("true")) {
                                pd.dismiss();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                                    PurpuseModel purpuseModel = new PurpuseModel(jsonObject2.getString("id"), jsonObject2.getString("name"));
                                    // Departments are stored as PurpuseModel too; the department
                                    // listener matches on getName and reads getId.
                                    deparmentmodellist.add(purpuseModel);
                                    departmentlist.add(jsonObject2.getString("name"));
                                }
                                ArrayAdapter dataAdaptor = new ArrayAdapter(AppointmentActivity.this, android.R.layout.simple_spinner_item, departmentlist);
                                dataAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                departmentspinner.setAdapter(dataAdaptor);
                            } else {
                                pd.dismiss();
                                String message = jsonObject.getString("message");
                                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                            }

                        } catch (JSONException e) {
                            pd.dismiss();
                            Toast.makeText(getApplicationContext(), e.toString() + "exception   ", Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pd.dismiss();
                Toast.makeText(getApplicationContext(), error.toString(), Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                return params;
            }
        };

        RequestQueue requestQueue = APIClient.getRequestQueue(AppointmentActivity.this);
        requestQueue.add(stringRequest);

    }

    /**
     * Reloads the doctors for the current department. Both lists are cleared and the prompt is
     * re-added before the request goes out, so a successful reply replaces the previous
     * department's doctors instead of extending them. If the reply fails, the lists hold only the
     * prompt.
     */
    private void adddoctor(final String id) {
        doctormodellist.clear();
        doctorlist.clear();
        doctorlist.add("Doctors Name");
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage("Please Wait While Loading....");
        pd.show();

        // Apilinks.dep_doctor is requested with GET, and the department is also carried as a
        // department_id header built below.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, Apilinks.dep_doctor,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);


                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            String status = jsonObject.getString("status");

                            if (status.equals("true")) {
                                pd.dismiss();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                                    PurpuseModel purpuseModel = new PurpuseModel(jsonObject2.getString("id"), jsonObject2.getString("name"));
                                    doctormodellist.add(purpuseModel);
                                    doctorlist.add(jsonObject2.getString("name"));
                                }
                                // Binding a new adapter puts the spinner back on position 0, the
                                // prompt, which matches no doctor and leaves doctorid unchanged.
                                ArrayAdapter dataAdaptor = new ArrayAdapter(AppointmentActivity.this, android.R.layout.simple_spinner_item, doctorlist);
                                dataAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                doctorspinner.setAdapter(dataAdaptor);
                            } else {
                                pd.dismiss();
                                String message = jsonObject.getString("message");
                                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                            }

                        } catch (JSONException e) {
                            pd.dismiss();
                            Toast.makeText(getApplicationContext(), e.toString() + "exception   ", Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pd.dismiss();
                Toast.makeText(getApplicationContext(), error.toString(), Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // Reads the deptid field at the moment Volley asks for the params.
                params.put("department_id", deptid);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {

                HashMap<String, String> headers = new HashMap<String, String>();
                // The department header is added only when deptid is not empty.
                if (!deptid.equals("")) {
                    headers.put("department_id", deptid);
                }
                return headers;
            }
        };

        RequestQueue requestQueue = APIClient.getRequestQueue(AppointmentActivity.this);
        requestQueue.add(stringRequest);

    }

    /**
     * Fills the specialization spinner in the same way. This runs once from onCreate.
     */
    private void addspecialization() {

        final ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage("Please Wait While Loading....");
        pd.show();

        StringRequest stringRequest = new StringRequest(Request.Method.GET, Apilinks.specialization,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);


                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            String status = jsonObject.getString("status");

                            if (status.equals("true")) {
                                pd.dismiss();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                                    PurpuseModel purpuseModel = new PurpuseModel(jsonObject2.getString("id"), jsonObject2.getString("name"));
                                    // Names are appended in reply order after the prompt, keeping
                                    // them aligned with specmodellist.
                                    specmodellist.add(purpuseModel);
                                    speclist.add(jsonObject2.getString("name"));
                                }
                                ArrayAdapter dataAdaptor = new ArrayAdapter(AppointmentActivity.this, android.R.layout.simple_spinner_item, speclist);
                                dataAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                specializationspinner.setAdapter(dataAdaptor);
                            } else {
                                pd.dismiss();
                                String message = jsonObject.getString("message");
                                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                            }

                        } catch (JSONException e) {
                            pd.dismiss();
                            Toast.makeText(getApplicationContext(), e.toString() + "exception   ", Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pd.dismiss();
                Toast.makeText(getApplicationContext(), error.toString(), Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                return params;
            }
        };

        RequestQueue requestQueue = APIClient.getRequestQueue(AppointmentActivity.this);
        requestQueue.add(stringRequest);

    }

    /**
     * Reacts only to the doctor spinner and skips position 0, the prompt row; any other choice is
     * shown in a toast.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
        if (parent.getId() == R.id.doctorspinner) {
            if (i != 0) {

                String text = parent.getItemAtPosition(i).toString();
                Toast.makeText(parent.getContext(), "Selected: " + text, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Fetches the doctor's schedule with Retrofit using StaticData.doctor_id and writes the first
     * entry's day into txtdoctorschedule. The list field is replaced with a fresh empty list
     * first, so it stays empty until a reply with data arrives.
     */
    private void loadschedule() {
        doctorSchedulemodelList = new ArrayList<DoctorSchedulemodel>();
        Service service = APIClient.getClient().create(Service.class);
        // The first two arguments are fixed strings passed as they stand; only the doctor id
        // changes between doctors.
        Call<DoctorscheduleREsponse> call = service.getdoctorschedule("schedule", "5550000000", StaticData.doctor_id);
        call.enqueue(new Callback<DoctorscheduleREsponse>() {
            @Override
            public void onResponse(Call<DoctorscheduleREsponse> call, retrofit2.Response<DoctorscheduleREsponse> response) {
                // The log line reads getStatus before any of the success checks below.
                if (response.body() != null) {
                    Log.d("res",response.body().getStatus().toString());
                }
                // A reply that is unsuccessful, has no body or has no data changes nothing on
                // screen, and neither does one whose status is not "true".
                if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                    // String.valueOf lets status be compared as text whatever type getStatus
                    // returns, and a null status becomes the text null, which fails the test.
                    if (String.valueOf(response.body().getStatus()).equals("true")) {

                        if (!response.body().getData().isEmpty() && !response.body().getData().equals(null)) {
                            doctorSchedulemodelList = response.body().getData();

                            // Only the first schedule entry is shown, even when several come back.
                            txtdoctorschedule.setText(doctorSchedulemodelList.get(0).getSchedule_day());
                            Log.d("scheduleday",doctorSchedulemodelList.get(0).getSchedule_day());
                        }else{
                            Log.d("scheduleday","No Data");
                            // An empty data list is shown as Non-scheduled, while the failure
                            // cases above leave the text as the layout set it.
                            txtdoctorschedule.setText("Non-scheduled");
                        }


                    }
                }
            }

            // A failed request is shown, and the schedule text keeps whatever the layout holds.
            @Override
            public void onFailure(Call<DoctorscheduleREsponse> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Server error", Toast.LENGTH_LONG).show();
            }
        }  );
    }
}
