/*
 * BasePageFragment supplies catalog, itemId, mCurrentPage, mAdapter and loadCallback. This class
 * supplies the follow-or-fans request, the JSON parsing, the cache key, the title and the adapter,
 * and a tap opens the tapped user's home page.
 */
package com.zennorix.health.ui.me;

import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.zennorix.health.AppContext;
import com.zennorix.health.base.BaseListAdapter;
import com.zennorix.health.base.BasePageFragment;
import com.zennorix.health.model.news.RespFocus;
import com.zennorix.health.service.HealthApi;
import com.zennorix.health.ui.AppNavigator;
import com.zennorix.health.ui.me.adapter.UserFocusAdapter;
import com.zennorix.health.widget.EmptyLayout;
import com.norvivel.core.bean.Page;
import com.norvivel.core.utils.StringUtils;

import java.io.Serializable;

/**
 * Paged list of the users one user follows, or of that user's fans, chosen by catalog.
 */
public class UserFocusFragment extends BasePageFragment<RespFocus> {

    private final static String FOCUS_TAG = "userfocus";

    @Override
    protected BaseListAdapter createAdapter() {
        return cancelParseTask();
    }

    @Override
    protected Page<RespFocus> parsePage(String response) {
        return JSON.parseObject(response, new TypeReference<Page<RespFocus>>() {
        });
    }

    @Override
    protected Page<RespFocus> toPage(Serializable is) {
        return (Page<RespFocus>) is;
    }

    @Override
    public void requestData() {
        // Sends the catalog, the user's itemId and the page together; the reply goes to
        // loadCallback.
        HealthApi.getFollowOrFans(catalog, itemId, mCurrentPage, loadCallback);
    }

    protected UserFocusAdapter cancelParseTask() {
        // The last argument is true only when itemId equals AppContext's user id, compared as int
        // values. For example, viewing your own list with both ids 42 gives true.
        return new UserFocusAdapter(this, catalog, AppContext
                .getInstance().getUserId2().intValue() == itemId.intValue());
    }

    @Override
    protected String getCacheKey() {
        // itemId is part of the key so lists of different users do not share a cache entry. For
        // example, catalog focus for user 7 on page 1 gives userfocus_focus_7_1.
        return "userfocus_" + catalog + "_" + itemId + "_" + mCurrentPage;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected String getTitle() {
        // Any catalog other than focus gets the fans title.
        return StringUtils.equals("focus", catalog) ? "我的关注"
                : "我的粉丝";
    }

    @Override
    protected boolean isSupportRefresh() {
        // Turns pull-to-refresh on for this list.
        return true;
    }

    @Override
    public void showEmptyState() {
        if (mErrorLayout != null) {
            // An empty result shows a no-data layout that ignores taps. If mErrorLayout is null,
            // nothing is shown.
            mErrorLayout.setErrorType(EmptyLayout.NODATA_NO_CLICK);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        RespFocus focus = (RespFocus) mAdapter.getItemAt(position);
        AppNavigator.openHghUserIndex(getContext(), focus.getId(), focus.getTitle());
    }
}
