package com.qmuiteam.qmui.widget.tab;

import android.graphics.drawable.Drawable;

/** Stand-in for QMUI's tab: what the builder c held when it built it. */
public class a {
    final Drawable normalIcon, selectedIcon;
    final String text;
    final int normalColor, selectedColor, normalSize, selectedSize;

    a(c builder) {
        normalIcon = builder.normalIcon;
        selectedIcon = builder.selectedIcon;
        text = builder.text;
        normalColor = builder.normalColor;
        selectedColor = builder.selectedColor;
        normalSize = builder.normalSize;
        selectedSize = builder.selectedSize;
    }
}
