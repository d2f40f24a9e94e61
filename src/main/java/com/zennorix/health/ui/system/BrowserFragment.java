/*
 * Shows a web page or raw HTML in a WebView inside a fragment, configured from a Bundle stored
 * under BUNDLE_KEY_ARGS in the host activity's intent. onCreateView binds views, then initData
 * reads the arguments, and initView inflates one of two header stubs, sets up the WebView and its
 * clients and starts the load. PageClient and ChromeClient route tel: and in-app links, sync a
 * cookie, track the current page in the url field and drive the progress wheel and title. The url
 * field is shared state read by the system-browser button, sharing, back handling and the
 * page-side reload bridge.
 */
package com.zennorix.health.ui.system;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belledex.toutiao.R;
import com.zennorix.health.AppContext;
import com.zennorix.health.base.BaseFragment;
import com.zennorix.health.base.swipe.StatusBarHelper;
import com.zennorix.health.ui.AppNavigator;
import com.zennorix.health.utils.URLsUtils;
import com.zennorix.health.widget.dialog.ShareDialog;
import com.norvivel.core.utils.LogUtils;
import com.norvivel.core.utils.StringUtils;
import com.norvivel.core.widget.ProgressWheel;

/**
 * 系统浏览器
 */

@SuppressLint("NewApi")
public class BrowserFragment extends BaseFragment {
	/**
	 * Keys read from the argument Bundle in initData.
	 */
	public static final String BROWSER_URL = "browser_url";
	public static final String HAS_TITLE = "has_title";
	public static final String BROWSER_TITLE = "browser_title";
	public static final String BROWSER_HIDE_BAR = "browser_hide_bar";
	public static final String BROWSER_OPEN_SHARE = "browser_open_share";
	public static final String BROWSER_JS = "browser_js";

	public static final String DEFAULT_URL = "http://www.health-news.example/";
	public static final String STYLE_WHITE = "white";

	@BindView(R.id.webview) WebView mWebView;
	@BindView(R.id.browser_forward) ImageView mImgForward;
	@BindView(R.id.browser_refresh) ImageView mImgRefresh;
	@BindView(R.id.browser_system_browser) ImageView mImgSystemBrowser;
	@BindView(R.id.browser_bottom) LinearLayout mLayoutBottom;
	@BindView(R.id.progress) ProgressWheel mProgress;
	@BindView(R.id.vs_top_blue) ViewStub vsBlue;
	@BindView(R.id.vs_top_white) ViewStub vsWhite;

	private Animation slideInAnim;
	private Animation slideOutAnim;
	private GestureDetector gestureDetector;
	/**
	 * Starts odd, so the first double tap slides the bottom bar out and the next slides it back
	 * in.
	 */
	private int clickCount = 1;
	private CookieManager cookieManager;
	private AppCompatActivity activity;
	private String jsScript;
	private View headerView;
	public ImageView backView;
	TextView titleView;
	ImageView shareView;

	public String url = DEFAULT_URL;
	public String title;
	public String htmlData;
	public boolean hideBar = false;
	public boolean openShare = true;
	public boolean hasTitle = false;
	public String barStyle = STYLE_WHITE;
	public boolean noUseCache;

