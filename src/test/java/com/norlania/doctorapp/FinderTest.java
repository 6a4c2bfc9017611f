/*
 * Robolectric tests follow the finder from its first list of categories to the second list of
 * sub-options with checkboxes, whose submit either opens the report or refuses. tick walks that
 * path up to the submit click and returns the second screen, leaving each test to check what
 * followed.
 */
package com.norlania.doctorapp;

import com.norlania.doctorapp.Activities.HatherDoctorlvel2Activity;
import com.norlania.doctorapp.Activities.HatherkachedoctorActivity;
import com.norlania.doctorapp.Activities.ReportActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class FinderTest extends ClinicTestCase {

    /** Opens the finder, taps the first category and ticks the given sub-options. */
    private static HatherDoctorlvel2Activity tick(int... options) throws Exception {
        HatherkachedoctorActivity categories = open(HatherkachedoctorActivity.class);
        assertTrue(waitFor(() -> rows(categories, R.id.rec_scroll_stock) == 2));
        row(categories, R.id.rec_scroll_stock, 0).performClick();
        HatherDoctorlvel2Activity level2 = (HatherDoctorlvel2Activity) open(started());
        assertTrue(waitFor(() -> rows(level2, R.id.rec_scroll_stock) == 5));
        for (int option : options) {
            row(level2, R.id.rec_scroll_stock, option).findViewById(R.id.checkbox).performClick();
        }
        level2.findViewById(R.id.submit).performClick();
        return level2;
    }

    @Test
    public void categoryAndTwoSubOptionsGiveTheirSolutionsInTheReport() throws Exception {
        // The server receives the category id and a comma-separated sub_category_id list, and it
        // returns each solution that matches both. The report joins the option names with commas
        // and the solutions with blank lines.
        tick(0, 4);
        ReportActivity report = (ReportActivity) open(waitForStart());
        assertEquals("Fever", text(report, R.id.category));
        assertEquals("Headache,Body ache", text(report, R.id.options));
        assertEquals("Rest, drink water and take paracetamol for the headache.\n\n"
                + "Body ache with fever: rest and check the temperature twice a day.", text(report, R.id.solutions));
    }

    @Test
    public void fourTicksAreRefusedAndNothingIsSent() throws Exception {
        // Four ticks are one over the limit, so a toast appears. idle runs any pending work before
        // the check that no screen started.
        tick(0, 1, 2, 3);
        assertEquals("Please Select Only 3  Option", toast());
        idle();
        assertNull(started());
    }
}
