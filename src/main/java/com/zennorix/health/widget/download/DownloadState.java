/*
 * Task states; DownloadManager treats every state except FINISHED as unfinished.
 */
package com.zennorix.health.widget.download;

/**
 * 下载任务的状态
 */
public enum DownloadState {
    INITIALIZE, DOWNLOADING, PAUSE, FAILED, FINISHED
}
