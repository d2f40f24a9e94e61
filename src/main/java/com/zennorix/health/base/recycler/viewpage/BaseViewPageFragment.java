/*
 * Abstract base fragment that shows a tab strip above a pager of child fragments. afterViewCreated
 * looks up the views and wires the pager, and it must run before setItems or setItem, which use
 * those views. The setters store the list or single value first, then call createPagerItems to
 * build a new adapter on the child fragment manager, then hide the empty layout. The selected page
 * index is tracked so getCurrentFragment can return the visible page.
 */
package com.zennorix.health.base.recycler.viewpage;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;

import com.belledex.toutiao.R;
import com.zennorix.health.base.recycler.fragment.BaseFragment;
import com.zennorix.health.widget.EmptyLayout;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentStatePagerItemAdapter;
import com.norvivel.core.utils.ListUtils;

import java.util.List;

public abstract class BaseViewPageFragment<T> extends BaseFragment implements View.OnClickListener {

    protected final String className = getClass().getName();

    protected EmptyLayout emptyLayout;

    protected ViewPager viewPager;

    protected SmartTabLayout tabLayout;

    protected View actionBarContainer;

    protected FragmentManager fragmentManager;

    protected FragmentStatePagerItemAdapter pagerAdapter;

    /**
     * Updated by the page-change listener added in setupViewPager and read by getCurrentFragment;
     * it stays 0 until the user changes page.
     */
    protected int currentPosition = 0;

    /**
     * Replaced by setItems before createPagerItems runs, so subclasses can build their pages from
     * it.
     */
    protected List<T> items = ListUtils.emptyList();

    protected T data;

    @Nullable
    @BindView(R.id.tit_search)
    protected ImageButton titSearch;

    @Nullable
    @BindView(R.id.tit_share)
    protected ImageButton titShare;

    @Override
    protected int getLayoutId() {
        return R.layout.s_viewpage_fragment;
    }

    @Override
    protected void afterViewCreated(View view) {
        actionBarContainer = view.findViewById(R.id.actionbar_container);
        tabLayout = (SmartTabLayout) view.findViewById(R.id.smartTab);
        viewPager = (ViewPager) view.findViewById(R.id.pager);
        emptyLayout = (EmptyLayout) view.findViewById(R.id.error_layout);
        // Tapping the empty layout acts as a retry: it switches to the loading state and reloads
        // through initData.
        emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                initData();
            }
        });
        setupViewPager();
        // Subclasses that return false from dispatchUserVisible get the action bar container
        // hidden; a layout without that container is skipped.
        if (!dispatchUserVisible() && actionBarContainer != null) {
            actionBarContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        super.initData();
    }

    protected void setupViewPager() {
        // Keeps one page on each side of the current one alive while swiping.
        viewPager.setOffscreenPageLimit(1);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
            }
        });
    }

    protected void setItems(List<T> items) {
        this.items = items;
        // The pages are children of this fragment, so the child fragment manager owns their
        // lifecycle, and each call replaces the previous adapter.
        fragmentManager = getChildFragmentManager();
        pagerAdapter = new FragmentStatePagerItemAdapter(fragmentManager, createPagerItems());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
        emptyLayout.setVisibility(View.GONE);
    }

    /**
     * Valid only after setItems or setItem has created pagerAdapter; before that this throws a
     * NullPointerException.
     */
    public Fragment getCurrentFragment() {
        return pagerAdapter.getPage(currentPosition);
    }

    /**
     * Same rebuild as setItems, but for a single value stored in data for createPagerItems to
     * read.
     */
    protected void setItem(T data) {
        this.data = data;
        fragmentManager = getChildFragmentManager();
        pagerAdapter = new FragmentStatePagerItemAdapter(fragmentManager, createPagerItems());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
        emptyLayout.setVisibility(View.GONE);
    }

    protected boolean dispatchUserVisible() {
        return true;
    }

    /**
     * Called by setItems and setItem after the new items or data are stored; the returned pages
     * become the tabs.
     */
    protected abstract FragmentPagerItems createPagerItems();
}
