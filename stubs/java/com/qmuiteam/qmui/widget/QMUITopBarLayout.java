package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** Stand-in for QMUI's top bar: a back button on the left, a centred title, text buttons on the right. */
public class QMUITopBarLayout extends RelativeLayout {
    public QMUITopBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Button n() {
        return add(new Button(getContext()), "返回", View.generateViewId(), ALIGN_PARENT_LEFT);
    }

    public TextView r(String title) {
        return add(new TextView(getContext()), title, View.generateViewId(), CENTER_IN_PARENT);
    }

    public Button p(String text, int id) {
        return add(new Button(getContext()), text, id, ALIGN_PARENT_RIGHT);
    }

    private <T extends TextView> T add(T view, String text, int id, int rule) {
        view.setText(text);
        view.setId(id);
        view.setTextColor(Color.WHITE);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(rule);
        params.addRule(CENTER_VERTICAL);
        addView(view, params);
        return view;
    }
}
