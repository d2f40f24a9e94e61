/*
 * Hosts the search results page: the activity inflates activity_search and places one
 * SearchResultViewPageFragment into its container, passing its launch arguments on to that
 * fragment.
 */
package com.zennorix.health.ui.search;

import android.os.Bundle;

import com.belledex.toutiao.R;
import com.zennorix.health.base.recycler.BaseActivity;
import com.zennorix.health.ui.search.viewpage.SearchResultViewPageFragment;

/**
 * 搜索详情页面
 */
public class SearchActivity extends BaseActivity {

    private SearchResultViewPageFragment resultFragment = new SearchResultViewPageFragment();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected boolean initArguments(Bundle args) {
        // Non-null arguments are set on the fragment so it sees the same extras the activity
        // received; null arguments leave the fragment without any.
        if (null != args) {
            resultFragment.setArguments(args);
        }
        return super.initArguments(args);
    }

    @Override
    protected void initViews() {
        super.initViews();
        addFragment(R.id.container, resultFragment);
    }


    @Override
    protected void initData() {
        super.initData();

    }

    /**
     * Back is ignored while the fragment reports lazy loading enabled, so the activity stays open
     * in that state.
     */
    @Override
    public void onBackPressed() {
        if (!resultFragment.isLazyLoadEnabled()) {
            super.onBackPressed();
        }
    }

}
