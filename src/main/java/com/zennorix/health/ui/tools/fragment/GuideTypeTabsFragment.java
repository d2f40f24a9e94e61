/*
 * Lists one tab of guide items for a type and subtype as a paged recycler list.
 * BaseRecyclerViewFragment drives loading: requestData asks HealthApi.getWiki for the next page
 * number, and the reply is parsed as RespDisGuide. toPage then takes the page from the reply's
 * first group and sets this tab's type on each item. Opening an item records its id in the
 * guide_list config cache, which the adapter also holds.
 */
package com.zennorix.health.ui.tools.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.TypeReference;
import com.zennorix.health.base.recycler.adapter.BaseRecyclerAdapter;
import com.zennorix.health.base.recycler.fragment.BaseRecyclerViewFragment;
import com.zennorix.health.model.tools.RespDisGuide;
import com.zennorix.health.service.HealthApi;
import com.zennorix.health.ui.AppNavigator;
import com.zennorix.health.ui.tools.adapter.GuideTabsListAdapter;
import com.norvivel.core.BaseAppContext;
import com.norvivel.core.bean.Page;

public class GuideTypeTabsFragment extends BaseRecyclerViewFragment<RespDisGuide.Gdata, RespDisGuide> {
    /**
     * onActivityResult reloads only when this request code comes back with RESULT_OK.
     */
    public static final int REQUEST_CODE_DETAIL = 1000;

    private static final String CACHE_PREFIX = "guide_tabs_";

    private String type;
    private String subType;
    private BaseAppContext.ConfigCache listCache;

    @Override
    protected void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        if (bundle != null) {
            this.type = bundle.getString("bundle_key_type");
            subType = bundle.getString("bundle_key_sub_type");
        }

        // Read even when there are no arguments. The adapter gets the same cache, so ids written
        // on click are visible to it.
        this.listCache = BaseAppContext.getConfigCache("guide_list");
    }

    @Override
    protected void requestData() {
        HealthApi.getWiki(this.type, subType, this.page.getNextPage(), httpHandler);
    }

    @Override
    protected BaseRecyclerAdapter<RespDisGuide.Gdata> createAdapter() {
        return new GuideTabsListAdapter(context, 2, listCache);
    }

    @Override
    protected TypeReference<Page<RespDisGuide.Gdata>> createTypeReference() {
        return new TypeReference<Page<RespDisGuide.Gdata>>() {
        };
    }

    @Override
    protected Class getResultClass() {
        return RespDisGuide.class;
    }

    @Override
    protected Page<RespDisGuide.Gdata> toPage(RespDisGuide resp) {
        // Needs at least one group in the reply. Every item in that group's page gets this
        // fragment's type.
        Page<RespDisGuide.Gdata> pageData = resp.getResult().get(0).getPage();
        for (RespDisGuide.Gdata data : pageData.getResult()) {
            data.setType(type);
        }
        return pageData;
    }

    @Override
    protected String getCacheKeySuffix() {
        // For example, type wiki and subType A give guide_tabs_wiki_A, so each tab caches
        // separately.
        return CACHE_PREFIX + type + "_" + subType;
    }

    @Override
    public void onItemClick(View view, int position, long id) {
        RespDisGuide.Gdata gdata = adapter.getItem(position);
        if (gdata != null) {
            AppNavigator.openDetailDefault(getActivity(), gdata.getId(), type);
            // After opening, the item id is written to listCache and the row is refreshed to show
            // it as read.
            listCache.writeLong(gdata.getId());
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_DETAIL && resultCode == Activity.RESULT_OK) {
            // Re-requests with page.getNextPage(), the same call used for normal loading.
            requestData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
