/*
 * Generic paged list screen: afterViewCreated finds the recycler, refresh layout and empty layout,
 * and initData wires the adapter, listeners and one shared HTTP handler, then shows cached data or
 * starts a refresh. Subclasses send requests in requestData with httpHandler; onSuccess parses
 * either a Page directly, when getResultClass is Result, or a custom E that toPage converts, then
 * runs onPageLoaded, handlePage and onPageLoadedAfter. loadState and refreshing decide whether
 * handlePage replaces or appends items. onFinish calls onRequestFinish, which by default calls
 * finishLoading to reset both.
 */
package com.zennorix.health.base.recycler.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.belledex.toutiao.R;
import com.zennorix.health.AppConstants;
import com.zennorix.health.base.recycler.adapter.BaseRecyclerAdapter;
import com.zennorix.health.base.recycler.widget.RecyclerRefreshLayout;
import com.zennorix.health.widget.EmptyLayout;
import com.loopj.android.http.TextHttpResponseHandler;
import com.norvivel.core.bean.Page;
import com.norvivel.core.bean.Result;
import com.norvivel.core.utils.CollectionUtils;
import com.norvivel.core.utils.NetworkUtils;
import com.norvivel.core.utils.StringUtils;
import com.norvivel.core.utils.ToastUtils;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

/**
 * @param <T> 数据
 * @param <E> 数据集合
 */
public abstract class BaseRecyclerViewFragment<T, E extends Result> extends BaseFragment implements View.OnClickListener, RecyclerRefreshLayout.RefreshListener, BaseRecyclerAdapter.ItemClickListener {
    private final String simpleName = this.getClass().getSimpleName();

    /**
     * 分页
     */
    protected Page<T> page;
    /**
     * The fully qualified class name, so each subclass gets its own cache key prefix in
     * buildCacheKey.
     */
    private String className = this.getClass().getName();//缓存的key
    protected TextHttpResponseHandler httpHandler;//网络请求回调
    protected int loadState = 0; // 0空闲，1缓存后自动刷新，2下拉刷新，3上拉加载更多

