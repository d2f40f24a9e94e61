/*
 * Shows saved search history with the same adapter, layout and preference key as SearchFragment,
 * without hot keywords. initData creates the adapter over the static historyKeywords, then
 * loadHistory parses the stored JSON array, appends the clear label and hands the list to the
 * adapter. Tapping the clear row wipes the stored history and hides the container; keyword rows do
 * nothing on this screen.
 */
package com.zennorix.health.ui.search.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.belledex.toutiao.R;
import com.zennorix.health.AppConstants;
import com.zennorix.health.AppContext;
import com.zennorix.health.base.recycler.fragment.BaseFragment;
import com.zennorix.health.ui.search.adapter.SearchHistoryAdapter;
import com.norvivel.core.utils.CollectionUtils;
import com.norvivel.core.utils.ListUtils;
import com.norvivel.core.utils.LogUtils;
import com.norvivel.core.utils.StringUtils;

import java.util.List;

/**
 * Title:搜索历史记录
 */

public class SearchHistoryFragment extends BaseFragment implements SearchHistoryAdapter.Host {

    /**
     * A static list separate from SearchFragment.historyKeywords, though both are loaded from the
     * same preference.
     */
    public static List<String> historyKeywords = ListUtils.newArrayList();//搜索历史记录
    @BindView(R.id.lv_history)
    ListView lvHistory;

    @BindView(R.id.ll_history_view)
    LinearLayout lvHistoryView;

    private SearchHistoryAdapter historyAdapter = null; //搜索历史记录

    private String type;

    /**
     * Sets type directly on the instance; if initArguments later receives a bundle, it replaces
     * type with the bundle's "bundle_key_type" string, which is null when that key is absent.
     */
    public static SearchHistoryFragment newInstance(String searchType) {
        SearchHistoryFragment fragment = new SearchHistoryFragment();
        fragment.type = searchType;
        return fragment;
    }


    @Override
    protected void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        if (bundle != null) {
            type = bundle.getString("bundle_key_type");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_history;
    }

    @Override
    public void afterViewCreated(View view) {
        super.afterViewCreated(view);
    }

    @Override
    public void initData() {
        historyAdapter = new SearchHistoryAdapter(context, this, historyKeywords, R.layout.list_cell_search_history_item);
        lvHistory.setAdapter(historyAdapter);
        loadHistory();
    }

    /**
     * 加载历史记录
     */
    private void loadHistory() {
        String history = AppContext.getPrefString(AppConstants.HISTORY_PREFS_NAME, "history", "");
        if (!StringUtils.isEmpty(history)) {
            lvHistoryView.setVisibility(View.VISIBLE);
            // Reassigns the static list, so updateItems must follow for the adapter to see the new
            // entries.
            historyKeywords = JSON.parseArray(history, String.class);
            if (CollectionUtils.isNotEmpty(historyKeywords)) {
                // Skipped for an empty array, so a clear row never appears on its own.
                historyKeywords.add(AppConstants.CLEAR_HISTORY_LABEL);
            }
            historyAdapter.updateItems(historyKeywords);
            historyAdapter.notifyDataSetChanged();
        }
    }

    public void search(String keyword) {
        // This screen has no search of its own, so a keyword row leaves it as it is.
    }

    public void clearHistory() {
        // Writes null under the history key, then resets list and adapter and hides the container;
        // a later loadHistory shows the container only once a non-empty value is stored again.
        AppContext.setPrefString(AppConstants.HISTORY_PREFS_NAME, "history", null);
        historyKeywords = ListUtils.newArrayList();
        historyAdapter.updateItems(historyKeywords);
        LogUtils.log("buildHistory-->" + historyKeywords);
        historyAdapter.notifyDataSetChanged();
        lvHistoryView.setVisibility(View.GONE);
    }


}
