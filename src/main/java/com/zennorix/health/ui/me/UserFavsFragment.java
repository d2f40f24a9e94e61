/*
 * Paged list of the user's favorites in one catalog. Tapping a row opens the favorite's post; a
 * long press asks for confirmation, deletes the favorite on the server and only then removes its
 * row. BasePageFragment supplies catalog, mCurrentPage, mAdapter, mListView and loadCallback. This
 * class provides the request, the JSON parsing, the cache key, the title and the adapter.
 */
package com.zennorix.health.ui.me;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.zennorix.health.AppContext;
import com.zennorix.health.base.BaseListAdapter;
import com.zennorix.health.base.BasePageFragment;
import com.zennorix.health.model.Favorite;
import com.zennorix.health.service.HealthApi;
import com.zennorix.health.ui.AppNavigator;
import com.zennorix.health.ui.me.adapter.UserFavAdapter;
import com.zennorix.health.widget.dialog.DialogHelper;
import com.norvivel.core.bean.Page;
import com.norvivel.core.bean.Result;
import com.norvivel.core.services.callback.ApiCallback;

import java.io.Serializable;

public class UserFavsFragment extends BasePageFragment<Favorite> implements
        AdapterView.OnItemLongClickListener {

    private final static String TAG_FAVS = "userfavs";

    @Override
    protected BaseListAdapter createAdapter() {
        // The adapter comes from cancelParseTask, which builds a UserFavAdapter around this
        // fragment.
        return cancelParseTask();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Added after the base setup, because mListView must already exist.
        mListView.setOnItemLongClickListener(this);
    }

    @Override
    protected Page<Favorite> parsePage(String response) {
        // The anonymous TypeReference keeps the full generic type, so fastjson builds Favorite
        // items rather than plain maps.
        return JSON.parseObject(response, new TypeReference<Page<Favorite>>() {
        });
    }

    @Override
    protected Page<Favorite> toPage(Serializable is) {
        return (Page<Favorite>) is;
    }

    @Override
    protected void loadData() {
        // Each call asks for the page in mCurrentPage only; the reply goes to the shared
        // loadCallback.
        HealthApi.getFavoriteList(catalog, mCurrentPage, loadCallback);
    }

    protected UserFavAdapter cancelParseTask() {
        return new UserFavAdapter(this);
    }

    @Override
    protected String getCacheKey() {
        // Catalog and page are both in the key, so tabs and pages are cached apart. For example,
        // catalog news on page 2 gives userfavs_news_2.
        return "userfavs_" + catalog + "_" + mCurrentPage;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected String getTitle() {
        return "我的收藏";
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        final Favorite favorite = (Favorite) mAdapter.getItemAt(position);
        // The favorite's type, id and title are handed to AppNavigator, which picks the screen to
        // open.
        AppNavigator.openPostByType(getActivity(), favorite.getType(), favorite.getId(), favorite.getTitle(), favorite.getType(), null);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
                                   int position, long id) {
        final Favorite favorite = (Favorite) mAdapter.getItemAt(position);
        // The body of a() below shows a wait dialog and sends the delete request for this
        // favorite's id and type.
        DialogHelper.showChoiceDialog(getActivity(), "确认要删除吗?",
                new com.flyco.dialog.b.a_2() {
                    @Override
                    public void a() {
                        showWaitDialog("删除中...");
                        HealthApi.deleteFavorite(favorite.getId(), favorite.getType(),
                                new ApiCallback<Result>() {

                                    @Override
                                    public void onSuccess(int status, Result resp) {
                                        // Only a non-null OK reply removes the row locally. Any
                                        // other reply leaves the list unchanged and shows no
                                        // toast.
                                        if (resp != null && resp.OK()) {
                                            mAdapter.removeItem(favorite);
                                            mAdapter.notifyDataSetChanged();
                                            AppContext.showToast("删除成功");
                                        }
                                    }

                                    @Override
                                    public void onFailure(String msg) {
                                        super.onFailure(msg);
                                    }

                                    @Override
                                    public void onFinish() {
                                        super.onFinish();
                                        // Hides the dialog shown before the request, after the
                                        // base finish handling.
                                        hideWaitDialog();
                                    }
                                });
                    }
                });
        // Returning true consumes the long press, so the row's click does not also fire.
        return true;
    }
}
