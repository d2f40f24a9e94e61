/*
 * Shows a paged list of guide entries for one channel and opens the chosen guide when an item is
 * tapped. The base list fragment calls requestData to fetch a page, decodes the reply as the type
 * from getResultClass, and passes it to parseItems, which extracts the guide list for the
 * BaikeV2Adapter. The channel code and site id come from arguments written with
 * BaikeViewPagerFragment's keys, and requestData falls back to defaults for either one when it is
 * null.
 */
package com.zennorix.health.ui.thyroid.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belledex.toutiao.R;
import com.zennorix.health.base.recycler.adapter.BaseRecyclerAdapter;
import com.zennorix.health.base.recycler.fragment.BaseRecyclerViewListFragment;
import com.zennorix.health.model.tools.RespDisIndex;
import com.zennorix.health.service.HealthApi;
import com.zennorix.health.ui.AppNavigator;
import com.zennorix.health.ui.thyroid.adapter.BaikeV2Adapter;
import com.zennorix.health.ui.thyroid.adapter.DividerDecoration;
import com.zennorix.health.widget.EmptyLayout;
import com.norvivel.core.bean.Result;

import java.util.List;

public class BaikeFragment extends BaseRecyclerViewListFragment<RespDisIndex.Guide, Result> {

    /**
     * Channel code from the arguments; it stays null only when no arguments were given, and
     * requestData then sends "index".
     */
    private String code;
    /**
     * Stays null only when the arguments bundle is null, because getLong never returns null.
     */
    private Long siteId;

    @Override
    protected List<RespDisIndex.Guide> parseItems(Result result) {
        // The cast relies on getResultClass returning RespDisIndex.class, so the base class hands
        // over a RespDisIndex here.
        return extractGuides((RespDisIndex) result);
    }

    @Override
    protected void initArguments(Bundle arguments) {
        super.initArguments(arguments);
        if (arguments != null) {
            code = arguments.getString(BaikeViewPagerFragment.KEY_CODE);
            // When the bundle lacks the key, getLong returns 0, so siteId becomes 0 rather than
            // null and the 1001 fallback in requestData is not used.
            siteId = arguments.getLong(BaikeViewPagerFragment.KEY_SITE_ID);
        }
    }

    @Override
    protected boolean isLightStatusBar() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_baike;
    }

    @Override
    protected void afterViewCreated(View root) {
        super.afterViewCreated(root);
        // Shows the loading state until the first page answers.
        eLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        recyclerView.addItemDecoration(new DividerDecoration(1));
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // A grid with span count 1 lays items out in a single column; it is held as a
        // LinearLayoutManager because GridLayoutManager extends it.
        LinearLayoutManager linearLayoutManager = new GridLayoutManager(context, 1);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        return linearLayoutManager;
    }

    @Override
    protected void requestData() {
        // Example: with no arguments this asks for site 1001, code "index", the page after the
        // last loaded one, 20 items each; httpHandler returns the reply to the base class, which
        // then calls parseItems.
        HealthApi.getNewsListBySite(siteId != null ? siteId : Long.valueOf(1001L),
                code != null ? code : "index", page.getNextPage(), 20, httpHandler);
    }

    @Override
    protected BaseRecyclerAdapter<RespDisIndex.Guide> createAdapter() {
        return new BaikeV2Adapter(context, 2);
    }


    @Override
    protected Class getResultClass() {
        return RespDisIndex.class;
    }


    protected List<RespDisIndex.Guide> extractGuides(RespDisIndex r) {

        return r.getGuides();
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    public void onItemClick(View view, int position, long id) {
        super.onItemClick(view, position, id);
        // The position indexes the adapter's current items, and that guide's title, code and model
        // select the page to open.
        RespDisIndex.Guide guide = adapter.getItem(position);
        AppNavigator.openGuideType(context, guide.getTitle(), guide.getCode(), guide.getModel());
    }
}
