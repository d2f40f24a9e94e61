/*
 * Shows a paged list of posts from HealthApi.getNewsListBySite with 20 items per page. On the
 * first page a Post with view mode 30 is inserted at the top. The arguments code, siteId and name
 * only shape the cache key, the event tracking and the adapter label. A tap tracks an event, opens
 * the post and updates the page state. Analytics page timing and video release follow onResume,
 * onPause and visibility changes.
 */
package com.zennorix.health.ui.mp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.TypeReference;
import com.belledex.toutiao.R;
import com.zennorix.health.AppConstants;
import com.zennorix.health.base.recycler.fragment.BaseRecyclerViewPageFragment;
import com.zennorix.health.model.news.Post;
import com.zennorix.health.service.HealthApi;
import com.zennorix.health.ui.AppNavigator;
import com.zennorix.health.ui.news.adapter.NewsListAdapter;
import com.zennorix.health.utils.EventTracker;
import com.norvivel.core.bean.Page;
import com.norvivel.core.bean.Result;
import com.umeng.analytics.MobclickAgent;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

/**
 * 化工号列表
 *
 */
public class MpIndexFragment2 extends BaseRecyclerViewPageFragment<Post> {

    /**
     * A result for this request code with RESULT_OK triggers a reload in onActivityResult.
     */
    public static final int REQUEST_REFRESH = 1000;

    private String code;
    private String siteName;
    private Long siteId;
    /**
     * True only when the arguments contain bundle_key_name, and it adds the "_sub" part to the
     * cache key.
     */
    private boolean hasSubCatalog;

    @Override
    protected boolean isLightStatusBar() {
        return false;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        if(bundle != null) {
            code = bundle.getString("bundle_key_code");
            // Bundle.getLong returns 0 when the key is absent, so siteId is 0 rather than null in
            // that case.
            siteId = bundle.getLong("bundle_key_siteId");
            if(bundle.containsKey("bundle_key_name")) {
                siteName = bundle.getString("bundle_key_name");
                hasSubCatalog = true;
            }else {
                hasSubCatalog =false;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_recycler_view_with_actionbar;
    }

    @Override
    protected void afterViewCreated(View view) {
        super.afterViewCreated(view);
        titBack.setVisibility(View.GONE);
        titTitle.setText("");
    }


    @Override
    protected void requestData() {
        // Only the page number changes between calls. The site id -1, the empty string and the
        // page size 20 are fixed.
        HealthApi.getNewsListBySite(Long.valueOf(-1), "", page.getNextPage(), 20,httpHandler);
    }

    @Override
    protected com.zennorix.health.base.recycler.adapter.BaseRecyclerAdapter<Post> createAdapter() {
        return new NewsListAdapter(context, 2, pageContext, siteName);
    }

    @Override
    protected TypeReference<Page<Post>> createTypeReference() {
        return new TypeReference<Page<Post>>(){};
    }

    /**
     * For example, code "abc", siteId 5 and a name argument give "abc_5_sub". A null code gives
     * "null_5".
     */
    @Override
    protected String getCacheKeySuffix() {
        return code+"_"+siteId + (hasSubCatalog ? "_sub" : "");
    }

    @Override
    protected int getCacheDuration() {
        return AppConstants.ONE_HOUR;
    }

    @Override
    protected void onPageLoaded(Page<Post> p, Result tag) {
        super.onPageLoaded(p, tag);

        // Runs after the base handling. Page numbers of 1 or less both count as the first page, so
        // only that page gets the extra header item.
        if(p.getPageNo() <= 1) {
            p.getResult().add(0,new Post(30));
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void onItemClick(View view, int position, long id) {
        super.onItemClick(view, position, id);
        // The event is recorded with code before the item is checked, so even a null item is
        // tracked.
        EventTracker.trackMappedEvent(getActivity(), EventTracker.channelViewEventFormat, code);
        Post post = adapter.getItem(position);
        if(post != null) {
            AppNavigator.openPostByType(getActivity(),  post.getType(),
                    post.getId(), post.getTitle(),
                    post.getType(), post.getUrl(), post);
            // The post id and its list position are handed to the base class right after the post
            // is opened.
            updatePageState(post.getId(),position);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_REFRESH && resultCode == android.app.Activity.RESULT_OK) {
            requestData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so each visible period is reported as one page view.
        MobclickAgent.onPageStart("");
    }

    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        // Videos are stopped both when the page becomes invisible to the user and when it pauses.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onPause() {
        super.onPause();
        JCVideoPlayer.releaseAllVideos();
        MobclickAgent.onPageEnd("");
    }
}
