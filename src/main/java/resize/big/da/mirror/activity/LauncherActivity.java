/*
 * Runs the launch screen: it fetches remote settings, decides from them whether ads are off, and
 * then either shows a splash ad or goes straight to MainActivity. The flow is initViews, then
 * fetchAdConfig with up to three tries, then proceedAfterConfig. After a one-second delay that
 * calls initAdAndShowSplash and then loadSplashAd. Results are kept in AppConfig's static fields,
 * chiefly adClosed, which each later step reads. Load errors, the timeout, a missing ad or view, a
 * skip and the end of the countdown all lead to goToMain, which starts MainActivity and closes
 * this screen without a transition.
 */
package resize.big.da.mirror.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import j.f.i.p;

import java.util.Map;

import resize.big.da.mirror.R;
import resize.big.da.mirror.ad.AdManagerHolder;
import resize.big.da.mirror.ad.AppConfig;
import resize.big.da.mirror.base.BaseActivity;
import resize.big.da.mirror.entity.AdConfigModel;

public class LauncherActivity extends BaseActivity {

    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;

    private TTAdNative adNative;
    /**
     * Bound to the main looper, since the activity is created on the main thread; it carries the
     * delayed start that onDestroy cancels.
     */
    private final Handler handler = new Handler();

    /**
     * Starts at 1 and rises on each failed config fetch; with the check retryCount > 2 the fetch
     * runs at most three times (1 to 2, 2 to 3, then at 3 the launch moves on without config).
     */
    private int retryCount = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void initViews() {
        // When the launcher intent only brought an existing task to the front, this screen closes
        // at once, so the config fetch and splash don't run a second time.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // Resets AppConfig's shared counters at each fresh launch, before any config is fetched.
        AppConfig.fetchTries = 0;
        AppConfig.showCount = 0;

        fetchAdConfig();
    }

    private void goToMain() {
        startActivity(new Intent(context, MainActivity.class));
        finish();
    }

    /**
     * Starts Umeng analytics with the app key, the channel from resources, the phone device type
     * and an empty push secret, and lets it record pages on its own. It runs only from
     * initAdAndShowSplash, after the ads-closed check.
     */
    private void initUmeng() {
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", getString(R.string.channel), UMConfigure.DEVICE_TYPE_PHONE,"");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    private void initAdAndShowSplash() {
        // When ads are already off, the launch goes straight on, so neither analytics nor the ad
        // SDK start.
        if (AppConfig.adClosed) {
            goToMain();
            return;
        }
        initUmeng();

        Log.i("广告TAG", "开始初始化");
        // With the SDK already set up, the splash loads at once. Otherwise loading waits for the
        // init callback, and an init failure marks ads closed in AppConfig before moving on.
        if (TTAdSdk.isInitSuccess()) {
            Log.i("广告TAG", "初始化成功1");
            loadSplashAd();
        } else {
            AdManagerHolder.init(new TTAdSdk.InitCallback() {
                @Override
                public void success() {
                    Log.i("广告TAG", "初始化成功");
                    loadSplashAd();
                }

                @Override
                public void fail(int code, String msg) {
                    Log.i("广告TAG", "初始化失败");
                    AppConfig.adClosed = true;
                    //如果广告初始化失败，就进入mainactivity
                    goToMain();
                }
            });
        }
    }

    /**
     * 加载开屏广告
     */
    private void loadSplashAd() {
        //获取TTAdNative对象，用于请求开屏广告
        adNative = AdManagerHolder.get().createAdNative(this);

        // The slot takes the ad position id from AppConfig and asks for creatives sized 1080 by
        // 1920.
        AdSlot adSlot = new AdSlot.Builder()
                //广告位id
                .setCodeId(AppConfig.getCodeId())
                .setImageAcceptedSize(1080, 1920)
                .build();
        // Milliseconds the SDK waits for the splash before calling onTimeout; it is passed as the
        // last argument of loadSplashAd.
        final int AD_TIME_OUT = 3000;
        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("广告TAG", String.valueOf(message));
                goToMain();
            }

