/*
 * List fragment over plain Result pages that answers a scroll-to-top request by jumping to the
 * first item and starting a pull-to-refresh.
 */
package com.zennorix.health.base.recycler.fragment;

import com.zennorix.health.service.interf.ScrollToTopListener;
import com.norvivel.core.bean.Result;

/**
 * 具有下拉刷新和上加载更多功能的RecyclerView列表页面基类
 *
 * @param <T> 数据类
 */
public abstract class BaseGeneralRecyclerFragment<T> extends BaseRecyclerViewFragment<T,Result> implements ScrollToTopListener {
    @Override
    public void onScrollToTop() {
        // Does nothing before the view exists or while a refresh is already running.
        if (recyclerView != null && !refreshing) {
            recyclerView.scrollToPosition(0);
            refreshLayout.setRefreshing(true);
            onRefreshing();
        }
    }
}
