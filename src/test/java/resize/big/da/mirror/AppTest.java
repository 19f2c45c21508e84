/*
 * Shared base for the Robolectric screen tests. Before each test it registers a fake media
 * provider and resets the picker's double-click guard. It gives subclasses helpers to place
 * pictures, drive the real picker screen, read the last started activity and wait on the main
 * looper. The picker helpers need an activity that has just started PictureSelectorActivity, since
 * they consume that intent.
 */
package resize.big.da.mirror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.tools.DoubleUtils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** await runs the main looper, moving its clock on, until the condition holds. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** The picker reads the pictures through MediaStore, which PicturesProvider plays. */
    @Before
    public void setUpPicker() {
        // Registered under the media authority that MediaStore URIs use, so the picker's queries
        // reach PicturesProvider.
        Robolectric.buildContentProvider(PicturesProvider.class).create("media");
        allowPickerToOpen();
    }

    /**
     * The picker ignores an open that comes within 0.8 s (wall clock) of the one before, also one
     * of an earlier test; this forgets that one.
     */
    protected static void allowPickerToOpen() {
        // Zero puts the last open far in the past, so the next open passes the 0.8 s check however
        // fast the tests run.
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", 0L);
    }

    protected static void idle() {
        // Runs every task already due on the main looper without moving its clock, so delayed
        // posts stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Puts a copy of a PNG into the device's pictures folder, where the picker looks. */
    protected static String image(String name) throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, name);
        // Files.copy without REPLACE_EXISTING throws if the file exists, so each test needs fresh
        // names, as ImgTransTextTest uses a.png, b.png and c.png. The source path is relative, so
        // the tests must run from the module folder.
        Files.copy(Paths.get("src/main/res/mipmap/ic_back.png"), file.toPath());
        return file.getPath();
    }

    protected static String started(Activity activity) {
        // Consumes the next started intent, so a second call sees the one after it; when none is
        // left, getComponent is called on null and throws.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** The real picker's screen that the activity started last. */
    private static PictureSelectorActivity picker(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails early with a readable message when the activity started something other than the
        // picker.
        assertEquals(PictureSelectorActivity.class.getName(), intent.getComponent().getClassName());
        // setup runs create, start, resume and visible, so the grid is laid out and its first load
        // has begun.
        return Robolectric.buildActivity(PictureSelectorActivity.class, intent).setup().get();
    }

    /**
     * Ticks the first picture of the picker's grid and confirms. The picker asks for the storage
     * read permission; the user grants it.
     */
    protected static void pickFirstPicture(Activity from) throws InterruptedException {
        // Granted before the picker starts, so its own permission check passes without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        PictureSelectorActivity picker = picker(from);
        RecyclerView grid = picker.findViewById(com.luck.picture.lib.R.id.picture_recycler);
        // The grid starts with the camera tile; the pictures follow, newest first.
        await(() -> grid.getChildCount() > 1);
        // Child 1 is therefore the newest picture; clicking its check box selects it.
        grid.getChildAt(1).findViewById(com.luck.picture.lib.R.id.btnCheck).performClick();
        // Confirming hands the selection back to the listener that opened the picker.
        picker.findViewById(com.luck.picture.lib.R.id.picture_tv_ok).performClick();
        // Lets the posted result callback run on the main looper before the test goes on.
        idle();
    }

    /** Leaves the picker with its back arrow. */
    protected static void cancelPicker(Activity from) {
        picker(from).findViewById(com.luck.picture.lib.R.id.pictureLeftBack).performClick();
        // Lets the picker's close and any posted cancel callback run before the caller checks the
        // screen.
        idle();
    }

    protected static void await(BooleanSupplier condition) throws InterruptedException {
        // Each round waits 10 ms of wall time for background threads, then advances the looper 100
        // ms. The 500 rounds allow about 5 s of wall time and 50 s of looper time.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Checks once more after the loop, so a condition still false after every round fails the
        // test rather than passing silently.
        assertTrue(condition.getAsBoolean());
    }
}
