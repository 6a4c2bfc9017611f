/*
 * Drives the login, sign-up and forgot-password screens under Robolectric against the clinic
 * server that ClinicTestCase starts before each test, typing into fields and clicking buttons as a
 * user would. Each test checks what the user would see: field errors, toasts and the next screen
 * started, and for login also the preferences it writes. The tests rely on accounts the server
 * already holds. Server replies arrive on the main looper, which waitFor keeps running until the
 * expected state shows.
 */
package com.norlania.doctorapp;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.norlania.doctorapp.Api.StaticData;
import com.norlania.doctorapp.Model.Config;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class AccountsTest extends ClinicTestCase {

    /**
     * Opens a fresh Login, fills both fields and clicks the button; the request may still be
     * pending on return, so callers wait for its effect.
     */
    static Login logIn(String email, String password) {
        Login login = open(Login.class);
        type(login, R.id.editTextEmail, email);
        type(login, R.id.editTextPassword, password);
        login.findViewById(R.id.buttonLogin).performClick();
        return login;
    }

    @Test
    public void loginKeepsTheTokenAndOpensTheScreenThatAskedForIt() throws Exception {
        // logintype is static and outlives each test, so it is cleared here to make MainActivity
        // the expected next screen.
        StaticData.logintype = "";
        Login login = logIn("asha@example.com", "asha1234");
        assertTrue(waitFor(login::isFinishing));
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        SharedPreferences preferences = login.getSharedPreferences(Config.SHARED_PREF_NAME, Context.MODE_PRIVATE);
        assertTrue(preferences.getBoolean(Config.LOGGEDIN_SHARED_PREF, false));
        assertEquals("asha@example.com", preferences.getString(Config.EMAIL_SHARED_PREF, ""));
        // The test does not fix the token's value, only its length of 36 characters.
        assertEquals(36, preferences.getString(Config.tokencode, "").length());

        // The signup and forgotpassword links start their screens at once without a request, so
        // started() is read right after each click, and each read takes that intent off the queue.
        login.findViewById(R.id.signup).performClick();
        assertEquals(Signup.class.getName(), started().getComponent().getClassName());
        login.findViewById(R.id.forgotpassword).performClick();
        assertEquals(ForgotPassword.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void loginRefusesEmptyFieldsAndAWrongPassword() throws Exception {
        // Empty fields fail before any request is made, so the error is already set when
        // performClick returns.
        Login login = logIn("", "asha1234");
        assertEquals("Please Enter your Email", String.valueOf(error(login, R.id.editTextEmail)));
        login = logIn("asha@example.com", "");
        assertEquals("Enter Your Password", String.valueOf(error(login, R.id.editTextPassword)));
        // Running the looper once and finding no toast shows that neither empty-field case reached
        // the server.
        idle();
        assertNull(toast());

        // The expected toast is the server's refusal message, which Login shows as it is.
        login = logIn("asha@example.com", "wrong");
        assertTrue(waitFor(() -> "Wrong email or password".equals(toast())));
        assertFalse(login.isFinishing());
        assertNull(started());
    }

    /**
     * Fills the seven sign-up fields in screen order from fields, which must hold at least seven
     * values, then submits.
     */
    private static Signup signUp(String... fields) {
        Signup signup = open(Signup.class);
        int[] ids = {R.id.editTextname, R.id.edittextemail, R.id.edittextmobileno, R.id.edittextwhatsappno,
                R.id.edittextaddress, R.id.editTextPassword, R.id.editTextconfirmPassword};
        for (int i = 0; i < ids.length; i++) {
            type(signup, ids[i], fields[i]);
        }
        signup.findViewById(R.id.buttonsignup).performClick();
        return signup;
    }

    @Test
    public void signupRegistersTheUserWhoCanThenLogIn() throws Exception {
        signUp("Nila Ghosh", "nila@example.com", "5550003001", "5550003001", "5 River Lane", "nila1234", "nila1234");
        assertTrue(waitFor(() -> "Registered, please log in".equals(toast())));
        assertEquals(Login.class.getName(), started().getComponent().getClassName());

        StaticData.logintype = "";
        Login login = logIn("nila@example.com", "nila1234");
        assertTrue(waitFor(login::isFinishing));
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());

        // Signing up the same email a second time is refused with a toast and starts no screen.
        signUp("Nila Ghosh", "nila@example.com", "5550003001", "5550003001", "5 River Lane", "nila1234", "nila1234");
        assertTrue(waitFor(() -> "This email is already registered".equals(toast())));
        assertNull(started());
    }

    @Test
    public void signupStopsAtEachFieldCheck() {
        String[] valid = {"Nila", "nila2@example.com", "5550003001", "5550003001", "5 River Lane", "nila1234", "nila1234"};
        Object[][] refusals = {
                // field changed, its value, the field that shows the error, or 0 for a toast, and the error
                {0, "", R.id.editTextname, "Please Enter Your Name"},
                {1, "", R.id.edittextemail, "Please Enter your Email"},
                {1, "nila.example.com", R.id.edittextemail, "Enter Valid Email"},
                {2, "", R.id.edittextmobileno, "Enter Your Mobile No"},
                {2, "55500030011", R.id.edittextmobileno, "Enter Your Mobile No"},
                {2, "555000300", R.id.edittextmobileno, "Enter Your Correct Mobile No"},
                {3, "", R.id.edittextwhatsappno, "Enter Your Whats App No"},
                {3, "55500030011", R.id.edittextwhatsappno, "Enter Your Whats App No"},
                {3, "555000300", R.id.edittextwhatsappno, "Enter Your Correct Whats App No"},
                {4, "", R.id.edittextaddress, "Please Enter Your Address"},
                {5, "", 0, "Enter Your Password"},
                {6, "", 0, "Enter Your Confirm Password"},
                {6, "other123", 0, "Enter Your Same  Password"},
        };
        // Each row starts from the valid set with one field replaced, so the error comes from that
        // field's check alone; e.g. row {2, "55500030011", ...} makes the mobile number eleven
        // digits and expects "Enter Your Mobile No".
        for (Object[] refusal : refusals) {
            String[] fields = valid.clone();
            fields[(int) refusal[0]] = (String) refusal[1];
            Signup signup = signUp(fields);
            int field = (int) refusal[2];
            assertEquals(refusal[3], field == 0 ? toast() : String.valueOf(error(signup, field)));
        }
    }

    @Test
    public void forgotPasswordSetsANewPasswordToLogInWith() throws Exception {
        ForgotPassword forgot = open(ForgotPassword.class);
        type(forgot, R.id.editTextEmail, "ravi@example.com");
        forgot.findViewById(R.id.buttonLogin).performClick();
        // The email step needs the server's answer, so the test waits for the password section to
        // appear before checking that the email section is hidden and the second button shown.
        assertTrue(waitFor(() -> forgot.findViewById(R.id.llpass).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, forgot.findViewById(R.id.llemail).getVisibility());
        assertEquals(View.VISIBLE, forgot.findViewById(R.id.buttonLogin1).getVisibility());

        type(forgot, R.id.editTextPassword, "ravi5678");
        type(forgot, R.id.editTextCPassword, "ravi5678");
        forgot.findViewById(R.id.buttonLogin1).performClick();
        assertTrue(waitFor(() -> "Password changed, please log in".equals(toast())));
        // A second started() returning null shows that only one screen was started.
        assertEquals(Login.class.getName(), started().getComponent().getClassName());
        assertNull(started());
        Login login = logIn("ravi@example.com", "ravi5678");
        assertTrue(waitFor(login::isFinishing));
    }

    @Test
    public void forgotPasswordRefusesAnUnknownEmailAndUnequalPasswords() throws Exception {
        ForgotPassword forgot = open(ForgotPassword.class);
        type(forgot, R.id.editTextEmail, "nobody@example.com");
        forgot.findViewById(R.id.buttonLogin).performClick();
        // The server refuses an unknown email with a toast, and the password section stays hidden.
        assertTrue(waitFor(() -> "This email is not registered".equals(toast())));
        assertEquals(View.GONE, forgot.findViewById(R.id.llpass).getVisibility());

        type(forgot, R.id.editTextEmail, "asha@example.com");
        forgot.findViewById(R.id.buttonLogin).performClick();
        assertTrue(waitFor(() -> forgot.findViewById(R.id.llpass).getVisibility() == View.VISIBLE));
        type(forgot, R.id.editTextPassword, "asha5678");
        type(forgot, R.id.editTextCPassword, "asha9999");
        forgot.findViewById(R.id.buttonLogin1).performClick();
        // Unequal passwords are caught on the screen without a request, so the toast is read at
        // once with no wait; the expected text must match exactly, trailing space included.
        assertEquals("Enter Same Password ", toast());
        assertNull(started());
    }
}
