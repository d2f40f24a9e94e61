/*
 * Shows a paged list of forum posts for one catalog, loaded with HealthApi.getBbsList and parsed
 * out of a RespBBSList wrapper. Tapping a post opens its detail screen.
 */
package com.zennorix.health.ui.me;

import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.TypeReference;
import com.zennorix.health.base.BaseListAdapter;
import com.zennorix.health.base.BasePageFragment;
import com.zennorix.health.model.news.Post;
import com.zennorix.health.service.HealthApi;
import com.zennorix.health.ui.AppNavigator;
import com.zennorix.health.ui.bbs.adapter.BBSListAdapter;
import com.norvivel.core.bean.Page;

import java.io.Serializable;

public class UserPostsFragment extends BasePageFragment<Post> {

    private static final String CACHE_PREFIX = "userposts";

    @Override
    protected BaseListAdapter createAdapter() {
        return newAdapter();
    }


    @Override
    protected Page<Post> parsePage(String rawData) {
        // The bbsList answer carries its posts under "page" (RespBBSList).
        return com.alibaba.fastjson.JSON.parseObject(rawData,
                com.zennorix.health.model.bbs.RespBBSList.class).getPage();
    }

    @Override
    protected Page<Post> castPage(Serializable memCache) {
        return (Page<Post>) memCache;
    }


    @Override
    protected void loadData() {
        HealthApi.getBbsList(catalog, mCurrentPage, loadCallback);
    }

    protected BBSListAdapter newAdapter() {
        return new BBSListAdapter();
    }

    @Override
    protected String getCacheKey() {
        // The key includes the page number: catalog "publish" on page 1 gives
        // "userposts_publish_1".
        return CACHE_PREFIX + "_" + catalog + "_" + mCurrentPage;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected String getTitle() {
        return "我的话题";
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // The position is used as the adapter index without any offset, and a null item opens
        // nothing.
        Post post = (Post) mAdapter.getItemAt(position);
        if (post != null) {
            AppNavigator.openPostDetail(getActivity(), post);
        }
    }
}
