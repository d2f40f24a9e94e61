/*
 * Hosts the app's tabbed main screen. onCreate themes the window, binds the tab host and runs
 * init. init builds one tab per MainTab, listens for the local APPWIDGET_UPDATE broadcast that
 * MessageReceiver sends while the app is in the foreground, schedules an upgrade check and passes
 * through the storage permission gate for downloads. An UpgradeChecker result stores the version
 * and passes through the same gate, which starts the download service once permission is held.
 * Touching the current tab again scrolls its fragment to the top, and the back key goes first to
 * the video player, then to double-back exit.
 */
package com.zennorix.health.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.belledex.toutiao.R;
import com.zennorix.health.AppConstants;
import com.zennorix.health.AppContext;
import com.zennorix.health.base.recycler.fragment.BaseFragment;
import com.zennorix.health.model.Version;
import com.zennorix.health.service.AppUpgradeService;
import com.zennorix.health.service.UpgradeChecker;
import com.zennorix.health.service.interf.InitListener;
import com.zennorix.health.service.interf.ScrollToTopListener;
import com.zennorix.health.utils.AvatarUtils;
import com.zennorix.health.utils.EventTracker;
import com.zennorix.health.widget.dialog.DialogHelper;
import com.norvivel.core.AppManager;
import com.norvivel.core.utils.LogUtils;
import com.norvivel.core.utils.StringUtils;
import com.norvivel.core.widget.MyFragmentTabHost;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 主界面
 */
