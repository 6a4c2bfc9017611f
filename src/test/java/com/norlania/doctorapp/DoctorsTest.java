/*
 * Robolectric tests walk the doctor list, a doctor's profile and the appointment form against the
 * server's data. Screens pass the chosen doctor through static fields of StaticData: a row click
 * sets them and the profile and form read them when they open, so tests that open the form
 * directly set StaticData.doctor_id first. Lists and spinners fill from network replies, so each
 * test waits for their counts before clicking or choosing. fill does the same for the purposes
 * before typing the form's fields.
 */
package com.norlania.doctorapp;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.norlania.doctorapp.Activities.AppointmentActivity;
import com.norlania.doctorapp.Activities.DoctorListActivity;
import com.norlania.doctorapp.Activities.DoctorsProfileActivity;
import com.norlania.doctorapp.Api.StaticData;

import org.junit.Test;
import org.robolectric.shadows.ShadowDatePickerDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class DoctorsTest extends ClinicTestCase {

    /**
     * Returns the text of the view with the given id inside the row at that position of the list's
     * RecyclerView.
     */
    private static String rowText(DoctorListActivity list, int position, int id) {
        return ((TextView) row(list, R.id.recyclerview, position).findViewById(id)).getText().toString();
    }

    @Test
    public void listShowsEveryDoctorAndARowOpensItsProfile() throws Exception {
        DoctorListActivity list = open(DoctorListActivity.class);
        Spinner specializations = list.findViewById(R.id.purpusespinner);
        // The server's doctor call treats a missing specialization_id as "0", which filters
        // nothing, so all 4 doctors show. The spinner's 4 entries include the "Specialization"
        // prompt at position 0.
        assertTrue(waitFor(() -> rows(list, R.id.recyclerview) == 4 && specializations.getCount() == 4));
        assertEquals("Specialization", specializations.getItemAtPosition(0));
        assertEquals("Dr. Mira Sen", rowText(list, 0, R.id.txtdoctorname));
        assertEquals("Maternity", rowText(list, 0, R.id.txtdoctorspecialist));
        assertEquals("500", rowText(list, 0, R.id.txtprice));

        // The profile button stores the row's doctor in StaticData before starting the profile,
        // which is why the id and name are read from there rather than from the intent.
        row(list, R.id.recyclerview, 1).findViewById(R.id.viewprofile).performClick();
        Intent intent = started();
        assertEquals(DoctorsProfileActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", StaticData.doctor_id);
        assertEquals("Dr. Ravi Bose", StaticData.d_name);
    }

    @Test
    public void choosingASpecializationShowsOnlyItsDoctors() throws Exception {
        DoctorListActivity list = open(DoctorListActivity.class);
        Spinner specializations = list.findViewById(R.id.purpusespinner);
        assertTrue(waitFor(() -> specializations.getCount() == 4));
        // Position 1 sends that specialization's id, and the server keeps only doctors whose
        // specialization_id matches, giving 2 rows. Position 0 is the prompt and brings all 4
        // back.
        choose(specializations, 1);
        assertTrue(waitFor(() -> rows(list, R.id.recyclerview) == 2));
        assertEquals("Dr. Leela Dutta", rowText(list, 1, R.id.txtdoctorname));
        choose(specializations, 0);
        assertTrue(waitFor(() -> rows(list, R.id.recyclerview) == 4));
    }

    @Test
    public void pullingToRefreshKeepsTheRowsUntilTheReloadComes() throws Exception {
        DoctorListActivity list = open(DoctorListActivity.class);
        assertTrue(waitFor(() -> rows(list, R.id.recyclerview) == 4));
        // SwipeRefreshLayout keeps its listener in the private field mListener; calling onRefresh
        // on it directly starts the reload without a swipe gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(list.findViewById(R.id.swipeToRefresh))).onRefresh();
        // Right after the refresh starts, the old rows are still shown. After the loading dialog
        // closes, the same doctor is still in row 1.
        assertEquals(4, rows(list, R.id.recyclerview));
        assertEquals("Dr. Ravi Bose", rowText(list, 1, R.id.txtdoctorname));
        assertTrue(waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
        assertEquals("Dr. Ravi Bose", rowText(list, 1, R.id.txtdoctorname));
    }

    @Test
    public void profileShowsTheChosenDoctorAndTheirSchedule() throws Exception {
        DoctorListActivity list = open(DoctorListActivity.class);
        assertTrue(waitFor(() -> rows(list, R.id.recyclerview) == 4));
        row(list, R.id.recyclerview, 0).findViewById(R.id.viewprofile).performClick();
        // Launches the intent that the row click produced, so the profile reads the doctor that
        // click stored.
        DoctorsProfileActivity profile = (DoctorsProfileActivity) open(started());
        assertEquals("Dr. Mira Sen", text(profile, R.id.d_name));
        assertEquals("Maternity", text(profile, R.id.d_dept));
        assertEquals("MBBS, MD", text(profile, R.id.d_qualification));
        assertEquals("12 years", text(profile, R.id.d_exp));
        // The schedule holds the server's schedule rows whose doctor_id equals the profile's id;
        // row 1 is the second day with its hours.
        assertTrue(waitFor(() -> rows(profile, R.id.recyclerview) == 2));
        assertEquals("Thursday", ((TextView) row(profile, R.id.recyclerview, 1).findViewById(R.id.textdate)).getText().toString());
        assertEquals("16:00 to 19:00", ((TextView) row(profile, R.id.recyclerview, 1).findViewById(R.id.texttime)).getText().toString());
    }

    @Test
    public void bookingFromADoctorRowPostsTheFormAndGoesHome() throws Exception {
        DoctorListActivity list = open(DoctorListActivity.class);
        assertTrue(waitFor(() -> rows(list, R.id.recyclerview) == 4));
        row(list, R.id.recyclerview, 0).findViewById(R.id.book).performClick();
        AppointmentActivity form = (AppointmentActivity) open(started());
        Spinner purposes = form.findViewById(R.id.purpusespinner);
        Spinner departments = form.findViewById(R.id.departmentspinner);
        Spinner specializations = form.findViewById(R.id.specializationspinner);
        // Each spinner holds a prompt plus the server's rows, and the schedule text appears once
        // the chosen doctor's schedule arrives; all of these must be in place before the form is
        // filled.
        assertTrue(waitFor(() -> purposes.getCount() == 4 && departments.getCount() == 4 && specializations.getCount() == 4
                && text(form, R.id.txdoctorschedule).equals("Monday")));
        assertEquals("Dr. Mira Sen", text(form, R.id.txdoctorname));
        assertEquals("Maternity", text(form, R.id.txtdepartment));

        form.findViewById(R.id.img8).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDatePickerDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 0 is January and the field shows 2027-01-15.
        dialog.updateDate(2027, 0, 15);
        dialog.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("2027-01-15", text(form, R.id.textdate));
        fill(form, "Asha Roy", "5550002001", "5550002001", "First visit", 1);
        // The server replies "Appointment booked for " plus the posted appointment_date, so the
        // toast shows the date was sent as picked; the home screen is started afterwards.
        form.findViewById(R.id.asubmit).performClick();
        assertTrue(waitFor(() -> "Appointment booked for 2027-01-15".equals(toast())));
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void choosingADepartmentFillsItsDoctorsAndAnUnscheduledDoctorSaysSo() throws Exception {
        // Set before opening because the form reads its doctor from StaticData; this test expects
        // doctor 3 to have no schedule, which the form shows as "Non-scheduled".
        StaticData.doctor_id = "3";
        AppointmentActivity form = open(AppointmentActivity.class);
        Spinner departments = form.findViewById(R.id.departmentspinner);
        Spinner doctors = form.findViewById(R.id.doctorspinner);
        assertTrue(waitFor(() -> departments.getCount() == 4 && text(form, R.id.txdoctorschedule).equals("Non-scheduled")));
        // The server's dep_doctor call reads department_id from a request header, not from the
        // parameters, and returns the id and name of each matching doctor. The spinner adds the
        // "Doctors Name" prompt, so 2 doctors make 3 entries.
        choose(departments, 1);
        assertTrue(waitFor(() -> doctors.getCount() == 3));
        assertEquals("Doctors Name", doctors.getItemAtPosition(0));
        assertEquals("Dr. Mira Sen", doctors.getItemAtPosition(1));
        assertEquals("Dr. Leela Dutta", doctors.getItemAtPosition(2));
        choose(departments, 3);
        assertTrue(waitFor(() -> doctors.getCount() == 2 && doctors.getItemAtPosition(1).equals("Dr. Anil Roy")));
    }

    @Test
    public void appointmentFormStopsAtEachFieldCheckAndShowsTheServersRefusal() throws Exception {
        // Each row breaks one check; the error is read from the named field and compared exactly,
        // spaces included. Both numbers are refused at 11 and at 9 digits, so only 10 digits pass.
        String[][] refusals = {
                // name, mobile, whatsapp, date, remark, field that shows the error, error
                {"", "5550002001", "5550002001", "2027-01-15", "Visit", "txtname", "Please Enter Your Name"},
                {"Asha", "5550002001", "5550002001", "", "Visit", "textdate", "Please Select date"},
                {"Asha", "", "5550002001", "2027-01-15", "Visit", "txtphoneno", "Enter Your Correct Mobile No"},
                {"Asha", "55500020011", "5550002001", "2027-01-15", "Visit", "txtphoneno", "Enter Your Correct Mobile No"},
                {"Asha", "555000200", "5550002001", "2027-01-15", "Visit", "txtphoneno", "Enter Your Correct Mobile No"},
                {"Asha", "5550002001", "", "2027-01-15", "Visit", "txtwhatsappno", "Enter Your  Whats App No"},
                {"Asha", "5550002001", "55500020011", "2027-01-15", "Visit", "txtwhatsappno", "Enter Your Correct Whats App No"},
                {"Asha", "5550002001", "555000200", "2027-01-15", "Visit", "txtwhatsappno", "Enter Your  Correct Whats App  No"},
                {"Asha", "5550002001", "5550002001", "2027-01-15", "", "txtremark", "Enter Your Remark "},
        };
        for (String[] refusal : refusals) {
            StaticData.doctor_id = "1";
            // Each row gets a fresh form for doctor 1, so only that row's fields differ from a
            // valid submission.
            AppointmentActivity form = open(AppointmentActivity.class);
            // The date is typed straight into its field instead of picked.
            type(form, R.id.textdate, refusal[3]);
            fill(form, refusal[0], refusal[1], refusal[2], refusal[4], 1);
            form.findViewById(R.id.asubmit).performClick();
            assertEquals(refusal[6], error(form, refusal[5]));
        }

        // Columns are doctor id, purpose position and expected toast. Purpose 0 is the prompt.
        // Doctor 0 gets the form's own message rather than the server's. Doctor 99 reaches the
        // server, which finds no doctor with that id and replies "Unknown doctor".
        String[][] toasts = {{"1", "0", "Select Purpuse of visiting"}, {"0", "1", "Select Doctor Id"}, {"99", "1", "Unknown doctor"}};
        for (String[] refusal : toasts) {
            StaticData.doctor_id = refusal[0];
            AppointmentActivity form = open(AppointmentActivity.class);
            type(form, R.id.textdate, "2027-01-15");
            fill(form, "Asha", "5550002001", "5550002001", "Visit", Integer.parseInt(refusal[1]));
            form.findViewById(R.id.asubmit).performClick();
            // The expected text doubles as the assertion message, so a failure names its case; no
            // screen may start after a refusal.
            assertTrue(refusal[2], waitFor(() -> refusal[2].equals(toast())));
            assertNull(started());
        }
    }

    /** Types the form's fields and, once the purposes have come, chooses one (0 is the prompt). */
    private static void fill(AppointmentActivity form, String name, String mobile, String whatsapp, String remark, int purpose) throws Exception {
        Spinner purposes = form.findViewById(R.id.purpusespinner);
        // Waits for all 4 entries (the prompt plus 3 purposes) so that the chosen position exists.
        assertTrue(waitFor(() -> purposes.getCount() == 4));
        choose(purposes, purpose);
        type(form, R.id.txtname, name);
        type(form, R.id.txtphoneno, mobile);
        type(form, R.id.txtwhatsappno, whatsapp);
        type(form, R.id.txtremark, remark);
    }
}
