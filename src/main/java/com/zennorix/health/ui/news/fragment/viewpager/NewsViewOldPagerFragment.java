/*
 * Loads a list of news channels and shows one NewsListFragment page per channel under a tab strip.
 * initData reads the list from the app cache and calls the API only on a cache miss. A successful
 * answer is stored back under the same key, and both paths end in setItems. currentPosition is the
 * shared state: swipes, selectChannel and the channel page's result all write it before the pages
 * are rebuilt. The error layout retries the load, and the more-channels button opens the channel
 * page for a result.
 */
package com.zennorix.health.ui.news.fragment.viewpager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.OnClick;

import com.belledex.toutiao.R;
import com.zennorix.health.AppConstants;
import com.zennorix.health.base.recycler.viewpage.BaseViewPageFragment;
import com.zennorix.health.model.SimpleBackPage;
import com.zennorix.health.model.news.RespUserChannel;
import com.zennorix.health.service.HealthApi;
import com.zennorix.health.ui.AppNavigator;
import com.zennorix.health.ui.SimpleBackActivity;
import com.zennorix.health.ui.news.fragment.NewsListFragment;
import com.zennorix.health.utils.EventTracker;
import com.zennorix.health.widget.EmptyLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.norvivel.core.bean.ChannelItem;
import com.norvivel.core.services.callback.ApiCallback;
import com.norvivel.core.utils.StringUtils;

import java.util.List;

/**
 * 类型说明：新闻列表
 */
public class NewsViewOldPagerFragment extends BaseViewPageFragment<ChannelItem> implements View.OnClickListener {

    public static final String KEY_TYPE = "type";
    public static final String KEY_CURPOS = "curpos";
    public static final String KEY_CHANNEL_CACHE_KEY = "channelCacheKey";
    public static final String KEY_CHANNELS = "channels";
    public static final String KEY_CODE = "bundle_key_code";
    public static final String KEY_SITE_ID = "bundle_key_siteId";

    private Long siteId = 0l;


    @Override
    protected void setItems(List<ChannelItem> items) {
        super.setItems(items);
        // Restores the remembered tab once the base class has the new list; the listener below
        // keeps currentPosition in step with later swipes.
        viewPager.setCurrentItem(currentPosition);
        tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int pos) {
                currentPosition = pos;
                // Logs the code of the channel now shown, using the position just stored.
                EventTracker.trackMappedEvent(getActivity(), EventTracker.videoChannelEventFormat, NewsViewOldPagerFragment.this.items.get(currentPosition).getCode());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        emptyLayout.setVisibility(View.GONE);
    }


    /**
     * 查找到对应栏目
     */
    public void selectChannel(String code) {
        // Matches on the channel name rather than the code, and falls back to the first tab when
        // nothing matches. For example, names A, B and C with argument "B" give position 1.
        // initData then rebuilds the pages, and setItems moves to that tab.
        currentPosition = 0;
        for (int i = 0; i < items.size(); i++) {
            if (StringUtils.isEqual(items.get(i).getName(), code)) {
                currentPosition = i;
                break;
            }
        }
        initData();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.s_viewpage_news_old;
    }

    @Override
    protected FragmentPagerItems createPagerItems() {
        FragmentPagerItems pageItems = FragmentPagerItems.with(getActivity()).create();
        // One page per channel in list order; each page receives the channel's code and site id in
        // its arguments.
        for (ChannelItem item : items) {
            Bundle args = new Bundle();
            args.putString(KEY_CODE, item.getCode());
            args.putLong(KEY_SITE_ID, item.getSiteId());
            pageItems.add(FragmentPagerItem.of(item.getName(), NewsListFragment.class, args));
        }
        return pageItems;
    }

    @Override
    public void initData() {
        // A cached list is used as-is without a request; only a null result starts the request,
        // whose callback fills channelData.
        channelData = (RespUserChannel) appService.getCache(getChannelCacheKey());
        if (channelData != null) {
            setItems(channelData.getChannels());
        } else {
            HealthApi.getNewsTypes(channelCallback);
        }
    }

    public String getChannelCacheKey() {
        // The key is the prefix plus siteId, e.g. siteId 12 gives news_channel_12. The same key is
        // used for reading, saving and handing to the channel page.
        return "news_channel_" + siteId;
    }

    private RespUserChannel channelData;

    private ApiCallback<RespUserChannel> channelCallback = new ApiCallback<RespUserChannel>() {

        @Override
        public void onSuccess(int status, RespUserChannel channelData) {
            // A null or not-OK response is shown as no data, and nothing is cached.
            if (channelData != null && channelData.OK()) {
                NewsViewOldPagerFragment.this.channelData = channelData;
                NewsViewOldPagerFragment.this.setItems(NewsViewOldPagerFragment.this.channelData.getChannels());
                // Saved after the pager is built, with the shared expiry time, so the next
                // initData finds the list without a request.
                appService.saveCache(getChannelCacheKey(), NewsViewOldPagerFragment.this.channelData, AppConstants.CACHE_EXPIRE_TIME);
            } else {
                emptyLayout.setErrorType(EmptyLayout.NODATA);
            }
        }

        @Override
        public void onFailure(String message) {
            // After the base callback's own handling, the empty layout shows a network error;
            // clicking it retries through onClick.
            super.onFailure(message);
            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        }
    };

    @Override
    protected void setupViewPager() {
        // Keeps one page on each side of the current page alive.
        viewPager.setOffscreenPageLimit(1);
    }

    @Override
    @OnClick({R.id.iv_more_channel, R.id.error_layout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtSearch:
                AppNavigator.openSearch(getActivity(), "index");
                EventTracker.trackEvent(getActivity(), EventTracker.searchIndexEvent);
                break;
            case R.id.error_layout:
                // Shows the loading state first; initData may then answer from the cache or start
                // a new request.
                emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                initData();
                break;
            case R.id.iv_more_channel:
                // Opens the channel page only after a valid list has loaded, because the list
                // itself is passed to that page.
                if (channelData != null && channelData.OK()) {
                    Bundle args = new Bundle();
                    args.putSerializable(KEY_CHANNELS, channelData);
                    args.putInt(KEY_CURPOS, currentPosition);
                    args.putString(KEY_CHANNEL_CACHE_KEY, getChannelCacheKey());
                    Intent intent = new Intent(getActivity(), SimpleBackActivity.class);
                    intent.putExtra("BUNDLE_KEY_ARGS", args);
                    intent.putExtra("BUNDLE_KEY_PAGE", SimpleBackPage.CHANNEL.getValue());
                    // Request code 1 is the code that onActivityResult checks.
                    startActivityForResult(intent, 1);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // Takes the tab reported by the channel page, defaulting to the first, then reloads
            // from the cache under the key handed over.
            currentPosition = data.getIntExtra(KEY_CURPOS, 0);
            initData();
        }
    }
}
