/*
 * The network-TV home screen: a tab pager with one VideoListFragment per channel, plus search,
 * share and avatar buttons. initData reads the channel list from the app's object cache under the
 * class name. If nothing is cached, it fetches the list and caches it for CACHE_TIME_VIDEO_TYPES.
 * The channels go to setItems, and createPagerItems turns each one into a page that receives its
 * code and site id. A broadcast receiver, registered in afterViewCreated and unregistered in
 * onDestroy, reloads the avatar on logout or user change. Page changes record the position and
 * send a tracking event, and all playback is released once scrolling settles.
 */
package com.zennorix.health.ui.video;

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
import com.zennorix.health.model.video.RespVideoType;
import com.zennorix.health.model.video.RespVideoType.ChannelsBean;
import com.zennorix.health.service.HealthApi;
import com.zennorix.health.ui.AppNavigator;
import com.zennorix.health.utils.EventTracker;
import com.zennorix.health.widget.AvatarView;
import com.zennorix.health.widget.EmptyLayout;
import com.zennorix.health.widget.dialog.ShareDialog;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.norvivel.core.bean.User;
import com.norvivel.core.services.callback.ApiCallback;
import com.norvivel.core.utils.StringUtils;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

/**
 * 网络电视 主页视图
 */
public class VideoViewPageFragment extends BaseViewPageFragment<ChannelsBean> {
    /**
     * Read back by VideoListFragment.initArguments, so both sides must use these constants.
     */
    public static final String KEY_CODE = "BUNDLE_KEY_CODE";
    public static final String KEY_SITEID = "BUNDLE_KEY_SITEID";
    /**
     * The latest channel list, taken from the cache or the network.
     */
    private RespVideoType videoType;

    @Nullable
    @BindView(R.id.me_icon)
    protected AvatarView meIcon;

    private final BroadcastReceiver userReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            final String source = intent.getStringExtra("source");
            // Logout refreshes the avatar only while emptyLayout is set, and a user change always
            // does. ME_SETTING is registered too, but neither branch matches it, so it causes no
            // action.
            if (action.equals("com.zennorix.health.action.LOGOUT")) {
                if (emptyLayout != null)
                    refreshAvatar();
            } else if (action.equals("com.zennorix.health.action.USER_CHANGE")) {
                refreshAvatar();
            }
        }
    };


    /**
     * The first channel whose name matches wins, and the position falls back to 0 when none
     * matches. For example, channels [A, B, C] with name "B" give 1. initData then applies the
     * position through setCurrentItem.
     */
    public void selectChannelByName(String name) {
        currentPosition = 0;
        for (int i = 0; i < items.size(); i++) {
            ChannelsBean item = items.get(i);
            if (StringUtils.isEqual(item.getName(), name)) {
                currentPosition = i;
                break;
            }
        }
        initData();
    }


    @Override
    protected void afterViewCreated(View v) {
        super.afterViewCreated(v);
        // The filter covers three actions, and the receiver handles two of them.
        IntentFilter actionFilter = new IntentFilter("com.zennorix.health.action.LOGOUT");
        actionFilter.addAction("com.zennorix.health.action.USER_CHANGE");
        actionFilter.addAction("com.zennorix.health.action.ME_SETTING");
        // Registered on the activity once, as the view is kept for reuse, and unregistered in
        // onDestroy.
        getActivity().registerReceiver(userReceiver, actionFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(userReceiver);
    }

    /**
     * Reloads meIcon from the current login user's portrait URL. initData ends with the same call.
     */
    private void refreshAvatar() {
        User user = AppContext.getInstance().getLoginUser();
        meIcon.loadAvatar(user.getPortraitUrl(), R.drawable.explore_search_index_me);
    }

    @Override
    protected boolean isLightStatusBar() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.s_viewpage_video;
    }

    @Override
    public void initData() {
        // Hides any earlier error view before loading again.
        emptyLayout.setVisibility(View.GONE);
        super.initData();
        // Uses the same key the fetch below saves under, so a cached list skips the network call.
        videoType = (RespVideoType) appService.readObject(this.className);
        if (videoType != null) {
            setItems(videoType.getChannels());
        } else {
            HealthApi.getVideoTypes(new ApiCallback<RespVideoType>() {
                @Override
                public void onSuccess(int errorNo, RespVideoType result) {
                    super.onSuccess(errorNo, result);
                    // Only a non-null result that reports OK replaces the items and the cache.
                    // Anything else shows the network error view.
                    if (result != null && result.OK()) {
                        videoType = result;
                        setItems(videoType.getChannels());
                        appService.saveObject(className, videoType, AppConstants.CACHE_TIME_VIDEO_TYPES);
                    } else {
                        emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    }
                }

                @Override
                public void onFailure(String strMsg) {
                    super.onFailure(strMsg);
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }
            });
        }
        // Applies currentPosition, e.g. the index chosen in selectChannelByName.
        viewPager.setCurrentItem(currentPosition);
        // A new listener replaces the previous one on every initData call.
        tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                //滑动停止后,释放所有视频播放
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    JCVideoPlayer.releaseAllVideos();
                }
            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                // Tracks the code of the newly selected channel. The position must be within
                // items.
                EventTracker.trackMappedEvent(getActivity(), EventTracker.channelEventFormat, items.get(currentPosition).getCode());

            }
        });
        User user = AppContext.getInstance().getLoginUser();
        meIcon.loadAvatar(user.getPortraitUrl(), R.drawable.explore_search_index_me);
    }

    @Override
    protected FragmentPagerItems createPagerItems() {
        // Tab order follows the order of items. Each page gets its channel's code and site id,
        // which VideoListFragment reads.
        FragmentPagerItems pagerItems = FragmentPagerItems.with(getActivity()).create();
        for (ChannelsBean item : items) {
            Bundle bundle = new Bundle();
            bundle.putString(KEY_CODE, item.getCode());
            bundle.putLong(KEY_SITEID, item.getSiteId());
            pagerItems.add(FragmentPagerItem.of(item.getName(), VideoListFragment.class, bundle));
        }
        return pagerItems;
    }

    @Override
    @OnClick({R.id.txtSearch, R.id.tit_share, R.id.me_icon})
    public void onClick(View v) {
        // The binding routes clicks from these three ids here. Any other id falls through and does
        // nothing.
        switch (v.getId()) {
            case R.id.txtSearch:
                AppNavigator.openSearch(getActivity(), "video");
                EventTracker.trackEvent(getActivity(), EventTracker.searchIndexEvent);
                break;
            case R.id.tit_share:
                showShareDialog();
                break;
            case R.id.me_icon:
                AppNavigator.openMePage(getActivity());
                break;
        }
    }

    public void showShareDialog() {
        ShareDialog shareDialog = new ShareDialog(context);
        shareDialog.setCancelable(true);
        shareDialog.setCanceledOnTouchOutside(true);
        shareDialog.setTitle(R.string.share_to);
        // The share title, text, image and link are fixed values, not taken from the current
        // channel.
        shareDialog.setShareContent("网络电视主页", "汇聚化工力量 让生活更美好", "http://res.share.example/app.png", "http://m.share.example/#/video");
        shareDialog.show();
    }

}
