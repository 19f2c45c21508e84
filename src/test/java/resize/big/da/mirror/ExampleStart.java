/*
 * Boots StartActivity through create, start and resume, and lets posted work run. It then prints
 * every visible, non-empty TextView of the latest alert dialog if one was shown, or else of the
 * activity's window.
 */
package resize.big.da.mirror;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import resize.big.da.mirror.activity.StartActivity;

/** Starts the app as Android does and prints the text that the screen shows. Not part of the test run. */
@RunWith(RobolectricTestRunner.class)
public class ExampleStart {
    @Test
    public void start() {
        StartActivity activity = Robolectric.setupActivity(StartActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A dialog such as the consent prompt covers the activity, so its window is printed
        // instead; only one of the two trees is ever printed.
        print(dialog == null ? activity.getWindow().getDecorView() : dialog.getWindow().getDecorView());
    }

    private static void print(View view) {
        // isShown needs the view and every ancestor to be visible, so text inside gone containers
        // is skipped; empty labels are skipped too.
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        // Depth-first in child order, so the text prints in layout order, which need not match its
        // position on screen.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
