/*
 * Shows the signed-in user's profile page: a pull-to-zoom scroll view with an avatar header, order
 * badges, a coupon count and entries that open other screens. Data comes from HealthApi.getMe when
 * a refresh is forced, or when the network is up and nothing is cached. Otherwise it comes from a
 * response cached under a per-user key. Both paths set the shared fields user and orderInfo and
 * then call updateUserInfo. A receiver registered in onCreate handles logout, user-change and
 * settings broadcasts until onDestroy. Scrolling fades the title bar in and the header settings
 * icon out.
 */
package com.zennorix.health.ui.me;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belledex.toutiao.R;
import com.zennorix.health.AppContext;
import com.zennorix.health.base.BaseFragment;
import com.zennorix.health.base.swipe.StatusBarHelper;
import com.zennorix.health.model.RespMe;
import com.zennorix.health.model.SimpleBackPage;
import com.zennorix.health.service.HealthApi;
import com.zennorix.health.ui.AppNavigator;
import com.zennorix.health.utils.EventTracker;
import com.zennorix.health.widget.AvatarView;
import com.zennorix.health.widget.EmptyLayout;
import com.norvivel.core.bean.User;
import com.norvivel.core.services.callback.ApiCallback;
import com.norvivel.core.services.cache.CacheManager;
import com.norvivel.core.utils.NetworkUtils;
import com.norvivel.core.utils.LogUtils;
import com.norvivel.core.utils.StringUtils;
import com.norvivel.core.widget.pullzoomview.PullToZoomScrollViewEx;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.Date;

public class MeFragment extends BaseFragment {

    public static final int REQUEST_CODE = 9;

    @BindView(R.id.error_layout)
    EmptyLayout mErrorLayout;
    @BindView(R.id.title_bar)
    RelativeLayout rlTitleBar;

    @BindView(R.id.scroll_view)
    PullToZoomScrollViewEx scrollView;

    /**
     * Inflated in initScrollViews; its height also decides the scroll distance at which the title
     * bar becomes fully opaque.
     */
    private View headView; // 头部布局

    AvatarView avatarView;
    ImageView genderIcon;
    TextView nameView;
    TextView signatureView;
    TextView integralView;
    TextView couponView;

    TextView unpaidNumView;
    TextView toSendNumView;
    TextView unreceivingNumView;
    TextView unevaluationNumView;

    private ImageView settingIcon;

    /**
     * Set by loadUserInfo and by the logout broadcast; while true, onClick sends most taps to the
     * login screen instead of their page.
     */
    private boolean notLoggedIn;
    /**
     * days and coupon change only on a successful network response or a logout; a cache load
     * leaves them as they were.
     */
    private int days;
    private int coupon;
    private User user;
    private RespMe.OrderVo orderInfo;
    /**
     * Only the cache read is tracked, so that a newer read can cancel an older one; network
     * fetches and cache saves are not held.
     */
    private AsyncTask<String, Void, RespMe> loadTask;

    /**
     * Last vertical offset reported by the scroll listener; stays 0 until the first scroll event.
     */
    private int scrollY = 0;

    /**
     * Offset at which the title bar reaches full opacity; 300 until the first scroll replaces it
     * with the header height minus 150.
     */
    private int scrollThreshold = 300;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 注册登录、用户信息相关的广播
        IntentFilter filter = new IntentFilter("com.zennorix.health.action.LOGOUT");
        filter.addAction("com.zennorix.health.action.USER_CHANGE");
        filter.addAction("com.zennorix.health.action.ME_SETTING");
        // Registered with the activity here and unregistered in onDestroy; the two calls must stay
        // paired, since unregistering a receiver that was never registered throws.
        getActivity().registerReceiver(userActionReceiver, filter);
        setHasOptionsMenu(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the fade for the stored offset. On the first resume scrollY is 0, so the title
        // bar is transparent and the settings icon opaque.
        updateTitleAlpha();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(userActionReceiver);
    }

