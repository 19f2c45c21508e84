/*
 * Robolectric tests of the consent flow and the document screen. StartActivity shows an
 * AlertDialog on first launch; agreeing starts LauncherActivity and is kept, so a second launch
 * skips the dialog, while declining only finishes. The dialog's links and each PrivacyActivity
 * type are checked for the page loaded, the title, the script run after loading and the back
 * button.
 */
package resize.big.da.mirror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.WebView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;

import resize.big.da.mirror.activity.LauncherActivity;
import resize.big.da.mirror.activity.PrivacyActivity;
import resize.big.da.mirror.activity.StartActivity;

public class StartTest extends AppTest {
    /**
     * Reads started intents for the whole application, so it catches those launched from the
     * dialog as well as from activities.
     */
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

    @Test
    public void agreeingOpensLauncherAndIsRemembered() {
        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(LauncherActivity.class.getName(), started(start));
        assertTrue(start.isFinishing());

        // Clears the first dialog so the null check below proves the second launch showed none.
        ShadowAlertDialog.reset();
        StartActivity again = Robolectric.setupActivity(StartActivity.class);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(LauncherActivity.class.getName(), started(again));
        assertTrue(again.isFinishing());
    }

    @Test
    public void decliningOnlyCloses() {
        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(start.isFinishing());
        // Declining starts nothing, and the next launch shows the dialog again, so a refusal is
        // not stored.
        assertNull(app.getNextStartedActivity());
        ShadowAlertDialog.reset();
        Robolectric.setupActivity(StartActivity.class);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void dialogLinksOpenTheirPages() {
        Robolectric.setupActivity(StartActivity.class);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.tvPrivacy).performClick();
        assertEquals(0, app.getNextStartedActivity().getIntExtra("type", -1));
        dialog.findViewById(R.id.tvAgreement).performClick();
        assertEquals(1, app.getNextStartedActivity().getIntExtra("type", -1));
    }

    @Test
    public void eachTypeLoadsItsPageAndFillsInTheNames() {
        // Each row is type, asset file and title; type 7 matches no page of its own and gets the
        // agreement, like 1.
        String[][] pages = {{"0", "privacy_policy.html", "隐私政策"}, {"2", "vip.html", "购买须知"}, {"1", "user_agreement.html", "用户协议"}, {"7", "user_agreement.html", "用户协议"}};
        for (String[] page : pages) {
            Intent intent = new Intent().putExtra("type", Integer.parseInt(page[0]));
            // The type goes in through the launch intent, since buildActivity hands it to the
            // activity before setup runs.
            PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
            WebView webView = activity.findViewById(R.id.webView);
            assertEquals("file:///android_asset/" + page[1], shadowOf(webView).getLastLoadedUrl());
            QMUITopBarLayout topBar = activity.findViewById(R.id.topbar);
            assertEquals(page[2], topBar.getTitleView().getText().toString());
            // Robolectric's WebView loads nothing, so the test ends the page load itself to make
            // the activity run its script.
            shadowOf(webView).getWebViewClient().onPageFinished(webView, shadowOf(webView).getLastLoadedUrl());
            assertEquals("textModify('大字放大镜')", shadowOf(webView).getLastEvaluatedJavascript());
            activity.findViewById(R.id.qmui_topbar_item_left_back).performClick();
            assertTrue(activity.isFinishing());
        }
    }
}
