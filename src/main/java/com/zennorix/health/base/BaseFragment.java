/*
 * Gives every fragment the same base setup: it gets the CacheHelper on creation, reports a
 * tracking event named by getStatPageName on resume, and forwards each loading or wait dialog
 * request to the host activity when that activity is a DialogProvider. The remaining members are
 * empty or default hooks for subclasses, plus load-state constants used by list fragments.
 * loadState is static, so all instances of this class and its subclasses read and write one shared
 * value, while mState belongs to each instance.
 */
package com.zennorix.health.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.location.AMapLocation;
import com.belledex.toutiao.R;
import com.zennorix.health.AppContext;
import com.zennorix.health.base.swipe.SwipeBackFragment;
import com.zennorix.health.service.interf.ViewClickListener;
import com.zennorix.health.utils.EventTracker;
import com.zennorix.health.widget.dialog.DialogProvider;
import com.norvivel.core.bean.Result;
import com.norvivel.core.services.cache.CacheHelper;
import com.norvivel.core.utils.StringUtils;
import com.norvivel.core.widget.dialog.WaitDialog;

public class BaseFragment<T extends Result> extends SwipeBackFragment
        implements View.OnClickListener, ViewClickListener {
    public static final int STATE_IDLE = 0;// 没有加载状态
    public static final int STATE_REFRESH = 1;// 刷新加载状态
    public static final int STATE_LOAD_MORE = 2;// 加载更多状态
    public static final int STATE_NO_MORE = 3;// 加载到底的状态
    public static final int STATE_EMPTY = 4;// 空状态
    public static final int FLAG_SHOW_8 = 8;
    public static final int FLAG_SHOW_9 = 9;
    protected boolean isDataLoaded = false;
    protected boolean isFirstLoad = false;
    /**
     * Static, so there is one value for the whole process, shared by every fragment in this
     * hierarchy; BaseListFragment uses it to block overlapping refresh and load-more requests.
     */
    public static int loadState = STATE_IDLE;

    protected LayoutInflater inflater;
    // mInflater is set by subclasses that keep their own inflater; mState is the subclass load state.
    protected LayoutInflater mInflater;
    protected int mState = STATE_IDLE;

    /**
     * Casts the host's application, so it works only while the fragment is attached (getActivity
     * non-null) and the application class is AppContext.
     */
    public AppContext getAppContext() {
        return (AppContext) this.getActivity().getApplication();
    }

    protected CacheHelper helper;
    // The same cache helper, under the name some subclasses read.
    protected CacheHelper cache;
    protected String pageName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the host activity, which is attached by the time onCreate runs.
        helper = CacheHelper.getInstance(this.getActivity());
        cache = helper;

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Stored for inflateView; a subclass that overrides onCreateView without calling this
        // method must set inflater itself.
        this.inflater = inflater;

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 统计自定义事件
        String pageName = getStatPageName();
        // A null or empty name, which is the default, skips tracking; this local variable shadows
        // the pageName field.
        if (StringUtils.isNotEmpty(pageName)) {
            EventTracker.trackEvent(getActivity(), pageName);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public String getStatPageName() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onClose() {

    }

    protected int getLayoutId() {
        return 0;
    }

    /**
     * Works only after onCreateView has stored the inflater; the view is inflated with no parent.
     */
    protected View inflateView(int resId) {
        return inflater.inflate(resId, null);
    }


    protected boolean isCacheEnabled() {
        return false;
    }


    /**
     * Each dialog helper below does nothing, or returns null, when the host is not a
     * DialogProvider; that includes a detached fragment, because instanceof is false for a null
     * getActivity().
     */
    protected void dismissLoading() {

        FragmentActivity activity = getActivity();
        if (activity instanceof DialogProvider) {
            DialogProvider provider = (DialogProvider) activity;
            provider.dismissProgressDialog();
        }
    }

    protected void showLoading() {
        showLoadingRes(R.string.loading);
    }

    protected ProgressDialog showLoadingRes(int messageId) {
        FragmentActivity activity = getActivity();
        if (activity instanceof DialogProvider) {
            DialogProvider provider = (DialogProvider) activity;
            return provider.createProgressDialogRes(messageId);
        }

        return null;
    }

    protected ProgressDialog showLoadingMessage(String message) {
        FragmentActivity activity = getActivity();
        if (activity instanceof DialogProvider) {
            DialogProvider provider = (DialogProvider) activity;
            return provider.createProgressDialog(message);
        }

        return null;
    }

    protected WaitDialog showWaitDialog(String message) {
        FragmentActivity activity = getActivity();
        if (activity instanceof DialogProvider) {
            DialogProvider provider = (DialogProvider) activity;
            // With a BaseActivity host this is the activity's single wait dialog, so all fragments
            // of one activity share it.
            return (WaitDialog) provider.createDialog(message);
        }

        return null;
    }

    protected WaitDialog showWaitDialog() {
        return showWaitDialog(null);
    }

    protected void hideWaitDialog() {
        dismissWaitDialog();
    }

    protected WaitDialog showDefaultWaitDialog() {
        return showWaitDialog(null);
    }


    protected void dismissWaitDialog() {
        FragmentActivity activity = getActivity();
        if (activity instanceof DialogProvider) {
            DialogProvider provider = (DialogProvider) activity;
            provider.dismissDialog();
        }
    }

    protected void loadData() {
    }

    // Hooks that subclasses override and call from their own onCreateView.
    protected void initView(View view) {
    }

    protected void initViews(View view) {
    }

    /** 读取页面参数（子类在 onCreateView 中调用） */
    public void readArguments() {
    }

    protected void initData() {
    }

    public String getPageName() {
        return pageName;
    }

    public void onLoadData() {
    }

    public void showVersion() {
    }

    public void reload() {
    }

    public boolean isToolbarVisible() {
        return true;
    }

    public void loadHotCities() {
    }

    public void loadOrderConfirm() {
    }

    /**
     * Back key while this fragment is shown; true when the fragment handled it.
     */
    public boolean onBackPressed() {
        return false;
    }

    public void showFontSizeDialog() {
    }

    /**
     * 是否还有更多数据
     */
    public boolean hasMoreData() {
        return false;
    }


    @Override
    public void onViewClick(View v) {


    }


    public void onLocationReceived(AMapLocation location) {
    }

    /**
     * Never returns null: a null or empty pageName gives an empty string.
     */
    public String getSafePageName() {
        if (StringUtils.isNotEmpty(pageName)) {
            return pageName;
        } else {
            return "";
        }
    }

    @Override
    public void onClick(View v) {
    }
}