    private final BroadcastReceiver userActionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            intent.getStringExtra("source");
            // Logout is acted on only while mErrorLayout is bound, that is after onCreateView. It
            // swaps in fresh empty user and order objects and zeroes both counters before
            // redrawing.
            if (action.equals("com.zennorix.health.action.LOGOUT")) {
                if (mErrorLayout != null) {
                    notLoggedIn = true;
                    orderInfo = new RespMe.OrderVo();
                    user = new User();
                    days = 0;
                    coupon = 0;
                    updateUserInfo();
                }
            } else if (action.equals("com.zennorix.health.action.USER_CHANGE")) {
                // A user change forces a network reload, bypassing any cached response.
                loadUserInfo(true);
            } else if (action.equals("com.zennorix.health.action.ME_SETTING")) {
                AppNavigator.openSettings(getActivity());
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        StatusBarHelper.setStatusBarColor(getActivity(), R.color.main_color);
        View view = inflater.inflate(R.layout.fragment_me, container, false);
        // Binding must run before initViews, which uses mErrorLayout, rlTitleBar and scrollView.
        ButterKnife.bind(this, view);
        initViews(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts a forced network load, then draws the login user that AppContext already holds. A
        // successful getMe response replaces these values and redraws.
        loadUserInfo(true);
        user = AppContext.getInstance().getLoginUser();
        updateUserInfo();
    }

    @Override
    public void initViews(View view) {
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the error layout retries the load when logged in; otherwise it opens
                // login with request code 8.
                if (AppContext.getInstance().isLogin()) {
                    loadUserInfo(true);
                } else {
                    AppNavigator.openLoginForResult(getActivity(), 8);
                }
            }
        });
        // The title bar starts fully transparent, and updateTitleAlpha fades it in as the content
        // scrolls.
        rlTitleBar.setAlpha(0);
        initScrollViews(view);
        scrollView.setInnerScrolled(false);
        scrollView.setScrollBar(false);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int mScreenHeight = displayMetrics.heightPixels;
        int mScreenWidth = displayMetrics.widthPixels;
        // Header height is 7/16 of the screen width. For example, 1080 px wide gives (int)(7 ×
        // 67.5) = 472 px.
        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(mScreenWidth, (int) (7.0F * (mScreenWidth / 16.0F)));
        scrollView.setHeaderLayoutParams(headerParams);

        PullToZoomScrollViewEx.InternalScrollView rootView =
                (PullToZoomScrollViewEx.InternalScrollView) scrollView.getPullRootView();
        rootView.setOnScrollViewChangedFinishListener(new PullToZoomScrollViewEx.OnScrollViewChangedFinishListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                LogUtils.log("滑动的距离=====>" + t);
                scrollY = t;
                // Recomputed on every scroll from the header's current height. For example, a 472
                // px header gives 322, so the title bar is opaque from 322 px of scroll onward.
                scrollThreshold = headView.getHeight() - 150;
                updateTitleAlpha();
            }
        });
    }

    private void updateTitleAlpha() {
        // Below the threshold, the bar's alpha is scrollY/threshold and the icon's is 1 minus 1.5
        // times that. With threshold 300, offset 100 gives 0.33 and 0.5, and at 200 the icon
        // reaches 0. At or past the threshold only the bar is set, to 1, and the icon keeps its
        // last value.
        if (scrollY < scrollThreshold) {
            // Boxing to Float makes this a float division; int/int would give 0 for every offset
            // below the threshold.
            float alpha = new Float(scrollY) / scrollThreshold;
            LogUtils.log("透明度====>" + alpha);
            com.nineoldandroids.view.ViewHelper.setAlpha(rlTitleBar, alpha);
            com.nineoldandroids.view.ViewHelper.setAlpha(settingIcon, 1 - alpha * 1.5f);
        } else {
            com.nineoldandroids.view.ViewHelper.setAlpha(rlTitleBar, 1);
        }
    }

    private void initScrollViews(View view) {
        //设置头部栏
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_me_head, null, false);
        View topView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_me_zoom, null, false);
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_me_content, null, false);

        avatarView = (AvatarView) headView.findViewById(R.id.iv_avatar);
        genderIcon = (ImageView) headView.findViewById(R.id.iv_gender);
        nameView = (TextView) headView.findViewById(R.id.tv_name);
        signatureView = (TextView) headView.findViewById(R.id.tv_signature);
        integralView = (TextView) contentView.findViewById(R.id.tv_integral);
        couponView = (TextView) contentView.findViewById(R.id.tv_coupon);

        // Every clickable entry below uses this fragment as its listener, and onClick dispatches
        // on the view id.
        headView.findViewById(R.id.iv_setting).setOnClickListener(this);

        avatarView.setOnClickListener(this);

        settingIcon = (ImageView) headView.findViewById(R.id.iv_setting);
        settingIcon.setOnClickListener(this);

        contentView.findViewById(R.id.ly_mytopic).setOnClickListener(this);
        contentView.findViewById(R.id.ly_myfav).setOnClickListener(this);
        contentView.findViewById(R.id.ly_mycart).setOnClickListener(this);
        contentView.findViewById(R.id.ly_myhistory).setOnClickListener(this);
        contentView.findViewById(R.id.ll_message).setOnClickListener(this);

        // Badges filled and shown or hidden by updateOrderCounts.
        unpaidNumView = (TextView) contentView.findViewById(R.id.ly_unpayment_num);
        toSendNumView = (TextView) contentView.findViewById(R.id.ly_to_send_num);
        unreceivingNumView = (TextView) contentView.findViewById(R.id.ly_unreceiving_num);
        unevaluationNumView = (TextView) contentView.findViewById(R.id.ly_unevaluation_num);

        contentView.findViewById(R.id.ly_all).setOnClickListener(this);
        contentView.findViewById(R.id.ly_unpayment).setOnClickListener(this);
        contentView.findViewById(R.id.ly_undeliver).setOnClickListener(this);
        contentView.findViewById(R.id.ly_unreceiving).setOnClickListener(this);
        contentView.findViewById(R.id.ly_unevaluation).setOnClickListener(this);

        contentView.findViewById(R.id.ll_activity).setOnClickListener(this);
        contentView.findViewById(R.id.ll_coupon).setOnClickListener(this);
        contentView.findViewById(R.id.ll_downloaded).setOnClickListener(this);
        contentView.findViewById(R.id.ll_myinfo).setOnClickListener(this);
        contentView.findViewById(R.id.ll_setting).setOnClickListener(this);

        contentView.findViewById(R.id.rl_focus).setOnClickListener(this);
        contentView.findViewById(R.id.rl_artical).setOnClickListener(this);
        contentView.findViewById(R.id.rl_feedback).setOnClickListener(this);
        contentView.findViewById(R.id.rl_about).setOnClickListener(this);
        contentView.findViewById(R.id.rl_fans).setOnClickListener(this);
        contentView.findViewById(R.id.rl_sharex).setOnClickListener(this);

        contentView.findViewById(R.id.ll_myhgh).setOnClickListener(this);

        scrollView.setHeaderView(headView);
        scrollView.setZoomView(topView);
        scrollView.setScrollContentView(contentView);
    }

    private void updateUserInfo() {
        // Nothing is drawn while user is null, and the order badges are then left untouched too,
        // because updateOrderCounts runs only inside this branch.
        if (user != null) {

            avatarView.setAvatarUrl(user.getPortraitUrl());
            signatureView.setText("这是您在化工号APP的第" + days + "天");
            // Without a nickname, the name line shows a not-logged-in label instead.
            if (StringUtils.isNotEmpty(user.getNickname())) {
                nameView.setText(user.getNickname());
            } else {
                nameView.setText("未登录");
            }
            // The female icon is chosen only when the sex value equals "女"; any other value gets
            // the male icon.
            genderIcon.setImageResource(StringUtils
                    .equals("女", user.getSex()) ? R.drawable.userinfo_icon_female
                    : R.drawable.userinfo_icon_male);

            // Zero coupons leaves the label blank; 2, for example, shows "2" followed by the
            // available suffix.
            if (coupon != 0){
                couponView.setText(coupon + "张可用");
            } else {
                couponView.setText("");
            }
            updateOrderCounts();
        }
    }

    private void updateOrderCounts() {
        if (orderInfo != null) {
            // Each badge is shown with its number only when its count is positive. For example, 3
            // shows "3", while 0 sets it GONE so it takes no space.
            if (orderInfo.getPaid() > 0) {

                unpaidNumView.setVisibility(View.VISIBLE);
                unpaidNumView.setText(orderInfo.getPaid() + "");
            } else {
                unpaidNumView.setVisibility(View.GONE);
            }
            if (orderInfo.getShipping() > 0) {

                toSendNumView.setVisibility(View.VISIBLE);
                toSendNumView.setText(orderInfo.getShipping() + "");
            } else {
                toSendNumView.setVisibility(View.GONE);
            }
            if (orderInfo.getShipped() > 0) {

                unreceivingNumView.setVisibility(View.VISIBLE);
                unreceivingNumView.setText(orderInfo.getShipped() + "");
            } else {
                unreceivingNumView.setVisibility(View.GONE);
            }
            if (orderInfo.getEvaluated() > 0) {

                unevaluationNumView.setVisibility(View.VISIBLE);
                unevaluationNumView.setText(orderInfo.getEvaluated() + "");
            } else {
                unevaluationNumView.setVisibility(View.GONE);
            }
        }
    }

    private void loadUserInfo(boolean force) {

        // When logged out, only the flag is set and nothing is loaded, so the current display
        // stays as it is.
        if (AppContext.getInstance().isLogin()) {
            notLoggedIn = false;
        } else {
            notLoggedIn = true;
            return;
        }
        String key = getUserCacheKey();
        // 非强制刷新时，无网络或已有缓存则读取缓存
        if (force || (NetworkUtils.hasInternet() && !CacheManager.isCached(getActivity(), key))) {
            fetchUserInfo();
        } else {
            startCacheLoad(key);
        }
    }

    private void startCacheLoad(String key) {
        // Cancels any earlier read so that two reads cannot both deliver results to onCacheLoaded.
        cancelCacheLoad();
        loadTask = new LoadUserCacheTask(getActivity()).execute(key);
    }

    private void cancelCacheLoad() {
        if (loadTask != null) {
            // cancel(true) makes AsyncTask skip onPostExecute for that task, so its stale result
            // never reaches the views.
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    private void fetchUserInfo() {
        HealthApi.getMe(new ApiCallback<RespMe>() {
            @Override
            public void onSuccess(int code, RespMe resp) {
                // On success, the shared fields are replaced and redrawn, the user is stored in
                // AppContext, and the whole response is cached in the background under the current
                // user's key. A failed response only shows its reason as a toast.
                if (resp.OK()) {
                    days = resp.getDays();
                    coupon = resp.getCoupon();
                    user = resp.getUser();
                    orderInfo = resp.getOrderInfo();
                    updateUserInfo();
                    AppContext.getInstance().saveUserInfo(user);
                    new SaveUserCacheTask(getActivity(), resp,
                            getUserCacheKey()).execute();
                } else {
                    AppContext.showToast(resp.getReason());
                }
            }
        });
    }

    private class SaveUserCacheTask extends
            AsyncTask<Void, Void, Void> {
        /**
         * Held weakly so a pending save does not keep the activity reachable.
         */
        private final WeakReference<Context> contextRef;
        private final Serializable data;
        private final String cacheKey;

        private SaveUserCacheTask(Context context, Serializable data,
                                  String key) {
            contextRef = new WeakReference<>(context);
            this.data = data;
            this.cacheKey = key;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Runs off the main thread, so the cache write does not block the UI.
            CacheManager.saveObject(contextRef.get(), data,
                    this.cacheKey);
            return null;
        }
    }

    private class LoadUserCacheTask extends
            AsyncTask<String, Void, RespMe> {
        private final WeakReference<Context> contextRef;

        private LoadUserCacheTask(Context context) {
            contextRef = new WeakReference<>(context);
        }

        @Override
        protected RespMe doInBackground(String... params) {
            // Reads whatever was stored under the key passed to execute; a missing entry yields
            // null.
            Serializable object = CacheManager.readObject(
                    contextRef.get(), params[0]);
            // The cast relies on this key holding only the RespMe objects that SaveUserCacheTask
            // writes.
            if (object == null)
                return null;
            else
                return (RespMe) object;
        }

        @Override
        protected void onPostExecute(RespMe resp) {
            super.onPostExecute(resp);
            // onPostExecute runs on the main thread, so onCacheLoaded can touch views directly.
            onCacheLoaded(resp);
        }

        protected void onCacheLoaded(RespMe resp) {
            // A cached response restores only user and orderInfo. A null result switches the error
            // layout to its network-error state.
            if (resp != null) {
                user = resp.getUser();
                orderInfo = resp.getOrderInfo();
                updateUserInfo();
            } else {
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }
        }
    }

    private String getUserCacheKey() {
        // The login uid is appended so each account gets its own cache entry; for example, uid 42
        // gives "my_information42".
        return "my_information" + AppContext.getInstance().getLoginUid();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.tit_setting)
    @Override
    public void onClick(View view) {
        int id = view.getId();
        // While logged out, only the ids listed here pass through to the switch. Any other tap
        // opens login with request code 8 and stops.
        if (notLoggedIn && id != R.id.rl_about && id != R.id.ly_mycart
                && id != R.id.ll_downloaded && id != R.id.ll_message
                && id != R.id.ll_activity
                && id != R.id.ll_setting && id != R.id.iv_setting
                && id != R.id.rl_feedback && id != R.id.tit_setting) {
            AppNavigator.openLoginForResult(getActivity(), 8);
            return;
        }
        // Current time in milliseconds, appended as t to the activity and about page addresses so
        // each open builds a distinct URL.
        long nowtime = new Date().getTime();
        switch (view.getId()) {
            case R.id.tit_setting:
            case R.id.iv_setting:
                AppNavigator.openSettings(getActivity());
                break;
            case R.id.ly_mytopic:
                AppNavigator.openSimplePage(getActivity(), SimpleBackPage.MY_POST);
                break;
            case R.id.ly_mycart:
                AppNavigator.openShoppingCart(getActivity());
                break;
            case R.id.ll_activity:
                AppNavigator.openBrowser(getActivity(),
                        "https://portal.example/m/eventSquare?uid=" + AppContext.getInstance().getLoginUid() + "&t=" + nowtime, true, false);
                break;
            // Order screens take a tab index: the four status rows pass 0 to 3, and the all-orders
            // row passes 4.
            case R.id.ly_all:
                AppNavigator.openUserOrders(getActivity(), 4);
                break;
            case R.id.ll_coupon:
                Bundle bundle = new Bundle();
                // Coupons, focus and fans pass a catalog string in the bundle. Focus and fans open
                // the same page, told apart by that string and given the login uid as "id".
                bundle.putString("BUNDLE_KEY_CATALOG", "true");
                AppNavigator.openNoActionBarPage(getActivity(),
                        SimpleBackPage.MYCOUPON, bundle);
                break;
            case R.id.ly_myfav:
                AppNavigator.openSimplePage(getActivity(), SimpleBackPage.MY_FAV);
                break;
            case R.id.ly_myhistory:
                AppNavigator.openSimplePage(getActivity(), SimpleBackPage.MY_HISTORY);
                break;
            case R.id.ll_downloaded:
                AppNavigator.openDownloadList(getActivity());
                break;
            case R.id.ll_message:
                AppNavigator.openNoActionBarPage(getActivity(), SimpleBackPage.MESSAGE_INDEX);
                break;
            case R.id.ll_myhgh:
                AppNavigator.openHghUserIndex(getActivity(), AppContext.getInstance().getLoginUid(), "我的化工号");
                break;
            case R.id.rl_focus:
                Bundle bundle1 = new Bundle();
                bundle1.putString("BUNDLE_KEY_CATALOG", "focus");
                bundle1.putLong("id", AppContext.getInstance().getLoginUid());
                AppNavigator.openSimplePage(getActivity(), SimpleBackPage.MY_FOCUS, bundle1);
                break;
            case R.id.rl_fans:
                Bundle bundle2 = new Bundle();
                bundle2.putString("BUNDLE_KEY_CATALOG", "fans");
                bundle2.putLong("id", AppContext.getInstance().getLoginUid());
                AppNavigator.openSimplePage(getActivity(), SimpleBackPage.MY_FOCUS, bundle2);
                break;
            case R.id.rl_artical:
                Bundle bundle3 = new Bundle();
                bundle3.putLong("id", AppContext.getInstance().getLoginUid());
                AppNavigator.openSimplePage(getActivity(), SimpleBackPage.MY_ARTICAL, bundle3);
                break;
            case R.id.ll_myinfo:
                AppNavigator.openSimplePage(getActivity(), SimpleBackPage.MY_INFO);
                break;
            case R.id.ll_setting:
                AppNavigator.openSettings(getActivity());
                break;

            case R.id.rl_sharex:
                AppNavigator.openBrowser(getActivity(),
                        "http://res.news.example/apk/app.html",
                        "推荐给朋友", true, true);
                break;
            case R.id.rl_about:
                AppNavigator.openBrowser(getActivity(), "http://www.news.example/web/aboutapp?t=" + nowtime,
                        "关于化工号", true, false);
                break;

            // The avatar opens the same page as the my-info entry.
            case R.id.iv_avatar:
                AppNavigator.openSimplePage(getActivity(), SimpleBackPage.MY_INFO);
                break;
            case R.id.ly_unpayment:
                AppNavigator.openUserOrders(getActivity(), 0);
                break;
            case R.id.ly_undeliver:
                AppNavigator.openUserOrders(getActivity(), 1);
                break;
            case R.id.ly_unreceiving:
                AppNavigator.openUserOrders(getActivity(), 2);
                break;
            case R.id.ly_unevaluation:
                AppNavigator.openUserOrders(getActivity(), 3);
                break;
        }
    }

    @Override
    public void onLoadData() {

    }

    @Override
    public String getPageName() {
        return EventTracker.mainMeEvent;
    }


}
