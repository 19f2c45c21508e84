package com.luck.picture.lib;

import android.app.Activity;

/** Stand-in for the picker's entry point. */
public final class l0 {
    private final Activity activity;

    private l0(Activity activity) {
        this.activity = activity;
    }

    public static l0 a(Activity activity) {
        return new l0(activity);
    }

    /** The picker for one kind of media; this stand-in shows images only. */
    public k0 d(int mimeType) {
        return new k0(activity);
    }
}
