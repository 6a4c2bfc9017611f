/*
 * Robolectric tests cover the two screens behind the login: patient referral and members chat.
 * throughLogin opens a screen while logged out, expects Login with a StaticData.logintype tag for
 * the way back, logs in and then opens the screen the app starts. forgedLogin instead writes the
 * logged-in flag and a token straight into the app's shared preferences. That gets the app past
 * its own gate but not past the server, whose reference call accepts only tokens that its login
 * handed out.
 */
package com.norlania.doctorapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.Spinner;

import com.norlania.doctorapp.Activities.MembersChatActivity;
import com.norlania.doctorapp.Activities.PatientRefferingActivity;
import com.norlania.doctorapp.Api.StaticData;
import com.norlania.doctorapp.Model.Config;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GatedTest extends ClinicTestCase {

    /** Opens a screen behind the login as a user who is not logged in, and logs in through Login. */
    private static Activity throughLogin(Class<? extends Activity> screen, String logintype) throws Exception {
        open(screen);
        assertEquals(Login.class.getName(), started().getComponent().getClassName());
        assertEquals(logintype, StaticData.logintype);
        // The server's login reply carries a fresh random access token, which the server also
        // records for later reference calls.
        AccountsTest.logIn("asha@example.com", "asha1234");
        Intent back = waitForStart();
        assertEquals(screen.getName(), back.getComponent().getClassName());
        Activity opened = open(back);
        // Once logged in, opening the screen must not send the user back to Login.
        assertNull(started());
        return opened;
    }

    /** A login that the stand-in never handed this token out for. */
    private static void forgedLogin() {
        RuntimeEnvironment.getApplication().getSharedPreferences(Config.SHARED_PREF_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean(Config.LOGGEDIN_SHARED_PREF, true).putString(Config.tokencode, "forged").commit();
    }

    /**
     * Fills the referral form and submits it; the registration number is always R-17, so no case
     * varies it.
     */
    private static void refer(PatientRefferingActivity form, String name, String guardian, String mobile, String area, String remark, int purpose) throws Exception {
        Spinner purposes = form.findViewById(R.id.purpusespinner);
        assertTrue(waitFor(() -> purposes.getCount() == 4));
        choose(purposes, purpose);
        type(form, R.id.patientname, name);
        type(form, R.id.guardianname, guardian);
        type(form, R.id.mobileno, mobile);
        type(form, R.id.regno, "R-17");
        type(form, R.id.area, area);
        type(form, R.id.remark, remark);
        form.findViewById(R.id.submit).performClick();
    }

    @Test
    public void referralAfterLoginIsPostedWithTheToken() throws Exception {
        PatientRefferingActivity form = (PatientRefferingActivity) throughLogin(PatientRefferingActivity.class, "reffer");
        // Purpose 2 is a real purpose, and the post carries the token from this login, which the
        // server has recorded, so it answers "Patient referred".
        refer(form, "Mina Paul", "Tapan Paul", "5550004001", "Lake Town", "Needs a scan", 2);
        assertTrue(waitFor(() -> "Patient referred".equals(toast())));
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void referralStopsAtEachFieldCheckAndAForgedTokenIsRefused() throws Exception {
        forgedLogin();
        // Each row leaves one field wrong, and the expected text is read from that field exactly
        // as the app sets it there.
        String[][] refusals = {
                // name, guardian, mobile, area, remark, field that shows the error, error
                {"", "Tapan", "5550004001", "Lake Town", "Scan", "patientname", "Please Enter Your Name"},
                {"Mina", "", "5550004001", "Lake Town", "Scan", "guardianname", "Please Select date"},
                {"Mina", "Tapan", "", "Lake Town", "Scan", "mobileno", "Enter Your Correct Mobile No"},
                {"Mina", "Tapan", "55500040011", "Lake Town", "Scan", "mobileno", "Enter Your Correct Mobile No"},
                {"Mina", "Tapan", "555000400", "Lake Town", "Scan", "mobileno", "Enter Your Correct Mobile No"},
                {"Mina", "Tapan", "5550004001", "", "Scan", "area", "Enter Your Reg No"},
                {"Mina", "Tapan", "5550004001", "Lake Town", "", "remark", "Enter Your Remark "},
        };
        for (String[] refusal : refusals) {
            PatientRefferingActivity form = open(PatientRefferingActivity.class);
            refer(form, refusal[0], refusal[1], refusal[2], refusal[3], refusal[4], 1);
            assertEquals(refusal[6], error(form, refusal[5]));
        }

        // Purpose 0 is the prompt and is refused before any post, so no wait is needed. With
        // purpose 1 the form passes its checks, and the server rejects the forged token.
        refer(open(PatientRefferingActivity.class), "Mina", "Tapan", "5550004001", "Lake Town", "Scan", 0);
        assertEquals("Select Purpuse of visiting", toast());
        refer(open(PatientRefferingActivity.class), "Mina", "Tapan", "5550004001", "Lake Town", "Scan", 1);
        assertTrue(waitFor(() -> "Please log in again".equals(toast())));
        assertNull(started());
    }

    @Test
    public void membersChatAfterLoginOpensTheWhatsAppChatOfARow() throws Exception {
        MembersChatActivity members = (MembersChatActivity) throughLogin(MembersChatActivity.class, "memberschat");
        assertEquals(5, rows(members, R.id.recyclerview));
        // Registering a package named com.whatsapp with the shadow package manager lets the app
        // find the chat app; the click then opens a view link carrying that row's number.
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(members.getPackageManager()).installPackage(whatsapp);
        row(members, R.id.recyclerview, 1).performClick();
        Intent chat = started();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("https://api.whatsapp.com/send?phone=+915550100002", chat.getDataString());
    }

    @Test
    public void membersChatWithoutWhatsAppSaysSo() {
        // The forged preferences are enough to open the screen directly. With no chat package
        // installed, a row click only shows a toast.
        forgedLogin();
        MembersChatActivity members = open(MembersChatActivity.class);
        row(members, R.id.recyclerview, 0).performClick();
        assertEquals("Whatsapp app not installed in your phone", toast());
        assertNull(started());
    }
}
