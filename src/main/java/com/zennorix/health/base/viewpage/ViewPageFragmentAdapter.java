/*
 * Feeds a ViewPager with fragments described by tabs, each made of a title, tag, fragment class
 * and argument bundle. The constructor connects itself to the pager and, if one is given, to the
 * tab strip. addTab appends a tab and notifies the pager of the new count. getItem creates each
 * fragment by class name and adds the current scroll offset to its arguments. Because of this,
 * setScrollOffset affects only fragments created afterwards.
 */
package com.zennorix.health.base.viewpage;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.norvivel.core.widget.PagerSlidingTabStrip;

import java.util.ArrayList;

/**
 * 带标签条的 ViewPager 适配器：每个 Tab 一个 Fragment（类与参数），标签条随页面重建
 */
public class ViewPageFragmentAdapter extends FragmentStatePagerAdapter {

    /** 新建页面时放入参数中的滚动位置 */
    public static final String ARG_SCROLL_Y = "ARG_SCROLL_Y";

    /**
     * A fixed description of one tab. Its args bundle is kept as given and copied each time a
     * fragment is created.
     */
    private static final class TabInfo {
        final String title;
        final String tag;
        final Class<?> clss;
        final Bundle args;

        TabInfo(String title, String tag, Class<?> clss, Bundle args) {
            this.title = title;
            this.tag = tag;
            this.clss = clss;
            this.args = args;
        }
    }

    private final Context context;
    private final ViewPager viewPager;
    private final PagerSlidingTabStrip tabStrip;
    private final ArrayList<TabInfo> tabs = new ArrayList<TabInfo>();
    /**
     * Starts at 0. It is read only when a fragment is created.
     */
    private int scrollY;

    public ViewPageFragmentAdapter(FragmentManager fm, PagerSlidingTabStrip tabStrip, ViewPager pager) {
        super(fm);
        this.context = pager.getContext();
        this.viewPager = pager;
        this.tabStrip = tabStrip;
        // The adapter sets itself on the pager, so callers do not call setAdapter.
        viewPager.setAdapter(this);
        if (tabStrip != null) {
            tabStrip.setViewPager(viewPager);
        }
    }

    public void addTab(String title, String tag, Class<?> clss, Bundle args) {
        // notifyDataSetChanged makes the pager read the new count. Tabs can only be added, never
        // removed.
        tabs.add(new TabInfo(title, tag, clss, args));
        notifyDataSetChanged();
    }

    public String getTag(int position) {
        // ArrayList.get throws IndexOutOfBoundsException for positions outside 0 to count-1. The
        // same is true for getPageTitle.
        return tabs.get(position).tag;
    }

    /** 之后新建的页面从这个滚动位置开始 */
    public void setScrollOffset(int scrollY) {
        this.scrollY = scrollY;
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).title;
    }

    @Override
    public Fragment getItem(int position) {
        TabInfo info = tabs.get(position);
        // The copy keeps the scroll offset out of the stored args. A tab with null args gets an
        // empty bundle, so the offset is always present.
        Bundle args = info.args == null ? new Bundle() : new Bundle(info.args);
        args.putInt(ARG_SCROLL_Y, scrollY);
        // Fragment.instantiate creates the fragment by class name, which requires a public
        // no-argument constructor in that class.
        return Fragment.instantiate(context, info.clss.getName(), args);
    }
}
