/*
 * Runs ImgTransTextActivity with ads off, its OCR requests going to a local MockWebServer named
 * through the ocr.url system property. It checks the recognised text, the copy button, the failure
 * toast and a repeat pick. Each screen starts from a plain host activity, so the app's own launch
 * intent is used.
 */
package resize.big.da.mirror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import resize.big.da.mirror.activity.ImgTransTextActivity;
import resize.big.da.mirror.ad.AppConfig;
import resize.big.da.mirror.util.ImagePathResolver;

public class ImgTransTextTest extends AppTest {
    /**
     * Successful answer template: outer code 10000, inner code 0 and two lines, the first filled
     * in by String.format and the second always cd.
     */
    private static final String LINES = "{\"code\":10000,\"result\":{\"code\":0,\"resultData\":[{\"text\":\"%s\"},{\"text\":\"cd\"}]}}";
    private final MockWebServer server = new MockWebServer();
    private ImgTransTextActivity activity;
    private TextView content;

    @Before
    public void setUp() throws Exception {
        server.start();
        // Set before any launch, so the screen's request goes to this server.
        System.setProperty("ocr.url", server.url("/jdai/ocr_universal").toString());
        // Ads off, so no ad loading runs in these screens.
        AppConfig.adClosed = true;
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private void launch(String path, MockResponse answer) {
        // A null answer leaves the server's queue empty. MockWebServer then holds the screen's
        // request until the test enqueues one, so the waiting state can be checked first.
        if (answer != null) {
            server.enqueue(answer);
        }
        Activity host = Robolectric.setupActivity(Activity.class);
        // Going through launch on a host yields the exact intent the app builds, extras included,
        // which then starts the screen.
        ImgTransTextActivity.launch(host, path);
        Intent intent = shadowOf(host).getNextStartedActivity();
        activity = Robolectric.buildActivity(ImgTransTextActivity.class, intent).setup().get();
        content = activity.findViewById(R.id.tvContent);
    }

    private String copy() {
        activity.findViewById(R.id.qmui_dialog_edit_right_icon).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // An empty clipboard reads as the empty string, so callers can assert that nothing was
        // copied.
        return clipboard.hasPrimaryClip() ? clipboard.getPrimaryClip().getItemAt(0).getText().toString() : "";
    }

    @Test
    public void recognisesAndCopiesTheLines() throws Exception {
        launch(image("a.png"), null);
        ImageView iv = activity.findViewById(R.id.iv);
        // The picture loads while the request is still held, since no answer has been queued yet.
        await(() -> iv.getDrawable() != null);
        assertTrue(activity.findViewById(R.id.tvShibie).isShown());
        // Queuing now releases the held request.
        server.enqueue(new MockResponse().setBody(String.format(LINES, "ab")));
        await(() -> content.isShown());
        // Each line gets a trailing newline, ab then cd, and the picture is hidden once the text
        // shows.
        assertEquals("ab\ncd\n", content.getText().toString());
        assertEquals(View.GONE, iv.getVisibility());
        assertEquals("ab\ncd\n", copy());
        assertEquals("✔ 复制成功", ShadowToast.getTextOfLatestToast());

        RecordedRequest request = server.takeRequest();
        Uri url = Uri.parse(request.getRequestUrl().toString());
        // The one recorded request's sign must equal the hash of the secret string followed by
        // that same request's timestamp parameter.
        assertEquals(ImagePathResolver.sign("YOUR_APP_SECRET" + url.getQueryParameter("timestamp")), url.getQueryParameter("sign"));
        // Fixed check of sign against a known digest, independent of the server.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", ImagePathResolver.sign("abc"));
    }

    @Test
    public void failuresShowTheTipAndLeaveNothingToCopy() throws Exception {
        // Three ways to fail: an outer code other than 10000, inner code 1 with no lines, and a
        // dropped connection. Each must give the same failure toast.
        MockResponse[] failures = {
                new MockResponse().setBody("{\"code\":10001,\"msg\":\"sign error\"}"),
                new MockResponse().setBody("{\"code\":10000,\"result\":{\"code\":1,\"resultData\":[]}}"),
                new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START),
        };
        String path = image("b.png");
        for (MockResponse failure : failures) {
            // Clears the toast log, so the await sees this round's toast rather than the previous
            // one.
            ShadowToast.reset();
            // The same picture every round, but each round starts a new screen.
            launch(path, failure);
            await(() -> "✘ 识别失败".equals(ShadowToast.getTextOfLatestToast()));
            // Nothing recognised means no text area shown and nothing copied.
            assertFalse(content.isShown());
            assertEquals("", copy());
        }
    }

    @Test
    public void aPickRecognisesAgainAndACancelKeepsTheResult() throws Exception {
        String first = image("c.png");
        // Granted before launch, because the second pick in this test needs it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE");
        launch(first, new MockResponse().setBody(String.format(LINES, "one")));
        await(() -> content.getText().toString().startsWith("one"));
        // The answer for the second request is queued first, so it is ready as soon as the pick
        // starts recognition.
        server.enqueue(new MockResponse().setBody(String.format(LINES, "two")));
        pickFirstPicture(activity);
        await(() -> content.getText().toString().startsWith("two"));
        // Exactly two requests, one per picture.
        assertEquals(2, server.getRequestCount());

        // The last open was moments ago, so the 0.8 s guard is cleared before reopening.
        allowPickerToOpen();
        // Calling onActionReady again opens the picker without restarting the screen.
        ReflectionHelpers.callInstanceMethod(activity, "onActionReady");
        cancelPicker(activity);
        // A cancelled pick sends no request and leaves the last text in place.
        assertEquals("two\ncd\n", content.getText().toString());
        assertEquals(2, server.getRequestCount());
    }
}
