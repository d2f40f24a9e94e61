/*
 * Paged results of one search type, each page fetched by HealthApi.searchVideos with 20 per page
 * and the base class's next page number; toPage returns the reply's getDatas page unchanged.
 * Tapping an item with an id opens it, stores the id in the "search_list" cache and redraws its
 * row. Any JCVideoPlayer video is released whenever the fragment pauses or becomes invisible to
 * the user.
 */
package com.zennorix.health.ui.search.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.fastjson.TypeReference;
import com.zennorix.health.base.recycler.adapter.BaseRecyclerAdapter;
import com.zennorix.health.base.recycler.fragment.BaseRecyclerViewFragment;
import com.zennorix.health.model.search.RespSearch;
import com.zennorix.health.service.HealthApi;
import com.zennorix.health.ui.AppNavigator;
import com.zennorix.health.ui.search.adapter.SearchResultOtherAdapter;
import com.norvivel.core.BaseAppContext;
import com.norvivel.core.bean.Page;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

public class SearchResultOtherFragment extends BaseRecyclerViewFragment<RespSearch.SearchData, RespSearch> {

    private String searchType;
    private String keyword;
    private String source;
    private BaseAppContext.ConfigCache searchListCache;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the status bar styling at creation, before the view exists.
        applyStatusBar(getActivity());
    }

    @Override
    protected void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        if (bundle != null) {
            searchType = bundle.getString("bundle_key_type");
            keyword = bundle.getString("bundle_key_search");
            source = bundle.getString("bundle_key_source");
        }

        // Fetched outside the null check, so the cache is set even when no bundle is passed.
        searchListCache = BaseAppContext.getConfigCache("search_list");
    }

    @Override
    public void onItemClick(View view, int position, long id) {
        // Unlike the other result screens, this logs no event and does not call super.onItemClick.
        RespSearch.SearchData item = adapter.getItem(position);
        if (item != null) {
            if (item.getId() != null) {
                AppNavigator.openPostByType(getActivity(), item.getType(), item.getId(), item.getTitle(), item.getType(), item.getUrl());
                searchListCache.writeLong(item.getId().longValue());
                adapter.refreshItem(position);
            }
        }

    }

    @Override
    protected void requestData() {
        HealthApi.searchVideos(keyword, searchType, 20, page.getNextPage(), httpHandler);
    }


    @Override
    protected BaseRecyclerAdapter<RespSearch.SearchData> createAdapter() {
        return new SearchResultOtherAdapter(getActivity(), 2);
    }

    @Override
    protected Page<RespSearch.SearchData> toPage(RespSearch response) {
        return response.getDatas();
    }

    @Override
    protected TypeReference createTypeReference() {
        return new TypeReference<Page<RespSearch.SearchData>>(){};
    }

    @Override
    protected Class getResultClass() {
        return RespSearch.class;
    }

    @Override
    protected boolean isCacheEnabled() {
        return false;
    }

    @Override
    protected void onUserInvisible() {
        super.onUserInvisible();

        // Also released in onPause, so leaving by either path releases playing videos.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onPause() {
        super.onPause();

        JCVideoPlayer.releaseAllVideos();
    }


    @Override
    protected boolean isLightStatusBar() {
        return true;
    }
}
