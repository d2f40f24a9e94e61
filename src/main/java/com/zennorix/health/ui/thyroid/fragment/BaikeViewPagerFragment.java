/*
 * Hosts a tabbed pager of news channels, each tab a NewsListFragment built with that channel's
 * code, site id and name. initData reads the channel list from the app cache under getChannelKey,
 * or fetches it through HealthApi on a miss. channelCallback caches the reply and calls setItems,
 * which rebuilds the tabs and moves to currentPosition. That index is shared state, changed by tab
 * swipes, selectChannel and the channel-editing screen's result. A receiver registered in
 * afterViewCreated and removed in onDestroy reloads the avatar on logout or user change.
 */
package com.zennorix.health.ui.thyroid.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.belledex.toutiao.R;
import com.zennorix.health.AppConstants;
import com.zennorix.health.AppContext;
import com.zennorix.health.base.recycler.viewpage.BaseViewPageFragment;
import com.zennorix.health.model.SimpleBackPage;
import com.zennorix.health.model.news.RespUserChannel;
import com.zennorix.health.service.HealthApi;
import com.zennorix.health.ui.AppNavigator;
import com.zennorix.health.ui.SimpleBackActivity;
import com.zennorix.health.ui.news.fragment.NewsListFragment;
import com.zennorix.health.utils.EventTracker;
import com.zennorix.health.widget.AvatarView;
import com.zennorix.health.widget.EmptyLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.norvivel.core.bean.ChannelItem;
import com.norvivel.core.bean.User;
import com.norvivel.core.services.callback.HttpCallback;
import com.norvivel.core.utils.StringUtils;
import com.norvivel.core.widget.HorizontalScrollViewPager;

import java.util.List;

public class BaikeViewPagerFragment extends BaseViewPageFragment<ChannelItem> implements View.OnClickListener {

    /**
     * Bundle keys read by the child fragments; KEY_CODE and KEY_SITE_ID are also what
     * BaikeFragment reads.
     */
    public static final String KEY_CODE = "bundle_key_code";
    public static final String KEY_SITE_ID = "bundle_key_siteId";
    /**
     * Used both for the position sent to the channel screen and for the position read back from
     * its result.
     */
    public static final String KEY_CURPOS = "curpos";
    public static final String KEY_NAME="bundle_key_name";
    @Nullable
    @BindView(R.id.me_icon)
    protected AvatarView meIcon;

    /**
     * The same object as viewPager, cast in afterViewCreated; setChildPosition needs that step to
     * have run.
     */
    protected HorizontalScrollViewPager pager;

    /**
     * Last channel list from the cache or the network, also the data passed to the channel-editing
     * screen.
     */
    private RespUserChannel channelData;
    /**
     * Private and never reassigned in this class, so getChannelKey always yields "news_channel_0".
     */
    private Long channelId = 0L;

    private HttpCallback<RespUserChannel> channelCallback = new HttpCallback<RespUserChannel>() {
        @Override
        public void onSuccess(int code, RespUserChannel o) {
            // A null reply, or one whose OK() is false, shows the no-data state instead of tabs.
            if (o != null && o.OK()) {
                channelData = o;
                setItems(channelData.getChannels());
                //根据服务器的返回数据更新本地对应频道的数据
                appService.saveObject(getChannelKey(), channelData, AppConstants.CACHE_TIME);
            } else {
                emptyLayout.setErrorType(EmptyLayout.NODATA);
            }
        }

        @Override
        public void onFailure(String message) {
            super.onFailure(message);
            // After the base handling, shows the network-error state so the empty tabs are
            // explained.
            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        }
    };

