/*
 * Shows one shop package as a web page inside a WebView, with native buttons for the cart, buying,
 * comments, sharing and going back around it. Setup runs through the base class hooks: initData
 * reads the package id and source type from the intent, initView configures the refresh layout and
 * the WebView, and loadData requests the product and the cart count. State is shared across the
 * callbacks: productCallback stores the product and loads its page URL, while cartNum backs the
 * badge that the add-to-cart and cart-count callbacks update. Links tapped in the page are caught
 * by PackageWebViewClient and opened as native screens where a pattern matches. The source type
 * "try" turns the buttons into a contact and free-application flow.
 */
package com.zennorix.health.ui.shop;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belledex.toutiao.R;
import com.zennorix.health.AppContext;
import com.zennorix.health.base.BaseActivity;
import com.zennorix.health.base.swipe.StatusBarHelper;
import com.zennorix.health.model.SimpleBackPage;
import com.zennorix.health.model.shop.RespCart;
import com.zennorix.health.model.shop.RespProduct;
import com.zennorix.health.service.HealthApi;
import com.zennorix.health.ui.AppNavigator;
import com.zennorix.health.utils.URLsUtils;
import com.zennorix.health.utils.ViewBinder;
import com.zennorix.health.widget.WebViewWithSwipeRefresh;
import com.zennorix.health.widget.dialog.DialogHelper;
import com.zennorix.health.widget.dialog.ProductBottomDialog;
import com.zennorix.health.widget.dialog.ShareDialog;
import com.loopj.android.http.RequestParams;
import com.norvivel.core.bean.Result;
import com.norvivel.core.services.callback.ApiCallback;
import com.norvivel.core.services.agent.UserAgentHelper;
import com.norvivel.core.utils.ListUtils;
import com.norvivel.core.utils.StringUtils;
import com.norvivel.core.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.net.URLDecoder;
import java.util.ArrayList;

/**
 * The class is typed by RespProduct for BaseActivity and receives pull-to-refresh events, which
 * reload the current package.
 */
