package com.luck.picture.lib.e1;

/** Stand-in for a picked media item. */
public class a {
    private final String path;

    public a(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
