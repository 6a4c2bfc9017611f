/*
 * Stand-in for the phone, the app's host here: under Robolectric it starts the stand-in clinic
 * server, points the app at it, opens MainActivity as the launcher would and prints what its screen
 * shows. Run from the project's folder: mvn -q test -Dtest=Start
 */
package clinic;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norlania.doctorapp.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws IOException {
        ClinicServer.startForApp();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("Home screen:");
        print(home.getWindow().getDecorView());
    }

    private static void print(View view) {
        // Only visible text prints, while a phone screen would also show images.
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  [" + ((TextView) view).getText() + "]");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
