/*
 * Shows one package product: it reads the product through helper2's cache or from the server,
 * binds it into a banner, price and attribute rows, pay-type rows, tags and a WebView description,
 * and lets the user add it to the cart, buy it at once, comment or share. initData starts the
 * product load and a cart-count query; detailCallback stores the product and calls bindProduct,
 * while cartNumCallback and addCartCallback both feed the badge through the shared cartNum field.
 * A broadcast receiver registered in init and unregistered in onDestroy re-queries the count.
 * Scrolling fades the custom title bar in over one screen width.
 */
package com.zennorix.health.ui.shop;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belledex.toutiao.R;
import com.flyco.banner.widget.Banner.base.BaseBanner;
import com.zennorix.health.AppContext;
import com.zennorix.health.base.BaseActivity;
import com.zennorix.health.model.SimpleBackPage;
import com.zennorix.health.model.shop.RespCart;
import com.zennorix.health.model.shop.RespProduct;
import com.zennorix.health.service.HealthApi;
import com.zennorix.health.ui.AppNavigator;
import com.zennorix.health.utils.ViewBinder;
import com.zennorix.health.widget.EmptyLayout;
import com.zennorix.health.widget.banner.BannerConfig;
import com.zennorix.health.widget.banner.SimpleImageBanner;
import com.zennorix.health.widget.dialog.ProductBottomDialog;
import com.zennorix.health.widget.dialog.ShareDialog;
import com.norvivel.core.bean.Result;
import com.norvivel.core.services.callback.ApiCallback;
import com.norvivel.core.utils.CollectionUtils;
import com.norvivel.core.utils.ListUtils;
import com.norvivel.core.utils.LogUtils;
import com.norvivel.core.utils.NetworkUtils;
import com.norvivel.core.utils.StringUtils;
import com.norvivel.core.widget.RLScrollView;
import com.norvivel.core.widget.TagGroup;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class PackageDetailActivity extends BaseActivity<RespProduct> implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.error_layout)
    EmptyLayout                  mEmptyLayout;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout           mSwipeRefreshLayout;
    @BindView(R.id.banner_product_images)
    SimpleImageBanner            banner;
    @BindView(R.id.tv_product_name)
    TextView                     name;
    @BindView(R.id.tv_product_price)
    TextView                     price;
    @BindView(R.id.tv_product_mprice)
    TextView                     mprice;
    @BindView(R.id.tv_shop_product_source)
    TextView                     source;
    @BindView(R.id.tv_shop_product_deliver)
    TextView                     deliverType;
    @BindView(R.id.ll_shop_product_payType)
    LinearLayout                 llPayType;

    @BindView(R.id.wv_product_webview)
    WebView                      webview;//商品详情

    @BindView(R.id.tv_product_attr)
    TextView                     attr;
    @BindView(R.id.ll_attr)
    RelativeLayout               llAttr;
    @BindView(R.id.slRoot)
    RLScrollView                 root;
    @BindView(R.id.shop_detail_action_bar)
    RelativeLayout               rlActionbar;
    @BindView(R.id.ib_shop_detail_back)
    ImageButton                  ibBack;
    @BindView(R.id.tv_shop_detail_title)
    TextView                     tvTitle;
    @BindView(R.id.ib_shop_detail_share)
    ImageButton ibShare;

    @BindView(R.id.tg_product_tag)
    TagGroup                     tgTags;

    /**
     * 加入购物车相关
     */
    @BindView(R.id.tv_badge_view)
    TextView                     cartCount;

    /**
     * Id of the package shown; -1 when the launching intent has no "id" extra, and replaced by
     * loadPackage and addToCartById.
     */
    private Long                 packageId;
    /**
     * Overlay attached to the window's decor view for the fly-to-cart animations; each animation
     * call replaces it with a new one.
     */
    private ViewGroup            overlay;

    /**
     * Set only from an OK response in detailCallback and null until then, which keeps the no-data
     * view showing and makes the comment, order and share clicks do nothing.
     */
    private RespProduct          product;
    /**
     * Spec-picking sheet, created only when the attribute row is tapped; bindProduct pushes each
     * newly loaded product into it once it exists.
     */
    private ProductBottomDialog  bottomDialog;

    /**
     * Passed with cacheKey() to helper2 both for the expiry check and for the cache read.
     */
    private long                 cacheId  = 3;
    /**
     * Quantity shown on the badge: set from the server count, then raised by one after each
     * successful add.
     */
    private int                  cartNum  = 0;

    @Override
    public boolean hideActionBar() {
        boolean customActionBar = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getSupportActionBar().hide();
            customActionBar = true;
        }
        return customActionBar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_package_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // -1 is the fallback when the intent carries no id.
        packageId = getIntent().getLongExtra("id", -1);
        String title = getIntent().getStringExtra("title");
        this.setTitleText(title);

        // Must stay paired with the unregisterReceiver in onDestroy, since unregistering a
        // receiver that was never registered throws.
        registerReceiver(this.cartNumReceiver, new IntentFilter("com.zennorix.health.action.SHOP.DETAIL.CARTNUM.CHANGED"));
    }

    @Override
    public void initView() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.swiperefresh_color1, R.color.swiperefresh_color2,
                R.color.swiperefresh_color3, R.color.swiperefresh_color4);

        // mutate() gives this background its own drawable state so the alpha does not leak to
        // other views sharing the resource; the bar and title start fully transparent and
        // updateTitleBar fades them in.
        rlActionbar.getBackground().mutate().setAlpha(0);
        tvTitle.setTextColor(Color.argb(0, 0, 0, 0));
        root.setOnScrollListener(new RLScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int x, int y, int oldx, int oldy) {
                updateTitleBar(y);
            }
        });
    }

    @Override
    public void initData() {
        // Pairs with the dismissDialog call in detailCallback.onFinish, which runs for both cache
        // and server results.
        getDialog();
        loadProduct(false);

        //查询购物车尚品数量
        HealthApi.getCartNum(this.cartNumCallback);
    }

    private void loadProduct(boolean refresh) {
        // A non-forced load reads the cache when offline or when the entry for cacheKey() has not
        // expired; a forced load, or an online load with an expired entry, asks the server.
        // Example: initData passes false, so with network and a fresh cache no request is made.
        // Both paths report to detailCallback.
        if (!refresh && (!NetworkUtils.hasInternet() || !helper2.isExpired(cacheKey(), cacheId))) {
            helper2.readCache(cacheKey(), cacheId, detailCallback);
        } else {
            // 得到商品数据
            HealthApi.getProduct(packageId, detailCallback);
        }
    }

    public void loadPackage(Long packageId) {
        // Switches the page to another package and always fetches from the server, bypassing the
        // cache.
        this.packageId = packageId;
        getDialog();
        this.loadProduct(true);
    }

    @Override
    public void onRefresh() {
        // Disables the swipe layout until updateEmptyState ends the refresh, then forces a server
        // load.
        showRefreshing();
        loadProduct(true);
    }

    private void bindProduct() {
        // Called from detailCallback only after product has been set from an OK response. The
        // banner height is set to the screen width, the same distance updateTitleBar uses for its
        // fade.
        adjustBannerHeight(banner);

        mprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//加删除线

        AppNavigator.configureWebView(webview);//初始化WebView
        AppNavigator.addWebScript(this, webview, null);

        if (this.product != null) {
            // Kept final so the click listener maps the tapped position onto the URLs of this same
            // list.
            final List images = BannerConfig.toBannerItems(product.getImages());
            if (CollectionUtils.isNotEmpty(images)) {
                banner.a(images).b();
                banner.setOnItemClickL(new BaseBanner.b() {
                    @Override
                    public void a(int position) {
                        AppNavigator.showImagePreview(PackageDetailActivity.this, position, BannerConfig.toImageUrls(images));
                    }
                });
            }

            name.setText(product.getName());
            // Example: 12.5 shows as 12.50; a price that would need rounding to reach two decimals
            // makes setScale throw, since no rounding mode is given.
            price.setText(product.getPrice().setScale(2).toPlainString());
            mprice.setText(product.getFmPrice());
            // Shows the current spec with a fixed quantity of one, the same quantity the order
            // button sends.
            attr.setText(product.getCurrGg() + " " + 1 + "件");
            llAttr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A new sheet is built on each tap and kept in bottomDialog so later reloads
                    // can refresh it.
                    bottomDialog = new ProductBottomDialog(PackageDetailActivity.this, product);
                    bottomDialog.setCanceledOnTouchOutside(true);
                    bottomDialog.a((com.flyco.a.a_2) null).b(true).show();
                }
            });
            deliverType.setText("快递：" + product.getFreight());
            source.setText(product.getShipCity());

            tgTags.setTags(product.getTags());

            fillPayTypes(product.getRemark(), llPayType);
        }

        // Updates an already opened sheet with the newly loaded product.
        if (bottomDialog != null) bottomDialog.showProduct(this.product);

        //商品描述详情
        String detailTmp = "<!DOCTYPE html>" + "<html>" + "<head>"
                + "<meta http-equiv=\"content-type\" content=\"text/html;charset=utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\"/>" + "%s" + "</head>"
                + "<body class='%s'>" + "<div class='article_body'>" + "%s" + "<div id=\"content\" class=\"content\">"
                + "%s</div>" + "%s</body></html>";

        // The five %s slots of the template receive, in order, this header, the body class "shop",
        // an empty prefix, the description with image attributes stripped inside the content div,
        // and an empty trailer.
        String header = "<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/css/common.css\">";
        header += "<script type=\"text/javascript\" src=\"file:///android_asset/js/detail.js\"></script>";
        String detailContent = String.format(detailTmp, header, "shop", "", AppNavigator.stripImageAttributes(product
                .getDescription()), "");
        LogUtils.log(detailContent.toString());
        webview.loadDataWithBaseURL("", detailContent.toString(), "text/html", "UTF-8", "");

        // Hides the empty layout and stops the refresh spinner now that a product is present.
        updateEmptyState();
    }

    private String cacheKey() {
        // Example: package 42 gives "package_detail_42".
        return "package_detail_" + packageId;
    }

    /**
     * Shared by cache reads and server loads. Only an OK response replaces product; otherwise any
     * earlier product stays and the empty state is recomputed from it.
     */
    private ApiCallback<RespProduct> detailCallback = new ApiCallback<RespProduct>() {
        @Override
        public void onSuccess(int errorNo, RespProduct resp) {
            if (resp.OK()) {
                product = resp;
                bindProduct();
            } else {
                updateEmptyState();
            }
        }

        @Override
        public void onFailure(String errorMsg) {
            super.onFailure(errorMsg);
            updateEmptyState();
        }

        @Override
        public void onFinish() {
            super.onFinish();
            PackageDetailActivity.this.dismissDialog();
        }
    };

    private void updateEmptyState() {
        // The no-data view, whose tap reloads through onClick, shows only while no product has
        // loaded; both branches end the pull-to-refresh.
        if (product != null) {
            mEmptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        } else {
            mEmptyLayout.setNoDataContent("暂无数据，请点击刷新");
            mEmptyLayout.setErrorType(EmptyLayout.NODATA);
        }
        hideRefreshing();
    }

    @Override
    protected int getActionBarTitle() {
        return R.string.package_detail;
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name must match the one in onPause so the analytics library can time the page.
        MobclickAgent.onPageStart("套餐介绍页");
        MobclickAgent.onResume(this); // 统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("套餐介绍页");
        MobclickAgent.onPause(this); // 统计时长
    }

    @Override
    @OnClick({R.id.error_layout, R.id.tv_add_cart_btn, R.id.ll_cart_btn, R.id.tv_shop_comment, R.id.tv_order_btn,
            R.id.ib_shop_detail_back, R.id.ib_shop_detail_share})
    public void onClick(View v) {
        if (v.getId() == R.id.error_layout) {
            // Tapping the no-data view shows the loading state and forces a server reload.
            mEmptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
            loadProduct(true);
        } else if (v.getId() == R.id.tv_add_cart_btn) { //加入购物车
            this.addToCart();
        } else if (v.getId() == R.id.ll_cart_btn) {//进入购物车
            AppNavigator.openShoppingCart(this);
        } else if (v.getId() == R.id.tv_shop_comment) {//商品评论
            if (product != null) {
                // Opens read-only comments for this product id with the current user's id, typed
                // as "product".
                AppNavigator.openDetailReadOnly(PackageDetailActivity.this, product.getId(), AppContext.getInstance().getUserId2(), "product");
            }
        } else if (v.getId() == R.id.tv_order_btn) { //立即购买 or 确认下单
            // Buying needs a signed-in user; otherwise the login screen opens with request code 8.
            if (!AppContext.getInstance().isLoggedIn()) {
                AppNavigator.openLoginForResult(this, 8);
            } else if (product != null) {
                // Builds a one-item list with quantity one, marked as a "mall" order, for the
                // order confirmation page.
                Bundle bundle = new Bundle();
                ArrayList<RespCart.CartItem> items = ListUtils.newArrayList();
                items.add(new RespCart.CartItem(product, 1));
                bundle.putSerializable("items", items);
                bundle.putString("type", "mall");
                AppNavigator.openNoActionBarPage(this, SimpleBackPage.OrderConfirmFragment, bundle);
            }
        } else if (v.getId() == R.id.ib_shop_detail_back) {
            this.finish();
        } else if (v.getId() == R.id.ib_shop_detail_share) {
            if (product != null) {
                this.showShareDialog(product);
            }
        }
    }

    /**
     * 加入购物车
     */
    public void addToCartById(Long packageId) {
        // Replaces packageId, so later loads and cache keys also refer to the new package.
        this.packageId = packageId;
        addToCart();
    }

    private void addToCart() {
        // Adds one unit of the current package; the badge changes only once addCartCallback sees
        // an OK response.
        getDialog();
        HealthApi.addCart(this.packageId, addCartCallback, 1);
    }

    private ApiCallback<Result> cartNumCallback = new ApiCallback<Result>() {
        @Override
        public void onSuccess(int errorNo, Result resp) {
            // Reads the server's "num" attribute, treating an empty value as zero;
            // updateCartBadge(0) then shows the stored count without adding to it. Example: "3"
            // shows 3, an empty value hides the badge. A non-numeric value makes parseInt throw.
            if (resp != null && resp.OK()) {
                String num = resp.getAttrs().get("num");

                if (StringUtils.isNotEmpty(num)) {
                    cartNum = Integer.parseInt(num);
                } else {
                    cartNum = 0;
                }

                updateCartBadge(0);
            }
        }
    };

    private ApiCallback<Result> addCartCallback = new ApiCallback<Result>() {
        @Override
        public void onSuccess(int errorNo, Result resp) {
            // A successful add raises the local count by one instead of asking the server for the
            // total again.
            if (resp.OK()) {
                updateCartBadge(1);
            } else {
                AppContext.showToast("添加购物车失败");
            }
            PackageDetailActivity.this.dismissDialog();
        }

        @Override
        public void onFinish() {
            super.onFinish();
            PackageDetailActivity.this.dismissDialog();
        }
    };

    private final BroadcastReceiver cartNumReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any cart change announced on this action re-reads the count from the server.
            if (intent.getAction().equals("com.zennorix.health.action.SHOP.DETAIL.CARTNUM.CHANGED")) {
                HealthApi.getCartNum(cartNumCallback);
            }
        }
    };

    private void updateCartBadge(int count) {
        // Adds count to cartNum, then shows the total with a pulse; with nothing added and a zero
        // total the badge is hidden. Example: cartNum 2 and count 1 show 3; cartNum 0 and count 0
        // hide it; cartNum 0 and count 1 show 1.
        if (count == 0 && cartNum == 0) {
            cartCount.setVisibility(View.GONE);
        } else {
            cartNum += count;
            cartCount.setText("" + cartNum);
            cartCount.setVisibility(View.VISIBLE);
            ViewBinder.pulseCartBadge(cartCount);
        }
    }

    /**
     * 滚动渐变效果
     * @param y
     */
    private void updateTitleBar(int y) {
        // The fade spans one screen width, the banner's height, so the bar becomes opaque as the
        // banner scrolls out.
        int minHeight = NetworkUtils.getScreenWidth();
        if (y < minHeight) {
            // Maps scroll to a 0–255 alpha. Example: width 1080 and y 540 give 127; the clamps
            // catch negative y from overscroll.
            int progress = (int) (new Float(y) / new Float(minHeight) * 255);
            if (progress <= 0) {
                progress = 0;
            }
            if (progress >= 255) {
                progress = 255;
            }
            rlActionbar.getBackground().mutate().setAlpha(progress);
            // Title text stops at alpha 175 even when the bar is fully opaque.
            tvTitle.setTextColor(Color.argb(progress > 175 ? 175 : progress, 0, 0, 0));

            // The buttons fade 1.8 times faster than the bar appears: progress 127 gives 255 -
            // 228.6 = 26. From progress 142 on the result is zero or below, so the branch below
            // swaps to black icons that take the bar's alpha.
            int btnProgress = (int) (255 - (1.8 * progress));
            LogUtils.log("btnProgress" + btnProgress + " progress" + progress);

            // These values are overwritten in the branch below, which also picks the icon set.
            ibBack.setAlpha(btnProgress);
            ibShare.setAlpha(btnProgress);

            if (btnProgress <= 0) {
                //更换shop_detail图标
                ibBack.setImageDrawable(getResources().getDrawable(R.drawable.title_bar_black_back));
                ibBack.setAlpha(progress);

                ibShare.setImageDrawable(getResources().getDrawable(R.drawable.title_bar_black_share));
                ibShare.setAlpha(progress);
            } else {
                ibBack.setImageDrawable(getResources().getDrawable(R.drawable.title_bar_shop_detail_white_back));
                ibBack.setAlpha(btnProgress);

                ibShare.setImageDrawable(getResources().getDrawable(R.drawable.title_bar_shop_detail_white_share));
                ibShare.setAlpha(btnProgress);
            }

        } else {
            // Past one screen width everything is fully opaque with black icons.
            rlActionbar.getBackground().mutate().setAlpha(255);
            tvTitle.setTextColor(Color.argb(175, 0, 0, 0));

            ibBack.setImageDrawable(getResources().getDrawable(R.drawable.title_bar_black_back));
            ibBack.setAlpha(255);

            ibShare.setImageDrawable(getResources().getDrawable(R.drawable.title_bar_black_share));
            ibShare.setAlpha(255);
        }
    }

    private void fillPayTypes(List<String> remarks, LinearLayout llPayType) {
        // Old rows are removed first so a reload does not duplicate them; one inflated cell is
        // added per remark, and an empty list hides the container.
        if (CollectionUtils.isNotEmpty(remarks)) {
            llPayType.setVisibility(View.VISIBLE);
            llPayType.removeAllViews();
            for (String remark : remarks) {
                View item = LayoutInflater.from(this).inflate(R.layout.list_cell_shop_detail_paytype_item, null, false);
                TextView paytype = (TextView) item.findViewById(R.id.tv_pay_type);
                paytype.setText(remark);
                llPayType.addView(item);
            }
        } else {
            llPayType.setVisibility(View.GONE);
        }
    }

    public static void adjustBannerHeight(SimpleImageBanner banner) {
        // Makes the banner square by setting its height to the screen width.
        float height = NetworkUtils.getScreenWidth();
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        layoutParams.height = (int) height;
        banner.setLayoutParams(layoutParams);
    }

    public void showShareDialog(RespProduct res) {
        ShareDialog dialog = new ShareDialog(this);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setTitle(R.string.share_to);
        // Shares the product's name, image and share URI under a fixed app title.
        dialog.setShareContent(res.getName(), "示例应用", res.getImage(), res.getShareUri());
        dialog.show();
    }

    /**
     * 购物车动画
     */
    public void animateAddToCart(final View target, int[] start_location) {
        // Moves target into a fresh overlay at start_location by margins and slides it over 800
        // ms, showing it when the animation starts and hiding it when it ends.
        overlay = null;
        overlay = createOverlay();
        overlay.addView(target);
        View view = placeView(overlay, target, start_location);

        int[] end_location = new int[2];// 这是用来存储动画结束位置的X、Y坐标
        // Horizontal offset is the end-minus-start difference plus 30; vertical offset is the
        // plain difference.
        int x = end_location[0] - start_location[0] + 30;
        int y = end_location[1] - start_location[1];

        // 计算位移
        TranslateAnimation translateAnimationX = new TranslateAnimation(0, x, 0, 0);
        translateAnimationX.setInterpolator(new LinearInterpolator());
        translateAnimationX.setRepeatCount(0);// 动画重复执行的次数
        translateAnimationX.setFillAfter(true);

        TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0, 0, y);
        translateAnimationY.setInterpolator(new AccelerateInterpolator());
        translateAnimationY.setRepeatCount(0);// 动画重复执行的次数
        translateAnimationX.setFillAfter(true);

        RotateAnimation 	rotateAnimation = new RotateAnimation(0, +180, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(400);

        // AnimationSet(false) lets each child keep its own interpolator, so X moves at constant
        // speed while Y accelerates, which curves the path.
        AnimationSet set = new AnimationSet(false);
        // With fill-after off the view snaps back when the set ends, which is why the end listener
        // hides target.
        set.setFillAfter(false);
        set.addAnimation(translateAnimationY);
        set.addAnimation(translateAnimationX);
        set.setDuration(800);// 动画的执行时间
        view.startAnimation(set);
        // 动画监听事件
        set.setAnimationListener(new Animation.AnimationListener() {
            // 动画的开始
            @Override
            public void onAnimationStart(Animation animation) {
                target.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            // 动画的结束
            @Override
            public void onAnimationEnd(Animation animation) {
                target.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 购物车动画
     */
    public void animateAddToCartScale(final View target, int[] start_location) {
        // Same path as animateAddToCart but with property animators, also shrinking to 20%, fading
        // to half alpha and turning one full rotation back to zero over 800 ms.
        overlay = null;
        overlay = createOverlay();
        overlay.addView(target);
        final View view = placeView(overlay, target, start_location);

        int[] end_location = new int[2];// 这是用来存储动画结束位置的X、Y坐标
        // Horizontal offset here adds 50 rather than 30.
        int x = end_location[0] - start_location[0] + 50;
        int y = end_location[1] - start_location[1];

        ObjectAnimator animX = ObjectAnimator.ofFloat(view, "translationX", 0, x);
        animX.setInterpolator(new LinearInterpolator());

        ObjectAnimator animY = ObjectAnimator.ofFloat(view, "translationY", 0, y);
        animY.setInterpolator(new AccelerateInterpolator());

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 0.2f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 0.2f);

        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 1f, 0.5f);

        ObjectAnimator rotate = ObjectAnimator.ofFloat(view, "rotation", 360f, 0);

        AnimatorSet set = new AnimatorSet(); //组合动画
        set.play(animX).with(animY).with(scaleX).with(scaleY).with(alpha).with(rotate);
        set.setDuration(800);// 动画的执行时间

        set.start();// 动画的执行

        // 动画监听事件
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                target.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Once the flight ends, target is hidden, detached from the overlay, and the badge
                // pulses to show the arrival.
                super.onAnimationEnd(animation);
                target.setVisibility(View.GONE);
                overlay.removeView(target);

                //启动badge动画
                ViewBinder.pulseCartBadge(cartCount);
            }
        });
    }

    // 创建动画层
    private ViewGroup createOverlay() {
        // A full-size transparent layer on top of the decor view lets the animated view fly across
        // the whole window; its id is set to Integer.MAX_VALUE.
        ViewGroup window = (ViewGroup) getWindow().getDecorView();
        LinearLayout overlay = new LinearLayout(this);
        overlay.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        overlay.setId(Integer.MAX_VALUE);
        overlay.setBackgroundResource(android.R.color.transparent);
        window.addView(overlay);
        return overlay;
    }

    // 设置动画view在动画层中的位置
    private View placeView(ViewGroup container, View view, int[] location) {
        // Positions the view through left and top margins taken from location's x and y, which
        // assumes a LinearLayout parent; the same view is returned.
        int x = location[0];
        int y = location[1];

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = x;
        lp.topMargin = y;
        view.setLayoutParams(lp);
        return view;
    }

    /**
     * 显示下拉刷新
     */
    protected void showRefreshing() {
        // Disabling the layout while refreshing blocks another pull until hideRefreshing
        // re-enables it.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(true);
            mSwipeRefreshLayout.setEnabled(false);
        }
    }

    /**
     * 隐藏下拉刷新
     */
    private void hideRefreshing() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
            mSwipeRefreshLayout.setEnabled(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in init.
        unregisterReceiver(cartNumReceiver);

        // Tells the shop index page, on its own action string, to reload its cart count as this
        // page closes.
        this.sendBroadcast(new Intent("com.zennorix.health.action.SHOP.INDEX.CARTNUM.CHANGED"));
    }

}
