/*
 * Sets up each activity screen in a fixed order: onCreate registers the activity with AppManager,
 * decides whether the custom action bar is installed, sets the layout, binds views with
 * ButterKnife, and then calls the overridable hooks, ending with init() and onReady(). A screen
 * changes most behaviour by overriding small hooks for the layout id, title, visible title-bar
 * buttons and back handling. The activity is also the DialogProvider its fragments call: it keeps
 * at most one progress dialog and one wait dialog, reusing each until it is dismissed. It runs a
 * one-shot AMap location request whose result is passed to a BaseFragment. isAlive is set at the
 * start of onCreate and cleared in onDestroy, and it gates all dialog work.
 */
package com.zennorix.health.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.belledex.toutiao.R;
import com.zennorix.health.base.swipe.mid.SwipeBackLayout;
import com.zennorix.health.base.swipe.mid.app.SwipeBackActivity;
import com.zennorix.health.service.interf.InitListener;
import com.zennorix.health.ui.AppNavigator;
import com.zennorix.health.widget.dialog.DialogProvider;
import com.zennorix.health.widget.dialog.FloatToast;
import com.norvivel.core.AppManager;
import com.norvivel.core.bean.Result;
import com.norvivel.core.services.cache.CacheHelper;
import com.norvivel.core.services.cache.ResultHandler;
import com.norvivel.core.utils.DialogUtils;
import com.norvivel.core.utils.LogUtils;
import com.norvivel.core.utils.NetworkUtils;
import com.norvivel.core.utils.StringUtils;
import com.norvivel.core.widget.dialog.WaitDialog;

