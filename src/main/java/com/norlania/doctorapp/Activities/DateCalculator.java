/*
 * Works out how far along a pregnancy is from a picked date and shows the advice stored for that
 * week. Picking the first date fills the second with that date plus 280 days. Picking the second
 * date fills the first with that date minus 280 days. Either path then calls calculatefun, which
 * counts whole days from the first date to today, shows them as weeks and days and, for weeks 6 to
 * 42, asks the calculator endpoint through fetchCalculator. That reply fills the weight and advice
 * fields and sets imageurl, which the baby picture dialog loads, while the shared week string
 * decides whether the dialog may open.
 */
package com.norlania.doctorapp.Activities;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.squareup.picasso.Picasso;
import com.norlania.doctorapp.Api.Apilinks;
import com.norlania.doctorapp.MainActivity;
import com.norlania.doctorapp.Model.CalculatorModel;
import com.norlania.doctorapp.R;
import com.norlania.doctorapp.Sdk.APIClient;
import com.norlania.doctorapp.Sdk.Service;
import com.norlania.doctorapp.response.CalculatorResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

public class DateCalculator extends AppCompatActivity {
TextView title,txtdate,txtdate2,txtweight,doctadvise,dateresult;
    ImageView date,date1,babypicimg;
    /**
     * week holds the whole-week count from the latest calculatefun as text; it starts at "0", so
     * the picture button refuses until a valid date has been chosen.
     */
    String abc = "0", week = "0";
    Button babypic,babyname,moredetails;
    ImageView back;
    private boolean loggedIn = false;

