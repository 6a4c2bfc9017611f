/*
 * Shows a clinic about-us screen. onCreate inflates the layout, sets a fixed header, wires the
 * back button and binds the content views, then calls loaddata. loaddata shows a progress dialog
 * and fetches the about-us response asynchronously through Retrofit. On success the first entry
 * goes to loadaboutusDetails, which fills the text views and loads the banner with Picasso. The
 * network callback and the image callback share the same progress dialog.
 */
package com.norlania.doctorapp.Activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.norlania.doctorapp.Api.Apilinks;
import com.norlania.doctorapp.MainActivity;
import com.norlania.doctorapp.Model.AboutusModel;
import com.norlania.doctorapp.R;
import com.norlania.doctorapp.response.AboutusResponse;
import com.norlania.doctorapp.service.CountryService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AboutusActivity extends AppCompatActivity {

    TextView title,desc,head;
    ImageView banner,back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);

        head=findViewById(R.id.title);
        head.setText("SAMPLE CLINIC");

        back=findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(AboutusActivity.this,MainActivity.class);
                // With CLEAR_TOP, an existing MainActivity in the task is brought forward and the
                // activities above it, this one included, are finished rather than stacked under a
                // new copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        title=findViewById(R.id.title1);
        desc=findViewById(R.id.desc);
        banner=findViewById(R.id.banner);



        // Runs last so title, desc and banner are already bound when the response callback writes
        // to them.
        loaddata();
    }

    private void loaddata() {

        final ProgressDialog progressDialog = new ProgressDialog(AboutusActivity.this);
        progressDialog.setMessage("Please Wait While Loading .....");
        progressDialog.show();
        // The call is enqueued, so the callbacks run later; Retrofit on Android delivers them on
        // the main thread, which lets them update views directly.
        Call<AboutusResponse> call = new CountryService().getAPI().getaboutus(Apilinks.about_us1);
        call.enqueue(new Callback<AboutusResponse>() {
            @Override
            public void onResponse(Call<AboutusResponse> call, Response<AboutusResponse> response) {
                // Dismissed as soon as any response arrives, so the banner may still be loading
                // after the dialog is gone.
                progressDialog.dismiss();

                // A failed HTTP status, a false status flag or an empty list leaves the screen
                // with only the header text and no message to the user.
                if(response.isSuccessful() && response.body().getStatus() && !response.body().getData().isEmpty()){

                    // Only the first entry of the data list is shown.
                    AboutusModel aboutusModel=response.body().getData().get(0);

                    loadaboutusDetails(aboutusModel, progressDialog);

                }

            }



            @Override
            public void onFailure(Call<AboutusResponse> call, Throwable t) {
                progressDialog.dismiss();
                // Network errors and bodies that cannot be converted both end here with the same
                // generic toast.
                Toast.makeText(getApplicationContext(), "Server error", Toast.LENGTH_LONG).show();

            }
        });
    }

    // Fills the title, description and banner from the first about-us entry
    private void loadaboutusDetails(AboutusModel aboutusModel, final ProgressDialog progressDialog) {

        // The image value is appended to the base URL with no separator added, so "x.png" becomes
        // baseimgurl followed directly by "x.png".
        String bannerURL = Apilinks.baseimgurl+aboutusModel.getImage();

        title.setText(aboutusModel.getTitle());

        // The flag-taking fromHtml exists only from API 24 (N), so older devices use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            desc.setText(Html.fromHtml(aboutusModel.getDescription(), Html.FROM_HTML_MODE_COMPACT));
        } else {
            desc.setText(Html.fromHtml(aboutusModel.getDescription()));
        }

        // The placeholder shows until the download finishes, and fit() waits for the banner to be
        // measured before scaling the image to its size.
        Picasso.with(getApplicationContext())
                .load(bannerURL)
                .placeholder(R.drawable.nia)
                .fit()
                .into(banner, new com.squareup.picasso.Callback() {
                    @Override

                    public void onSuccess() {
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onError() {
                        progressDialog.dismiss();
                    }
                });
    }
}
