/*
 * Builds the doctor finder's report from StaticData, which the finder screens fill before they
 * start this one. The category text is shown as it is. The comma-led option names lose their first
 * comma. The solution of each result is joined to the next with a blank line. The back arrow
 * returns to HatherkachedoctorActivity and clears the screens above it.
 */
package com.norlania.doctorapp.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlania.doctorapp.Api.StaticData;
import com.norlania.doctorapp.Model.REsultlistModel;
import com.norlania.doctorapp.R;

/**
 * The doctor finder's report: the chosen category and sub-options, and each result's solution, as
 * HatherDoctorlvel2Activity left them in StaticData.
 */
public class ReportActivity extends AppCompatActivity {
    TextView title, category, options, solutions;
    ImageView back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        title = findViewById(R.id.title);
        title.setText(" Report ");
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ReportActivity.this, HatherkachedoctorActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        category = findViewById(R.id.category);
        options = findViewById(R.id.options);
        solutions = findViewById(R.id.solutions);
        category.setText(StaticData.h1);
        // h2 leads each name with a comma, as in ",name4,name9".
        options.setText(StaticData.h2.replaceFirst("^,", ""));
        StringBuilder text = new StringBuilder();
        for (REsultlistModel result : StaticData.rEsultlistModelList) {
            text.append(result.getSolution()).append("\n\n");
        }
        // trim drops the two newlines after the last solution; with no results the field is empty.
        solutions.setText(text.toString().trim());
    }
}
