/*
 * Shows a paged list of the user's messages for one catalog, fetched with HealthApi.getMessage and
 * parsed by fastjson into Page<Message> for the paging base class. A tap opens the message's
 * target through AppNavigator. A long press only acts in the "comment" catalog: it asks for
 * confirmation, then deletes the message on the server and removes it from the adapter once the
 * server reports OK.
 */
package com.zennorix.health.ui.me;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.TypeReference;
import com.belledex.toutiao.R;
import com.zennorix.health.AppContext;
import com.zennorix.health.base.BaseListAdapter;
import com.zennorix.health.base.BasePageFragment;
import com.zennorix.health.base.swipe.StatusBarHelper;
import com.zennorix.health.model.message.Message;
import com.zennorix.health.service.HealthApi;
import com.zennorix.health.ui.AppNavigator;
import com.zennorix.health.ui.me.adapter.UserMessageAdapter;
import com.zennorix.health.widget.dialog.DialogHelper;
import com.flyco.dialog.b.a_2;
import com.norvivel.core.bean.Page;
import com.norvivel.core.bean.Result;
import com.norvivel.core.services.callback.ApiCallback;
import com.norvivel.core.utils.StringUtils;

import java.io.Serializable;

public class UserMessagesFragment extends BasePageFragment<Message> implements AdapterView.OnItemLongClickListener {

    /**
     * Prefix of the cache key; combined with the catalog and page number, it keeps each catalog's
     * pages cached apart.
     */
    private static final String FRAGMENT_TAG = "usermsgs";

    @Override
    protected BaseListAdapter createAdapter() {
        return newAdapter();
    }


    @Override
    public void onViewCreated(View main, Bundle state) {
        // The status bar is tinted first, and the long-click listener is attached only after the
        // base class has set up its view.
        StatusBarHelper.setStatusBarColor(getActivity(), R.color.main_color);
        super.onViewCreated(main, state);
        mListView.setOnItemLongClickListener(this);
    }

    @Override
    protected Page<Message> parsePage(String rawData) {
        // The anonymous TypeReference keeps the full generic type Page<Message>, so fastjson
        // builds Message items rather than plain maps.
        return com.alibaba.fastjson.JSON.parseObject(rawData,
                new TypeReference<Page<Message>>() {
                });
    }

    @Override
    protected Page<Message> castPage(Serializable memCache) {
        // Unchecked cast: whatever was cached under this key must have been stored as a
        // Page<Message>.
        return (Page<Message>) memCache;
    }


    @Override
    protected void loadData() {
        HealthApi.getMessage(catalog, mCurrentPage, loadCallback);
    }

    protected UserMessageAdapter newAdapter() {
        return new UserMessageAdapter(this, catalog);
    }

    @Override
    protected String getCacheKey() {
        // The page number is part of the key, so each page is cached separately; catalog "system"
        // on page 2 gives "usermsgs_system_2".
        return FRAGMENT_TAG + "_" + catalog + "_" + mCurrentPage;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected String getTitle() {
        return "我的消息";
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        Message message = (Message) mAdapter.getItemAt(position);
        // The list position is used as the adapter index directly, with no header offset.
        AppNavigator.openPostByType(getActivity(), message.getGroup(), message.getmId(), message.getTitle(), message.getType(), message.getUri());
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
                                   int position, long id) {
        final Message message = (Message) mAdapter.getItemAt(position);
        // Only the comment catalog allows deleting. For other catalogs the long press does
        // nothing, but it is still consumed by the return below.
        if (StringUtils.isEquals("comment", catalog)) {
            DialogHelper.showChoiceDialog(getActivity(), "确认要删除吗?", new a_2() {
                @Override
                public void a() {
                    showWaitDialog("删除中...");
                    // The delete request uses getId(), not the getmId() value used for navigation
                    // in onItemClick.
                    HealthApi.deleteMessage(message.getId(), new ApiCallback<Result>() {
                        @Override
                        public void onSuccess(int statusCode, Result res) {
                            // If the result is null or not OK, the list is left unchanged and no
                            // toast appears; the wait dialog is still closed in onFinish.
                            if (res != null && res.OK()) {
                                mAdapter.notifyDataSetChanged();
                                mAdapter.removeItem(message);
                                AppContext.showToast("删除成功");
                            }
                        }

                        @Override
                        public void onFailure(String message) {
                            super.onFailure(message);
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            // The wait dialog is closed here rather than in onSuccess, so closing
                            // it does not depend on the result.
                            hideWaitDialog();
                        }
                    });
                }
            });
        }
        // Returning true marks the long press as handled, so Android does not also deliver an item
        // click for it.
        return true;
    }

}
