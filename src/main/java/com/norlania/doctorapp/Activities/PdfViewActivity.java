/*
 * Shows one patient-education file, taking its address and kind from StaticData, which must be set
 * before this screen opens. onCreate sets the title and points the back arrow at
 * PatientEducationActivity. It then hides one of the two views: a file marked "pdf" loads in the
 * WebView, and any other kind, such as "img" or an empty string, goes to the ImageView through
 * Picasso with a placeholder.
 */
package com.norlania.doctorapp.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.norlania.doctorapp.Api.StaticData;
import com.norlania.doctorapp.R;

/**
 * Shows the file at StaticData.pdf_url: a PDF ("pdf") in a WebView, an image ("img") through
 * Picasso.
 */
public class PdfViewActivity extends AppCompatActivity {
    TextView title;
    ImageView back, image;
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_view);
        title = findViewById(R.id.title);
        title.setText(" Patient Education ");
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PdfViewActivity.this, PatientEducationActivity.class);
                // CLEAR_TOP returns to a PatientEducationActivity already in the task and closes
                // the screens above it, this one included, instead of stacking a new copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        image = findViewById(R.id.image);
        webView = findViewById(R.id.webview);
        if (StaticData.filetype.equals("pdf")) {
            image.setVisibility(View.GONE);
            webView.loadUrl(StaticData.pdf_url);
        } else {
            webView.setVisibility(View.GONE);
            Picasso.with(getApplicationContext()).load(StaticData.pdf_url).placeholder(R.drawable.nia).fit().into(image);
        }
    }
}
