/*
 * Paged list of search results for one keyword and type, shown through a SearchResultAllAdapter in
 * mode 2. The base class calls requestData with the next page number, parses the reply as
 * RespSearch and passes it to toPage, which flattens each group's items into one page. Tapping a
 * result with an id opens it, records the id in the shared "search_list" cache and redraws that
 * row.
 */
package com.zennorix.health.ui.search.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.TypeReference;
import com.belledex.toutiao.R;
import com.zennorix.health.base.recycler.adapter.BaseRecyclerAdapter;
import com.zennorix.health.base.recycler.fragment.BaseRecyclerViewFragment;
import com.zennorix.health.model.search.RespSearch;
import com.zennorix.health.service.HealthApi;
import com.zennorix.health.ui.AppNavigator;
import com.zennorix.health.ui.search.adapter.SearchResultAllAdapter;
import com.zennorix.health.utils.EventTracker;
import com.norvivel.core.BaseAppContext;
import com.norvivel.core.bean.Page;
import com.norvivel.core.utils.CollectionUtils;
import com.norvivel.core.utils.ListUtils;

import java.util.List;

public class SearchMoreFragment extends BaseRecyclerViewFragment<RespSearch.SearchData, RespSearch> implements BaseRecyclerAdapter.ItemClickListener {


    /**
     * Argument keys for type and keyword; they differ from the lowercase keys the other search
     * fragments read.
     */
    public static final String TYPE_KEY = "BUNDLE_KEY_TYPE";
    public static final String SEARCH_KEY = "BUNDLE_KEY_SEARCH";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_result_more;
    }


    private String type;
    private String keyword;

    private BaseAppContext.ConfigCache searchListCache;


    @Override
    protected void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        // Reads getArguments() directly rather than the bundle parameter, so arguments must have
        // been set; an absent key gives null.
        type = getArguments().getString(TYPE_KEY);
        keyword = getArguments().getString(SEARCH_KEY);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fetched before super.onCreateView so the cache exists before the base class builds the
        // view and createAdapter needs it.
        searchListCache = BaseAppContext.getConfigCache("search_list");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void requestData() {
        // Requests 20 results per page, using the base class's page state for the page number.
        HealthApi.searchV3(keyword, type, 20, page.getNextPage(), httpHandler);
    }


    @Override
    protected BaseRecyclerAdapter<RespSearch.SearchData> createAdapter() {
        return new SearchResultAllAdapter(getActivity(), 2, searchListCache);
    }

    @Override
    protected TypeReference<Page<RespSearch.SearchData>> createTypeReference() {
        return new TypeReference<Page<RespSearch.SearchData>>(){};
    }

    @Override
    protected Class getResultClass() {
        return RespSearch.class;
    }

    @Override
    protected String getCacheKeySuffix() {
        // For type "video" the suffix is "video_more".
        return type + "_more";
    }

    @Override
    protected boolean isCacheEnabled() {
        return false;
    }

    @Override
    protected Page<RespSearch.SearchData> toPage(RespSearch response) {
        List<RespSearch.SearchData> items = ListUtils.newArrayList();
        for (RespSearch.SearchData searchItem : response.getNews().getResult()) {
            items.addAll(searchItem.getItems());
        }
        List<RespSearch.SearchData> datas = response.getNews().getResult();
        if (CollectionUtils.isNotEmpty(datas)) {
            datas.clear();
        } else {
            datas = ListUtils.newArrayList();
        }

        datas.addAll(items);
        return response.getNews();
    }


    @Override
    public void onItemClick(View view, int position, long id) {
        super.onItemClick(view, position, id);
        RespSearch.SearchData item = adapter.getItem(position);
        if (item != null) {
            EventTracker.trackFormattedEvent(getActivity(), EventTracker.searchEntryEventFormat, new Object[]{item.getType()});
            if (item.getId() != null) {
                AppNavigator.openPostByType(getActivity(), item.getType(), item.getId(), item.getTitle(), item.getType(), item.getUrl());
                // Records the opened id in the "search_list" cache the adapter was given, then
                // redraws that row.
                searchListCache.writeLong(item.getId().longValue());
                adapter.refreshItem(position);
            }
        }

    }

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.actionbar_title_search_result);
    }

    @Override
    protected boolean isLightStatusBar() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        adapter = null;
    }
}
