/*
 * Base fragment that inflates its layout once and reuses it on later view creations, binds the
 * optional back and title views, and calls template hooks in a fixed order. onCreate applies the
 * status bar, gets the cache manager and passes the arguments to initArguments. The first
 * onCreateView runs initViews, ButterKnife binding, onRestoreState, afterViewCreated, initData and
 * title setup, in that order. viewCreated, loaded and userVisible together decide when
 * onUserVisible and onUserInvisible fire, from both setUserVisibleHint and onCreateView. The view
 * helpers search rootView, so they need onCreateView to have run, and loading dialogs are
 * delegated to a host activity that implements DialogProvider.
 */
package com.zennorix.health.base.recycler.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.belledex.toutiao.R;
import com.zennorix.health.base.swipe.StatusBarHelper;
import com.zennorix.health.widget.dialog.DialogProvider;
import com.norvivel.core.services.cache.CacheManager;
import com.norvivel.core.utils.LogUtils;
import com.norvivel.core.utils.StringUtils;
import com.norvivel.core.widget.dialog.LoadingDialog;

import java.io.Serializable;

/**
 * Fragment基类
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    public static final int STATE_ERROR = 9;

    public static final int VISIBILITY_GONE = 8;

    /**
     * Kept for the life of the fragment instance, so a later onCreateView returns the same view
     * while isViewReusable is true.
     */
    protected View rootView;

    protected LayoutInflater layoutInflater;

    protected Bundle arguments;
    /**
     * Set in onCreate from the context stored in onAttach, which the fragment lifecycle calls
     * first.
     */
    protected CacheManager appService;

    /**
     * Created lazily by getRequestManager and dropped in onDestroy, so the next call after that
     * creates a new one.
     */
    private RequestManager requestManager;

    /**
     * Non-null only between onAttach and onDetach.
     */
    protected Context context;
    // 返回按钮
    @Nullable
    @BindView(R.id.iv_back)
    protected ImageButton titBack;

    // 标题
    @Nullable
    @BindView(R.id.tv_title)
    protected TextView titTitle;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }


    @Override
    public void onDetach() {
        super.onDetach();
        this.context = null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Also repeated in onResume, so the status bar takes this fragment's colors again each
        // time it comes back to the front.
        applyStatusBar(getActivity());
        super.onCreate(savedInstanceState);

        appService = CacheManager.get(context);

        arguments = getArguments();
        initArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On reuse none of the setup hooks run again, so initViews, initData and the title setup
        // run once per inflated rootView.
        if (rootView != null && isViewReusable()) {
            // 缓存的rootView需要判断是否已经被加过parent， 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            // attachToRoot is false because the fragment manager attaches the returned view to the
            // container itself.
            this.rootView = inflater.inflate(getLayoutId(), container, false);
            layoutInflater = inflater;

            initViews(rootView);
            // Binding comes after initViews, so titBack and titTitle are still unbound inside
            // initViews.
            ButterKnife.bind(this, rootView);
            // 恢复保存的状态
            if (savedInstanceState != null) {
                onRestoreState(savedInstanceState);
            }
            if (titBack != null) {
                titBack.setOnClickListener(this);
            }
            afterViewCreated(rootView);
            // initData runs after afterViewCreated so subclasses can use the views looked up
            // there.
            initData();
            if (titTitle != null) {
                String title = getTitleText();
                // A null or empty title leaves whatever text the layout already has.
                if (StringUtils.isNotEmpty(title)) {
                    titTitle.setText(title);

                }
            }
        }
        // Set in both branches so that a setUserVisibleHint(true) that arrived before the view
        // existed is delivered here.
        viewCreated = true;
        dispatchUserVisible();
        return rootView;
    }

    protected void initViews(View contentView) {
    }

    @Override
    public void onResume() {
        super.onResume();
        applyStatusBar(getActivity());
    }

    @Override
    public void onDestroy() {
        // onPreDestroy runs before super.onDestroy, while the fragment's fields are still set.
        onPreDestroy();
        super.onDestroy();
        requestManager = null;
        arguments = null;

        // Clearing both flags stops visibility callbacks and makes the next visible dispatch count
        // as a first load.
        viewCreated = false;
        loaded = false;
    }

    protected void initArguments(Bundle arguments) {
    }

    protected void afterViewCreated(View rootView) {
    }

    protected void initData() {
    }

    protected void onPreDestroy() {
    }

    protected abstract int getLayoutId();

    @Override
    public void onClick(View v) {
        // Only the back button is handled, and it finishes the whole host activity, not just this
        // fragment.
        switch (v.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
        }
    }

    /**
     * The cast is unchecked, so asking for the wrong view type fails with ClassCastException at
     * the caller's assignment; rootView must already exist.
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int id) {

        return (T) rootView.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    protected <T extends Serializable> T getSerializableArg(String key) {
        // Returns null when the fragment has no arguments bundle or after onDestroy has cleared
        // it.
        return arguments == null ? null : (T) arguments.getSerializable(key);
    }

    /**
     * Synchronized so concurrent first calls create one manager; Glide.with(this) ties the image
     * requests to this fragment's lifecycle.
     */
    public synchronized RequestManager getRequestManager() {
        // 延迟创建RequestManager
        if (requestManager == null) {
            requestManager = Glide.with(this);
        }
        return requestManager;
    }

    protected void loadImageById(int viewId, String url) {
        loadImageByIdWithPlaceholder(viewId, url, 0);
    }

    protected void loadImageByIdWithPlaceholder(int viewId, String url, int placeholderResId) {
        ImageView imageView = findView(viewId);
        loadImageWithPlaceholder(imageView, url, placeholderResId);
    }

    protected void loadImage(ImageView imageView, String url) {
        loadImageWithPlaceholder(imageView, url, 0);
    }

    protected void loadImageWithPlaceholder(ImageView imageView, String url, int placeholderResId) {
    }

    /**
     * Null or empty content leaves the view's current text unchanged.
     */
    protected void setTextIfNotEmpty(int viewId, String content) {
        TextView textView = findView(viewId);
        if (!TextUtils.isEmpty(content)) {
            textView.setText(content);
        }
    }

    /**
     * Example: content "" with defaultStr "--" shows "--"; content "5" shows "5".
     */
    protected void setTextOrDefault(int viewId, String content, String defaultStr) {
        TextView textView = findView(viewId);
        if (TextUtils.isEmpty(content)) {
            textView.setText(defaultStr);
        } else {
            textView.setText(content);
        }
    }

    protected void setTextOrHide(int viewId, String content) {
        TextView textView = findView(viewId);
        // Empty content hides the view; non-empty content sets the text and shows the view again.
        if (TextUtils.isEmpty(content)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(content);
            textView.setVisibility(View.VISIBLE);
        }
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T hideView(int viewId) {
        View view = findView(viewId);
        view.setVisibility(View.GONE);
        return (T) view;
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T showView(int viewId) {
        View view = findView(viewId);
        view.setVisibility(View.VISIBLE);
        return (T) view;
    }

    protected void applyStatusBar(Activity activity) {
        // By default isLightStatusBar is false, so getStatusBarColor (main_color) is applied; the
        // light path always uses white and ignores getStatusBarColor.
        if (isLightStatusBar()) {
            // 浅色状态栏
            StatusBarHelper.setLightStatusBar(activity, R.color.white);
        } else {
            // 深色状态栏
            StatusBarHelper.setStatusBarColor(activity, getStatusBarColor());
        }
    }

    protected int getStatusBarColor() {
        return R.color.main_color;
    }

    protected void setInvisible(int viewId) {
        View view = findView(viewId);
        view.setVisibility(View.INVISIBLE);
    }

    protected void onRestoreState(Bundle savedInstanceState) {
    }

    public void onVisibilityChanged(boolean visible) {

    }

    /**
     * Returning false makes every onCreateView inflate a new view and rerun all setup hooks.
     */
    protected boolean isViewReusable() {
        return true;
    }

    public boolean isLazyLoadEnabled() {
        return false;
    }

    protected boolean isLightStatusBar() {
        return false;
    }

    protected String getTitleText(){
        return null;
    }

    protected boolean viewCreated = false;

    /**
     * Becomes true at the first onUserVisible and must be true before onUserInvisible can fire.
     */
    protected boolean loaded = false;

    private boolean userVisible;

    public boolean isUserVisible() {
        return userVisible;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtils.log("setUserVisibleHint--->");
        userVisible = isVisibleToUser;
        dispatchUserVisible();
    }

    /**
     * Example: hint false before the view exists does nothing; view created while hidden does
     * nothing since loaded is false; hint true calls onUserVisible and sets loaded; hint false
     * then calls onUserInvisible. onUserVisible can fire again when a reused view is returned
     * while visible.
     */
    private void dispatchUserVisible() {
        // 视图创建后才分发可见/不可见状态，不可见只在可见过之后分发
        if (viewCreated) {
            if (userVisible) {
                onUserVisible();
                loaded = true;
            } else if (loaded) {
                onUserInvisible();
            }
        }
    }

    /**
     * 当前界面可见时调用（setUserVisibleHint）
     */
    protected void onUserVisible() {

    }

    /**
     * 当前界面不可见时调用（setUserVisibleHint）
     */
    protected void onUserInvisible() {

    }

    /**
     * 获取一个Loading Dialog
     */
    protected LoadingDialog
    getLoadingDialog(String msg) {
        // Returns null when the host activity does not implement DialogProvider, so callers must
        // check the result.
        FragmentActivity activity = getActivity();
        if (activity instanceof DialogProvider) {
            return (LoadingDialog) ((DialogProvider) activity).createDialog(msg);
        }
        return null;
    }

    protected LoadingDialog
    getDefaultLoadingDialog() {
        // Passes a null message on to the activity's createDialog.
        return getLoadingDialog(null);
    }

    /**
     * 显示loading dialog
     */
    public void showLoading() {
        getDefaultLoadingDialog();
    }

    /**
     * 隐藏loading dialog
     */
    protected void hideLoadingDialog() {
        // Does nothing when the host activity is not a DialogProvider.
        FragmentActivity activity = getActivity();
        if (activity instanceof DialogProvider) {
            ((DialogProvider) activity).dismissDialog();
        }
    }
}
