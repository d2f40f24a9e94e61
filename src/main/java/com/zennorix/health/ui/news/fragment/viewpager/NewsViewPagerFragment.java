/*
 * Shows the sub-sites of one post as tabs with a title and a share button, one NewsListFragment
 * page per channel. initData reads everything from the fragment arguments. The post supplies the
 * channel list, KEY_NAME the title, and KEY_POSITION the starting tab, which is applied on the
 * first call only. position is shared by swipes, selectChannel and onActivityResult; each one
 * writes it, then initData rebuilds the pages through setItems. The share button builds a link
 * from the site id and site code taken from the same arguments.
 */
package com.zennorix.health.ui.news.fragment.viewpager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.belledex.toutiao.R;
import com.zennorix.health.base.recycler.viewpage.BaseViewPageFragment;
import com.zennorix.health.model.news.Post;
import com.zennorix.health.ui.AppNavigator;
import com.zennorix.health.ui.news.fragment.NewsListFragment;
import com.zennorix.health.utils.EventTracker;
import com.zennorix.health.widget.EmptyLayout;
import com.zennorix.health.widget.dialog.ShareDialog;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.norvivel.core.bean.ChannelItem;
import com.norvivel.core.utils.StringUtils;

import java.util.List;

/**
 * 类型说明：新闻列表
 */
public class NewsViewPagerFragment extends BaseViewPageFragment<ChannelItem> implements View.OnClickListener {
    public static final String KEY_NAME = "bundle_key_name";
    public static final String KEY_POST = "bundle_key_post";
    public static final String KEY_SUBS = "bundle_key_subs";
    public static final String KEY_POSITION = "bundle_key_position";
    public static final String KEY_TYPE = "type";
    public static final String KEY_CURPOS = "curpos";
    public static final String KEY_CHANNEL_CACHE_KEY = "channelCacheKey";
    public static final String KEY_CHANNELS = "channels";
    public static final String KEY_CODE = "bundle_key_code";
    public static final String KEY_SITE_ID = "bundle_key_siteId";
    public static final String KEY_SITE_CODE = "bundle_key_siteCode";

    private List<ChannelItem> channels;
    private String title;
    /**
     * Index of the selected tab, written by the page listener, selectChannel, onActivityResult and
     * the first initData.
     */
    private int position;
    private boolean positionRead;

    @Override
    protected String getTitleText() {
        // Taken from KEY_NAME in initData and null until then.
        return title;
    }

    @Override
    protected boolean isLightStatusBar() {
        return false;
    }

    @Override
    protected void setItems(List<ChannelItem> items) {
        super.setItems(items);
        viewPager.setCurrentItem(position);
        tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int pos) {
                // Here position is the fragment's field, not a parameter, so a swipe is remembered
                // across later rebuilds.
                position = pos;
                // Logs the code of the channel just selected.
                EventTracker.trackMappedEvent(getActivity(), EventTracker.videoChannelEventFormat, NewsViewPagerFragment.this.items.get(position).getCode());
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
        // Compares against each channel's name and falls back to tab 0 when nothing matches. For
        // example, names A, B and C with argument "C" give position 2.
        position = 0;
        for (int i = 0; i < items.size(); i++) {
            if (StringUtils.isEqual(items.get(i).getName(), code)) {
                position = i;
                break;
            }
        }
        // initData re-reads the arguments. KEY_POSITION is applied only once, so the match found
        // here is kept.
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.s_viewpage_news;
    }

    @Override
    protected FragmentPagerItems createPagerItems() {
        FragmentPagerItems pageItems = FragmentPagerItems.with(getActivity()).create();
        // One page per sub-site channel in list order, each with the channel code and site id in
        // its arguments.
        for (ChannelItem item : items) {
            Bundle args = new Bundle();
            args.putString(NewsViewPagerFragment.KEY_CODE, item.getCode());
            args.putLong(NewsViewPagerFragment.KEY_SITE_ID, item.getSiteId());
            pageItems.add(FragmentPagerItem.of(item.getName(), NewsListFragment.class, args));
        }
        return pageItems;
    }

    @Override
    public void initData() {
        Bundle args = getArguments();
        if (args != null) {
            // The post must be present whenever the arguments exist, since its sub-sites are read
            // without a check.
            Post post = (Post) args.getSerializable(KEY_POST);
            title = args.getString(KEY_NAME);
            if (!positionRead && args.containsKey(KEY_POSITION)) {
                position = args.getInt(KEY_POSITION, 0);
                positionRead = true;
            }
            // Pages are rebuilt before siteId and siteCode are read; in this class only the share
            // link uses those two.
            setItems(post.getSubSites());
            if (args.containsKey(KEY_SITE_ID)) {
                siteId = args.getLong(KEY_SITE_ID, 0L);
            }
            if (args.containsKey(KEY_SITE_CODE)) {
                siteCode = args.getString(KEY_SITE_CODE);
            }
        }
    }

    public String getChannelCacheKey() {
        // Built from defaultSiteId, independent of the siteId taken from the arguments.
        return "news_channel_" + defaultSiteId;
    }

    private Long siteId;

    private String siteCode;

    private Long defaultSiteId = 0L;

    @Override
    protected void setupViewPager() {
        // Keeps one page on each side of the current page alive.
        viewPager.setOffscreenPageLimit(1);
    }

    @BindView(R.id.ib_share)
    ImageButton ibShare;

    @Override
    @OnClick({R.id.iv_more_channel, R.id.error_layout, R.id.ib_share})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtSearch:
                AppNavigator.openSearch(getActivity(), "index");
                EventTracker.trackEvent(getActivity(), EventTracker.searchIndexEvent);
                break;
            case R.id.error_layout:
                emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                initData();
                break;
            case R.id.ib_share:
                // A new dialog is built on each click. Its title is the page title plus a fixed
                // suffix, and its link carries siteId, siteCode and the title as query values.
                ShareDialog shareDialog = new ShareDialog(context);
                shareDialog.setCancelable(true);
                shareDialog.setCanceledOnTouchOutside(true);
                shareDialog.setTitle(R.string.share_to);
                String title = this.title + "的主页";
                String content = "汇聚化工力量 让生活更美好";
                shareDialog.setShareContent(title, content, "http://res.media.example/.png",
                        "http://m.news.example/#/news/subsites?siteId=" + siteId + "&code=" + siteCode + "&name=首页&siteName=" + this.title);
                shareDialog.show();
                break;
            default:
                break;
        }
        // Every click, whether handled above or not, is also passed to the base class's onClick.
        super.onClick(v);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // Defaults to the first tab when the result has no position. Since KEY_POSITION is not
            // applied again, this value survives the reload.
            position = data.getIntExtra(KEY_CURPOS, 0);
            initData();
        }
    }
}
