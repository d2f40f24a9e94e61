/*
 * Wraps both ViewPager touch hooks in a try/catch. An event that throws IllegalArgumentException
 * is treated as neither intercepted nor consumed, and the next event is handled normally.
 */
package com.norvivel.core.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 图片预览用的ViewPager。页内是可缩放的图片, 多指缩放时ViewPager在拦截触摸时可能抛出
 * IllegalArgumentException(pointerIndex out of range), 这里吞掉该异常并不拦截。
 */
public class HackyViewPager extends ViewPager {

	public HackyViewPager(Context context) {
		super(context);
	}

	public HackyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		try {
			return super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		try {
			return super.onTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			return false;
		}
	}
}