    protected RecyclerView recyclerView;
    protected RecyclerRefreshLayout refreshLayout;
    protected BaseRecyclerAdapter<T> adapter;
    protected EmptyLayout eLayout;
    /**
     * True from onRefreshing until finishLoading; while it is set, handlePage replaces the list
     * and onLoadMore keeps the footer hidden.
     */
    protected boolean refreshing;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_recycler_view;
    }

    @Override
    protected void afterViewCreated(View rootView) {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        refreshLayout = (RecyclerRefreshLayout) rootView.findViewById(R.id.refreshLayout);
        eLayout = (EmptyLayout) rootView.findViewById(R.id.error_layout);
    }

    @Override
    public void initData() {
        // A fresh page here is replaced below, either by the cached page or by a new empty page.
        page = new Page<T>();
        adapter = createAdapter();
        adapter.setState(BaseRecyclerAdapter.STATE_HIDE, false);
        recyclerView.setLayoutManager(createLayoutManager());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        eLayout.setOnLayoutClickListener(this);
        refreshLayout.setSuperRefreshLayoutListener(this);
        adapter.setState(BaseRecyclerAdapter.STATE_HIDE, false);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Hides the soft keyboard when the user starts dragging, only if the activity and
                // a focused view exist.
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState&&getActivity()!=null&&getActivity().getCurrentFocus()!=null) {
                    NetworkUtils.hideSoftKeyboard(getActivity().getCurrentFocus());
                }
            }
        });
        refreshLayout.setColorSchemeResources(R.color.swiperefresh_color1, R.color.swiperefresh_color2,
                R.color.swiperefresh_color3, R.color.swiperefresh_color4);
        httpHandler = new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                logDebug("HttpResponseHandler:onStart");
            }

            /**
             * 服务器响应失败处理
             */
            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  String responseString, Throwable throwable) {
                showErrorState();
                logDebug("HttpResponseHandler:onFailure responseString:" + responseString);
            }

            /**
             * 服务器响应成功处理
             */
            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  String responseString) {
                logDebug("HttpResponseHandler:onSuccess responseString:" + responseString);
                try {
                    // The class names are compared; a plain Result class means the body is parsed
                    // straight into Page<T> using createTypeReference, and any other class means
                    // it is parsed into E.
                    if(StringUtils.equals(getResultClass().getName(),Result.class.getName())){
                        Page<T> page = JSON.parseObject(responseString, createTypeReference());
                        // Success needs a page, an OK status and a non-null result list; otherwise
                        // the server's reason is toasted when the status is not OK, and the footer
                        // shows no more data.
                        if (page != null && page.OK() && page.getResult() != null) {
                            onPageLoaded(page, null);
                            handlePage(page);
                            onPageLoadedAfter(page, null);
                        } else {
                            if(page != null && !page.OK()){
                                ToastUtils.show(getActivity(),page.getReason());
                            }
                            adapter.setState(BaseRecyclerAdapter.STATE_NO_MORE, true);
                        }
                    }else{
                        E newsResult = (E) JSON.parseObject(responseString, getResultClass());
                        if (newsResult != null && newsResult.OK()) {
                            Page<T> page = toPage(newsResult);
                            // A null page from toPage shows a toast and loads nothing.
                            if (page == null) {
                                ToastUtils.show("请实现onRequestSuccess");
                            } else {
                                onPageLoaded(page, newsResult);
                                handlePage(page);
                                onPageLoadedAfter(page, newsResult);
                            }
                        } else {
                            if(newsResult != null && !newsResult.OK()){
                                ToastUtils.show(getActivity(), newsResult.getReason());
                            }
                            adapter.setState(BaseRecyclerAdapter.STATE_NO_MORE, true);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(statusCode, headers, responseString, e);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                onRequestFinish();
                logDebug("HttpResponseHandler:onFinish");
            }
        };
        // Cache path: show the loading state and hide the list until cached or fresh data is
        // available.
        if (isLoadFromCache()) {
            eLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
            refreshLayout.setVisibility(View.GONE);
            if (isCacheEnabled()) {
                // With caching disabled, page becomes null and the code falls through to a network
                // request.
                page = (Page<T>) appService.getAsObject(buildCacheKey());
            } else {
                page = null;
            }
            if (page != null && !CollectionUtils.isEmpty(page.getResult())) {
                adapter.addAll(page.getResult());
                eLayout.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                if (isAutoRefresh()) {
                    // Posted so the refresh runs after the view is laid out; loadState 1 with
                    // refreshing false makes handlePage replace the cached items using resetItems.
                    rootView.post(new Runnable() {
                        @Override
                        public void run() {
                            refreshLayout.setRefreshing(true);
                            loadState = 1;
                            requestData();
                        }
                    });
                } else if (!page.isHasNext()) {
                    adapter.setState(BaseRecyclerAdapter.STATE_NO_MORE, true);
                    refreshLayout.setCanLoadMore(false);
                }
            } else {
                // With no usable cache, an empty page is requested; loadState is 0 afterwards, so
                // handlePage takes the resetItems branch and clears eLayout with HIDE_LAYOUT.
                page = new Page<T>();
                page.setResult(new ArrayList<T>());
                requestData();
                loadState = 0;
            }
        } else {
            // Non-cache path: the list is shown at once and a pull-refresh is started once the
            // layout is posted.
            eLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            refreshLayout.setVisibility(View.VISIBLE);
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setRefreshing(true);
                    onRefreshing();
                }
            });
        }
    }


    @Override
    public void onClick(View v) {
        // super handles the back button; a click on the error layout retries with a full refresh.
        super.onClick(v);
        if (v.getId() == R.id.error_layout) {
            eLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
            onRefreshing();
        }
    }

    @Override
    public void onItemClick(View view, int position, long itemId) {
    }

    @Override
    public void onRefreshing() {
        refreshing = true;
        loadState = 2;
        adapter.setState(BaseRecyclerAdapter.STATE_HIDE, true);
        // The page number goes back to 0; handlePage later copies the server's page number into
        // page.
        page.setPageNo(0);
        recyclerView.smoothScrollToPosition(0);
        requestData();
    }

    @Override
    public void onLoadMore() {
        loadState = 3;
        // The footer stays hidden if a refresh is still running; otherwise it shows the loading
        // state.
        adapter.setState(refreshing ? BaseRecyclerAdapter.STATE_HIDE : BaseRecyclerAdapter.STATE_LOADING, true);
        requestData();
    }

    /**
     * 发起数据请求
     */
    protected void requestData() {

    }

    /**
     * 结束加载
     */
    protected void finishLoading() {
        refreshLayout.onComplete();
        loadState = 0;
        refreshing = false;
    }

    /**
     * 分页数据处理
     */
    protected void handlePage(Page<T> pageData) {
        // Paging fields are copied into the fragment's page before the merge mode is chosen.
        copyPageInfo(pageData);
        // refreshing wins over loadState 3: a load-more fired during a refresh still replaces the
        // whole list.
        if (refreshing) {
            page.setResult(pageData.getResult());
            adapter.clear();
            adapter.addAll(page.getResult());
            refreshLayout.setCanLoadMore(true);
        } else if (loadState == 3) {
            adapter.addAll(pageData.getResult());
        } else {
            // Reached for loadState 0 or 1, where the adapter's items are replaced without the
            // refresh bookkeeping.
            adapter.resetItems(pageData.getResult());
        }
        if (isCacheEnabled()) {
            int pageIndex = pageData.getPageNo();
            // Only a response the server marks as page 1 is cached, under buildCacheKey for
            // getCacheDuration, so the cache holds just the head of the list.
            if (pageIndex == 1) {
                appService.put(buildCacheKey(), pageData, getCacheDuration());
            }
        }
        // With no next page the footer shows no more data and load-more is turned off; the next
        // refresh turns it back on.
        if (!pageData.isHasNext()) {
            adapter.setState(BaseRecyclerAdapter.STATE_NO_MORE, true);
            refreshLayout.setCanLoadMore(false);
        }
        if (adapter.getItems().size() > 0) {
            // In the idle state the empty layout is hidden through its error type; in other states
            // only its visibility is set to GONE.
            if (loadState == 0) {
                eLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            } else {
                eLayout.setVisibility(View.GONE);
            }
            refreshLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            // An empty result shows NODATA when the fragment loads from cache and hides the empty
            // layout otherwise.
            int errorState = isLoadFromCache() ? EmptyLayout.NODATA
                    : EmptyLayout.HIDE_LAYOUT;
            eLayout.setErrorType(errorState);
        }
    }


    protected void setEmptyText(String text) {
        eLayout.setEmptyLayoutDoDataStr(text);
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    /**
     * 转成为Page对象
     *
     * @return page
     */
    protected abstract Page<T> toPage(E bean);

    /**
     * 创建Adapter
     */
    protected abstract BaseRecyclerAdapter<T> createAdapter();

    /**
     * 服务器响应成功后，累加数据前执行
     */
    protected void onPageLoaded(Page<T> pageData, E newsResult) {
    }

    /**
     * 服务器响应成功后，累加数据后执行
     */
    protected void onPageLoadedAfter(Page<T> pageData, E newsResult) {
    }

    /**
     * 数据请求结束后，执行
     */
    protected void onRequestFinish() {
        finishLoading();
    }

    /**
     * 服务器响应失败处理
     */
    protected void showErrorState() {
        // Errors change the UI only when the list is empty, so items already shown stay visible
        // after a failed refresh or load-more.
        if (adapter.getItems().size() == 0) {
            if (isLoadFromCache())
                eLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            adapter.setState(BaseRecyclerAdapter.STATE_LOAD_ERROR, true);
        }
    }

    /**
     * 请求解析

     * @return TypeReference 类型
     */
    protected abstract TypeReference<Page<T>> createTypeReference();

    /**
     * 创建缓存key
     */
    protected String buildCacheKey() {
        // Example: class com.a.NewsFragment with the default null suffix gives the key
        // "com.a.NewsFragment_null", because StringBuilder appends a null String as "null".
        return new StringBuilder(className).append("_")
                .append(getCacheKeySuffix()).toString();
    }

    protected String getCacheKeySuffix() {
        return null;
    }

    /**
     * 初始化时自动刷新
     */
    protected boolean isAutoRefresh() {
        return false;
    }

    /**
     * 是否将请求到的数据保存到缓存中
     */
    protected boolean isCacheEnabled() {
        return true;
    }

    /**
     * 缓存持续时间
     */
    protected int getCacheDuration() {
        return AppConstants.FIFTEEN_MINUTES;
    }


    /**
     * 初始化时是否从缓存中加载数据
     */
    protected boolean isLoadFromCache() {
        return true;
    }

    private void copyPageInfo(Page<T> sourcePage) {
        if (sourcePage != null) {
            // Only the paging fields are copied; the item list in page is left alone.
            page.setPageNo(sourcePage.getPageNo());
            page.setTotalCount(sourcePage.getTotalCount());
            page.setPageSize(sourcePage.getPageSize());
            page.setTopSize(sourcePage.getTopSize());
            page.setRefresh(sourcePage.getRefresh());
        }
    }

    /**
     * 返回服务器得到的结果
     */
    protected abstract Class getResultClass();

    protected void logDebug(String message) {
    }
}
