/*
 * Shows a tab strip over a swipeable pager with one DownloaderFragment page per entry of the
 * downloader string array. onViewCreated binds the views, registers for a cache-refresh broadcast
 * and builds the pages once. Every matching broadcast rebuilds them through loadCatalogs.
 * setupPages owns the adapter and wires the tabs, the pager and the error layout together.
 * onDestroy removes the receiver that onViewCreated registered.
 */
package com.zennorix.health.ui.news.fragment.viewpager;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.belledex.toutiao.R;
import com.zennorix.health.base.BaseFragment;
import com.zennorix.health.ui.news.fragment.DownloaderFragment;
import com.zennorix.health.widget.EmptyLayout;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentStatePagerItemAdapter;

public class DownloaderViewPagerFragment extends BaseFragment {


    protected SmartTabLayout tabLayout;
    protected ViewPager viewPager;
    protected EmptyLayout errorLayout;
    protected FragmentStatePagerItemAdapter pagerAdapter;


    /**
     * Rebuilds every tab when the refresh action arrives; the action is compared before the
     * reload.
     */
    private final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.zennorix.health.action.VIDEO.CACHE.REFRESH")) {
                loadCatalogs(true);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.viewpage_downloader_fragment, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        Activity ac = getActivity();
        // The receiver is registered on the hosting activity, so onDestroy must unregister it
        // through the activity as well.
        ac.registerReceiver(refreshReceiver, new IntentFilter("com.zennorix.health.action.VIDEO.CACHE.REFRESH"));
        initViews(view);
        // Pages are built only after the view lookups, because setupPages dereferences viewPager,
        // tabLayout and errorLayout.
        loadCatalogs(false);
    }

    @Override
    public void initViews(View root) {
        tabLayout = (SmartTabLayout) root.findViewById(R.id.downloader_smartTab);
        viewPager = (ViewPager) root.findViewById(R.id.pager);
        errorLayout = (EmptyLayout) root.findViewById(R.id.error_layout);
    }

    public void loadCatalogs(boolean onCreate) {
        // Each string in the array becomes one tab. For example, an array of three entries gives
        // three pages, and the pager starts at position 0.
        String[] stringArray = getResources().getStringArray(R.array.downloader);
        setupPages(stringArray, 0, onCreate);
    }

    private void setupPages(String[] pages, int position, boolean onCreate) {

        FragmentPagerItems pageItems = FragmentPagerItems.with(getActivity()).create();

        for (String item : pages) {
            Bundle args = new Bundle();
            // The same string serves as the tab title and as the catalog value handed to the page.
            args.putString("BUNDLE_KEY_CATALOG", item);
            pageItems.add(FragmentPagerItem.of(item, DownloaderFragment.class, args));
        }

        // The child manager nests the page fragments inside this fragment. A new adapter is
        // created on every call, so a refresh replaces all pages and jumps back to the given
        // position.
        this.fragmentManager = getChildFragmentManager();
        pagerAdapter = new FragmentStatePagerItemAdapter(fragmentManager, pageItems);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
        viewPager.setCurrentItem(position);
        errorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
    }

    private FragmentManager fragmentManager;

    @Override
    public void onDestroy() {
        super.onDestroy();
        Activity ac = getActivity();
        ac.unregisterReceiver(refreshReceiver);
    }
}
