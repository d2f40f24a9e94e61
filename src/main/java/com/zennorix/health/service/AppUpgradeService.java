/*
 * Downloads an upgrade APK in the background and hands it to the system installer, showing
 * progress in a custom notification. start2 passes the URL as an Intent extra, and onStartCommand
 * prepares the upgrade directory and notification before starting UpdateThread. UpdateThread
 * either installs an already cached valid file or downloads it, while progressListener updates the
 * notification. Results reach handler on the looper that created the service, which shows a toast
 * and, on success, launches installation. downloadUrl, apkFile, notification and
 * notificationManager are shared across these stages, so onStartCommand must set them before the
 * thread and listener run.
 */
package com.zennorix.health.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.belledex.toutiao.R;
import com.norvivel.core.utils.DownloadUtils;
import com.norvivel.core.utils.LogUtils;
import com.norvivel.core.utils.StorageUtils;

import java.io.File;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class AppUpgradeService extends Service {
    public static final int STATE_NONE = 0;
    public static final int STATE_ACTIVE = 1;
    /**
     * Every notify and cancel call uses this id, so each update replaces the same notification.
     */
    public static final int NOTIFICATION_ID = 100;

    private static final int MSG_FAIL = -1;
    private static final int MSG_SUCCESS = 0;

    private String downloadUrl = null;
    private NotificationManager notificationManager = null;
    private Notification notification = null;
    private PendingIntent contentIntent = null;
    private File upgradeDir = null;
    private File apkFile = null;

    // 更新安装包
    public static void start2(Context context, String downloadUrl) {
        Intent intent = new Intent(context, AppUpgradeService.class);
        intent.putExtra("downloadUrl", downloadUrl);
        context.startService(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        LogUtils.info("start AppUpgradeService onCreate----------------");
        super.onCreate();
    }

    @SuppressWarnings("deprecation")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.info("start AppUpgradeService onStartCommand----------------");

        int result = 0;
        // The system passes a null intent when it restarts the service without a pending command.
        // With no URL to download, the service stops and asks not to be restarted.
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        downloadUrl = intent.getStringExtra("downloadUrl");
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            upgradeDir = new File(StorageUtils.getAppDir(this) + "/upgrade/");
            if (upgradeDir.exists()) {
                File file = new File(upgradeDir.getPath() + "/" + URLEncoder.encode(downloadUrl));
                // This step deletes only files that cannot be parsed as a package; UpdateThread
                // checks signatures later.
                if (file.exists() && file.isFile() && !isValidApk(file.getPath())) {
                    file.delete();
                }
            }

            // 创建NotificationManager
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notification = new Notification();
            notification.contentView = new RemoteViews(getApplication().getPackageName(), R.layout.app_upgrade_notification);

            // 创建PendingIntent
            Intent nfIntent = new Intent();
            nfIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            nfIntent.setAction(Intent.ACTION_MAIN);
            nfIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            nfIntent.setPackage(getPackageName());
            // Tapping the notification brings up the app's launcher activity. FLAG_UPDATE_CURRENT
            // reuses a matching PendingIntent and refreshes its extras.
            contentIntent = PendingIntent.getActivity(AppUpgradeService.this, R.string.app_name, nfIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            // 创建Notification
            notification.icon = R.drawable.ic_launcher;
            notification.tickerText = "开始下载";
            notification.contentIntent = contentIntent;
            // The bar has 100 steps because progressListener writes its value as a percentage; it
            // starts at 0.
            notification.contentView.setProgressBar(R.id.app_upgrade_progressbar, 100, 0, false);
            notification.contentView.setTextViewText(R.id.app_upgrade_progresstext, "0%");
            // Cancelling first removes any notification left from an earlier run before the fresh
            // one is posted at 0%.
            notificationManager.cancel(NOTIFICATION_ID);
            notificationManager.notify(NOTIFICATION_ID, notification);

            // 开启线程下载应用
            new UpdateThread().start();
            // Both branches return the superclass result. When external storage is not mounted, no
            // notification is shown and no download starts.
            result = super.onStartCommand(intent, flags, startId);
        } else {
            result = super.onStartCommand(intent, flags, startId);
        }
        return result;
    }

    /**
     * 检测应用文件有效性
     *
     * @param filePath
     * @return boolean
     */
    public boolean isValidApk(String filePath) {
        boolean ret = false;
        try {
            PackageInfo pi = getPackageManager().getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                ret = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Compares the archive's signatures with the installed app's as sets, so order and duplicates
     * don't matter. For example, one archive signature equal to the single installed signature
     * gives true; no archive signatures, missing package info or any exception gives false.
     */
    private boolean hasAppSignature(String filePath) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(filePath, PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || installed == null || installed.signatures == null) {
                return false;
            }
            Set<Signature> archiveSigs = new HashSet<Signature>(Arrays.asList(archive.signatures));
            Set<Signature> installedSigs = new HashSet<Signature>(Arrays.asList(installed.signatures));
            return archiveSigs.equals(installedSigs);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 跳转到应用安装页
     *
     * @param file
     * @return void
     */
    public void installApk(File file) {
        // Passes the file to the package installer through a file URI. FLAG_ACTIVITY_NEW_TASK is
        // needed because a Service context, not an Activity, starts the activity.
        Uri uri = Uri.fromFile(file);
        Intent apkIntent = new Intent(Intent.ACTION_VIEW);
        apkIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        apkIntent.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(apkIntent);
    }

    // 处理下载任务
    class UpdateThread extends Thread {
        @Override
        public void run() {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                // 下载
                if (upgradeDir == null) {
                    upgradeDir = new File(StorageUtils.getAppDir(AppUpgradeService.this) + "/upgrade/");
                }
                // If the directory neither exists nor can be created, nothing is downloaded and
                // control falls through to stopSelf.
                if (upgradeDir.exists() || upgradeDir.mkdirs()) {
                    apkFile = new File(upgradeDir.getPath() + "/" + URLEncoder.encode(downloadUrl));
                    // A cached file is installed straight away only when it parses and carries the
                    // installed app's signatures; otherwise it is downloaded again to the same
                    // path.
                    if (apkFile.exists() && apkFile.isFile() && isValidApk(apkFile.getPath())
                            && hasAppSignature(apkFile.getPath())) {
                        installApk(apkFile);
                    } else {
                        try {
                            // An exception becomes MSG_FAIL, so the toast and the notification
                            // cancel run on the handler's looper instead of this thread.
                            DownloadUtils.download(downloadUrl, apkFile, false, progressListener);
                        } catch (Exception e) {
                            Message message = handler.obtainMessage();
                            message.what = MSG_FAIL;
                            handler.sendMessage(message);
                            e.printStackTrace();
                        }
                    }
                }
            }
            // stopSelf without a start id stops the service even if another start request arrived
            // meanwhile.
            AppUpgradeService.this.stopSelf();
        }
    }

    /**
     * Created during field initialization, so it is bound to the looper of the thread that
     * constructs the service; Toast and install calls run there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message what) {
            switch (what.what) {
                case MSG_FAIL:
                    Toast.makeText(getApplicationContext(), R.string.app_upgrade_download_fail, Toast.LENGTH_LONG).show();
                    notificationManager.cancel(NOTIFICATION_ID);
                    break;
                case MSG_SUCCESS:
                    Toast.makeText(getApplicationContext(), R.string.app_upgrade_download_sucess, Toast.LENGTH_LONG).show();
                    installApk(apkFile);
                    break;
            }
        }
    };

    // 下载进度更新监听
    private DownloadUtils.ProgressListener progressListener = new DownloadUtils.ProgressListener() {
        @Override
        public void onProgress(int curSize) {
            // curSize goes straight into the 100-step bar and the text; for example, 42 shows as
            // 42%.
            notification.contentView.setProgressBar(
                    R.id.app_upgrade_progressbar, 100, curSize, false);
            notification.contentView.setTextViewText(R.id.app_upgrade_progresstext, curSize + "%");
            notificationManager.notify(NOTIFICATION_ID, notification);
        }

        @Override
        public void onComplete() {
            notification.contentView.setViewVisibility(R.id.app_upgrade_progressblock, View.GONE);
            notification.defaults = Notification.DEFAULT_SOUND;
            notification.contentIntent = contentIntent;
            notification.contentView.setTextViewText(R.id.app_upgrade_progresstext, "下载完成。");
            notificationManager.notify(NOTIFICATION_ID, notification);
            // The same parse and signature checks used for a cached file gate installation. A file
            // that fails them sends no message, so no toast and no install follow.
            if (apkFile.exists() && apkFile.isFile() && isValidApk(apkFile.getPath())
                    && hasAppSignature(apkFile.getPath())) {
                Message message = handler.obtainMessage();
                message.what = MSG_SUCCESS;
                handler.sendMessage(message);
            }
            // The notification is removed after the check, whatever its result.
            notificationManager.cancel(NOTIFICATION_ID);
        }
    };

}
