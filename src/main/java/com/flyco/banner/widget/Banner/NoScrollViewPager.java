/*
 * A ViewPager whose swiping can be switched off at runtime with setNoScroll. While switched off,
 * both touch handlers decline events, so the pager neither intercepts nor drags and child views
 * still receive touches. Page changes made in code through setCurrentItem keep working either way.
 */
package com.flyco.banner.widget.Banner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可通过 setNoScroll 禁止滑动的 ViewPager
 *
 */

public class NoScrollViewPager extends ViewPager {
    /**
     * Both constructors set this to false, so the pager swipes normally until setNoScroll(true) is
     * called.
     */
    private boolean scrollDisabled;

    public NoScrollViewPager(Context context) {
        super(context);
        scrollDisabled = false;
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        scrollDisabled = false;
    }

    public void setNoScroll(boolean scrollDisabled) {
        this.scrollDisabled = scrollDisabled;
    }

    @Override
    public void scrollTo(int x, int y) {

        super.scrollTo(x, y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();

        switch (action) {
            default: {
                // Every action goes through this default branch. Returning false without calling
                // super leaves the event unconsumed, so no drag starts.
                if (scrollDisabled)
                    return false;
                else
                    return super.onTouchEvent(ev);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Declining interception lets children keep the whole gesture instead of the pager taking
        // over horizontal moves.
        if (scrollDisabled)
            return false;
        else
            return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }


    // 切换页面时不使用平滑滚动
    @Override
    public void setCurrentItem(int item) {
        // The two-argument overload still permits a smooth scroll when it is passed true.
        super.setCurrentItem(item, false);
    }
}
