/*
 * Shows a paged list of users for the type code held in catalog, fetched from the mpsList service
 * in ascending id order. The base page fragment calls requestData for each page and passes a
 * network response to parseJson or cached data to parseData. Pages are cached under a key built
 * from the catalog. Tapping a row opens that user's index page.
 */
package com.zennorix.health.ui.mp;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.zennorix.health.base.BaseListAdapter;
import com.zennorix.health.base.BasePageFragment;
import com.zennorix.health.ui.AppNavigator;
import com.zennorix.health.widget.EmptyLayout;
import com.loopj.android.http.RequestParams;
import com.norvivel.core.bean.Page;
import com.norvivel.core.bean.User;
import com.norvivel.core.services.api.ServiceManager;

import java.io.Serializable;

public class MperListFragment extends BasePageFragment<User> implements AdapterView.OnItemLongClickListener {
    private static final String MPER_TYPE = "mper";

    @Override
    protected BaseListAdapter createAdapter() {
        // The base class asks for its adapter here; the MperAdapter is built by cancelParseTask,
        // which takes this fragment as its argument.
        return cancelParseTask();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Long presses go to this fragment, which needs mListView, so it is set only after
        // super.onViewCreated.
        mListView.setOnItemLongClickListener(this);
    }

    @Override
    protected Page<User> parseJson(String responseString) {

        // The anonymous TypeReference keeps the generic type, so the items are parsed as User
        // rather than as plain maps.
        return JSON.parseObject(responseString, new TypeReference<Page<User>>() {
        });
    }

    @Override
    protected Page<User> parseData(Serializable data) {
        // Cached data is assumed to be the Page<User> that was stored; any other type fails here
        // with a ClassCastException.
        return (Page<User>) data;
    }

    @Override
    public void requestData() {
        RequestParams params = new RequestParams();
        // typeId is this list's catalog code and pageNo is the page the base class is loading, so
        // each call fetches one page.
        params.put("typeId", catalog);
        params.put("pageNo", mCurrentPage);
        params.put("orderBy", "id");
        params.put("order", "asc");
        // loadCallback is the base class's handler, which ends up in parseJson.
        ServiceManager.get("mpsList", params, loadCallback);
    }

    protected MperAdapter cancelParseTask() {
        return new MperAdapter(this);
    }

    @Override
    protected String getCacheKey() {
        // Each catalog gets its own cache entry; catalog "3" gives "mper_3".
        return "mper_" + catalog;
    }

    @Override
    protected String getTitle() {
        return "化工号";
    }

    @Override
    public void showError() {
        if (mErrorLayout != null){
            // Errors show the no-data state without a click-to-retry action; nothing happens if
            // the layout is not there.
            mErrorLayout.setErrorType(EmptyLayout.NODATA_NO_CLICK);
        }

    }
    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            User user = (User) mAdapter.getDataItem(position);
            // Opens the tapped user's index page using the id and title from the adapter's item at
            // that position.
            AppNavigator.openHghUserIndex(getContext(), user.getId(), user.getTitle());

    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        User user = (User) mAdapter.getDataItem(position);
        // Returning true consumes the long press, so the normal item click is not also fired.
        return true;
    }
}
