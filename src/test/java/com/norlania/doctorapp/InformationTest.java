/*
 * Robolectric tests check the read-only information screens: about us, contact us, FAQ, and
 * patient education with its PDF or image viewer. Each test waits for the server's data to fill
 * the views before checking texts, row counts, which parts are expanded and what the viewers load.
 * The about-us test also empties the server's about_us table for a moment through the live array
 * that ClinicServer.table returns. It puts the rows back in finally, so later tests still see the
 * entry.
 */
package com.norlania.doctorapp;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.norlania.doctorapp.Activities.AboutusActivity;
import com.norlania.doctorapp.Activities.ContactusActvity;
import com.norlania.doctorapp.Activities.FaqActivity;
import com.norlania.doctorapp.Activities.FaqCtagoryActivity;
import com.norlania.doctorapp.Activities.PatientEducationActivity;
import com.norlania.doctorapp.Activities.PdfViewActivity;
import com.norlania.doctorapp.Api.Apilinks;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import clinic.ClinicServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InformationTest extends ClinicTestCase {

    /** Whether Picasso has put a loaded image, not the placeholder, into the view. */
    private static boolean loaded(ImageView view) {
        // PicassoDrawable is not public in Picasso, so it is matched by simple name; a null
        // drawable or any other drawable class counts as not loaded.
        return view.getDrawable() != null && view.getDrawable().getClass().getSimpleName().equals("PicassoDrawable");
    }

    @Test
    public void aboutUsShowsTitleDescriptionAndBannerAndNothingWhenThereIsNoEntry() throws Exception {
        AboutusActivity about = open(AboutusActivity.class);
        assertTrue(waitFor(() -> text(about, R.id.title1).equals("Sample Clinic")));
        assertEquals("Care for mother and child since 2005.", text(about, R.id.desc));
        assertTrue(waitFor(() -> loaded(about.findViewById(R.id.banner))));

        // startForApp returns the one running server, so this is the very array that the server
        // reads; deepCopy keeps the rows for restoring.
        JsonArray entries = ClinicServer.startForApp().table("about_us");
        JsonArray saved = entries.deepCopy();
        // Emptying the array in place, rather than replacing it, changes what the server answers
        // next.
        while (entries.size() > 0) {
            entries.remove(0);
        }
        try {
            AboutusActivity empty = open(AboutusActivity.class);
            assertTrue(waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
            // With no entry, the screen leaves the title empty once the loading dialog has closed.
            assertEquals("", text(empty, R.id.title1));
        } finally {
            entries.addAll(saved);
        }
    }

    @Test
    public void contactUsShowsTheDetailsAndTheMap() throws Exception {
        ContactusActvity contact = open(ContactusActvity.class);
        assertTrue(waitFor(() -> text(contact, R.id.top2).equals("12 Lake Road, Sample Town")));
        assertEquals("care@hospital.example", text(contact, R.id.top4));
        assertEquals("5550009001", text(contact, R.id.top6));
        assertEquals("5550009002", text(contact, R.id.top7));
        // The map is a page under the app's base address, loaded into the WebView.
        assertEquals(Apilinks.base + "map.html", shadowOf((WebView) contact.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void faqCategoryListsItsQuestionsAndEachRowTogglesItsOwnAnswer() throws Exception {
        FaqCtagoryActivity categories = open(FaqCtagoryActivity.class);
        assertTrue(waitFor(() -> rows(categories, R.id.rec_scroll_stock) == 3));
        row(categories, R.id.rec_scroll_stock, 0).performClick();
        FaqActivity faq = (FaqActivity) open(started());
        assertTrue(waitFor(() -> rows(faq, R.id.rec_scroll_stock) == 2));
        View question = row(faq, R.id.rec_scroll_stock, 1);
        assertEquals("Walking and light exercise are safe for most women.", ((TextView) question.findViewById(R.id.desc)).getText().toString());
        // Answers start collapsed. Row 0 is opened first, and row 1 still opens on its own click;
        // its expand button then closes it again.
        assertEquals(View.GONE, question.findViewById(R.id.dll).getVisibility());
        row(faq, R.id.rec_scroll_stock, 0).performClick();
        question.performClick();
        assertEquals(View.VISIBLE, question.findViewById(R.id.dll).getVisibility());
        question.findViewById(R.id.expandbutton).performClick();
        assertEquals(View.GONE, question.findViewById(R.id.dll).getVisibility());
    }

    @Test
    public void patientEducationRowsOpenOnTheirOwnAndShowAPdfAndAnImage() throws Exception {
        PatientEducationActivity topics = open(PatientEducationActivity.class);
        assertTrue(waitFor(() -> rows(topics, R.id.rec_scroll_stock) == 2));
        View pdfTopic = row(topics, R.id.rec_scroll_stock, 0);
        pdfTopic.performClick();
        assertEquals(View.VISIBLE, pdfTopic.findViewById(R.id.dll).getVisibility());
        View imageTopic = row(topics, R.id.rec_scroll_stock, 1);
        imageTopic.performClick();
        assertEquals(View.VISIBLE, imageTopic.findViewById(R.id.dll).getVisibility());
        // The PDF topic's viewer loads the file into its WebView and hides the image. The image
        // topic's viewer hides the WebView and shows the image once Picasso has loaded it.
        pdfTopic.findViewById(R.id.viewmore).performClick();
        PdfViewActivity pdf = (PdfViewActivity) open(started());
        WebView page = pdf.findViewById(R.id.webview);
        assertEquals(Apilinks.baseimgurl + "leaflet.pdf", shadowOf(page).getLastLoadedUrl());
        assertEquals(View.GONE, pdf.findViewById(R.id.image).getVisibility());

        imageTopic.findViewById(R.id.viewmore).performClick();
        PdfViewActivity image = (PdfViewActivity) open(started());
        assertEquals(View.GONE, image.findViewById(R.id.webview).getVisibility());
        assertTrue(waitFor(() -> loaded(image.findViewById(R.id.image))));
    }
}
