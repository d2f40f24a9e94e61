/*
 * Asks the server for the latest Version and offers an upgrade dialog when its version code is
 * higher than the installed one. check optionally shows a progress dialog and calls
 * HealthApi.checkUpdate; requestCallback stores the result, and onVersionLoaded decides what to
 * show. With showResultDialog off, only a newer version produces a dialog, and failures or
 * up-to-date results stay silent. A caller that handles the download itself must call setCallback
 * before the user confirms.
 */
package com.zennorix.health.service;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.zennorix.health.AppConstants;
import com.zennorix.health.AppContext;
import com.zennorix.health.model.Version;
import com.zennorix.health.ui.AppNavigator;
import com.zennorix.health.widget.dialog.DialogHelper;
import com.norvivel.core.services.cache.CacheManager;
import com.norvivel.core.services.callback.ApiCallback;
import com.norvivel.core.utils.DialogUtils;
import com.norvivel.core.utils.NetworkUtils;

public class UpgradeChecker {

    private Context context;
    /**
     * Also controls the progress dialog and the up-to-date and network-error messages.
     */
    private boolean showResultDialog = false;
    private Version latestVersion;
    private ProgressDialog progressDialog;

    private UpgradeCallback callback;
    public UpgradeChecker(Context context, boolean showResultDialog) {
        this.context = context;
        this.showResultDialog = showResultDialog;
    }

    /**
     * Returns false until a version has loaded. For example, installed code 12 and vcode 13 gives
     * true, while equal codes give false.
     */
    public boolean hasNewVersion() {
        return latestVersion != null
                && NetworkUtils.getVersionCode(AppContext.getInstance().getPackageName()) < latestVersion.getVcode();
    }

    public void check() {
        if (showResultDialog) {
          showProgress();
        }
        HealthApi.checkUpdate(requestCallback);
    }

    private void onVersionLoaded() {
        // The server's openMonitor flag is saved on every successful load, whether or not an
        // upgrade is offered.
        AppContext.set("openMonitor", latestVersion.isOpenMonitor());
        if (hasNewVersion()) {
            showUpdateDialog();
        } else if (showResultDialog) {
            showLatestToast();
        }
    }

    private ApiCallback<Version> requestCallback = new ApiCallback<Version>() {

        @Override
        public void onSuccess(int statusCode, Version entity) {
            hideProgress();
            latestVersion = entity;
            onVersionLoaded();
        }

        @Override
        public void onFailure(String msg) {
            hideProgress();
            // Failures reach the user only for checks that asked for result dialogs.
            if (showResultDialog)
                showNetworkErrorToast();
        }
    };

    private void showProgress() {
        if (progressDialog == null) {
            progressDialog = DialogUtils.createProgressDialog(context, "正在获取新版本信息...");
        }
        progressDialog.show();
    }

    /**
     * Does nothing when no progress dialog was ever created, as on silent checks.
     */
    private void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    private void showUpdateDialog() {
        if (latestVersion == null) {
            return;
        }
        AlertDialog.Builder dialog = DialogUtils.createConfirmDialog(context,
                latestVersion.getImproved(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 有回调时由调用方在应用内下载安装，否则交给浏览器
                        if (callback != null) {
                            callback.onResult(latestVersion);
                        } else {
                            AppNavigator.openInExternalBrowser(context, latestVersion.getUpurl());
                        }
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Declining stores an ignore-update marker in CacheManager with the
                        // ONE_DAY duration.
                        CacheManager.get(context)
                                .put(AppConstants.IGNORE_UPDATE_PREF_KEY, "1",
                                        AppConstants.ONE_DAY);
                    }
                });
        dialog.setTitle("发现新版本");
        dialog.show();
    }

    private void showLatestToast() {
        DialogHelper.showMessageDialog(context, "已经是新版本了");
    }

    private void showNetworkErrorToast() {
        DialogHelper.showMessageDialog(context, "网络异常，无法获取新版本信息");
    }

    public void setCallback(UpgradeCallback callback) {
        this.callback = callback;
    }

    public interface UpgradeCallback {
        public void onResult(Version entity);
    }
}
