/*
 * Gives ad screens two loaders, each skipped while AppConfig.adClosed is set. Both share one
 * TTAdNative that is made lazily on first use, so a subclass may call initAd early or leave it to
 * the loaders.
 */
package resize.big.da.mirror.ad;

import android.app.Activity;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdNative;

import resize.big.da.mirror.base.BaseActivity;

/** Loads the interstitial and banner ads, unless ads are closed. */
public abstract class AdActivity extends BaseActivity {
    protected final Activity activity = this;
    private TTAdNative adNative;

    protected void initAd() {
        adNative = AdManagerHolder.get().createAdNative(this);
    }

    protected void loadAd() {
        if (!AppConfig.adClosed) {
            ensureAdNative().loadInteractionAd();
        }
    }

    protected void loadBannerAD(FrameLayout container) {
        if (!AppConfig.adClosed) {
            // Removes any earlier banner first, so repeated calls leave the container holding only
            // the newest one.
            container.removeAllViews();
            container.addView(ensureAdNative().loadBannerAd());
        }
    }

    /**
     * Lets loadAd and loadBannerAD run before initAd was ever called; the instance is built once
     * and then reused.
     */
    private TTAdNative ensureAdNative() {
        if (adNative == null) {
            initAd();
        }
        return adNative;
    }
}
