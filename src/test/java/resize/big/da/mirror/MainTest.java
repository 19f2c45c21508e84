/*
 * Robolectric tests of the main screen: start sets the static AppConfig.adClosed before building
 * MainActivity, and tapTab drives the tab bar with raw touch events. The tests check that tabs
 * move the pager but swipes don't, that ads appear only when not closed, and which screen and
 * extras each entry starts.
 */
package resize.big.da.mirror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import resize.big.da.mirror.activity.ImgTransTextActivity;
import resize.big.da.mirror.activity.MagnifierActivity;
import resize.big.da.mirror.activity.MainActivity;
import resize.big.da.mirror.activity.PrivacyActivity;
import resize.big.da.mirror.ad.AppConfig;

public class MainTest extends AppTest {
    /**
     * The flag is written before setupActivity, so it is already set when the activity is created;
     * being static, it otherwise keeps whatever the previous test left.
     */
    private MainActivity start(boolean adClosed) {
        AppConfig.adClosed = adClosed;
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        idle();
        return activity;
    }

    /** The real QMUITabSegment keeps its tab views in one container. */
    private static ViewGroup tabViews(MainActivity activity) {
        return (ViewGroup) ((ViewGroup) activity.findViewById(R.id.tabs)).getChildAt(0);
    }

    /** The tabs answer taps, not clicks. */
    private static void tapTab(MainActivity activity, int index) {
        View tab = tabViews(activity).getChildAt(index);
        // A DOWN at 0 ms and an UP at 10 ms on the same point (1, 1) make a short tap, well under
        // the long-press timeout, so the tab's tap handling fires.
        tab.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        tab.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    @Test
    public void tabsSwitchPagesButSwipesDoNot() {
        MainActivity activity = start(true);
        ViewPager pager = activity.findViewById(R.id.pager);
        assertEquals(2, tabViews(activity).getChildCount());
        assertEquals(0, pager.getCurrentItem());
        assertTrue(activity.findViewById(R.id.btnMagnifier).isShown());
        tapTab(activity, 1);
        idle();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(activity.findViewById(R.id.tvPrivacy).isShown());
        // A fresh DOWN returning false means the pager declines the gesture from its start, so no
        // drag can follow and swipes can't change pages.
        assertFalse(pager.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0)));
    }

    @Test
    public void adsShowUnlessClosed() {
        // With ads open, one view lands in the banner container and a dialog is showing; with ads
        // closed, neither.
        ViewGroup banner = start(false).findViewById(R.id.bannerContainerOne);
        assertEquals(1, banner.getChildCount());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // Clears the dialog record so the null check below sees only what the second activity did.
        ShadowAlertDialog.reset();
        banner = start(true).findViewById(R.id.bannerContainerOne);
        assertEquals(0, banner.getChildCount());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void entriesOpenTheirScreens() throws Exception {
        MainActivity activity = start(true);
        activity.findViewById(R.id.btnMagnifier).performClick();
        assertEquals(MagnifierActivity.class.getName(), started(activity));

        String image = image("a.png");
        activity.findViewById(R.id.btnImgToText).performClick();
        // Without the storage permission the first click must open no dialog; the permission is
        // granted next so the second click reaches the picture pick.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        shadowOf(activity.getApplication()).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE");
        activity.findViewById(R.id.btnImgToText).performClick();
        pickFirstPicture(activity);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImgTransTextActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(image, intent.getStringExtra("imgPath"));

        tapTab(activity, 1);
        idle();
        activity.findViewById(R.id.tvPrivacy).performClick();
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        activity.findViewById(R.id.tvAgreement).performClick();
        Intent agreement = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), privacy.getComponent().getClassName());
        // type 0 is the privacy page and 1 the agreement, the same values the start dialog's links
        // send.
        assertEquals(0, privacy.getIntExtra("type", -1));
        assertEquals(1, agreement.getIntExtra("type", -1));
    }
}
