/*
 * Routes the app's screens. Its static helpers build Intents with extras and start activities.
 * Many of them go through SimpleBackActivity or SimpleNoActionBarActivity, passing the page value
 * under BUNDLE_KEY_PAGE and the arguments under BUNDLE_KEY_ARGS; others go to DetailActivity,
 * SearchActivity or the shop pages. Links tapped inside a WebView pass from the client made by
 * createWebViewClient to openLinkUrl, which either opens the image viewer or parses the URL and
 * dispatches through openByCode, falling back to the in-app browser. Content items are dispatched
 * by a type string in openPostByType and by a kind string in openGuideType. Where an isPush
 * argument reaches the Intent, the value 1 adds FLAG_ACTIVITY_NEW_TASK so the start also works
 * from a non-Activity context.
 */
package com.zennorix.health.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belledex.toutiao.R;
import com.flyco.dialog.listener.OnBtnClickL;
import com.zennorix.health.AppConstants;
import com.zennorix.health.AppContext;
import com.zennorix.health.AppStart;
import com.zennorix.health.model.SimpleBackPage;
import com.zennorix.health.model.news.Post;
import com.zennorix.health.model.shop.RespPackage;
import com.zennorix.health.service.DownloadService;
import com.zennorix.health.service.HealthApi;
import com.zennorix.health.service.interf.OnWebViewImageListener;
import com.zennorix.health.service.interf.ServiceCallback;
import com.zennorix.health.ui.login.BindPhoneActivity;
import com.zennorix.health.ui.login.FindUserActivity;
import com.zennorix.health.ui.login.LoginActivity;
import com.zennorix.health.ui.login.RegisterActivity;
import com.zennorix.health.ui.news.DetailActivity;
import com.zennorix.health.ui.search.SearchActivity;
import com.zennorix.health.ui.shop.PackageDetailActivity;
import com.zennorix.health.ui.shop.PackageDetailH5Activity;
import com.zennorix.health.ui.tools.GuideTypeListActivity;
import com.zennorix.health.ui.tools.GuideTypePageActivity;
import com.zennorix.health.utils.AvatarUtils;
import com.zennorix.health.utils.EventTracker;
import com.zennorix.health.utils.URLsUtils;
import com.zennorix.health.widget.AvatarView;
import com.zennorix.health.widget.dialog.DialogHelper;
import com.zennorix.health.widget.dialog.ShareDialog;
import com.zennorix.health.widget.download.DownloadListActivity;
import com.zennorix.health.widget.previewImages.ImagePagerActivity;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.norvivel.core.AppManager;
import com.norvivel.core.base.AppSession;
import com.norvivel.core.bean.Result;
import com.norvivel.core.services.callback.ApiCallback;
import com.norvivel.core.utils.ListUtils;
import com.norvivel.core.utils.MapUtils;
import com.norvivel.core.utils.NetworkUtils;
import com.norvivel.core.utils.StringUtils;
import com.norvivel.core.utils.ToastUtils;
import com.zxing.activity.CaptureActivity;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于应用各Activity跳转的助手类
 */
public class AppNavigator extends AppSession {
	/**
	 * Broadcast action names. sendBroadcastAction sends a bare Intent carrying one of them, so the
	 * sender and every receiver must use the same constant.
	 */
	public static final String LOGOUT_ACTION = "com.zennorix.health.action.LOGOUT";
	public static final String MAIN_SHOPPING_CART_ACTION = "com.zennorix.health.action.MAIN_SHOOPING_CART";
	public final static String USER_CHANGED_ACTION = "com.zennorix.health.action.USER_CHANGE";
	public final static String APPWIDGET_UPDATE_ACTION = "com.zennorix.health.action.APPWIDGET_UPDATE";
	public final static String ME_SETTING_ACTION = "com.zennorix.health.action.ME_SETTING";
	/**
	 * Extra key under which DetailActivity intents carry a display type; this class passes
	 * "comment", "bbsdetail", "bbscomments", "newsdetail" or a type supplied by the caller.
	 */
	public final static String DISPLAY_TYPE_KEY = "BUNDLE_KEY_DISPLAY_TYPE";
    public final static String BBS_CHANGED_ACTION = "com.zennorix.health.action.BBS.CHANGED";
    public final static String DISCOVERY_CHANGED_ACTION = "com.zennorix.health.action.DISCOVERY.CHANGED";
    public final static String FOOD_DETAIL_CHANGED_ACTION = "com.zennorix.health.action.FOODDETAIL.CHANGED";
    public final static String SHOP_INDEX_CART_NUM_CHANGED_ACTION = "com.zennorix.health.action.SHOP.INDEX.CARTNUM.CHANGED";
    public final static String SHOP_DETAIL_CART_NUM_CHANGED_ACTION = "com.zennorix.health.action.SHOP.DETAIL.CARTNUM.CHANGED";
    public final static String SHOP_CART_REFRESH_ACTION = "com.zennorix.health.action.SHOP.CART.REFRESH";
    public final static String VIDEO_CACHE_REFRESH_ACTION = "com.zennorix.health.action.VIDEO.CACHE.REFRESH";
    public static final String DOCTOR_NEW_TASK_ACTION = "com.zennorix.health.action.DOCTOR_NEW_TASK";
    public static final String DOCTOR_PUSH_MSG_ACTION = "com.zennorix.health.action.DOCTOR_PUSH_MSG";
    public final static String SEARCH_SELECTED_TAB_ACTION = "com.zennorix.health.action.search.selectedTab";
    public final static String SEARCH_TAB_REFRESH_ACTION = "com.zennorix.health.action.search.tab.refresh";
    public final static String FINISH_SHOP_ORDER_CONFIRM_ACTION = "com.zennorix.health.action.finish.shop.order.confirm";
    public static final String CHANGE_INDEX_ACTION = "com.zennorix.health.action.change.index";
    public static final String CHANGE_HEALTH_CENTER_ACTION = "com.zennorix.health.action.change.healthcenter";
    public static final String CHANGE_GOUT_INPUT_ACTION = "com.zennorix.health.action.change.goutinput";
    public static final String CHANGE_GOUT_CLOUD_ACTION = "com.zennorix.health.action.change.goutcloud";
    public static final String CHANGE_INDEX_ADAPTER_ACTION = "com.zennorix.health.action.change.index.adapter";
    public static final String REFRESH_MY_DRYG_ACTION = "com.zennorix.health.action.refresh_myDryg_main";
	/**
	 * TYPE_DEFAULT and TYPE_1 share the value 1, so a comparison against one of them also matches
	 * the other.
	 */
	public final static int TYPE_DEFAULT = 1;
	public final static int TYPE_1 = 1;
	public final static int TYPE_2 = 2;
	public final static int TYPE_3 = 3;
	public final static int TYPE_4 = 4;
	public final static int TYPE_5 = 5;
	public final static int TYPE_6 = 6;
	public final static int TYPE_7 = 7;
	public final static int TYPE_8 = 8;
	public final static int TYPE_9 = 9;
	public final static int TYPE_16 = 16;
    public static final String STEP_SAVE_ACTION = "com.zennorix.health.action.step.save";

