package com.qmuiteam.qmui.widget.tab;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** Stand-in for QMUI's tab builder. k, c and h take their value and change nothing. */
public class c {
    Drawable normalIcon, selectedIcon;
    String text;
    int normalColor, selectedColor, normalSize, selectedSize;

    public void f(Drawable icon) {
        normalIcon = icon;
    }

    public void g(Drawable icon) {
        selectedIcon = icon;
    }

    public void i(String text) {
        this.text = text;
    }

    public void b(int normalColor, int selectedColor) {
        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
    }

    public void j(int normalSize, int selectedSize) {
        this.normalSize = normalSize;
        this.selectedSize = selectedSize;
    }

    public void k(boolean value) {
    }

    public void c(boolean value) {
    }

    public void h(float value) {
    }

    public a a(Context context) {
        return new a(this);
    }
}
