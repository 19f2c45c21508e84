package com.luck.picture.lib.h1;

import com.luck.picture.lib.e1.a;

import java.util.List;

/** Stand-in for the picker's result listener. */
public interface j_2 {
    void a(List<a> result);

    void onCancel();
}
