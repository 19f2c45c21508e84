package com.luck.picture.lib;

import android.content.Context;
import android.widget.ImageView;

/** Stand-in for the picker's image engine, which draws each image of the picker. */
public interface ImageEngine {
    void loadImage(Context context, String path, ImageView imageView);
}
