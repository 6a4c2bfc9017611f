/*
 * The home screen wires its buttons to screens through two parallel arrays: the button id at an
 * index starts the activity class at the same index. onCreate walks the arrays once and gives each
 * button its own click listener.
 */
package com.norlania.doctorapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.norlania.doctorapp.Activities.AboutusActivity;
import com.norlania.doctorapp.Activities.ContactusActvity;
import com.norlania.doctorapp.Activities.DateCalculator;
import com.norlania.doctorapp.Activities.DoctorListActivity;
import com.norlania.doctorapp.Activities.FaqCtagoryActivity;
import com.norlania.doctorapp.Activities.HatherkachedoctorActivity;
import com.norlania.doctorapp.Activities.MembersChatActivity;
import com.norlania.doctorapp.Activities.PatientEducationActivity;
import com.norlania.doctorapp.Activities.PatientRefferingActivity;

/**
 * The home screen: one button for each screen that the others do not open.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * The two arrays must stay the same length and in step, e.g. index 1 pairs doctoratHand with
     * HatherkachedoctorActivity; a longer buttons array would run past the end of screens.
     */
    private static final int[] buttons = {R.id.doctors, R.id.doctoratHand, R.id.faq, R.id.patientEducation,
            R.id.dateCalculator, R.id.aboutus, R.id.contactus, R.id.refer, R.id.membersChat};
    private static final Class<?>[] screens = {DoctorListActivity.class, HatherkachedoctorActivity.class,
            FaqCtagoryActivity.class, PatientEducationActivity.class, DateCalculator.class, AboutusActivity.class,
            ContactusActvity.class, PatientRefferingActivity.class, MembersChatActivity.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        for (int i = 0; i < buttons.length; i++) {
            // Copying the class into a final local lets the anonymous listener capture it, which
            // the changing loop index cannot be.
            final Class<?> screen = screens[i];
            findViewById(buttons[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(MainActivity.this, screen));
                }
            });
        }
    }
}
