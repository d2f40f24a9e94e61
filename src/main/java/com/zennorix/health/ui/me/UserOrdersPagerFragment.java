/*
 * Builds the order pager with five tabs of UserOrdersFragment, for the catalogs submit, confirm,
 * make, completed, and an empty catalog meaning all orders. It uses a shop layout whose back
 * button finishes the activity. The tab to open comes from the "position" argument, and one
 * neighbouring page on each side is kept alive.
 */
package com.zennorix.health.ui.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belledex.toutiao.R;
import com.zennorix.health.base.BaseViewPagerFragment;
import com.zennorix.health.base.viewpage.ViewPageFragmentAdapter;
import com.zennorix.health.utils.AvatarUtils;

public class UserOrdersPagerFragment extends BaseViewPagerFragment {
    public static UserOrdersPagerFragment newInstance() {
        return new UserOrdersPagerFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.shop_viewpage_fragment, null);
        // The fragment is its own click listener, and onClick matches on iv_back.
        view.findViewById(R.id.iv_back).setOnClickListener(this);
        return view;
    }

    @Override
    protected void setupPages(ViewPageFragmentAdapter adapter) {
        AvatarUtils.preloadAvatar(getActivity());
        // Labels are read by index from the userOrders array, so it needs at least five entries.
        String[] orders = getResources().getStringArray(R.array.userOrders);
        adapter.addTab(orders[0], "order_submit",
                UserOrdersFragment.class, createCatalogArgs("submit"));
        adapter.addTab(orders[1], "order_confirm",
                UserOrdersFragment.class, createCatalogArgs("confirm"));
        adapter.addTab(orders[2], "order_make",
                UserOrdersFragment.class, createCatalogArgs("make"));
        adapter.addTab(orders[3], "order_completed",
                UserOrdersFragment.class, createCatalogArgs("completed"));
        // The empty catalog backs the "order_all" tab and is passed to HealthApi.getOrders as is.
        adapter.addTab(orders[4], "order_all",
                UserOrdersFragment.class, createCatalogArgs(""));

        // There is no containsKey check here: getArguments() must not be null, and a missing
        // "position" reads as 0, the first tab.
        int position = getArguments().getInt("position");
        viewPager.setCurrentItem(position, true);
        // Keeps one page on each side of the current tab in memory.
        viewPager.setOffscreenPageLimit(1);
    }

    private Bundle createCatalogArgs(String scope) {
        Bundle args = new Bundle();
        args.putString("BUNDLE_KEY_CATALOG",
                scope);
        return args;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onViewReady(View v) {
    }

    @Override
    public void onPageRefresh() {
    }

}
