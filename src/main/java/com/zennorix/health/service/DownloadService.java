/*
 * Bound service that streams a file over HTTP into the download directory, reporting progress in
 * an ongoing notification and through an optional ServiceCallback. A client binds with URL and
 * title extras, then calls DownloadBinder.startDownload, which posts the notification and starts
 * the worker running downloadTask and downloadFile. downloadFile sends handler message 1 with a
 * percentage about every 10% and message 0 on success; failures and cancelDownload send message 2.
 * The handler updates, completes or removes the notification and opens the finished file, while
 * the binder reads the progress, finished, completed and cancelled flags.
 */
package com.zennorix.health.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.RemoteViews;

import com.belledex.toutiao.R;
import com.zennorix.health.service.interf.ServiceCallback;
import com.zennorix.health.ui.MainActivity;
import com.norvivel.core.FileUtils2;
import com.norvivel.core.utils.NetworkUtils;
import com.norvivel.core.utils.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadService extends Service {
    public static final String DOWNLOAD_URL_KEY = "download_url";
    public static final String TITLE_KEY = "title";
    /**
     * Every notify and cancel call in this service uses this id.
     */
    private static final int NOTIFICATION_ID = 0;
    private final String downloadDir = "download";
    private String url;
    private Thread downloadThread;
    private DownloadBinder binder;
    private NotificationManager notificationManager;
    private Notification notification;
    private ServiceCallback progressListener;
    private int progress;
    /**
     * finished is set when downloadFile succeeds, when it throws, or through markFinished.
     * completed is set only when the handler processes the 100% message.
     */
    private boolean finished;
    private boolean completed;
    /**
     * Marked volatile because cancelDownload writes it on the caller's thread while the download
     * loop reads it on the worker thread.
     */
    private volatile boolean cancelled;
    private String titleTemplate = "正在下载%s";

    private Context context = this;

    /**
     * The directory path is computed at construction, and onBind appends the file name to it.
     */
    private String filePath = FileUtils2.getDirPath(downloadDir);

    @Override
    public IBinder onBind(Intent intent) {
        url = intent.getStringExtra(DOWNLOAD_URL_KEY);
        filePath = filePath + getFileName(url);
        // String.format replaces the %s once; a missing title extra is formatted as the text null.
        titleTemplate = String.format(titleTemplate, intent.getStringExtra(TITLE_KEY));
        return binder;
    }

    private String getFileName(String url) {
        return url != null && !StringUtils.isEmpty(url) ? url.substring(url.lastIndexOf("/")) : "";
    }

    @Override
    public void onCreate() {
        super.onCreate();
        binder = new DownloadBinder();
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        stopForeground(true);
    }

    private void startDownload() {
        finished = false;
        startThread();
    }

    private void showNotification() {

        long when = System.currentTimeMillis();
        notification = new Notification(R.drawable.ic_launcher, "准备下载", when);
        // FLAG_ONGOING_EVENT keeps the user from clearing the notification while the download
        // runs.
        notification.flags = Notification.FLAG_ONGOING_EVENT;

        RemoteViews contentView = new RemoteViews(getPackageName(),
                R.layout.download_notification_show);
        contentView.setTextViewText(R.id.tv_download_state, titleTemplate);

        notification.contentView = contentView;

        Intent notificationIntent = new Intent(this, MainActivity.class);
        PendingIntent pi = PendingIntent.getActivity(this, 0, notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        notification.contentIntent = pi;

        notificationManager.notify(NOTIFICATION_ID, notification);
    }

    private void startThread() {
        downloadThread = new Thread(downloadTask);
        downloadThread.start();
    }

    private Runnable downloadTask = new Runnable() {

        @Override
        public void run() {
            File dir = FileUtils2.getDir(downloadDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            File apkFile = new File(filePath);
            try {
                // Any failure, including a 404, marks the download finished and sends message 2,
                // so the handler removes the notification.
                downloadFile(url, apkFile);
            } catch (Exception e) {
                e.printStackTrace();
                finished = true;
                handler.sendEmptyMessage(2);
            }
        }
    };


    private void openDownloadedFile() {
        File file = new File(filePath);
        if (file.exists()) {
            NetworkUtils.openFile(context, file);
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message codes: 1 carries the percentage in arg1, 0 means the file is fully written,
            // and 2 means failure or cancellation.
            switch (msg.what) {
                case 1:
                    // After cancelDownload, queued progress messages are dropped so the removed
                    // notification is not posted again.
                    if (cancelled) {
                        break;
                    }
                    int rate = msg.arg1;
                    if (rate < 100) {
                        RemoteViews contentView = notification.contentView;
                        contentView.setTextViewText(R.id.tv_download_state, titleTemplate + "(" + rate + "%)");
                        contentView.setProgressBar(R.id.pb_download, 100, rate, false);
                    } else {
                        notification.flags = Notification.FLAG_AUTO_CANCEL;
                        notification.contentView = null;
                        Intent notificationIntent = new Intent(context, MainActivity.class);
                        notificationIntent.putExtra("completed", "yes");

                        notification.contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                        completed = true;
                        stopSelf();
                    }
                    notificationManager.notify(NOTIFICATION_ID, notification);
                    break;
                // Message 0 is sent after the 100% message, so it is handled second: it removes
                // the completed notification, then opens the file.
                case 0:
                    notificationManager.cancel(NOTIFICATION_ID);
                    openDownloadedFile();
                    break;
                case 2:
                    notificationManager.cancel(NOTIFICATION_ID);
                    break;
            }
        }
    };

    public class DownloadBinder extends Binder {
        public void startDownload() {
            // A new download starts only when no download thread exists or the last one has ended;
            // progress and the cancel flag are reset first.
            if (downloadThread == null || !downloadThread.isAlive()) {
                progress = 0;
                cancelled = false;
                showNotification();
                // This thread only calls startDownload, which starts the thread that does the
                // actual download.
                new Thread() {
                    @Override
                    public void run() {
                        DownloadService.this.startDownload();
                    }
                }.start();
            }
        }

        public void markFinished() {
            finished = true;
        }

        public int getProgress() {
            return progress;
        }

        public boolean isFinished() {
            return finished;
        }

        public boolean isCompleted() {
            return completed;
        }

        /**
         * Only raises the flag and removes the notification. The loop checks the flag before each
         * read and returns without sending message 0.
         */
        public void cancelDownload() {
            cancelled = true;
            handler.sendEmptyMessage(2);
        }

        public void setProgressListener(ServiceCallback progressListener) {
            DownloadService.this.progressListener = progressListener;
        }
    }

    /**
     * 下载文件
     *
     * @param urlString 下载路径
     * @param filename  文件名
     * @return long 下载的长度
     * @throws Exception
     */
    public long downloadFile(String urlString, File filename) throws Exception {
        URL url = new URL(urlString);
        int percent = 0;
        InputStream in = null;
        FileOutputStream out = null;
        HttpURLConnection con = null;

        long downLoadSize = 0;

        try {
            con = (HttpURLConnection) url.openConnection();
            con.setRequestProperty("User-Agent", "PacificHttpClient");
            con.setConnectTimeout(10000);
            con.setReadTimeout(20000);
            int contentLength = con.getContentLength();
            // Only a 404 is treated as failure; any other status goes on to read the body.
            if (con.getResponseCode() == HttpURLConnection.HTTP_NOT_FOUND) {
                throw new Exception("fail!");
            }

            in = con.getInputStream();
            out = new FileOutputStream(filename, false);
            byte buffer[] = new byte[1024];
            int numRead;
            while (!cancelled && (numRead = in.read(buffer)) > 0) {
                out.write(buffer, 0, numRead);
                downLoadSize += numRead;
                // 每增加10%才通知一次进度
                if (percent != 0 && (contentLength <= 0 || (int) (downLoadSize * 100 / contentLength) - 10 < percent)) {
                    continue;
                }

                // Each report raises the value by exactly 10 however much data arrived. A jump to
                // a real 55% with percent at 20 reports 30, then 40 on the next chunk.
                percent += 10;
                progress = percent;

                Message msg = handler.obtainMessage();
                msg.what = 1;
                msg.arg1 = percent;
                handler.sendMessage(msg);

                if (progressListener != null) {
                    progressListener.onProgress(progress);
                }
            }

            // A cancelled download returns the bytes written so far; cancelDownload has already
            // sent message 2.
            if (cancelled) {
                return downLoadSize;
            }
            // Sends a final 100% report when throttling or an unknown length stopped short of it;
            // the handler needs that report to complete.
            if (percent < 100) {
                Message msg = handler.obtainMessage();
                msg.what = 1;
                msg.arg1 = 100;
                handler.sendMessage(msg);
                progress = 100;
                if (progressListener != null) {
                    progressListener.onProgress(progress);
                }
            }

            handler.sendEmptyMessage(0);
            finished = true;

        } finally {
            // The connection and streams are released even when reading throws; the exception
            // still reaches downloadTask.
            if (con != null) {
                con.disconnect();
            }
            if (in != null) {
                in.close();
            }
            if (out != null) {
                out.close();
            }
        }

        return downLoadSize;
    }
}
