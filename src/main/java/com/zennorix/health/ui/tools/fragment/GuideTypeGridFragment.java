/*
 * Shows a grid of guide categories under a header image, loaded from an object cache or from
 * HealthApi.getWiki. onCreate reads the catalog key and title from the arguments, and onCreateView
 * binds views, runs initViews and then initData, which calls loadData(false). A usable cached
 * reply binds at once; a cache miss, a pull to refresh or an error-layout tap goes to the network.
 * A good network reply is bound and saved for an hour, while a failure shows the error layout.
 * Only the reply's first group is used, both for the grid and for sharing.
 */
package com.zennorix.health.ui.tools.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belledex.toutiao.R;
import com.zennorix.health.AppConstants;
import com.zennorix.health.AppContext;
import com.zennorix.health.base.BaseFragment;
import com.zennorix.health.model.tools.RespDisGuide;
import com.zennorix.health.service.HealthApi;
import com.zennorix.health.ui.AppNavigator;
import com.zennorix.health.ui.tools.adapter.GuideGridAdapter;
import com.zennorix.health.utils.AvatarUtils;
import com.zennorix.health.widget.EmptyLayout;
import com.zennorix.health.widget.dialog.ShareDialog;
import com.norvivel.core.services.KJAsyncTask;
import com.norvivel.core.services.cache.CacheManager;
import com.norvivel.core.services.callback.ApiCallback;
import com.norvivel.core.utils.CollectionUtils;
import com.norvivel.core.utils.ListUtils;
import com.norvivel.core.widget.KJDragGridView;
import com.norvivel.core.utils.ImageUtils;

import java.util.List;

/**
 * 百科分类列表（网格）
 */
