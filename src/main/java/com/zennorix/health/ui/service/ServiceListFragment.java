/*
 * Pages through the services of one catalog. requestData asks HealthApi for the current page,
 * parseResponse turns the JSON reply into a Page of banners, toPage restores a cached page, and
 * ServiceAdapter renders the rows. Tapping a row opens its uri in the in-app browser with the item
 * title. Cached pages are kept under a separate key for each catalog.
 */
package com.zennorix.health.ui.service;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.zennorix.health.base.BaseListAdapter;
import com.zennorix.health.base.BasePageFragment;
import com.zennorix.health.model.RespIndex;
import com.zennorix.health.service.HealthApi;
import com.zennorix.health.ui.AppNavigator;
import com.norvivel.core.bean.Page;

import java.io.Serializable;

/**
 * 服务列表
 */
public class ServiceListFragment extends BasePageFragment<RespIndex.Banner> implements AdapterView.OnItemLongClickListener {

    private static final String CACHE_PREFIX = "services";

    @Override
    protected BaseListAdapter getAdapter() {
        // The adapter comes from cancelParseTask, which only builds a new ServiceAdapter.
        return cancelParseTask();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mListView.setOnItemLongClickListener(this);
    }

    @Override
    protected Page<RespIndex.Banner> parseResponse(String respStr) {
        // The anonymous TypeReference subclass keeps the generic type, so fastjson builds Banner
        // objects for the list elements instead of plain maps.
        return JSON.parseObject(respStr, new TypeReference<Page<RespIndex.Banner>>() {
        });
    }

    @SuppressWarnings("unchecked")
    @Override
    protected Page<RespIndex.Banner> toPage(Serializable serializable) {
        // The cast only checks for Page, not its element type, so a cached page holding other
        // items fails later, when an item is read as a Banner.
        return (Page<RespIndex.Banner>) serializable;
    }

    @Override
    protected void requestData() {
        // Both catalog and mCurrentPage come from the base class, and the reply goes to its
        // loadCallback.
        HealthApi.getServices(catalog, mCurrentPage, loadCallback);
    }

    protected ServiceAdapter cancelParseTask() {
        return new ServiceAdapter();
    }

    @Override
    protected String getCacheKey() {
        // Example: for catalog "A1" the key is "services_A1", so each tab's pages are cached
        // apart.
        return CACHE_PREFIX + '_' + catalog;
    }


    @Override
    protected String getTitle() {
        return "服务";
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItemData returns an untyped item, so this cast relies on the adapter holding only
        // banners.
        RespIndex.Banner service = (RespIndex.Banner) mAdapter.getItemData(position);
        AppNavigator.openBrowser(getActivity(), service.getUri()
                , service.getTitle(), true, true);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returning true marks the long press as handled, so Android does not also deliver a click
        // for this row.
        RespIndex.Banner service = (RespIndex.Banner) mAdapter.getItemData(position);
        return true;
    }
}
