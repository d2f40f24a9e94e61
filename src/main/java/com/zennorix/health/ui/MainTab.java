/*
 * A fixed table of the five bottom tabs. Each tab has a position, a name string resource, a pair
 * of icon drawables and the fragment class that fills it.
 */
package com.zennorix.health.ui;

import com.belledex.toutiao.R;
import com.zennorix.health.ui.discover.DiscoverFragment;
import com.zennorix.health.ui.index.IndexFragment;
import com.zennorix.health.ui.me.MeFragment;
import com.zennorix.health.ui.thyroid.fragment.BaikeViewPagerFragment;
import com.zennorix.health.ui.video.VideoViewPageFragment;

/**
 * 主界面底部的五个 Tab：名称、图标（[0] 默认主题，[1] 红色主题）与内容 Fragment
 */
public enum MainTab {

    INDEX(0, R.string.main_tab_name_index,
            new int[]{R.drawable.tab_icon_index, R.drawable.tab_icon_index_red}, IndexFragment.class),

    /**
     * Go by clz, not by the constant's name: VIDEO opens BaikeViewPagerFragment, while MP opens
     * VideoViewPageFragment.
     */
    VIDEO(1, R.string.main_tab_name_video,
            new int[]{R.drawable.tab_icon_video, R.drawable.tab_icon_video_red}, BaikeViewPagerFragment.class),

    MP(2, R.string.main_tab_name_mp,
            new int[]{R.drawable.tab_icon_mp, R.drawable.tab_icon_mp_red}, VideoViewPageFragment.class),

    DISCOVER(3, R.string.main_tab_name_discover,
            new int[]{R.drawable.tab_icon_discover, R.drawable.tab_icon_discover_red}, DiscoverFragment.class),

    ME(4, R.string.main_tab_name_my,
            new int[]{R.drawable.tab_icon_me, R.drawable.tab_icon_me_red}, MeFragment.class);

    /**
     * For every constant here, idx equals the constant's ordinal as declared, 0 to 4.
     */
    private final int idx;
    private final int resName;
    /**
     * Index 0 is the default-theme icon and index 1 the red-theme one. getResIcon returns this
     * very array, so a caller writing into it changes the tab for every user of the enum.
     */
    private final int[] resIcon;
    private final Class<?> clz;

    MainTab(int idx, int resName, int[] resIcon, Class<?> clz) {
        this.idx = idx;
        this.resName = resName;
        this.resIcon = resIcon;
        this.clz = clz;
    }

    public int getIdx() {
        return idx;
    }

    public int getResName() {
        return resName;
    }

    public int[] getResIcon() {
        return resIcon;
    }

    public Class<?> getClz() {
        return clz;
    }
}
