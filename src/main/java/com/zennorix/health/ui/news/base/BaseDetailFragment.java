/*
 * Hosts one news or video detail. It reads the catalog and detail id from the fragment arguments
 * or the launching intent, then builds either an XWebView or a 16:9 video area and fills a list
 * through a subclass adapter. Each load goes through loadData, which either replays an entity
 * cached in CacheManager under the prefix-plus-page key or calls requestData; responses reach
 * requestCallback and go on to onDataLoaded or onLoadFailed. The shared mState and page fields
 * gate refresh, retry and bottom-of-scroll paging. Title-bar favorite and share, the font-size
 * picker and video downloads all act on the loaded header, and storage permissions are requested
 * first where needed.
 */
package com.zennorix.health.ui.news.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belledex.toutiao.R;
import com.zennorix.health.AppConstants;
import com.zennorix.health.AppContext;
import com.zennorix.health.base.BaseActivity;
import com.zennorix.health.base.BaseFragment;
import com.zennorix.health.base.BaseListAdapter;
import com.zennorix.health.base.swipe.StatusBarHelper;
import com.zennorix.health.model.news.Post;
import com.zennorix.health.service.HealthApi;
import com.zennorix.health.ui.AppNavigator;
import com.zennorix.health.ui.news.DetailActivity;
import com.zennorix.health.ui.news.widget.XScrollView;
import com.zennorix.health.ui.news.widget.XWebView;
import com.zennorix.health.utils.EventTracker;
import com.zennorix.health.widget.EmptyLayout;
import com.zennorix.health.widget.dialog.ShareDialog;
import com.zennorix.health.widget.download.DownloadListener;
import com.zennorix.health.widget.download.DownloadManager;
import com.zennorix.health.widget.download.DownloadTask;
import com.norvivel.core.AppException;
import com.norvivel.core.FileUtils2;
import com.norvivel.core.bean.Entity;
import com.norvivel.core.bean.Page;
import com.norvivel.core.bean.Result;
import com.norvivel.core.services.callback.ApiCallback;
import com.norvivel.core.services.cache.CacheManager;
import com.norvivel.core.utils.DialogUtils;
import com.norvivel.core.utils.NetworkUtils;
import com.norvivel.core.utils.LogUtils;
import com.norvivel.core.utils.UrlUtils;
import com.norvivel.core.utils.StringUtils;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.util.List;

/**
 * 视频信息 阅读基类
 */
@SuppressLint("NewApi")
public abstract class BaseDetailFragment<T extends Entity, THeader extends Entity> extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener {

    /**
     * Request codes that let onRequestPermissionsResult tell a pending download from a pending
     * share.
     */
    public static final int REQUEST_CODE_DOWNLOAD = 11001;
    public static final int REQUEST_CODE_SHARE = 11002;

    /**
     * Keys read in onCreate; the intent's INTENT_KEY_TYPE and KEY_ID extras override the same
     * values taken from the fragment arguments.
     */
    public static final String BUNDLE_KEY_CATALOG = "BUNDLE_KEY_CATALOG";
    public static final String INTENT_KEY_TYPE = "INTENT_KEY_TYPE";
    public static final String BUNDLE_KEY_TEXT = "BUNDLE_KEY_TEXT";
    public static final String KEY_ID = "id";

    /**
     * Set only when the host activity's class is exactly DetailActivity, otherwise it stays null.
     */
    protected DetailActivity activity;
    protected XWebView webView;
    /**
     * Pixel height of the video area, computed only for content views tagged "video".
     */
    protected int videoHeight;
    AlertDialog fontSizeDialog;
    private XScrollView scrollView;
    /**
     * Arguments of the last downloadVideo call, kept so the same download can be repeated once the
     * storage permission dialog returns.
     */
    private String pendingUrl, pendingName, pendingDesc;
    private Long pendingId;

    @BindView(R.id.error_layout)
    protected EmptyLayout mErrorLayout;

    @BindView(R.id.listview)
    protected ListView mListView;

