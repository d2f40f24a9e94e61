/*
 * Base fragment for screens that show one Result-typed value with a swipe-to-refresh spinner and
 * an empty-state layout. The view is inflated from getLayoutId, bound with ButterKnife and then
 * passed to initView. showLoading and hideLoading switch the spinner and mState, and
 * updateEmptyView shows the empty layout unless result is present and OK.
 */
package com.zennorix.health.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belledex.toutiao.R;
import com.zennorix.health.AppConstants;
import com.zennorix.health.service.interf.ViewClickListener;
import com.zennorix.health.widget.EmptyLayout;
import com.norvivel.core.bean.Result;

/**
 * 带有缓存刷新的fragment基类
 */
public class BaseRefreshFragment<T extends Result> extends BaseFragment implements View.OnClickListener,
        ViewClickListener {

    /**
     * Optional binding: layouts without the swipe container leave this null, which both loading
     * methods check.
     */
    @Nullable
    @BindView(R.id.swiperefreshlayout)
    protected SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.error_layout)
    protected EmptyLayout mEmptyLayout;

    protected T result;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInflater = inflater;
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding runs before initView so the bound fields are already set there.
        ButterKnife.bind(this, view);
        initView(view);
    }

    protected void showLoading() {
        mState = STATE_REFRESH;
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(true);
            // Pulling is disabled while refreshing, so another refresh cannot be started until
            // hideLoading enables it again.
            mSwipeRefreshLayout.setEnabled(false);
        }
    }

    protected void hideLoading() {
        mState = 3;
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
            mSwipeRefreshLayout.setEnabled(true);
        }
    }

    public boolean hasData() {
        // Data counts as present only when result is non-null and OK.
        return result != null && result.OK();
    }

    public String getEmptyHint() {
        return "暂无数据，请点击刷新";
    }

    protected void updateEmptyView() {
        if (mEmptyLayout != null) {
            // The hint is set before the visibility check, so it is also current when the layout
            // is hidden.
            mEmptyLayout.setNoDataContent(getEmptyHint());
            if (hasData()) {
                mEmptyLayout.setVisibility(View.GONE);
            } else {
                mEmptyLayout.setVisibility(View.VISIBLE);
                mEmptyLayout.setErrorType(EmptyLayout.NODATA);
                mEmptyLayout.setNoDataContent(getEmptyHint());
            }
        }
    }


    /**
     * 界面缓存时间,子类可覆盖
     */
    protected int getCacheType() {
        // The default cache lifetime is five minutes; subclasses return another constant to change
        // it.
        return AppConstants.FIVE_MINUTES;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
