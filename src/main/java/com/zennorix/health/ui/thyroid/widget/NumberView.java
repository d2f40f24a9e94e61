/*
 * Shows a numeric reading; the three constructors all chain to the AppCompatTextView one with no
 * default style attribute, so it behaves as a plain AppCompatTextView.
 */
package com.zennorix.health.ui.thyroid.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 数值显示（首页心率/血压格中的读数）
 */
public class NumberView extends AppCompatTextView {

    public NumberView(Context context) {
        this(context, null);
    }

    public NumberView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
