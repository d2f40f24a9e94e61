/*
 * Puts an activity's content inside a frame that lets the user drag from a screen edge to slide
 * the content sideways and close the activity. onInterceptTouchEvent decides on ACTION_DOWN
 * whether the touch began in an edge strip, and if so takes over the moves that follow.
 * onTouchEvent then shifts the content, and on release either finishes the activity or snaps the
 * content back. downX and trackingEdge carry the gesture between the two handlers.
 */
package com.zennorix.health.base.swipe.mid;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 侧滑返回：从所跟踪的边缘向内拖动超过一半宽度时结束所在的 Activity
 */
public class SwipeBackLayout extends FrameLayout {

    /**
     * The flags combine with bitwise OR, so the value 3 tracks both edges.
     */
    public static final int EDGE_LEFT = 1;
    public static final int EDGE_RIGHT = 2;

    private int edgeFlags = EDGE_LEFT;
    private boolean enabled = true;
    private int edgeSize;
    private float downX = -1;
    private int trackingEdge;
    private Activity activity;

    public SwipeBackLayout(Context context) {
        super(context);
        // The edge strip is 20dp wide. At density 3 that is 60 pixels.
        edgeSize = (int) (20 * context.getResources().getDisplayMetrics().density);
    }

    public void setEdgeTrackingEnabled(int edgeFlags) {
        this.edgeFlags = edgeFlags;
    }

    public void setEnableGesture(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnableGesture() {
        return enabled;
    }

    /** 把 Activity 的内容放进本布局 */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        // The decor view is cast to FrameLayout. Its first child is moved inside this layout, so
        // the content view must already be set when this runs.
        FrameLayout decor = (FrameLayout) activity.getWindow().getDecorView();
        View content = decor.getChildAt(0);
        decor.removeView(content);
        addView(content);
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enabled || activity == null) {
            return super.onInterceptTouchEvent(ev);
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            trackingEdge = 0;
            // The left edge is checked first, so it wins when both strips overlap. With width 1080
            // and a strip of 60, x ≤ 60 starts a left-edge drag and x ≥ 1020 starts a right-edge
            // drag.
            if ((edgeFlags & EDGE_LEFT) != 0 && ev.getX() <= edgeSize) {
                trackingEdge = EDGE_LEFT;
            } else if ((edgeFlags & EDGE_RIGHT) != 0 && ev.getX() >= getWidth() - edgeSize) {
                trackingEdge = EDGE_RIGHT;
            }
            // A downX of -1 means no gesture is active, and onTouchEvent then hands events to the
            // superclass.
            downX = trackingEdge != 0 ? ev.getX() : -1;
        }
        // ACTION_DOWN itself is never taken, so child views still receive it. Only the moves after
        // an edge touch are taken.
        return trackingEdge != 0 && ev.getAction() == MotionEvent.ACTION_MOVE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!enabled || activity == null || downX < 0) {
            return super.onTouchEvent(ev);
        }
        float dx = ev.getX() - downX;
        // Flipping the sign for the right edge means a positive dx always means dragging inward.
        if (trackingEdge == EDGE_RIGHT) {
            dx = -dx;
        }
        View content = getChildAt(0);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (content != null) {
                    // Math.max(0, …) stops the content from moving outward past its resting place.
                    content.setTranslationX(trackingEdge == EDGE_RIGHT ? -Math.max(0, dx) : Math.max(0, dx));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                downX = -1;
                // With width 1080 the limit is 540, so lifting the finger after dragging 600
                // pixels finishes the activity. ACTION_CANCEL never finishes; it only resets the
                // content.
                if (dx > getWidth() / 2f && ev.getAction() == MotionEvent.ACTION_UP) {
                    activity.finish();
                } else if (content != null) {
                    content.setTranslationX(0);
                }
                return true;
        }
        return true;
    }
}
