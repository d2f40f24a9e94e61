/*
 * ViewPager that does not intercept a touch whose screen position falls inside a shown view with
 * id childId in any attached page, so that view receives the whole gesture. A childId of 0 turns
 * the check off.
 */
package com.norvivel.core.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 页面里含有可横向滚动子控件的ViewPager。setChildId指定该子控件的id, 按在这个子控件上的
 * 横向滑动交给子控件滚动, 不再翻页; 其余位置照常翻页。
 */
public class HorizontalScrollViewPager extends ViewPager {

	private int childId;
	private final Rect childRect = new Rect();

	public HorizontalScrollViewPager(Context context) {
		super(context);
	}

	public HorizontalScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setChildId(int childId) {
		this.childId = childId;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (childId != 0 && isOnChild(ev)) {
			return false;
		}
		return super.onInterceptTouchEvent(ev);
	}

	private boolean isOnChild(MotionEvent ev) {
		// Raw screen coordinates are compared with getLocationOnScreen, so the offsets of the
		// pager and its pages need no conversion.
		int rawX = (int) ev.getRawX();
		int rawY = (int) ev.getRawY();
		for (int i = 0; i < getChildCount(); i++) {
			View page = getChildAt(i);
			View child = page.findViewById(childId);
			// A page without such a view, or with the view hidden, is skipped.
			if (child == null || !child.isShown()) {
				continue;
			}
			int[] location = new int[2];
			child.getLocationOnScreen(location);
			childRect.set(location[0], location[1], location[0] + child.getWidth(), location[1] + child.getHeight());
			if (childRect.contains(rawX, rawY)) {
				return true;
			}
		}
		return false;
	}
}
