/*
 * Activity base class that adds edge-swipe-to-close. It creates a SwipeBackLayout in onCreate and
 * attaches it in onPostCreate, once the subclass has set its content.
 */
package com.zennorix.health.base.swipe.mid.app;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.zennorix.health.base.swipe.mid.SwipeBackLayout;

/**
 * 支持侧滑返回的 Activity，setSwipeBackEnabled 开关手势
 */
public class SwipeBackActivity extends AppCompatActivity {

    private SwipeBackLayout swipeBackLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls to setSwipeBackEnabled or getSwipeBackLayout need this field, so they must come
        // after super.onCreate.
        swipeBackLayout = new SwipeBackLayout(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // onPostCreate runs after the subclass's onCreate, so the content view is in place to be
        // moved. Turning the gesture off in onCreate prevents attaching altogether. Turning it off
        // later only stops the gesture.
        if (swipeBackLayout.isEnableGesture()) {
            swipeBackLayout.attachToActivity(this);
        }
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }

    public void setSwipeBackEnabled(boolean enable) {
        swipeBackLayout.setEnableGesture(enable);
    }
}
