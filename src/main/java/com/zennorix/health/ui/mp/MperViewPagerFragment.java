/*
 * Shows one tab per channel, and each tab is an MperListFragment for that channel's code. On start
 * it reads the catalog argument, then initData loads the channel list from the cache or, if there
 * is none, from the mpsTypes service. A fetched list gets a "0" recommended channel added at the
 * front and is cached before use. The starting tab is the channel matched to the catalog, and
 * currentPosition then follows the selected tab so it can be restored.
 */
package com.zennorix.health.ui.mp;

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
import com.zennorix.health.widget.EmptyLayout;
import com.loopj.android.http.TextHttpResponseHandler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.norvivel.core.bean.ChannelItem;
import com.norvivel.core.services.api.ServiceManager;
import com.norvivel.core.utils.StringUtils;
import com.norvivel.core.widget.HorizontalScrollViewPager;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class MperViewPagerFragment extends BaseViewPageFragment<ChannelItem> implements View.OnClickListener {
    protected HorizontalScrollViewPager viewPager2;
    public final static String CURRENT_POS_KEY = "curpos";
    public final static String BUNDLE_KEY_CODE = "bundle_key_code";

    /**
     * Moves back to the first tab; the catalog2 argument is not read.
     */
    public void resetPosition(String catalog2) {
        currentPosition = 0;
        viewPager.setCurrentItem(currentPosition);

    }

    public void setChannelId(int channelId) {
        // viewPager2 is assigned in afterViewCreated, so this must be called after that point.
        viewPager2.setChildId(channelId);
    }

    @Nullable
    @BindView(R.id.tv_title)
    protected TextView titV;

    @Nullable
    @BindView(R.id.ib_search)
    protected ImageButton searchT;

    private List<ChannelItem> channelItems;
    private String catalog;

    @Override
    protected void afterViewCreated(View view) {
        super.afterViewCreated(view);
        // viewPager2 is the same pager, cast once so setChannelId can reach setChildId.
        viewPager2 = (HorizontalScrollViewPager) viewPager;
        currentPosition = 0;
        // The header gets a fixed title, and the action container and search button are hidden for
        // this screen.
        titV.setText("添加关注");
        findView(R.id.action_container).setVisibility(View.GONE);
        searchT.setVisibility(View.GONE);
        // The catalog argument decides which tab is selected first, through findPositionByName in
        // initData.
        catalog = getArguments().getString("BUNDLE_KEY_CATALOG");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.g_viewpage_exp;
    }

    @Override
    protected void setItems(List<ChannelItem> items) {
        // After the base class builds the pages, the pager is moved to currentPosition, which
        // initData has already set.
        super.setItems(items);
        viewPager.setCurrentItem(currentPosition);
        tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Recording the selected tab lets later setItems calls come back to the same page.
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The empty or error overlay is hidden once there are channels to show.
        emptyLayout.setVisibility(View.GONE);
    }

    @Override
    protected FragmentPagerItems createPagerItems() {
        FragmentPagerItems items2 = FragmentPagerItems.with(getActivity()).create();
        for (ChannelItem item : items) {
            Bundle bundle = new Bundle();
            // Each tab's list fragment receives its channel code under the same key that
            // afterViewCreated reads, and uses it as its typeId.
            bundle.putString("BUNDLE_KEY_CATALOG", item.getCode());
            Class cls = MperListFragment.class;
            items2.add(FragmentPagerItem.of(item.getName(), cls, bundle));
        }

        return items2;
    }


    @Override
    public void initData() {
        String cacheData = (String) (appService.readCache(getChannelCacheKey()));
        // A null or empty cache string skips parsing, so channelItems stays null and the network
        // branch runs.
        if (StringUtils.isNotEmpty(cacheData)) {
            channelItems = JSON.parseArray(cacheData, ChannelItem.class);
        }
        // A cached list already holds the recommended item, because it was saved after the insert,
        // so nothing is prepended here and no request is made.
        if (channelItems!=null){
            currentPosition = findPositionByName(catalog, channelItems);
            setItems(channelItems);
        }else {
            ServiceManager.post("mpsTypes", new TextHttpResponseHandler() {
                @Override
                public void onSuccess(int i, Header[] headers, String s) {
                    channelItems = JSON.parseArray(s, ChannelItem.class);
                    ChannelItem channelItem = new ChannelItem("0","推荐");
                    // The recommended channel with code "0" always becomes tab 0, ahead of the
                    // server's channels.
                    channelItems.add(0,channelItem);
                    // The list is cached only after the insert, so later loads from the cache look
                    // the same as this one.
                    appService.saveCache(getChannelCacheKey(), JSON.toJSONString(channelItems), AppConstants.CACHE_TIME);
                    currentPosition = findPositionByName(catalog, channelItems);
                    setItems(channelItems);
                }

                @Override
                public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                    // A failed request leaves no tabs and shows the no-data state.
                    emptyLayout.setErrorType(EmptyLayout.NODATA);
                }
            });

        }
    }


    /**
     * Returns the index of the first channel for which StringUtils.contains(catalog, name) holds;
     * with no match, or no channels, it returns 0, the recommended tab.
     */
    private int findPositionByName(String catalog, List<ChannelItem> channelItems) {
        for (int i = 0; i < channelItems.size(); i++) {
            if (StringUtils.contains(catalog, channelItems.get(i).getName())) {
                return i;
            }
        }

        return 0;
    }

    @Override
    protected void setupViewPager() {
        // Keeps one page on each side of the current tab alive in memory.
        viewPager.setOffscreenPageLimit(1);
    }

    @Override
    @OnClick({R.id.ib_search})
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    public String getChannelCacheKey() {
        // One fixed key is shared by every instance, so all catalogs read and write the same
        // cached channel list.
        return "mper_channel";
    }
}
