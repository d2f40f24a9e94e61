/*
 * Builds the community index as a ListView with a header of four category entries. A blue top bar
 * is inflated from a ViewStub. Data comes from HealthApi.getBbsIndex and is cached under a fixed
 * key. onDataLoaded turns the returned hot posts into adapter data and a footer state. Taps on
 * list rows open a post, and taps on the header entries open the tabbed catalog page.
 */
package com.zennorix.health.ui.mp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.belledex.toutiao.R;
import com.zennorix.health.AppConstants;
import com.zennorix.health.base.BaseListAdapter;
import com.zennorix.health.base.BaseListFragment;
import com.zennorix.health.base.swipe.StatusBarHelper;
import com.zennorix.health.model.SimpleBackPage;
import com.zennorix.health.model.bbs.RespBbsIndex;
import com.zennorix.health.model.news.Post;
import com.zennorix.health.service.HealthApi;
import com.zennorix.health.ui.AppNavigator;
import com.zennorix.health.ui.bbs.adapter.BBSIndexAdapter;
import com.zennorix.health.widget.EmptyLayout;

/**
 * 社区主界面
 *
 */
public class MpIndexFragment extends BaseListFragment<RespBbsIndex> {

    /**
     * This fixed key means every instance shares one cache entry.
     */
    private static final String BBS_INDEX_KEY = "bbs_index";

    /**
     * Filled in by MpIndexFragment_ViewBinding, which must have run before setupTopBar inflates
     * it.
     */
    @BindView(R.id.vs_top_blue)
    ViewStub vsBlue;
    private View topBar;
    @Override
    protected BaseListAdapter createAdapter() {
        return newAdapter();
    }

    /**
     * The header parameter is overwritten with a freshly inflated header. The four category
     * entries route their clicks to onClick, and the header becomes list position 0.
     */
    @Override
    protected void initContentView(View header) {
        setupTopBar();
        header = inflater.inflate(R.layout.list_cell_bbs_index_header, mListView, false);
        header.findViewById(R.id.ll_communication).setOnClickListener(this);
        header.findViewById(R.id.ll_overtime).setOnClickListener(this);
        header.findViewById(R.id.ll_socialize).setOnClickListener(this);
        header.findViewById(R.id.ll_slimming).setOnClickListener(this);
        mListView.addHeaderView(header);
    }

    public void setupTopBar() {
        StatusBarHelper.setStatusBarColor(getActivity(), R.color.main_color);
        // A ViewStub can be inflated only once, so calling setupTopBar again would fail because
        // the stub has already left the view hierarchy.
        topBar = vsBlue.inflate();
        TextView title = (TextView) topBar.findViewById(R.id.tv_title);
        title.setText("");
        topBar.findViewById(R.id.iv_back).setVisibility(View.GONE);
    }

    protected String getEmptyText() {
        return "";
    }

    @Override
    protected void requestData() {
        HealthApi.getBbsIndex(mCallback);
    }

    protected BBSIndexAdapter newAdapter() {
        return new BBSIndexAdapter();
    }
    @Override
    protected String getCacheKey() {
        return BBS_INDEX_KEY;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Subtracts one because the header added in initContentView occupies position 0.
        Post item = (Post) mAdapter.getItemAt(position - 1);
        if(item != null) {
            AppNavigator.openPostByType(getActivity(), item);
        }
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // All four entries currently put the same catalog value and open the same page.
        switch (v.getId()) {
            case R.id.ll_communication:
                bundle.putString("BUNDLE_KEY_CATALOG","");
                AppNavigator.openSimplePage(getActivity(), SimpleBackPage.MPER_TABS_VIEW_PAGER,bundle);
                break;
            case R.id.ll_overtime:
                bundle.putString("BUNDLE_KEY_CATALOG","");
                AppNavigator.openSimplePage(getActivity(), SimpleBackPage.MPER_TABS_VIEW_PAGER,bundle);
                break;
            case R.id.ll_socialize:
                bundle.putString("BUNDLE_KEY_CATALOG","");
                AppNavigator.openSimplePage(getActivity(), SimpleBackPage.MPER_TABS_VIEW_PAGER,bundle);
                break;
            case R.id.ll_slimming:
                bundle.putString("BUNDLE_KEY_CATALOG","");
                AppNavigator.openSimplePage(getActivity(), SimpleBackPage.MPER_TABS_VIEW_PAGER,bundle);
                break;
        }
    }

    @Override
    protected void onDataLoaded(RespBbsIndex datas) {
        super.onDataLoaded(datas);
        // EMPTY_ITEM is the default, and only the branches below change it.
        int state = BaseListAdapter.STATE_EMPTY_ITEM;
        // Uses the adapter count from before setData together with the new hot posts. For example,
        // with a page size of 20, an empty adapter and no hots gives EMPTY_ITEM. Five hots give
        // NO_MORE, and twenty or more give LOAD_MORE.
        if (mAdapter.getCount() + datas.getHots().size() == 0) {
            state = BaseListAdapter.STATE_EMPTY_ITEM;
        } else if (datas.getHots().size() == 0 || datas.getHots().size() < getPageSize()) {
            state = BaseListAdapter.STATE_NO_MORE;
            mAdapter.notifyDataSetChanged();
        } else if (datas.getHots().size() >= getPageSize()){
            state = BaseListAdapter.STATE_LOAD_MORE;
        }
        mAdapter.setState(state);
        // The adapter data is replaced with this response's hot posts rather than appended to.
        mAdapter.setData(datas.getHots());
        // A count of one after setData is treated as empty. The error layout shows NODATA when the
        // empty view is enabled; otherwise the adapter is set back to STATE_EMPTY_ITEM.
        if(mAdapter.getCount() == 1) {
            if (isShowEmptyView()) {
                mErrorLayout.setErrorType(EmptyLayout.NODATA);
            } else {
                mAdapter.setState(BaseListAdapter.STATE_EMPTY_ITEM);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result for request code 4 that ends with RESULT_OK reloads the index before the base
        // class handles the result.
        if (requestCode == 4 && resultCode == android.app.Activity.RESULT_OK) {
            requestData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected long getCacheExpiry() {
        // The base class reads this expiry value together with the cache type below.
        return 120L;
    }
    @Override
    protected int getCacheType() {
        return AppConstants.HALF_HOUR;
    }

}
