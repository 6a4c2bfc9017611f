/*
 * Collects registration details, validates them on the device, and posts them to the register
 * endpoint, opening Login when the server reports success. validatefields checks the fields in a
 * fixed order and stops at the first problem, so each tap shows only one error. register and
 * verifyotp each post form parameters through the shared Volley queue from APIClient and parse a
 * JSON reply, but they expect different status values and message keys. showChangeLangDialog
 * builds an OTP entry dialog whose Done button passes the typed code to verifyotp.
 */
package com.norlania.doctorapp;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.norlania.doctorapp.Api.Apilinks;
import com.norlania.doctorapp.Sdk.APIClient;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Signup extends AppCompatActivity {
    EditText address, email, pass, cpass, name, mobno,whatsappno;
    ProgressDialog progressDialog;
    /**
     * Sent as otp_id in the body of verifyotp's request.
     */
    String otpid;
    ImageView showpass,showpass1;
    String passclick = "0",passclick1 = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        progressDialog = new ProgressDialog(Signup.this);
        progressDialog.setMessage("Please Wait ....");
        name = findViewById(R.id.editTextname);
        email = findViewById(R.id.edittextemail);
        pass = findViewById(R.id.editTextPassword);
        cpass = findViewById(R.id.editTextconfirmPassword);
        mobno = findViewById(R.id.edittextmobileno);
        whatsappno = findViewById(R.id.edittextwhatsappno);
        address = findViewById(R.id.edittextaddress);


        Button b = findViewById(R.id.buttonsignup);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validatefields();

            }
        });

    }

    private void validatefields() {
        // Every value is trimmed first, so input made only of spaces counts as empty.
        String nametext = name.getText().toString().trim();
        String emailtext = email.getText().toString().trim();
        String passtext = pass.getText().toString().trim();
        String cpasstext = cpass.getText().toString().trim();
        String mobtext = mobno.getText().toString().trim();
        String wnumbertext = whatsappno.getText().toString().trim();
        String addtext = address.getText().toString().trim();
        // Checks run top to bottom and each failure returns at once. For example, an empty name
        // together with a bad email marks only the name field.
        if (TextUtils.isEmpty(nametext)) {
            name.setError("Please Enter Your Name");
            return;
        } else if (TextUtils.isEmpty(emailtext)) {
            email.setError("Please Enter your Email");
            return;
        } else if (!TextUtils.isEmpty(emailtext) && !Patterns.EMAIL_ADDRESS.matcher(emailtext).matches()) {
            email.setError("Enter Valid Email");
            return;
        } else if (TextUtils.isEmpty(mobtext)) {
            mobno.setError("Enter Your Mobile No");
            return;
        } else if (mobtext.length() > 10) {
            mobno.setError("Enter Your Mobile No");
            return;
        } else if (mobtext.length() < 10) {
            mobno.setError("Enter Your Correct Mobile No");
            return;
        } else if (TextUtils.isEmpty(wnumbertext)) {
            whatsappno.setError("Enter Your Whats App No");
            return;
        } else if (wnumbertext.length() > 10) {
            whatsappno.setError("Enter Your Whats App No");
            return;
        } else if (wnumbertext.length() < 10) {
            whatsappno.setError("Enter Your Correct Whats App No");
            return;
        } else if (TextUtils.isEmpty(addtext)) {
            address.setError("Please Enter Your Address");
            return;
        }
        else if (TextUtils.isEmpty(passtext)) {
            Toast.makeText(getApplicationContext(), "Enter Your Password", Toast.LENGTH_SHORT).show();
            return;
        } else if (TextUtils.isEmpty(cpasstext)) {
            Toast.makeText(getApplicationContext(), "Enter Your Confirm Password", Toast.LENGTH_SHORT).show();
            return;
        } else if (!passtext.equals(cpasstext)) {
            Toast.makeText(getApplicationContext(), "Enter Your Same  Password", Toast.LENGTH_SHORT).show();
            return;
        } else {
          // The WhatsApp number goes last to line up with register's whatsappno parameter, which
          // is not the order of the fields above.
          register(nametext,emailtext,passtext,mobtext,addtext,wnumbertext);
        }
    }

    private void register(final String nametext, final String emailtext, final String passtext, final String mobtext, final String addtext, final String whatsappno) {
        // Replaces the dialog created in onCreate, and the response callbacks dismiss this
        // instance through the field.
        this.progressDialog = new ProgressDialog(Signup.this);
        this.progressDialog.setMessage("Plese Wait ...");

        this.progressDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Apilinks.register, new Response.Listener<String>() {
            public void onResponse(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    // Success here is the string "true", unlike "1" in verifyotp, and the failure
                    // text is read from "msg" rather than "message". If that key is absent,
                    // getString throws and the catch shows the exception text.
                    if (obj.getString("status").equals("true")) {

                        Toast.makeText(Signup.this.getApplicationContext(), obj.getString("message"), Toast.LENGTH_SHORT).show();

                        progressDialog.dismiss();

                        Intent intent = new Intent(Signup.this, Login.class);

                        Signup.this.startActivity(intent);
                    } else {
                        progressDialog.dismiss();
                        Toast.makeText(Signup.this.getApplicationContext(), obj.getString("msg"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                    Toast.makeText(Signup.this, e.toString(), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                Toast.makeText(Signup.this.getApplicationContext(), error.toString(), Toast.LENGTH_LONG).show();
            }
        }) {
            // Keys are the server's form field names; the values are the trimmed strings that
            // passed validatefields.
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("name", nametext);
                params.put("email_id", emailtext);
                params.put("password", passtext);
                params.put("mobile_no", mobtext);
                params.put("address", addtext);
                params.put("whatsapp_no", whatsappno);
                return params;
            }
        };
        APIClient.getRequestQueue(this).add(stringRequest);
    }


    public void showChangeLangDialog() {


        // Looks the mobile field up again so its current text can be quoted in the dialog message.
        mobno = findViewById(R.id.edittextmobileno);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.item_otp, null);
        dialogBuilder.setView(dialogView);
        // Back presses and taps outside do not close the dialog; only its buttons do.
        dialogBuilder.setCancelable(false);
        final EditText edt = dialogView.findViewById(R.id.edit1);
        dialogBuilder.setTitle("OTP Verification");
        dialogBuilder.setMessage("OTP send to " + mobno.getText().toString());


        dialogBuilder.setPositiveButton("Done", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {

                // AlertDialog buttons close the dialog on any press, so an empty entry only shows
                // a toast and the dialog has to be opened again.
                final String otptext = edt.getText().toString();
                if (TextUtils.isEmpty(otptext)) {
                    Toast.makeText(Signup.this, "Enter OTP", Toast.LENGTH_SHORT).show();
                } else {
                    verifyotp(otptext);

                }

            }
        });

        // Cancel only closes the dialog, with no request and no state change.
        dialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });

        AlertDialog b = dialogBuilder.create();
        b.show();
    }



    private void verifyotp(final String otp) {
        // This local dialog shadows the field, so the callbacks below dismiss this instance and
        // leave the field's dialog untouched.
        final ProgressDialog progressDialog = new ProgressDialog(Signup.this);
        progressDialog.setMessage("Please Wait while Login....");
        progressDialog.show();
        // Uses the forgot_password endpoint and reads status "1" and "message", the same reply
        // shape that ForgotPassword expects.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Apilinks.forgot_password, new Response.Listener<String>() {
            public void onResponse(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    if (obj.getString("status").equals("1")) {
                        Toast.makeText(Signup.this.getApplicationContext(), obj.getString("message"), Toast.LENGTH_SHORT).show();


                        progressDialog.dismiss();

                        Intent intent = new Intent(Signup.this, Login.class);

                        Signup.this.startActivity(intent);

                    } else {
                        progressDialog.dismiss();
                        Toast.makeText(Signup.this.getApplicationContext(), obj.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                    Toast.makeText(Signup.this, e.toString(), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                Toast.makeText(Signup.this, error.toString(), Toast.LENGTH_LONG).show();
            }
        }) {
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // otp_id comes from the field and otp is the code typed into the dialog.
                params.put("otp_id", otpid);
                params.put("otp", otp);
                return params;
            }
        };
        APIClient.getRequestQueue(this).add(stringRequest);
    }
}