	// 加载出错时显示本地错误页
	protected Handler errorHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Message what 1 loads the bundled asset error page into the WebView carried in
			// msg.obj; other codes are ignored.
			WebView webView = (WebView) msg.obj;
			switch (msg.what) {
			case 1:
				webView.loadUrl("file:///android_asset/weberror.html");
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			activity.onBackPressed();
			getActivity().finish();
			break;
		case R.id.browser_back:
			mWebView.goBack();
			break;
		case R.id.browser_forward:
			mWebView.goForward();
			break;
		case R.id.browser_refresh:
			// 刷新
			mWebView.loadUrl(mWebView.getUrl());
			break;
		case R.id.browser_system_browser:
			// Any failure here, such as no app able to open the address, shows a toast instead of
			// crashing.
			try {
				Uri uri = Uri.parse(url);
				Intent intent = new Intent("android.intent.action.VIEW", uri);
				activity.startActivity(intent);
			} catch (Exception e) {
				AppContext.showToast("网页地址错误");
			}
			break;
		}
	}

	@Override
	public void initView(View view) {
		// initTopBar must run first because backView, titleView and shareView come from the header
		// it inflates, and initWebView must run before the load so that its settings and clients
		// apply to it.
		initTopBar();
		initWebView();
		initAnimations();
		backView.setOnClickListener(this);
		mLayoutBottom.findViewById(R.id.browser_back).setOnClickListener(this);
		mImgForward.setOnClickListener(this);
		mImgRefresh.setOnClickListener(this);
		mImgSystemBrowser.setOnClickListener(this);
		// Loads either a URL or, when url lacks "http", the markup that initData copied into
		// htmlData.
		if (!isHtmlData()) {
			mWebView.loadUrl(url);
		} else {
			mWebView.loadData(htmlData, "text/html", "UTF-8");
		}
		LogUtils.log(url);

		if (hideBar) {
			mLayoutBottom.setVisibility(View.GONE);
		} else {
			// The double-tap toggle is installed only while the bar is shown; the detector sees
			// every touch on the WebView.
			gestureDetector = new GestureDetector(activity, new DoubleTapListener());
			mWebView.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return gestureDetector.onTouchEvent(event);
				}
			});
		}

		if (openShare) {
			// 打开分享功能
			shareView.setVisibility(View.VISIBLE);
			shareView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					showShareDialog();
				}
			});
		}

		// The argument title is shown at once; updateTitle may replace it later when hasTitle is
		// set.
		if (StringUtils.isNotEmpty(title)) {
			// 设置标题
			titleView.setText(title);
		}
	}

	public void initTopBar() {
		// Any style other than "blue" uses the white header. A ViewStub can be inflated only once,
		// so this runs once per created view.
		if (StringUtils.equals(barStyle, "blue")) {
			StatusBarHelper.setStatusBarColor(getActivity(), R.color.main_color);
			headerView = vsBlue.inflate();
		} else {
			StatusBarHelper.setStatusBarColor(getActivity(), R.color.white);
			headerView = vsWhite.inflate();
		}

		backView = (ImageView) headerView.findViewById(R.id.iv_back);
		titleView = (TextView) headerView.findViewById(R.id.tv_title);
		shareView = (ImageView) headerView.findViewById(R.id.tit_share);
	}

	@Override
	public void onResume() {
		// Reapplies the status bar colour each time the screen returns, matching the header chosen
		// in initTopBar.
		StatusBarHelper.setStatusBarColor(getActivity(),
				StringUtils.equals(barStyle, "blue") ? R.color.main_color : R.color.white);
		super.onResume();
		// Forwarding onResume and onPause lets the WebView resume and pause its own processing
		// along with the fragment.
		mWebView.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		mWebView.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mWebView.destroy();
	}

	// 判断是网页还是ｈｔｍｌ数据
	private boolean isHtmlData() {
		// Matches "http" anywhere, so an https address counts as a URL and "<p>Hi</p>" as HTML;
		// markup containing "http" anywhere counts as a URL.
		if (StringUtils.contains(url, "http")) {
			return false;
		} else {
			return true;
		}
	}

	@Override
	public void initData() {
		// Without a Bundle the field defaults stand, including DEFAULT_URL and sharing on. With
		// one, Bundle.getBoolean returns false for missing keys, so sharing stays off unless
		// BROWSER_OPEN_SHARE is set.
		Bundle b = getActivity().getIntent().getBundleExtra("BUNDLE_KEY_ARGS");
		if (b != null) {
			url = b.getString(BROWSER_URL);
			if (isHtmlData()) {
				htmlData = url;
			}
			hideBar = b.getBoolean(BROWSER_HIDE_BAR);
			openShare = b.getBoolean(BROWSER_OPEN_SHARE);
			hasTitle = b.getBoolean(HAS_TITLE);
			if (b.containsKey(BROWSER_TITLE)) {
				title = b.getString(BROWSER_TITLE);
			}

			if (b.containsKey(barStyle)) {
				barStyle = b.getString(STYLE_WHITE);
			}

			if (b.containsKey(BROWSER_JS)) {
				jsScript = b.getString(BROWSER_JS);
			}

			if (b.containsKey("noUseCache")) {
				noUseCache = b.getBoolean("noUseCache");
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.fragment_browser, container, false);
		// activity is stored before initView, whose gesture detector and animations use it, and
		// binding comes before initData and initView, which touch the bound views.
		activity = (AppCompatActivity) getActivity();
		ButterKnife.bind(this, view);
		initData();
		initView(view);
		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public boolean onBackPressed() {
		if (mWebView.canGoBack() && !StringUtils.contains(url, "file://") && !StringUtils.contains(url, "ccintt://")) {
			mWebView.goBack();
			return true;
		} else {
			getActivity().finish();
			return false;
		}
	}

	private void initAnimations() {
		slideInAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_bottom_in);
		slideOutAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_bottom_out);
		slideInAnim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The bar is made visible at the end of the slide-in, then hidden again if hideBar
				// is set.
				mLayoutBottom.setVisibility(View.VISIBLE);
				if (hideBar) {
					mLayoutBottom.setVisibility(View.GONE);
				}
			}
		});

		slideOutAnim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				mLayoutBottom.setVisibility(View.GONE);
			}
		});
	}

	private void showShareDialog() {
		// Shares the argument title, or else the page title, together with the tracked url.
		ShareDialog shareDialog = new ShareDialog(getActivity());
		shareDialog.setCancelable(true);
		shareDialog.setCanceledOnTouchOutside(true);
		shareDialog.setTitle(R.string.share_to);
		shareDialog.setShareContent(getShareTitle(), getShareContent(), url);
		shareDialog.show();
	}

	private class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onDoubleTap(MotionEvent e) {
			// Odd counts slide the bar out and even counts slide it in; the count only grows.
			if (clickCount % 2 == 0) {
				clickCount++;
				mLayoutBottom.startAnimation(slideInAnim);
			} else {
				clickCount++;
				mLayoutBottom.startAnimation(slideOutAnim);
			}

			return super.onDoubleTap(e);
		}
	}

	private class PageClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String nowUrl) {
			boolean handledByClient = true;
			// tel: links go to an ACTION_VIEW intent, and returning true keeps the WebView from
			// loading them.
			if (nowUrl.startsWith("tel:")) {
				Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(nowUrl));
				startActivity(intent);
			} else {
				URLsUtils objUrl = URLsUtils.parseURL(nowUrl);
				// A URL carrying an object key opens a native screen through AppNavigator instead
				// of loading.
				if (StringUtils.isNotEmpty(objUrl.getObjKey())) {
					AppNavigator.openByCode(getActivity(), objUrl.getObjType(), objUrl.getObjId(),
							objUrl.getObjKey());
				} else {
					// Ordinary links get the app cookie and a visible progress wheel first; the
					// base class returns false, so the WebView loads the link itself.
					syncCookie(view, nowUrl);
					handledByClient = super.shouldOverrideUrlLoading(view, nowUrl);
					if (!StringUtils.contains(nowUrl, "file://")) {
						url = nowUrl;
					}
				}
			}

			return handledByClient;
		}

		@Override
		public void onPageFinished(WebView view, String nowUrl) {
			super.onPageFinished(view, nowUrl);
			// Records the finished page and hides the progress wheel; the WebView hidden in
			// onPageStarted is shown again when a script is set.
			updateUrl(view, nowUrl);

			if (StringUtils.isNotEmpty(jsScript)) {
				mWebView.setVisibility(View.VISIBLE);
			}

			// On pages from the host named here, injects script that points the first footer link
			// at the bridge's openInquiry.
			if (StringUtils.contains(nowUrl, "m.chunyuyisheng.com")) {
				String js = "";
				js += "javascript:";
				js += "if(location.href.indexOf(\"m.chunyuyisheng.com\")!=-1){";
				js += "var a=document.querySelector(\".footer a\");";
				js += "if(a){a.setAttribute(\"href\",\"javascript:android.openInquiry();\")";
				js += '}';
				js += "};";
				view.loadUrl(js);
			}
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// jsScript is passed to loadUrl unchanged, so a value starting with javascript: runs
			// in the page; the WebView stays invisible until onPageFinished.
			if (StringUtils.isNotEmpty(jsScript)) {
				mWebView.setVisibility(View.INVISIBLE);
				view.loadUrl(jsScript);
			}
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			super.onReceivedError(view, request, error);
			// Only a main-frame failure clears the view; failed subresources are left to the page.
			if (request.isForMainFrame()) {
				view.clearView();
			}
		}
	}

	public interface JsBridge {
		void openInquiry();
		void reload();
	}

	private class ChromeClient extends WebChromeClient {
		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
			updateTitle(view, title);
		}

		@Override
		public void onReceivedIcon(WebView view, Bitmap icon) {
			super.onReceivedIcon(view, icon);
			onIconReceived(view, icon);
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
			// The wheel is hidden once loading passes 90 percent, before onPageFinished runs.
			if (newProgress > 90) {
				mProgress.setVisibility(View.GONE);
			}
		}

		@Override
		public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
			super.onGeolocationPermissionsShowPrompt(origin, callback);
			final String geoOrigin = origin;
			final GeolocationPermissions.Callback geoCallback = callback;
			// OK grants access, and Cancel or dismissing denies it; the third invoke argument,
			// false, means the choice is not remembered, so the page asks again next time.
			new AlertDialog.Builder(activity)
					.setMessage("是否允许 " + geoOrigin + " 获取您的位置信息？")
					.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							geoCallback.invoke(geoOrigin, true, false);
						}
					})
					.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							geoCallback.invoke(geoOrigin, false, false);
						}
					})
					.setOnCancelListener(new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
							geoCallback.invoke(geoOrigin, false, false);
						}
					})
					.show();
		}
	}

	protected void syncCookie(WebView view, String url) {
		// Shows progress and sets the stored app cookie for the target URL before the WebView
		// requests it.
		mProgress.setVisibility(View.VISIBLE);
		cookieManager.setCookie(url, AppContext.getInstance().getProperty(
				"cookie"));
	}

	protected void updateUrl(WebView view, String url) {
		if (!StringUtils.contains(url, "file://")) {
			this.url = url;
		}

		mProgress.setVisibility(View.GONE);
	}

	protected void updateTitle(WebView view, String title) {
		if (activity != null && mWebView != null) {
			// Uses mWebView.getTitle() rather than the passed title, and only when hasTitle is set
			// and the title is non-empty.
			if (StringUtils.isNotEmpty(title) && hasTitle) {
				titleView.setText(mWebView.getTitle());
			}
		}
	}

	protected void onIconReceived(WebView view, Bitmap bitmap) {
	}

	private void initWebView() {

		cookieManager = CookieManager.getInstance();
		WebSettings webSettings = mWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);

		// LOAD_CACHE_ELSE_NETWORK uses cached copies even when they have expired and goes to the
		// network only when none exists.
		if (noUseCache){
			webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 不使用缓存
		}else{
			webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); // 开启缓存功能
		}

		webSettings.setAllowFileAccess(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setGeolocationEnabled(true);
		webSettings.setDomStorageEnabled(true); // 开启DOM storage

		// setDisplayZoomControls(false) hides the on-screen zoom buttons while pinch zoom from
		// setBuiltInZoomControls stays on.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			webSettings.setPluginState(WebSettings.PluginState.ON);
			webSettings.setDisplayZoomControls(false);
		}

		mWebView.addJavascriptInterface(new JsBridge() {
			@Override
			@JavascriptInterface
			public void reload() {
				// Reloads the tracked url, not the WebView's current URL.
				mProgress.setVisibility(View.VISIBLE);
				mWebView.loadUrl(url);
			}

			@Override
			@JavascriptInterface
			public void openInquiry() {
			}
		}, "android");

		// Appends an app-specific suffix, after "; ", to the default user agent.
		String ua = webSettings.getUserAgentString();
		ua += "; " + com.norvivel.core.services.agent.UserAgentHelper.getUserAgentSuffix(getAppContext());
		webSettings.setUserAgentString(ua);

		// Clients are attached last, after the settings and the bridge, and before initView starts
		// the first load.
		mWebView.setWebViewClient(new PageClient());
		mWebView.setWebChromeClient(new ChromeClient());
	}

	private String getShareTitle() {
		if (StringUtils.isNotEmpty(title)) {
			return title;
		} else {
			return mWebView.getTitle();
		}
	}

	private String getShareContent() {
		return "汇聚化工的力量 让生活更美好";
	}
}
