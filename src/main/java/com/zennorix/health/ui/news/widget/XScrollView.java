/*
 * A ScrollView that reports each scroll change, a scroll state (touch scroll, fling or idle) and
 * whether the bottom is reached to a ScrollListener. onTouchEvent sets touchScrolling once a drag
 * passes the touch slop and clears it on up or cancel. onScrollChanged reads that flag to label
 * each vertical change as touch scroll or fling. For non-touch changes it records the offset and
 * reposts scrollCheckTask 20 ms later, which reports idle if the offset has not moved since.
 */
package com.zennorix.health.ui.news.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

import com.norvivel.core.widget.NoScrollListView;

public class XScrollView extends ScrollView {

    private ScrollListener primaryListener;

    /**
     * Optional second listener, notified after primaryListener with the same arguments.
     */
    private ScrollListener secondaryListener;

    /**
     * Drag distance in pixels beyond which a move counts as touch scrolling. It is read from
     * ViewConfiguration in the two-argument constructor.
     */
    private int touchSlop;

    /**
     * Y of the last ACTION_DOWN. Drag distance is measured from this point, not from the previous
     * move.
     */
    private float lastTouchY;

    private boolean touchScrolling = false;

    /**
     * Offset at the last non-touch change, which scrollCheckTask compares against.
     */
    private int lastScrollY = 0;

    // Reports the idle state once a non-touch scroll has stopped moving
    private Runnable scrollCheckTask = new Runnable() {
        @Override
        public void run() {
            // Equal offsets after the delay mean no further change arrived. Each new change also
            // removes and reposts the task, so a moving fling keeps pushing the idle check back.
            if (lastScrollY == getScrollY()) {
                if (!touchScrolling) {
                    XScrollView.this.primaryListener.onScrollStateChanged(
                            XScrollView.this,
                            ScrollListener.STATE_IDLE, isAtBottom());

                    if (secondaryListener != null) {
                        secondaryListener.onScrollStateChanged(XScrollView.this,
                                ScrollListener.STATE_IDLE, isAtBottom());
                    }
                }
            }
        }
    };

    public XScrollView(Context context) {
        super(context, null);
    }

    public XScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // For example, with a slop of 16, a down at 100 and a move to 120: the distance 20
                // > 16 sets the flag, and it stays set until up or cancel.
                if (Math.abs(ev.getY() - lastTouchY) > touchSlop) {
                    touchScrolling = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchScrolling = false;
                break;
        }
        // The event always goes on to ScrollView, so normal scrolling is unaffected; the flag is
        // only tracked alongside.
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (primaryListener != null) {
            // onScrollChanged may be called in a touch event or not, this is
            // why
            // we have two cases
            if (touchScrolling) {
                // An unchanged t (a horizontal-only change) reports no state, but it still reaches
                // onScrolled below.
                if (t != oldt) {
                    this.primaryListener.onScrollStateChanged(XScrollView.this,
                            ScrollListener.STATE_TOUCH_SCROLL, isAtBottom());
                    if (secondaryListener != null) {
                        secondaryListener.onScrollStateChanged(XScrollView.this,
                                ScrollListener.STATE_TOUCH_SCROLL, isAtBottom());
                    }
                }

            } else {
                if (t != oldt) {
                    this.primaryListener.onScrollStateChanged(XScrollView.this,
                            ScrollListener.STATE_FLING, isAtBottom());
                    if (secondaryListener != null) {
                        secondaryListener.onScrollStateChanged(XScrollView.this,
                                ScrollListener.STATE_FLING, isAtBottom());
                    }
                    lastScrollY = t;
                    // Removing before posting keeps at most one pending idle check.
                    removeCallbacks(scrollCheckTask);
                    postDelayed(scrollCheckTask, 20);
                }
            }
            // onScrolled is reported on every change, whatever the state.
            primaryListener.onScrolled(l, t, oldl, oldt);
            if (secondaryListener != null) {
                secondaryListener.onScrolled(l, t, oldl, oldt);
            }
        }
    }

    private boolean isAtBottom() {
        // For example, scrollY 900 plus height 600 reaches a range of 1500, so this returns true.
        return getScrollY() + getHeight() >= computeVerticalScrollRange();
    }

    public interface ScrollListener {
        public static final int STATE_IDLE = 0;
        public static final int STATE_TOUCH_SCROLL = 1;
        public static final int STATE_FLING = 2;

        public void onScrolled(int l, int t, int oldl, int oldt);

        public void onScrollStateChanged(ScrollView view, int scrollState,
                                         boolean bottomed);
    }

    /**
     * 仅绑定监听器，listView 不被使用
     *
     * @param scrollListener
     * @param listView
     */
    public void bindListener(ScrollListener scrollListener,
                             NoScrollListView listView) {
        primaryListener = scrollListener;
    }

    public void setOnScrollListener(ScrollListener scrollListener) {
        // Same effect as bindListener: it replaces the primary listener.
        primaryListener = scrollListener;
    }

}