public abstract class BaseActivity<T extends Result> extends SwipeBackActivity
        implements View.OnClickListener, InitListener, DialogProvider {

    public final static String ACTION_EXIT_APP = "INTENT_ACTION_EXIT_APP";


    protected CacheHelper helper2;
    protected ResultHandler<T> loader = new ResultHandler<T>(this);

    /**
     * Starts true; hideActionBar() in onCreate or setActionBarEnabled can clear it, and
     * isActionBarEnabled reads it.
     */
    protected boolean useActionBar = true;
    /**
     * True from the start of onCreate until onDestroy; while it is false the dialog methods do
     * nothing or return null.
     */
    protected boolean isAlive;

    protected ActionBar actionBar;
    /**
     * 侧滑返回
     **/
    private SwipeBackLayout swipeBackLayout;

    protected LayoutInflater inflater;

    /**
     * actionbar标题
     **/
    public TextView titleView;


    /**
     * 标题栏按钮
     **/
    public ImageButton backButton, searchButton, refreshButton, moreButton, shareButton, favButton;
    public TextView saveButton, tgButton;
    // The save button under the names some screens read.
    public TextView mTitleSave, saveView;
    public RelativeLayout screenLayout;
    public static final int FLAG_SHOW_8 = 8;
    public static final int FLAG_SHOW_9 = 9;


    private ProgressDialog progressDialog;
    private TextView subtitleView;
    private WaitDialog waitDialog;
    public static final int REQUEST_CODE_OPTION = 1003;

    /**
     * Created by startLocation and released in onDestroy; only one client is live at a time
     * because startLocation destroys the previous one first.
     */
    protected AMapLocationClient locationClient = null;
    protected AMapLocationClientOption locationOption = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so dialog calls made anywhere in the creation sequence
        // already pass the isAlive check.
        isAlive = true;

        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);

        helper2 = CacheHelper.getInstance(this);

        // The no-title feature must be requested before setContentView below, because a window
        // rejects feature requests once content has been added.
        if (!isActionBarEnabled()) {
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        }

        // initViews runs before the content view is set and before inflater is assigned, so an
        // override cannot find layout views yet and must not call inflateView.
        initViews();
        // A layout id of 0, the default from getLayoutResId, skips setContentView entirely.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        // hideActionBar works on the installed action bar, so it runs only after the content view;
        // a screen that hides it is then treated as having none.
        if (hideActionBar()) {
            useActionBar = false;
        }

        inflater = getLayoutInflater();
        // Checked again here, so a screen whose hideActionBar() returned true gets no custom bar,
        // even though the window-feature step above ran before that check.
        if (isActionBarEnabled()) {
            // 初始化ActionBar
            actionBar = getSupportActionBar();
            initActionBar();
        }

        swipeBackLayout = getSwipeBackLayout(); //获取侧滑返回辅助类对象
        // 左侧边缘滑动
        swipeBackLayout.setEdgeTrackingEnabled(1);
        // 禁用侧滑返回功能
        setSwipeBackEnabled(false);

        // Bound after setContentView so the layout's views exist, and before the hooks so they can
        // rely on the bound fields.
        ButterKnife.bind(this);
        // initData runs the per-screen hooks; init() and onReady() come from InitListener and run
        // after all of them.
        initData(savedInstanceState);
        init();
        onReady(); // 初始化数据完成


    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Dialogs are dismissed before isAlive is cleared because both dismiss methods do nothing
        // once isAlive is false; in the reverse order the dialogs would stay showing.
        dismissProgressDialog();
        dismissDialog();
        isAlive = false;
        super.onDestroy();

        NetworkUtils.hideSoftKeyboard(getCurrentFocus());

        // Releases the client created by startLocation and clears both location fields.
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    @Override
    public void finish() {
        // AppManager drops the activity here, when it starts finishing, rather than in onDestroy.
        AppManager.getInstance().removeActivity(this);
        super.finish();
    }


    /**
     * 是否显示更多按钮
     */
    public boolean showMoreButton() {
        // Delegates to isMoreMenuEnabled, so a subclass may override either name; initActionBar
        // reads this to decide whether the more button is shown and wired.
        return isMoreMenuEnabled();
    }

    public void moreClickAction(View view) {
    }

    /**
     * 判断是否显示搜索按钮
     */
    public boolean showSearchButton() {
        return false;
    }

    public String getPageId() {
        return "index";
    }

    public boolean showRefreshButton() {
        return false;
    }

    /**
     * Returns false and changes nothing when no support action bar is installed. Otherwise it
     * inflates R.layout.actionbar as a full-size, centered custom view, looks up each title-bar
     * control and wires the listeners. Every id looked up below must exist in that layout, because
     * each result is used without a null check.
     */
    protected boolean initActionBar() {
        boolean result = false;
        if (actionBar == null) {
            return result;
        }

        // 显示自定义视图
        actionBar.setDisplayOptions(16);
        actionBar.setDisplayShowCustomEnabled(true);

        View customActionBarView = getLayoutInflater().inflate(R.layout.actionbar, null);

        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        actionBar.setCustomView(customActionBarView, layoutParams);
        titleView = (TextView) actionBar.getCustomView().findViewById(R.id.tv_tbb_title);
        int resid = getTitleResId();

        // The getTitleText text is applied first, and any non-zero resource id then replaces it.
        // getTitleResId falls back to R.string.empty rather than 0, so a screen that wants its
        // getTitleText title must also make getTitleResId return 0.
        if (getTitleText() != null) {
            titleView.setText(getTitleText());
        }

        if (resid != 0) {
            titleView.setText(resid);

        }

        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);

        result = true;
        screenLayout = (RelativeLayout) actionBar.getCustomView().findViewById(R.id.screen);
        backButton = (ImageButton) actionBar.getCustomView().findViewById(R.id.iv_tbb_back);
        saveButton = (TextView) actionBar.getCustomView().findViewById(R.id.tit_save);
        // One TextView held under three field names; assigning one of the fields later does not
        // update the other two.
        mTitleSave = saveView = saveButton;
        backButton.setVisibility(hasBackButton() ? View.VISIBLE : View.GONE);

        shareButton = (ImageButton) actionBar.getCustomView().findViewById(R.id.tit_share);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDetailShare();
            }
        });

        favButton = (ImageButton) actionBar.getCustomView().findViewById(R.id.tit_fav);
        moreButton = (ImageButton) actionBar.getCustomView().findViewById(R.id.tit_more);
        tgButton = (TextView) actionBar.getCustomView().findViewById(R.id.tit_tg);
        // Taps on this text button go to the activity's own onClick, the View.OnClickListener
        // method this class declares but does not implement.
        tgButton.setOnClickListener(this);
        // The more button is made visible and wired only when showMoreButton() is true; otherwise
        // it keeps the layout's visibility and gets no listener.
        if (showMoreButton()) {
            moreButton.setVisibility(View.VISIBLE);
            moreButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    BaseActivity.this.moreClickAction(v);
                }
            });
        }

        searchButton = (ImageButton) actionBar.getCustomView().findViewById(R.id.tit_search);
        // For search only the visibility is set; no click listener is attached here.
        if (showSearchButton()) {
            searchButton.setVisibility(View.VISIBLE);
        }
        refreshButton = (ImageButton) actionBar.getCustomView().findViewById(R.id.tit_refresh);
        // For refresh only the listener, which calls the onRefresh hook, is attached; visibility
        // stays as the layout defines it.
        if (showRefreshButton()) {
            refreshButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onRefresh();
                }
            });
        }

        // The back button calls onBackPressed and then finish(), so the push check in
        // onBackPressed runs and AppManager also drops the activity.
        actionBar.getCustomView().findViewById(R.id.iv_tbb_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });

        return result;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // A screen opened with the int extra isPush equal to 1 also opens the app's start screen
        // after the normal back handling; any other value, or no extra, only goes back.
        if (getIntent().hasExtra("isPush")
                && getIntent().getIntExtra("isPush", 0) == 1) {
            AppNavigator.openAppStart(this);
        }
    }

    protected void initViews() {

    }

    /**
     * 当前是否允许使用actionbar
     */
    public boolean isActionBarEnabled() {
        // All four conditions must hold. onCreate calls this twice, and hideActionBar can clear
        // useActionBar between the calls, so the two answers can differ.
        return useActionBar && isTitleBarEnabled() && isToolbarEnabled() && !isCustomTitleBar();
    }

    /**
     * Calling this after onCreate does not add or remove the custom bar; it only changes whether
     * setTitleText updates the title.
     */
    public void setActionBarEnabled(boolean enableActionBar) {
        this.useActionBar = enableActionBar;
    }

    protected int getLayoutId() {
        return getLayoutResId();
    }

    /**
     * Uses the inflater that onCreate assigns after initViews; with a null root the returned view
     * gets no layout params from a parent.
     */
    protected View inflateView(int resId) {
        return inflater.inflate(resId, null);
    }

    protected int getTitleResId() {
        // Never returns 0: when getActionBarTitle is 0 the result falls back to R.string.empty.
        return getActionBarTitle() != 0 ? getActionBarTitle() : R.string.empty;
    }


    protected boolean isTranslucent() {
        return false;
    }

    /**
     * Runs after the content view is bound. By default it runs the hooks screens override under
     * other names: init(Bundle) (reads the intent first), initView, initData, initContent, setupViews,
     * setupKeyboard, loadData.
     */
    protected void initData(Bundle savedInstanceState) {
        init(savedInstanceState);
        initView();
        initData();
        initContent(savedInstanceState);
        setupViews();
        setupKeyboard();
        loadData();
    }

    protected int getLayoutResId() {
        return 0;
    }

    protected int getActionBarTitle() {
        return 0;
    }

    protected boolean hasBackButton() {
        return true;
    }

    protected boolean isTitleBarEnabled() {
        return true;
    }

    protected boolean isToolbarEnabled() {
        return true;
    }

    public boolean hideActionBar() {
        return false;
    }

    public boolean isCustomTitleBar() {
        return false;
    }

    public boolean isMoreMenuEnabled() {
        return false;
    }

    public void initView() {
    }

    public void initData() {
    }

    protected void initContent(Bundle savedInstanceState) {
    }

    protected void init(Bundle savedInstanceState) {
    }

    public void setupViews() {
    }

    public void setupKeyboard() {
    }

    public void loadData() {
    }

    public void onRefresh() {
    }

    public void onDetailShare() {
    }

    public String getGuideType() {
        return null;
    }

    @Override
    public void init() {
    }

    @Override
    public void onReady() {
    }


    public void setTitleRes(int resid) {
        // A resource id of 0 is ignored and the current title is kept.
        if (resid != 0) {
            setTitleText(getString(resid));
        }
    }

    /**
     * Null or empty text is replaced by R.string.empty; nothing is shown unless the custom bar was
     * installed, because titleView is only assigned in initActionBar.
     */
    public void setTitleText(String title) {
        if (StringUtils.isEmpty(title)) {
            title = getString(R.string.empty);
        }

        if (isActionBarEnabled() && actionBar != null) {
            if (subtitleView != null)
                subtitleView.setText(title);

            titleView.setText(title);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The home item triggers onBackPressed, and the item is still passed on to the superclass
        // afterwards.
        switch (item.getItemId()) {
            case android.R.id.home: // back button
                onBackPressed();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    public void showAlertRes(int messageId, int icon, int gravity) {
        showAlert(getString(messageId), icon, gravity);
    }

    public void showAlert(String title, int icon, int gravity) {
        // A new FloatToast is built on every call; the icon and gravity are passed through
        // unchanged.
        FloatToast toast = new FloatToast(this);
        toast.setMessage(title);
        toast.setIcon(icon);
        toast.setGravity(gravity);
        toast.show();
    }


    @Override
    public ProgressDialog getProgressDialog() {
        return createProgressDialogRes(R.string.loading);
    }

    @Override
    public ProgressDialog createProgressDialogRes(int messageId) {
        return createProgressDialog(getString(messageId));
    }

    @Override
    public ProgressDialog createProgressDialog(String message) {
        // Creates one progress dialog per activity on first use and keeps it; each call replaces
        // the message and shows the dialog again. For example, createProgressDialog("A") followed
        // by createProgressDialog("B") returns the same dialog, now reading B. Returns null once
        // the activity is destroyed.
        if (isAlive) {
            if (progressDialog == null && isAlive) {
                progressDialog = DialogUtils.createProgressDialog(this, message);
            }

            if (progressDialog != null) {
                progressDialog.setMessage(message);
                progressDialog.show();
            }
            return progressDialog;
        }

        return null;
    }


    @Override
    public void dismissProgressDialog() {
        // The field is cleared only when dismiss succeeds; if dismiss throws, the stack trace is
        // printed and the old dialog stays referenced.
        if (isAlive && progressDialog != null) {
            try {
                progressDialog.dismiss();

                progressDialog = null;

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        return super.onMenuOpened(featureId, menu);
    }

    @Override
    public WaitDialog createDialog(String text) {
        // Unlike the progress dialog, the text is used only when the wait dialog is first built.
        // Later calls show the existing dialog with its original text until dismissDialog clears
        // the field.
        if (isAlive) {
            if (waitDialog == null && isAlive) {
                waitDialog = DialogUtils.createWaitDialog(this, text);
            }

            if (waitDialog != null) {
                waitDialog.showDialog();
            }

            return waitDialog;
        }

        return null;
    }


    @Override
    public WaitDialog getDialog() {
        // Passes null text, which only matters when no wait dialog exists yet.
        return createDialog(null);
    }

    @Override
    public void dismissDialog() {
        if (isAlive && waitDialog != null) {
            try {
                waitDialog.hideDialog();

                waitDialog = null;

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Wait dialog and title under the names the screens call.
    public WaitDialog showWaitDialog(int messageId) {
        return createDialog(getString(messageId));
    }

    public void hideWaitDialog() {
        dismissDialog();
    }

    public void setActionBarTitle(String title) {
        setTitleText(title);
    }

    public String getTitleText() {
        return null;
    }

    /**
     * Destroys any previous client, then starts a fresh single-shot, battery-saving request. The
     * listener holds the given fragment and calls onLocationReceived only for a non-null location
     * whose error code is 0. A failed fix is only logged and a null location is ignored, so in
     * both cases the fragment receives nothing.
     */
    public void startLocation(final BaseFragment fragment) {
        if (null != locationClient) {
            locationClient.onDestroy();
        }
        //初始化定位
        locationClient = new AMapLocationClient(getApplicationContext());
        //初始化定位参数
        locationOption = new AMapLocationClientOption();
        //设置定位模式为低功耗模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        //单次定位
        locationOption.setOnceLocation(true);
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                if (location != null && location.getErrorCode() == 0) {
                    LogUtils.debug("高德定位：" + location.getCity());
                    fragment.onLocationReceived(location);
                } else if (location != null) {
                    LogUtils.debug("高德定位:location Error, ErrCode:"
                            + location.getErrorCode() + ", errInfo:"
                            + location.getErrorInfo());
                }
            }
        });
        // 启动定位
        locationClient.startLocation();
    }
}
