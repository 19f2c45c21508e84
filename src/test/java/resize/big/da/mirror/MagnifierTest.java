/*
 * Drives MagnifierActivity on Robolectric's camera. start seeds max-zoom and the camera
 * permission, and press sends raw touch sequences for a tap or a hold. The tests check zoom steps
 * and limits, the torch icon level, display orientation, view tilt, freezing, banner loading and
 * the path without permission.
 */
package resize.big.da.mirror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import resize.big.da.mirror.activity.MagnifierActivity;
import resize.big.da.mirror.ad.AppConfig;
import resize.big.da.mirror.view.magnifier.MagnifierView;

public class MagnifierTest extends AppTest {
    private MagnifierActivity activity;
    private Camera.Parameters parameters;

    /** Robolectric's camera has no max-zoom until one is set, as a device has. */
    private void start(int maxZoom) {
        // Ads on, so everyButtonWorksOnTheCamera can expect one banner view.
        AppConfig.adClosed = false;
        // The test keeps this Parameters object and reads zoom, flash and rotation from it after
        // the activity acts, so it relies on the activity working on the same object.
        parameters = Camera.open().getParameters();
        parameters.set("max-zoom", maxZoom);
        // Granted before setup, since the activity checks it while starting;
        // withoutPermissionOnlyAToast leaves this step out.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        activity = Robolectric.setupActivity(MagnifierActivity.class);
    }

    private View button(int id) {
        return activity.findViewById(id);
    }

