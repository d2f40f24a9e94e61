/*
 * Hosts three UserFavsFragment tabs, one for each catalog: news, video and discovery. Each tab
 * receives its catalog in a Bundle under BUNDLE_KEY_CATALOG. Tab titles come from
 * R.array.userFavs, so that array needs at least three entries. An optional "position" argument
 * picks the starting tab.
 */
package com.zennorix.health.ui.me;

import android.os.Bundle;
import android.view.View;

import com.belledex.toutiao.R;
import com.zennorix.health.base.BaseViewPagerFragment;
import com.zennorix.health.base.viewpage.ViewPageFragmentAdapter;

public class UserFavsPagerFragment extends BaseViewPagerFragment {

    public static UserFavsPagerFragment newInstance() {
        return new UserFavsPagerFragment();
    }

    @Override
    protected void setupPages(ViewPageFragmentAdapter adapter) {
        String[] categories = getResources().getStringArray(R.array.userFavs);
        adapter.addTab(categories[0], "化工资讯", UserFavsFragment.class, buildCatalogArgs("news"));
        adapter.addTab(categories[1], "化工视频", UserFavsFragment.class, buildCatalogArgs("video"));
        adapter.addTab(categories[2], "化工百科", UserFavsFragment.class, buildCatalogArgs("discovery"));
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("position")) {
            int check = getArguments().getInt("position");
            // Runs after the three tabs are added, so the index can exist. smoothScroll true
            // animates the switch.
            viewPager.setCurrentItem(check, true);
        }
    }

    /**
     * 设置每个二级分类的参数
     */
    private Bundle buildCatalogArgs(String catalog) {
        Bundle params = new Bundle();
        params.putString("BUNDLE_KEY_CATALOG", catalog);
        return params;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void initViews(View view) {
    }

    @Override
    public void initData() {
    }
}
