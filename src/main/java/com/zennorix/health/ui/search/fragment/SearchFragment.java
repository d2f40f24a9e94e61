/*
 * Search entry screen: saved search history in a ListView plus a paged cloud of hot keywords.
 * initData wires the history adapter, loads history from preferences, and takes hot keywords from
 * a five-minute appService cache or, when that is empty, from HealthApi.getHotkey, whose callback
 * fills, shows and caches the list. History lives in a static list shared by the class;
 * saveHistory, being static, rewrites the same preference that loadHistory reads without needing
 * an instance. showHotKeywords shows one page of tags per call while nextHotKeywordPage advances
 * and wraps tagPage.
 */
package com.zennorix.health.ui.search.fragment;

import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.belledex.toutiao.R;
import com.zennorix.health.AppConstants;
import com.zennorix.health.AppContext;
import com.zennorix.health.base.recycler.fragment.BaseFragment;
import com.zennorix.health.service.HealthApi;
import com.zennorix.health.ui.search.adapter.SearchHistoryAdapter;
import com.zennorix.health.utils.EventTracker;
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

public class SearchFragment extends BaseFragment implements View.OnClickListener, SearchHistoryAdapter.Host {

    /**
     * Tags per hot-keyword page, and also the count above which the more button is shown.
     */
    private static final int PAGE_SIZE = 10;
    private static final String HOT_KEIES_PREFIX = "hot_keies";
    /**
     * Static, so every instance and saveHistory share one list; loadHistory, saveHistory and
     * clearHistory reassign it rather than change it in place.
     */
    public static List<String> historyKeywords = ListUtils.newArrayList();//搜索历史记录

    private String channel;
    private FragmentActivity activity;

    @BindView(R.id.et_search)
    EditText etSearch;

    @BindView(R.id.lv_history)
    ListView lvHistory;

    @BindView(R.id.ll_history_view)
    LinearLayout historyContainer;

    @BindView(R.id.ll_hot_view)
    LinearLayout hotTagsContainer;

    @BindView(R.id.searchBtn)
    TextView searchBtn;

    @BindView(R.id.tlv_hot_tagView)
    TagGroup hotTagGroup;

    @BindView(R.id.tv_hotkey_refresh)
    TextView moreTagsButton;

    /**
     * Start index of the next hot-keyword page; it returns to 0 after the last page has been
     * handed out.
     */
    private int tagPage = 0;  //热门更多分页
    private SearchHistoryAdapter historyAdapter = null; //搜索历史记录

