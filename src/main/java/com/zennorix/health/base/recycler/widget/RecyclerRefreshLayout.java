/*
 * Adds pull-to-refresh and load-more-at-bottom on top of SwipeRefreshLayout. It listens to its own
 * refresh gesture and to scrolling of the first RecyclerView child it finds after layout. A single
 * loading flag blocks a refresh and a load-more from running at the same time. onComplete must be
 * called after either one finishes before the next can start.
 */
package com.zennorix.health.base.recycler.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * 下拉刷新，并在内部 RecyclerView 滚到底时加载更多
 */
public class RecyclerRefreshLayout extends SwipeRefreshLayout implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Every method has a default, so callers implement only what they need.
     */
    public interface RefreshListener {
        /** 下拉刷新 */
        default void onRefreshing() {
            // By default a pull-to-refresh is forwarded to refreshData, so implementing either
            // method is enough.
            refreshData();
        }

        default void refreshData() {
        }

        /** 加载更多 */
        default void onLoadMore() {
        }
    }

    private RefreshListener listener;
    private RecyclerView recyclerView;
    private boolean canLoadMore = true;
    /**
     * Shared by refresh and load-more. It is set when either one starts and cleared only by
     * onComplete.
     */
    private boolean loading;

    public RecyclerRefreshLayout(Context context) {
        this(context, null);
    }

    public RecyclerRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registering itself means every pull gesture passes through the guard in onRefresh.
        setOnRefreshListener(this);
    }

    public void setSuperRefreshLayoutListener(RefreshListener listener) {
        this.listener = listener;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    @Override
    public void onRefresh() {
        // A refresh starts only if no refresh or load is already running. While one is running,
        // the new spinner is simply hidden again.
        if (listener != null && !loading) {
            loading = true;
            listener.onRefreshing();
        } else if (loading) {
            setRefreshing(false);
        }
    }

    /** 刷新或加载结束 */
    public void onComplete() {
        // Must be called when a refresh or load-more ends. Otherwise loading stays true and both
        // are blocked.
        loading = false;
        setRefreshing(false);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The search runs until a RecyclerView direct child is found. Only the first one is used,
        // and the scroll listener is added to it once.
        if (recyclerView == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child instanceof RecyclerView) {
                    recyclerView = (RecyclerView) child;
                    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(RecyclerView view, int dx, int dy) {
                            // dy > 0 means scrolling down. canScrollVertically(1) is false when
                            // the list cannot move further down, meaning it has reached the
                            // bottom.
                            if (dy > 0 && canLoadMore && !loading && listener != null
                                    && !view.canScrollVertically(1)) {
                                loading = true;
                                listener.onLoadMore();
                            }
                        }
                    });
                    break;
                }
            }
        }
    }
}
