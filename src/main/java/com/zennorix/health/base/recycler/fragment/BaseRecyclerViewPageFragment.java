/*
 * Paged list fragment whose responses are parsed straight into Page through createTypeReference,
 * because getResultClass returns Result and the base handler then skips toPage. Before the view is
 * built, it looks up a ConfigCache keyed by this subclass's fully qualified class name, and
 * updatePageState writes object ids into it and refreshes the matching adapter item.
 */
package com.zennorix.health.base.recycler.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zennorix.health.base.recycler.adapter.BaseRecyclerAdapter;
import com.zennorix.health.base.recycler.widget.RecyclerRefreshLayout;
import com.norvivel.core.BaseAppContext;
import com.norvivel.core.bean.Page;
import com.norvivel.core.bean.Result;

public abstract class BaseRecyclerViewPageFragment<T> extends BaseRecyclerViewFragment<T, Result> implements BaseRecyclerAdapter.ItemClickListener, RecyclerRefreshLayout.RefreshListener {
    protected BaseAppContext.ConfigCache pageContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Looked up before super.onCreateView so that the setup hooks run inside it can already
        // use pageContext.
        pageContext = BaseAppContext.getConfigCache(this.getClass().getName());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected Class getResultClass() {
        return Result.class;
    }

    @Override
    protected Page<T> toPage(Result bean) {
        return null;
    }

    /**
     * 记录对象id并刷新对应条目
     */
    protected void updatePageState(Long objectId, int newState) {
        // Unboxing a null objectId throws NullPointerException, and pageContext is set only once
        // onCreateView has run.
        pageContext.writeLong(objectId.longValue());
        adapter.updateItem(newState);
    }
}
