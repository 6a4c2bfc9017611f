/*
 * Validates the email and password fields, posts them to the login URL through the app's shared
 * Volley queue, and reads the JSON reply. On a success status it stores a logged-in flag, the
 * email and the access token in private preferences. It then starts the screen that
 * StaticData.logintype names (referral, members chat, or home by default) and finishes itself. A
 * refused login shows the server's message in a toast, and a parse or network error shows the
 * exception text. The progress dialog is shown before the request and dismissed in both listeners.
 */
package com.norlania.doctorapp;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.norlania.doctorapp.Activities.MembersChatActivity;
import com.norlania.doctorapp.Activities.PatientRefferingActivity;
import com.norlania.doctorapp.Api.Apilinks;
import com.norlania.doctorapp.Api.StaticData;
import com.norlania.doctorapp.Model.Config;
import com.norlania.doctorapp.Sdk.APIClient;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs the user in and keeps the login in the Config.SHARED_PREF_NAME preferences, then opens the
 * screen that StaticData.logintype names.
 */
public class Login extends AppCompatActivity {
    EditText email, pass;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // The dialog is made once here and reused for every attempt: login shows it and each reply
        // listener dismisses it.
        progressDialog = new ProgressDialog(Login.this);
        progressDialog.setMessage("Please Wait while Login....");
        email = findViewById(R.id.editTextEmail);
        pass = findViewById(R.id.editTextPassword);

        Button b = findViewById(R.id.buttonLogin);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validatefields();
            }
        });
        findViewById(R.id.signup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Login.this, Signup.class));
            }
        });
        findViewById(R.id.forgotpassword).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Login.this, ForgotPassword.class));
            }
        });
    }

    /**
     * Checks the fields in order and stops at the first empty one, so an empty email hides any
     * password error. Both values are trimmed, so a field of spaces counts as empty, and the
     * request goes out only when both hold text.
     */
    private void validatefields() {
        String emailtext = email.getText().toString().trim();
        String passtext = pass.getText().toString().trim();
        if (TextUtils.isEmpty(emailtext)) {
            email.setError("Please Enter your Email");
        } else if (TextUtils.isEmpty(passtext)) {
            pass.setError("Enter Your Password");
        } else {
            login(emailtext, passtext);
        }
    }

    private void login(final String emailtext, final String passtext) {
        progressDialog.show();
        // Volley delivers both listeners on the main thread, so they can touch views and start
        // screens directly.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Apilinks.login, new Response.Listener<String>() {
            public void onResponse(String response) {
                progressDialog.dismiss();
                try {
                    JSONObject obj = new JSONObject(response);
                    // getString throws JSONException when "status" is absent, which lands in the
                    // catch below; any status other than Config.LOGIN_SUCCESS counts as a refusal.
                    if (obj.getString("status").equals(Config.LOGIN_SUCCESS)) {
                        SharedPreferences.Editor editor = getSharedPreferences(Config.SHARED_PREF_NAME, Context.MODE_PRIVATE).edit();
                        editor.putBoolean(Config.LOGGEDIN_SHARED_PREF, true);
                        editor.putString(Config.EMAIL_SHARED_PREF, emailtext);
                        editor.putString(Config.tokencode, obj.getString("access_token"));
                        // apply writes to disk in the background, but later reads in this process
                        // already see the new values.
                        editor.apply();

                        Class<?> next = MainActivity.class;
                        // The constant comes first in equals, so an unset or null logintype falls
                        // through to MainActivity.
                        if ("reffer".equals(StaticData.logintype)) {
                            next = PatientRefferingActivity.class;
                        } else if ("memberschat".equals(StaticData.logintype)) {
                            next = MembersChatActivity.class;
                        }
                        startActivity(new Intent(Login.this, next));
                        // finish removes the login screen, so Back from the next screen does not
                        // return here.
                        finish();
                    } else {
                        Toast.makeText(Login.this.getApplicationContext(), obj.getString("message"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(Login.this.getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                Toast.makeText(Login.this.getApplicationContext(), error.toString(), Toast.LENGTH_LONG).show();
            }
        }) {
            // Volley sends these pairs as a form-encoded POST body under the Config key names.
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put(Config.KEY_EMAIL, emailtext);
                params.put(Config.KEY_PASSWORD, passtext);
                return params;
            }
        };
        // The request joins the single queue that APIClient keeps for the whole app.
        APIClient.getRequestQueue(this).add(stringRequest);
    }
}
