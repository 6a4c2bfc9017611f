/*
 * Runs a two-step password reset screen against a single endpoint. The first button posts only the
 * typed email. If the server answers with status "1", the email inputs are hidden, the
 * new-password inputs and the second button are shown, and the email_id returned by the server is
 * kept in emailsave. The second button checks both password fields and posts emailsave with the
 * new password pair to the same endpoint. A status of "1" there shows the server message and opens
 * Login.
 */
package com.norlania.doctorapp;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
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

public class ForgotPassword extends AppCompatActivity {
    private EditText editTextEmail, editTextPassword,editTextCPassword;
    private AppCompatButton buttonLogin,buttonlogin1;
    /**
     * Email echoed back in the first step's response; the second request sends this value, not the
     * text field.
     */
    String emailsave;
    ProgressDialog progressDialog;
    /**
     * Containers toggled to move the screen from the email step to the new-password step.
     */
    LinearLayout llemail, llpass,llcpass;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        progressDialog = new ProgressDialog(ForgotPassword.this);
        progressDialog.setMessage("  Please Wait while Login....");
        llemail = findViewById(R.id.llemail);
        llpass = findViewById(R.id.llpass);
        llcpass = findViewById(R.id.llcpass);
        this.editTextEmail = findViewById(R.id.editTextEmail);
        this.editTextPassword = findViewById(R.id.editTextPassword);
        this.editTextCPassword = findViewById(R.id.editTextCPassword);


        this.buttonLogin = findViewById(R.id.buttonLogin);


        this.buttonlogin1 = findViewById(R.id.buttonLogin1);



        this.buttonlogin1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {


                // Both passwords are trimmed, so leading and trailing spaces are dropped before
                // the empty and equality checks.
                final String password = ForgotPassword.this.editTextPassword.getText().toString().trim();
                final String cpassword = ForgotPassword.this.editTextCPassword.getText().toString().trim();


                // Any empty value stops here with a single toast; emailsave is filled only by a
                // successful forgotpass response.
                if (password.isEmpty() || cpassword.isEmpty() || emailsave.isEmpty()) {
                    Toast.makeText(ForgotPassword.this.getApplicationContext(), "Enter Your New Password", Toast.LENGTH_SHORT).show();
                } else {
                    // Comparison is exact and case-sensitive, so "abc" and "ABC" are rejected as
                    // different.
                    if (!password.equals(cpassword)) {
                        Toast.makeText(ForgotPassword.this.getApplicationContext(), "Enter Same Password ", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        updatepass(emailsave, password, cpassword);
                    }
                }


            }
        });

        this.buttonLogin.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                final String email = ForgotPassword.this.editTextEmail.getText().toString().trim();
                if (email.isEmpty()) {
                    Toast.makeText(ForgotPassword.this.getApplicationContext(), "Enter Your Email", Toast.LENGTH_SHORT).show();
                } else {
                    forgotpass(email);
                }

            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish() followed by System.exit(0) ends the whole process rather than just this screen.
        finish();
        System.exit(0);
    }

    private void updatepass(final String email, final String password, final String cpassword) {

        // A fresh dialog is stored in the field for each call; the callbacks below dismiss
        // whichever instance the field holds when the reply arrives.
        progressDialog = new ProgressDialog(ForgotPassword.this);
        progressDialog.setMessage("Please Wait while Login....");
        progressDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Apilinks.forgot_password, new Response.Listener<String>() {
            public void onResponse(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    // Status is compared as the string "1". A missing "status" or "message" key
                    // throws JSONException and lands in the catch, which shows the exception text.
                    if (obj.getString("status").equals("1")) {


                        Toast.makeText(ForgotPassword.this.getApplicationContext(), obj.getString("message"), Toast.LENGTH_SHORT).show();


                        progressDialog.dismiss();

                        Intent intent = new Intent(ForgotPassword.this, Login.class);

                        ForgotPassword.this.startActivity(intent);


                    } else {
                        progressDialog.dismiss();
                        Toast.makeText(ForgotPassword.this.getApplicationContext(), obj.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                    Toast.makeText(ForgotPassword.this, e.toString(), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                Toast.makeText(ForgotPassword.this, error.toString(), Toast.LENGTH_LONG).show();
            }
        }) {
            // Volley calls this while building the POST body and sends the three values
            // form-encoded.
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("email_id", email);
                params.put("password", password);
                params.put("cpassword", cpassword);
                return params;
            }
        };
        APIClient.getRequestQueue(this).add(stringRequest);
    }

    private void forgotpass(final String email) {

        // Posts to the same endpoint as updatepass, with only email_id in the body and no progress
        // dialog.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Apilinks.forgot_password, new Response.Listener<String>() {
            public void onResponse(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    if (obj.getString("status").equals("1")) {


                        // Switch from the email step to the new-password step
                        buttonLogin.setVisibility(View.GONE);
                        llemail.setVisibility(View.GONE);
                        llpass.setVisibility(View.VISIBLE);
                        llcpass.setVisibility(View.VISIBLE);
                        buttonlogin1.setVisibility(View.VISIBLE);


                        // Taken from the response rather than the text field, so step two sends
                        // whatever email_id the server returned.
                        emailsave = obj.getString("email_id");


                    } else {
                        // On failure the email step stays visible, so the user can correct the
                        // address and tap again.
                        Toast.makeText(ForgotPassword.this.getApplicationContext(), obj.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(ForgotPassword.this, e.toString(), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(ForgotPassword.this, error.toString(), Toast.LENGTH_LONG).show();
            }
        }) {
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("email_id", email);
                return params;
            }
        };
        APIClient.getRequestQueue(this).add(stringRequest);
    }
}
