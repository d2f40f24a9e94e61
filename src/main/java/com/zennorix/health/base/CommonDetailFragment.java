/*
 * Shows an article-style detail in a WebView hosted by DetailActivity, with actions for comments,
 * praise, favorites, font size and sharing. onCreateView reads the comment count, id, title and
 * display type from the activity's intent, then loadDetail shows the object cached under
 * getCacheKey, or calls loadData when nothing is cached. When detailHandler receives a response,
 * it parses it, shows it and caches it. showDetail loads the subclass's page URL and pushes
 * comment, praise and favorite state to the activity's toolbar fragment. Actions go through
 * HealthApi with callbacks that update that toolbar, and shared state such as detail, commentCount
 * and the favorite state ties these paths together. Many methods cast getActivity to
 * DetailActivity, so the host must be one.
 */
package com.zennorix.health.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;

import com.belledex.toutiao.R;
import com.zennorix.health.AppConstants;
import com.zennorix.health.AppContext;
import com.zennorix.health.base.swipe.StatusBarHelper;
import com.zennorix.health.model.news.RespPraise;
import com.zennorix.health.service.HealthApi;
import com.zennorix.health.service.interf.TextChangeListener;
import com.zennorix.health.ui.AppNavigator;
import com.zennorix.health.ui.news.DetailActivity;
import com.zennorix.health.widget.EmptyLayout;
import com.zennorix.health.widget.dialog.ShareDialog;
import com.loopj.android.http.TextHttpResponseHandler;
import com.norvivel.core.services.callback.ApiCallback;
import com.norvivel.core.services.api.UserAgentUtils;
import com.norvivel.core.utils.DialogUtils;
import com.norvivel.core.utils.EncodeUtils;
import com.norvivel.core.utils.LogUtils;
import com.norvivel.core.utils.NetworkUtils;
import com.norvivel.core.utils.StringUtils;
import com.norvivel.core.utils.UrlUtils;

import cz.msebera.android.httpclient.Header;

import java.io.FileNotFoundException;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.Map;

public abstract class CommonDetailFragment<T extends Serializable> extends BaseFragment implements TextChangeListener {
    protected WebView webView;
    protected T detail;
    /**
     * Starts from the intent extra, is replaced by the loaded detail's count, and goes up by one
     * after each accepted comment.
     */
    protected int commentCount = 0;
    /**
     * Read from the intent extra "id", 0 when absent; sent with every favorite, praise and comment
     * request.
     */
    protected Long articleId;
    protected String displayType;
    AlertDialog fontSizeDialog;
    /**
     * The single cache-loading task in flight; it is cancelled before being replaced.
     */
    private AsyncTask<String, Void, T> loadTask;

    protected EmptyLayout errorLayout;
    protected String articleTitle;

