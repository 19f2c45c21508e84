package com.umeng.commonsdk;

import android.content.Context;

/** Stand-in for Umeng's set-up: it keeps what it was given and sends nothing. */
public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static String appKey, channel;

    /**
     * Ignores context, device type and secret, unlike Umeng.
     */
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        UMConfigure.appKey = appKey;
        UMConfigure.channel = channel;
    }
}
