/*
 * Hosts one ServiceListFragment page per service channel in a tabbed pager. initData reads the
 * channel list from the cache or, if it is absent, from HealthApi, which it then caches for
 * AppConstants.CACHE_DURATION. setItems then builds the pages through createPagerItems, moves to
 * the remembered tab and hides the empty layout. currentPosition is the shared state: a tab
 * selection sets it, resetToFirstPage and afterViewCreated reset it to 0, and an activity result
 * sets it before reloading.
 */
package com.zennorix.health.ui.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.belledex.toutiao.R;
import com.zennorix.health.AppConstants;
import com.zennorix.health.base.recycler.viewpage.BaseViewPageFragment;
import com.zennorix.health.service.HealthApi;
import com.zennorix.health.ui.AppNavigator;
import com.zennorix.health.utils.EventTracker;
import com.zennorix.health.widget.EmptyLayout;
import com.loopj.android.http.TextHttpResponseHandler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.norvivel.core.bean.ChannelItem;
import com.norvivel.core.utils.StringUtils;
import com.norvivel.core.widget.HorizontalScrollViewPager;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class ServiceViewPagerFragment extends BaseViewPageFragment<ChannelItem> implements View.OnClickListener {

    private List<ChannelItem> channels;
    /**
     * The same pager as the inherited viewPager, seen as a HorizontalScrollViewPager; it stays
     * null until afterViewCreated runs.
     */
    protected HorizontalScrollViewPager viewPager3;
    public static final String EXTRA_CURPOS = "curpos";
    public static final String EXTRA_CODE = "bundle_key_code";

    @Nullable
    @BindView(R.id.tv_title)
    protected TextView titV;
    @Nullable
    @BindView(R.id.ib_search)
    protected ImageButton searchT;

    /**
     * Stores position 0 as well as moving there, so the next setItems keeps the first tab.
     */
    public void resetToFirstPage(String code) {
        currentPosition = 0;
        viewPager.setCurrentItem(currentPosition);
    }

    /**
     * Depends on afterViewCreated having set viewPager3 first; until then the field is null.
     */
    public void setSelectedChild(int code) {
        viewPager3.setChildId(code);
    }

    @Override
    protected void afterViewCreated(View view) {
        super.afterViewCreated(view);
        // The cast requires the pager in g_viewpage_exp to be a HorizontalScrollViewPager, or it
        // throws ClassCastException.
        viewPager3 = (HorizontalScrollViewPager) viewPager;
        currentPosition = 0;
        titV.setText("发现");
        searchT.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.g_viewpage_exp;
    }

    @Override
    protected void setItems(List<ChannelItem> items) {
        super.setItems(items);
        // Restores the remembered tab after the base class rebuilds the pages; for example, a
        // result carrying curpos 2 reopens the third tab.
        viewPager.setCurrentItem(currentPosition);
        // A new listener replaces the old one on each call, and its only job is to remember the
        // selected tab in currentPosition.
        tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        emptyLayout.setVisibility(View.GONE);
    }

    @Override
    protected FragmentPagerItems createPagerItems() {
        FragmentPagerItems pages = FragmentPagerItems.with(getActivity()).create();
        for (ChannelItem channel : items) {
            Bundle bundle = new Bundle();
            // Each page gets its channel code in the bundle, and the channel name becomes the tab
            // title.
            bundle.putString("BUNDLE_KEY_CATALOG", channel.getCode());
            pages.add(FragmentPagerItem.of(channel.getName(), ServiceListFragment.class, bundle));
        }
        return pages;
    }


    @Override
    public void initData() {
        String str = (String) appService.readCache(getChannelCacheKey());
        // When the cache is empty, channels keeps whatever it already holds, so on a repeat call
        // an earlier list is shown again without a new request.
        if (StringUtils.isNotEmpty(str)) {
            channels = JSON.parseArray(str, ChannelItem.class);
        }
        if (channels != null)
            setItems(channels);
        else {
            HealthApi.getServicesTypes(new TextHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    channels = JSON.parseArray(responseString, ChannelItem.class);
                    // The reply is re-serialized and cached under the same key that initData
                    // reads, so the next call is served from the cache.
                    appService.saveCache(getChannelCacheKey(), JSON.toJSONString(channels), AppConstants.CACHE_DURATION);
                    setItems(channels);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    // On failure channels stays unchanged, so if it was null the next initData
                    // sends the request again.
                    emptyLayout.setErrorType(EmptyLayout.NODATA);
                }
            });
        }
    }

    @Override
    protected void setupViewPager() {
        // Keeps only one page on each side of the current page alive.
        viewPager.setOffscreenPageLimit(1);
    }


    @OnClick(R.id.ib_search)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_search:
                AppNavigator.openSearch(getActivity(), "shop");
                EventTracker.trackEvent(getActivity(), EventTracker.searchIndexEvent);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK reloads. The intent is read without a null check, and
        // a missing curpos extra falls back to tab 0.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            currentPosition = data.getIntExtra(EXTRA_CURPOS, 0);
            initData();
        }
    }

    /**
     * A single fixed key shared by the cache read and write in initData, so all channel lists
     * share one cache entry.
     */
    public String getChannelCacheKey() {
        return "services_channel";
    }
}