public class PackageDetailH5Activity extends BaseActivity<RespProduct>
        implements SwipeRefreshLayout.OnRefreshListener {
    // 套餐编号
    private Long packageId;
    //来源
    private String sourceType;

    /**
     * Holds the last product that came back with an OK result. It stays null until then, and the
     * share and comment branches of onClick do nothing while it is null.
     */
    private RespProduct product;

    private ViewGroup contentView;

    /**
     * Only showProductDialog creates this. Once it exists, each newly loaded product is also
     * pushed into it.
     */
    private ProductBottomDialog bottomDialog;

    @BindView(R.id.shop_detail_action_bar)
    RelativeLayout rlActionbar;

    @BindView(R.id.tv_shop_detail_title)
    TextView tvTitle;

    @BindView(R.id.ib_shop_detail_back)
    ImageButton ibBack;

    @BindView(R.id.ib_shop_detail_share)
    ImageButton ibShare;

    /**
     * setupTryMode relabels this button as a contact button in try mode.
     */
    @BindView(R.id.tv_cart_btn)
    TextView tvCartBtn;

    @BindView(R.id.tv_add_cart_btn)
    TextView tvAddCart;

    @BindView(R.id.tv_order_btn)
    TextView tvImiBuy;

    /**
     * A custom WebView that initView links to mSwipeRefreshLayout.
     */
    @BindView(R.id.wv_product_webview)
    WebViewWithSwipeRefresh webview;

    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.tv_badge_view)
    TextView cartCount;

    /**
     * The comment badge. showProduct makes it visible when the count is non-zero, and nothing in
     * this class hides it again.
     */
    @BindView(R.id.tv_badge_cview)
    TextView commentCount;

    /**
     * The running total shown on the cart badge. cartNumCallback sets it from the server, and each
     * successful add raises it by one.
     */
    private int cartNum = 0;

    @SuppressLint("NewApi")
    @Override
    public boolean isCustomTitleBar() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_package_detail_h5;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // This is -1 when the intent carries no "id" extra. Read before the base runs initView
        // and loadData, which use it.
        packageId = getIntent().getLongExtra("id", -1);
        // Only the value "try" changes behaviour. It selects the try page, the contact and
        // free-application buttons, and the checkTry step before ordering.
        sourceType = getIntent().getStringExtra("sourceType");
        super.initData(savedInstanceState);
        setTitleText(getIntent().getStringExtra("title"));
        // Registered here and unregistered in onDestroy, so cart changes announced elsewhere
        // refresh the badge for as long as the activity exists.
        registerReceiver(
                cartNumReceiver,
                new IntentFilter("com.zennorix.health.action.SHOP.DETAIL.CARTNUM.CHANGED"));
    }

    @Override
    public void initView() {
        StatusBarHelper.setColor(this, R.color.white);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.swiperefresh_color1,
                R.color.swiperefresh_color2,
                R.color.swiperefresh_color3,
                R.color.swiperefresh_color4);
        initWebView();
        webview.setSwipeRefreshLayout(mSwipeRefreshLayout);
        // Pull-to-refresh may start only when the web content sits at its top. Any vertical scroll
        // of the child blocks the gesture.
        mSwipeRefreshLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout parent, @Nullable View child) {
                return child.getScrollY() > 0;
            }
        });

        // Must run after the views are bound, since it changes the bottom buttons' text, icon,
        // background and visibility. Nothing reverts these changes.
        setupTryMode();
    }

    @Override
    public void loadData() {
        // Paired with dismissDialog in productCallback.onFinish, which runs when the request ends.
        getDialog();
        loadProduct(false);
        // The cart count is requested alongside the product. Its callback only touches cartNum and
        // the badge.
        HealthApi.getCartNum(cartNumCallback);
    }

    private void setupTryMode() {
        if (StringUtils.equals("try", sourceType)) {
            Drawable drawable = getResources().getDrawable(R.drawable.shop_detail_contact_bg);
            tvCartBtn.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            tvCartBtn.setText("客服");
            tvAddCart.setVisibility(View.GONE);
            tvImiBuy.setBackground(getResources().getDrawable(R.drawable.shop_detail_apply_selector));
            tvImiBuy.setText("免费申请");
        }
    }

    /**
     * 加载后台数据
     *
     * @param isRefresh 是否是更新数据
     */
    private void loadProduct(boolean isRefresh) {
        // Uses whatever packageId holds at call time. The first load and every refresh share
        // productCallback.
        HealthApi.getProduct(packageId, productCallback);
    }

    /**
     * 更改需要显示的套餐
     *
     * @param packageId 套餐编号
     */
    public void setPackageId(Long packageId) {
        // Replacing the id and then reloading lets productCallback show the new package in the
        // same activity.
        this.packageId = packageId;
        getDialog();
        loadProduct(true);
    }

    @Override
    public void onRefresh() {
        // Disabling the layout while loading stops a second pull from starting another request.
        // hideLoading re-enables it.
        startRefresh();
        loadProduct(true);
    }

    private ApiCallback<RespProduct> productCallback = new ApiCallback<RespProduct>() {
        @Override
        public void onSuccess(int statusCode, RespProduct ret) {
            // Only an OK result replaces product. A failed result keeps the previous product on
            // screen and just ends the refresh.
            if (ret.OK()) {
                product = ret;
                showProduct();
            } else {
                hideLoading();
            }
        }
        @Override
        public void onFailure(String errMsg) {
            super.onFailure(errMsg);
            hideLoading();
        }

        @Override
        public void onFinish() {
            // Dismisses the dialog shown by getDialog, whether the request succeeded or failed.
            super.onFinish();
            dismissDialog();
        }
    };

    private void showProduct() {
        // bottom dialog
        if (bottomDialog != null) {
            // The bottom dialog exists only after showProductDialog has run once.
            bottomDialog.showProduct(product);
        }

        // The page URL depends on the source type and on login. For product id 42 and uid 7, the
        // normal page ends in productv2/42?uid=7 and the try page in try/42?uid=7. Without a login
        // the query part is left off.
        Long uid = AppContext.getInstance().getLoginUid();
        String html = "https://mall.shop.example/#/productv2/" + product.getId();
        if (StringUtils.equals("try", sourceType)) {
            html = "https://mall.shop.example/#/try/" + product.getId();
        }
        if (uid != null) {
            html = html + "?uid=" + uid;
        }
        webview.loadUrl(html);

        // Ends the refresh indicator as soon as the load is requested, not when the page finishes
        // loading.
        hideLoading();
        //comment count
        if (product.getCommentNum().intValue() != 0) {
            commentCount.setVisibility(View.VISIBLE);
        }
        commentCount.setText("" + product.getCommentNum());
    }

    /**
     * 套餐详细页在app的缓存key
     *
     * @return 返回缓存key
     */
    private String getCacheKey() {
        return ("package_detail_" + packageId);
    }

    private void hideLoading() {
        // Only ends the refresh indicator. The callbacks dismiss the dialog separately.
        stopRefresh();
    }

    @Override
    protected int getTitleResId() {
        return R.string.package_detail;
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Optional. When a page starts.
        MobclickAgent.onPageStart("套餐介绍页");
        // Required: This must be called in every onResume() of your all 'Activity'.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Optional. When a page finishes.
        MobclickAgent.onPageEnd("套餐介绍页");
        // Required: This must be called in every onPause() of your all 'Activity'.
        MobclickAgent.onPause(this);
    }

    @Override
    @OnClick({2131755254, 2131755256, 2131755261, 2131755257, 2131755262, 2131755278})
    public void onClick(View v) {
        if (v.getId() == R.id.tv_add_cart_btn) {
            addToCart();
        } else if (v.getId() == R.id.ll_cart_btn) {
            // In try mode this button is the contact button, and tapping it does nothing here.
            if (!StringUtils.equals(sourceType,"try")) {
                AppNavigator.openShoppingCart(this);
            }
        } else if (v.getId() == R.id.tv_shop_comment_view) {
            if (product != null) {
                AppNavigator.openDetailComment(this, product.getId(), AppContext.getInstance().getLoginUid(), "product");
            }
        } else if (v.getId() == R.id.tv_order_btn) {
            // do buy it now
            if (!AppContext.getInstance().isLogin()) {
                // Buying needs a login, so a logged-out user is sent to login with request code 8
                // and nothing else happens on this tap.
                AppNavigator.openLoginForResult(this, 8);
            } else {
                if (StringUtils.equals(sourceType,"try")) {
                    // In try mode the server is asked whether the user may apply before order
                    // confirmation opens.
                    checkTryAndBuy();
                } else {
                    goToOrderConfirm();
                }

            }

        } else if (v.getId() == R.id.ib_shop_detail_back) {//back
            finish();
        } else if (v.getId() == R.id.ib_shop_detail_share) {//share
            if (product != null) {
                showShareDialog(product);
            }
        }
    }

    private void checkTryAndBuy() {
        RequestParams params = new RequestParams();
        // The check uses packageId, not the loaded product's id. These differ if setPackageId or
        // addToCartById changed packageId after the last successful load.
        params.put("pid", packageId);
        HealthApi.requestApi("checkTry", params, new ApiCallback<Result>() {
            @Override
            public void onSuccess(int statusCode, Result result) {
                super.onSuccess(statusCode, result);
                if (result.OK()) {
                    goToOrderConfirm();
                } else {
                    String msg = result.getReason();
                    // The status decides the reaction. showUserSettings offers a way to the user's
                    // info page, noRight (matched ignoring case) shows a contact prompt, and any
                    // other status shows the server's reason as a toast.
                    if (StringUtils.equals(result.getStatus(),"showUserSettings")) {
                        DialogHelper.showConfirmDialog(PackageDetailH5Activity.this, "温馨提示", msg, "去维护", "取消", new com.flyco.dialog.b.a_2() {
                            @Override
                            public void a() {
                                AppNavigator.openSimplePage(PackageDetailH5Activity.this, SimpleBackPage.MY_INFO);
                            }
                        });
                    } else if(StringUtils.equalsIgnoreCase(result.getStatus(),"noRight")) {
                        DialogHelper.showConfirmDialog(PackageDetailH5Activity.this, "温馨提示", msg, "联系客服", "取消", new com.flyco.dialog.b.a_2() {
                            @Override
                            public void a() {}
                        });
                    } else {
                        ToastUtils.showToast(msg);
                    }
                }
            }

            @Override
            public void onFailure(String reason) {
                // A failed request shows a fixed message rather than a server reason.
                ToastUtils.showToast("操作失败，请联系客服");
            }
        });
    }

    /**
     * Builds a one-item order from the loaded product with quantity 1 and opens the order
     * confirmation page without an action bar.
     */
    private void goToOrderConfirm() {
        Bundle args = new Bundle();
        ArrayList<RespCart.CartItem> items = ListUtils.newArrayList();
        items.add(new RespCart.CartItem(product, 1));
        args.putSerializable("items", items);
        args.putString("type", "try");
        AppNavigator.openNoActionBarPage(this, SimpleBackPage.OrderConfirmFragment, args);
    }

    public void addToCartById(Long pid) {
        // The change to packageId stays, so later refreshes and checkTry also use pid.
        this.packageId = pid;
        addToCart();
    }

    private void addToCart() {
        getDialog();
        // Adds one unit. On success addCartCallback raises the badge by one to match.
        HealthApi.addCart(packageId, addCartCallback, 1);
    }

    private ApiCallback<Result> addCartCallback = new ApiCallback<Result>() {
        @Override
        public void onSuccess(int statusCode, Result result) {
            if (result.OK()) {
                updateCartBadge(1);
            } else {
                AppContext.showToast("添加购物车失败");
            }
            dismissDialog();
        }

        @Override
        public void onFinish() {
            super.onFinish();
            dismissDialog();
        }
    };

    /**
     * 修改购物车数据
     *
     * @param count 修改数量
     */
    private void updateCartBadge(int count) {
        // A count of 0 only redisplays cartNum after the server sets it: when cartNum is also 0
        // the badge is hidden. A non-zero count is added to the total, so cartNum 2 with count 1
        // shows 3. In try mode the text changes but the badge is not made visible.
        if (count == 0 && cartNum == 0) {
            cartCount.setVisibility(View.GONE);
        } else {
            cartNum += count;
            cartCount.setText("" + cartNum);
            if (!StringUtils.equals(sourceType, "try")) {
                cartCount.setVisibility(View.VISIBLE);
            }
            // Pulses the badge after every non-zero update, and also after a 0-count refresh when
            // the total is above zero.
            ViewBinder.pulseCartBadge(cartCount);
        }
    }

    private ApiCallback<Result> cartNumCallback = new ApiCallback<Result>() {
        @Override
        public void onSuccess(int statusCode, Result result) {
            // A missing or non-OK result leaves cartNum and the badge as they were.
            if (result == null || !result.OK()) {
            } else {
                // num is the cart total from the result's attrs map. An empty value is taken as 0.
                String num = result.getAttrs().get("num");
                if (StringUtils.isNotEmpty(num)) {
                    cartNum = Integer.parseInt(num);
                } else {
                    cartNum = 0;
                }
                // Passing 0 shows the server's value without adding to it.
                updateCartBadge(0);
            }
        }
    };

    /**
     * 系统分享
     *
     * @param shopProduct
     */
    public void showShareDialog(final RespProduct shopProduct) {
        // The dialog closes on back or on a touch outside. It shares the product name, a fixed app
        // label, the product image and the product's share link.
        ShareDialog dialog = new ShareDialog(this);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setTitle(R.string.share_to);

        String shareText = shopProduct.getName();
        dialog.setShareContent(shareText, "示例资讯App", shopProduct.getImage(), shopProduct.getShareUri());
        dialog.show();
    }

    protected void startRefresh() {
        // Paired with stopRefresh: the layout is disabled only while a load is in progress.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(true);
            mSwipeRefreshLayout.setEnabled(false);
        }
    }

    private void stopRefresh() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
            mSwipeRefreshLayout.setEnabled(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver added in initData, then broadcasts the index cart-count action
        // so its listeners can re-read the count after this page closes.
        unregisterReceiver(cartNumReceiver);
        //notify cartCountChange
        sendBroadcast(new Intent("com.zennorix.health.action.SHOP.INDEX.CARTNUM.CHANGED"));
    }

    private void showProductDialog() {
        // Each call builds a new dialog and stores it in bottomDialog, so later product loads
        // update the newest one.
        bottomDialog = new ProductBottomDialog(this, product);
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.a((com.flyco.a.a_2) null).b(true).show();
    }
    /**
     * Methods the page's scripts may call. initWebView exposes an anonymous instance under the
     * name "android".
     */
    public interface JsBridge {
        // 强制设置标题
        void setTitle(String title);

        void openLevel2Fragment(String url);
    }

    private void initWebView() {
        WebSettings settings = webview.getSettings();
        // JavaScript must be enabled both for the page itself and for the bridge registered below.
        settings.setJavaScriptEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDatabasePath(getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath());

        // 缓存配置
        settings.setAppCacheEnabled(true);
        // 1024 * 1024 * 30 = 31,457,280 bytes, which is 30 MB of app cache.
        settings.setAppCacheMaxSize(1024 * 1024 * 30);
        settings.setAppCachePath(getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath());
        // Cached copies are served while they are still valid. Otherwise the network is used.
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        settings.setBuiltInZoomControls(false);
        settings.setGeolocationEnabled(true);
        settings.setDomStorageEnabled(true);

        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        String ua = settings.getUserAgentString();
        // Appends the app's own agent text to the WebView's default user agent, joined by "; ".
        settings.setUserAgentString(ua + "; " + UserAgentHelper.getUserAgent(AppContext.getInstance()));

        webview.setWebViewClient(new PackageWebViewClient());
        webview.setWebChromeClient(new PackageChromeClient());
        webview.addJavascriptInterface(new JsBridge() {
            @Override
            @JavascriptInterface
            public void setTitle(final String title) {
                // Bridge methods are invoked on a WebView background thread. The title change is
                // therefore posted to run on the UI thread.
                webview.post(new Runnable() {
                    @Override
                    public void run() {
                        tvTitle.setText(title);
                    }
                });
            }

            @Override
            @JavascriptInterface
            public void openLevel2Fragment(String url) {

            }
        }, "android");
    }

    /**
     * Overrides onJsAlert only to pass it to the default behaviour.
     */
    private class PackageChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }
    }

    /**
     * The receiver is a final field set once, so the object registered in initData is the same one
     * unregistered in onDestroy.
     */
    private final BroadcastReceiver cartNumReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.zennorix.health.action.SHOP.DETAIL.CARTNUM.CHANGED")) {
                HealthApi.getCartNum(cartNumCallback);
            }
        }
    };

    /**
     * 详情页的webViewClient（主要用于拦截点击）
     */
    private class PackageWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Returning true stops the WebView from loading the url itself. Only the last branch
            // hands that choice back to the default client.
            boolean flag = true;
            // The order of tests matters. A url containing "resources" goes to openUrl even if it
            // also mentions product, and a url with http and topic is treated as a topic before
            // news or product are checked.
            if (url.startsWith("tel:")) {
                Intent intent1 = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                startActivity(intent1);
                view.reload();
            } else if (url.contains("resources")) {
                AppNavigator.openUrl(PackageDetailH5Activity.this, url);
            } else if (url.contains("http") && url.contains("topic")) {
                // The id is the text after "topic/" up to any "?", so ".../topic/15?a=1" gives 15.
                Long topicId = parseIdAfter(url, "topic/");
                if (topicId != null) {
                    AppNavigator.openTopic(PackageDetailH5Activity.this,topicId,0);
                }
            } else if (url.contains("http") && url.contains("news")) {
                Long newsId = parseIdAfter(url, "news/");
                if (newsId != null) {
                    AppNavigator.openNewsDetail(PackageDetailH5Activity.this,newsId,"news");
                }
            } else if (url.contains("http") && url.contains("product")) {
                // Takes the id after "product/" or "productv2/", up to any query string.
                Long packageId = parseIdAfter(url, "product/", "productv2/");
                if (packageId != null) {
                    AppNavigator.openPackageDetailForResult(packageId,PackageDetailH5Activity.this);
                }
            } else {
                // Other urls are parsed for an object key. With a key, type 33 opens the product
                // dialog on this page and any other type goes to openByCode. Without a key, the
                // default client decides.
                URLsUtils urLsUtils = URLsUtils.parseURL(url);
                if (StringUtils.isNotBlank(urLsUtils.getObjKey())) {
                    switch (urLsUtils.getObjType()) {
                        case 33:
                            showProductDialog();
                            break;
                        default:
                            AppNavigator.openByCode(PackageDetailH5Activity.this, urLsUtils.getObjType(),
                                    urLsUtils.getObjId(), urLsUtils.getObjKey());
                            break;
                    }
                } else {
                    flag = super.shouldOverrideUrlLoading(view, url);
                }
            }
            return flag;
        }

        /**
         * Tries the markers in order and stops at the first one found, even if its id then fails
         * to parse. For .../productv2/9?x=1 the marker "product/" is absent, so "productv2/"
         * yields "9". Text such as 15/x gives null, because NumberFormatException is an
         * IllegalArgumentException.
         */
        private Long parseIdAfter(String url, String... markers) {
            for (String marker : markers) {
                int start = url.indexOf(marker);
                if (start >= 0) {
                    String id = url.substring(start + marker.length());
                    int end = id.indexOf('?');
                    if (end >= 0) {
                        id = id.substring(0, end);
                    }
                    try {
                        // The id is URL-decoded before parsing, so percent-encoded digits still
                        // parse. A malformed escape throws IllegalArgumentException and gives
                        // null.
                        return Long.valueOf(URLDecoder.decode(id));
                    } catch (IllegalArgumentException e) {
                        return null;
                    }
                }
            }
            return null;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }
    }
}