    protected BaseListAdapter adapter;
    protected String catalog;
    protected String text;
    /**
     * When arguments exist but carry no KEY_ID, detailId becomes 0 because Bundle.getLong defaults
     * to 0.
     */
    protected Long categoryId = 0L, detailId;
    protected Result result;
    /**
     * Loaded header entity; favorite and share clicks do nothing while it is null.
     */
    protected THeader header;
    /**
     * Error layout state saved in onDestroyView and reapplied by initView; -1 means nothing was
     * saved.
     */
    protected int savedErrorState = -1;
    /**
     * One-based page number that forms part of the cache key, so it must hold the wanted page
     * before loadData runs.
     */
    protected int page = 1;
    /** Detail pages and their first-page times are cached here (CacheManager). */
    protected CacheManager mCache;

    protected abstract String getShareTitle();

    protected abstract String getShareContent2();

    protected abstract String getShareUrl();

    protected abstract String getContentId();

    protected abstract BaseListAdapter createAdapter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCache = CacheManager.get(getActivity());

        categoryId = getAppContext().getCategoryId();


        Bundle args = getArguments();
        if (args != null) {
            catalog = args.getString(BUNDLE_KEY_CATALOG);
            text = args.getString(BUNDLE_KEY_TEXT);
            detailId = args.getLong(KEY_ID);
        }

