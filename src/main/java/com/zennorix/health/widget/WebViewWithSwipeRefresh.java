package com.zennorix.health.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView inside a SwipeRefreshLayout: the pull-to-refresh gesture is allowed only while the page
 * is scrolled to its top, so scrolling the page up does not start a refresh.
 */
public class WebViewWithSwipeRefresh extends WebView {

    private SwipeRefreshLayout swipeRefreshLayout;

    public WebViewWithSwipeRefresh(Context context) {
        super(context);
    }

    public WebViewWithSwipeRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebViewWithSwipeRefresh(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(t == 0);
        }
    }
}
