/*
 * Builds the settings screen: three toggles store boolean preferences through AppContext, rows
 * open other pages, the cache size is totalled from the app's directories, and the user can change
 * a password, log out or check for updates. Clicks reach one onClick switch by two routes:
 * listeners set in setupViews, and the three ids wired by the generated binding class. An update
 * result is stored in upgradeInfo before startUpgrade runs. startUpgrade then either starts the
 * upgrade service or asks for storage read permission, and EasyPermissions calls it again once
 * that permission is granted.
 */
package com.zennorix.health.ui.setting;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belledex.toutiao.R;
import com.flyco.dialog.listener.OnBtnClickL;
import com.zennorix.health.AppContext;
import com.zennorix.health.base.BaseFragment;
import com.zennorix.health.model.SimpleBackPage;
import com.zennorix.health.model.Version;
import com.zennorix.health.service.AppUpgradeService;
import com.zennorix.health.service.HealthApi;
import com.zennorix.health.service.UpgradeChecker;
import com.zennorix.health.ui.AppNavigator;
import com.zennorix.health.widget.dialog.DialogHelper;
import com.norvivel.core.AppManager;
import com.norvivel.core.bean.Result;
import com.norvivel.core.services.callback.HttpCallback;
import com.norvivel.core.utils.ContextUtils;
import com.norvivel.core.utils.DialogUtils;
import com.norvivel.core.utils.FileUtils;
import com.norvivel.core.utils.NetworkUtils;
import com.norvivel.core.widget.materialEdittext.MaterialEditText;
import com.norvivel.core.widget.togglebutton.ToggleButton;
import com.xiaomi.mipush.sdk.f;

