package com.bytedance.sdk.openadsdk;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/** Stand-in for the ad loader: every ad is a plain placeholder view. */
public final class TTAdNative {
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    /**
     * Always loads a placeholder on the next main-loop turn, ignoring slot and timeout; the SDK
     * fetches ads and can call onError or onTimeout.
     */
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onSplashAdLoad(new TTSplashAd(placeholder("开屏广告"))));
    }

    public View loadBannerAd() {
        return placeholder("横幅广告");
    }

    public void loadInteractionAd() {
        new AlertDialog.Builder(context).setView(placeholder("插屏广告")).setPositiveButton("关闭", null).show();
    }

    private View placeholder(String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setMinHeight(150);
        view.setBackgroundColor(Color.parseColor("#2471A3"));
        view.setTextColor(Color.WHITE);
        return view;
    }
}
