/*
 * Shows a detail page that pairs a header entity with a list loaded through the parent list
 * fragment; the header is shown in a WebView unless the root view is tagged "video". loadCallback
 * turns a network response or a cached value into an entity, passes it to the parent's success or
 * error path, and writes fresh network results back to the cache. When the host is DetailActivity,
 * the title bar is restyled, and its favorite and share buttons are wired to abstract hooks that
 * subclasses supply. Video download and share both check storage permissions first and resume in
 * onRequestPermissionsResult, using fields saved before the request.
 */
package com.zennorix.health.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.belledex.toutiao.R;
import com.zennorix.health.AppContext;
import com.zennorix.health.base.swipe.StatusBarHelper;
import com.zennorix.health.service.HealthApi;
import com.zennorix.health.ui.AppNavigator;
import com.zennorix.health.ui.news.DetailActivity;
import com.zennorix.health.widget.EmptyLayout;
import com.zennorix.health.widget.dialog.ShareDialog;
import com.zennorix.health.widget.download.DownloadListener;
import com.zennorix.health.widget.download.DownloadManager;
import com.zennorix.health.widget.download.DownloadTask;
import com.norvivel.core.AppException;
import com.norvivel.core.FileUtils2;
import com.norvivel.core.bean.Entity;
import com.norvivel.core.bean.Result;
import com.norvivel.core.services.callback.ApiCallback;
import com.norvivel.core.utils.DialogUtils;
import com.norvivel.core.utils.LogUtils;
import com.norvivel.core.utils.NetworkUtils;
import com.norvivel.core.utils.StringUtils;
import com.norvivel.core.utils.UrlUtils;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;

/**
 * 列表显示Header和列表
 */
