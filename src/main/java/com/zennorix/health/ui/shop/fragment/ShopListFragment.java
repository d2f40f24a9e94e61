/*
 * Paged product list for the group itemId, shown two products per row. requestData asks HealthApi
 * for page mCurrentPage and passes loadCallback. parsePage and convertFromSerializable turn a JSON
 * reply or a cached Serializable into a Page. showPage pairs the products into rows, chooses the
 * adapter's load-more state and appends the rows; page 1 first clears the adapter. Cached pages
 * are keyed by group through getCacheKey.
 */
package com.zennorix.health.ui.shop.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.belledex.toutiao.R;
import com.zennorix.health.base.BaseListAdapter;
import com.zennorix.health.base.BasePageFragment;
import com.zennorix.health.model.shop.RespProduct;
import com.zennorix.health.service.HealthApi;
import com.zennorix.health.ui.shop.adapter.ShopListAdapter;
import com.zennorix.health.widget.EmptyLayout;
import com.norvivel.core.bean.Page;
import com.norvivel.core.utils.CollectionUtils;
import com.norvivel.core.utils.ListUtils;
import com.norvivel.core.utils.StringUtils;

import java.io.Serializable;
import java.util.List;

public class ShopListFragment extends BasePageFragment<RespProduct> {
    /**
     * The cache key is this prefix, "_" and the group id, e.g. id 12 gives "eclist_12".
     */
    private static final String LIST_PREFIX = "eclist";

    /** "notitle" hides the action bar; no caller sets it. */
    private String mDisplayMode;

    @BindView(R.id.actionbar_container)
    View actionbar;

    @Override
    protected BaseListAdapter createAdapter() {
        // The adapter comes from cancelParseTask, which only creates a new ShopListAdapter.
        return cancelParseTask();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_list;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Any mode other than "notitle", including null, keeps the action bar visible.
        if (StringUtils.equals("notitle", mDisplayMode)) {
            actionbar.setVisibility(View.GONE);
        } else {
            actionbar.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected Page<RespProduct> parsePage(String s) {
        // The anonymous TypeReference subclass keeps the generic type Page<RespProduct>, so
        // fastjson can build the nested products.
        return JSON.parseObject(s, new TypeReference<Page<RespProduct>>() {
        });
    }

    @Override
    protected Page<RespProduct> convertFromSerializable(Serializable serializable) {
        // Unchecked cast: a cached object of any other type fails here with ClassCastException.
        return (Page<RespProduct>) serializable;
    }

    @Override
    protected void requestData() {
        HealthApi.getEcProducts(itemId, mCurrentPage, loadCallback);
    }

    @OnClick({R.id.iv_back})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            default:
                break;
        }
    }




    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    protected ShopListAdapter cancelParseTask() {
        return new ShopListAdapter();
    }



    @Override
    protected void showPage(Page<RespProduct> page) {
        mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        // Page 1 replaces the adapter contents; later pages are appended after the existing rows.
        if (mCurrentPage == 1) {
            mAdapter.clear();
        }

        List<List<RespProduct>> dataList = groupIntoRows(page);

        //根据是否有更多数据，设置listview状态
        int mode;
        // The comparison uses half the page size because each row holds two products. Example with
        // a page size of 20: 20 products make 10 rows, and 10 >= 10 keeps load-more on; 15
        // products make 8 rows, so the list is marked as having no more. No rows on an empty
        // adapter gives the empty state.
        if (mAdapter.getCount() + dataList.size() == 0) {
            mode = BaseListAdapter.STATE_EMPTY_ITEM;
        } else if (dataList.size() != 0 && dataList.size() >= getPageSize() / 2) {
            mode = BaseListAdapter.STATE_LOAD_MORE;
        } else {
            mode = BaseListAdapter.STATE_NO_MORE;
            mAdapter.notifyDataSetChanged();
        }
        mAdapter.setState(mode);
        mAdapter.addData(dataList);
        // When the adapter holds exactly 1 row after appending, needShowEmptyNoData decides the
        // display. If it is true the error layout shows NODATA; otherwise the adapter switches to
        // its empty-item state.
        if (mAdapter.getCount() == 1) {
            if (needShowEmptyNoData()) {
                mErrorLayout.setErrorType(EmptyLayout.NODATA);
            } else {
                mAdapter.setState(BaseListAdapter.STATE_EMPTY_ITEM);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    private List<List<RespProduct>> groupIntoRows(Page<RespProduct> page) {
        List<List<RespProduct>> dataList = ListUtils.newArrayList();

        // Empty or missing results yield an empty row list.
        if (!CollectionUtils.isEmpty(page.getResult())) {
            int count = page.getResult().size();
            // An odd count gets a blank RespProduct appended to the page's own list, so every row
            // has two cells. For example, 5 products become 6 and form 3 rows. This changes the
            // Page that was passed in.
            if (count % 2 != 0) {
                page.getResult().add(new RespProduct());
                count++;
            }

            for (int i = 0; i < count; i += 2) {
                List<RespProduct> rowMedia = ListUtils.newArrayList();
                rowMedia.add(page.getResult().get(i));
                rowMedia.add(page.getResult().get(i + 1));
                dataList.add(rowMedia);
            }
        }
        return dataList;
    }

    @Override
    protected String getCacheKey() {
        return LIST_PREFIX + "_" + itemId;
    }
}
