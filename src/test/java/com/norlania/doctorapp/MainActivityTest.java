/*
 * Robolectric tests cover the home screen and FirstNameSorter. The first test clicks each home
 * button, checks the class of the started intent and opens that intent, so each target screen also
 * has to start. The second test sorts three Demomodel items by name.
 */
package com.norlania.doctorapp;

import android.content.Intent;

import com.norlania.doctorapp.Activities.AboutusActivity;
import com.norlania.doctorapp.Activities.ContactusActvity;
import com.norlania.doctorapp.Activities.DateCalculator;
import com.norlania.doctorapp.Activities.DoctorListActivity;
import com.norlania.doctorapp.Activities.FaqCtagoryActivity;
import com.norlania.doctorapp.Activities.HatherkachedoctorActivity;
import com.norlania.doctorapp.Activities.MembersChatActivity;
import com.norlania.doctorapp.Activities.PatientEducationActivity;
import com.norlania.doctorapp.Activities.PatientRefferingActivity;
import com.norlania.doctorapp.Model.Demomodel;
import com.norlania.doctorapp.Model.FirstNameSorter;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class MainActivityTest extends ClinicTestCase {

    @Test
    public void eachHomeButtonOpensItsScreenAndTheScreenStarts() throws Exception {
        MainActivity home = open(MainActivity.class);
        // buttons and screens are paired by index, so both arrays must keep the same order and
        // length.
        int[] buttons = {R.id.doctors, R.id.doctoratHand, R.id.faq, R.id.patientEducation, R.id.dateCalculator,
                R.id.aboutus, R.id.contactus, R.id.refer, R.id.membersChat};
        Class<?>[] screens = {DoctorListActivity.class, HatherkachedoctorActivity.class, FaqCtagoryActivity.class,
                PatientEducationActivity.class, DateCalculator.class, AboutusActivity.class, ContactusActvity.class,
                PatientRefferingActivity.class, MembersChatActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            Intent intent = started();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            // Opening the intent runs the screen's start-up, and the activity it gives must be of
            // the expected class.
            assertEquals(screens[i], open(intent).getClass());
        }
    }

    @Test
    public void firstNameSorterOrdersByName() {
        List<Demomodel> people = new ArrayList<>(Arrays.asList(new Demomodel("Mira"), new Demomodel("Anil"), new Demomodel("Leela")));
        // Whatever their starting order, the three names must come out in alphabetical order.
        people.sort(new FirstNameSorter());
        assertEquals("Anil", people.get(0).getName());
        assertEquals("Leela", people.get(1).getName());
        assertEquals("Mira", people.get(2).getName());
    }
}
