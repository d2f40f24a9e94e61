package com.zennorix.health.widget.download;

/**
 * 下载进度回调（在下载线程里调用）
 */
public interface DownloadCallback {

    void onInitialized();

    /**
     * @param finished 已下载的字节数
     * @param total    文件的总字节数
     * @param rate     下载速度（字节/秒）
     */
    void onProgress(int finished, int total, int rate);

    void onPaused();

    void onStopped();

    void onFailed();

    void onFinished(String filePath);
}
