/*
 * Shows the clinic's contact details. A map page built from the API base address is loaded into a
 * JavaScript-enabled WebView. At the same time, a CountryService request fetches the contact
 * record behind a progress dialog. On a usable reply, the first record fills the address, email
 * and two phone fields; otherwise a toast reports the error. The back arrow goes to MainActivity
 * rather than finishing this screen.
 */
package com.norlania.doctorapp.Activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.norlania.doctorapp.Api.Apilinks;
import com.norlania.doctorapp.MainActivity;
import com.norlania.doctorapp.Model.ContactusModel;
import com.norlania.doctorapp.R;
import com.norlania.doctorapp.response.ContactusResponse;
import com.norlania.doctorapp.service.CountryService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactusActvity extends AppCompatActivity {
    TextView title,mail,address,m1,m2,m3;
    ImageView back;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contactus_actvity);

        // The title text starts with a space, matching the other screens' titles.
        title=findViewById(R.id.title);
        title.setText(" Contact Us");


        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ContactusActvity.this, MainActivity.class);
                // With FLAG_ACTIVITY_CLEAR_TOP, if MainActivity is already in the task, the
                // activities above it, this one included, are removed instead of a new copy being
                // stacked on top.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });

        // The layout ids map in order: top2 is the address, top4 the email, top6 the first mobile
        // number and top7 the second.
        address=findViewById(R.id.top2);
        mail=findViewById(R.id.top4);
        m1=findViewById(R.id.top6);
        m2=findViewById(R.id.top7);

        final WebView webView =findViewById(R.id.webview);
        WebSettings settings = webView.getSettings();
        // JavaScript is turned on so the map page can run its scripts; the page URL is the API
        // base with map.html appended.
        settings.setJavaScriptEnabled(true);
        webView.loadUrl(Apilinks.base+"map.html");


        // Called last, once every text field is bound, so the Retrofit callback always finds them
        // set.
        loaddata();

    }

    private void loaddata() {
        // The dialog is a local captured by the callback, so each call shows and dismisses its own
        // instance.
        final ProgressDialog progressBar = new ProgressDialog(this);
        progressBar.setMessage("Please Wait While Loading....");
        progressBar.show();
        CountryService countryService = new CountryService();
        countryService.getAPI().getcontactus(Apilinks.contact_us1).enqueue(new Callback<ContactusResponse>() {
            @Override
            public void onResponse(@NonNull Call<ContactusResponse> call, @NonNull Response<ContactusResponse> response) {

                progressBar.dismiss();
                // The body is read without a null check, and only index 0 of the data is used; an
                // empty list counts as an error.
                if (response.isSuccessful() && response.body().getStatus()==true && !response.body().getData().isEmpty()) {

                            // Only the first record is shown; any further records in the list are
                            // ignored.
                            ContactusModel contactusModel = response.body().getData().get(0);

                            address.setText(contactusModel.getAddress());
                            mail.setText(contactusModel.getEmailId());
                            m1.setText(contactusModel.getMobileNo());
                            m2.setText(contactusModel.getMobileNo2());

                    }else  Toast.makeText(getApplicationContext(),"Api error",Toast.LENGTH_LONG).show();
          }

            @Override
            public void onFailure(@NonNull Call<ContactusResponse> call, @NonNull Throwable t) {
                // On network failure the dialog is closed and the fields keep their layout defaults.
                progressBar.dismiss();
                Toast.makeText(getApplicationContext(), "Server error", Toast.LENGTH_LONG).show();
            }
        });
    }
}
