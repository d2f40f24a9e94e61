/*
 * Lists the videos of one medical-TV category, named by a type string taken from the fragment
 * arguments. initArguments reads the type. requestData sends it to getMedVideo, it becomes the
 * screen title, and it is part of the cache key, so each type is cached separately. Responses are
 * parsed as RespMedVideoList and shown with the search-result adapter, and a tap opens the item's
 * detail page.
 */
package com.zennorix.health.ui.video;

import android.os.Bundle;
import android.view.View;

import com.belledex.toutiao.R;
import com.zennorix.health.base.recycler.adapter.BaseRecyclerAdapter;
import com.zennorix.health.base.recycler.fragment.BaseRecyclerViewListFragment;
import com.zennorix.health.model.search.RespSearch;
import com.zennorix.health.model.video.RespMedVideoList;
import com.zennorix.health.service.HealthApi;
import com.zennorix.health.ui.AppNavigator;
import com.zennorix.health.ui.search.adapter.SearchResultOtherAdapter;
import com.norvivel.core.bean.Result;

import java.util.List;

/**
 * 医疗网络电视 栏目下 的视频列表
 */
public class MedVideoListFragment extends BaseRecyclerViewListFragment {
    /**
     * Callers put the category under this key. If the bundle is null, type stays null: the request
     * sends null and the cache key becomes "med_video_list_null".
     */
    public static final String KEY_TYPE = "bundle_key_type";
    private String type;

    @Override
    protected List parseItems(Result result) {
        return extractList((RespMedVideoList) result);
    }

    @Override
    protected void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        if (bundle != null) {
            type = bundle.getString(KEY_TYPE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tools;
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return new SearchResultOtherAdapter(getActivity(), 0);
    }

    @Override
    protected void requestData() {
        HealthApi.getMedVideo(type, httpHandler);
    }

    @Override
    protected Class getResultClass() {
        return RespMedVideoList.class;
    }

    protected List<RespSearch.SearchData> extractList(RespMedVideoList aggregation) {
        return aggregation.getList();
    }

    @Override
    public void onItemClick(View view, int position, long rowNum) {
        super.onItemClick(view, position, rowNum);
        RespSearch.SearchData item = (RespSearch.SearchData) adapter.getItem(position);
        if (item != null) {
            // Passes the item's id, type and video URL, with 0 for the last two arguments.
            AppNavigator.openNewsDetail(getActivity(), item.getId(), item.getType(), item.getVideoUrl(), 0, 0);
        }
    }

    @Override
    protected String getTitleText() {
        return type;
    }


    @Override
    protected String getCacheKeySuffix() {
        // Building the key from the type keeps categories apart, e.g. type "X" gives
        // "med_video_list_X".
        return "med_video_list_" + type;
    }

    @Override
    protected boolean isLightStatusBar() {
        return true;
    }
}