    /**
     * Head markup that links the bundled common.css and detail.js from the app assets; it fits the
     * first %s of ARTICLE_PAGE_TEMPLATE, the slot inside <head>.
     */
    public static final String ARTICLE_HEAD_HTML = "<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/css/common.css\"><script type=\"text/javascript\" src=\"file:///android_asset/js/detail.js\"></script>";
    public static final String DETAIL_HEAD_HTML = "<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/css/common.css\"><script type=\"text/javascript\" src=\"file:///android_asset/js/detail.js\"></script>";
    /**
     * String.format template with five %s slots, in order: extra head markup, the body CSS class,
     * markup before the content, the content placed inside div#content, and markup after it.
     * Passing fewer than five arguments throws MissingFormatArgumentException.
     */
    public static final String ARTICLE_PAGE_TEMPLATE = "<!DOCTYPE html><html><head><meta http-equiv=\"content-type\" content=\"text/html;charset=utf-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\"/>%s</head><body class='%s'><div class='article_body'>%s<div id=\"content\" class=\"content\">%s</div>%s</body></html>";

	/**
	 * Link prefix recognised by openLinkUrl. The rest of such a link is a JSON object with "index"
	 * and "urls", and the link opens the image viewer instead of navigating.
	 */
	private final static String IMAGE_API_PREFIX = "ima-api:action=showImage&data=";
	
	/**
	 * 配置WebView默认参数
	 * 
	 * @param webview
	 */
	@SuppressLint({ "JavascriptInterface", "SetJavaScriptEnabled" })
	public static void configureWebView(WebView webview) {
		// Clearing the cache here, together with LOAD_NO_CACHE below, makes every page load come
		// from the network rather than from stored copies.
		webview.clearCache(true);
	    
		webview.setFocusable(false);
	    webview.refreshDrawableState();
	    
		WebSettings ws = webview.getSettings();
		ws.setJavaScriptEnabled(true);
		ws.setSupportZoom(false);
		ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
		// 根据sdk判断是否自动加载图片
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
			ws.setLoadsImagesAutomatically(true);
		else
			ws.setLoadsImagesAutomatically(false);
		
		// Network images stay blocked so that text renders first. The onPageFinished of
		// createWebViewClient lifts this block and turns automatic loading on for pre-KitKat
		// devices, so replacing the client after this call would leave images unloaded.
		ws.setBlockNetworkImage(true);
		// With this client, every link tap goes through openLinkUrl instead of loading in this
		// WebView.
		webview.setWebViewClient(createWebViewClient());
	}
	
	/**
	 * 添加图片点击事件
	 * 
	 * @param webview
	 * @param handler
	 */
	@JavascriptInterface
	@SuppressLint({ "JavascriptInterface", "SetJavaScriptEnabled" })
	public static void addWebScript(final Context context, WebView webview,
			final Handler handler) {
		// JavaScript is enabled here as well, so the bridge works even on a WebView that was not
		// set up by configureWebView first.
		webview.getSettings().setJavaScriptEnabled(true);
		// The bridge object is exposed to page scripts under the name "android". Its methods are
		// called on the WebView's JavaBridge thread rather than the main thread, and the share and
		// follow results reach the UI as handler messages.
		webview.addJavascriptInterface(new OnWebViewImageListener() {

			@Override
			@JavascriptInterface
			public void showImagePreview(int index, String url) {
				if (!StringUtils.isEmpty(url)) {
					ArrayList<String> imageUrl = ListUtils.newArrayList();
					String[] urls = url.split(",");
					for (String u : urls) {
						u = StringUtils.contains(u, "http") ? u : "https://img.example/" + u;
						imageUrl.add(u);
					}

					AppNavigator.showImagePreview(context, index, imageUrl);
				}
			}

			@Override
			@JavascriptInterface
			public void openHghIndex(long id, String name) {
				AppNavigator.openHghUserIndex(context, id, name);
			}

			@Override
			@JavascriptInterface
			public void focusHgh(long hghId, boolean active) {
				// Logged-out users are sent to the login page and no follow request is made.
				if (!AppContext.getInstance().isLogin()) {
					AppNavigator.openLogin(context);
				} else {
					HealthApi.follow(hghId, new ApiCallback<Result>() {
						@Override
						public void onSuccess(int errorNo, Result res) {
							super.onSuccess(errorNo, res);
							// Only a response whose OK() is true produces message what 11, whose
							// map holds the "follow" attribute of the response. Failures send
							// nothing, and unlike showShareDialog this path sends without checking
							// the handler for null.
							if (res.OK()) {
								Message msg = new Message();
								Map<String, Object> data = MapUtils.newHashMap();
								data.put("follow", res.getAttr("follow"));
								msg.obj = data;
								msg.what = 11;
								handler.sendMessage(msg);
							}
						}
					});
				}
			}

			@Override
			@JavascriptInterface
			public void showShareDialog(String title, String content,
					String cover, String url) {
				// A share request becomes message what 1, with map keys title, content, img (the
				// cover) and url. With a null handler the call is dropped.
				if (handler != null) {
					Message msg = new Message();
					Map<String, Object> data = MapUtils.newHashMap();
					data.put("title", title);
					data.put("content", content);
					data.put("img", cover);
					data.put("url", url);
					msg.obj = data;
					msg.what = 1;
					handler.sendMessage(msg);
				}
			}
		}, "android");
	}

