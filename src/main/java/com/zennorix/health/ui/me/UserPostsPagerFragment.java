/*
 * Builds a two-tab pager of the user's forum activity. The "publish" tab hosts UserPostsFragment
 * and the "comment" tab hosts UserReplayPostsFragment, each receiving its catalog in arguments. An
 * optional "position" argument chooses the opening tab.
 */
package com.zennorix.health.ui.me;

import android.os.Bundle;
import android.view.View;

import com.belledex.toutiao.R;
import com.zennorix.health.base.BaseViewPagerFragment;
import com.zennorix.health.base.viewpage.ViewPageFragmentAdapter;

public class UserPostsPagerFragment extends BaseViewPagerFragment {
    public static UserPostsPagerFragment newInstance() {
        return new UserPostsPagerFragment();
    }

    @Override
    protected void setupPages(ViewPageFragmentAdapter adapter) {
        // Labels are read from the bbsmy array by index, so it needs at least two entries.
        String[] bbsmy = getResources().getStringArray(R.array.bbsmy);
        adapter.addTab(bbsmy[0], "publish",
                UserPostsFragment.class, createCatalogArgs("publish"));
        adapter.addTab(bbsmy[1], "comment",
                UserReplayPostsFragment.class, createCatalogArgs("comment"));

        Bundle args = getArguments();
        // 是否跳转到指定的页面
        if (null != args && args.containsKey("position")) {
            // 0 opens the publish tab and 1 the comment tab, in the order of the addTab calls.
            int position = getArguments().getInt("position");
            viewPager.setCurrentItem(position, true);
        }

    }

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