public class GuideTypeGridFragment extends BaseFragment implements SwipeRefreshLayout
        .OnRefreshListener, AdapterView.OnItemClickListener {
    @BindView(R.id.frag_guide_grid)
    KJDragGridView mGrid;

    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.error_layout)
    EmptyLayout mEmptyLayout;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.guide_grid_img)
    ImageView topImage;

    @BindView(R.id.tit_share)
    ImageButton ibShare;

    /**
     * Holds the last reply with data. It stays null until a cache or network load succeeds, and
     * share taps are ignored while it is null.
     */
    private RespDisGuide guideResp;
    private GuideGridAdapter gridAdapter;
    /**
     * Set in onCreateView and used for the adapter, navigation, sharing and finish.
     */
    private Activity hostActivity;
    private String dataKey;
    private String title;//标题

    /**
     * Starts as an empty list so the adapter has something before data arrives. bindData replaces
     * it with the first group's items, and updateEmptyState reads it.
     */
    private List<RespDisGuide.Gdata> gridItems = ListUtils.newArrayList();
    /**
     * getCacheKey adds another underscore after this prefix, so dataKey a and title B give
     * guide_type__a_B.
     */
    private String cachePrefix = "guide_type_";
    private CacheManager appService;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AvatarUtils.applyWindowStyle(getActivity());
        setHasOptionsMenu(true);
        // Object cache that loadData reads and that each successful network load writes.
        appService = CacheManager.get(getActivity());
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments, dataKey and title both stay null.
            this.dataKey = bundle.getString("BUNDLE_KEY_CATALOG");
            this.title = bundle.getString("BUNDLE_KEY_TEXT");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_guide_type_grid, container, false);
        // Views must be bound before initViews uses them. initData runs last because a cache hit
        // binds data into the adapter that initViews creates.
        ButterKnife.bind(this, view);
        hostActivity = getActivity();
        initViews(view);
        initData();
        return view;
    }

    @Override
    public void initViews(View view) {
        ibShare.setVisibility(View.VISIBLE);
        gridAdapter = new GuideGridAdapter(hostActivity, gridItems);
        mGrid.setAdapter(gridAdapter);
        mGrid.setOnItemClickListener(this);
        // Dragging is off, so the grid acts as a plain clickable grid.
        mGrid.setDragEnable(false);
        mGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mGrid.setFocusable(false);
        // On a move, the listener sets the inherited mState to 4. It returns false so the refresh
        // layout still receives the gesture.
        mSwipeRefreshLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    mState = 4;
                }
                return false;
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.swiperefresh_color1, R.color
                .swiperefresh_color2,
                R.color.swiperefresh_color3, R.color.swiperefresh_color4);
        tvTitle.setText(title);
    }

    @Override
    public void initData() {
        loadData(false);
    }

    /**
     * A cached reply counts only if it has a first group with a non-empty item list. For example,
     * a cached reply whose first group has no items falls through to the network. A refresh always
     * goes to the network.
     */
    public void loadData(boolean isRefresh) {
        if (!isRefresh) {
            guideResp = (RespDisGuide) appService.readObject(getCacheKey());
            if (guideResp != null && CollectionUtils.isNotEmpty(guideResp.getResult()) &&
                    CollectionUtils.isNotEmpty(guideResp.getResult().get(0).getDatas())) {
                bindData();
            } else {
                requestFromNetwork(isRefresh);
            }
        } else {
            requestFromNetwork(isRefresh);
        }
    }

    /**
     * 请求网络数据
     */
    private void requestFromNetwork(boolean isRefresh) {
        // Only the first load shows the full loading view, because during a pull refresh the swipe
        // spinner already shows progress.
        if (!isRefresh) {
            mEmptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        }
        // Requests page 1 for this catalog key and title, and the reply goes to loadCallback.
        HealthApi.getWiki(dataKey, title, 1,loadCallback);
    }

    /**
     * Needs guideResp to hold at least one group, which every caller checks first. It uses only
     * group 0: its image fills the header and its items replace the grid list.
     */
    private void bindData() {
        ImageUtils.display(topImage, guideResp.getResult().get(0).getImage());
        gridItems = guideResp.getResult().get(0).getDatas();
        gridAdapter.setItems(gridItems);
        updateEmptyState();
    }

    /**
     * Accepts a reply by the same rule as the cache check. An empty reply shows a toast and leaves
     * the earlier items in place. A good reply is saved for AppConstants.ONE_HOUR on a
     * KJAsyncTask, off the calling thread.
     */
    private ApiCallback<RespDisGuide> loadCallback = new ApiCallback<RespDisGuide>() {
        @Override
        public void onSuccess(int errorNo, RespDisGuide respDisGuide) {
            if (respDisGuide != null && CollectionUtils.isNotEmpty(respDisGuide.getResult()) &&
                    CollectionUtils.isNotEmpty(respDisGuide.getResult().get(0).getDatas())) {
                guideResp = respDisGuide;
                bindData();

                KJAsyncTask.execute(new Runnable() {
                    @Override
                    public void run() {
                        appService.saveObject(getCacheKey(), guideResp, AppConstants.ONE_HOUR);
                    }
                });
            } else {
                AppContext.showToast("在给小汇一次机会吧，请下拉同步");
                updateEmptyState();
            }
            // Runs for both outcomes, so the spinner always stops.
            stopRefresh();
        }

        @Override
        public void onFailure(String message) {
            super.onFailure(message);
            // Shows the error layout, and a tap on it retries through onClick.
            mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            stopRefresh();
        }
    };

    /**
     * Disabling the layout blocks another pull until stopRefresh enables it again. The null checks
     * guard against calls made while the views are unbound.
     */
    private void startRefresh() {
        mState = STATE_REFRESH;
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(true);
            mSwipeRefreshLayout.setEnabled(false);
        }
    }

    private void stopRefresh() {
        // Sets mState to 3 and allows pulling again.
        mState = 3;
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
            mSwipeRefreshLayout.setEnabled(true);
        }
    }

    private void updateEmptyState() {
        // An empty list shows the no-data view with a pull-to-sync hint; otherwise the empty
        // layout is hidden.
        if (CollectionUtils.isEmpty(gridItems)) {
            mEmptyLayout.setVisibility(View.VISIBLE);
            mEmptyLayout.setErrorType(EmptyLayout.NODATA);
            mEmptyLayout.setNoDataContent("在给小汇一次机会吧，请下拉同步");
        } else {
            mEmptyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    @OnClick({R.id.tit_share, R.id.iv_back, R.id.error_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                hostActivity.finish();
                break;
            case R.id.tit_share:
                // Sharing needs a loaded reply with at least one group; otherwise the tap is
                // ignored.
                if (guideResp == null || CollectionUtils.isEmpty(guideResp.getResult())) {
                    break;
                }
                // The share title is the page title joined to HEADLINE_LABEL_ONE with a dash, and
                // the image and link come from group 0.
                RespDisGuide.GuidResult guidResult = guideResp.getResult().get(0);
                //打开分享对话框
                showShareDialog(title + "-" + AppConstants.HEADLINE_LABEL_ONE,
                        AppConstants.HEADLINE_LABEL_ONE,
                        guidResult.getImage(),
                        guidResult.getShareUrl());
                break;
            case R.id.error_layout:
                // The retry sets the loading view here, because loadData(true) goes straight to
                // the network and skips it.
                mEmptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                loadData(true);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opens the detail screen with the item id and the catalog key, and ignores a null item.
        RespDisGuide.Gdata gdata = (RespDisGuide.Gdata) gridAdapter.getItem(position);
        if (gdata != null) {
            AppNavigator.openDetailDefault(hostActivity, gdata.getId(), dataKey);
        }
    }

    private String getCacheKey() {
        return cachePrefix + "_" + dataKey + "_" + title;
    }

    @Override
    public void onRefresh() {
        // Ignored while a refresh is running. Otherwise it scrolls to the top, shows the spinner
        // and reloads from the network, skipping the cache.
        if (mState != STATE_REFRESH) {
            mGrid.setSelection(0);
            startRefresh();
            loadData(true);
        }
    }

    public void showShareDialog(String title, String content, String imageUrl, String url) {
        // The dialog closes on back or on an outside touch. The title parameter shadows the field
        // of the same name.
        ShareDialog dialog = new ShareDialog(hostActivity);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setTitle(R.string.share_to);
        dialog.setShareContent(title, content, imageUrl, url);
        dialog.show();
    }

}
