package com.luck.picture.lib.b1;

/** Stand-in for the picker's media kinds. */
public final class a {
    public static int q() {
        return 1;
    }
}
