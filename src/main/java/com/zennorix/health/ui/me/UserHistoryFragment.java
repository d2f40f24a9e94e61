package com.zennorix.health.ui.me;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.zennorix.health.AppContext;
import com.zennorix.health.base.BaseListAdapter;
import com.zennorix.health.base.BasePageFragment;
import com.zennorix.health.model.news.RespReadingHistory;
import com.zennorix.health.service.HealthApi;
import com.zennorix.health.ui.AppNavigator;
import com.zennorix.health.ui.me.adapter.UserHistoryAdapter;
import com.zennorix.health.widget.dialog.DialogHelper;
import com.norvivel.core.bean.Page;
import com.norvivel.core.bean.Result;
import com.norvivel.core.services.callback.ApiCallback;

import java.io.Serializable;

/**
 * Paged reading history for one catalog; a tap reopens an entry and a long press deletes it.
 * BasePageFragment supplies catalog, mCurrentPage, mAdapter, mListView and loadCallback. loadData
 * requests one page through HealthApi.getHistoryList; parsePage and toPage turn fresh JSON or a
 * cached object into Page<RespReadingHistory>, and getCacheKey names the cache entry. A row leaves
 * the adapter only after the server reports the delete as OK.
 */
public class UserHistoryFragment extends BasePageFragment<RespReadingHistory> implements
        AdapterView.OnItemLongClickListener {

    private final static String HISTORY_TAG = "userhistory";

    @Override
    protected BaseListAdapter createAdapter() {
        return cancelParseTask();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Added after the base setup, because mListView must already exist.
        mListView.setOnItemLongClickListener(this);
    }

    @Override
    protected Page<RespReadingHistory> parsePage(String response) {
        // The TypeReference keeps the generic type, so the items are parsed as RespReadingHistory.
        return JSON.parseObject(response, new TypeReference<Page<RespReadingHistory>>() {
        });
    }

    @Override
    protected Page<RespReadingHistory> toPage(Serializable is) {
        return (Page<RespReadingHistory>) is;
    }

    @Override
    protected void loadData() {
        HealthApi.getHistoryList(catalog, mCurrentPage, loadCallback);
    }

    protected UserHistoryAdapter cancelParseTask() {
        // Unlike the favorites adapter, this one takes neither the fragment nor the catalog.
        return new UserHistoryAdapter();
    }

    @Override
    protected String getCacheKey() {
        // For example, catalog news on page 3 gives userhistory_news_3, so every catalog and page
        // has its own entry.
        return "userhistory_" + catalog + "_" + mCurrentPage;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected String getTitle() {
        return "阅读历史";
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        RespReadingHistory history = (RespReadingHistory) mAdapter
                .getItemAt(position);
        // The group, when present, decides which screen opens; otherwise the type does. The type
        // is still passed as a later argument. For example, group null and type video use video
        // for both.
        String type = history.getGroup() == null ? history.getType()
                : history.getGroup();
        AppNavigator.openPostByType(getActivity(), type, history.getmId(), history.getTitle(), history.getType(), null);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
                                   int position, long id) {
        final RespReadingHistory historyItem = (RespReadingHistory) mAdapter
                .getItemAt(position);
        // The body of a() below shows a wait dialog and sends the delete request for this entry.
        DialogHelper.showChoiceDialog(getActivity(), "确认要删除吗?",
                new com.flyco.dialog.b.a_2() {
                    @Override
                    public void a() {
                        showWaitDialog("删除中...");
                        // Unlike the favorites delete, this request also sends the entry's title
                        // along with its id and type.
                        HealthApi.deleteHistory(historyItem.getmId(), historyItem
                                        .getType(), historyItem.getTitle(),
                                new ApiCallback<Result>() {

                                    @Override
                                    public void onSuccess(int status, Result resp) {
                                        // A null or non-OK reply leaves the row in place and shows
                                        // no toast.
                                        if (resp != null && resp.OK()) {
                                            mAdapter.removeItem(historyItem);
                                            mAdapter.notifyDataSetChanged();
                                            AppContext.showToast("删除成功");
                                        }
                                    }

                                    @Override
                                    public void onFailure(String msg) {
                                        super.onFailure(msg);
                                    }

                                    @Override
                                    public void onFinish() {
                                        super.onFinish();
                                        // Hides the dialog shown before the request, after the
                                        // base finish handling.
                                        hideWaitDialog();
                                    }
                                });
                    }
                });
        // Returning true consumes the long press, so onItemClick does not also open the entry.
        return true;
    }
}