	/**
	 * shouldOverrideUrlLoading hands every URL to openLinkUrl and returns true, so the WebView
	 * never loads a link itself and all navigation goes through the app's routing.
	 */
	public static WebViewClient createWebViewClient() {
		return new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				openLinkUrl(view.getContext(), url);
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				// This undoes the image deferral from configureWebView once the document has
				// loaded. Each setting is changed only when it is not already in its final state.
				if (!view.getSettings().getLoadsImagesAutomatically()) {
					view.getSettings().setLoadsImagesAutomatically(true);
				}

				if (view.getSettings().getBlockNetworkImage()) {
					view.getSettings().setBlockNetworkImage(false);
				}
				super.onPageFinished(view, url);
			}
		};

	}

	public static int MAX_PREVIEW_SIZE = 900;

	public static String stripImageAttributes(String bodyHtml) {
		// Input that StringUtils.isEmpty reports as empty yields an empty string rather than the
		// input itself.
		if (StringUtils.isEmpty(bodyHtml))
			return "";

		// The preference defaults to true, so img tags are removed only when the user has switched
		// image loading off and Wi-Fi is not connected.
		if (!AppContext.getBoolean("KEY_LOAD_IMAGE", true)
				&& !NetworkUtils.isWifiConnected()) {
			bodyHtml = bodyHtml.replaceAll("<\\s*img\\s+([^>]*)\\s*>", "");
		} else {
            // Width and height attributes are dropped from img tags so that page CSS controls the
            // size. For example, <img width=300 height="200" src="a.png"> becomes <img
            // height="200" src="a.png"> and then <img src="a.png">.
            bodyHtml = bodyHtml.replaceAll("(<img[^>]*?)\\s+width\\s*=\\s*[^\\s>]+", "$1");
            bodyHtml = bodyHtml.replaceAll("(<img[^>]*?)\\s+height\\s*=\\s*[^\\s>]+", "$1");
            bodyHtml = bodyHtml.replaceAll("(<img[^>]+src=\")(\\S+)\"", "$1$2\"");
		}
		return bodyHtml;
	}

	public static void openBrowser(Context context, String url, String title,
			boolean hideTitleBar, boolean openShare,String js,int isPush){
		// This is the full form that the other openBrowser overloads call. An empty url starts
		// nothing, and browser_js is added only when non-empty, so the page gets no key at all
		// instead of an empty script.
		if(!StringUtils.isEmpty(url)){
			Bundle bundle = new Bundle();
			bundle.putString("browser_url", url);
			bundle.putString("browser_title",title);
			bundle.putBoolean("browser_hide_bar",hideTitleBar);
			bundle.putBoolean("browser_open_share",openShare);
			if(StringUtils.isNotEmpty(js)){
				bundle.putString("browser_js", js);
			}
			openNoActionBarPage(context, SimpleBackPage.BROWSER,bundle,isPush);
		}
	}
	/**
	 * 打开浏览器
	 * 
	 * @param context
	 * @param url
	 *            网页地址
	 * @param hideTitleBar
	 *            是否隐藏标题栏
	 * @param openShare
	 *            是否支持分享
	 */
	public static void openBrowser(Context context, String url,
			boolean hideTitleBar, boolean openShare) {
		openBrowser(context,url,null,hideTitleBar,openShare,null,0);
	}
	
	public static void openBrowser(Context context, String url,
			String title, boolean hideTitleBar, boolean openShare) {
		openBrowser(context, url,title,hideTitleBar,openShare,null,0);
	}

	public static void openBrowser(Context context, String url,
			boolean hideTitleBar, boolean openShare,int isPush) {
		openBrowser(context, url,null,hideTitleBar,openShare,null,isPush);
	}

	public static void openBrowserWithTitleBar(Context context, String url,
			boolean hideTitleBar, boolean openShare) {
		// Unlike openBrowser, there is no empty-url check; the method adds a "white" extra with
		// the value "blue" and always starts with isPush 0 through the three-argument
		// openNoActionBarPage.
		Bundle bundle = new Bundle();
		bundle.putString("browser_url", url);
		bundle.putBoolean("browser_hide_bar", hideTitleBar);
		bundle.putBoolean("browser_open_share", openShare);
		bundle.putString("white","blue");
		openNoActionBarPage(context, SimpleBackPage.BROWSER, bundle);
	}

	/**
	 * 打开浏览器
	 * 
	 * @param url
	 */
	public static void openUrl(Context context, String url) {
        // Opens with has_title false, isPush 0 and noUseCache false.
        openLink(context, url, false, 0, false);
	}

    /**
     * 打开浏览器
     *
     * @param url
     */
    public static void openUrl(Context context, String url, Boolean hasTitle) {
        // The Boolean is unboxed, so passing null throws NullPointerException.
        openLink(context, url, hasTitle.booleanValue(), 0, false);
    }
	
	/**
	 * 打开浏览器
	 * 
	 * @param url
	 */
	public static void openLink(Context context, String url, boolean hasTitle, int isPush, boolean noUseCache) {
		// Three-way routing: URLs that StringUtils.isImageUrl accepts open the image pager, links
		// with the prefix below open a topic list, and everything else opens the in-app browser
		// page with the has_title and noUseCache flags.
		if (StringUtils.isImageUrl(url)) {
			ImagePagerActivity.startWithUrlArray(context, 0, new String[] {url});
		} else if (url.startsWith("http://******")) {
			Bundle bundle = new Bundle();
			// The topic is the text after the last '/', URL-decoded, so a final segment
			// "heart%20health" becomes "heart health". When there is no '/', no topic key is
			// added, but the topic list still opens.
			int index = url.lastIndexOf("/");
			if(index != -1){
				String topic = url.substring(index + 1);
				bundle.putString("topic", URLDecoder.decode(topic));
			}
			
			openSimplePage(context, SimpleBackPage.TWEET_TOPIC_LIST, bundle);
		} else {
			// A failure while building or starting the browser page is caught and shown as a
			// toast, so it does not reach the caller.
			try {
				Bundle bundle = new Bundle();
				bundle.putString("browser_url", url);
		    	bundle.putBoolean("has_title", hasTitle);
		    	bundle.putBoolean("noUseCache", noUseCache);
				openNoActionBarPage(context, SimpleBackPage.BROWSER, bundle, isPush);
			} catch (Exception e) {
				e.printStackTrace();
				AppContext.showToast("无法浏览此网页");
			}
		}
	}
	
	public static void openInExternalBrowser(Context context, String url) {
		try {
			// The URL goes to whichever external app handles ACTION_VIEW. If none does, or the
			// start fails for any other reason, the exception is caught and a toast is shown.
			Uri uri = Uri.parse(url);
			Intent it = new Intent(Intent.ACTION_VIEW, uri);
			context.startActivity(it);
		} catch (Exception e) {
			e.printStackTrace();
			AppContext.showToast("无法浏览此网页");
		}
	}
	
	/**
	 * 打开图片查看器
	 * 
	 * @param imageUrls
	 *            图片地址
	 */
	@JavascriptInterface
	public static void showImagePreview(Context context, String[] imageUrls) {
		// Starts the pager at the first image; the overloads below take the starting position.
		ImagePagerActivity.startWithUrlArray(context, 0, imageUrls);
	}

	/**
	 * 打开图片查看器(有预设显示的图片位置)
	 * 
	 * @param imageUrls
	 *            图片URL
	 * @param showIndex
	 *            默认显示图片的位置
	 */
	@JavascriptInterface
	public static void showImagePreview(Context context, int showIndex,
			String[] imageUrls) {
		ImagePagerActivity.startWithUrlArray(context, showIndex, imageUrls);
	}

	/**
	 * 打开图片查看器(有预设显示的图片位置)
	 * 
	 * @param imageUrls
	 *            图片URL
	 * @param showIndex
	 *            默认显示图片的位置
	 */
	@JavascriptInterface
	public static void showImagePreview(Context context, int showIndex,
			ArrayList<String> imageUrls) {
		ImagePagerActivity.startWithUrlList(context, showIndex, imageUrls);
	}

	@JavascriptInterface
	public static void showImagePreview(Context context, Post post) {
		ImagePagerActivity.startWithPost(context, post);
	}

	/**
	 * The login result comes back to the activity's onActivityResult under requestCode.
	 */
	public static void openLoginForResult(Activity activity,int requestCode) {
		Intent intent = new Intent(activity, LoginActivity.class);
		activity.startActivityForResult(intent,requestCode);
	}
	/**
	 * 打开登录页面
	 * 
	 * @param context
	 */
	public static void openLogin(Context context) {
		Intent intent = new Intent(context, LoginActivity.class);
		context.startActivity(intent);
	}

	/**
	 * 提示程序崩溃退出
	 * @param context
	 */
	public static void showCrashDialog2(Context context) {
		// The dialog button ends the whole process with status -1 through System.exit, without
		// finishing any activity first.
		DialogHelper.showChoiceDialog(context,"程序发生异常",
				new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        System.exit(-1);
                    }
				});
	}
	
	/**
	 * 打开系统设置界面
	 * 
	 */
	public static void openSettings(Context context) {
		openSimplePage(context, SimpleBackPage.SETTING);
	}
	
	public static void openPlaceholder(Context context) {
	}
		
	public static void openMePage(Context context){
		openSimplePage(context, SimpleBackPage.ME);
	}

    public static void openAbout(Context context){
        openSimplePage(context, SimpleBackPage.ABOUT_ZENNORIX);
    }
	
	/**
	 * 清除app缓存
	 * 
	 * @param activity
	 */
	public static void clearCache(Activity activity) {
		// A Handler built with no Looper argument binds to the calling thread, so clearCache must
		// be called from a thread with a Looper, normally the main thread, for the toasts to show.
		final Handler handler = new Handler() {
			public void handleMessage(Message msg) {
				if (msg.what == 1) {
					AppContext.showToast("缓存清除成功");
				} else {
					AppContext.showToast("缓存清除失败");
				}
			}
		};
		// Clearing runs on a new thread. what is 1 on success and -1 when clearTempData throws,
		// and the handler treats anything other than 1 as failure.
		new Thread() {
			public void run() {
				Message msg = new Message();
				try {
					AppContext.getInstance().clearTempData();
					msg.what = 1;
				} catch (Exception e) {
					e.printStackTrace();
					msg.what = -1;
				}
				handler.sendMessage(msg);
			}
		}.start();
	}
	/**
	 * 开始下载
	 *
	 * @param context
	 * @param url
	 * @param title
	 */
	public static void startDownload(final Context context,String url,String title){
		// This callback ignores every value it receives, so no progress reaches the caller of
		// startDownload.
		final ServiceCallback callback = new ServiceCallback() {
					@Override
					public void onCallback(Object value) {
					}
				};
		final ServiceConnection conn = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {

            }

			@Override
			public void onServiceConnected(ComponentName name, IBinder service) {
				// Once bound, the binder gets the listener and starts the download, and the
				// connection is released at once. The service keeps running because it was also
				// started with startService.
				DownloadService.DownloadBinder binder = (DownloadService.DownloadBinder)service;
				binder.setProgressListener(callback);
				binder.startDownload();
				context.unbindService(this);
			}
		};
		// The same intent, with download_url and title, is used for startService and bindService.
		// startService comes first, so the service outlives the unbind done in onServiceConnected.
		Intent intent = new Intent(context,DownloadService.class);
		intent.putExtra("download_url",url);
		intent.putExtra("title", title);
		context.startService(intent);
		context.bindService(intent,conn, Context.BIND_AUTO_CREATE);
    }
	/**
	 * 打开注册页面
	 * 
	 * @param context
	 */
	public static void openRegister(Context context) {
		Intent intent = new Intent(context, RegisterActivity.class);
		context.startActivity(intent);
	}
	/**
	 * 打开找回密码页面
	 */
	public static void openFindUser(Context context){
		Intent intent = new Intent(context,FindUserActivity.class);
		context.startActivity(intent);
	}

	/**
	 * 绑定/修改手机号码
	 */
	public static void openBindPhone(Activity context){
	    Intent intent = new Intent(context,BindPhoneActivity.class);
	    // Request code 10 is how the caller's onActivityResult recognises the result of this page.
	    context.startActivityForResult(intent,10);
    }
	/**
	 * 打开用户的个人中心
	 * 
	 * @param context
	 * @param hisId
	 *            用户(他)自己的Id
	 * @param hisName
	 */
	public static void openUserCenter(Context context, Long hisId, String hisName) {
		// A user counts as a non-member only when the id is 0 and the name equals "匿名" ignoring
		// case; then a reminder toast replaces the page. An id of 0 with any other name still
		// opens USER_CENTER, and a null id or name throws NullPointerException here.
		if(hisId == 0L && hisName.equalsIgnoreCase("匿名")){
			AppContext.showToastShort("提醒你，该用户为非会员");
		}else {
			Bundle b = new Bundle();
			b.putLong("his_id", hisId);
			b.putString("his_name", hisName);
			openSimplePage(context, SimpleBackPage.USER_CENTER, b);
		}
	}
	
	/**
	 * 打开评论页面
	 * @param context
	 * @param mallId  动弹Id,微博Id
	 * @param ownerId 动弹,资讯作者Id
	 * @param catalog 信息种类
	 */
	public static void openDetailComment(Context context,Long mallId,Long ownerId,String catalog) {
		// Carries the same extras as openDetailReadOnly, except that BUNDLE_KEY_READONLY is false.
		Intent intent = new Intent(context,DetailActivity.class);
        intent.putExtra("BUNDLE_KEY_MALL_ID", mallId);
        intent.putExtra("BUNDLE_KEY_OWNER_ID", ownerId);
        intent.putExtra("BUNDLE_KEY_READONLY", false);
        intent.putExtra("BUNDLE_KEY_CATALOG", catalog);
        intent.putExtra(DISPLAY_TYPE_KEY, "comment");
		context.startActivity(intent);
	}
	
	/***
     * 打开资讯(或讨论)详情
     * 
     * @param context
     * @param newsId
     *            资讯(或讨论)的ID
     * @param newType
     */
    public static void openDetail(Context context,String title,Long newsId, String newType) {
        // Carries the id, the title and the display type. There is no push flag, so this relies on
        // an Activity context.
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("id", newsId);
        intent.putExtra("title",title);
        intent.putExtra(DISPLAY_TYPE_KEY, newType);
        context.startActivity(intent);
    }

    /***
     * 打开资讯(或讨论)详情
     *
     * @param context
     * @param id
     *            资讯(或讨论)的ID
     * @param detailType
     * @param isPush
     */
    public static void openDetailWithFlags(Context context, Long id, String detailType,int isPush) {
        Intent intent = new Intent(context, DetailActivity.class);
        // With isPush 1, the NEW_TASK flag lets a non-Activity context start the page. The isPush
        // value itself is passed as an extra in every case.
        if(isPush == 1){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("isPush", isPush);
        intent.putExtra("id", id);
        intent.putExtra(DISPLAY_TYPE_KEY, detailType);
        context.startActivity(intent);
    }
    /***
     * 打开资讯(或讨论)详情
     *
     * @param context
     * @param id
     *            资讯(或讨论)的ID
     * @param detailType
     */
    public static void openDetailDefault(Context context, Long id, String detailType) {
        openDetailWithFlags(context,id,detailType,0);
    }
	
	/**
	 * 打开头像查看器
	 * @param context
	 * @param url
	 */
	public static void openAvatarPreview(Context context,String url){
		if (!StringUtils.isBlank(url)){
			// A blank URL opens nothing; otherwise AvatarView.toLargeUrl converts the URL before
			// it is shown as a single image.
			ImagePagerActivity.startWithUrlArray(context, 0, new String[]{AvatarView.toLargeUrl(url)});
		}
	}

	public static void openSimplePage(Context context,SimpleBackPage page){
		Intent intent = new Intent(context,SimpleBackActivity.class);
		// Pages are identified by page.getValue(); no argument bundle is sent with this overload.
		intent.putExtra("BUNDLE_KEY_PAGE", page.getValue());
		context.startActivity(intent);
	}

    public static void openSimplePageForResult(Activity activity, SimpleBackPage page,
                                               Bundle bundle, int requestCode) {
        // The page result returns under requestCode. Like the other for-result helpers, this sends
        // no isPush extra.
        Intent intent = new Intent(activity, SimpleBackActivity.class);
        intent.putExtra("BUNDLE_KEY_ARGS", bundle);
        intent.putExtra("BUNDLE_KEY_PAGE", page.getValue());
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openNoActionBarPageForResult(Activity activity, SimpleBackPage page,
                                               Bundle bundle, int requestCode) {
        Intent intent = new Intent(activity, SimpleNoActionBarActivity.class);
        intent.putExtra("BUNDLE_KEY_ARGS", bundle);
        intent.putExtra("BUNDLE_KEY_PAGE", page.getValue());
        activity.startActivityForResult(intent, requestCode);
    }

	/**
	 * This variant adds only the NEW_TASK flag, while openNoActionBarPage also puts isPush as an
	 * extra.
	 */
	public static void openSimplePage(Context context,SimpleBackPage page,Bundle bundle,int isPush){
		Intent intent = new Intent(context,SimpleBackActivity.class);
		if(isPush == 1){
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		intent.putExtra("BUNDLE_KEY_ARGS", bundle);
		intent.putExtra("BUNDLE_KEY_PAGE", page.getValue());
		context.startActivity(intent);
	}
	
	public static void openSimplePage(Context context,SimpleBackPage page,Bundle bundle){
		// isPush 0, so no NEW_TASK flag; the context must be an Activity.
		openSimplePage(context, page,bundle,0);
	}

	public static void openNoActionBarPage(Context context,SimpleBackPage page) {
		openNoActionBarPage(context, page,null,0);
	}
	public static void openNoActionBarPage(Context context,SimpleBackPage page,Bundle bundle) {
		openNoActionBarPage(context, page,bundle,0);
	}

	public static void openNoActionBarPage(Context context,SimpleBackPage page,Bundle bundle,int isPush){
		// The overloads without a push argument reach this method with isPush 0, and some of them
		// pass a null bundle.
		Intent intent = new Intent(context,SimpleNoActionBarActivity.class);
		if(isPush == 1){
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		intent.putExtra("isPush",isPush);
		intent.putExtra("BUNDLE_KEY_ARGS", bundle);
		intent.putExtra("BUNDLE_KEY_PAGE", page.getValue());
		context.startActivity(intent);
	}

    public static void openNoActionBarPageForResult2(Activity activity, SimpleBackPage page,
			Bundle b, int requestCode) {
		// Builds the same intent as openNoActionBarPageForResult; openSearchMore uses it with
		// request code 5.
		Intent intent = new Intent(activity, SimpleNoActionBarActivity.class);
		intent.putExtra("BUNDLE_KEY_ARGS", b);
		intent.putExtra("BUNDLE_KEY_PAGE", page.getValue());
		activity.startActivityForResult(intent, requestCode);
	}


	public static void openPageFromFragment(Fragment fragment, SimpleBackPage page,
			 Bundle b ,int requestCode) {
		Intent intent = new Intent(fragment.getContext(), SimpleNoActionBarActivity.class);
		intent.putExtra("BUNDLE_KEY_ARGS", b);
		intent.putExtra("BUNDLE_KEY_PAGE", page.getValue());
		// Starting from the fragment delivers the result to the fragment's own onActivityResult,
		// with the request code kept for it.
		fragment.startActivityForResult(intent, requestCode);
	}

	public static void openPackageDetail(Context c,RespPackage rp) {
		Intent intent = new Intent(c,PackageDetailActivity.class);
        // Sends the id and the title from the package, while the Long overload below sends only
        // the id.
        intent.putExtra("id", rp.getId());
        intent.putExtra("title", rp.getTitle());
        c.startActivity(intent);
	}

	public static void openPackageDetail(Context c,Long id) {
		Intent intent = new Intent(c,PackageDetailActivity.class);
		intent.putExtra("id", id);
		c.startActivity(intent);
	}
	
	/**
	 * 打开评论页面
	 * @param context
	 * @param mallId  动弹Id,微博Id
	 * @param ownerId 动弹,资讯作者Id
	 * @param catalog 信息种类
	 */
	public static void openDetailReadOnly(Context context,Long mallId,Long ownerId,String catalog) {
		Intent intent = new Intent(context,DetailActivity.class);
        intent.putExtra("BUNDLE_KEY_MALL_ID", mallId);
        intent.putExtra("BUNDLE_KEY_OWNER_ID", ownerId);
        intent.putExtra("BUNDLE_KEY_READONLY", true);
        intent.putExtra("BUNDLE_KEY_CATALOG", catalog);
        intent.putExtra(DISPLAY_TYPE_KEY, "comment");
		context.startActivity(intent);
	}
	
	public static void openShoppingCart(Context context){
		openNoActionBarPage(context, SimpleBackPage.ShoppingCart,null);
	}
	
	public static void openShopList(Long typeId,Context context){
		Bundle b = new Bundle();
		b.putLong("id", typeId);
		openNoActionBarPage(context, SimpleBackPage.SHOPLIST,b);
	}
	
	public static void openPackageTry(Long id,String type, Activity activity, int isPush) {
		Intent intent = new Intent(activity,PackageDetailH5Activity.class);
		if(isPush == 1){
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
        intent.putExtra("id", id);
		// sourceType "try" is added whenever type is non-empty, whatever its value. This method
		// and openPackageDetailForResult both use request code 7.
		if(StringUtils.isNotEmpty(type))
			intent.putExtra("sourceType", "try");
        activity.startActivityForResult(intent,7);
	}
	
	public static void openPackageDetailForResult(Long id,String type, Activity activity, int isPush) {
		// The type argument is not read; the intent carries the id and, for isPush 1, the NEW_TASK
		// flag. Request code 7 is shared with openPackageTry, so onActivityResult cannot tell the
		// two apart by code.
		Intent intent = new Intent(activity,PackageDetailActivity.class);
		if(isPush == 1){
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
        intent.putExtra("id", id);
        activity.startActivityForResult(intent,7);
	}
	
	public static void openPackageDetailForResult(Long id, Activity activity) {
		openPackageDetailForResult(id, null, activity,0);
	}

	public static void sendCartUpdate(Context c,boolean showTab) {
		// This action is a literal, not one of the constants above, so listeners must match this
		// exact string; showTab travels as a boolean extra.
		Intent intent = new Intent("com.zennorix.health.action.CART_UPDATE");
		intent.putExtra("showTab", showTab);
		c.sendBroadcast(intent);
	}

    /**
     * 发送广播
     * @param c
     * @param action
     */
	public static void sendBroadcastAction(Context c, String action) {
		// Sends a bare Intent with only the action and no extras or target.
		c.sendBroadcast(new Intent(action));
	}
	
	
	public static void openUserOrders(Context context,int index){
		Bundle b = new Bundle();
		b.putInt("position", index);
		openNoActionBarPage(context, SimpleBackPage.UserOrders,b);
	}
	
	public static void openDeliveryList(Activity activity, Long orderId) {
		Bundle b = new Bundle();
		// The Long is stored with putSerializable, so the page must read it with getSerializable,
		// not getLong.
		b.putSerializable("orderId", orderId);
		openNoActionBarPage(activity, SimpleBackPage.DELIVERY_LIST,b);	
	}

	public static void openPostDetail(Activity activity, Post post) {
		Intent intent = new Intent(activity, DetailActivity.class);

		intent.putExtra("id", post.getId());
		intent.putExtra(DISPLAY_TYPE_KEY, "bbsdetail");
		// The result returns under request code 4, with the display type "bbsdetail".
		activity.startActivityForResult(intent, 4);
	}

    public static void openBbsDetail(Context context, Long id, int isPush) {
        Intent intent = new Intent(context, DetailActivity.class);
        if(isPush == 1){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("isPush", isPush);
        intent.putExtra("id", id);
        intent.putExtra(DISPLAY_TYPE_KEY, "bbsdetail");
        context.startActivity(intent);
    }

	public static void openBbsDetail(Context context, Long id) {
		openBbsDetail(context,id,0);
	}

	public static void openBbsComments(Context context, long id) {
		Intent intent = new Intent(context, DetailActivity.class);
		intent.putExtra("id", id);
		intent.putExtra(DISPLAY_TYPE_KEY, "bbscomments");
		context.startActivity(intent);
	}

    public static void showOvertimeToast(Context context,Long clockIn){
        AppContext.showToastShort("不要点了,还在加班呢");
    }
	
	public static void openNewsDetail(Context context, Long id,
			String newsDetailType,int type,int isPush) {
		// Delegates with a null resUrl.
		openNewsDetail(context, id, newsDetailType, null, type,isPush);
	}

    /**
     * 打开资讯(或讨论)详情

     * @param context        上下文
     * @param id             去除详情页所需信息的id
     * @param newsDetailType 新闻的详情类型
     * @param resUrl         相关mv的播放链接
     * @param type
     */
    public static void openNewsDetail(Context context, Long id, String newsDetailType, String resUrl, int type,int isPush) {
        // The int type is stored under the extra key "currentTime". Unlike the four-argument
        // overload, this one does not put isPush as an extra.
        Intent intent = new Intent(context, DetailActivity.class);
        if(isPush == 1){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("id", id);
        intent.putExtra("INTENT_KEY_TYPE", newsDetailType);
        intent.putExtra("currentTime", type);
        intent.putExtra("resUrl", resUrl);
        intent.putExtra(DISPLAY_TYPE_KEY, "newsdetail");
        context.startActivity(intent);
    }
	
	public static void openNewsDetail(Context context, Long id,
			String newsDetailType,int isPush) {
        Intent intent = new Intent(context, DetailActivity.class);
        if(isPush == 1){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("id", id);
        intent.putExtra("isPush", isPush);
        intent.putExtra("INTENT_KEY_TYPE", newsDetailType);
        intent.putExtra(DISPLAY_TYPE_KEY, "newsdetail");
        context.startActivity(intent);
    }

    /**
     * 打开资讯(或讨论)详情

     * @param context        上下文
     * @param id             去除详情页所需信息的id
     * @param newsDetailType 新闻的详情类型
     */
    public static void openNewsDetail(Context context, Long id,
                                      String newsDetailType) {
        // isPush 0, so no NEW_TASK flag.
        openNewsDetail(context,id,newsDetailType,0);
    }

	public static void openPostByType(Context context,Post post){
		// A Java switch on a null String throws NullPointerException. Types not listed fall to
		// default, which does nothing.
		switch (post.getType()) {
            case "news":
            case "joke":
            case "meinv":
            case "video":
            case "video-small":
                openNewsDetail(context, post.getId(), post.getTypeExt());
                break;
            case "topic":
                openTopic(context,post.getId(),0);
                break;
            case "test":
            case "wiki":
            case "entity":
                openDetailWithFlags(context,post.getId(),post.getType(),0);
                break;
            case "web":
            case "weburl":
            case "question":
                // Web-like posts whose URL contains "#download" go to an external app. The rest
                // open in the in-app browser with a title, isPush 1 (so NEW_TASK) and no cache.
                if(StringUtils.contains(post.getUrl(),"#download")){
                    openInExternalBrowser(context, post.getUrl());
                }else {
                    openLink(context, post.getUrl(), true, 1, true);
                }
                break;
            case "download":
                openInExternalBrowser(context, post.getUrl());
                break;
            case "post":
                openBbsDetail(context, post.getId());
                break;
            case "catalog":
                Bundle bundle = new Bundle();
                // The category is URL-decoded before it becomes the list's catalog argument.
                bundle.putString("BUNDLE_KEY_CATALOG", URLDecoder.decode(post.getCategory()));
                openSimplePage(context, SimpleBackPage.BBSLIST, bundle);
                break;
            case "product":
                // Casts the context to Activity, so a non-Activity context throws
                // ClassCastException here.
                openPackageDetailForResult(post.getId(), (Activity)context);
                break;
			default:
				break;
		}
	}

    public static void openPostByType(Context context, String type, Long id, String title,
                                      String displayType, String url) {
        // Passes a null Post, so the "images" type reaches startWithPost with null when it comes
        // through this overload.
        openPostByType(context, type, id, title, displayType, url, null);
    }

    public static void openPostByType(Context context,String type,Long id,String title,String displayType,String url,Post post){
        switch (type) {
            case "news":
            case "joke":
            case "meinv":
            case "video":
            case "video-small":
            case "post":
            case "catalog":
            case "product":
                // News-like types prefer the given url, opened in the browser with a title and
                // sharing. With an empty url they open news detail by id, using displayType as the
                // detail type.
                if(StringUtils.isNotEmpty(url))
                    openBrowser(context, url,title, false, true);
                else
                    openNewsDetail(context, id, displayType);
                break;
            case "images":
                showImagePreview(context,post);
                break;
            case "topic":
                openTopic(context, id, 0);
                break;
            case "bbs":
                openBbsDetail(context, id);
                break;
            case "discovery":
            case "xiangke":
            case "folkremedy":
            case "physical":
            case "liuyan":
            case "disease":
            case "test":
            case "vaccine":
            case "entity":
            case "wiki":
                openDetail(context,title,id,displayType);
                break;
            case "hospital":
            case "cyProblem":
                // Sharing is off only when displayType is "cyProblem", whichever of the two case
                // types matched.
                openBrowser(context, url, false,
                        StringUtils.equals("cyProblem",displayType) ? false : true);
                break;
            case "shop":
                openPackageDetailForResult(id, (Activity) context);
                break;
            default:
                // Unknown types fall back to the browser with sharing on, without checking the url
                // for emptiness.
                openBrowser(context, url, false,true);
                break;
        }
    }

    public static void openGuideType(Context context,String title,String type,String kind){
        openGuideType(context,title,type,kind,0);
    }

    /**
     * 弹出普通的数智化指南
     * @param context
     * @param title 相关页面名
     * @param type  获取数据的catalog
     * @param kind  指南的类型
     */
    public static void openGuideType(Context context,String title,String type,String kind,int isPush){
        // The tracking event is logged before dispatch, for every kind, including branches that
        // later throw.
        EventTracker.trackFormattedEvent(context, EventTracker.guideEventFormat,
                type);
        if (StringUtils.equals(kind, "search")) {
            // The search kind casts the context to Activity and decodes the title. The search runs
            // right away, with the type "news" and the hint "topic".
            openSearchAndRun((Activity) context, "news",URLDecoder.decode(title), "topic");
        } else {
            // The checks run in order and most of them use contains, so a prefix matches anywhere
            // in kind, and substringAfter takes the text after its first occurrence. A kind
            // containing both "url:" and "grid" takes the url branch. Only "page", "list" and
            // unmatched kinds reach the shared intent at the end.
            Class<?> activity;
            if (StringUtils.equals(kind, "page")) {
                activity = GuideTypePageActivity.class;
            } else if (StringUtils.equals(kind, "list")) {
                activity = GuideTypeListActivity.class;
            } else if(StringUtils.contains(kind,"url:")){
                String province = AppContext.getInstance().getConfigValue(AppConstants.LOCATION_PROVINCE_KEY);
                String url = AvatarUtils.appendParam(StringUtils.substringAfter(kind,"url:"),"location",province);
                openLink(context,url,true,isPush,true);
                return;
            } else if (StringUtils.contains(kind, "tabs")){
                Bundle bundle = new Bundle();
                bundle.putString("bundle_key_type", type);
                bundle.putString("bundle_key_title", title);
                openNoActionBarPage(context,SimpleBackPage.WIKITABS,bundle,isPush);
                return;
            } else if (StringUtils.contains(kind, "grid")){
                Bundle bundle = new Bundle();
                bundle.putString("BUNDLE_KEY_CATALOG", type);
                bundle.putString("BUNDLE_KEY_TEXT", title);
                openNoActionBarPage(context, SimpleBackPage.GUIDETYPE_GRID,bundle,isPush);
                return;
            } else if(StringUtils.contains(kind,"detail:")){
                // For example, a kind of "detail:42" with the type "wiki_list" opens
                // openDetailDefault(42, "wiki"). A non-numeric id throws NumberFormatException,
                // and the same holds for the topic:, post: and product: branches.
                openDetailDefault(context,Long.valueOf(StringUtils.substringAfter(kind,"detail:")),StringUtils.split(type, "_")[0]);
                return;
            } else if(StringUtils.contains(kind,"topic:")){
                openTopic(context,Long.valueOf(StringUtils.substringAfter(kind,"topic:")),0);
                return;
            } else if (StringUtils.equals(kind,"bbs")){
                openSimplePage(context,SimpleBackPage.BBS_INDEX);
                return;
            } else if(StringUtils.equals(kind, "mall")){
                Bundle bundle = new Bundle();
                // SHOPINDEX opens with an empty bundle, not null.
                openNoActionBarPage(context, SimpleBackPage.SHOPINDEX,bundle);
                return;
            } else if(StringUtils.contains(kind,"post:")){
                openBbsDetail(context,Long.valueOf(StringUtils.substringAfter(kind,"post:")));
                return;
            } else if(StringUtils.contains(kind,"catalog:")){
                Bundle bundle = new Bundle();
                bundle.putString("BUNDLE_KEY_CATALOG", URLDecoder.decode(StringUtils.substringAfter(kind,"catalog:")));
                openSimplePage(context,SimpleBackPage.BBSLIST,bundle);
                return;
            } else if(StringUtils.contains(kind,"product:")){
                openPackageDetailForResult(Long.valueOf(StringUtils.substringAfter(kind,"product:")), (Activity) context);
                return;
            } else {
                // Any kind not matched above falls back to the page activity.
                activity = GuideTypePageActivity.class;
            }
            // Only this path puts title and type as plain extras and honours isPush with NEW_TASK.
            Intent intent = new Intent(context, activity);
            if(isPush == 1){
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.putExtra("title", title);
            intent.putExtra("type", type);
            context.startActivity(intent);
        }
    }
	/**
	 * 跳转到指定的页面
	 * 
	 * @param context
	 * @param targetCode
	 * @param objId
	 * @param url
	 */
	public static void openByCode(Context context, int targetCode,
			Long objId, String url) {
		// Numeric target codes, mainly parsed from links in openLinkUrl; codes not listed do
		// nothing. Codes 16, 19 and 37 cast the context to Activity.
		switch (targetCode) {
		case 0:
			openUrl(context, url);
			break;
		case 1:
			openInExternalBrowser(context, url);
			break;
		case 2:
			// Code 2 acts only for logged-out users; for a logged-in user nothing happens.
			if (!AppContext.getInstance().isLogin()) {
				openLogin(context);
			}
			break;
		case 3:
			openNewsDetail(context, objId, "news");
			break;
		case 4:
			openNewsDetail(context, objId, "joke");
			break;
		case 5:
			openNewsDetail(context, objId, "meinv");
			break;
		case 6:
			openTopic(context, objId,0);
			break;
		case 7:
			openNewsDetail(context, objId, "video");
			break;
        case 16:
            // url holds the search text here; it is URL-decoded and searched under the type
            // "index" with the hint "search".
            openSearchActivity((Activity) context,"index", URLDecoder.decode(url),"search");
            break;
		case 17:
			openBbsDetail(context, objId);
			break;
		case 18:
			Bundle bundle = new Bundle();
			bundle.putString("BUNDLE_KEY_CATALOG", URLDecoder.decode(url));
			openSimplePage(context, SimpleBackPage.BBSLIST, bundle);
			break;
		case 19:
			openPackageDetailForResult(objId, (Activity) context);
			break;
		case 23:
			Bundle b = new Bundle();
			// objId is unboxed for putLong, so a null id throws NullPointerException.
			b.putLong("order_id", objId);
			openNoActionBarPage(context, SimpleBackPage.OrderPay,b);
			break;
		case 25:
			openSimplePage(context, SimpleBackPage.MY_INFO);
			break;
		case 34:
			ShareDialog dialog = new ShareDialog(context);
			dialog.setCancelable(true);
			dialog.setCanceledOnTouchOutside(true);
			dialog.setTitle(R.string.share_to);
			// The uid is read before the login check. A logged-out user gets a toast, but the
			// dialog still opens, with that uid in the invite link.
			Long inviteUserId = AppContext.getInstance().getLoginUid();
			if (!AppContext.getInstance().isLogin()){
				ToastUtils.show("你尚未登录App，分享不能领取红包，请先登录。");
			}
			dialog.setShareContent("化工号，汇聚化工的力量 让生活更美好",
					"汇聚化工的力量 让生活更美好。",
					"http://app.example/m/share?invite=" + inviteUserId);
			dialog.show();
			break;
		case 35:
			// The login uid is appended as a query value, and the page opens in the in-app browser
			// with a title and no cache.
			openLink(context, "http://shop.example/#/earnIntegral?uid=" + AppContext.getInstance().getLoginUid(), true,0,true);
            break;
		case 36:
			DialogHelper.showMessageDialog(context,"请联系客服获取试用资格~");
			break;
		case 37:
			// The "try" argument reaches openPackageDetailForResult, whose intent carries only the
			// id, so this opens PackageDetailActivity under request code 7.
			openPackageDetailForResult(objId,"try",(Activity) context,0);
			break;
		case 39:
			// Builds a WeChat open SDK request for the release build of a mini program and sends
			// it. The case then runs into default, which does nothing.
			IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
			WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
			req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
			req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
			api.sendReq(req);
		default:
			break;
		}
	}

	// 详细介绍页的图片查看器
	public static void openLinkUrl(Context context, String url) {
		if (url != null) {
			if (url.startsWith(AppNavigator.IMAGE_API_PREFIX)) {
				// For example, prefix + {"index":2,"urls":"a.jpg,b.jpg,c.jpg"} opens three images,
				// starting at the third. A missing index counts as 0, while a missing urls throws
				// JSONException, which is printed, and nothing opens.
				String jsonStr = url.substring(AppNavigator.IMAGE_API_PREFIX
						.length());
				try {
					JSONObject json = new JSONObject(jsonStr);
					AppNavigator.showImagePreview(context, json.optInt("index"),
							json.getString("urls").split(","));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				// A link with a non-empty object key is dispatched by openByCode, with the key
				// passed in the url position; any other link goes to openUrl, which may still send
				// an image URL to the pager.
				URLsUtils _URL = URLsUtils.parseURL(url);
				if (StringUtils.isNotEmpty(_URL.getObjKey())) {
					openByCode(context, _URL.getObjType(), _URL.getObjId(),
							_URL.getObjKey());
				} else {
					openUrl(context, url);
				}
			}
		}
	}

	public static void openTopic(Context context, Long id,int isPush){
		Bundle b = new Bundle();
		b.putLong("id", id);
		// TOPIC_LIST receives the topic id under "id".
		openNoActionBarPage(context, SimpleBackPage.TOPIC_LIST,b,isPush);
	}

    /**
     * 打开搜索页面

     * @param context
     * @param type
     *            筛选类型
     * @param hint
     *            输入框中的提示文字
     */
    public static void openSearch(Context context, String type, String search,
            String hint) {
        Intent intent = new Intent(context, SearchActivity.class);
        // Only non-empty values become extras, so SearchActivity sees an absent key rather than an
        // empty string.
        if (StringUtils.isNotEmpty(type)) {
            intent.putExtra("bundle_key_type", type);
        }
        if (StringUtils.isNotEmpty(search)) {
            intent.putExtra("bundle_key_search", search);
        }
        if (StringUtils.isNotEmpty(hint)) {
            intent.putExtra("bundle_key_hint", hint);
        }
        context.startActivity(intent);
    }
    /**
     * 打开搜索页面

     * @param context
     * @param type
     *            筛选类型
     * @param hint
     *            输入框中的提示文字
     */
    public static void openSearch(Context context, String type, String hint) {
        openSearch(context, type, null, hint);
    }

    /**
     * 打开搜索页面

     * @param context
     * @param type
     *            筛选类型
     */
    public static void openSearch(Context context, String type) {
          openSearch(context, type, null, null);
    }

    public static void openVoiceSearch(Context context, int openVoice) {
        Intent intent = new Intent(context, SearchActivity.class);
        // Voice search always uses the type "index"; openVoice is passed through as an int.
        intent.putExtra("bundle_key_type", "index");
        intent.putExtra("bundle_key_openvoice", openVoice);
        context.startActivity(intent);
    }

    public static void openSearchActivity(Activity activity, String type, String search,
                                    String hint) {
        // Unlike openSearch, every value is put into the bundle, even when it is null or empty.
        Bundle b = new Bundle();
        b.putString("bundle_key_type", type);
        b.putString("bundle_key_search", search);
        b.putString("bundle_key_hint", hint);
        activity.startActivity(new Intent(activity,SearchActivity.class).putExtras(b));
    }

    public static void openSearchAndRun(Activity activity,String type,String search,String hint){
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra("bundle_key_type", type);
        intent.putExtra("bundle_key_search", search);
        // Adds bundle_key_doSearch set to true and, unlike openSearchActivity, no hint extra.
        intent.putExtra("bundle_key_doSearch",true);
        activity.startActivity(intent);
    }

    public static void openSearchMore(Activity activity,String type,String search_defaultText){
        Bundle b = new Bundle();
        // These args-bundle keys are upper case, unlike the lower-case keys sent to
        // SearchActivity; the result returns under request code 5.
        b.putString("BUNDLE_KEY_TYPE", type);
        b.putString("BUNDLE_KEY_SEARCH", search_defaultText);
        openNoActionBarPageForResult2(activity, SimpleBackPage.SEARCHRESULT_V2_MORE,b,5);
    }

    /**
     * 打开下载列表
     *
     * @param context
     */
    public static void openDownloadList(Activity context) {
        Intent intent = new Intent(context, DownloadListActivity.class);
        context.startActivity(intent);
    }

    public static void openAppStart(Activity activity) {
        Activity mainActivity = AppManager.getActivity(MainActivity.class);
        // AppStart is launched only when AppManager has no MainActivity or that activity is
        // finishing, so a live main screen is left as it is.
        if (mainActivity == null || mainActivity.isFinishing()) {
            Intent intent = new Intent(activity, AppStart.class);
            activity.startActivity(intent);
        }
    }

    public static void openMedVideoList(Context context, String catalog) {
        Bundle b = new Bundle();
        b.putString("bundle_key_type",catalog);
        openNoActionBarPage(context, SimpleBackPage.MED_VIDEO_LIST,b);
    }

    public static void openCaptureScan(Activity activity, String type) {
        Intent intent = new Intent(activity, CaptureActivity.class);
        intent.putExtra("type", type);
        // The scan result returns under request code 1, with type as an extra.
        activity.startActivityForResult(intent, 1);
    }

    public static void openHghUserIndex(Context context, Long code, String name){
        Bundle b = new Bundle();
        // code is unboxed for putLong, so a null value throws NullPointerException.
        b.putLong("bundle_key_code", code);
        b.putString("bundle_key_name",name);
        openNoActionBarPage(context,SimpleBackPage.HGH_USER_INDEX,b);
    }
}