    private List<String> hotKeywords = ListUtils.newArrayList();//搜索推荐列表
    /**
     * Runs when HealthApi.getHotkey answers: the "hotkey" attribute holds a JSON array of strings,
     * which replaces hotKeywords, is shown, and is cached under getCacheKey for
     * AppConstants.FIVE_MINUTES. A null, failed or empty answer leaves the current list and views
     * unchanged.
     */
    private ApiCallback<Result> hotKeywordsCallback = new ApiCallback<Result>() {
        @Override
        public void onSuccess(int errorCode, Result model) {
            super.onSuccess(errorCode, model);
            if (model != null && model.OK()) {
                String hotkey = model.getAttrs().get("hotkey");
                if (StringUtils.isNotEmpty(hotkey)) {
                    hotKeywords = JSON.parseArray(hotkey, String.class);
                    showHotKeywords();
                    appService.put(getCacheKey(), (Serializable) hotKeywords, AppConstants.FIVE_MINUTES);
                }
            }
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_history;
    }

    @Override
    public void afterViewCreated(View view) {
        super.afterViewCreated(view);
        activity = getActivity();

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                boolean resMatched = false;
                // Covers both the IME search action and a hardware Enter key; keyEvent is null for
                // IME actions, hence the null check. Only non-empty input returns true and
                // consumes the event; empty input shows a toast and lets the event pass on.
                if (i == EditorInfo.IME_ACTION_SEARCH || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    int length = etSearch.getText().length();
                    if (length > 0) {
                        resMatched = true;
                    } else {
                        AppContext.showToast("\u8bf7\u8f93\u5165\u641c\u7d22\u5185\u5bb9");
                    }
                }
                return resMatched;
            }
        });

        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty input shows the same toast as the keyboard path.
                if (etSearch.getText().length() <= 0) {
                    AppContext.showToast("\u8bf7\u8f93\u5165\u641c\u7d22\u5185\u5bb9");
                }
            }
        });
    }

    public void search(String query) {
    }

    /**
     * Puts the cursor after the new text; keyword must not be null, since its length is read.
     */
    public void setSearchText(String keyword) {
        etSearch.setText(keyword);
        etSearch.setSelection(keyword.length());
    }


    /**
     * One cache entry per channel: channel "health" gives "hot_keies_health".
     */
    protected String getCacheKey() {
        return HOT_KEIES_PREFIX + "_" + channel;
    }

    @Override
    public void initData() {
        // The adapter has to exist before loadHistory runs, because loadHistory hands it the
        // parsed list.
        historyAdapter = new SearchHistoryAdapter(context, this, historyKeywords, R.layout.list_cell_search_history_item);
        lvHistory.setAdapter(historyAdapter);
        loadHistory();
        // A list cached in the last five minutes is shown directly; only on a miss does the
        // network request go out.
        Object obj = appService.getAsObject(getCacheKey());
        if (obj != null) {
            hotKeywords = (List) obj;
            showHotKeywords();
        } else {
            HealthApi.getHotkey(channel, hotKeywordsCallback);
        }
    }

    /**
     * 加载历史记录
     */
    private void loadHistory() {
        // History is stored as a JSON array string under "history"; an empty value leaves the
        // container and list untouched.
        String history = AppContext.getPrefString(AppConstants.HISTORY_PREFS_NAME, "history", "");
        if (!StringUtils.isEmpty(history)) {
            historyContainer.setVisibility(View.VISIBLE);
            historyKeywords = JSON.parseArray(history, String.class);
            if (CollectionUtils.isNotEmpty(historyKeywords)) {
                // Appends the label the adapter renders as the clear row, so it sits last and is
                // the row without a divider; an empty parsed array gets no clear row.
                historyKeywords.add(AppConstants.CLEAR_HISTORY_LABEL);
            }
            historyAdapter.updateItems(historyKeywords);
            historyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 保存搜索历史记录
     */
    public static void saveHistory(String keyword) {
        // The set takes the new keyword plus the old ones, dropping duplicates, and the clear
        // label is removed so it is never stored. Example: new "a" with history [b, a, CLEAR]
        // stores a and b once each. Only the static list and the preference change; a screen shows
        // the new entry when its loadHistory runs again.
        Set<String> historySet = SetUtils.newSet();
        if (CollectionUtils.isEmpty(historyKeywords)) {
            historyKeywords = ListUtils.newArrayList();
        }
        historySet.add(keyword);
        historySet.addAll(historyKeywords);
        historySet.remove(AppConstants.CLEAR_HISTORY_LABEL);
        historyKeywords = ListUtils.newArrayList(historySet);
        AppContext.setPrefString(AppConstants.HISTORY_PREFS_NAME, "history", JSON.toJSONString(historyKeywords));
    }

    public void clearHistory() {
        // Writes null under the history key, then points the static list and the adapter at a
        // fresh empty list and hides the container.
        AppContext.setPrefString(AppConstants.HISTORY_PREFS_NAME, "history", null);
        historyKeywords = ListUtils.newArrayList();
        historyAdapter.updateItems(historyKeywords);
        LogUtils.log("buildHistory-->" + historyKeywords);
        historyAdapter.notifyDataSetChanged();
        historyContainer.setVisibility(View.GONE);
    }


    private void showHotKeywords() {
        // nextHotKeywordPage moves tagPage forward, so each call shows the following page; the
        // more button is visible only when there are over PAGE_SIZE keywords, that is more than
        // one page.
        List<String> tags = nextHotKeywordPage();
        if (!CollectionUtils.isEmpty(tags)) {
            if (hotKeywords.size() <= PAGE_SIZE) {
                moreTagsButton.setVisibility(View.GONE);
            } else {
                moreTagsButton.setVisibility(View.VISIBLE);
            }
            hotTagsContainer.setVisibility(View.VISIBLE);
            hotTagGroup.setTags(tags);
            // Set again on every call; a tapped tag runs search with its text and logs the
            // search-everybody event.
            hotTagGroup.setOnTagClickListener(new TagGroup.OnTagClickListener() {
                @Override
                public void onTagClick(String s) {
                    search(s);

                    EventTracker.trackEvent(getActivity(), EventTracker.searchEverybodyEvent);
                }
            });
        }

    }

    /**
     * Returns a subList view of hotKeywords starting at tagPage, at most PAGE_SIZE long. Example
     * with 23 keywords: successive calls give 0–9, 10–19, then 20–22, after which tagPage wraps to
     * 0. An empty or null list gives an empty result and leaves tagPage as it is.
     */
    private List<String> nextHotKeywordPage() {
        List<String> list = ListUtils.newArrayList();
        if (!CollectionUtils.isEmpty(hotKeywords)) {
            int next = tagPage + PAGE_SIZE;
            if (next > hotKeywords.size()) {
                next = hotKeywords.size();
            }
            list = hotKeywords.subList(tagPage, next);
            if (next >= hotKeywords.size()) {
                tagPage = 0;
            } else {
                tagPage += PAGE_SIZE;
            }
        }

        return list;
    }

    protected String getExtraKey() {
        return "";
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onResume() {
        super.onResume();

        // Posts the keyboard request 300 ms after resume on a Handler tied to the current thread's
        // looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                NetworkUtils.showSoftInput(etSearch);
            }
        }, 300);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        NetworkUtils.hideSoftInput(etSearch);
    }


    public String getSearchText() {
        return etSearch.getText().toString();
    }


}
