/*
 * Shows the signed-in user's own posts as a paged, cached list. BasePageFragment drives loading:
 * requestData fetches page mCurrentPage, parseList turns the JSON text into a page, and parseData
 * restores a cached page. getCacheKey keys the cache per page. Tapping a row opens a preview, and
 * deletePost removes a post and reloads.
 */
package com.zennorix.health.ui.me;

import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.zennorix.health.base.BaseListAdapter;
import com.zennorix.health.base.BasePageFragment;
import com.zennorix.health.model.news.MpPost;
import com.zennorix.health.service.HealthApi;
import com.zennorix.health.ui.AppNavigator;
import com.zennorix.health.ui.me.adapter.UserArticalAdapter;
import com.zennorix.health.widget.EmptyLayout;
import com.norvivel.core.bean.Page;
import com.norvivel.core.bean.Result;
import com.norvivel.core.services.callback.ApiCallback;
import com.norvivel.core.utils.ToastUtils;

import java.io.Serializable;

public class UserArticalFragment extends BasePageFragment<MpPost> {

    private static final String CACHE_PREFIX = "userartical";

    /**
     * The base class gets a new UserArticalAdapter each time through cancelParseTask, which only
     * builds the adapter.
     */
    @Override
    protected BaseListAdapter getListAdapter() {
        return cancelParseTask();
    }

    @Override
    protected Page<MpPost> parseList(String result) {
        return JSON.parseObject(result, new TypeReference<Page<MpPost>>() {
        });
    }

    @Override
    protected Page<MpPost> parseData(Serializable data) {
        // A cached object is assumed to be the page that parseList produced earlier, so this cast
        // is unchecked.
        return (Page<MpPost>) data;
    }

    @Override
    public void requestData() {
        // The page is mCurrentPage, as in the cache key. The result goes to loadCallback.
        HealthApi.getMpList(mCurrentPage, loadCallback);
    }

    protected UserArticalAdapter cancelParseTask() {
        return new UserArticalAdapter(this);
    }

    @Override
    protected String getCacheKey() {
        // The key combines the prefix, catalog and page. Page 2 with catalog 0 gives
        // "userartical_0_2", so each page is cached apart.
        return CACHE_PREFIX + '_' + catalog + '_' + mCurrentPage;
    }

    @Override
    protected String getPageTitle() {
        return "我的文章";
    }

    @Override
    protected boolean needsRefresh() {
        return true;
    }

    @Override
    public void showEmptyLayout() {
        if (mErrorLayout != null) {
            // The empty state uses NODATA_NO_CLICK, so an empty list shows no tap-to-retry.
            mErrorLayout.setErrorType(EmptyLayout.NODATA_NO_CLICK);
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position is mapped to its MpPost through the adapter, and the post id is put
        // into the preview URL.
        MpPost blog = (MpPost) mAdapter.getItemAt(position);
        AppNavigator.openBrowser(getActivity(),
                "http://m.portal.example/#/news/detail?id=" + blog.getId() + "&type=mpPreview", "文章预览", false, true);
    }

    public void deletePost(Long id){
        HealthApi.deleteMp(id, new ApiCallback<Result>() {
            @Override
            public void onSuccess(int i, Result result) {
                super.onSuccess(i, result);
                // The list reloads only when the server reports OK. It reloads the current page,
                // and on failure nothing is shown here.
                if (result.OK()) {
                    ToastUtils.showToast("删除成功");
                    requestData();
                }
            }
        });
    }


}
