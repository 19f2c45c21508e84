package com.bytedance.sdk.openadsdk;

import android.view.View;

/** Stand-in for a splash ad: a placeholder view that reports onAdShow once shown and onAdTimeOver 3 s later. */
public final class TTSplashAd {
    private final View view;

    TTSplashAd(View view) {
        this.view = view;
    }

    public View getSplashView() {
        return view;
    }

    /**
     * Only onAdShow and onAdTimeOver fire here; the SDK also reports taps and skips.
     */
    public void setSplashInteractionListener(AdInteractionListener listener) {
        view.post(() -> {
            listener.onAdShow(view, getInteractionType());
            view.postDelayed(listener::onAdTimeOver, 3000);
        });
    }

    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_BROWSER;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
