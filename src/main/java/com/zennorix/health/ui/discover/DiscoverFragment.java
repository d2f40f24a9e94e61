/*
 * Drives a discover screen with three guide grids grouped by category, a weather card with a
 * traffic-restriction line and an air-quality badge, and two rotating cards that show one quiz
 * entry and one "liuyan" entry at a time. On creation, initData reads the saved city and calls
 * loadData(false), which uses the cached index response if it has guides and otherwise asks
 * HealthApi, whose answer arrives in indexCallback. Pull-to-refresh, the error layout and the city
 * picker result all call loadData(true), which skips the cache. F_FOCUS is shared by startRefresh,
 * stopRefresh and onRefresh, so a pull made while a request is in flight is ignored. The title bar
 * fades in as the scroll view moves past topView.
 */
package com.zennorix.health.ui.discover;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belledex.toutiao.R;
import com.zennorix.health.AppConstants;
import com.zennorix.health.AppContext;
import com.zennorix.health.base.BaseFragment;
import com.zennorix.health.model.SimpleBackPage;
import com.zennorix.health.model.tools.RespDisGuide;
import com.zennorix.health.model.tools.RespDisIndex;
import com.zennorix.health.service.HealthApi;
import com.zennorix.health.ui.AppNavigator;
import com.zennorix.health.ui.SimpleBackActivity;
import com.zennorix.health.ui.tools.adapter.DiscoverGuideGridAdapter;
import com.zennorix.health.ui.tools.adapter.DiscoverTopGuideAdapter;
import com.zennorix.health.utils.AvatarUtils;
import com.zennorix.health.utils.EventTracker;
import com.zennorix.health.widget.EmptyLayout;
import com.norvivel.core.services.KJAsyncTask;
import com.norvivel.core.services.callback.ApiCallback;
import com.norvivel.core.utils.CollectionUtils;
import com.norvivel.core.utils.ListUtils;
import com.norvivel.core.utils.LogUtils;
import com.norvivel.core.utils.MapUtils;
import com.norvivel.core.utils.StringUtils;
import com.norvivel.core.widget.CustomFontTextView;
import com.norvivel.core.widget.KJDragGridView;
import com.norvivel.core.widget.RLScrollView;
import com.norvivel.core.widget.StretchyTextView;
import com.norvivel.core.widget.image.ImageLoadUtils;

import java.util.List;
import java.util.Map;

/**
 * @ClassName: DiscoverFragment
 * @Description: 发现模块
 */
public class DiscoverFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener {

