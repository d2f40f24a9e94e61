/*
 * Hosts a search screen that switches between an initial panel of hot keywords and stored history,
 * a live autocomplete list, and a tabbed pager with one result page per search category. Typing in
 * the box triggers throttled autocomplete requests. Submitting by button, keyboard action,
 * suggestion, hot tag or broadcast all go through search, which sets the box text, rebuilds the
 * pager for the new query and records the query in preferences. The selected tab is kept in
 * tabIndex and searchType, which arguments, swipes and broadcasts update and which initPager
 * reapplies after each rebuild. A broadcast receiver is registered when the views are created and
 * unregistered in onDestroy.
 */
package com.zennorix.health.ui.search.viewpage;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.belledex.toutiao.R;
import com.zennorix.health.AppConstants;
import com.zennorix.health.AppContext;
import com.zennorix.health.base.recycler.adapter.BaseRecyclerAdapter;
import com.zennorix.health.base.recycler.viewpage.BaseViewPageFragment;
import com.zennorix.health.model.search.RespAutoFill;
import com.zennorix.health.service.HealthApi;
import com.zennorix.health.ui.search.SearchActivity;
import com.zennorix.health.ui.search.adapter.SearchAutoFillAdapter;
import com.zennorix.health.ui.search.adapter.SearchCategoryEnum;
import com.zennorix.health.ui.search.adapter.SearchHistoryAdapter;
import com.zennorix.health.ui.search.fragment.SearchResultAllFragment;
import com.zennorix.health.ui.search.fragment.SearchResultOtherFragment;
import com.zennorix.health.utils.EventTracker;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentStatePagerItemAdapter;
import com.norvivel.core.bean.Result;
import com.norvivel.core.services.callback.ApiCallback;
import com.norvivel.core.utils.CollectionUtils;
import com.norvivel.core.utils.ListUtils;
import com.norvivel.core.utils.LogUtils;
import com.norvivel.core.utils.NetworkUtils;
import com.norvivel.core.utils.SetUtils;
import com.norvivel.core.utils.StringUtils;
import com.norvivel.core.widget.TagGroup;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

/**
 * Acts as its own click listener for the bound buttons, as the item listener for the autocomplete
 * adapter, and as the host for the history adapter.
 */