        Intent intent = getActivity().getIntent();
        // Read after the arguments so the intent's extras take precedence.
        if (getActivity().getIntent().hasExtra(INTENT_KEY_TYPE)) {
            catalog = intent.getStringExtra(INTENT_KEY_TYPE);
        }
        if (intent.hasExtra(KEY_ID)) {
            detailId = intent.getLongExtra(KEY_ID, 0);
        }
    }

    public long requestStartTime = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        this.inflater = inflater;
        return view;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        // Compares the exact class, so a subclass of DetailActivity gets no title bar setup here
        // and activity stays null.
        if (getActivity().getClass() == DetailActivity.class) {
            activity = (DetailActivity) getActivity();
            if (activity.hasTitleBar()) {
                initTitleBar();
            }
        }
        super.onViewCreated(v, savedInstanceState);

        // Binding must come before initView, which uses mErrorLayout and mListView at once.
        ButterKnife.bind(this, v);

        initView(v);
        StatusBarHelper.setStatusBarColor(getActivity(), R.color.black);
    }

    @Override
    public void initView(View v) {

        initContentView(v);

        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying from the error screen restarts at page 1 and forces a request that
                // skips the cache.
                page = 1;
                mState = STATE_REFRESH;
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);

                loadData(true);
            }
        });
        mListView.setOnItemClickListener(this);
        // A non-null adapter means the view was rebuilt for a fragment that already loaded, so the
        // list is reattached without a new load.
        if (adapter != null) {
            mListView.setAdapter(adapter);
            mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        } else {
            adapter = createAdapter();
            mListView.setAdapter(adapter);
            if (shouldLoadOnStart()) {
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                mState = STATE_IDLE;
                loadData(false);
            } else {
                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }
        }
        // Restores the state saved in onDestroyView, overriding whatever was chosen above.
        if (savedErrorState != -1) {
            mErrorLayout.setErrorType(savedErrorState);
        }
        if (getTitleText() != null && (getActivity() instanceof BaseActivity)) {
            ((BaseActivity) getActivity()).setTitleText(getTitleText());
        }
        // Must be found here because setupScrollListener in onResume uses it.
        scrollView = (XScrollView) v.findViewById(R.id.xScrollView);
    }

    @Override
    public void onResume() {
        super.onResume();
        setupScrollListener();
    }


    @Override
    public void onDestroyView() {
        // Lets initView show the same error layout state when the view is recreated.
        this.savedErrorState = mErrorLayout.getErrorState();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The web view is kept until the fragment itself is destroyed, not just its view.
        releaseWebView();
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_comment_detail;
    }

    protected void initContentView(View v) {
        mErrorLayout.findViewById(R.id.pageerrLayout).setBackgroundColor(
                getResources().getColor(R.color.window_background));
        // Views tagged "video" get a computed video height and no web view; any other view gets an
        // XWebView inside lay_webview.
        if(v.getTag()!= null && StringUtils.equals("video", v.getTag().toString())){
            // 视频布局按 16:9 计算高度
            videoHeight = (int) (NetworkUtils.getScreenWidth() * 9.0F / 16.0F);
        }else{
            addWebView(R.id.lay_webview,v);
        }
    }

    protected void addWebView(int layId,View v) {
        // Destroys any earlier web view first, so webView holds at most one instance.
        releaseWebView();
        XWebView xWebView = new XWebView(getActivity(),this);
        ViewGroup layWebview = (ViewGroup) v.findViewById(layId);
        layWebview.addView(xWebView);
        this.webView = xWebView;
    }

    protected void renderPost(Post post ){

        // The runnable runs after the post has rendered. It applies the saved font size, resets
        // the layout params to wrap content so the height follows the text, scrolls to the top and
        // hides the loading screen; the timing logs measure from requestStartTime.
        webView.loadPostDetail(post , new Runnable() {

            @Override
            public void run() {
                LogUtils.debug("【NewsDetail】网页内容渲染完成（异步）:" + System.currentTimeMillis() + "差值:" + (System.currentTimeMillis() - requestStartTime));
                // The web view may have been released before the asynchronous render finished.
                if (webView != null) {
                    webView.loadUrl(UrlUtils.getSavedFontSizeUrl());
                    FrameLayout.LayoutParams webParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    webView.setLayoutParams(webParams);
                }
                scrollView.scrollTo(0, 0);
                showContent();
                LogUtils.debug("【NewsDetail】加载画面隐藏完成（异步）:" + System.currentTimeMillis() + "差值:" + (System.currentTimeMillis() - requestStartTime));
            }
        });
    }

    protected void releaseWebView() {
        // Nulling the field after destroy makes later null checks, such as the one in the render
        // callback, skip it.
        if (webView != null) {
            webView.setVisibility(View.GONE);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    // 头部菜单栏显示收藏跟分享
    private void initTitleBar() {
        // Favorite shows only with a content id and share only with a share URL; both clicks are
        // ignored until header is loaded.
        if (getContentId() != null) {
            activity.favButton.setVisibility(View.VISIBLE);
            activity.favButton.setImageResource(R.drawable.tit_black_fav);
            activity.favButton.setBackgroundResource(R.drawable.title_button_white_bg);
            activity.favButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (header != null) {
                        toggleFavorite(activity.favButton);
                    }
                }
            });
        }

        if (getShareUrl() != null) {
            activity.shareButton.setVisibility(View.VISIBLE);
            activity.shareButton.setImageResource(R.drawable.title_bar_black_share);
            activity.shareButton.setBackgroundResource(R.drawable.title_button_white_bg);
            activity.shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (header != null) {
                        share();
                    }
                }
            });
        }
        activity.moreButton.setVisibility(View.VISIBLE);
        activity.moreButton.setImageResource(R.drawable.title_bar_black_more);
        activity.moreButton.setBackgroundResource(R.drawable.title_button_white_bg);


    }

    public void toggleFavorite(final ImageButton button){
        // Users who are not logged in are sent to the login screen and no request is made.
        if (!AppContext.getInstance().isLoggedIn()) {
            AppNavigator.openLogin((Context) getActivity());
        } else {

            HealthApi.favorite(header.getId(), getContentId(), new ApiCallback<Result>() {
                @Override
                public void onResult(int i, Result result) {
                    // The "fav" attribute carries the new state; the cached page is then removed
                    // so the next load does not replay the old favorite state.
                    if (result != null && result.OK()) {
                        updateFavoriteIcon(button, result.getAttrs().get("fav"),
                                true);
                        mCache.remove(buildCacheKey());
                    } else {
                        AppContext.showToast(result.getReason());
                    }
                }

                @Override
                public void onError(String s) {
                    // Passes a fixed message to the parent handler in place of the original error
                    // text.
                    super.onError("收藏失败了");
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // The wait dialog is dismissed after success and failure alike.
                    dismissWaitDialog();
                }
            });
            // Tracked as soon as the request is sent, before its result is known.
            EventTracker.trackFormattedEvent(getActivity(),EventTracker.favEventFormat,getContentId());
        }
    }
    // 收藏icon
    protected void updateFavoriteIcon(ImageButton button, String attrs,
                                      boolean show_toast) {
        // Only the string "1" shows the favorited icon; null or any other value shows the plain
        // one.
        if (StringUtils.equals(attrs, "1")) {
            button.setImageResource(R.drawable.tit_black_faved);
            if (show_toast) {
                AppContext.showToast("收藏成功,你可以在我的收藏里面持续关注！");
            }
        } else {
            button.setImageResource(R.drawable.tit_black_fav);
            if (show_toast) {
                AppContext.showToast("取消收藏成功");
            }
        }
    }

    public void downloadVideo(String surl, String albumTitle, String desc, Long id) {

        pendingUrl = surl;
        pendingName = albumTitle;
        pendingDesc = desc;
        pendingId = id;
        // Both storage permissions must already be granted; otherwise the system prompt opens and
        // onRequestPermissionsResult repeats this call with the saved arguments.
        if(ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
            startDownload(surl, albumTitle, desc, id);
        }else{
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE},REQUEST_CODE_DOWNLOAD);
        }

    }

    protected void startDownload(String surl, String albumTitle, String desc, Long id) {
        // Derived from the id, so id 42 gives "CCIN_42.mp4"; the same video therefore always maps
        // to the same download entry.
        String fileName = "CCIN" + "_" + id + ".mp4";

        // Any state other than the two checked here creates a new task.
        if (DownloadManager.getInstance(activity).getState(fileName) == 1) {// 完成
            AppContext.showToast("已经下载过了哦，请到我的缓存去欣赏吧");
        } else if (DownloadManager.getInstance(activity).getState(fileName) == 2) {// 正在下载的
            AppContext.showToast("下载任务已经存在了哦");
        } else {//未存在
            // Stored in the "vcache" directory; the listener is registered before the task is
            // added.
            DownloadTask fModel = new DownloadTask(surl, FileUtils2.getDirPath("vcache"), fileName, desc,albumTitle);
            // 添加下载监听事件
            DownloadManager.getInstance(activity).addDownloadListener(fModel, new DownloadListener(activity, fModel));
            // 添加一个下载任务
            DownloadManager.getInstance(activity).addTask(fModel);
            AppContext.showToast("缓存开始嗦~，请到我的缓存查看进度哦");
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode == REQUEST_CODE_DOWNLOAD){
            // Repeats the saved download request only when every permission was granted.
            boolean granted = grantResults.length > 0;
            for (int grantResult : grantResults) {
                granted &= grantResult == PackageManager.PERMISSION_GRANTED;
            }
            if (granted) {
                downloadVideo(pendingUrl, pendingName, pendingDesc, pendingId);
            }
        }else if(requestCode == REQUEST_CODE_SHARE){
            // The share dialog is shown once the prompt returns, whatever the user chose.
            showShareDialog();
        }
    }

    public void share() {
        // Runtime permissions start at Android 6.0 (API 23); older versions open the dialog
        // directly.
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.M){
            if(ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                showShareDialog();
            }else{
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE},REQUEST_CODE_SHARE);
            }
        }else{
            showShareDialog();
        }

    }

    private void showShareDialog() {
        // Needs a loaded header and a non-empty share URL and title; otherwise only a load-failure
        // toast appears.
        if (header != null && !TextUtils.isEmpty(getShareUrl()) && !TextUtils.isEmpty(getShareTitle())) {
            ShareDialog shareDialog = new ShareDialog(getActivity());
            shareDialog.setCancelable(true);
            shareDialog.setCanceledOnTouchOutside(true);
            shareDialog.setTitle(R.string.share_to);
            shareDialog.setShareContent(getShareTitle(),
                    getShareContent2(), getShareImage2(),
                    getShareUrl());
            shareDialog.show();
            EventTracker.trackFormattedEvent(getActivity(),EventTracker.shareEventFormat,getContentId());
        } else {
            AppContext.showToast("内容加载失败...");
        }
    }

    @Override
    public void reload(){
        // Calls requestData directly, skipping the cache check in loadData.
        requestData();
    }

    // 添加字体设置picker
    @Override
    public void showFontSizeDialog(){

        // The picker opens on the saved index. Choosing an entry saves it, applies it through the
        // font-size URL and resets the web view to wrap its content.
        String[] selectSideArr = getResources().getStringArray(R.array.font_size);
        fontSizeDialog = DialogUtils.createSingleChoiceDialog(getActivity(), selectSideArr, UrlUtils.getFontSizeIndex(),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        UrlUtils.saveFontSizeIndex(which);
                        webView.loadUrl(UrlUtils.getFontSizeUrl(which));
                        FrameLayout.LayoutParams webParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                        webView.setLayoutParams(webParams);
                        fontSizeDialog.dismiss();
                    }
                }).show();

    }


    protected String getShareImage2() {

        return null;
    }

    public void clearCache() {
        mCache.remove(buildCacheKey());
    }

    @Override
    public void onRefresh() {
        // A pull while a refresh is running is ignored; otherwise the list jumps to the top and
        // page 1 is requested with forceRequest true, bypassing the cache.
        if (mState != STATE_REFRESH ) {
            mListView.setSelection(0);
            page = 1;
            mState = STATE_REFRESH;

            // 强制刷新需要加上这句
            loadData(true);
        }
    }

    protected boolean shouldUseCache() {
        // Returning true makes loadData always call requestData, even when a cached entity exists.
        return false;
    }

    protected void loadData(boolean forceRequest) {
        // Looks up the current page's key. A request is made when forced, when shouldUseCache is
        // true, or when nothing is cached; otherwise the cached entity goes straight to
        // onDataLoaded and the state returns to idle.
        T cachedEntity = (T) mCache.get(buildCacheKey());
        if (shouldUseCache() || cachedEntity == null || forceRequest) {
            requestData();
        } else {
            onDataLoaded(cachedEntity);
            resetLoadState();
        }
    }

    /**
     * Empty in this class, so loadData and reload send no request unless it is overridden.
     */
    protected void requestData() {
    }

    protected void onDataLoaded(T data) {
        // A null entity takes the success branch. An entity that is not OK only shows its reason
        // and leaves the list and error layout unchanged.
        if (data != null && !data.OK()) {
            AppContext.showToast(data.getReason());
        } else {
            mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            // Page 1 replaces the list content; later pages keep the existing rows.
            if (page == 1) {
                adapter.clear();
            }
            mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        }
    }

    protected int getCacheTime() {
        return AppConstants.FIVE_MINUTES;
    }

    protected boolean isRefreshEnabled() {
        return true;
    }

    protected void onRefreshFinished() {

    }

    protected int getPageSize() {
        return 20;
    }

    protected void onLoadFailed(String loadID) {
        // Page 1 with nothing cached shows the full network-error screen. Otherwise the list stays
        // visible and the adapter footer shows the error, which the scroll listener accepts as a
        // cue to retry at the bottom.
        if (page == 1 && !CacheManager.isCacheExist(getActivity(), buildCacheKey())) {
            mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        } else {
            mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            adapter.setState(BaseListAdapter.STATE_NETWORK_ERROR);
            adapter.notifyDataSetChanged();
        }
        // Returns to idle so that refresh and paging can start again.
        resetLoadState();
    }

    protected void resetLoadState() {
        mState = STATE_IDLE;
    }

    // 滚动加载的回调
    private void setupScrollListener() {
        scrollView.setOnScrollListener(new XScrollView.ScrollListener() {

            @Override
            public void onScrolled(int x, int y, int oldx, int oldy) {

            }

            @Override
            public void onScrollStateChanged(ScrollView scrollView, int scrollState, boolean isBottom) {
                // Paging is skipped while the list is empty or a refresh or load-more is already
                // running.
                if (adapter == null || adapter.getCount() == 0) {
                    return;
                }
                if (mState == BaseFragment.STATE_LOAD_MORE || mState == BaseFragment.STATE_REFRESH) {
                    return;
                }
                // Paging runs only when idle, at the bottom, with the footer in load-more or
                // network-error state. page is raised before loadData so the next page's key is
                // used, for example "prefix_1" becomes "prefix_2".
                if (mState == BaseFragment.STATE_IDLE && isBottom && (adapter.getState() == BaseListAdapter.STATE_LOAD_MORE || adapter.getState() == BaseListAdapter.STATE_NETWORK_ERROR)) {
                    page++;
                    mState = BaseFragment.STATE_LOAD_MORE;
                    loadData(false);
                    adapter.setFooterLoading();
                    LogUtils.debug("I am in the end!!!!!!!!");
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    protected String getTitleText() {
        return null;
    }

    protected boolean shouldSaveCache() {
        return true;
    }

    protected boolean shouldLoadOnStart() {
        return true;
    }

    protected T deserialize(Serializable serializable) {
        // Because T is erased to Entity, the cast only checks at runtime that the object is an
        // Entity.
        return (T) serializable;
    }

    protected T parseJson(String result) throws Exception {
        // Returns null in this class, which requestCallback treats as a failed load.
        return null;
    }

    protected Page<T> parsePage(Serializable serializable) {
        return null;
    }

    protected Page<T> parsePageJson(String result) {
        return null;
    }

    protected String getCacheKeyPrefix() {
        return null;
    }

    protected String buildCacheKey() {
        // The key is the prefix, an underscore and the page, so "news" and page 2 give "news_2".
        // StringBuilder(String) throws NullPointerException on a null prefix, so getCacheKeyPrefix
        // must return a value before any load.
        return new StringBuilder(getCacheKeyPrefix()).append("_").append(page)
                .toString();
    }

    protected boolean containsEntity(List<? extends Entity> data, Entity item) {
        // Linear scan comparing ids; a null item or an empty list gives false.
        int size = data.size();
        if (item != null) {
            for (int i = 0; i < size; i++) {
                if (item.getId() == data.get(i).getId()) {
                    return true;
                }
            }
        }
        return false;
    }

    public String getCacheKey() {
        return buildCacheKey();
    }

    protected void onListScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public void showContent() {
        if (mErrorLayout != null) {
            mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        }
    }

    protected ApiCallback requestCallback = new ApiCallback() {

        @Override
        public void onSuccess(int resultType, Header[] headers, String result) {
            LogUtils.debug("【NewsDetail】接口请求完成后（未反序列化）:" + System.currentTimeMillis() + "差值:" + (System.currentTimeMillis() - requestStartTime));
            Entity entity;
            try {
                // resultType 1 treats the result object as already Serializable; any other value
                // parses it as JSON.
                if (resultType == 1) {
                    entity = deserialize((Serializable) result);
                } else {
                    entity = parseJson(result);
                }
                // 是第一页并且需要缓存
                if (page == 1 && shouldSaveCache()) {
                    // For page 1 the current time string is stored in app properties under the
                    // cache key, recording when that page was last fetched.
                    AppContext.setProperty(buildCacheKey(),  StringUtils.getCurrentTimeStr());
                }

                // The response can arrive after the fragment is detached; then the UI is left
                // untouched, though the time above is still recorded.
                if (isAdded()) {
                    if (mState == STATE_REFRESH) {
                        onRefreshFinished();
                    }
                    if (entity != null && entity.OK()) {
                        onDataLoaded((T) entity);
                        LogUtils.debug("【NewsDetail】同步执行完成:" + System.currentTimeMillis() + "差值:" + (System.currentTimeMillis() - requestStartTime));
                        resetLoadState();
                        // 缓存请求结果
                        if (resultType != 1) {
                            // Only JSON-parsed results are stored, under the current page's key,
                            // for getCacheTime().
                            mCache.put(buildCacheKey(), entity, getCacheTime());
                        }
                    } else {
                        onLoadFailed(null);
                    }
                }
            } catch (Exception e) {
                // Parse errors are printed and handled as a failed load.
                e.printStackTrace();
                // Any exception from parsing or from onDataLoaded ends as a failed load, but only
                // while attached.
                if (isAdded()) {
                    onLoadFailed(null);
                }
            }
        }

        @Override
        public void onFailure(int resultType, Header[] headers, String result, Throwable error) {
            mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            try {
                // The failure is wrapped in an AppException only so that its stack trace is
                // printed.
                throw AppException.http(resultType, error.getMessage());
            } catch (AppException e) {
                e.printStackTrace();
            }
        }
    };
}