    /**
     * Key under which indexCallback stores the whole RespDisIndex with a one-hour lifetime and
     * which loadData(false) reads back.
     */
    private static final String DIS_INDEX_CACHE_KEY = "dis_index";
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.top_grid)
    KJDragGridView mTopGrid;
    @BindView(R.id.bottom_grid)
    KJDragGridView mBottomGrid;
    @BindView(R.id.error_layout)
    EmptyLayout mEmptyLayout;
    @BindView(R.id.tv_weather)
    TextView tvWeather;
    @BindView(R.id.tv_temp)
    TextView tvTemp;
    @BindView(R.id.tv_realyTmp)
    CustomFontTextView realyTemp;
    @BindView(R.id.ll_test)
    LinearLayout llTest;
    @BindView(R.id.tv_test_title)
    TextView tvTestTitle;
    @BindView(R.id.tv_test_content)
    StretchyTextView tvTestContent;
    @BindView(R.id.iv_test_image)
    ImageView ivTestImage;
    @BindView(R.id.ll_real)
    LinearLayout llReal;
    @BindView(R.id.tv_real_title)
    TextView tvRealTitle;
    @BindView(R.id.tv_real_content)
    StretchyTextView tvRealContent;
    @BindView(R.id.tv_city)
    TextView cityBtn;
    @BindView(R.id.iv_weather_icon)
    ImageView weatherIcon;
    @BindView(R.id.tv_restrict)
    TextView tvLimit;
    @BindView(R.id.tv_pm_level)
    TextView pmLevel;
    @BindView(R.id.tv_pm_level2)
    TextView pmLevel2;
    @BindView(R.id.title_bar)
    RelativeLayout mTitleBar;
    @BindView(R.id.txtSearch)
    TextView txtSearch;
    @BindView(R.id.topView)
    LinearLayout topView;
    @BindView(R.id.scrollView)
    RLScrollView mScrollView;
    @BindView(R.id.middle_grid)
    KJDragGridView mMiddleGrid;
    @BindView(R.id.ll_bottom)
    LinearLayout bottomView;

    private DiscoverTopGuideAdapter topAdapter;
    private DiscoverGuideGridAdapter bottomAdapter;
    private RespDisIndex indexData;
    /**
     * Starts as an empty list handed to all three adapters. Later loads reassign this field to the
     * response's list, which does not change what the adapters hold; bindGuides gives each adapter
     * its own category sublist instead.
     */
    private List<RespDisIndex.Guide> guides = ListUtils.newArrayList();
    private DiscoverGuideGridAdapter middleAdapter;



    private String cityName;
    private String weatherIconUrl;
    private Activity activity;
    /**
     * Scroll state for updateTitleAlpha. scrollRange starts at 100 so the division works before
     * any scroll; onResume with offset 0 therefore gives alpha 0.
     */
    private int scrollOffset = 0;
    private int scrollRange = 100;
    /**
     * Set to 1 by startRefresh, 3 by stopRefresh and 4 on a move touch. Only the value 1 is
     * tested, in onRefresh, to drop pulls during a request.
     */
    private int F_FOCUS;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(
                R.layout.fragment_discover, container, false);
        // Binding must come before initView, which uses every bound view.
        ButterKnife.bind(this, view);
        activity = getActivity();
        // initView runs before initData so the adapters exist when loadData binds cached guides
        // synchronously.
        initView(view);
        initData();
        return view;
    }

    @Override
    public void initData() {
        // May be empty when no city was saved; the value is still passed as-is to
        // HealthApi.getDisIndex by requestIndex.
        cityName = AppContext.getInstance().getProperty(AppConstants.LOCATION_CITY_KEY);
        if(StringUtils.isNotEmpty(cityName)) {
            cityBtn.setText(cityName);
        }
        loadData(false);
    }

    @Override
    public void initView(View view) {
        // Each grid gets its own adapter, drag disabled and a transparent selector, and all three
        // send clicks to onItemClick, which tells them apart by view id.
        topAdapter = new DiscoverTopGuideAdapter(activity, guides);
        mTopGrid.setAdapter(topAdapter);
        mTopGrid.setOnItemClickListener(this);
        mTopGrid.setDragEnable(false);
        mTopGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));

        middleAdapter = new DiscoverGuideGridAdapter(activity, guides);
        mMiddleGrid.setAdapter(middleAdapter);
        mMiddleGrid.setOnItemClickListener(this);
        mMiddleGrid.setDragEnable(false);
        mMiddleGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // Returning false lets the touch continue to the refresh layout; a move only marks F_FOCUS
        // as 4, which does not block onRefresh.
        mSwipeRefreshLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    F_FOCUS = 4;
                }
                return false;
            }
        });
        bottomAdapter = new DiscoverGuideGridAdapter(activity, guides);
        mBottomGrid.setAdapter(bottomAdapter);
        mBottomGrid.setOnItemClickListener(this);
        mBottomGrid.setDragEnable(false);
        mBottomGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mSwipeRefreshLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    F_FOCUS = 4;
                }
                return false;
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.swiperefresh_color1,
                R.color.swiperefresh_color2,
                R.color.swiperefresh_color3,
                R.color.swiperefresh_color4);

        // At first creation guides is still empty, so the empty layout is left as inflated until
        // loadData or indexCallback decides.
        if (!guides.isEmpty()) {
            mEmptyLayout.setVisibility(View.GONE);
        }

        txtSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppNavigator.openSearch(getActivity(), "discovery");
                EventTracker.trackEvent(DiscoverFragment.this.getActivity(), EventTracker.searchDiscoveryEvent);
            }
        });

        // Starts fully transparent so the title bar only appears once the content scrolls.
        mTitleBar.setAlpha(0f);
        mScrollView.setOnScrollListener(new RLScrollView.OnScrollListener() {
            @Override
            public void onScroll(int x, int y, int oldX, int oldY) {
                scrollOffset = y;
                // Re-measured on each scroll because topView's height can change once data is
                // bound.
                scrollRange = topView.getMeasuredHeight();
                updateTitleAlpha();
            }
        });
    }
    /**
     * Alpha is scrollOffset / scrollRange while the offset is below the range, else 1. Example:
     * offset 120 and range 240 give 0.5; offset 300 gives 1. Boxing into Float makes the division
     * floating-point instead of integer, which would give 0.
     */
    private void updateTitleAlpha() {
        if(scrollOffset < scrollRange) {
            float percent = new Float(scrollOffset) / scrollRange;
            LogUtils.debug("透明度====>" + percent);
            com.nineoldandroids.view.ViewHelper.setAlpha(mTitleBar, percent);
        }else {
            com.nineoldandroids.view.ViewHelper.setAlpha(mTitleBar, 1f);
        }
    }


    /**
     * Requires indexData with a non-null weather. Temperatures render as "low~high°". A
     * restriction with a time shows the tail numbers (for example [1, 6] gives "限行尾号1,6") and puts
     * quality in pmLevel; without one, the restriction line is hidden and quality goes to
     * pmLevel2.
     */
    private void showWeather() {
        RespDisIndex.Weather weather = indexData.getWeather();
        realyTemp.setText(weather.getTemp());
        tvTemp.setText(weather.getLtmp() + "~" + weather.getHtmp() + "°");
        tvWeather.setText(weather.getWeather());
        weatherIconUrl = weather.getWeatherIcon();
        ImageLoadUtils.displayImage(weatherIconUrl, weatherIcon);
        cityBtn.setText(weather.getCity());

        RespDisIndex.CityLimit limit = indexData.getLimit();
        if(limit != null && limit.getTime() != null) {
            tvLimit.setVisibility(View.VISIBLE);
            if(CollectionUtils.isNotEmpty(limit.getNumber())) {
                tvLimit.setText("限行尾号" + StringUtils.join(limit.getNumber(), ","));
            } else {
                tvLimit.setText("今日不限行");
            }

            pmLevel2.setVisibility(View.GONE);
            pmLevel.setVisibility(View.VISIBLE);
            pmLevel.setText(weather.getQualityFormat());
            setPmBackground(pmLevel, weather.getQuality());
        } else {
            tvLimit.setVisibility(View.GONE);
            pmLevel.setVisibility(View.GONE);

            pmLevel2.setVisibility(View.VISIBLE);
            pmLevel2.setText(weather.getQualityFormat());
            setPmBackground(pmLevel2, weather.getQuality());
        }
    }

    /**
     * Shows one question and advances a pointer saved in the "test_index" preference. The saved
     * position is clamped to the last index if the list shrank, then the next index wraps to 0.
     * Example: 3 questions, saved 2, shows index 2 and stores 0; saved 5, clamped to 2. Each call,
     * from renderData or the refresh button, moves one step.
     */
    private void showTestGuide() {
        if(CollectionUtils.isEmpty(indexData.getQuestions())) {
            llTest.setVisibility(View.GONE);
            return;
        }

        llTest.setVisibility(View.VISIBLE);
        //记录当前显示的是哪个对象,刷新按钮默认指向下一个对象
        int pos = AppContext.getPreferenceInt("test_index", 0);
        int total = indexData.getQuestions().size();
        if(pos > total - 1) {
            pos = total - 1;
        }

        RespDisGuide.Gdata obj = indexData.getQuestions().get(pos);
        tvTestTitle.setText(obj.getTitle());
        // The tag keeps the entry id that the ll_test_content click parses as a long, so that
        // click needs this method to have run first.
        tvTestTitle.setTag(obj.getId());
        tvTestContent.setMaxLineCount(3);
        tvTestContent.reset();
        tvTestContent.setContent(obj.getContent());
        Glide.with(activity)
                .load(obj.getImage())
                .apply(new RequestOptions().placeholder(R.drawable.image_no))
                .into(ivTestImage);

        int next = pos + 1;
        //最后一页的下一个为第1页
        if(next > total - 1) {
            next = 0;
        }
        AppContext.setPreferenceInt("test_index", next);
    }

    /**
     * Same rotation as showTestGuide, using the liuyan list and the "real_index" preference, with
     * a title icon chosen by the entry's flag: 1 picks the true icon, anything else the false one.
     */
    private void showRealGuide() {
        if(CollectionUtils.isEmpty(indexData.getLiuyans())) {
            llReal.setVisibility(View.GONE);
            return;
        }

        llReal.setVisibility(View.VISIBLE);
        //记录当前显示的是哪个对象,刷新按钮默认指向下一个对象
        int pos = AppContext.getPreferenceInt("real_index", 0);
        int total = indexData.getLiuyans().size();
        if(pos > total - 1) {
            pos = total - 1;
        }

        RespDisGuide.Gdata obj = indexData.getLiuyans().get(pos);
        Bitmap bitmap = null;
        if (obj.getFlag() == 1) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.dis_index_liuyan_true);
        } else {
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.dis_index_liuyan_false);
        }
        ImageSpan imgSpan = new ImageSpan(activity, bitmap);
        // The four characters of "icon" are all covered by the ImageSpan (0 to 4), so only the
        // bitmap shows and the title text is appended after it.
        SpannableString spanString = new SpannableString("icon");
        spanString.setSpan(imgSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvRealTitle.setText(spanString);
        tvRealTitle.append(obj.getTitle());
        tvRealTitle.setTag(obj.getId());
        tvRealContent.setMaxLineCount(3);
        tvRealContent.setContent(obj.getContent());

        int next = pos + 1;
        //最后一页的下一个为第1页
        if(next > total - 1) {
            next = 0;
        }
        AppContext.setPreferenceInt("real_index", next);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void setPmBackground(TextView tv, String quality) {
        if(StringUtils.isEmpty(quality)) {
            tv.setVisibility(View.GONE);
            return;
        }
        switch (quality) {
            case "优":
                tv.setBackground(getResources().getDrawable(R.drawable.pm_excellent_bg));
                break;
            case "良":
                tv.setBackground(getResources().getDrawable(R.drawable.pm_good_bg));
                break;
            case "轻度污染":
                tv.setBackground(getResources().getDrawable(R.drawable.pm_light_bg));
                break;
            case "中度污染":
                tv.setBackground(getResources().getDrawable(R.drawable.pm_medium_bg));
                break;
            case "重度污染":
                tv.setBackground(getResources().getDrawable(R.drawable.pm_heavy_bg));
                break;
            case "严重污染":
                tv.setBackground(getResources().getDrawable(R.drawable.pm_critical_bg));
                break;
            default:
                tv.setBackgroundColor(getResources().getColor(R.color.black));
                break;
        }
    }

    @Override
    public void onRefresh() {
        if (F_FOCUS == 1) {
            return;
        }
        mMiddleGrid.setSelection(0);
        startRefresh();
        loadData(true);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        RespDisIndex.Guide guide;
        if (parent.getId() == R.id.top_grid) {
            guide = (RespDisIndex.Guide) topAdapter.getItem(position);
        }else if(parent.getId() == R.id.middle_grid) {
            guide = (RespDisIndex.Guide) middleAdapter.getItem(position);
        } else {
            guide = (RespDisIndex.Guide) bottomAdapter.getItem(position);
        }

        if (guide.getTotal() == 0) {// 占位用的grid
            LogUtils.error("这是一个空白的grid");
            return;
        }
        if (StringUtils.equals("hello", guide.getCode())) {
            AppContext.showToast("亲! 精彩内容,马上到来...");
            return;
        } else {
            AppNavigator.openGuideType(activity, guide.getTitle(), guide.getCode(), guide.getModel());
        }
    }

    @Override
    @OnClick({R.id.error_layout, R.id.tv_test_more, R.id.ll_test_content, R.id.rl_test_refresh, R.id.tv_disease_more, R.id.tv_real_more, R.id.ll_real_content, R.id.rl_real_refresh, R.id.iv_weather_detail, R.id.ll_city})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.error_layout:
                mEmptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                loadData(true);
                break;
            case R.id.tv_test_more:
                AppNavigator.openGuideType(activity, "心理测试", "test", "tabs");
                break;
            case R.id.ll_test_content:
                AppNavigator.openDetailDefault(activity, Long.valueOf(tvTestTitle.getTag().toString()), "test");
                EventTracker.trackEvent(getActivity(), EventTracker.disIndexTestEvent);
                break;
            case R.id.rl_test_refresh:
                showTestGuide();
                EventTracker.trackEvent(getActivity(), EventTracker.disIndexTestChgEvent);
                break;
            case R.id.tv_disease_more:
                AppNavigator.openGuideType(activity, "疾病百科", "disease", "list");
                break;
            case R.id.tv_real_more:
                AppNavigator.openGuideType(activity, "流言百科", "liuyan", "page");
                break;
            case R.id.ll_real_content:
                AppNavigator.openDetailDefault(activity, Long.valueOf(tvRealTitle.getTag().toString()), "liuyan");
                EventTracker.trackEvent(getActivity(), EventTracker.disIndexLiuyanEvent);
                break;
            case R.id.rl_real_refresh:
                showRealGuide();
                EventTracker.trackEvent(getActivity(), EventTracker.disIndexLiuyanChgEvent);
                break;
            case R.id.iv_weather_detail:
                // The theme colour goes into the URL after "&", so the weather URL is expected to
                // carry a query string already.
                String color = AvatarUtils.isBlueTheme()?"2da7f4":"f51d2e";
                AppNavigator.openBrowserWithTitleBar(getActivity(), indexData.getWeather().getUrl() + "&color=" + color, true, true);
                EventTracker.trackEvent(getActivity(), EventTracker.disWeatherEvent);
                break;
            case R.id.ll_city:
                Intent i = new Intent(getActivity(), SimpleBackActivity.class);
                i.putExtra("BUNDLE_KEY_PAGE", SimpleBackPage.CITY_SEARCH.getValue());
                // Request code 6 is matched in onActivityResult to pick up the chosen city.
                startActivityForResult(i, 6);
                break;
        }
    }


    /**
     * @Description: 初始化数据
     */
    public void loadData(boolean isRefresh) {
        // The cached path is used only on a non-refresh load and only when the cached object has
        // at least one guide. It renders at once without a request and without touching refresh
        // state.
        if(!isRefresh) {
            indexData =(RespDisIndex)cache.getAsObject(DIS_INDEX_CACHE_KEY);
            if(indexData != null && CollectionUtils.isNotEmpty(indexData.getGuides())){
                guides = indexData.getGuides();
                bindGuides(guides);
                renderData();
                updateEmptyState();
                return;
            }
        }

        requestIndex(isRefresh);
    }

    /**
     * The full-screen loading state shows only on the first load; on refresh the swipe spinner
     * from startRefresh shows progress instead.
     */
    private void requestIndex(boolean isRefresh) {
        if (!isRefresh) {
            mEmptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        }
        HealthApi.getDisIndex(cityName, indexCallback);
    }

    /**
     * Each show method advances its own rotation pointer, so every render moves both cards on by
     * one entry.
     */
    private void renderData() {
        showWeather();
        showTestGuide();
        showRealGuide();
        //判断是否已绑定位置，没有则绑定
        if(StringUtils.isEmpty(AppContext.getInstance().getProperty(AppConstants.LOCATION_PROVINCE_KEY))) {
            AppContext.getInstance().setProperty(AppConstants.LOCATION_PROVINCE_KEY, indexData.getCity());
        }
    }

    private void startRefresh() {
        // Marks a request in flight so onRefresh returns early until stopRefresh runs. Disabling
        // the layout also blocks new pulls.
        F_FOCUS = 1;
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(true);
            mSwipeRefreshLayout.setEnabled(false);
        }
    }

    private void stopRefresh() {
        // Clears the in-flight mark and re-enables pulling; called on success, non-OK response and
        // failure alike.
        F_FOCUS = 3;
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
            mSwipeRefreshLayout.setEnabled(true);
        }

    }

    /**
     * @Description: 根据数据显示空状态
     */
    private void updateEmptyState() {
        // Null or empty guides show the no-data view with a pull-to-sync hint; otherwise the empty
        // layout is hidden.
        if (guides == null || guides.isEmpty()) {
            mEmptyLayout.setVisibility(View.VISIBLE);
            mEmptyLayout.setErrorType(EmptyLayout.NODATA);
            mEmptyLayout.setNoDataContent("在给小汇一次机会吧，请下拉同步");
        } else {
            mEmptyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateTitleAlpha();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picked city replaces cityName only in memory and forces a reload past the cache;
        // LOCATION_CITY_KEY is not updated here.
        if(requestCode == 6 && resultCode == Activity.RESULT_OK) {
            cityName = data.getStringExtra("city");
            loadData(true);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 整理数据
     */
    private void bindGuides(List<RespDisIndex.Guide> guides) {
        Map<String, List<RespDisIndex.Guide>> categoryMap = groupByCategory(guides);
        if(!categoryMap.isEmpty()) {
            if(categoryMap.containsKey("发现频道")) {
                topAdapter.setGuides(categoryMap.get("发现频道"));
                mTopGrid.setVisibility(View.VISIBLE);
            }else {
                mTopGrid.setVisibility(View.GONE);
            }

            if(categoryMap.containsKey("化工百科")) {
                middleAdapter.setGuides(categoryMap.get("化工百科"));
                mMiddleGrid.setVisibility(View.VISIBLE);
            }else {
                mMiddleGrid.setVisibility(View.GONE);
            }

            if(categoryMap.containsKey("常见疾病")) {
                bottomAdapter.setGuides(categoryMap.get("常见疾病"));
                mBottomGrid.setVisibility(View.VISIBLE);
            }else {
                mBottomGrid.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 根据Category分组
     */
    private Map<String, List<RespDisIndex.Guide>> groupByCategory(List<RespDisIndex.Guide> guides) {
        // Keeps input order within each category. Example: guides in categories A, B, A give {A:
        // [first, third], B: [second]}. A null category becomes its own key, which HashMap allows.
        Map<String, List<RespDisIndex.Guide>> categoryMap = MapUtils.newHashMap();
        for(RespDisIndex.Guide guide : guides) {
            List<RespDisIndex.Guide> gs;
            if (categoryMap.containsKey(guide.getCategory())) {
                gs = categoryMap.get(guide.getCategory());
            } else {
                gs = ListUtils.newArrayList();
                categoryMap.put(guide.getCategory(), gs);
            }
            gs.add(guide);
        }
        return categoryMap;
    }

    /**
     * Handles the getDisIndex result. A response that is present and reports OK replaces indexData
     * and guides, renders, and is cached on a background task; otherwise the old data stays on
     * screen with a toast. Both paths end with stopRefresh.
     */
    private ApiCallback<RespDisIndex> indexCallback = new ApiCallback<RespDisIndex>() {

        @Override
        public void onSuccess(int statusCode, final RespDisIndex response) {
            if (response != null&&response.OK()) {
                indexData = response;
                guides = indexData.getGuides();
                bindGuides(guides);
                renderData();
                updateEmptyState();
                KJAsyncTask.execute(new Runnable() {

                    @Override
                    public void run() {
                        cache.put(DIS_INDEX_CACHE_KEY, indexData, AppConstants.ONE_HOUR);
                    }
                });

            } else {
                AppContext.showToast("在给小汇一次机会吧，请下拉同步");
                updateEmptyState();
            }
            stopRefresh();
        }

        @Override
        public void onFailure(String errorMsg) {
            super.onFailure(errorMsg);
            // A failed request swaps the empty layout to the network-error view, whose click
            // retries through onClick.
            mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            stopRefresh();
        }

    };

    @Override
    public String getPageName() {
        return EventTracker.mainDiscoveryEvent;
    }
}
