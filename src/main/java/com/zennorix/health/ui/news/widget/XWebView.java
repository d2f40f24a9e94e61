/*
 * A WebView that shows a news post or ready-made HTML, with zoom and scrollbars off and JavaScript
 * on. Each constructor runs initWebSettings, which on API 17 and up gives
 * AppNavigator.addWebScript a Handler that reloads the owning fragment on message what 11 when a
 * fragment was supplied. loadPostDetail builds the page with buildDetailHtml on a TaskExecutor
 * thread and loads it on the UI thread; loadHtmlContent does the same for given HTML. Both install
 * a PageLoadClient that runs the caller's callback once per page start, on page finish or a
 * one-second timeout, whichever comes first. The client also routes link clicks to AppNavigator.
 */
package com.zennorix.health.ui.news.widget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zennorix.health.base.BaseFragment;
import com.zennorix.health.model.news.Post;
import com.zennorix.health.service.TaskExecutor;
import com.zennorix.health.ui.AppNavigator;
import com.norvivel.core.utils.CollectionUtils;
import com.norvivel.core.utils.LogUtils;
import com.norvivel.core.utils.StringUtils;

import java.util.List;

public class XWebView extends android.webkit.WebView {

    /**
     * Set only by the fragment constructor; otherwise it stays null and the handler skips the
     * reload.
     */
    private BaseFragment fragment;

    public XWebView(Context context) {
        super(context);
        initWebSettings();
    }