    String tokencode;
    /**
     * imageurl is set only by a successful calculator reply and stays null until then.
     */
    String imageurl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date_calculator);

        title=findViewById(R.id.title);
        title.setText(" বাচ্চা সম্পর্কিত তথ্য ");

        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(DateCalculator.this, MainActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });


        txtdate = findViewById(R.id.textdate1);
        txtdate2 = findViewById(R.id.textdate2);
        date = findViewById(R.id.img8);
        date1 = findViewById(R.id.img9);
        babypic = findViewById(R.id.babypic);
        moredetails = findViewById(R.id.moredetails);
        babyname = findViewById(R.id.babyname);
        doctadvise = findViewById(R.id.doctadvise);

        txtweight = findViewById(R.id.txtweight);
        dateresult = findViewById(R.id.dateresult);
        // The starting result reads 0 W 0 D, with the unit letters drawn in red through
        // Html.fromHtml.
        dateresult.setText(Html.fromHtml(" 0 <font color='#FF0000'> W </font> 0 <font color='#FF0000'> D</font>"));


        date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // A fresh Calendar at the current time is made for each click; the picker opens on
                // today, and the same Calendar is then reused for the 280-day arithmetic.
                final Calendar cal = Calendar.getInstance();
                // The other date is reset to its placeholder before picking, so a cancelled picker
                // leaves it showing dd/mm/yyyy.
                txtdate2.setText("dd/mm/yyyy");
                DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {



                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        if (abc.equals("0")) {
                            // The picker's month is zero-based, hence the +1; day 5 with month
                            // index 2 in year Y gives "05/03/Y".
                            String selectedDate = String.format("%02d", dayOfMonth) + "/" + String.format("%02d", (monthOfYear + 1)) + "/" + String.format("%d", year);
                            txtdate.setText(selectedDate);

                            SimpleDateFormat input = new SimpleDateFormat("dd/MM/yyyy");
                            SimpleDateFormat output = new SimpleDateFormat("dd/MM/yyyy");
                            java.util.Date pickedDate = null;  // parse input
                            try {
                                pickedDate = input.parse(selectedDate);
                                cal.setTime(pickedDate);
                                // Adding 280 to DAY_OF_YEAR rolls over into later months and years
                                // as needed.
                                cal.add(Calendar.DAY_OF_YEAR, 280);
                                txtdate2.setText(output.format(cal.getTime()));


                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            // calculatefun reads txtdate, so it must run after the text is set
                            // above.
                            calculatefun();
                        }
                    }
                };
                new DatePickerDialog(DateCalculator.this, date, cal.get(Calendar.YEAR),
                        cal.get(Calendar.MONTH),
                        cal.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        date1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                final Calendar cal = Calendar.getInstance();
                txtdate.setText("dd/mm/yyyy");
                DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        String selectedDate = String.format("%02d", dayOfMonth) + "/" + String.format("%02d", (monthOfYear + 1)) + "/" + String.format("%d", year);
                        txtdate2.setText(selectedDate);
                        SimpleDateFormat input = new SimpleDateFormat("dd/MM/yyyy");
                        SimpleDateFormat output = new SimpleDateFormat("dd/MM/yyyy");
                        java.util.Date pickedDate = null;  // parse input
                        try {
                            pickedDate = input.parse(selectedDate);
                            cal.setTime(pickedDate);
                            // This is the reverse of the first picker: the first date becomes 280
                            // days before the chosen second date, and calculatefun then uses that
                            // derived date.
                            cal.add(Calendar.DAY_OF_YEAR, -280);
                            txtdate.setText(output.format(cal.getTime()));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        calculatefun();
                    }
                };
                new DatePickerDialog(DateCalculator.this, date, cal.get(Calendar.YEAR),
                        cal.get(Calendar.MONTH),
                        cal.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        babypic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // parseInt works because calculatefun only ever stores String.valueOf of a long in
                // week; a negative count also parses and is then rejected by the range check.
                int localvalue = Integer.parseInt(week);
                // This uses the same 6 to 42 week window as calculatefun, so the picture is shown
                // only for an accepted week.
                if (week.equals("0") || week.isEmpty() || localvalue < 6 || localvalue > 42) {

                    Toast.makeText(getApplicationContext(), "Please Select Correct Date", Toast.LENGTH_SHORT).show();

                } else {

                    LayoutInflater mInflater = LayoutInflater.from(DateCalculator.this);
                    View mView = mInflater.inflate(R.layout.imgae_dialog, null);

                    AlertDialog.Builder mBuilder = new AlertDialog.Builder(DateCalculator.this);
                    mBuilder.setCancelable(true);
                    mBuilder.setView(mView);
                    ImageButton ibclose = mView.findViewById(R.id.ib_close);

                    babypicimg = mView.findViewById(R.id.popupimg);
                    // fit() scales the image to the ImageView's size, and the placeholder drawable
                    // is shown until the image arrives.
                    Picasso.with(getApplicationContext()).load(imageurl).placeholder(R.drawable.nia).fit().into(babypicimg);


                    // The close button dismisses this dialog instance; setCancelable(true) also
                    // lets back or a tap outside close it.
                    final AlertDialog dialog = mBuilder.create();
                    dialog.show();

                    ibclose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                }

            }
        });


        babyname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.babynamesdirect.com/baby-names/indian/"));
                startActivity(browserIntent);
            }
        });


        moredetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The education screen is started without flags on top of this one, so back
                // returns here.
                Intent i = new Intent(DateCalculator.this, PatientEducationActivity.class);
                startActivity(i);
            }
        });

    }


    /**
     * Both the date in txtdate and today are parsed with the same dd/MM/yyyy format, so both fall
     * at local midnight before they are subtracted.
     */
    public void calculatefun() {

        java.text.DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        String str_date = txtdate.getText().toString();

        // Today is formatted and then parsed back, which drops the time of day so the difference
        // is a whole number of days.
        String dates = dateFormat.format(new Date());

        try {
            Date date1 = dateFormat.parse(str_date);
            Date date2 = dateFormat.parse(dates);

            long difference = date2.getTime() - date1.getTime();
            // Rounded to whole days, so a day one hour short across a daylight saving change still
            // counts, e.g. 45 days less an hour is 45 days, which is 6 W 3 D.
            long daysBetween = Math.round(difference / (1000.0 * 60 * 60 * 24));
            Log.d("dateetest", "Number of Days between dates: " + daysBetween);
            // Integer division splits the days into weeks and leftover days; 100 days give 14 W 2
            // D.
            long weeks = daysBetween / 7;
            long day = daysBetween % 7;
            // week is stored before the range check, so an out-of-range count is kept and also
            // blocks the picture button.
            week = String.valueOf(weeks);
            String finaltext = String.valueOf(weeks) + "<font color='#FF0000'> W </font>" + String.valueOf(day) + "<font color='#FF0000'> D</font>";

            dateresult.setText(Html.fromHtml(finaltext));

            // Dates in the future give a negative count and dates more than 42 weeks back are
            // rejected; the display is reset to 0 W 0 D and an earlier week's details are cleared.
            if (week.equals("0") || week.isEmpty() || weeks > 42 || weeks < 6) {

                Toast.makeText(getApplicationContext(), "Please Select Correct Date", Toast.LENGTH_SHORT).show();
                dateresult.setText(Html.fromHtml(" 0 <font color='#FF0000'> W </font> 0 <font color='#FF0000'> D</font>"));
                txtweight.setText("");
                doctadvise.setText("");
            } else {


              fetchCalculator(week);

            }

        } catch (Exception e) {
            // If txtdate holds text that does not parse as dd/MM/yyyy, the exception is only
            // logged and the result fields keep their previous values.
            e.printStackTrace();
        }

    }

    /**
     * Volley version of the calculator lookup: it posts form parameters from getParams and parses
     * the JSON reply by hand, reading data[0] when status is "true".
     */
    private void loaddata(final String week) {


        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://hospital.example/API/master_controller/calculator",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // data is first read as a string, and "0" means nothing was found;
                            // when data is an array, getString returns its JSON text, so the check
                            // passes and the array is read below.
                            if (jsonObject.getString("data").equals("0") || jsonObject.getString("data").equals(null)) {
                                Toast.makeText(getApplicationContext(), "No Data Found", Toast.LENGTH_LONG).show();
                            } else {
                                // getJSONArray throws JSONException if data is not an array, and
                                // that exception is caught below with no message shown.
                                JSONArray array = jsonObject.getJSONArray("data");

                                if (jsonObject.getString("status").equals("true")) {

                                    JSONObject o = array.getJSONObject(0);

                                    String id = o.getString("id");
                                    String weight = o.getString("weight");
                                    String comment = o.getString("comment");
                                    String image = o.getString("image");

                                    imageurl = Apilinks.baseimgurl + image;

                                    txtweight.setText(weight);
                                    doctadvise.setText(comment);


                                } else {

                                    Toast.makeText(getApplicationContext(), jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                                }
                            }
                        } catch (JSONException e) {
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getApplicationContext(), error.toString(), Toast.LENGTH_LONG).show();
                    }
                }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("week", "38");
                return params;
            }
        };

        RequestQueue requestQueue = APIClient.getRequestQueue(this);

        //Adding request to the queue
        requestQueue.add(stringRequest);
    }



    /**
     * This is the lookup calculatefun uses: the week count goes to the calculator URL through
     * Retrofit, and the first item of an accepted reply fills the weight and advice fields and
     * sets imageurl for the picture dialog.
     */
    void fetchCalculator(String week) {
        Service service = APIClient.getClient().create(Service.class);
        Call<CalculatorResponse> call = service.getcalulater("https://www.hospital.example/API/master_controller/calculator", week);
        call.enqueue(new Callback<CalculatorResponse>() {

            @Override
            public void onResponse(Call<CalculatorResponse> call, retrofit2.Response<CalculatorResponse> response) {
                // A non-2xx reply shows a toast; a 2xx reply is used only when its status string
                // and data list pass the check below.
                if (response.isSuccessful()) {
                    // status is compared as the string "true"; a false status or an empty list is
                    // ignored and nothing is shown.
                    if (response.body().getStatus().equals("true") && !response.body().getData().isEmpty()) {
                        CalculatorModel calculatorModel = response.body().getData().get(0);

                        String weight = calculatorModel.getWeight();
                        String comment = calculatorModel.getComment();
                        String image = calculatorModel.getImage();

                        // The image name from the reply is joined onto the image base URL; the
                        // picture dialog reads this field each time it opens.
                        imageurl = Apilinks.baseimgurl + image;

                        txtweight.setText(weight);
                        doctadvise.setText(comment);

                    }
                }
                else Toast.makeText(DateCalculator.this,"response error",Toast.LENGTH_SHORT).show();


            }

            @Override
            public void onFailure(Call<CalculatorResponse> call, Throwable t) {
                // On a network or conversion failure, the fields keep whatever an earlier reply
                // put there.
                Toast.makeText(getApplicationContext(), "Server error", Toast.LENGTH_LONG).show();
            }
        });

    }


}
