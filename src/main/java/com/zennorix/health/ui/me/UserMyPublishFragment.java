/*
 * Lists the posts a user has published, fetched page by page with HealthApi.getMyPost for the uid
 * and imei from arguments, and shown by a BBSListAdapter under a flexible image header. Because a
 * padding header view occupies list position 0, a tap subtracts one before reading the adapter,
 * then opens the post detail. Scrolling translates the list background and forwards the offset to
 * the host's current MyHomeViewPageFragment, and a saved ARG_SCROLL_Y is reapplied after layout.
 * Swipe refresh is off, and RESULT_OK for request code 4 or 1000 reloads the list.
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
import com.zennorix.health.model.news.Post;
import com.zennorix.health.service.HealthApi;
import com.zennorix.health.ui.AppNavigator;
import com.zennorix.health.ui.SimpleBackActivity;
import com.zennorix.health.ui.bbs.adapter.BBSListAdapter;
import com.zennorix.health.widget.flexibleFragment.FlexibleSpaceWithImageBaseFragment;
import com.norvivel.core.bean.Page;
import com.norvivel.core.widget.observableScrollView.ObservableListView;
import com.norvivel.core.widget.observableScrollView.ScrollUtils;

import java.io.Serializable;

public class UserMyPublishFragment extends FlexibleSpaceWithImageBaseFragment<ObservableListView, Post> {
    /**
     * Request code whose RESULT_OK reloads the list; request code 4 is treated the same way in
     * onActivityResult.
     */
    public static final int REQUEST_CODE_REFRESH = 1000;
    private static final String CACHE_PREFIX = "my_publish_bbs";
    private ObservableListView listView;
    private int headerHeight;
    /**
     * Boxed, so it stays null when the arguments carry no "uid".
     */
    private Long userId;
    private String imei;

    @Override
    protected BaseListAdapter createAdapter() {
        return newAdapter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pull_refresh_aosv;
    }

    @Override
    protected Page<Post> parsePage(String rawData) {
        return com.alibaba.fastjson.JSON.parseObject(rawData,
                new TypeReference<Page<Post>>() {
                });
    }

    @Override
    protected Page<Post> castPage(Serializable memCache) {
        return (Page<Post>) memCache;
    }


    @Override
    protected void loadData() {
        HealthApi.getMyPost(userId, imei, mCurrentPage, loadCallback);
    }

    protected BBSListAdapter newAdapter() {
        return new BBSListAdapter("BBSMyPublishFragment");
    }

    @Override
    protected String getCacheKey() {
        // One key per user, whatever the page: uid 7 gives "my_publish_bbs_7".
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
        // List position 0 is the padding header added in initViews, so the adapter index is the
        // position minus one; tapping position 3 reads item 2. Nothing opens when getItemAt
        // returns null.
        Post post = (Post) mAdapter.getItemAt(position - 1);
        if (post != null) {
            AppNavigator.openPostDetail(getActivity(), post);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The reload runs before super; other request codes or results are only passed on.
        if ((requestCode == 4 || requestCode == REQUEST_CODE_REFRESH) && resultCode == Activity.RESULT_OK)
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
            ScrollUtils.addOnGlobalLayoutListener(listView, new Runnable() {
                @SuppressLint("NewApi")
                @Override
                public void run() {
                    // Only the remainder after whole header heights is used: headerHeight 300 and
                    // a saved 620 give an offset of 20, so the header row is placed 20 px above
                    // the top.
                    int offset = scrollY % headerHeight;
                    listView.setSelectionFromTop(0, -offset);
                }
            });
            // The header is positioned right away from the saved value, while the list offset
            // waits for layout; without a saved value, it starts at 0.
            updateHeaderScroll(scrollY, v);
        } else {
            updateHeaderScroll(0, v);
        }
        listView.setScrollViewCallbacks(this);
    }

    @Override
    public void initViews(View v) {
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
        // The padding header, the restored offset and the background translation all depend on
        // this pixel height.
        headerHeight = getResources().getDimensionPixelSize(R.dimen.flexible_space_image_height);
        // Padding view for header
        View headerView = new View(getActivity());
        headerView.setLayoutParams(new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, headerHeight));
        // This is required to disable header's list selector effect
        headerView.setClickable(true);
        listView.addHeaderView(headerView);
    }

    @Override
    public void onScrollChanged(int scrollY, int previousY) {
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
            // Scrolling down converts the offset into a row and a remainder using the first
            // visible child's height: scrollY 130 with 60 px rows gives row 2 at offset 10.
            // Otherwise the list stays on row 0 shifted by the whole scrollY.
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
        // With headerHeight 300, scrollY 120 moves the background to 180; any scrollY of 300 or
        // more clamps it at 0.
        com.nineoldandroids.view.ViewHelper.setTranslationY(v.findViewById(R.id.list_background), Math.max(0, -scrollY + headerHeight));

        //先获得当前页
        MyHomeViewPageFragment fragment = (MyHomeViewPageFragment) ((SimpleBackActivity) getActivity()).getCurrentFragment();
        if (fragment != null) {
            fragment.onScrollChanged(scrollY, (ObservableListView) v.findViewById(R.id.listview));
        }
    }

    @Override
    protected int getEmptyViewType() {
        return 0;
    }

    @Override
    protected void onRefreshSetup() {
        super.onRefreshSetup();

        // Pull-to-refresh is turned off once the base class has set it up.
        mSwipeRefreshLayout.setEnabled(false);
    }
}
