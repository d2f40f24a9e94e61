/*
 * Callback that ignores every event except completion, on which it broadcasts the cache-refresh
 * action.
 */
package com.zennorix.health.widget.download;

import android.content.Context;
import android.content.Intent;

/**
 * 加入缓存时登记的监听：任务完成后发出缓存数量改变的广播，让缓存列表刷新
 */
public class DownloadListener implements DownloadCallback {

    private Context context;
    private DownloadTask task;

    public DownloadListener(Context context, DownloadTask task) {
        // Keeps only the application context, so while DownloadManager holds this listener it does
        // not hold an activity.
        this.context = context.getApplicationContext();
        this.task = task;
    }

    @Override
    public void onInitialized() {
    }

    @Override
    public void onProgress(int finished, int total, int rate) {
    }

    @Override
    public void onPaused() {
    }

    @Override
    public void onStopped() {
    }

    @Override
    public void onFailed() {
    }

    @Override
    public void onFinished(String filePath) {
        context.sendBroadcast(new Intent("com.zennorix.health.action.VIDEO.CACHE.REFRESH"));
    }
}