    private void press(int id, long holdMillis) throws InterruptedException {
        View view = button(id);
        // Event times are all 0, so any hold the activity measures must come from the real sleep
        // below, not from the events.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        Thread.sleep(holdMillis);
        // A hold arrives as down, move, up, and a tap as down, up.
        int action = holdMillis > 0 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
        if (holdMillis > 0) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        }
    }

    @Test
    public void everyButtonWorksOnTheCamera() throws Exception {
        start(30);
        // Gives the camera a torch mode; withoutAFlashUnitTheTorchStaysOff shows the torch staying
        // off without one.
        shadowOf(parameters).setSupportedFlashModes("off", "torch");
        MagnifierView view = (MagnifierView) ((ViewGroup) activity.findViewById(R.id.flCamView)).getChildAt(0);
        Camera camera = ReflectionHelpers.getField(activity, "camera");
        // Robolectric never creates the surface, so every callback is told directly, which starts
        // the preview through MagnifierView.
        for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(view.getHolder());
        }
        assertTrue(shadowOf(camera).isPreviewing());
        // Ads are on, so the banner container holds one view.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.bannerContainerOne)).getChildCount());

        // With max-zoom 30, one press of iv_magnifier7 raises zoom from 0 to 3, and one press of
        // iv_magnifier3 brings it back to 0.
        button(R.id.iv_magnifier7).performClick();
        assertEquals(3, parameters.getZoom());
        button(R.id.iv_magnifier3).performClick();
        assertEquals(0, parameters.getZoom());

        // The torch change lands asynchronously, so the icon level is awaited: level 1 with the
        // torch on, level 2 with it off.
        button(R.id.iv_magnifier2).performClick();
        ImageButton torch = (ImageButton) button(R.id.iv_magnifier2);
        await(() -> torch.getDrawable().getLevel() == 1);
        assertEquals("torch", parameters.getFlashMode());
        button(R.id.iv_magnifier2).performClick();
        await(() -> torch.getDrawable().getLevel() == 2);
        assertEquals("off", parameters.getFlashMode());

        // A tap on iv_magnifier4 turns the display from 90 to 180 and sets the rotation parameter
        // to match.
        press(R.id.iv_magnifier4, 0);
        assertEquals(180, shadowOf(camera).getDisplayOrientation());
        assertEquals("180", parameters.get("rotation"));
        // A surface change must keep the turn, so the orientation stays 180.
        view.surfaceChanged(view.getHolder(), 0, 2, 2);
        assertEquals(180, shadowOf(camera).getDisplayOrientation());
        // A tap on iv_magnifier6 turns the display back to 90.
        press(R.id.iv_magnifier6, 0);
        assertEquals(90, shadowOf(camera).getDisplayOrientation());
        // Held for 520 ms, iv_magnifier4 instead tilts the view itself by 5 degrees and leaves the
        // camera orientation alone.
        press(R.id.iv_magnifier4, 520);
        assertEquals(5f, view.getRotation(), 0f);

        // iv_magnifier5 freezes the picture, so the preview stops.
        button(R.id.iv_magnifier5).performClick();
        assertFalse(shadowOf(camera).isPreviewing());
        // While frozen, the zoom, torch, turn and tilt presses must change nothing, and a surface
        // change must not restart the preview; the tilt keeps the 5 from before.
        button(R.id.iv_magnifier7).performClick();
        button(R.id.iv_magnifier2).performClick();
        press(R.id.iv_magnifier4, 0);
        press(R.id.iv_magnifier6, 520);
        view.surfaceChanged(view.getHolder(), 0, 1, 1);
        idle();
        assertEquals(0, parameters.getZoom());
        assertEquals(2, torch.getDrawable().getLevel());
        assertEquals(90, shadowOf(camera).getDisplayOrientation());
        assertEquals(5f, view.getRotation(), 0f);
        assertFalse(shadowOf(camera).isPreviewing());
        // A second press of iv_magnifier5 unfreezes the picture, and the preview runs again.
        button(R.id.iv_magnifier5).performClick();
        assertTrue(shadowOf(camera).isPreviewing());

        // iv_magnifier1 closes the screen.
        button(R.id.iv_magnifier1).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void zoomClampsAndRotationsWrap() throws Exception {
        start(25);
        // Thirteen zoom-in presses overshoot max-zoom 25 and stop there; thirteen zoom-out presses
        // then stop at 0.
        for (int i = 0; i < 13; i++) {
            button(R.id.iv_magnifier7).performClick();
        }
        assertEquals(25, parameters.getZoom());
        for (int i = 0; i < 13; i++) {
            button(R.id.iv_magnifier3).performClick();
        }
        assertEquals(0, parameters.getZoom());

        Camera camera = ReflectionHelpers.getField(activity, "camera");
        // Three turns from 90 wrap past 360: 180, 270, then 0; a turn back gives 270.
        press(R.id.iv_magnifier4, 0);
        press(R.id.iv_magnifier4, 0);
        press(R.id.iv_magnifier4, 0);
        assertEquals(0, shadowOf(camera).getDisplayOrientation());
        press(R.id.iv_magnifier6, 0);
        assertEquals(270, shadowOf(camera).getDisplayOrientation());

        View view = ((ViewGroup) activity.findViewById(R.id.flCamView)).getChildAt(0);
        // From a tilt of 0, a held iv_magnifier6 leaves the view at 360, and two held
        // iv_magnifier4 presses then leave it at 5; the test pins these values.
        press(R.id.iv_magnifier6, 520);
        assertEquals(360f, view.getRotation(), 0f);
        press(R.id.iv_magnifier4, 520);
        press(R.id.iv_magnifier4, 520);
        assertEquals(5f, view.getRotation(), 0f);
    }

    @Test
    public void withoutAFlashUnitTheTorchStaysOff() throws Exception {
        start(30);
        // No flash modes are set here, so the torch press has no torch mode to switch to.
        button(R.id.iv_magnifier2).performClick();
        // A real sleep and then an idle let any background torch work finish before the icon is
        // read; level 2 is the off state.
        Thread.sleep(200);
        idle();
        assertEquals(2, ((ImageButton) button(R.id.iv_magnifier2)).getDrawable().getLevel());
    }

    @Test
    public void withoutPermissionOnlyAToast() {
        // No camera permission was granted, so setup only shows the toast and adds no camera view.
        activity = Robolectric.setupActivity(MagnifierActivity.class);
        assertEquals("没有权限，无法操作放大镜！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.flCamView)).getChildCount());
    }
}