    /**
     * Receives share data posted by the script bridge added in initView. msg.obj must be a Map
     * with the keys title, content, img and url, and an empty content is replaced by a fixed
     * default text before the share dialog opens.
     */
    Handler jsHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Map jsResult = (Map) msg.obj;
            ShareDialog shareDialog = new ShareDialog(CommonDetailFragment.this.getActivity());
            shareDialog.setCancelable(true);
            shareDialog.setCanceledOnTouchOutside(true);
            shareDialog.setTitle(R.string.share_to);
            String content = (String) jsResult.get("content");
            shareDialog.setShareContent((String) jsResult.get("title"), StringUtils.isEmpty(content) ? "化工报:http://www.newsportal.example" : content, (String) jsResult.get("img"), (String) jsResult.get("url"));
            shareDialog.show();
        }
    };

    /**
     * The loading state is shown at the start, and on success the body goes through parseDetail. A
     * null result shows the retry error. An exception from parsing, showing or caching is routed
     * to onFailure, which shows the network error instead of crashing.
     */
    protected TextHttpResponseHandler detailHandler = new TextHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            try {
                T result = parseDetail(responseString);
                if (result != null) {
                    showDetail(result);
                    // Only a result that parsed and displayed is cached.
                    saveCache(result);
                } else {
                    showError();
                }
            } catch (Exception e) {
                e.printStackTrace();
                onFailure(statusCode, headers, responseString, e);
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            errorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onOptionsItemSelected to receive the refresh and font-size items.
        setHasOptionsMenu(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_detail;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Absent extras default to 0 for the numbers and null for the title and display type.
        commentCount = getActivity().getIntent().getIntExtra("comment_count", 0);
        articleId = getActivity().getIntent().getLongExtra("id", 0);
        articleTitle = getActivity().getIntent().getStringExtra("title");
        displayType = getActivity().getIntent().getStringExtra("BUNDLE_KEY_DISPLAY_TYPE");

        ButterKnife.bind(this, view);
        initView(view);

        onClose();


        // false means the cached copy is tried before the network.
        loadDetail(false);
        StatusBarHelper.setStatusBarColor(getActivity(), R.color.white);
        return view;
    }

    @Override
    public void initView(View view) {
        errorLayout = (EmptyLayout) view.findViewById(R.id.error_layout);
        updateCommentCount(commentCount);

        webView = (WebView) view.findViewById(R.id.webview);
        String userAgent = webView.getSettings().getUserAgentString();
        // The app's agent string is appended to the WebView's own default, joined with "; ".
        webView.getSettings().setUserAgentString(userAgent + "; " + UserAgentUtils.getUserAgent(getAppContext()));
        AppNavigator.configureWebView(webView);
        // Connects the page's script bridge to jsHandler, which is how the page triggers the share
        // dialog.
        AppNavigator.addWebScript(getActivity(), webView, jsHandler);
        webView.setWebViewClient(createWebViewClient());
        DetailActivity dAct = (DetailActivity) getActivity();
        // The cast fails unless the host is DetailActivity; the activity title is blanked for the
        // detail page.
        dAct.titleView.setText("");
    }

    public WebViewClient createWebViewClient() {
        return new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A URL without the site's fixed host fragment is handed to openLinkUrl and not
                // loaded here. Returning false lets the WebView itself load same-site links.
                if (!url.contains("newsportal.example/")) {
                    AppNavigator.openLinkUrl(view.getContext(), url);
                    return true;
                }
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                LogUtils.log("onPageStarted [URL:" + url + "]");
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                errorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                LogUtils.log("onPageFinished [URL:" + url + "]");
                // Images are allowed again once the page finishes, whatever earlier settings held
                // them back.
                if (!view.getSettings().getLoadsImagesAutomatically()) {
                    view.getSettings().setLoadsImagesAutomatically(true);
                }
                view.getSettings().setBlockNetworkImage(false);
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // A failed page load shows the same retry layout as a failed data load.
                showError();
                LogUtils.log("onReceivedError [Failed URL:" + failingUrl + "]");
                super.onReceivedError(view, errorCode, description, failingUrl);

            }



        };
    }

    protected void updateCommentCount(int count) {
        ((DetailActivity) getActivity()).toolbarFragment.setCommentCount(count);
    }


    /**
     * 加载新闻或帖子等详情
     */
    private void loadDetail(boolean isRefresh) {
        // With isRefresh the cache is skipped. For example, a first open with a cached object
        // shows it without a request, while a tap on the error layout passes true and always calls
        // loadData.
        String key = getCacheKey();
        if (isRefresh) {
            loadData();
        } else {
            // Unchecked cast: whatever the helper cache holds under this key is taken to be a T.
            T d = (T) helper.getAsObject(key);
            if (d != null) {
                showDetail(d);
            } else {
                loadData();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // The WebView is torn down before the base view is destroyed.
        destroyWebView();
        super.onDestroyView();
    }

    private void destroyWebView() {
        // Hides the view, removes its children and destroys it; setting it to null makes a
        // repeated call harmless.
        if (webView != null) {
            webView.setVisibility(View.GONE);
            webView.removeAllViews();
            webView.destroy();

            webView = null;
        }
    }

    /**
     * 从缓存中读取帖子详情
     */
    private void loadFromCache(String cacheKey) {
        // Cancelling first keeps at most one cache load running.
        cancelLoadTask();
        loadTask = new LoadCacheTask(getActivity()).execute(cacheKey);
    }

    private void cancelLoadTask() {
        if (loadTask != null) {
            // true also interrupts a background read that is already running.
            loadTask.cancel(true);
            loadTask = null;
        }
    }


    /**
     * Needs a non-empty getUrl2, which defaults to null, so a subclass that does not override it
     * always ends up in showError. The page URL is loaded first, then the style URL. A negative
     * count is shown as 0, but the field keeps the raw value: -1 shows 0, and the next accepted
     * comment makes it 0. A favorite state of 1 means favorited.
     */
    protected void showDetail(T detailx) {
        this.detail = detailx;
        if (detail != null && !TextUtils.isEmpty(getUrl2(detail))) {
            webView.loadUrl(getUrl2(detail));
            webView.loadUrl(UrlUtils.getStyleUrl());
            updateCommentCount(getCommentCount2() < 0 ? 0 : getCommentCount2());
            commentCount = getCommentCount2();
            setPraiseState(getPraised2(), getPraiseCount());
            updateFavoriteView(getFavoriteState() == 1);
        } else {
            showError();
        }
    }


    @Deprecated
    protected void showDetailHtml(T detailx) {
        this.detail = detailx;
        if (detail != null && !TextUtils.isEmpty(getHtml(detail))) {
            // Loaded with an empty base URL and UTF-8 text, then styled the same way as
            // showDetail.
            webView.loadDataWithBaseURL("", getHtml(detail), "text/html", "UTF-8", "");
            webView.loadUrl(UrlUtils.getStyleUrl());
            updateFavoriteView(getFavoriteState() == 1);
            updateCommentCount(getCommentCount2() < 0 ? 0 : getCommentCount2());
        } else {
            showError();
        }
    }

    /**
     * Tapping the error layout sets the shared static loadState to STATE_REFRESH, shows loading
     * and reloads from the network, skipping the cache.
     */
    protected void showError() {
        errorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        errorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                BaseFragment.loadState = STATE_REFRESH;
                errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                loadDetail(true);
            }
        });
    }

    protected void saveCache(T dataDetail) {
        // Written on a background task under the same key loadDetail reads, with
        // AppConstants.ONE_DAY as the lifetime argument.
        new SaveCacheTask(getActivity(), dataDetail, getCacheKey()).execute();
    }


    @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            // Despite its name, the value returned here is true only for the font-size item or
            // when the superclass handles the item; refresh reloads but still returns false.
            boolean isfail=false;
            switch (item.getItemId()) {
                case R.id.refresh:
                    loadData();
                    break;
                case R.id.font_size:
                    showFontSizeDialog();
                    isfail = true;
                    break;
                default:
                    isfail = super.onOptionsItemSelected(item);
                    break;
            }

            return isfail;
        }

    @Override
    public void showFontSizeDialog() {
        final String[] sizes = getResources().getStringArray(R.array.font_size);
        // The dialog preselects the stored size. Picking index which stores it, loads the matching
        // font-size URL into the page and closes the dialog.
        fontSizeDialog = DialogUtils.createSingleChoiceDialog(getActivity(), sizes, UrlUtils.getFontSize(),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        UrlUtils.setFontSize(which);
                        webView.loadUrl(UrlUtils.getFontSizeUrl(which));
                        fontSizeDialog.dismiss();
                    }
                }).show();
    }

    /**
     * The guards run in order: with no detail nothing happens, without a network a toast is shown,
     * and without a login the login screen opens with request code 8. Only then is the favorite
     * request sent.
     */
    public void toggleFavorite() {
        if (detail == null) {
            return;
        }
        if (!NetworkUtils.isNetworkConnected()) {
            AppContext.showToast(R.string.tip_no_internet);
            return;
        }

        if (!AppContext.getInstance().isLogin()) {
            AppNavigator.openLoginForResult(getActivity(), 8);

            return;
        }


        // Captured before the request so the callback flips the state as it was when the user
        // tapped; state 1 gives wasFavorite true, and success then sets the view off and the state
        // to 0.
        final boolean wasFavorite = getFavoriteState() == 1;
        ApiCallback<com.norvivel.core.bean.Result> _callback = new ApiCallback<com.norvivel.core.bean.Result>() {
            @Override
            public void onSuccess(int code, com.norvivel.core.bean.Result resp) {
                try {
                    // A response that is not OK changes nothing and shows nothing here.
                    if (resp.OK()) {
                        AppContext.showToast(resp.getReason());
                        boolean isFavor = !wasFavorite ? true : false;
                        updateFavoriteView(isFavor);
                        setFavoriteState(isFavor ? 1 : 0);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(e.getMessage());
                }
            }

            @Override
           public void onFailure(String errorMsg) {

                // Any error message is replaced with a fixed text.
                super.onFailure("添加收藏失败");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs on success and failure alike.
                dismissLoading();
            }

        };
        HealthApi.favorite(articleId, displayType, _callback);
    }

    private void updateFavoriteView(boolean isFavorite) {
        DetailActivity dAct = (DetailActivity) getActivity();
        dAct.toolbarFragment.setFavorite(isFavorite);
    }

    public void share() {


        // Sharing needs a loaded detail plus a non-empty share URL and title; otherwise a toast
        // explains that the content did not load.
        if (detail == null || TextUtils.isEmpty(getShareUrl()) || TextUtils.isEmpty(getShareTitle())) {
            AppContext.showToast("内容加载失败...");
            return;
        }


        ShareDialog shareDialog = new ShareDialog(getActivity());
        shareDialog.setCancelable(true);
        shareDialog.setCanceledOnTouchOutside(true);
        shareDialog.setTitle(R.string.share_to);
        shareDialog.setShareContent(getShareTitle(), getShareContent(), getShareImage3(), getShareUrl());
        shareDialog.show();
    }
    public void onPraiseClick(View v) {
        postPraise();
    }
    int pageNo = 0;

    private void postPraise() {
        HealthApi.praise(articleId, displayType,praiseCallback);
    }
    /**
     * On an OK response the server's praised flag and count go both to the toolbar and to the
     * subclass's view. A response that is not OK shows its reason, and a null response does
     * nothing.
     */
    private ApiCallback<RespPraise> praiseCallback = new ApiCallback<RespPraise>() {
        @Override
        public void onSuccess(int code, RespPraise praiseResp) {
            if (praiseResp != null && praiseResp.OK()) {
                setPraiseState(praiseResp.getPraised(), praiseResp.getPraise());
                setPraiseView(praiseResp.getPraised(), praiseResp.getPraise());
            } else if (praiseResp != null) {
                AppContext.showToast(praiseResp.getReason());
            }
        }

        @Override
        public void onFailure(String errorMsg) {
            super.onFailure("点赞失败了");
        }

        @Override
        public void onFinish() {
            super.onFinish();
            // The wait dialog is closed whatever the outcome.
            dismissWaitDialog();
        }

    };



    /**
     * Loading is dismissed and the server's reason is shown in both branches; only an OK response
     * bumps the count. The emoji fragment is reset after either branch, and onFinish tells the
     * activity that editing ended.
     */
    protected ApiCallback<com.norvivel.core.bean.Result> commentCallback = new ApiCallback<com.norvivel.core.bean.Result>() {
        @Override
        public void onSuccess(int code, com.norvivel.core.bean.Result welfareResp) {
            try {
                if (welfareResp.OK()) {
                    dismissLoading();
                    AppContext.showShortToast(welfareResp.getReason());
                    // Pre-increment, so the toolbar gets the new value: 3 becomes 4 and 4 is
                    // shown.
                    updateCommentCount(++commentCount);
                } else {
                    dismissLoading();
                    AppContext.showShortToast(welfareResp.getReason());
                }
            } catch (Exception e) {
                e.printStackTrace();
                onFailure(e.getMessage());
            }
            ((DetailActivity) getActivity()).emojiFragment.reset();
        }

        @Override
        public void onFailure(String errorMsg) {
            dismissLoading();
            // The failure text is always the fixed comment-publish error, not the incoming
            // message.
            super.onFailure(getActivity().getResources().getString(R.string.comment_publish_faile));
        }

        @Override
        public void onFinish() {
            ((DetailActivity) getActivity()).onEditingFinished();
        }
    };

    /**
     * Sets the praise state on the toolbar fragment, where praised is a flag and praiseCount the
     * total.
     */
    protected void setPraiseState(int praised, int praiseCount) {
        ((DetailActivity) getActivity()).toolbarFragment.setPraise(praised, praiseCount);
    }

    public void reload() {
        reloadData();
    }

    protected void retry() {
        loadData();
    }

    /**
     * Called from the comment input. It checks the network, then the login (request code 8), then
     * that the text is not empty, before posting. The submit progress is shown first, and
     * commentCallback dismisses it.
     */
    @Override
    public void onTextChanged(Editable editable) {
        if (!NetworkUtils.isNetworkConnected()) {
            AppContext.showToast(R.string.tip_network_error);
            return;
        }

        if (!AppContext.getInstance().isLogin()) {
            AppNavigator.openLoginForResult(getActivity(), 8);
            return;
        }
        if (TextUtils.isEmpty(editable)) {
            AppContext.showToast(R.string.tip_comment_content_empty);
            return;
        }
        showLoadingRes(R.string.progress_submit);
        try {
            // The comment goes out under the current display type and article id, with null and 0
            // for the last two arguments; a FileNotFoundException from the call shows a toast.
            HealthApi.publishCommentDefault(displayType, articleId, editable.toString(), null, 0, commentCallback);
        } catch (FileNotFoundException e) {
            AppContext.showToast("图片不存在");
        }
    }

    @Override
    public void onEditingFinished() {

    }

    protected String encodeContent(String content) {
        // null becomes an empty string; other text is trimmed before it is encoded.
        return content == null ? "" : EncodeUtils.encode(content.trim());
    }

    protected abstract int getFavoriteState();

    protected abstract void setFavoriteState(int state);

    // The detail page's subclass implements these under other names.
    protected T parseDetail(String text) {
        // With the default deserialize returning null, detailHandler shows the error layout unless
        // a subclass overrides one of the two.
        return deserialize(text);
    }

    protected T deserialize(String text) {
        return null;
    }

    /** Text form of a detail (JSON). */
    protected String serialize(T detail) {
        // Serialized to JSON with fastjson.
        return com.alibaba.fastjson.JSON.toJSONString(detail);
    }

    /** Reloads the detail. */
    public void refresh() {
        reload();
    }

    /** Name of the page's tracking event (null: none). */
    public String getEventName() {
        return null;
    }

    protected abstract int getCommentCount2();

    protected abstract int getPraiseCount();

    protected abstract int getPraised2();

    //替换用了html标签的方法
    protected String getUrl2(T detailx) {
        // The null default sends showDetail to showError.
        return null;
    }


    protected String getHtml(T detailx) {
        return toHtml(detailx);
    }

    protected String toHtml(T detailx) {
        return null;
    }

    /**
     * The same key is used to read the cache in loadDetail and to write it in saveCache.
     */
    protected abstract String getCacheKey();

    protected abstract void reloadData();

    protected abstract String getShareTitle();

    protected String getShareImage3() {
        return null;
    }

    protected abstract String getShareContent();

    protected abstract String getShareUrl();

    protected abstract void setPraiseView(int praised, int praiseCount);

    protected String getShareSource() {
        return "";
    }



    /**
     * Holds the context only weakly. If the context is gone when the task runs, it returns null,
     * and completion then shows the error layout. Otherwise it returns the cached object, shows it
     * or shows the error, and shows loading before it starts.
     */
    private class LoadCacheTask extends AsyncTask<String, Void, T> {
        private final WeakReference<Context> contextRef;

        @Override
        protected T doInBackground(String... params) {
            return loadInBackground(params);
        }

        @Override
        protected void onPostExecute(T data) {
            onLoaded(data);
        }

        private LoadCacheTask(Context context) {
            contextRef = new WeakReference<>(context);
        }

        protected T loadInBackground(String... params) {
            if (contextRef.get() != null) {
                Object data = helper.getAsObject(params[0]);
                if (data != null) {
                    return (T) data;
                } else {
                    return null;
                }
            } else {
                return null;
            }
        }


        protected void onLoaded(T data) {
            super.onPostExecute(data);
            if (data != null) {
                showDetail(data);
            } else {
                showError();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        }
    }

    /**
     * Takes the detail and key at creation, so a later change to the fragment's fields does not
     * affect what gets written; the write runs off the main thread.
     */
    private class SaveCacheTask extends AsyncTask<Void, Void, Void> {
        private final WeakReference<Context> contextRef;
        private final Serializable detail;
        private final String cacheKey;

        @Override
        protected Void doInBackground(Void... params) {
            return saveInBackground(params);
        }

        private SaveCacheTask(Context context, Serializable detail, String cacheKey) {
            this.contextRef = new WeakReference<>(context);
            this.detail = detail;
            this.cacheKey = cacheKey;
        }


        protected Void saveInBackground(Void... params) {
            helper.put(cacheKey, detail, AppConstants.ONE_DAY);
            return null;
        }
    }


}