    public XWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebSettings();
    }

    public XWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWebSettings();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public XWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initWebSettings();
    }

    public XWebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(context, attrs, defStyleAttr, privateBrowsing);
        initWebSettings();
    }

    public XWebView(Context context, BaseFragment fragment) {
        super(context);
        this.fragment = fragment;
        initWebSettings();
    }

    @SuppressLint({"AddJavascriptInterface", "SetJavaScriptEnabled"})
    private void initWebSettings() {
        setClickable(false);
        setFocusable(false);
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);// 移除垂直滚动条，不移除时，滚动条会占用一定宽度WebView无法显示完全
        setVerticalScrollbarOverlay(false);

        WebSettings settings = getSettings();
        settings.setSupportZoom(false); // 设置支持缩放
        settings.setBuiltInZoomControls(false); // 设置内置的缩放控件。若为false，则该WebView不可缩放
        settings.setDisplayZoomControls(false); // 隐藏原生的缩放控件
        settings.setJavaScriptEnabled(true);
        // The script bridge is added only from API 17 up; below that, JavaScript is on but no
        // bridge is registered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            AppNavigator.addWebScript(getContext(), this, new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case 11:
                            LogUtils.log("focusHgh-->Handler");
                            if (fragment != null) {
                                fragment.reload();
                            }
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    /**
     * 获取帖子的详细信息
     *
     * @param post .
     */
    public void loadPostDetail(final Post post, final Runnable callback) {
        // A new client for each load, so the callback and its once-only flag belong to this load.
        setWebViewClient(new PageLoadClient(callback));
        Context context = getContext();
        // An Activity context is needed to post back to the UI thread. Any other context only logs
        // and loads nothing, although the client has already been replaced.
        if (context != null && context instanceof Activity) {
            final Activity activity = (Activity) context;
            // The HTML is assembled off the UI thread, and loadDataWithBaseURL is then posted back
            // to the UI thread.
            TaskExecutor.execute2(new Runnable() {
                @Override
                public void run() {
                    final String html = buildDetailHtml(post);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Loads the page as UTF-8 text/html. PageLoadClient.onPageStarted
                            // fires once loading begins and arms the one-second fallback.
                            loadDataWithBaseURL("", html, "text/html", "UTF-8", "");
                        }
                    });
                }
            });
        } else
            LogUtils.logWithTag(XWebView.class.getName(), "loadDetailDataAsync error, the Context isn't ok");
    }

    public void loadHtmlContent(final String html,  final Runnable callback){
        setWebViewClient(new PageLoadClient(callback));
        final Context context = getContext();
        if (context != null && context instanceof Activity) {
            Activity activity = (Activity) context;
            // Nothing is computed on the executor here; the hop only defers the load until the
            // executor runs the task, then posts it to the UI thread.
            TaskExecutor.execute2(new Runnable() {
                @Override
                public void run() {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadDataWithBaseURL("", html, "text/html", "UTF-8", "");
                        }
                    });
                }
            });
        } else
            LogUtils.logWithTag(XWebView.class.getName(), "loadDetailDataAsync error, the Context isn't ok");
    }

    @Override
    public void destroy() {
        // Teardown order: drop the client so no page callbacks follow, turn off JavaScript, remove
        // the "mWebViewImageListener" interface and the child views, and call super.destroy last.
        setWebViewClient(null);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(false);
        removeJavascriptInterface("mWebViewImageListener");
        removeAllViewsInLayout();
        removeAllViews();
        super.destroy();
    }

    /**
     * 组装新闻内容页面数据
     */
    private static String buildDetailHtml(Post postFromDB) {
        String mDetailHeader = "<div class='title'>%s</div>";
        String mDetailSubTitle = "<div class='subTitle'>%s&nbsp;%s&nbsp;%s</div>";
        StringBuffer headerBuffer = new StringBuffer();
        // The title is HTML-escaped before it is put in the header div.
        headerBuffer.append(String.format(mDetailHeader, escapeHtml(postFromDB.getTitle())));
        String strDate = StringUtils.formatDate(postFromDB.getPubDate());
        // A non-null source id gives the rich header with a portrait image, source name, date and
        // focus button. Otherwise the plain subtitle shows the date, source and view count.
        if (postFromDB.getSourceId() != null) {
            String btntext = postFromDB.getHasFocus() ? "" : "";
            String btncolor = postFromDB.getHasFocus() ? "" : "";
            String imgUrl = "http://news.example/api/portrait/";
            // The source id is JS-escaped for the quoted literal and then HTML-escaped, because
            // the literal sits inside an onclick attribute. The browser decodes the attribute
            // first, then JavaScript parses the literal, so this order is required.
            String sourceId = escapeJsString(String.valueOf(postFromDB.getSourceId()));
            String subtitle = "<div style=\"clear: both; overflow: hidden; margin: 12px 0px 12px;\"><img onclick='openHghIndex(\"" + escapeHtml(sourceId) + "\",\"" + escapeHtml(escapeJsString(String.valueOf(postFromDB.getSource()))) + "\")' src=\"" + escapeHtml(imgUrl + postFromDB.getSourceId()) + "\" style=\"float: left;margin: 0px auto 0px;vertical-align: middle;width: 3.5rem; height: 3.5rem; border-radius: 50%;\">" +
                    "<div style=\"float: left; margin-left: 6px;\"><p style=\"color: black; font-weight: bold;\">" + escapeHtml(postFromDB.getSource()) + "</p> <p class=\"info\">" + strDate + " </p></div> <div style=\"float: right; margin: 12px 12px 0px 0px;\"><div class=\"bar-btn m-box-col\"><button onclick='focusHgh(\"" + escapeHtml(sourceId) + "\",true)'  style=\"background-color: " + btncolor + ";position: relative;border-radius: 5px;border-width: 0;outline: 0;display: inline-block;padding: 0 1.32em;line-height: 2.3;font-size: 13px;color: #fff;\">" + btntext + "</button></div></div></div>";
            headerBuffer.append(subtitle);
        } else {
            headerBuffer.append(String.format(mDetailSubTitle, strDate,
                    escapeHtml(postFromDB.getSource()),
                    postFromDB.getViewCount() > 0 ? postFromDB.getViewCount() + "" : "")
            );
        }
        String cssSrc = "<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/css/common.css\">";
        String jsSrc = "<script type=\"text/javascript\" src=\"file:///android_asset/js/detail.js\"></script>";

        //图片帖显示一张图
        String imgsHtml = "";
        // Only the "joke" and "meinv" types get their first topic image, with "_small" removed
        // from its URL (for example, "a_small.jpg" becomes "a.jpg"). Other types get no extra
        // image.
        if (StringUtils.equals("joke", postFromDB.getType())) {
            //笑话
            List<String> imgUrls = postFromDB.getTopicImgs();
            if (CollectionUtils.isNotEmpty(imgUrls)) {
                imgsHtml += "<img src='" + escapeHtml(StringUtils.replace(imgUrls.get(0), "_small", "")) + "' />";
            }
        } else if (StringUtils.equals("meinv", postFromDB.getType())) {
            //妹子
            List<String> imgUrls = postFromDB.getTopicImgs();
            if (CollectionUtils.isNotEmpty(imgUrls)) {
                imgsHtml += "<img src='" + escapeHtml(StringUtils.replace(imgUrls.get(0), "_small", "")) + "' />";
            }
        }

        String body = postFromDB.getBody();
        // The placeholders are filled in order: head assets, body class "news", header, the body
        // after AppNavigator.stripImageAttributes, and the image HTML. The body itself is not
        // escaped.
        String content = String.format("<!DOCTYPE html><html>"
                        + "<head>"
                        + "<meta http-equiv=\"content-type\" content=\"text/html;charset=utf-8\">"
                        + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\"/>"
                        + "%s"    //css js
                        + "</head>"
                        + "<body class='%s'><div class='article_body'>"
                        + "%s"       //header
                        + "<div id=\"content\" class=\"content\">"
                        + "%s"         //---->   content  正文
                        + "</div>"
                        + "%s"     //图片
                        + "</body></html>",
                cssSrc + jsSrc,
                "news",
                headerBuffer,
                AppNavigator.stripImageAttributes(body),
                imgsHtml);

        // Logs the full assembled page.
        LogUtils.log("【NewsDetail】组装完成的网页内容：" + content);
        return content;
    }

    private static String escapeHtml(Object value) {
        // String.valueOf turns null into the text "null" before encoding, so a missing field shows
        // as that word rather than failing.
        return TextUtils.htmlEncode(String.valueOf(value));
    }

    private static String escapeJsString(String value) {
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '"': sb.append("\\\""); break;
                case '\'': sb.append("\\'"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\u2028': sb.append("\\u2028"); break;
                case '\u2029': sb.append("\\u2029"); break;
                case '<': sb.append("\\u003c"); break;
                case '>': sb.append("\\u003e"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    private static class PageLoadClient extends WebViewClient implements Runnable {

        /**
         * Reset at every page start, so each load gets one callback.
         */
        private boolean loaded = false;
        private Runnable onLoaded;

        PageLoadClient(Runnable callback) {
            onLoaded = callback;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            loaded = false;
            // Fallback: if onPageFinished has not arrived within one second, the posted run()
            // fires the callback.
            view.postDelayed(this, 1000);
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            run();
        }

        @Override
        public synchronized void run() {
            if (!loaded) {
                loaded = true;
                if (onLoaded != null)
                    onLoaded.run();
            }
        }

        //设置webView点击自身链接(点击应用内跳转其他网页，如相关阅读链接)，自己打开，不显示全屏的browser
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every navigation, including in-page links, is handed to AppNavigator; returning true
            // stops this WebView from loading it.
            AppNavigator.openLinkUrl(view.getContext(), url);
            return true;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // Returning null lets the WebView fetch every resource normally.
            return null;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling stops loading any page whose SSL certificate reports an error.
            handler.cancel();
        }
    }
}