@SuppressLint("InflateParams")
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class MainActivity extends AppCompatActivity implements View.OnTouchListener,
        TabHost.OnTabChangeListener,UpgradeChecker.UpgradeCallback,InitListener, EasyPermissions.PermissionCallbacks {

    @BindView(android.R.id.tabhost)
    public MyFragmentTabHost mTabHost;
    /**
     * Static handle to the tab host of the most recently created MainActivity; onDestroy clears it
     * only if it still belongs to that instance.
     */
    public static MyFragmentTabHost sTabHost;
    private DoubleBackExitHelper mBackPressHandler;
    protected AMapLocationClient mLocationClient = null;
    protected AMapLocationClientOption mLocationOption = null;
    private final int mRequestCode = 1;
    /**
     * Null until UpgradeChecker reports a version through onResult.
     */
    private Version mVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme and no-title feature are applied before super.onCreate and setContentView,
        // since a window feature must be requested before content is set.
        AvatarUtils.applyTheme(this);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        AppManager.getInstance().addActivity(this);
        ButterKnife.bind(this);
        init();
        // Published only after init, so code reading sTabHost sees its tabs already added.
        sTabHost = mTabHost;
    }

    @Override
    public void init() {
        mBackPressHandler = new DoubleBackExitHelper(this);
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        // setShowDividers exists from API 11, so older devices keep the default dividers.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            mTabHost.getTabWidget().setShowDividers(TabWidget.SHOW_DIVIDER_NONE);
        }
        setupTabs();
        // The first tab is selected before this activity becomes the change listener, so
        // onTabChanged does not track the initial selection.
        mTabHost.setCurrentTab(0);
        mTabHost.setOnTabChangedListener(this);
        IntentFilter doctorFilter = new IntentFilter();
        doctorFilter.addAction("com.zennorix.health.action.APPWIDGET_UPDATE");
        // Registered locally to match MessageReceiver's LocalBroadcastManager send; onDestroy
        // unregisters it.
        LocalBroadcastManager.getInstance(this).registerReceiver(mDoctorReceiver, doctorFilter);
        checkUpgrade();
        AvatarUtils.initMain(this);
        // At startup mVersion is still null, so this only asks for the permission when it is
        // missing; if it is already held, nothing happens.
        requestUpgradeDownload();
    }

    private void checkUpgrade() {
        // Runs only when the upgrade check is due, 1200 ms later on the main thread, and saves
        // today's date under CHECK_TIME_PREF_KEY once the check starts.
        if(AvatarUtils.isUpgradeCheckDue()){//延时检测
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    UpgradeChecker checker = new UpgradeChecker(MainActivity.this,false);
                    checker.setCallback(MainActivity.this);
                    checker.check();
                    AppContext.setPrefString(AppConstants.CHECK_TIME_PREF_KEY,StringUtils.currentDate());
                }
            }, 1200L);
        }
    }

    @Override
    public void onReady() {}

    private void setupTabs() {
        // A non-default theme uses the red indicator layout and icon index 1; the default theme
        // uses index 0.
        boolean isRed = !AvatarUtils.isDefaultTheme();
        int layoutId = isRed?R.layout.tab_indicator_red:R.layout.tab_indicator;
        int i = isRed?1:0;
        MainTab[] tabs = MainTab.values();
        final int size = tabs.length;
        for (int index = 0; index < size; index++) {
            MainTab mainTab = tabs[index];
            // The tab tag is the localized tab name, which onTabChanged compares with fixed names
            // to pick an event.
            TabHost.TabSpec tab = mTabHost.newTabSpec(getString(mainTab.getResName()));
            View indicator = LayoutInflater.from(this).inflate(layoutId, null);
            TextView title = (TextView) indicator.findViewById(R.id.tab_title);
            title.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(mainTab.getResIcon()[i]), null, null);
            title.setText(getString(mainTab.getResName()));
            tab.setIndicator(indicator);
            // Returns an empty placeholder view; the page shown comes from the class given to
            // addTab.
            tab.setContent(new TabHost.TabContentFactory() {
                @Override
                public View createTabContent(String tag) {
                    return new View(MainActivity.this);
                }
            });
            mTabHost.addTab(tab, mainTab.getClz(), null);
            // Child index matches the order in which tabs are added.
            mTabHost.getTabWidget().getChildAt(index).setOnTouchListener(this);
        }
    }

    @Override
    public void onTabChanged(String tabId) {
        // Marks only the current tab's indicator as selected.
        int tabCount = mTabHost.getTabWidget().getTabCount();
        for (int i = 0; i < tabCount; i++) {
            View tab = mTabHost.getTabWidget().getChildAt(i);
            if (i == mTabHost.getCurrentTab()) {
                tab.setSelected(true);
            } else {
                tab.setSelected(false);
            }
        }
        int tabIndex = -1;
        // Tags not among the five names leave tabIndex at -1, and no event is tracked.
        switch (tabId){
            case "首页":
                tabIndex = 0;
                break;
            case "视频":
                tabIndex = 1;
                break;
            case "化工号":
                tabIndex = 2;
                break;
            case "发现":
                tabIndex = 3;
                break;
            case "我":
                tabIndex = 4;
                break;
        }
        switch (tabIndex){
            case 0:
                EventTracker.trackEvent(this, "main_index");
                break;
            case 1:
                EventTracker.trackEvent(this, "main_video");
                break;
            case 3:
                EventTracker.trackEvent(this, "main_service");
                break;
            case 2:
                EventTracker.trackEvent(this, "main_");
                break;
            case 4:
                EventTracker.trackEvent(this, "main_me");
                break;
        }
        // Rebuilds the options menu for the newly shown tab.
        supportInvalidateOptionsMenu();
    }
    /**
     * 主界面切换Tab
     */
    public void selectTab(int tabindex) {
        mTabHost.setCurrentTab(tabindex);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The touch goes to the activity's own handling first; then a press on the already-current
        // tab asks its fragment to scroll to the top.
        super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (v.equals(mTabHost.getCurrentTabView())) {
                Fragment fragment = getCurrentFragment();
                if(fragment!=null && fragment instanceof ScrollToTopListener){
                    ((ScrollToTopListener)fragment).onScrollToTop();
                    // Consuming the press stops the tab from handling it; every other touch
                    // returns false, so normal tab switching still works.
                    return true;
                }
            }
        }
        return false;
    }
    public Fragment getCurrentFragment(){
        // Looks up the fragment whose tag equals the current tab tag, giving null when none is
        // found.
        return getSupportFragmentManager().findFragmentByTag(mTabHost.getCurrentTabTag());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A back press is first offered to the video player, which consumes it when it handles
            // the press.
            if (JCVideoPlayer.backPress()) {
                return true;
            }
            // Double-back exit defaults to on; when it is switched off, the back key gets the
            // default handling.
            if(AppContext.getPrefBoolean("KEY_DOUBLE_CLICK_EXIT", true)){//双击退出模式
                return mBackPressHandler.handleBackKey(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mDoctorReceiver);
        // Another MainActivity may have replaced the static handle, so it is cleared only while it
        // still points at this instance's tab host.
        if (sTabHost == mTabHost) {
            sTabHost = null;
        }
        mDoctorReceiver = null;
        // The location client exists only after startLocation, so it is released only when set.
        if(mLocationClient!=null){
            mLocationClient.onDestroy();
            mLocationClient=null;
            mLocationOption=null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("首页");
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("首页");
        MobclickAgent.onPause(this);
    }

    /**
     * 获取定位
     */
    public void startLocation() {
        // Requests a single battery-saving fix; the client is kept in a field so onDestroy can
        // release it.
        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationOption = new AMapLocationClientOption();
//设置定位模式为低功耗模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
//获取一次定位结果
        mLocationOption.setOnceLocation(true);
//设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                if (amapLocation != null) {
                    // Error code 0 means success: the city name, with a trailing "市" removed, is
                    // saved as both the city and the province property; other codes are only
                    // logged.
                    if (amapLocation.getErrorCode() == 0) {
                        //可在其中解析amapLocation获取相应内容。
                        String cityName = StringUtils.removeEnd(amapLocation.getCity(),"市");
                        LogUtils.log("高德定位(MainActivity):" + cityName + "+++++++++++" + cityName);
                        AppContext.getInstance().setProperty(AppConstants.LOCATION_CITY_KEY,cityName);
                        AppContext.getInstance().setProperty(AppConstants.LOCATION_PROVINCE_KEY, cityName);
                    } else {
                        LogUtils.log("高德定位(MainActivity):location Error, ErrCode:" + amapLocation.getErrorCode() + ", errInfo:" + amapLocation.getErrorInfo());
                    }
                }
            }
        });
