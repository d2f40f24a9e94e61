/*
 * Base screen for one guide category, with a subtype list beside content that subclasses display.
 * The type, subtype and title come from the launching intent. loadData starts with a refresh,
 * which reads a cached response keyed by type, subtype and page, or falls back to
 * HealthApi.getWiki. Responses arrive in loadCallback, which stores them in guideData, calls the
 * onDataLoaded hook and saves them to the cache. isRefresh tells subclasses whether to rebuild the
 * subtype list, as on a refresh, or only the content, as on a subtype change or a load-more.
 */
package com.zennorix.health.ui.tools;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.belledex.toutiao.R;
import com.zennorix.health.AppConstants;
import com.zennorix.health.AppContext;
import com.zennorix.health.base.BaseActivity;
import com.zennorix.health.base.swipe.StatusBarHelper;
import com.zennorix.health.model.tools.RespDisGuide;
import com.zennorix.health.service.HealthApi;
import com.zennorix.health.ui.AppNavigator;
import com.zennorix.health.ui.tools.adapter.GuideTypeLeftAdapter;
import com.zennorix.health.widget.EmptyLayout;
import com.norvivel.core.services.KJAsyncTask;
import com.norvivel.core.services.cache.CacheManager;
import com.norvivel.core.services.callback.ApiCallback;
import com.norvivel.core.utils.CollectionUtils;
import com.norvivel.core.utils.ListUtils;
import com.norvivel.core.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 百科二级类型列表页
 */
public class GuideTypeActivity<T> extends BaseActivity<RespDisGuide> {

    @BindView(R.id.lv_guide_type)
    ListView lvType;
    @BindView(R.id.error_layout)
    EmptyLayout mEmptyLayout;
    @Nullable
    @BindView(R.id.iv_back)
    protected ImageButton titBack;
    @Nullable
    @BindView(R.id.tit_share)
    protected ImageButton titShare;
    @Nullable
    @BindView(R.id.tit_search)
    protected ImageButton titSearch;
    @Nullable
    @BindView(R.id.tv_title)
    protected TextView titTitle;
    protected GuideTypeLeftAdapter subtypeAdapter;
    /**
     * True after onRefresh and false after changeSubtype; subclasses read it in onDataLoaded to
     * decide whether the subtype list is rebuilt.
     */
    protected boolean isRefresh;

    /**
     * One-based page of the current subtype; it is sent with each request and forms part of the
     * cache key.
     */
    protected int page = 1;
    protected String guideType;
    protected String guideSubtype;
    protected String guideTitle;
    /**
     * These lists are shared with subtypeAdapter, so subclasses change them in place and then
     * notify the adapter rather than replacing them.
     */
    protected List<String> subtypes = ListUtils.newArrayList();
    protected List<String> subtypeImages = ListUtils.newArrayList();
    protected RespDisGuide guideData;
    protected CacheManager cacheManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so it is ready before any base-class setup runs.
        cacheManager = CacheManager.get(this);
        super.onCreate(savedInstanceState);
        StatusBarHelper.setColor(this, R.color.white);
    }
    @Override
    public boolean isTranslucent() {
        return false;
    }
    @Override
    public String getGuideType() {
        return guideType;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide_type;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The extras are read before super.initData, so guideType, guideSubtype and guideTitle are
        // set before the base class continues.
        guideType = getIntent().getStringExtra("type");
        guideSubtype = getIntent().getStringExtra("subtype");
        guideTitle = getIntent().getStringExtra("title");
        titTitle.setText(guideTitle);
        super.initData(savedInstanceState);
    }

    @Override
    public void setupViews() {
        subtypeAdapter = new GuideTypeLeftAdapter(this, subtypes,subtypeImages);
        lvType.setAdapter(subtypeAdapter);
        // Only the medvideo type shows the search button, which opens a video search seeded with
        // the page title.
        if (StringUtils.equals("medvideo",guideType)) {
            titSearch.setVisibility(View.VISIBLE);
            titSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppNavigator.openSearch(GuideTypeActivity.this, "video",guideTitle);
                }
            });
        }
        titBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Empty hooks; subclasses build their content adapter and render guideData in them.
     */
    protected void setupContentAdapter(){};

    protected void onDataLoaded(){};

    @Override
    public void onClick(View v) {

    }

    @Override
    public void loadData() {
        // The first load is a refresh, which builds the subtype list.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        loadData(false);
    }

    /**
     * Switching subtype keeps the current subtype list, because isRefresh is false, and restarts
     * at page 1.
     */
    public void changeSubtype(String newSubtype) {
        isRefresh = false;
        guideSubtype = newSubtype;
        page = 1;
        loadData(false);
    }

    public void loadData(boolean isLoadMore) {

        // A fresh load tries the cache first and, on a hit, renders without any request; a
        // load-more always requests from the network.
        if(!isLoadMore) {
                guideData = (RespDisGuide) cacheManager.readObject(buildCacheKey());
            if(guideData == null) {
                HealthApi.getWiki(guideType, guideSubtype,
                        page, loadCallback);
            }else {
                onDataLoaded();
            }
        }else {
            HealthApi.getWiki(guideType, guideSubtype, page,
                    loadCallback);
        }
    }

    /**
     * Shared by every request; a response whose OK() is false leaves guideData unchanged and only
     * shows a toast.
     */
    protected ApiCallback<RespDisGuide> loadCallback = new ApiCallback<RespDisGuide>() {
        @Override
        public void onSuccess(int status, RespDisGuide result) {
            if(result.OK()) {
                guideData = result;
                onDataLoaded();
                // The Runnable builds its cache key when it runs, from the type, subtype and page
                // fields as they are at that moment.
                KJAsyncTask.a(new Runnable() {
                    @Override
                    public void run() {
                        cacheManager.saveObject(buildCacheKey(), guideData, AppConstants.CACHE_TIME);
                    }
                });
            }else {
                AppContext.showToast("获取数据为空");
            }
        }

        @Override
        public void onFinish() {
            // Dismisses the progress dialog when the request finishes.
            super.onFinish();
            dismissDialog();
        }
    };

    /**
     * Joins type, subtype and page with underscores, so type medvideo, subtype A and page 2 give
     * guide_medvideo_A_2; a null subtype is appended as the text null.
     */
    private String buildCacheKey() {
        StringBuilder stringBuilder = new StringBuilder("guide");

        stringBuilder.append("_");
        stringBuilder.append(guideType);
        stringBuilder.append("_");
        stringBuilder.append(guideSubtype);
        stringBuilder.append("_");
        stringBuilder.append(page);

        return stringBuilder.toString();
    }

    /**
     * The empty state depends only on the subtype list, not on the content shown.
     */
    protected void updateEmptyView() {
        if(CollectionUtils.isNotEmpty(subtypes)) {
            mEmptyLayout.setVisibility(View.GONE);
        }else {
            mEmptyLayout.setVisibility(View.VISIBLE);
            mEmptyLayout.setErrorType(EmptyLayout.NODATA);
            mEmptyLayout.setNoDataContent("暂无数据，请下拉同步");
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics page tracking is paired: it starts here and ends in onPause under the same
        // page name.
        MobclickAgent.onPageStart("百科二级类型页");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("百科二级类型页");
        MobclickAgent.onPause(this);
    }

    /**
     * Marks the subtype at position as selected and redraws the list.
     */
    public void selectSubtype(int position) {
        subtypeAdapter.setSelected(position);
        subtypeAdapter.notifyDataSetChanged();
    }
}
