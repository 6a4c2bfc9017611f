/*
 * Robolectric tests drive the date calculator screen through its two date pickers and check what
 * it shows back: both dates, the weeks-and-days count and the week's data. pick opens the picker
 * behind a button, moves it a number of days from the date it opens at and confirms it, so every
 * expected value is relative to the run's own today. format turns such a day plus an offset into
 * the dd/MM/yyyy text the screen uses. The second test also checks that a refused date blocks the
 * picture and then follows the name and more-details buttons.
 */
package com.norlania.doctorapp;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.widget.DatePicker;
import android.widget.ImageView;

import com.norlania.doctorapp.Activities.DateCalculator;
import com.norlania.doctorapp.Activities.PatientEducationActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDatePickerDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class DateCalculatorTest extends ClinicTestCase {

    /** Taps a date button and picks the day that lies the given days from the day the dialog opens at, the app's today. */
    private static Calendar pick(DateCalculator calculator, int button, int days) {
        calculator.findViewById(button).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDatePickerDialog.getLatestDialog();
        DatePicker today = dialog.getDatePicker();
        // The picker's year, zero-based month and day rebuild the date it opened at; Calendar
        // months are zero-based too, so no shift is needed.
        Calendar day = new GregorianCalendar(today.getYear(), today.getMonth(), today.getDayOfMonth());
        // DAY_OF_YEAR arithmetic carries over month and year ends, so an offset such as -350 can
        // land in the previous year.
        day.add(Calendar.DAY_OF_YEAR, days);
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        // Runs after the confirm click so the screen's reaction has been processed before the
        // caller reads the views.
        idle();
        return day;
    }

    /**
     * Works on a clone so the caller's Calendar keeps its value; format(first, 280) gives the date
     * 280 days after first.
     */
    private static String format(Calendar day, int days) {
        Calendar other = (Calendar) day.clone();
        other.add(Calendar.DAY_OF_YEAR, days);
        return new SimpleDateFormat("dd/MM/yyyy").format(other.getTime());
    }

    @Test
    public void eitherDateGivesTheOtherAndTheWeeksData() throws Exception {
        DateCalculator calculator = open(DateCalculator.class);
        // 143 days back is 20 weeks and 3 days (140 + 3), hence "20 W 3 D"; the second date must
        // be exactly 280 days after the first.
        Calendar first = pick(calculator, R.id.img8, -143);
        assertEquals(format(first, 0), text(calculator, R.id.textdate1));
        assertEquals(format(first, 280), text(calculator, R.id.textdate2));
        assertEquals("20 W 3 D", text(calculator, R.id.dateresult));
        assertTrue(waitFor(() -> text(calculator, R.id.txtweight).equals("25 to 900 g")));
        assertEquals("Eat iron-rich food and keep your monthly check-ups.", text(calculator, R.id.doctadvise));

        // A second date 210 days ahead puts the first at 280 - 210 = 70 days back, exactly 10
        // weeks, so the count reads "10 W 0 D" and the week's data changes.
        Calendar second = pick(calculator, R.id.img9, 280 - 70);
        assertEquals(format(second, -280), text(calculator, R.id.textdate1));
        assertEquals("10 W 0 D", text(calculator, R.id.dateresult));
        assertTrue(waitFor(() -> text(calculator, R.id.txtweight).equals("1 to 14 g")));
    }

    @Test
    public void outOfRangeDateIsRefusedAndThePictureNeedsACorrectDate() throws Exception {
        DateCalculator calculator = open(DateCalculator.class);
        // 350 days back (50 weeks) is refused with a toast and leaves the count at zero; trim
        // allows for padding around that text.
        pick(calculator, R.id.img8, -350);
        assertEquals("Please Select Correct Date", toast());
        assertEquals("0 W 0 D", text(calculator, R.id.dateresult).trim());
        int toasts = ShadowToast.shownToastCount();
        // Without an accepted date the picture button adds exactly one toast, and the latest alert
        // dialog is still the date picker, so no picture dialog opened.
        calculator.findViewById(R.id.babypic).performClick();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof DatePickerDialog);

        // 60 days back (8 weeks 4 days) is accepted and is expected to get the same weight range
        // as week 10 above.
        pick(calculator, R.id.img8, -60);
        assertTrue(waitFor(() -> text(calculator, R.id.txtweight).equals("1 to 14 g")));
        calculator.findViewById(R.id.babypic).performClick();
        AlertDialog picture = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(picture.isShowing());
        assertTrue(waitFor(() -> ((ImageView) picture.findViewById(R.id.popupimg)).getDrawable().getClass().getSimpleName().equals("PicassoDrawable")));
        picture.findViewById(R.id.ib_close).performClick();
        assertFalse(picture.isShowing());

        calculator.findViewById(R.id.babyname).performClick();
        Intent browser = started();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.babynamesdirect.com/baby-names/indian/", browser.getDataString());
        calculator.findViewById(R.id.moredetails).performClick();
        assertEquals(PatientEducationActivity.class.getName(), started().getComponent().getClassName());
    }
}
