/*
 * Guide category screen that shows paged content items in a plain list with a footer, and loads
 * the next page when the user scrolls to that footer. onDataLoaded merges each page into
 * pageItems, clearing it on page 1, and sets the footer state from how many items the page added.
 * The scroll listener reads that state and loadState to decide whether to request the following
 * page. Tapping an item opens a video list for the medvideo type and a detail page for any other
 * type.
 */
package com.zennorix.health.ui.tools;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.belledex.toutiao.R;
import com.zennorix.health.base.BaseListAdapter;
import com.zennorix.health.model.tools.RespDisGuide;
import com.zennorix.health.ui.AppNavigator;
import com.zennorix.health.ui.tools.adapter.GuideTypeRightPageAdapter;
import com.norvivel.core.utils.CollectionUtils;
import com.norvivel.core.utils.ListUtils;

import java.util.ArrayList;

public class GuideTypePageActivity extends GuideTypeActivity<RespDisGuide> {
    //科普知识内容
    @BindView(R.id.lv_guide_content)
    ListView rightListView;
    private GuideTypeRightPageAdapter rightAdapter;
    private ArrayList<RespDisGuide.Gdata> pageItems = ListUtils.newArrayList();

    /**
     * Static, so the value is shared by every instance of this screen; it becomes loading-more
     * when a next page is requested and goes back to idle after each onDataLoaded.
     */
    public static int loadState;
    public final static int STATE_IDLE = 0x00;

    public final static int STATE_REFRESHING = 0x01;

    public final static int STATE_LOADING_MORE = 0x02;

    public final static int STATE_NO_MORE = 0x03;

    public final static int STATE_ERROR = 0x04;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide_type_page;
    }

    @Override
    public void setupViews() {
        super.setupViews();
        // The content adapter exists once setupViews returns, before any data is loaded.
        setupContentAdapter();
        setupScrollListener();
    }

    @Override
    protected void setupContentAdapter() {
        rightAdapter = new GuideTypeRightPageAdapter(guideType);
        rightListView.setAdapter(rightAdapter);
        rightListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RespDisGuide.Gdata itemGdata =  rightAdapter.getItemData(position);
                if(itemGdata != null) {
                    // Video items open a list by their title; items of other types open a detail
                    // page by id.
                    switch (guideType){
                        case "medvideo":
                            AppNavigator.openMedVideoList(GuideTypePageActivity.this,itemGdata.getTitle());
                            break;
                        default:
                            AppNavigator.openDetailDefault(GuideTypePageActivity.this, itemGdata.getId(),guideType);
                            break;
                    }
                } 
            }
        });
    }

    @Override
    protected void onDataLoaded() {

        // Page 1 starts a fresh list, whether the data came from a refresh, a subtype change or
        // the cache.
        if(page == 1) {
            pageItems.clear();
        }
        if(isRefresh) {
            subtypes.clear();
            subtypeImages.clear();
            subtypes.addAll(guideData.getSubtypes());
            subtypeImages.addAll(guideData.getSubtypesImgs());
            subtypeAdapter.notifyDataSetChanged();

        }
        int sizeBefore = pageItems.size();
        appendPageItems();
        // 传给适配器的状态值：0 无数据，1 可加载更多，2 已全部加载
        int newState = BaseListAdapter.STATE_LOAD_MORE;
        // pageItems holds every page loaded so far, so the page size is measured from the count before appending.
        if (rightAdapter.getCount() + pageItems.size() == 0)
        {
            // Nothing loaded and nothing shown gives the empty-item state.
            newState = BaseListAdapter.STATE_EMPTY_ITEM;
        } else if (pageItems.size() - sizeBefore < 20)
        {
            // A page that adds fewer than 20 items is treated as the last; for example, a second
            // page of 7 takes the count from 20 to 27, a gain of 7, so no more pages are
            // requested.
            newState = BaseListAdapter.STATE_NO_MORE;
            rightAdapter.notifyDataSetChanged();
        }
        rightAdapter.setState(newState);
        rightAdapter.setData(pageItems);
        // Resetting to idle lets the scroll listener request another page.
        loadState = STATE_IDLE;
        updateEmptyView();
    }

    private void appendPageItems() {
        // Only the page list inside the first result is used; a response without one adds nothing.
        if(CollectionUtils.isNotEmpty(guideData.getResult()) && guideData.getResult().get(0) != null &&
                CollectionUtils.isNotEmpty(guideData.getResult().get(0).getPage().getResult())) {
            pageItems.addAll(guideData.getResult().get(0).getPage().getResult());
        }
    }

    private void setupScrollListener() {
        rightListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // Scrolling is not handled until the list has content.
                if (rightAdapter == null || rightAdapter.getCount() == 0)
                {
                    return;
                }

                // 正在刷新或加载更多时，不处理滚动事件
                if (loadState == STATE_LOADING_MORE || loadState == STATE_REFRESHING)
                {
                    return;
                }

                // 判断是否滚动到底部
                boolean scrollEnd = false;
                try
                {
                    // When the footer's position equals the last visible position, the footer is
                    // on screen; any exception from the lookup counts as not at the end.
                    if (absListView.getPositionForView(rightAdapter.getFooterView()) == absListView
                            .getLastVisiblePosition())
                        scrollEnd = true;
                } catch (Exception e)
                {
                    scrollEnd = false;
                }

                if (scrollEnd)
                {
                    // Only a load-more or network-error footer triggers a request, so the no-more
                    // and empty states stop paging.
                    if (rightAdapter.getState() == BaseListAdapter.STATE_LOAD_MORE ||
                            rightAdapter.getState() == BaseListAdapter.STATE_NETWORK_ERROR)
                    {
                        // The page is advanced before the request, so the call and the later cache
                        // key both use the new page.
                        page += 1;
                        loadState = STATE_LOADING_MORE;
                        loadData(true);
                        rightAdapter.setFooterViewLoading();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
            }
        });
    }
}