            @Override
            public void onTimeout() {
                goToMain();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.d("广告TAG", "开屏广告请求成功");
                if (ad == null) {
                    goToMain();
                    return;
                }
                View view = ad.getSplashView();
                // The view is attached only when the ad has one, the container is bound and the
                // activity isn't closing; in any other case the launch moves on to MainActivity.
                // Old content in the container is removed first, so only this ad shows.
                if (view != null && mSplashContainer != null && !LauncherActivity.this.isFinishing()) {
                    mSplashContainer.removeAllViews();
                    //把SplashView 添加到ViewGroup中
                    mSplashContainer.addView(view);
                    mSplashContainer.setVisibility(View.VISIBLE);
                    // With ads marked closed, the ad still shows, but both the container and its
                    // view ignore clicks.
                    if (AppConfig.adClosed) {
                        mSplashContainer.setClickable(false);
                        mSplashContainer.setEnabled(false);
                        view.setClickable(false);
                        view.setEnabled(false);
                    }
                } else {
                    goToMain();
                }
                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    // Clicks and impressions are only logged; a skip or the end of the countdown
                    // is what moves the launch on.
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d("广告TAG", "onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d("广告TAG", "onAdShow");
                    }

                    @Override
                    public void onAdSkip() {
                        Log.d("广告TAG", "onAdSkip");
                        goToMain();

                    }


                    @Override
                    public void onAdTimeOver() {
                        Log.d("广告TAG", "onAdTimeOver");
                        goToMain();
                    }
                });
                // Download-type ads get a listener whose only state is hasShow, set on the first
                // active-download report; its other callbacks are empty.
                if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        boolean hasShow = false;

                        @Override
                        public void onIdle() {

                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName,
                                                     String appName) {
                            if (!hasShow) {
                                hasShow = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName,
                                                     String appName) {
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName,
                                                     String appName) {
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                        }
                    });
                }
            }

        }, AD_TIME_OUT);
    }

    private void fetchAdConfig() {
        // The p object is built with path api/queryConfigByKey and the package name string as key,
        // and its outcome goes to the callbacks below.
        p request = p
                .n("api/queryConfigByKey");
        request.d("key", "resize.big.da.mirror");

        request.b(AdConfigModel.class).
                g(com.rxjava.rxlife.h_2.c(this)).a(new g.a.a.g.a<AdConfigModel>() {
            @Override
            public void a() {
            }

            @Override
            public void onError(Throwable e) {
                // Each error tries again until three attempts have failed, then proceeds with
                // whatever AppConfig already holds.
                if (retryCount > 2) {
                    proceedAfterConfig();
                } else {
                    retryCount++;
                    fetchAdConfig();
                }
            }

            // With code 200 and a settings map, the app name and per-store ids are copied into
            // AppConfig and adClosed is chosen. A missing map or any other code sets adClosed from
            // closeAd alone. Both branches end in proceedAfterConfig.
            @Override
            public void e(AdConfigModel model) {
                // 数据请求成功后执行任务
                if (model.getCode() == 200) {
                    // 处理数据请求成功的逻辑
                    Map<String, String> obj = model.getObj();
                    if (obj != null) {
                        AppConfig.setAppName(obj.get("appName"));

                        AppConfig.setHuaweiId(obj.get("huawei"));
                        AppConfig.setVivoId(obj.get("vivo"));
                        AppConfig.setXiaomiId(obj.get("xiaomi"));
                        AppConfig.setOppoId(obj.get("oppo"));

                        String channel = getString(R.string.channel);

                        // On the huawei and vivo channels, a closeAd other than -1 decides
                        // directly, and 1 closes ads. Otherwise the map entry named after the
                        // channel decides: for channel xiaomi, xiaomi="1.1" closes ads and
                        // xiaomi="1.0" keeps them.
                        if (model.getCloseAd() != -1 && (channel.equals("huawei") || channel.equals("vivo"))) {
                            AppConfig.adClosed = model.getCloseAd() == 1;
                        } else {
                            AppConfig.adClosed = "1.1".equalsIgnoreCase(obj.get(getString(R.string.channel)));
                        }

                        String meizu = obj.get("meizu");
                        // The meizu and baidu ids are parsed only when present; a non-numeric
                        // value is logged and leaves the earlier AppConfig value as it was.
                        if (!TextUtils.isEmpty(meizu)) {
                            try {
                                AppConfig.meizuId = Integer.parseInt(meizu);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }

                        String baidu = obj.get("baidu");
                        if (!TextUtils.isEmpty(baidu)) {
                            try {
                                AppConfig.baiduId = Integer.parseInt(baidu);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        AppConfig.adClosed = model.getCloseAd() == 1;
                    }
                } else {
                    // 处理数据请求失败的逻辑
                    AppConfig.adClosed = model.getCloseAd() == 1;
                }
                proceedAfterConfig();
            }
        });
    }

    /**
     * A missing ad slot id forces ads closed. The next step waits 1000 ms before starting, and
     * onDestroy cancels it.
     */
    private void proceedAfterConfig() {
        // 判断广告位id是否为空
        if (TextUtils.isEmpty(AppConfig.getCodeId())) {
            // initAdAndShowSplash checks adClosed first, so this sends the launch straight to
            // MainActivity.
            AppConfig.adClosed = true;
        }
        handler.postDelayed(this::initAdAndShowSplash, 1000);
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 and 0 turns off the exit animation, so the switch to MainActivity shows no
        // transition.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so the no-title and
        // fullscreen settings come before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        // Removing all callbacks drops the pending delayed start, so initAdAndShowSplash can't run
        // after the screen is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