@SuppressLint("NewApi")
public abstract class BaseListHeaderFragment<T extends Entity, THeader extends Entity> extends BaseListFragment<T> implements
        SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener {

    /**
     * Set only when the host is exactly DetailActivity and null otherwise, yet applyWhiteTitleBar
     * and the download methods use it directly.
     */
    protected DetailActivity activity;

    /**
     * While this is null the favorite and share buttons do nothing, and showShareDialog refuses to
     * open.
     */
    protected THeader header;
    protected WebView webView;
    protected LinearLayout rootLayout;
    /**
     * Height of a 16:9 area as wide as the screen, computed only on the video-tagged path; for
     * example, width 1080 gives 1080 * 9 / 16 = 607.5, cast down to 607.
     */
    protected int videoHeight;
    /**
     * Kept in a field so the choice listener can dismiss the dialog it belongs to.
     */
    AlertDialog fontSizeDialog;


    protected ApiCallback loadCallback = new ApiCallback() {

        @Override
        public void onSuccess(int statusCode, Header[] headers, String t) {
            try {
                Entity entity = null;
                // Status code 1 marks a value taken from the cache, which is deserialized instead
                // of parsed and is not written back to the cache below.
                if (statusCode == 1) {
                    entity = readCacheEntity((Serializable) t);
                } else {
                    entity = parseEntity(t);
                }
                // The refresh time is recorded only for the first page, and before the attached
                // check, so it is stored even if the fragment has been detached.
                if (mCurrentPage == 1 && needAutoRefresh()) {
                    AppContext.putLastRefreshTime(getCacheKey(),
                            StringUtils.getCurrentTime());
                }
                if (isAdded()) {
                    if (mState == STATE_REFRESH) {
                        onRefreshNetworkSuccess();
                    }
                    // A null entity or one that is not OK takes the error path, and both branches
                    // end with executeOnLoadFinish.
                    if (entity != null && entity.OK()) {
                        executeOnLoadDataSuccess((T) entity);
                        executeOnLoadFinish();
                        if (statusCode != 1) {
                            mCacheManager.put(getCacheKey(), entity,
                                    getCacheType());
                        }
                    } else {
                        executeOnLoadDataError(null);
                        executeOnLoadFinish();
                    }
                }
            } catch (Exception e) {
                // A parse or cast error is handled like a bad response: it is printed and reported
                // as a load error if the fragment is still attached.
                e.printStackTrace();
                if (isAdded()) {
                    executeOnLoadDataError(null);
                    executeOnLoadFinish();
                }
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            // On failure the error layout switches to the network-error state; the AppException is
            // created and caught here only so its trace is printed, and nothing is rethrown.
            mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            executeOnLoadFinish();
            try {
                throw AppException.http(statusCode, throwable.getMessage());
            } catch (AppException e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_comment_detail;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // This is an exact class comparison, so a subclass of DetailActivity does not match and
        // activity stays null.
        if (getActivity().getClass() == DetailActivity.class) {
            activity = (DetailActivity) getActivity();
            if (activity.hasTitleBar()) {
                applyWhiteTitleBar();
            }
            StatusBarHelper.setStatusBarColor(getActivity(), R.color.white);
        }
        // The title bar is styled before the parent's onViewCreated carries on with the base
        // setup.
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    protected void initContentView(View view) {
        mErrorLayout.findViewById(R.id.pageerrLayout).setBackgroundColor(getResources().getColor(R.color.window_background));
        webView = (WebView) view.findViewById(R.id.wv_webview);
        rootLayout = (LinearLayout) view.findViewById(R.id.root);
        // Views tagged "video" skip the WebView setup entirely and only compute the video height;
        // every other layout gets a configured WebView with the client below.
        if (view.getTag() != null && StringUtils.isEquals("video", view.getTag().toString())) {
            videoHeight = (int) (NetworkUtils.getScreenWidth() * 9.0f / 16.0f);
        } else {
            AppNavigator.configureWebView(webView);
            AppNavigator.addWebScript(getActivity(), webView, null);
            webView.setWebViewClient(createWebViewClient());
        }
    }

    /**
     * 创建WebViewClient对象
     *
     * @return WebViewClient
     */
    public WebViewClient createWebViewClient() {
        return new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                AppNavigator.openLinkUrl(view.getContext(), url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                LogUtils.log("onPageStarted [URL:" + url + "]");
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                LogUtils.log("onPageFinished [URL:" + url + "]");
                // After each page finishes, the URL from UrlUtils.getPageFinishedUrl is loaded
                // into the same WebView.
                webView.loadUrl(UrlUtils.getPageFinishedUrl());
                // The root layout is shown at once, while hiding the error overlay and turning
                // image loading back on waits 400 ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                        if (!view.getSettings().getLoadsImagesAutomatically()) {
                            view.getSettings().setLoadsImagesAutomatically(true);
                        }
                        view.getSettings().setBlockNetworkImage(false);
                    }
                }, 400L);
                rootLayout.setVisibility(View.VISIBLE);
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                LogUtils.log("onReceivedError [Failed URL:" + failingUrl + "]");
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                // Tapping the error layout switches to the refresh state, shows the loading view
                // and calls loadData(true).
                mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mState = STATE_REFRESH;
                        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                        loadData(true);
                    }
                });
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

        };
    }

    /**
     * The field is nulled afterwards, so a repeated call does nothing.
     */
    protected void destroyWebView() {
        if (webView != null) {
            webView.setVisibility(View.GONE);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    private void applyWhiteTitleBar() {
        activity.screenLayout.setBackgroundResource(R.color.title_white_bg);
        activity.backButton.setBackgroundResource(R.drawable.title_button_white_bg);
        activity.backButton.setImageResource(R.drawable.title_bar_black_back);

        activity.titleView.setTextColor(getResources().getColor(R.color.main_black));

        // The favorite button is shown only when the subclass returns a non-null favorite id, and
        // the share button only when it returns a non-null share URL; the more button is shown in
        // every case.
        if (getFavoriteId() != null) {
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

    protected abstract String getShareTitle();

    protected abstract String getShareContent();

    /**
     * The share image defaults to null; subclasses override this method to supply one.
     */
    protected String getShareImage() {
        return null;
    }

    protected abstract String getShareUrl();

    protected abstract String getFavoriteId();

    /**
     * A user who is not logged in gets the login screen with request code 8. Otherwise the toggle
     * is sent for the header id, so header must be non-null, which the button listener checks.
     */
    public void toggleFavorite(final ImageButton button) {
        if (!AppContext.getInstance().isLogin()) {
            AppNavigator.openLoginForResult(getActivity(), 8);
        } else {
            HealthApi.favorite(header.getId(), getFavoriteId(), new ApiCallback<Result>() {

                @Override
                public void onSuccess(int statusCode, Result result) {
                    if (result != null && result.OK()) {
                        // The server's "fav" attribute decides the icon, and the cached entry is
                        // removed so the next load reflects the new state.
                        updateFavoriteButton(button, result.getAttrs().get("fav"), true);
                        mCacheManager.remove(getCacheKey());
                    } else {
                        AppContext.showToast(result.getReason());
                    }
                }

                @Override
                public void onFailure(String message) {
                    // Whatever message arrives is replaced by a fixed one before the default
                    // failure handling runs.
                    super.onFailure("收藏失败了");
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // The wait dialog is hidden after success and after failure alike.
                    hideWaitDialog();
                }

            });
        }

    }

    protected void updateFavoriteButton(ImageButton button, String fav, boolean toast) {
        // Only the exact string "1" counts as favorited; null or any other value shows the
        // unfavorited icon, and toast adds the matching message.
        if (StringUtils.isEquals(fav, "1")) {
            button.setImageResource(R.drawable.tit_black_faved);
            if (toast)
                AppContext.showToast("收藏成功,你可以在我的收藏里面持续关注！");
        } else {
            button.setImageResource(R.drawable.tit_black_fav);
            if (toast)
                AppContext.showToast("取消收藏成功");
        }
    }

    /**
     * 视频下载相关方法,需要sdcard读写权限
     */
    public static final int REQUEST_DOWNLOAD_PERMISSION = 11001;
    /**
     * Both request codes are told apart in onRequestPermissionsResult.
     */
    public static final int REQUEST_SHARE_PERMISSION = 11002;
    /**
     * The download arguments are kept here because the permission result arrives later in a
     * separate callback, which needs them to start the download.
     */
    private String downloadUrl;
    private String downloadName;
    private String downloadCover;
    private Long downloadId;

    public void requestVideoDownload(String downloadUrl, String downloadName, String downloadCover, Long videoId) {
        this.downloadUrl = downloadUrl;
        this.downloadName = downloadName;
        this.downloadCover = downloadCover;
        this.downloadId = videoId;

        // Unlike share, there is no SDK version check here, and both read and write access must
        // already be granted.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            downloadVideo(downloadUrl, downloadName, downloadCover, videoId);
        } else {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_DOWNLOAD_PERMISSION);
        }
    }

    private void downloadVideo(String downloadUrl, String downloadName, String downloadCover, Long videoId) {
        // The file name comes only from the video id, so id 42 gives CCIN_42.mp4, and the same id
        // always maps to the same file.
        String saveName = "CCIN_" + videoId + ".mp4";
        // The toasts tell the two states apart: state 1 reports an earlier finished download and
        // state 2 an existing task, while any other state queues a new task in the "vcache"
        // directory.
        if (DownloadManager.getInstance(activity).getState(saveName) == 1) {
            AppContext.showToast("已经下载过了哦，请到我的缓存去欣赏吧");
        } else if (DownloadManager.getInstance(activity).getState(saveName) == 2) {
            AppContext.showToast("下载任务已经存在了哦");
        } else {
            DownloadTask task = new DownloadTask(downloadUrl, FileUtils2.getDirPath("vcache"), saveName, downloadName, downloadCover);
            DownloadListener downloadListener = new DownloadListener(activity, task);
            DownloadManager.getInstance(activity).setListener(task, downloadListener);
            DownloadManager.getInstance(activity).addTask(task);
            AppContext.showToast("缓存开始喽~，请到我的缓存查看进度哦");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The download is started only when every requested permission was granted.
        if (requestCode == REQUEST_DOWNLOAD_PERMISSION) {
            // An empty result array leaves granted false, so nothing downloads.
            boolean granted = grantResults.length > 0;
            for (int grantResult : grantResults) {
                granted &= grantResult == PackageManager.PERMISSION_GRANTED;
            }
            if (granted) {
                downloadVideo(downloadUrl, downloadName, downloadCover, downloadId);
            }
        } else if (requestCode == REQUEST_SHARE_PERMISSION) {
            // For the share request, the dialog is opened whatever the user answered.
            showShareDialog();
        }
    }

    public void share() {
        // Below Android M there are no runtime permissions, so the dialog opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                showShareDialog();
            } else {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_SHARE_PERMISSION);
            }
        } else {
            showShareDialog();
        }
    }

    private void showShareDialog() {
        // The dialog needs a loaded header plus a non-empty share URL and title; otherwise a toast
        // is shown and nothing opens.
        if (header == null || TextUtils.isEmpty(getShareUrl()) || TextUtils.isEmpty(getShareTitle())) {
            AppContext.showToast("内容加载失败...");
            return;
        }
        ShareDialog dialog = new ShareDialog(getActivity());
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setTitle(R.string.share_to);
        dialog.setShareContent(getShareTitle(), getShareContent(), getShareImage(), getShareUrl());
        dialog.show();
    }

    @Override
    public void onReloadClick() {
        // Calls sendRequestData directly rather than going through loadData.
        sendRequestData();
    }

    @Override
    public void onFontSizeClick() {
        final String[] sizes = getResources().getStringArray(R.array.font_size);
        // The stored font-size index preselects the choice. Picking an entry saves the new index,
        // loads the matching font-size URL into the WebView and closes the dialog.
        fontSizeDialog = DialogUtils.getSingleChoiceDialog(getActivity(), sizes, UrlUtils.getFontSizeIndex(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog,
                                int which) {
                UrlUtils.setFontSizeIndex(which);
                webView.loadUrl(UrlUtils.getFontSizeUrl(which));
                fontSizeDialog.dismiss();
            }
        }).show();
    }

    @Override
    public void onDestroyView() {
        // The WebView is torn down before the parent's view teardown.
        destroyWebView();
        super.onDestroyView();
    }

    public void reloadData() {
        // Only drops this screen's cache entry; no load is started here.
        mCacheManager.remove(getCacheKey());
    }
}
