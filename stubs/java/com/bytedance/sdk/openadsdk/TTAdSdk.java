package com.bytedance.sdk.openadsdk;

/** Stand-in for the ad SDK's entry point: init always succeeds. */
public final class TTAdSdk {
    private static boolean initSuccess;

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    /**
     * Succeeds at once here; the SDK's init may call fail.
     */
    public static void init(InitCallback callback) {
        initSuccess = true;
        callback.success();
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }
}
