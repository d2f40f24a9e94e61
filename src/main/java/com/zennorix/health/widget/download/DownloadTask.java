/*
 * Serializable record of one download, which DownloadManager writes to and reads from its task
 * file. fileName is the key the manager uses to find, start and remove a task. The download thread
 * updates the state, size and percent fields.
 */
package com.zennorix.health.widget.download;

import java.io.Serializable;

/**
 * 一个视频缓存任务：把 url 下载到 filePath 目录下的 fileName
 */
public class DownloadTask implements Serializable {

    /**
     * A fixed id keeps saved task lists readable after compatible changes to this class.
     */
    private static final long serialVersionUID = 1L;

    private String url;
    private String filePath;
    private String fileName;
    private String title;
    private String thumbnail;
    /**
     * New tasks start as INITIALIZE, which the manager counts as unfinished.
     */
    private DownloadState downloadState = DownloadState.INITIALIZE;
    private int finishedSize;
    private int totalSize;
    private int percent;
    /**
     * Transient, so it is not written to the task file and reads back as 0 after a reload.
     */
    private transient int speed;

    /**
     * @param url       下载地址
     * @param filePath  保存目录
     * @param fileName  保存的文件名
     * @param title     标题
     * @param thumbnail 封面图
     */
    public DownloadTask(String url, String filePath, String fileName, String title, String thumbnail) {
        this.url = url;
        this.filePath = filePath;
        this.fileName = fileName;
        this.title = title;
        this.thumbnail = thumbnail;
    }

    public String getUrl() {
        return url;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public DownloadState getDownloadState() {
        return downloadState;
    }

    public void setDownloadState(DownloadState downloadState) {
        this.downloadState = downloadState;
    }

    public int getFinishedSize() {
        return finishedSize;
    }

    public void setFinishedSize(int finishedSize) {
        this.finishedSize = finishedSize;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }
}
