/*
 * Contract for a counting number view: set a target with setFloatValue or setIntValue, optionally
 * a duration and an end callback, then call start.
 */
package com.zennorix.health.ui.thyroid.widget.risenumber;

public interface RiseNumberView {

    void start();

    /**
     * 设置目标值
     */
    RiseNumberTextView setFloatValue(float number);

    /**
     * 设置目标值
     */
    RiseNumberTextView setIntValue(int number);

    /**
     * 设置动画持续时间
     */
    RiseNumberTextView setDuration(long duration);

    void setOnEnd(RiseNumberTextView. OnEndListener callback);
}
