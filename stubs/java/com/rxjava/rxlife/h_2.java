package com.rxjava.rxlife;

import android.app.Activity;

/** Stand-in for the lifecycle scope: results reach an observer only while its activity is not destroyed. */
public final class h_2 {
    final Activity owner;

    private h_2(Activity owner) {
        this.owner = owner;
    }

    public static h_2 c(Activity owner) {
        return new h_2(owner);
    }
}