    private final BroadcastReceiver userReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String source = intent.getStringExtra("source");
            if (action.equals("com.zennorix.health.action.LOGOUT")) {
                // On logout, returns without touching the avatar when emptyLayout is null.
                if(emptyLayout==null){
                    return;
                }
                refreshAvatar();
            } else if (action.equals("com.zennorix.health.action.USER_CHANGE")) {
                refreshAvatar();
            }
        }
    };

    @Override
    protected boolean isLightStatusBar() {
        return true;
    }

    public void selectChannel(String channelName){
        // Falls back to tab 0 when no channel name matches.
        currentPosition = 0;
        for (int i=0; i<items.size(); ++i) {
            // Example: with channels named A, B, C, asking for "C" sets position 2; asking for "X"
            // leaves 0.
            if(StringUtils.isEquals(items.get(i).getName(), channelName)) {
                currentPosition = i;
                break;
            }
        }
        // initData reapplies the items, and setItems then moves the pager to the new position.
        initData();
    }

    public void setChildPosition(int pos){
        pager.setChildId(pos);
    }

    @Override
    protected void afterViewCreated(View root) {
        super.afterViewCreated(root);
        pager = (HorizontalScrollViewPager)viewPager;
        // Initial tab is index 1 until a swipe, selectChannel or the channel screen changes it.
        currentPosition = 1;

        IntentFilter intentFilter = new IntentFilter("com.zennorix.health.action.LOGOUT");
        intentFilter.addAction("com.zennorix.health.action.USER_CHANGE");
        intentFilter.addAction("com.zennorix.health.action.ME_SETTING");
        // Registered on the activity, so onDestroy must unregister it or the activity keeps a
        // receiver bound to this fragment.
        getActivity().registerReceiver(userReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(userReceiver);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.g_viewpage_baike;
    }

    @Override
    protected void setItems(List<ChannelItem> items) {
        super.setItems(items);

        // Restores the remembered tab each time the channel list is applied.
        viewPager.setCurrentItem(currentPosition);
        // A new listener replaces the old one on every call; it records the selected tab for the
        // channel screen and the iv_search case.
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

        // Hides the loading or error overlay once channels are in place.
        emptyLayout.setVisibility(View.GONE);
    }

    @Override
    protected FragmentPagerItems createPagerItems() {
        FragmentPagerItems pagerItems = FragmentPagerItems.with(getActivity()).create();
        // One tab per channel in list order, titled with the channel name.
        for (ChannelItem channel : items) {
            Bundle args = new Bundle();
            args.putString(KEY_CODE, channel.getCode());
            args.putLong(KEY_SITE_ID, channel.getSiteId());
            args.putString(KEY_NAME,channel.getName());
            pagerItems.add(FragmentPagerItem.of(channel.getName(), NewsListFragment.class, args));
        }

        return pagerItems;
    }

    @Override
    public void initData() {
        // Cache first; the network is asked only when nothing is cached under the key.
        channelData = (RespUserChannel) appService.getObject(getChannelKey());
        if (channelData != null) {
            setItems(channelData.getChannels());
        } else {
            HealthApi.getNewsTypes(channelCallback);
        }

        User user = AppContext.getInstance().loadUser();

        // The avatar is reloaded on every initData, so selectChannel and returning from the
        // channel screen both refresh it.
        meIcon.loadAvatar(user.getPortraitUrl(), R.drawable.explore_search_index_me);

    }


    public String getChannelKey() {
        return "news_channel_" + channelId;
    }

    @Override
    protected void setupViewPager() {
        // Keeps one page on each side of the current tab alive.
        viewPager.setOffscreenPageLimit(1);
    }

    private void refreshAvatar(){
        User user = AppContext.getInstance().loadUser();
        meIcon.loadAvatar(user.getPortraitUrl(), R.drawable.explore_search_index_me);
    }

    @Override
    @OnClick({R.id.me_icon, R.id.txtSearch, R.id.iv_more_channel, R.id.postBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txtSearch:
                AppNavigator.openSearch(getActivity(), "news");
                EventTracker.trackEvent(getActivity(), EventTracker.searchIndexEvent);
                break;
            case R.id.me_icon:
                AppNavigator.openMePage(getActivity());
                break;
            case R.id.iv_more_channel:
                // Does nothing until channel data has loaded successfully.
                if (channelData != null && channelData.OK()) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("channels", channelData);
                    bundle.putInt(KEY_CURPOS, currentPosition);
                    bundle.putString("news_channel", getChannelKey());
                    Intent i = new Intent(getActivity(), SimpleBackActivity.class);
                    i.putExtra("BUNDLE_KEY_ARGS",bundle);
                    i.putExtra("BUNDLE_KEY_PAGE", SimpleBackPage.CHANNEL.getValue());
                    // Request code 1 is the one onActivityResult handles.
                    startActivityForResult(i,1);
                }
                break;
            case R.id.iv_search:
                String type = "news";
                // Tab 0 searches "news", tab 1 "video", and any other index keeps "news"; for
                // example, position 3 gives "news".
                switch (currentPosition) {
                    case 0:
                        type = "news";
                        break;
                    case 1:
                        type = "video";
                        break;
                }
                AppNavigator.openSearch(getActivity(), type);
                EventTracker.trackEvent(getActivity(), EventTracker.searchIndexEvent);
                break;
            case R.id.postBtn:
                // Logged-out users go to login with request code 8; otherwise the post-creation
                // screen opens with request code 2.
                if(!AppContext.getInstance().isLoggedIn()){
                    AppNavigator.openLoginForResult(getActivity(), 8);
                } else {
                    Bundle arg = new Bundle();
                    arg.putString("BUNDLE_KEY_CATALOG", "化工号");
                    Intent intent = new Intent(getActivity(), SimpleBackActivity.class);
                    intent.putExtra("BUNDLE_KEY_ARGS", arg);
                    intent.putExtra("BUNDLE_KEY_PAGE", SimpleBackPage.CREATEBBS.getValue());
                    startActivityForResult(intent, 2);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 1 && resultCode == Activity.RESULT_OK){
            // Missing extra defaults to tab 0; initData then reapplies the channel list, reading
            // the cache under the key that was sent as news_channel.
            currentPosition = data.getIntExtra(KEY_CURPOS, 0);
            initData();
        }
    }
}
