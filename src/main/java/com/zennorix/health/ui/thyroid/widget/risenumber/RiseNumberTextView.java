/*
 * A text view that counts up to a target number by animating from a computed start value, drawing
 * each frame as plain integer text or through a DecimalFormat. Callers set the target with
 * setIntValue or setFloatValue, which also choose the animation type and the start point. They may
 * then set a duration and an end callback before calling start. The update listener returns the
 * view to idle and fires the end callback on the final frame. The float path needs a format, set
 * by inflation, useOneDecimal or useNoDecimal, before it runs.
 */
package com.zennorix.health.ui.thyroid.widget.risenumber;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.text.DecimalFormat;

public class RiseNumberTextView extends AppCompatTextView implements RiseNumberView {
    /**
     * 整型.
     */
    public static final int TYPE_INT = 0X0001;
    /**
     * 浮点型.
     */
    public static final int TYPE_FLOAT = 0X0002;

    private static final int STATE_IDLE = 0x00;
    private static final int STATE_RUNNING = 0x01;
    /**
     * Upper bounds for 1 to 10 decimal digits; the last entry is Integer.MAX_VALUE, so the scan in
     * digitCount stops for every int.
     */
    static final int[] THRESHOLDS = {9, 99, 999, 9999, 99999, 999999, 9999999, 99999999, 999999999, Integer.MAX_VALUE};
    /**
     * Set to running by start and back to idle by the update listener once the animated fraction
     * reaches 1; start is ignored in between.
     */
    private int animState = STATE_IDLE;

    private long duration = 1000;
    /**
     * endValue is the target; startValue is derived from it by the setters.
     */
    private float startValue, endValue;
    private DecimalFormat format;
    private OnEndListener onEndListener = null;
    /**
     * Chooses which asset font loadFont applies; it is read only when loadFont runs.
     */
    private boolean index;
    public interface OnEndListener {
        void onEnd();
    }

    private int valueType = TYPE_FLOAT;

    public RiseNumberTextView(Context context) {
        this(context, null);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public RiseNumberTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadFont();
    }

    public boolean getIndex() {
        return index;
    }

    public void setIndex(boolean index) {
        this.index = index;
    }

    /**
     * Called from the constructor while index still holds its default false, so the second asset
     * is applied at construction; calling it again after setIndex(true) applies the first.
     */
    public void loadFont() {
        if (index){
            Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/CenturyGothic.TTF");
            setTypeface(typeface);
        }else {
            Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/DIN_Condensed_Bold.ttf");
            setTypeface(typeface);
        }
    }

    public boolean isAnimating() {
        return animState == STATE_RUNNING;
    }

    private void startFloatAnimation() {
        ValueAnimator animator = ValueAnimator.ofFloat(startValue, endValue);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                // The animated Float is turned into text and parsed back before formatting, so
                // with "##0.0" a frame value of 12.34 shows as 12.3.
                RiseNumberTextView.this.setText(format.format(Float.parseFloat(animation.getAnimatedValue().toString())));
                // On the final frame the idle reset and the end callback run after the last value
                // has been shown.
                if (animator.getAnimatedFraction() >= 1) {
                    animState = STATE_IDLE;
                    if (onEndListener != null) {
                        onEndListener.onEnd();
                    }
                }
            }
        });
        animator.start();
    }

    private void startIntAnimation() {
        // Both bounds are truncated to int, so a stored start of 250.5 begins at 250.
        ValueAnimator animator = ValueAnimator.ofInt((int) startValue, (int) endValue);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                RiseNumberTextView.this.setText(animation.getAnimatedValue().toString());
                if (animator.getAnimatedFraction() >= 1) {
                    animState = STATE_IDLE;
                    if (onEndListener != null) {
                        onEndListener.onEnd();
                    }
                }
            }
        });
        animator.start();
    }

    /**
     * Counts decimal digits by scanning the thresholds: 12345 passes 9, 99, 999 and 9999 but not
     * 99999, so i ends at 4 and the result is 5; zero and negative numbers return 1.
     */
    static int digitCount(int number) {
        int i = 0;
        while (number > THRESHOLDS[i]) {
            ++i;
        }
        return i + 1;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Inflated views start with one decimal place; views built in code have no format until
        // useOneDecimal or useNoDecimal is called.
        this.format = new DecimalFormat("##0.0");
    }
    public void useOneDecimal() {
        this.format = new DecimalFormat("##0.0");
    }
    public void useNoDecimal() {
        this.format = new DecimalFormat("##0");
    }
    @Override
    public void start() {
        if (!isAnimating()) {
            animState = STATE_RUNNING;
            if (valueType == TYPE_INT) {
                startIntAnimation();
            } else {
                startFloatAnimation();
            }
        }
    }

    @Override
    public RiseNumberTextView setFloatValue(float value) {
        endValue = value;
        valueType = TYPE_FLOAT;
        // Targets above 1000 start one fixed power of ten below the end, so 12345 (5 digits)
        // starts at 12345 - 10^3 = 11345. Targets up to 1000 start at half, so 500.5 starts at
        // 250.25. Values beyond the int range are clamped by the cast and count as 10 digits.
        if (value > 1000) {
            startValue = value - (float) Math.pow(10, digitCount((int) value) - 2);
        } else {
            startValue = value / 2;
        }
        // Returns this view so the setters can be chained before start.
        return RiseNumberTextView.this;
    }

    @Override
    public RiseNumberTextView setIntValue(int value) {
        endValue = value;
        valueType = TYPE_INT;
        if (value > 1000) {
            startValue = value - (float) Math.pow(10, digitCount(value) - 2);
        } else {
            // Integer division halves the target, so 501 starts at 250, and exactly 1000 starts at
            // 500.
            startValue = value / 2;
        }
        return RiseNumberTextView.this;
    }

    @Override
    public RiseNumberTextView setDuration(long duration) {
        this.duration = duration;
        return RiseNumberTextView.this;
    }


    @Override
    public void setOnEnd(OnEndListener callback) {
        this.onEndListener = callback;
    }

}
