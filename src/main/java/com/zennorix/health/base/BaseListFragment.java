/*
 * Shows a list screen: a ListView inside a SwipeRefreshLayout, with an EmptyLayout for the
 * loading, error and no-data states, loaded page by page. mCurrentPage selects the page and is
 * part of every cache key, so each page is cached separately. loadData(refresh) goes to
 * requestData, which returns a cached entity unless refresh is asked; otherwise it passes through
 * onPreLoad, sendRequestData and requestData() to BaseFragment's loadData(), where a subclass
 * sends the request and reports back through mCallback. mCallback and onLoadError update the
 * adapter and EmptyLayout, and onLoadComplete sets the shared static loadState back to idle so
 * that pull-to-refresh and the scroll-to-end listener can start the next load. Many hooks are
 * chains of aliases ending in a default, so a subclass may override any one name in a chain.
 */
package com.zennorix.health.base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belledex.toutiao.R;
import com.zennorix.health.AppConstants;
import com.zennorix.health.AppContext;
import com.zennorix.health.model.ListEntity;
import com.zennorix.health.utils.HtmlUtils;
import com.zennorix.health.widget.EmptyLayout;
import com.norvivel.core.bean.Entity;
import com.norvivel.core.bean.Page;
import com.norvivel.core.bean.Result;
import com.norvivel.core.services.KJAsyncTask;
import com.norvivel.core.services.callback.ApiCallback;
import com.norvivel.core.services.cache.CacheManager;
import com.norvivel.core.utils.ClassUtils;
import com.norvivel.core.utils.LogUtils;
import com.norvivel.core.utils.NetworkUtils;
import com.norvivel.core.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public abstract class BaseListFragment<T extends Entity> extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener {

    public final static String KEY_CATALOG = "BUNDLE_KEY_CATALOG";

    public final static String KEY_TITLE = "BUNDLE_KEY_TITLE";

    public final static String KEY_TEXT = "BUNDLE_KEY_TEXT";
    /**
     * Kept across onDestroyView, so a recreated view reuses it instead of loading again.
     */
    protected BaseListAdapter mAdapter;

    protected Result lastResult;

    @Nullable
    @BindView(R.id.swiperefreshlayout)
    protected SwipeRefreshLayout mSwipeRefreshLayout;

    @Nullable
    @BindView(R.id.listview)
    protected ListView mListView;

    @Nullable
    @BindView(R.id.error_layout)
    protected EmptyLayout mErrorLayout;

    protected String title;
    protected String catalog;
    protected String text;

    public final static String KEY_ID = "id";

    protected Long itemId;

    public final static String KEY_TYPE = "INTENT_KEY_TYPE";

    private int mLoadCount = 0;

    /**
     * EmptyLayout state saved in onDestroyView and restored in onViewClick; -1 means nothing has
     * been saved yet.
     */
    protected int savedErrorState = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pull_refresh_listview;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching, since the fragment manager adds the view, and skips
        // BaseFragment.onCreateView, so inflater is stored here instead.
        View view = inflater.inflate(getLayoutId(), container, false);

        this.inflater = inflater;
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes before the hooks because the @BindView fields stay null until bind runs.
        ButterKnife.bind(this, view);
        // Set-up hooks of subclasses, before the list is wired in onViewClick.
        initContentView(view);
        initView(view);
        onViewCreated(view);
        onViewClick(view);
    }

    // The page counter; subclasses read it as mCurrentPage.
    protected int mCurrentPage = 1;
    protected CacheManager mCacheManager;
    protected Long ownerId = 0l;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCacheManager = CacheManager.get(getActivity());
        ownerId = getAppContext().getUserId2();

        // Arguments are read first, and the host's intent then overrides them. Bundle.getLong
        // returns 0 for a missing key, so itemId becomes 0 rather than null whenever arguments
        // exist. For example, arguments with catalog "a" and an intent with INTENT_KEY_TYPE "b"
        // leave catalog as "b".
        Bundle bundle = getArguments();
        if (bundle != null) {
            catalog = bundle.getString(KEY_CATALOG);
            text = bundle.getString(KEY_TEXT);
            itemId = bundle.getLong(KEY_ID);
            title = bundle.getString(KEY_TITLE);
        }

        Intent intent = getActivity().getIntent();
        if (getActivity().getIntent().hasExtra(KEY_TYPE)){
            catalog = intent.getStringExtra(KEY_TYPE);
        }
        if (intent.hasExtra(KEY_ID)) {
            itemId = intent.getLongExtra(KEY_ID, 0);
        }

    }

    /**
     * Despite its name, this is the list set-up step, called once from onViewCreated with the root
     * view. The layout must contain the swipe layout, list and error layout ids, because all three
     * are used here without a null check.
     */
    @Override
    public void onViewClick(View v) {

        // 顶部刷新的样式
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.swiperefresh_color1,
                R.color.swiperefresh_color2, R.color.swiperefresh_color3,
                R.color.swiperefresh_color4);

        checkBackground(v);

        // 点击刷新功能
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A tap on the error layout restarts from page 1 as a refresh, so the cache is
                // skipped.
                mCurrentPage = 1;
                loadState = STATE_REFRESH;

                // 加载中
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                loadData(true);
            }
        });

        mListView.setOnItemClickListener(this);

        // An adapter that survived means the view was recreated; the adapter is reattached with
        // its data and no request is sent.
        if (mAdapter != null) {
            mListView.setAdapter(mAdapter);
            mErrorLayout.setVisibility(View.GONE);
        } else {
            mAdapter = createAdapter();

            mListView.setAdapter(mAdapter);
            // On first creation the load runs at once without forcing a refresh, so a cached first
            // page can be shown; when loading on start is off, the empty layout is hidden instead.
            if (isLoadOnStart()) {
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                loadState = STATE_IDLE;
                loadData(false);
            } else {
                showEmptyState();
            }

        }
        // 设置状态
        if (savedErrorState != -1) {
            // 正常状态时隐藏
            if (savedErrorState == EmptyLayout.HIDE_LAYOUT) {
                // HIDE_LAYOUT is restored as plain GONE visibility; any other saved state is set
                // back as the layout's type, overriding the choices made above.
                mErrorLayout.setVisibility(View.GONE);
            }else{
                mErrorLayout.setErrorType(savedErrorState);
            }
        }

        // A non-null title from the getActionBarTitle chain is passed to a BaseActivity host; the
        // default chain ends in null, so no title is set.
        if (getActionBarTitle() != null && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setTitleText(getActionBarTitle());
        }
    }


    protected void initContentView(View view) {
    }

    public void onViewCreated(View view) {
    }

    @Override
    protected void initView(View view) {
        // Forwards to BaseFragment's initViews hook, so a subclass may override either name.
        initViews(view);
    }

    /** Reloads from the first page (e.g. the reload button of a detail page). */
    public void onReloadClick() {
        // Unlike onRefresh, this leaves loadState unchanged and shows no refresh spinner.
        mCurrentPage = 1;
        loadData(true);
    }

    public void onFontSizeClick() {
        showFontSizeDialog();
    }

    protected void checkBackground(View view) {

    }

    protected String getActionBarTitle() {
        return getPageTitle();
    }

    protected String getPageTitle() {
        return getTitle();
    }

    protected String getTitle() {
        return getTitleFilter();
    }

    protected String getTitleFilter() {
        return null;
    }


    @Override
    public void onDestroyView() {
        // Saved before the view goes away so that the next onViewClick can restore the same
        // EmptyLayout state.
        savedErrorState = mErrorLayout.getErrorState();
        super.onDestroyView();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new scroll listener is set on every resume, replacing the previous one.
        setScrollListener();
    }

    @Override
    public void onRefresh() {
        // Ignored while a refresh is running. Because loadState is static, an unfinished refresh
        // in another fragment also blocks this one. Otherwise it scrolls to the top, shows the
        // spinner and reloads page 1, skipping the cache.
        if (loadState != STATE_REFRESH) {
            mListView.setSelection(0);

            showRefreshing();
            mCurrentPage = 1;
            loadState = STATE_REFRESH;
            loadData(true);
        }
    }

    protected boolean isAutoRefresh() {
        // The chain ends in isSupportRefresh, which returns true by default.
        return needsRefresh();
    }

    protected boolean needsRefresh() {
        return isSupportRefresh();
    }

    protected boolean isSupportRefresh() {
        return true;
    }

    protected boolean isAutoRefresh2() {
        return false;
    }

    protected boolean isLoadOnStart() {
        return true;
    }

    /**
     * For example, with refresh false and a cached entity under "prefix_1", the entity is reported
     * as loaded and the load finishes with no request sent. With refresh true, or with
     * isAutoRefresh2 returning true, the load always goes to onPreLoad. The cache is read in both
     * cases.
     */
    protected void requestData(boolean refresh) {
        String key = getCacheKey();

        // 读取缓存
        Entity entity = (Entity) helper.getCache(key);

        // 是否需要刷新
        if (!isAutoRefresh2() && entity != null && !refresh) {
            executeOnLoadDataSuccess((T) entity);
            executeOnLoadFinish();
        } else {
            onPreLoad();
        }
    }

    protected void onPreLoad() {
        sendRequestData();
    }

    /**
     * Loads a page: refresh skips the cache. Paged lists override this.
     */
    protected void loadData(boolean refresh) {
        requestData(refresh);
    }

    /** Sends the request for the current page; subclasses override this or requestData(). */
    protected void sendRequestData() {
        requestData();
    }

    /**
     * Ends in BaseFragment's loadData(), which does nothing unless a subclass overrides it.
     */
    protected void requestData() {
        loadData();
    }

    // Hooks under the names subclasses use; each defaults to the step above.
    protected boolean needAutoRefresh() {
        return isAutoRefresh();
    }

    protected void onRefreshNetworkSuccess() {
    }

    protected void executeOnLoadDataSuccess(T data) {
        onDataLoaded(data);
    }

    protected void executeOnLoadDataError(String error) {
        onLoadError(error);
    }

    protected void executeOnLoadFinish() {
        onLoadComplete();
    }

    protected int getCacheType() {
        return getItemType();
    }

    protected T readCacheEntity(Serializable data) {
        return parseBean(data);
    }

    protected boolean skipCache() {
        return false;
    }

    protected boolean isDuplicate(List<? extends Entity> list, Entity entity) {
        return containsEntity(list, entity);
    }

    protected boolean needShowEmptyNoData() {
        return isShowEmptyView();
    }

    /**
     * Shows the list state after a page: the empty layout when there is nothing, else the list.
     */
    protected void handleListState() {
        // For example, an empty adapter with the default isShowEmptyView of true shows NODATA; any
        // item, or the empty view turned off, hides the layout.
        if (mAdapter.getDataSize() == 0 && needShowEmptyNoData()) {
            mErrorLayout.setErrorType(EmptyLayout.NODATA);
        } else {
            mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        }
        executeOnLoadFinish();
    }

    /** A page from the cache; subclasses override one of the names below. */
    protected Page<T> readCachePage(Serializable data) {
        // The default chain ends in the Serializable overload of parsePage, so it returns null
        // unless a subclass overrides it.
        return toPage(data);
    }

    protected Page<T> toPage(Serializable data) {
        return castPage(data);
    }

    protected Page<T> castPage(Serializable data) {
        return convertPage(data);
    }

    protected Page<T> convertPage(Serializable data) {
        return convertFromSerializable(data);
    }

    protected Page<T> convertFromSerializable(Serializable data) {
        return readFromCache(data);
    }

    protected Page<T> readFromCache(Serializable data) {
        return parseData(data);
    }

    protected Page<T> parseData(Serializable data) {
        // The argument is still typed Serializable, so this call resolves to
        // parsePage(Serializable), not to the String overload below.
        return parsePage(data);
    }

    /** A page from the response text; subclasses override one of the names below. */
    protected Page<T> parsePage(String json) {
        // The default chain ends in parsePageText, which returns null.
        return parseResponse(json);
    }

    protected Page<T> parseResponse(String json) {
        return parseJson(json);
    }

    protected Page<T> parseJson(String json) {
        return parseList(json);
    }

    /**
     * parseList has two overloads: this String one returns a Page, and the Serializable one
     * further down returns a ListEntity.
     */
    protected Page<T> parseList(String json) {
        return parsePageText(json);
    }

    /**
     * Built during field initialisation and named after the concrete subclass through getClass().
     */
    protected ApiCallback mCallback = new ApiCallback(ClassUtils.getName(getClass())) {

        @Override
        public void onSuccess(int flag, Object obj) {
            Entity list = (Entity) obj;
            // 保存最后更新时间
            if (mCurrentPage == 1 && isAutoRefresh()) {
                // Stored whenever page 1 succeeds with auto refresh on, even if the fragment is no
                // longer added; isCacheExpired compares against this time.
                AppContext.setRefreshTime(getCacheKey(), StringUtils.now());
            }

            // A fragment that is no longer added skips all view updates and the cache write.
            if (isAdded()) {
                if (loadState == STATE_REFRESH) {
                    onRefreshStart();
                }

                if (list != null && list.OK()) {

                    // The finish step, which resets loadState to idle, runs before the cache
                    // write; an entity that is not OK is never cached.
                    executeOnLoadDataSuccess((T) list);

                    // 加载完数据
                    executeOnLoadFinish();

                    // 数据缓存到本地
                    helper.saveCache(getCacheKey(), list,
                            getItemType());
                } else {
                    // onLoadError does not read its argument, so passing null loses nothing.
                    executeOnLoadDataError(null);
                    executeOnLoadFinish();
                }
            }

        }

        @Override
        public void onFailure(String err) {
            // 网络错误
            mErrorLayout
                    .setErrorType(EmptyLayout.NETWORK_ERROR);
            // A network failure shows the full-screen error whatever the page, then the finish
            // step stops the spinner and resets loadState.
            executeOnLoadFinish();
        }

    };


    /**
     * Returns true when the network is unavailable.
     */
    protected boolean checkNetwork(boolean refresh) {
        String key = getCacheKey();
        boolean availableNetwork = NetworkUtils.isNetworkAvailable();
        return !availableNetwork;
    }

    /**
     * 缓存过期时间
     */
    protected long getCacheTimeout() {
        return getCacheExpiry();
    }

    protected long getCacheExpiry() {
        return getRefreshInterval();
    }

    /**
     * Compared with the StringUtils.timeDiff result in isCacheExpired, so it is in whatever unit
     * that method returns.
     */
    protected long getRefreshInterval() {
        return 43200;
    }

    /**
     * Expired only when auto refresh is on and the gap since this page's stored refresh time
     * exceeds the timeout. For example, a gap of 50000 against the default 43200 is expired, while
     * 40000 is not.
     */
    protected boolean isCacheExpired() {
        long compareValue = StringUtils.timeDiff(AppContext
                .getRefreshTime(getCacheKey()), StringUtils.now());
        return isAutoRefresh() && compareValue > getCacheTimeout();
    }

    /**
     * Passed as the third argument of saveCache; it defaults to AppConstants.FIVE_MINUTES through
     * getCacheExpireTime.
     */
    protected int getItemType() {
        return getCacheExpireTime();
    }

    protected int getCacheExpireTime() {
        return AppConstants.FIVE_MINUTES;
    }


    protected boolean isShowEmptyView() {
        return true;
    }

    /**
     * 开始刷新
     */
    protected void onRefreshStart() {
    }

    /**
     * 将对象转为实体
     */
    protected T parseBean(Serializable object) {
        // Unchecked cast: an object of the wrong type fails with ClassCastException only later,
        // where it is used as T.
        return (T) object;
    }

    /**
     * 将JSON转为实体bean，子类视情况而定实现
     */
    protected T parseEntity(String json) throws Exception {
        return null;
    }

    /**
     * 将对象转为分页实体，子类视情况而定实现
     */
    protected Page<T> parsePage(Serializable object) {
        return null;
    }

    /**
     * 将JSON转为分页实体，子类视情况而定实现
     */
    protected Page<T> parsePageText(String json) {
        return null;
    }

    protected ListEntity<T> parseList(Serializable object) {
        return null;
    }

    /**
     * 将JSON转为列表实体，子类视情况而定实现
     */
    protected ListEntity<T> parseListText(String json) throws Exception {
        return null;
    }


    /**
     * 处理数据加载完成
     */
    protected void onDataLoaded(T entity) {

        // A non-OK entity only shows its reason. An OK or null entity clears the adapter on page 1
        // and hides the empty layout. The entity's items are not added to the adapter here;
        // overrides do that.
        if (entity != null && !entity.OK()) {
            AppContext.showToast(entity.getReason());

        } else {
            if (mCurrentPage == 1) {
                mAdapter.clearData();
            }
            showEmptyState();
        }
    }

    protected void onListLoaded(List<T> beans) {
        if (beans == null) {
            // A null list is treated as an empty page.
            beans = new ArrayList<T>();
        }

        // A failed lastResult shows its reason and clears the whole app cache before the page is
        // processed.
        if (lastResult != null && !lastResult.OK()) {
            AppContext.showToast(lastResult.getReason());
            // 清除缓存
            AppContext.getInstance().clearAppCache();
        }

        showEmptyState();

        if (mCurrentPage == 1) {//第一页
            mAdapter.clearData();
        }

        // 去重
        for (int i = 0; i < beans.size(); i++) {
            // Drops each item whose id is already in the adapter, editing the passed list itself;
            // i-- makes the loop recheck the index that the next item shifted into.
            if (containsEntity(mAdapter.getData(), beans.get(i))) {
                beans.remove(i--);
            }
        }
        int adapterState;
        // For example, with the default page size of 20: an empty adapter and an empty page give
        // the empty-item state; a page of 20 new items allows loading more; 7 new items means
        // there are no more pages.
        if ((mAdapter.getCount() + beans.size()) == 0) {
            adapterState = BaseListAdapter.STATE_EMPTY_ITEM;
        } else if (beans.size() != 0 && beans.size() >= getPageSize()) {
            // 满一页，可继续加载
            adapterState = BaseListAdapter.STATE_LOAD_MORE;
        } else {
            adapterState = BaseListAdapter.STATE_NO_MORE;
            mAdapter.notifyDataSetChanged();
        }

        mAdapter.setState(adapterState);
        mAdapter.addData(beans);
        // A count of exactly one after adding counts as having no real items: NODATA is shown when
        // isShowEmptyView is true, otherwise the adapter gets the empty-item state.
        if (mAdapter.getCount() == 1) {
            if (isShowEmptyView()) {
                mErrorLayout.setErrorType(EmptyLayout.NODATA);
            } else {
                mAdapter.setState(BaseListAdapter.STATE_EMPTY_ITEM);
                mAdapter.notifyDataSetChanged();
            }

        }


    }


    protected int getPageSize() {
        return 20;
    }

    /**
     * 处理数据加载失败
     */
    protected void onLoadError(String key) {
        // Page 1 with nothing cached shows the full-screen error. Otherwise the list stays, the
        // page number steps back, and the footer shows a network error that the scroll listener
        // retries. For example, if page 3 fails, mCurrentPage becomes 2, and the next scroll to
        // the end raises it to 3 again.
        if (mCurrentPage == 1 && !CacheManager.isCacheExist(getActivity(), getCacheKey())) {
            mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        } else {
            showEmptyState();

            if (mCurrentPage > 1) {
                mCurrentPage--;
            }
            mAdapter.setState(BaseListAdapter.STATE_NETWORK_ERROR);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 数据加载完成
     */
    protected void onLoadComplete() {
        // Must run after every load, successful or not; until loadState is idle again the scroll
        // listener loads no more pages and onRefresh ignores pulls.
        hideRefreshing();
        loadState = STATE_IDLE;
    }


    /**
     * show Refreshing
     */
    protected void showRefreshing() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(true);
            // Disabled while refreshing so that another pull cannot start a second refresh;
            // hideRefreshing enables it again.
            mSwipeRefreshLayout.setEnabled(false);
        }
    }


    /**
     * 结束刷新
     */
    private void hideRefreshing() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
            mSwipeRefreshLayout.setEnabled(true);
        }
    }

    /**
     * 设置滚动监听
     */
    protected void setScrollListener() {

        assert mListView != null;

        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // An empty adapter has nothing to page through, and no new page starts while
                // another load is running.
                if (null == mAdapter || mAdapter.getCount() == 0) {
                    return;
                }

                if (loadState == STATE_LOAD_MORE || loadState == STATE_REFRESH) {
                    return;
                }

                boolean scrollEnd = false;
                try {

                    // The list counts as scrolled to its end when the adapter's footer is the last
                    // visible row; a thrown exception counts as not at the end.
                    if (view.getPositionForView(mAdapter.getFooterView()) == view
                            .getLastVisiblePosition())
                        scrollEnd = true;
                } catch (Exception e) {
                    scrollEnd = false;
                }

                int state;
                if (loadState == STATE_IDLE && scrollEnd) {
                    state = mAdapter.getState();
                    // 可加载更多或上次加载失败时继续加载
                    if (state == BaseListAdapter.STATE_LOAD_MORE || state == BaseListAdapter.STATE_NETWORK_ERROR) {
                        // mCurrentPage is incremented before requestData so that the cache key and
                        // the callback both use the next page.
                        mCurrentPage++;
                        loadState = STATE_LOAD_MORE;

                        loadData(false);
                        mAdapter.setFooterViewLoading();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // Only logs here; subclasses react through the onScrolled hook.
                LogUtils.debug("firstVisibleItem:" + firstVisibleItem);
                LogUtils.debug("visibleItemCount:" + visibleItemCount);

                onScrolled(view, firstVisibleItem, visibleItemCount, totalItemCount);

            }
        });
    }

    protected void onScrolled(AbsListView view, int firstVisibleItem,
                              int visibleItemCount, int totalItemCount) {

    }

    /**
     * All three names end in showError, which hides the error layout rather than showing it and
     * does nothing when the layout is missing.
     */
    public void showEmptyState() {
        showEmptyLayout();
    }

    public void showEmptyLayout() {
        showError();
    }

    public void showError() {
        if (mErrorLayout != null){
            mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position,
                            long id) {
    }

    /**
     * 创建列表适配器
     */
    protected BaseListAdapter createAdapter() {
        return getListAdapter();
    }

    // The adapter under the names subclasses use.
    protected BaseListAdapter getListAdapter() {
        return buildAdapter();
    }

    protected BaseListAdapter buildAdapter() {
        return getAdapter();
    }

    protected BaseListAdapter getAdapter() {
        return newAdapter();
    }

    protected BaseListAdapter newAdapter() {
        // Reached only when no name in the adapter chain is overridden, so every concrete subclass
        // must override one of them.
        throw new IllegalStateException(getClass().getName() + " creates no adapter");
    }

    protected String getCacheKeyPrefix() {
        return null;
    }

    /**
     * 获取缓存key
     */
    protected String getCacheKey() {

        // The prefix must be non-null, because the StringBuilder(String) constructor throws
        // NullPointerException on null. For example, prefix "news" on page 3 gives the key
        // "news_3".
        return new StringBuilder(getCacheKeyPrefix()).append("_")
                .append(mCurrentPage).toString();

    }

    public String getCurrentCacheKey() {
        return getCacheKey();
    }


    /**
     * Matches on getId() only; a null entity never matches, and the list must be non-null.
     */
    protected boolean containsEntity(List<? extends Entity> list, Entity entity) {
        int count = list.size();
        if (entity != null) {
            for (int i = 0; i < count; i++) {
                if (entity.getId() == list.get(i).getId()) {
                    return true;
                }
            }
        }
        return false;
    }

    protected void markAsRead(View view, final String cacheKey, final String key) {

        // The read flag is written on a background thread, while the title is recolored at once on
        // the calling thread.
        KJAsyncTask.runInBackground(new Runnable() {

            @Override
            public void run() {
                AppContext.setProperty(cacheKey, key, "true");
            }
        });
        // A view without that title id is left unchanged.
        TextView titleView = (TextView) view.findViewById(R.id.tv_news_title);
        if (titleView != null) {

            titleView.setTextColor(getResources().getColor(
                    HtmlUtils.getReadColor()));
        }

    }
}
