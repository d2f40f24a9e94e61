/*
 * First screen of results for a keyword across all types, grouped by type. requestData asks
 * HealthApi.searchVideos for page 0 with size 20; the base class sends the reply through
 * parseItems, which builds one flat list of rows from the groups, and onItemsLoaded, which passes
 * the list on and gives the adapter its keyword list. Row kinds are marked by the int passed to
 * the SearchData constructors, which SearchResultAllAdapter in mode 0 renders.
 */
package com.zennorix.health.ui.search.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belledex.toutiao.R;
import com.zennorix.health.base.recycler.adapter.BaseRecyclerAdapter;
import com.zennorix.health.base.recycler.fragment.BaseRecyclerViewListFragment;
import com.zennorix.health.model.search.RespSearch;
import com.zennorix.health.service.HealthApi;
import com.zennorix.health.ui.AppNavigator;
import com.zennorix.health.ui.search.adapter.SearchResultAllAdapter;
import com.zennorix.health.utils.EventTracker;
import com.zennorix.health.widget.EmptyLayout;
import com.norvivel.core.BaseAppContext;
import com.norvivel.core.bean.Result;
import com.norvivel.core.utils.CollectionUtils;
import com.norvivel.core.utils.ListUtils;

import java.util.List;

public class SearchResultAllFragment extends BaseRecyclerViewListFragment {
    private String searchType;
    private String keyword;
    private BaseAppContext.ConfigCache searchListCache;
    /**
     * Reused across loads: groupResults clears it, so each load returns this same list object.
     */
    private List<RespSearch.SearchData> resultList = ListUtils.newArrayList();

    @Override
    protected void onItemsLoaded(List list, Result result) {
        onResultLoaded(list, (RespSearch)result);
    }

    @Override
    protected List parseItems(Result result) {
        return parseResponse((RespSearch)result);
    }

    @Override
    protected void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        if (bundle != null) {
            searchType = bundle.getString("bundle_key_type");
            keyword = bundle.getString("bundle_key_search");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        searchListCache = BaseAppContext.getConfigCache("search_list");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_result_v2;
    }

    @Override
    protected void afterViewCreated(View view) {
        super.afterViewCreated(view);
        // Shows the loading state from the moment the view is created.
        this.eLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
    }


    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return new SearchResultAllAdapter(this.getActivity(), 0, this.searchListCache);
    }

    @Override
    protected void requestData() {
        // Always requests page 0 with size 20.
        HealthApi.searchVideos(keyword, this.searchType, 20, 0, this.httpHandler);
    }

    @Override
    protected Class getResultClass() {
        return RespSearch.class;
    }


    protected List<RespSearch.SearchData> parseResponse(RespSearch response) {
        return this.groupResults(response);
    }

    protected void onResultLoaded(List<RespSearch.SearchData> items, RespSearch result) {
        super.onItemsLoaded(items, result);

        // The keyword list defaults to the typed keyword and is replaced by the server's
        // getLuceneKey list when that list is non-empty.
        List<String> keywords = ListUtils.newArrayList(new String[]{this.keyword});
        if (CollectionUtils.isNotEmpty(result.getLuceneKey())) {
            keywords = result.getLuceneKey();
        }

        ((SearchResultAllAdapter)this.adapter).setKeywords(keywords);
    }


    /**
     * For each group: a row built from the group's title and type with 1; for "video" and "wiki"
     * groups a row with 14 before and after the entries; the entries themselves; and a row with 2
     * and the total when the total exceeds the entries shown. One row with 4 closes the list.
     * Example: a video group showing 3 of 7 gives the title row, 14, three entries, 14, then the
     * row with total 7. An empty group list returns an empty list.
     */
    private List<RespSearch.SearchData> groupResults(RespSearch response) {

        resultList.clear();
        List<RespSearch.SearchData> items = response.getGroup();

        if (CollectionUtils.isNotEmpty(items)) {
            for (RespSearch.SearchData searchItem : items) {
                resultList.add(new RespSearch.SearchData(null, searchItem.getTitle(), searchItem.getType(), 1));
                switch (searchItem.getType()) {
                    case "video":
                    case "wiki":
                        resultList.add(new RespSearch.SearchData(14));
                        break;
                }
                addDatas(searchItem);
                switch (searchItem.getType()) {
                    case "video":
                    case "wiki":
                        resultList.add(new RespSearch.SearchData(14));
                        break;
                }
                if (searchItem.getTotal() > searchItem.getDatas().size()) {
                    resultList.add(new RespSearch.SearchData(null, searchItem.getTitle(), searchItem.getType(), 2, searchItem.getTotal()));
                }
            }

            resultList.add(new RespSearch.SearchData(4));
        }

        return resultList;
    }

    private void addDatas(RespSearch.SearchData searchItem) {
        for (RespSearch.SearchData videoItem : searchItem.getDatas()) {
            resultList.add(videoItem);
        }
    }

    @Override
    public void onItemClick(View view, int position, long id) {
        // The tap is logged with the item's type even when it has no id; only items with an id are
        // opened, recorded in the cache and redrawn.
        super.onItemClick(view, position, id);

        RespSearch.SearchData item = (RespSearch.SearchData)this.adapter.getItem(position);
        if (item != null) {
            EventTracker.trackFormattedEvent(this.getActivity(), EventTracker.searchEntryEventFormat, new Object[]{item.getType()});
            if (item.getId() != null) {

                AppNavigator.openPostByType(this.getActivity(), item.getType(), item.getId(), item.getTitle(), item.getType(), item.getUrl());
                this.searchListCache.writeLong(item.getId().longValue());
                this.adapter.refreshItem(position);
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.adapter = null;
    }


    @Override
    protected String getCacheKeySuffix() {
        // The suffix is the bare search type.
        return searchType;
    }

    @Override
    protected boolean isCacheEnabled() {
        return false;
    }



    @Override
    protected boolean isLightStatusBar() {
        return true;
    }
}
