/*
 * Tests the splash screen LauncherActivity against a MockWebServer named through config.url. It
 * covers the config request's body and path, the splash ad, going straight to MainActivity when
 * ads are closed, retries after failed requests, and how closeAd and the channel entries set
 * AppConfig.
 */
package resize.big.da.mirror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import resize.big.da.mirror.activity.LauncherActivity;
import resize.big.da.mirror.activity.MainActivity;
import resize.big.da.mirror.ad.AppConfig;

public class LauncherTest extends AppTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        // Base address only; the screen appends /api/queryConfigByKey, as
        // closedAdsGoStraightToMain checks.
        System.setProperty("config.url", server.url("/").toString());
        // Ads start on, so each test's config alone decides whether they close.
        AppConfig.adClosed = false;
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Runs the splash screen against the answers given and returns it once it went on to MainActivity. */
    private LauncherActivity run(MockResponse... answers) throws InterruptedException {
        // Queues every answer before the start, because the screen may send several requests in a
        // row.
        for (MockResponse answer : answers) {
            server.enqueue(answer);
        }
        LauncherActivity activity = Robolectric.setupActivity(LauncherActivity.class);
        // isFinishing turns true when the splash screen hands over; await drives the looper until
        // then.
        await(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), started(activity));
        return activity;
    }

    private static MockResponse config(String json) {
        return new MockResponse().setBody(json);
    }

    @Test
    public void showsSplashAdThenMain() throws Exception {
        // closeAd 0 with huawei 0 keeps ads on, so the splash ad must appear.
        server.enqueue(config("{\"code\":200,\"closeAd\":0,\"obj\":{\"huawei\":\"0\"}}"));
        LauncherActivity activity = Robolectric.setupActivity(LauncherActivity.class);
        FrameLayout container = activity.findViewById(R.id.splash_container);
        // One child means the splash ad view was added while the screen is still open.
        await(() -> container.getChildCount() == 1);
        assertFalse(activity.isFinishing());
        // The request is a form body carrying the package name as key.
        assertEquals("key=resize.big.da.mirror", server.takeRequest().getBody().readUtf8());
        // After the ad, the screen still moves on to MainActivity by itself.
        await(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), started(activity));
    }

    @Test
    public void closedAdsGoStraightToMain() throws Exception {
        LauncherActivity activity = run(config("{\"code\":200,\"closeAd\":1,\"obj\":{\"huawei\":\"0\"}}"));
        // With ads closed, nothing is added to the splash container.
        assertEquals(0, ((FrameLayout) activity.findViewById(R.id.splash_container)).getChildCount());
        assertEquals("/api/queryConfigByKey", server.takeRequest().getPath());
    }

    @Test
    public void goesOnAfterThreeFailedRequests() throws Exception {
        // Two HTTP errors and then a body that is not JSON, so every try fails.
        run(new MockResponse().setResponseCode(500), new MockResponse().setResponseCode(404), config("not json"));
        // Exactly three requests: the screen stops retrying after the third.
        assertEquals(3, server.getRequestCount());
        // Failure leaves adClosed at its false start value, so ads stay on.
        assertFalse(AppConfig.adClosed);
    }

    @Test
    public void channelRulesAndIds() throws Exception {
        // Each case pairs a config answer with the expected adClosed. closeAd 1 closes and 0
        // opens. -1 follows the channel entries: it closes with huawei 1.1 but opens with huawei 0
        // and xiaomi 1.1. A missing obj still follows closeAd 1, and code 500 ends with ads on.
        String[][] cases = {
                {"{\"code\":200,\"closeAd\":1,\"obj\":{\"huawei\":\"0\"}}", "true"},
                {"{\"code\":200,\"closeAd\":0,\"obj\":{\"huawei\":\"1.1\"}}", "false"},
                {"{\"code\":200,\"closeAd\":-1,\"obj\":{\"huawei\":\"1.1\"}}", "true"},
                {"{\"code\":200,\"closeAd\":-1,\"obj\":{\"huawei\":\"0\",\"xiaomi\":\"1.1\"}}", "false"},
                {"{\"code\":200,\"closeAd\":1}", "true"},
                {"{\"code\":500,\"closeAd\":0}", "false"},
        };
        for (String[] c : cases) {
            // Starts each case at the opposite value, so a case passes only if the screen actually
            // writes adClosed.
            AppConfig.adClosed = !Boolean.parseBoolean(c[1]);
            run(config(c[0]));
            // The config JSON is the assertion message, naming the case that broke.
            assertEquals(c[0], Boolean.parseBoolean(c[1]), AppConfig.adClosed);
        }
        // Known start values, so a change or its absence shows.
        AppConfig.meizuId = 3;
        AppConfig.baiduId = 4;
        run(config("{\"code\":200,\"closeAd\":1,\"obj\":{\"meizu\":\"7\",\"baidu\":\"x\"}}"));
        // The numeric meizu 7 replaces 3; the non-numeric baidu x leaves 4.
        assertEquals(7, AppConfig.meizuId);
        assertEquals(4, AppConfig.baiduId);
        // An empty meizu entry keeps the earlier 7.
        run(config("{\"code\":200,\"closeAd\":1,\"obj\":{\"meizu\":\"\"}}"));
        assertEquals(7, AppConfig.meizuId);
    }
}
