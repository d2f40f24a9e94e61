/*
 * Builds a pager of history lists with three tabs. Each tab hosts UserHistoryFragment and learns
 * which list to show from a catalog string in its arguments. An optional "position" argument picks
 * the tab that opens first.
 */
package com.zennorix.health.ui.me;

import android.os.Bundle;
import android.view.View;

import com.belledex.toutiao.R;
import com.zennorix.health.base.BaseViewPagerFragment;
import com.zennorix.health.base.viewpage.ViewPageFragmentAdapter;

public class UserHistoryPagerFragment extends BaseViewPagerFragment {
    public static UserHistoryPagerFragment newInstance() {
        return new UserHistoryPagerFragment();
    }

    @Override
    protected void setupPages(ViewPageFragmentAdapter adapter) {
        // Tab labels are read from the userHistory array by index, so the array must hold at least
        // four entries. The tag passed beside each label matches its catalog value.
        String[] userHistory = getResources().getStringArray(R.array.userHistory);
        adapter.addTab(userHistory[0], "news",
                UserHistoryFragment.class, createCatalogArgs("news"));
        adapter.addTab(userHistory[1], "video",
                UserHistoryFragment.class, createCatalogArgs("video"));
        adapter.addTab(userHistory[3], "discovery",
                UserHistoryFragment.class, createCatalogArgs("discovery"));
        Bundle args = getArguments();
        // 是否跳转到指定的页面
        if (null != args && args.containsKey("position")) {
            // "position" is a zero-based index in the order the tabs are added, so 2 opens the
            // third tab; passing true animates the move.
            int position = getArguments().getInt("position");
            viewPager.setCurrentItem(position, true);
        }

    }

    /**
     * Each tab gets its own new Bundle holding only BUNDLE_KEY_CATALOG.
     */
    private Bundle createCatalogArgs(String catalog) {
        Bundle args = new Bundle();
        args.putString("BUNDLE_KEY_CATALOG",
                catalog);
        return args;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onViewReady(View v) {
    }

    @Override
    public void onPageRefresh() {
    }

}