import java.io.File;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class SettingsFragment extends BaseFragment implements UpgradeChecker.UpgradeCallback, EasyPermissions.PermissionCallbacks {

    /**
     * The view fields below are assigned by the generated binding when ButterKnife.bind runs in
     * onCreateView, and are set back to null by its unbind.
     */
    @BindView(R.id.tb_loading_img)
    ToggleButton mTbLoadImg;
    @BindView(R.id.tv_cache_size)
    TextView mTvCacheSize;
    @BindView(R.id.tb_double_click_exit)
    ToggleButton mTbDoubleClickExit;
    @BindView(R.id.tb_notification)
    ToggleButton mTbNotification;
    @BindView(R.id.tv_version)
    TextView mTvVersionStatus;
    /**
     * Label of the password row, greyed in setupViews for OpenID accounts; clicking that row does
     * nothing for them.
     */
    @BindView(R.id.rl_password_t)
    TextView passwordT;

    /**
     * startUpgrade, its annotation and onPermissionsDenied each write the request code 1 as a
     * literal, so all three must change together.
     */
    private final int requestCodeStorage = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it.
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        // Binding must happen before setupViews and refreshToggles, which both read the annotated
        // fields; it also attaches the three @OnClick listeners.
        ButterKnife.bind(this, view);
        setupViews(view);
        // Loads the stored values into the toggles and fills the cache-size label.
        refreshToggles();
        return view;
    }

    public void setupViews(View view) {
        // Each toggle listener writes its state straight to AppContext, so the stored value
        // changes as soon as the switch flips.
        mTbLoadImg.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                AppContext.setLoadImage(on);
            }
        });
        mTbDoubleClickExit.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                AppContext.set("KEY_DOUBLE_CLICK_EXIT",on);
            }
        });
        mTbNotification.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                AppContext.set("KEY_NOTIFICATION",on);
                // Turning notifications on registers push through AppContext.instance2; turning
                // them off passes the activity to f.g.
                if(on)AppContext.instance2.registerPush();    //打开推送消息
                else f.g(getActivity());  //设置不接收推送通知

            }
        });
        // These eight rows reach onClick through the fragment itself as listener; rl_check_update,
        // rl_receive_address and rl_password come through the binding's debounced listeners
        // instead.
        view.findViewById(R.id.rl_loading_img).setOnClickListener(this);
        view.findViewById(R.id.rl_notification_settings).setOnClickListener(this);
        view.findViewById(R.id.rl_notification).setOnClickListener(this);
        view.findViewById(R.id.rl_clean_cache).setOnClickListener(this);
        view.findViewById(R.id.rl_double_click_exit).setOnClickListener(this);
        view.findViewById(R.id.btn_logout).setOnClickListener(this);
        view.findViewById(R.id.rl_about).setOnClickListener(this);
        view.findViewById(R.id.rl_feedback).setOnClickListener(this);
        // Users who are not logged in lose the logout button and the user_show section.
        if (!AppContext.getInstance().isLogin()) {
            view.findViewById(R.id.btn_logout).setVisibility(View.GONE);
            view.findViewById(R.id.user_show).setVisibility(View.GONE);
        }
        mTvVersionStatus.setText("v " + NetworkUtils.getVersionName());

        // OpenID accounts get a grey password label, which matches showChangePasswordDialog doing
        // nothing for them.
        if(getAppContext().getLoginUser().isOpenID()){
            passwordT.setTextColor(getResources().getColor(R.color.light_gray));
        }
    }

    /**
     * Every key defaults to true, so on a fresh install all three toggles show on.
     */
    public void refreshToggles() {
        if (AppContext.get("KEY_LOAD_IMAGE", true)) {
            mTbLoadImg.setToggleOn();
        }else {
            mTbLoadImg.setToggleOff();
        }
        if (AppContext.get("KEY_DOUBLE_CLICK_EXIT", true)) {
            mTbDoubleClickExit.setToggleOn();
        }else {
            mTbDoubleClickExit.setToggleOff();
        }
        if (AppContext.get("KEY_NOTIFICATION", true)) {
            mTbNotification.setToggleOn();
        }else {
            mTbNotification.setToggleOff();
        }
        updateCacheSize();
    }

    /**
     * Adds the sizes of the internal files dir and the internal cache dir, plus the external cache
     * dir from API level 8 (FROYO) up. For example 1024 + 2048 + 0 bytes gives 3072, which
     * FileUtils formats; a total of 0 keeps the literal "0KB".
     */
    private void updateCacheSize() {
        String cacheSize = "0KB";
        File filesDir = getActivity().getFilesDir();
        File cacheDir = getActivity().getCacheDir();

        long fileSize = 0;
        long cacheSize1 = 0;
        fileSize = FileUtils.getDirSize(filesDir);
        cacheSize1 = FileUtils.getDirSize(cacheDir);
        fileSize = fileSize + cacheSize1;

        if (AppContext.isSdkAtLeast(Build.VERSION_CODES.FROYO)) {
            File externalCacheDir = ContextUtils.getExternalCacheDir((Context) getActivity());
            cacheSize1 = FileUtils.getDirSize(externalCacheDir);
            fileSize = fileSize + cacheSize1;
        }

        if (fileSize > 0) {
            cacheSize = FileUtils.formatFileSize(fileSize);
        }

        mTvCacheSize.setText(cacheSize);
    }

    @OnClick({R.id.rl_check_update, R.id.rl_receive_address, R.id.rl_password})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_about:
                AppNavigator.openAbout(getActivity());
                break;
            case R.id.rl_receive_address:
                AppNavigator.openNoActionBarPage(getActivity(), SimpleBackPage.Receiver, new Bundle());
                break;
            case R.id.rl_loading_img:
                // Row clicks flip the matching toggle rather than writing the preference here.
                mTbLoadImg.toggle();
                break;
            case R.id.rl_notification:
                mTbNotification.toggle();
                break;
            case R.id.rl_notification_settings:
                AppNavigator.openPlaceholder((Context) getActivity());
                break;
            case R.id.rl_clean_cache:
                confirmClearCache();
                break;
            case R.id.rl_double_click_exit:
                mTbDoubleClickExit.toggle();
                break;
            case R.id.rl_password:
                // The argument becomes part of the dialog title.
                showChangePasswordDialog("登录密码");
                break;
            case R.id.rl_check_update:
                checkUpdate();
                break;
            case R.id.rl_feedback:
                openFeedback();
                break;
            case R.id.btn_logout:
                // The session is cleared first, then a toast is shown, then finish closes the
                // hosting activity.
                AppContext.getInstance().logout();
                AppContext.showToast(R.string.tip_logout_success);
                getActivity().finish();
                break;
        }
    }



    /**
     * Acts only for non-OpenID users. The positive button checks input before any request: the old
     * password must be non-empty and the new one at least 6 characters, the same minimum the field
     * gets through setMinCharacters. A failed check marks the field with the error, focuses it and
     * shows the error as a toast.
     */
    private void showChangePasswordDialog(String typeName){
        if (!getAppContext().getLoginUser().isOpenID()) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_edit2_option, null);
            final MaterialEditText oldPassword = (MaterialEditText) view.findViewById(R.id.et_pass1);
            final MaterialEditText newPassword = (MaterialEditText) view.findViewById(R.id.et_pass2);
            newPassword.setMinCharacters(6);

            DialogUtils.createDialog(getActivity(), view, "修改" + typeName, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (oldPassword.length() == 0) {
                        String error = "请输入旧密码";
                        oldPassword.setError(error);
                        oldPassword.requestFocus();
                        AppContext.showToastShort(error);
                        return;
                    }
                    if (newPassword.length() < 6) {
                        String error = "最少长度6位";
                        newPassword.setError(error);
                        newPassword.requestFocus();
                        AppContext.showToastShort(error);
                        return;
                    }
                    String str = oldPassword.getText().toString();
                    // The wait dialog is hidden both in onSuccess and in onFinish; onFailure
                    // passes a fixed message to the superclass handler instead of the one it
                    // received.
                    showWaitDialog();
                    HealthApi.modifyPassword(oldPassword.getText().toString(), newPassword.getText().toString(), new HttpCallback<Result>() {
                        @Override
                        public void onSuccess(int i, Result result) {
                            // A response can arrive without error and still report a refusal;
                            // result.OK() tells the two apart, and for a refusal the server's
                            // reason is shown.
                            if (result.OK()) {
                                AppContext.showToastShort("更新成功");
                            } else {
                                AppContext.showToastShort(result.getReason());
                            }

                            hideWaitDialog();
                        }

                        @Override
                        public void onFailure(String msg) {
                            super.onFailure("更新失败");
                        }

                        @Override
                        public void onFinish() {
                            hideWaitDialog();
                        }
                    });
                }
            }).show();
        }
    }

    private void openFeedback() {
    AppNavigator.openSimplePage(getActivity(),SimpleBackPage.FEED_BACK);

    }

    private void checkUpdate() {


        // Setting this fragment as callback lets a version found by check() reach onResult.
        UpgradeChecker checker = new UpgradeChecker(getActivity(), false);
        checker.setCallback(this);
        checker.check();

    }

    private void confirmClearCache() {
        DialogHelper.showChoiceDialog(getActivity(), "是否清空缓存?", new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                // The label is set to 0KB directly rather than recomputed with updateCacheSize.
                AppNavigator.clearCache(getActivity());
                mTvCacheSize.setText("0KB");
            }
        });
    }




    // 退出应用程序
    private void exitApp() {

        // Resets KEY_NOTIFICATION_DISABLE_WHEN_EXIT to false, then asks AppManager to exit and
        // finishes the hosting activity.
        AppContext.set("KEY_NOTIFICATION_DISABLE_WHEN_EXIT", false);
        /*结束应用*/
        AppManager.getInstance().exit((Context) getActivity());
        getActivity().finish();
    }

    /**
     * Set only in onResult; startUpgrade skips the service while this is still null.
     */
    private Version upgradeInfo;//升级信息
    @Override
    public void onResult(Version result) {
        upgradeInfo = result;
        startUpgrade();
    }

    /**
     * EasyPermissions calls this annotated method again when request code 1 is granted, so without
     * permission it runs twice: first to ask, then to start. With permission already held it
     * starts AppUpgradeService with upgradeInfo.getUpurl().
     */
    @AfterPermissionGranted(1)
    public void startUpgrade() {

        if (EasyPermissions.hasPermissions(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
            if (upgradeInfo != null) {
                // 开启升级服务
                AppUpgradeService.start2(getActivity(), upgradeInfo.getUpurl());
            }
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this,getString(R.string.rc_download_apk_confirm),1, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    /**
     * For request code 1, a denial shows a dialog whose confirm button opens this app's page in
     * system settings; other codes do nothing.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        switch (requestCode) {
            case 1: { //读写授权
                DialogHelper.showConfirmDialog(getActivity(), "温馨提示", getString(R.string.rc_download_apk_tip), "去开启", "取消", new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        // This opens this app's details page in system settings so the user can
                        // grant access by hand.
                        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", getActivity().getPackageName(), null)));
                    }
                });
                break;
            }
        }
    }


    /**
     * Without this forwarding EasyPermissions never sees the result, so neither its callbacks nor
     * the annotated startUpgrade would run.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