//启动定位
        mLocationClient.startLocation();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // Results go to the share SDK first, then to the current fragment if it is a BaseFragment;
        // other fragments get nothing from here.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        Fragment fragment = getCurrentFragment();
        if(fragment!=null && fragment instanceof BaseFragment){
            ((BaseFragment)fragment).onActivityResult(requestCode,resultCode,data);
        }
    }

    @Override
    public void onResult(final Version version) {
        // Keeps the version so the permission gate, or its rerun after a grant, can start the
        // download.
        mVersion = version;
        requestUpgradeDownload();
    }

    @AfterPermissionGranted(mRequestCode)
    public void requestUpgradeDownload() {
        // When READ_EXTERNAL_STORAGE is held, it downloads from the version's upgrade url once a
        // version is known. When it is lacking, it asks with a rationale, and a grant reruns this
        // method through @AfterPermissionGranted.
        if (EasyPermissions.hasPermissions(this,new String[]{Manifest.permission.READ_EXTERNAL_STORAGE})) {
            if(mVersion!=null){
                AppUpgradeService.start2(MainActivity.this,mVersion.getUpurl());
            }
        }else {
            EasyPermissions.requestPermissions(this,getString(R.string.rc_download_apk_confirm),
                    mRequestCode,new String[]{Manifest.permission.READ_EXTERNAL_STORAGE});
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
    }
    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        switch (requestCode) {
            case mRequestCode:
                // The confirm button opens the system application settings screen so the user can
                // grant the permission there.
                DialogHelper.showConfirmDialog(this, "温馨提示", getString(R.string.rc_download_apk_tip), "去开启", "取消", new com.flyco.dialog.b.a_2() {
                    @Override
                    public void a() {
                        Intent intent = new Intent("android.settings.APPLICATION_SETTINGS");
                        startActivity(intent);
                    }
                });
                break;
            default:
                break;
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions turns the raw result into onPermissionsGranted or onPermissionsDenied
        // and reruns the annotated method on a grant.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 推送消息提醒
     */
    private BroadcastReceiver mDoctorReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // After any alerts, DOCTOR_NEW_TASK is sent through the Context, the same broadcast
            // MessageReceiver sends before a background notification.
            if (intent.getAction().equals("com.zennorix.health.action.APPWIDGET_UPDATE")) {
                Bundle bundle = intent.getExtras();
                if(bundle != null) {
                    if(bundle.containsKey("problemId")) {
                        // problemId is read through toString and parsed, so whatever type it
                        // arrives as, its text must be numeric.
                        long currentPid = Long.valueOf(bundle.get("problemId").toString());
                        AvatarUtils.showReplyAlert(AppManager.getInstance().currentActivity(), "示例资讯问诊-医生回复", currentPid,null);
                    }
                    // Both keys may be present, giving two alerts, one per reply kind.
                    if(bundle.containsKey("chatCode")){
                        String chatCode = bundle.getString("chatCode");
                        AvatarUtils.showReplyAlert(AppManager.getInstance().currentActivity(), "示例资讯-客服回复", null,chatCode);
                    }
                }
                //初始化底部红点
                context.sendBroadcast(new Intent("com.zennorix.health.action.DOCTOR_NEW_TASK"));
            }
        }
    };
}
