/*
 * Lists a user's follow entries, parsed as Comment objects and loaded page by page with
 * HealthApi.getMyFollow for the uid and imei taken from arguments. A clickable empty header as
 * tall as the flexible image sits above the items. Scroll changes move the list background and are
 * passed to the current MyHomeViewPageFragment of the SimpleBackActivity host. A saved
 * ARG_SCROLL_Y is reapplied once the list is laid out. Swipe refresh is switched off, and a
 * RESULT_OK for request code 1000 reloads the list.
 */
package com.zennorix.health.ui.me;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.alibaba.fastjson.TypeReference;
import com.belledex.toutiao.R;
import com.zennorix.health.base.BaseListAdapter;
import com.zennorix.health.model.Comment;
import com.zennorix.health.service.HealthApi;
import com.zennorix.health.ui.SimpleBackActivity;
import com.zennorix.health.ui.bbs.adapter.BBSMyFollowAdapter;
import com.zennorix.health.widget.flexibleFragment.FlexibleSpaceWithImageBaseFragment;
import com.norvivel.core.bean.Page;
import com.norvivel.core.widget.observableScrollView.ObservableListView;
import com.norvivel.core.widget.observableScrollView.ScrollUtils;

import java.io.Serializable;

public class UserMyFollowFragment extends FlexibleSpaceWithImageBaseFragment<ObservableListView, Comment> {
    /**
     * Request code for screens started from here whose RESULT_OK should reload this list.
     */
    public static final int REQUEST_CODE_REFRESH = 1000;
    private static final String CACHE_PREFIX = "my_flow_bbs";
    private ObservableListView listView;
    private int headerHeight;
    /**
     * Boxed, so it stays null when the arguments lack "uid"; a null value then reaches both the
     * API call and the cache key.
     */
    private Long userId;
    private String imei;
    /**
     * Last scroll offset reported to onScrollChanged.
     */
    private int scrollY = 0;

    @Override
    protected BaseListAdapter createAdapter() {
        return newAdapter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pull_refresh_aosv;
    }

    @Override
    protected Page<Comment> parsePage(String rawData) {
        return com.alibaba.fastjson.JSON.parseObject(rawData,
                new TypeReference<Page<Comment>>() {
                });
    }

    @Override
    protected Page<Comment> castPage(Serializable memCache) {
        return (Page<Comment>) memCache;
    }


    @Override
    protected void loadData() {
        HealthApi.getMyFollow(userId, imei, mCurrentPage, loadCallback);
    }

    protected BBSMyFollowAdapter newAdapter() {
        return new BBSMyFollowAdapter();
    }

    @Override
    protected String getCacheKey() {
        // The key depends only on the user, not on the page: uid 42 gives "my_flow_bbs_42", and a
        // null userId gives "my_flow_bbs_null".
        return CACHE_PREFIX + "_" + userId;
    }

    @Override
    protected String getTitle() {
        return mCatalog;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The reload runs before the result is handed on to the base class; any other request code
        // or result code is only passed on.
        if (requestCode == REQUEST_CODE_REFRESH && resultCode == Activity.RESULT_OK)
            loadData();
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onViewCreatedExtra(View v) {
        super.onViewCreatedExtra(v);
        listView.setTouchInterceptionViewGroup((ViewGroup) v.findViewById(R.id.fragment_root));
        Bundle args = getArguments();
        // 是否跳转到指定的页面
        if (null != args && args.containsKey("ARG_SCROLL_Y")) {
            final int scrollY = args.getInt("ARG_SCROLL_Y", 0);
            // The offset is applied after the next global layout, when the list has children to
            // position. With headerHeight 300 and a saved scrollY of 450, the offset is 150, so
            // item 0 (the padding header) sits 150 px above the top.
            ScrollUtils.addOnGlobalLayoutListener(listView, new Runnable() {
                @SuppressLint("NewApi")
                @Override
                public void run() {
                    int offset = scrollY % headerHeight;
                    listView.setSelectionFromTop(0, -offset);
                }
            });
            // The header is moved at once to the saved value while the list waits for layout; with
            // no saved value, the header starts at 0.
            updateHeaderScroll(scrollY, v);
        } else {
            updateHeaderScroll(0, v);
        }
        // Scroll callbacks are attached last, after the starting position has been set.
        listView.setScrollViewCallbacks(this);
    }

    @Override
    public void initViews(View v) {
        // listView and headerHeight are set here and later read by onViewCreatedExtra,
        // onScrollChanged's caller chain and updateHeaderScroll, so this must run before those.
        Bundle extras = getArguments();
        if (extras != null) {
            if (extras.containsKey("uid")) {
                userId = extras.getLong("uid");
            }
            if (extras.containsKey("imei")) {
                imei = extras.getString("imei");
            }
        }
        listView = (ObservableListView) mListView;
        headerHeight = getResources().getDimensionPixelSize(R.dimen.flexible_space_image_height);
        // Padding view for header
        View headerView = new View(getActivity());
        // An empty view as tall as the header sits above the first item, so the list content
        // begins below the flexible image.
        headerView.setLayoutParams(new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, headerHeight));
        // This is required to disable header's list selector effect
        headerView.setClickable(true);
        listView.addHeaderView(headerView);
    }

    @Override
    public void onScrollChanged(int scrollY, int previousY) {
        // Stored before the early returns, so the field is updated even when there is no view.
        this.scrollY = scrollY;
        View v = getView();
        if (v == null) {
            return;
        }
        ObservableListView list = (ObservableListView) v.findViewById(R.id.listview);
        if (list == null) {
            return;
        }
        View firstVisibleChild = list.getChildAt(0);
        if (firstVisibleChild != null) {
            int itemIndex = 0;
            // When scrolling down, the first visible child's height splits the total offset into a
            // row index and a remainder: scrollY 250 with 100 px rows gives row 2 at offset 50.
            // Scrolling up or holding still keeps row 0 with the whole offset, so scrollY 30 gives
            // setSelectionFromTop(0, -30).
            if (previousY < scrollY) {
                int itemHeight = firstVisibleChild.getHeight();
                int lineIndex = scrollY / itemHeight;
                itemIndex = lineIndex;
                scrollY = scrollY % itemHeight;
            }
            list.setSelectionFromTop(itemIndex, -scrollY);
        }
    }


    @Override
    protected void updateHeaderScroll(int scrollY, View v) {
        // The background slides up with the scroll but never above the top: with headerHeight 300,
        // scrollY 100 gives 200, and scrollY 400 gives max(0, -100), which is 0.
        com.nineoldandroids.view.ViewHelper.setTranslationY(v.findViewById(R.id.list_background), Math.max(0, -scrollY + headerHeight));

        //先获得当前页
        MyHomeViewPageFragment fragment = (MyHomeViewPageFragment) ((SimpleBackActivity) getActivity()).getCurrentFragment();
        if (fragment != null) {
            fragment.onScrollChanged(scrollY, (ObservableListView) v.findViewById(R.id.listview));
        }
    }

    @Override
    protected void onRefreshSetup() {
        super.onRefreshSetup();

        // Swipe refresh is disabled after the base setup, so this list reloads only through
        // explicit loadData calls such as the one in onActivityResult.
        mSwipeRefreshLayout.setEnabled(false);
    }
}