public class SearchResultViewPageFragment extends BaseViewPageFragment implements View.OnClickListener,
        BaseRecyclerAdapter.ItemClickListener, SearchHistoryAdapter.Host {

    /**
     * 搜索类型
     */
    public final static String KEY_TYPE = "bundle_key_type";
    /**
     * 搜索文本
     */
    public final static String KEY_SEARCH = "bundle_key_search";
    public final static String KEY_SOURCE = "bundle_key_source";
    /**
     * Read as an int in initArguments, defaulting to 0 when absent.
     */
    public final static String KEY_OPENVOICE = "bundle_key_openvoice";
    public final static String KEY_HINT = "bundle_key_hint";
    /**
     * When true in the arguments, initData starts a search as soon as the views are ready.
     */
    public final static String KEY_DO_SEARCH = "bundle_key_doSearch";

    /**
     * 每页显示的热词数量
     */
    private final static int PAGE_SIZE = 10;

    /**
     * Shared by all instances. loadHistory replaces it with the parsed preference list plus a
     * trailing clear-history label row, and clearHistory empties it.
     */
    public static List<String> searchHistory = ListUtils.newList();


    private String searchText;
    /**
     * Category name of the selected tab. It starts at index, which createPagerItems maps to the
     * all-results page.
     */
    private String searchType = "index";
    /**
     * Pager position that matches searchType.
     */
    private int tabIndex = 0;
    private boolean autoSearch;

    private SearchActivity searchActivity;
    private SearchHistoryAdapter historyAdapter = null;
    private SearchAutoFillAdapter autoFillAdapter;

    /**
     * Full hot keyword list, taken from the cache or the API. showHotKeys displays it one page of
     * PAGE_SIZE words at a time.
     */
    private List<String> hotKeys = ListUtils.newList();
    /**
     * Start offset of the next hot keyword page. nextHotKeyPage advances it and wraps it back to
     * 0.
     */
    private int hotKeyPage = 0;
    private int openVoice = 0;
    /**
     * Time of the last text change that was allowed to request autocomplete. It drives the 200 ms
     * throttle.
     */
    private long lastInputTime = 0;
    /**
     * Held in a field so search can detach and reattach it around programmatic text changes.
     */
    private TextWatcher inputWatcher;

    @BindView(R.id.et_search)
    EditText etSearch;

    @BindView(R.id.searchBtn)
    TextView searchBtn;

    @BindView(R.id.search_voice_btn)
    ImageView searchVoiceBtn;

    @BindView(R.id.rl_result)
    RelativeLayout rlResult;

    @BindView(R.id.ll_init)
    LinearLayout llInit;

    @BindView(R.id.rv_autofill)
    RecyclerView recyclerView;

    @BindView(R.id.lv_history)
    ListView lvHistory;

    @BindView(R.id.ll_history_view)
    LinearLayout lvHistoryView;

    @BindView(R.id.ll_hot_view)
    LinearLayout lvHotView;

    @BindView(R.id.tlv_hot_tagView)
    TagGroup hotKeyTagListView;

    @BindView(R.id.tv_hotkey_refresh)
    TextView hotkeyChangeBtn;


    @Override
    protected void setItem(Object item) {
        // Treats the item as the query string and rebuilds every result page for it.
        initPager((String) item);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.s_viewpage_search;
    }


    @Override
    protected void initArguments(Bundle arguments) {
        super.initArguments(arguments);
        if (arguments != null) {
            openVoice = arguments.getInt(KEY_OPENVOICE, 0);
            // Overwrites the default category. tabIndex is then derived from it so the pager opens
            // on that category.
            searchType = arguments.getString(KEY_TYPE);
            searchText = arguments.getString(KEY_SEARCH);
            tabIndex = SearchCategoryEnum.indexOf(searchType);
            autoSearch = arguments.getBoolean(KEY_DO_SEARCH, false);
            EventTracker.trackFormattedEvent(context, EventTracker.searchEntryAltEventFormat, searchType);
        }
    }


    @Override
    protected void afterViewCreated(View view) {
        super.afterViewCreated(view);

        etSearch.setHint(SearchCategoryEnum.getDescription(searchType));
        // Two actions are handled: one only switches tabs, the other reruns a search (see
        // searchReceiver).
        IntentFilter filter = new IntentFilter("com.zennorix.health.action.search.selectedTab");
        filter.addAction("com.zennorix.health.action.search.tab.refresh");
        context.registerReceiver(searchReceiver, filter);

        //initialize autoFillAdapter
        autoFillAdapter = new SearchAutoFillAdapter(context, 0);
        recyclerView.setAdapter(autoFillAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        autoFillAdapter.setOnItemClickListener(this);

        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        inputWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Changes that arrive less than 200 ms after the last accepted one are ignored
                // entirely. For example, keystrokes at 0, 150 and 260 ms request autocomplete only
                // at 0 and 260 ms.
                long interval = System.currentTimeMillis() - lastInputTime;
                if (interval >= 200) {//当搜索框内容发生变化且距离上一次输入的时间不少于200ms发起自动补全提示请求
                    LogUtils.debug("搜索输入框内容长度：" + etSearch.getText().length() + "间隔时间：" + interval);
                    lastInputTime = System.currentTimeMillis();
                    if (etSearch.getText().length() > 0) {
                        fetchAutoFill(etSearch.getText().toString());
                    } else {
                        // Clearing the box returns to the initial hot-key and history panel and
                        // hides both the results and the suggestions.
                        llInit.setVisibility(View.VISIBLE);
                        rlResult.setVisibility(View.GONE);
                        setAutoFillVisible(false);
                    }
                }

            }

        };
        // 点击输入框时发起自动补全请求
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping a box that already holds text requests suggestions again, for example
                // after a search has hidden them.
                if (etSearch.getText().length() > 0) {
                    fetchAutoFill(etSearch.getText().toString());
                }
            }
        });
        // 为搜索输入框添加TextWatcher
        etSearch.addTextChangedListener(inputWatcher);
        // 绑定搜索按钮
        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input shows a toast instead of searching.
                if (etSearch.getText().length() <= 0) {
                    AppContext.showToast("请输入搜索内容");
                } else {
                    search(etSearch.getText().toString());
                }
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Accepts both the IME search action and a hardware Enter key. It returns true
                // only when a search ran, so with empty input the event is reported as not
                // handled.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (etSearch.getText().length() <= 0) {
                        AppContext.showToast("请输入搜索内容");
                    } else {
                        search(etSearch.getText().toString());
                        handled = true;
                    }
                }
                return handled;
            }
        });

        tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps tabIndex and searchType in step with swipes, so the next initPager
                // reselects the same tab.
                tabIndex = position;
                searchType = SearchCategoryEnum.getType(position);
                EventTracker.trackFormattedEvent(context, EventTracker.searchTabEventFormat, searchType);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    @Override
    public void initData() {
        super.initData();
        // The cast assumes the host activity is a SearchActivity. The back button relies on this
        // field.
        searchActivity = (SearchActivity) getActivity();
        initViews();
        if (autoSearch) {// 如果自动搜索则搜索
            // Prefers the query from the arguments and falls back to whatever the box already
            // holds.
            search(StringUtils.isEmpty(searchText) ? etSearch.getText().toString() : searchText);
        }
    }


    /**
     * 发起搜索
     *
     * @param str 搜索内容
     */
    public void search(String str) {

        //设置输入框文字，不触发自动补全
        etSearch.removeTextChangedListener(inputWatcher);
        // Because the watcher is detached, this programmatic setText does not fire an autocomplete
        // request. The cursor is then placed at the end of the text.
        etSearch.setText(str);
        etSearch.setSelection(str.length());
        etSearch.addTextChangedListener(inputWatcher);

        //隐藏自动补全提示
        setAutoFillVisible(false);

        //显示搜索结果区域
        llInit.setVisibility(View.GONE);
        rlResult.setVisibility(View.VISIBLE);

        //发起搜索
        searchText = str;
        // Rebuilds the pager so every category page receives the new query in its arguments.
        initPager(str);
        //保存搜索记录
        saveHistory(str);

        //隐藏软键盘
        NetworkUtils.hideSoftKeyboard(etSearch);
    }


    //选中对应Tab
    private void selectTab(String type) {
        // Updates both fields so the tab position stays consistent with searchType.
        tabIndex = SearchCategoryEnum.indexOf(type);
        viewPager.setCurrentItem(tabIndex);
    }

    /**
     * 初始化Pager
     */
    protected void initPager(String data) {
        // createPagerItems reads data, so it must be set before the adapter is built.
        this.data = data;
        fragmentManager = getChildFragmentManager();
        pagerAdapter = new FragmentStatePagerItemAdapter(fragmentManager, this.createPagerItems()) {
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // 不销毁页面
            }
        };
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);

        emptyLayout.setVisibility(View.GONE);
        // Runs after the new adapter is attached, so the category in searchType is selected on the
        // rebuilt pager.
        selectTab(searchType);
    }

    /**
     * 创建Pager Items
     */
    @Override
    protected FragmentPagerItems createPagerItems() {
        // 添加Tab Pages
        final FragmentPagerItems pages = FragmentPagerItems.with(context).create();

        // Builds one page per category, in enum order and titled by its code. The index category
        // uses the all-results fragment; every other category uses the shared other-results
        // fragment.
        for (SearchCategoryEnum e : SearchCategoryEnum.values()) {
            switch (e.getName()) {
                case "index":
                    pages.add(FragmentPagerItem.of(e.getCode(), SearchResultAllFragment.class,
                            buildBundle(e.getName(), (String) data)));
                    break;
                default:
                    pages.add(FragmentPagerItem.of(e.getCode(), SearchResultOtherFragment.class,
                            buildBundle(e.getName(), (String) data)));
                    break;
            }
        }

        return pages;
    }


    /**
     * These are the arguments the result page fragments receive: the category name and the query.
     */
    private Bundle buildBundle(String type, String searchText) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TYPE, type);
        bundle.putString(KEY_SEARCH, searchText);
        return bundle;
    }

    /**
     * 提示框自动补全
     */
    private void fetchAutoFill(String keywords) {
        HealthApi.autoFill(keywords, new ApiCallback<RespAutoFill>() {
            @Override
            public void onResult(int i, RespAutoFill mResultBean) {
                super.onResult(i, mResultBean);

                if (null != mResultBean) {
                    if (mResultBean.OK()) {
                        // An empty or missing suggestion list hides the list. A null or failed
                        // response leaves the list as it was.
                        if (!CollectionUtils.isNotEmpty(mResultBean.getLvs())) {
                            setAutoFillVisible(false);
                        } else {
                            autoFillAdapter.resetItems(mResultBean.getLvs());
                            // The box may have been cleared while the request was in flight, so
                            // the list is shown only if the box still has text.
                            if (etSearch.getText().length() == 0) {
                                setAutoFillVisible(false);
                            } else {
                                setAutoFillVisible(true);
                            }
                        }
                    }
                }
            }
        });
    }


    private void setAutoFillVisible(boolean visible) {
        if (visible) {
            // Only fades in from the hidden state. Since hiding sets alpha to 0, each show after a
            // hide animates over 300 ms, while a repeated show does nothing.
            if (recyclerView.getAlpha() == 0) {
                recyclerView.setVisibility(View.VISIBLE);
                ObjectAnimator.ofFloat(recyclerView, "alpha", 0, 1).setDuration(300).start();
            }
        } else {
            com.nineoldandroids.view.ViewHelper.setAlpha(recyclerView, 0);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(View view, int position, long id) {
        // Picking a suggestion searches its label, which also writes the label into the box and
        // the history.
        RespAutoFill.LvsBean e = autoFillAdapter.getItem(position);
        setAutoFillVisible(false);
        search(e.getLabel());
    }


    @Override
    @OnClick({R.id.iv_back, R.id.tv_hotkey_refresh, R.id.search_voice_btn})
    public void onClick(View v) {
        // The base class sees every click first. The voice button is handled only there and by the
        // default branch here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:// 返回
                searchActivity.onBackPressed();
                break;
            case R.id.tv_hotkey_refresh:// 热词"换一批"
                showHotKeys();
                break;
            default:
                break;
        }
    }


    @Override
    public boolean isLazyLoadEnabled() {
        // While the autocomplete list is showing, this hides it and reports true. Otherwise the
        // base class decides.
        if (recyclerView.getVisibility() == View.VISIBLE) {
            setAutoFillVisible(false);
            return true;
        }
        return super.isLazyLoadEnabled();
    }


    @Override
    public void onResume() {
        super.onResume();
        NetworkUtils.hideSoftKeyboard(etSearch);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in afterViewCreated.
        if (searchReceiver != null) {
            context.unregisterReceiver(searchReceiver);
        }
    }


    private void initViews() {
        // 加载热词
        loadHotKeys();
        // 加载搜索历史记录
        loadHistory();
        // 显示初始首页
        llInit.setVisibility(View.VISIBLE);
    }


    // 加载热门搜索关键词
    private void loadHotKeys() {
        // This cache entry is written by hotKeyCallback with a five-minute lifetime. While it
        // exists, no request is made.
        Object hotKeysCache = appService.getCache("hot_key");
        if (hotKeysCache != null) {// 检查是否已缓存，若有则显示缓存内容
            hotKeys = (List<String>) hotKeysCache;
            showHotKeys();
        } else {
            // 没有缓存则请求接口获取
            HealthApi.getHotkey(searchType, hotKeyCallback);
        }
    }


    /**
     * 显示下一页热词
     */
    private void showHotKeys() {
        // An empty page, which happens when no keys are loaded, leaves the hot-key section
        // unchanged.
        List<String> baseHotKeys = nextHotKeyPage();

        if (CollectionUtils.isEmpty(baseHotKeys))
            return;

        List<String> tempHotKeys = ListUtils.newList();
        tempHotKeys.addAll(baseHotKeys);
        // The refresh tag is added only when the keys exceed one page. For example, 12 keys give
        // pages of 10 and 2 with the tag, while exactly 10 keys give one page without it.
        if (hotKeys.size() > PAGE_SIZE) {// 添加"换一批"标签
            tempHotKeys.add("换一批");
        }
        lvHotView.setVisibility(View.VISIBLE);
        // The refresh tag gets a distinct background and a leading icon; ordinary tags get white.
        hotKeyTagListView.setTagViewListener(new TagGroup.TagViewListener() {
            @Override
            public void onBindTagView(TagGroup.TagView view, CharSequence content) {
                if (StringUtils.equals(content, "换一批")) {
                    view.setBackgroundColor(getResources().getColor(R.color.tag_change_bg));
                    view.setCompoundDrawablesWithIntrinsicBounds(getResources()
                                    .getDrawable(R.drawable.icon_hotkey_refresh),
                            null, null, null);
                    view.setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.space_5));
                } else {
                    view.setBackgroundColor(getResources().getColor(R.color.white));
                }
            }
        });
        hotKeyTagListView.setTags(tempHotKeys);
        hotKeyTagListView.setOnTagClickListener(new TagGroup.OnTagClickListener() {
            @Override
            public void onTagClick(String label) {
                // The refresh tag advances to the next page. Any other tag runs a search for its
                // text.
                if (StringUtils.equals(label, "换一批")) {
                    showHotKeys();
                    EventTracker.trackFormattedEvent(context, EventTracker.searchEventFormat, "change");
                } else {
                    search(label);
                }
            }
        });
    }


    // 获取下一页热搜词
    private List<String> nextHotKeyPage() {
        List<String> baseHotKeys = ListUtils.newList();
        if (CollectionUtils.isEmpty(hotKeys))
            return baseHotKeys;

        // Example with 23 keys: offsets 0, 10 and 20 give sublists 0–10, 10–20 and 20–23. Reaching
        // the end resets hotKeyPage to 0, so paging wraps around.
        int maxPageCount = hotKeyPage + PAGE_SIZE;
        maxPageCount = maxPageCount > hotKeys.size() ? hotKeys.size() : maxPageCount;
        // subList returns a view backed by hotKeys, not a copy.
        baseHotKeys = hotKeys.subList(hotKeyPage, maxPageCount);
        if (maxPageCount >= hotKeys.size())
            hotKeyPage = 0;
        else
            hotKeyPage += PAGE_SIZE;

        return baseHotKeys;
    }


    // 加载本地搜索历史
    private void loadHistory() {
        // History is stored in preferences as a JSON string array.
        String s = AppContext.getPreference(AppConstants.HISTORY_PREFS_NAME, "history", "");
        if (!StringUtils.isEmpty(s)) {
            searchHistory = JSON.parseArray(s, String.class);
            if (CollectionUtils.isNotEmpty(searchHistory)) {
                // The clear-history label is appended as an extra final row, but only when there
                // is at least one entry.
                searchHistory.add(AppConstants.CLEAR_HISTORY_LABEL);
            }

            historyAdapter = new SearchHistoryAdapter(context, this, searchHistory,
                    R.layout.list_cell_search_history_item);
            lvHistory.setAdapter(historyAdapter);

            // If the stored string is empty, none of this runs and the history section keeps its
            // layout visibility.
            if (historyAdapter.getCount() == 0) {
                lvHistoryView.setVisibility(View.GONE);
            } else {
                lvHistoryView.setVisibility(View.VISIBLE);
            }
        }
    }


    // 清空搜索历史
    public void clearHistory() {
        // Expects historyAdapter to have been created by loadHistory, which happens only when the
        // stored history was non-empty.
        AppContext.setPreference(AppConstants.HISTORY_PREFS_NAME, "history", null);
        searchHistory.clear();
        historyAdapter.updateItems(searchHistory);
        lvHistoryView.setVisibility(View.GONE);
    }

    /**
     * 保存搜索文字
     *
     * @param name 搜索文本
     */
    public static void saveHistory(String name) {

        // Merging into a set drops duplicates, so a repeated query is stored once.
        Set<String> histories = SetUtils.newSet();
        String historyJson = AppContext.getPreference(AppConstants.HISTORY_PREFS_NAME,
                "history", "");
        List<String> prevHistories = StringUtils.isNotEmpty(historyJson) ?
                JSON.parseArray(historyJson, String.class) : ListUtils.newList();

        histories.add(name);
        histories.addAll(prevHistories);
        // Removes the clear-history label so it is never persisted as a search term.
        histories.remove(AppConstants.CLEAR_HISTORY_LABEL);
        AppContext.setPreference(AppConstants.HISTORY_PREFS_NAME, "history",
                JSON.toJSONString(histories));
    }


    // Tab选中及刷新事件
    private final BroadcastReceiver searchReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Switches tabs only, without rerunning the search.
            if (action.equals("com.zennorix.health.action.search.selectedTab")) {
                searchType = intent.getStringExtra(KEY_TYPE);
                selectTab(searchType);
            } else if (action.equals("com.zennorix.health.action.search.tab.refresh")) {
                // A missing type keeps the current category. A missing query falls back to the box
                // text.
                String type = intent.getStringExtra(KEY_TYPE);
                if (StringUtils.isNotEmpty(type)) {
                    searchType = type;
                }

                searchText = intent.getStringExtra(KEY_SEARCH);
                search(StringUtils.isEmpty(searchText) ? etSearch.getText().toString() : searchText);
            }
        }
    };


    private ApiCallback<Result> hotKeyCallback = new ApiCallback<Result>() {
        @Override
        public void onResult(int i, Result t) {
            super.onResult(i, t);
            if (null != t) {
                if (t.OK()) {
                    // The hotkey attribute holds a JSON string array. A non-empty value replaces
                    // the list, shows its next page and caches it for five minutes.
                    String jsonStr = t.getAttrs().get("hotkey");
                    if (StringUtils.isNotEmpty(jsonStr)) {
                        hotKeys = JSON.parseArray(jsonStr, String.class);
                        showHotKeys();
                        appService.putCache("hot_key",
                                (Serializable) hotKeys, AppConstants.FIVE_MINUTES);
                    }
                }
            }
        }
    };

    @Override
    protected boolean isLightStatusBar() {
        // Answers true to the base class's light-status-bar query.
        return true;
    }
}
