/*
 * List fragment for single, non-paged responses: load-more is switched off once the views are
 * found and again after each load, and toPage wraps the parseItems output in one reused Page.
 * After handlePage has merged the items, onPageLoadedAfter passes them to onItemsLoaded and hides
 * the footer.
 */
package com.zennorix.health.base.recycler.fragment;

import android.view.View;

import com.alibaba.fastjson.TypeReference;
import com.zennorix.health.base.recycler.adapter.BaseRecyclerAdapter;
import com.zennorix.health.base.recycler.widget.RecyclerRefreshLayout;
import com.norvivel.core.bean.Page;
import com.norvivel.core.bean.Result;

import java.util.List;

/**
 * @param <T> 数据
 * @param <E> 数据集合
 */
public abstract class BaseRecyclerViewListFragment<T extends Result, E extends Result> extends BaseRecyclerViewFragment<T, E> implements BaseRecyclerAdapter.ItemClickListener, RecyclerRefreshLayout.RefreshListener {
    /**
     * toPage returns this same instance every time, overwriting its result list on each response.
     */
    private Page<T> pageData = new Page<>();//分页数据

    @Override
    protected void afterViewCreated(View rootView) {
        super.afterViewCreated(rootView);
        refreshLayout.setCanLoadMore(false);

    }

    /**
     * 转成为Page对象
     */
    @Override
    protected Page<T> toPage(E newsResult) {
        List<T> items = parseItems(newsResult);
        pageData.setResult(items);
        return pageData;
    }

    /**
     * 返回数据列表
     */
    protected abstract List<T> parseItems(E newsResult);

    @Override
    protected void onPageLoadedAfter(Page<T> pageData, E newsResult) {
        super.onPageLoadedAfter(pageData, newsResult);
        onItemsLoaded(pageData.getResult(), newsResult);
        refreshLayout.setCanLoadMore(false);
        adapter.setState(BaseRecyclerAdapter.STATE_HIDE, true);
    }

    /**
     * 返回已经封装成对象的数据列表
     */
    protected void onItemsLoaded(List<T> items, E newsResult) {

    }

    @Override
    protected TypeReference createTypeReference() {
        // Used by the base handler only on the path where getResultClass returns Result.
        return new TypeReference<Result>() {
        };
    }
}
