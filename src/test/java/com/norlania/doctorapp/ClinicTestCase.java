package com.norlania.doctorapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import clinic.ClinicServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The tests' one helper: the stand-in clinic server, started as the start command starts it, and
 * the main looper run until the app's replies have come.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ClinicTestCase {

    @Before
    public void startClinic() throws Exception {
        // Runs before each test, so the server is up before any screen sends a request.
        ClinicServer.startForApp();
    }

    /** Runs what the main looper has due in the next frame. */
    protected static void idle() {
        // Moves the looper's clock 20 ms and runs what falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /**
     * Chooses a spinner's item as a user does: the spinner tells its listener once, as it lays out.
     * (Robolectric's setSelection(int) tells it at once as well, so the app would act twice.)
     */
    protected static void choose(Spinner spinner, int position) {
        spinner.setSelection(position, false);
        idle();
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    protected static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            // Real time lets Volley's network threads answer, because idle() moves only the
            // looper's clock. 500 passes of 20 ms make the ten seconds.
            Thread.sleep(20);
        }
        return false;
    }

    protected static <T extends Activity> T open(Class<T> screen) {
        // setup() runs create, start and resume, so the listeners are set.
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Opens the screen that the intent names, as the system would. */
    protected static Activity open(Intent intent) throws ClassNotFoundException {
        // Loads the class named in the intent; a name that is not an Activity throws.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The screen that the app asked to start last, or null. */
    protected static Intent started() {
        // Each intent is given once, because this call removes what it returns.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the app to start a screen, and gives its intent, or null. */
    protected static Intent waitForStart() throws InterruptedException {
        // A one-element array lets the lambda store the intent, since a captured local must be
        // effectively final.
        Intent[] intent = new Intent[1];
        // The wait's result is ignored; after ten seconds without a start this gives null.
        waitFor(() -> (intent[0] = started()) != null);
        return intent[0];
    }

    protected static String toast() {
        // Null when no toast has been shown.
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    protected static CharSequence error(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getError();
    }

    /** The error that the field of this id name shows, as text. */
    protected static String error(Activity screen, String id) {
        // A field with no error gives the text "null".
        return String.valueOf(error(screen, screen.getResources().getIdentifier(id, "id", screen.getPackageName())));
    }

    /** The row at the position of a list, laid out first. */
    protected static View row(Activity screen, int list, int position) {
        RecyclerView view = screen.findViewById(list);
        // A RecyclerView has no rows until it is measured and laid out. A position beyond the 6000
        // px laid out has no holder, and the next line then throws.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 6000);
        return view.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static int rows(Activity screen, int list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) screen.findViewById(list)).getAdapter();
        // A list without an adapter yet counts as zero rows.
        return adapter == null ? 0 : adapter.getItemCount();
    }
}
