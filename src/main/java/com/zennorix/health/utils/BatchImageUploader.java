/*
 * Uploads a batch of files at once and reports a single result message. Callers set up the shared
 * instance through the chained setters and then call uploadFiles, which queues one upload per file
 * on a fixed pool and waits for them on a separate thread, so the caller is not blocked. Each
 * upload writes only its own slot of a results array; after the wait, the non-null answers are
 * gathered in file order and sent to the handler captured at call time.
 */
package com.zennorix.health.utils;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;
import com.loopj.android.http.TextHttpResponseHandler;
import com.norvivel.core.services.api.ServiceManager;
import com.norvivel.core.utils.ListUtils;
import com.norvivel.core.utils.LogUtils;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import cz.msebera.android.httpclient.Header;

/**
 * 多图上传：以 threadCount 个线程把图片逐个上传到 uploadUrl，全部结束后向 handler 发送
 * 消息 1（obj 为按原顺序排列的图片地址列表，上传失败的图片不在其中），全部失败时发送消息 0。
 * 服务器对每张图片回答 {"status":"ok","url":"图片地址"}。
 */
public class BatchImageUploader {

    public static final int MSG_UPLOADED = 1;
    public static final int MSG_FAILED = 0;

    private static BatchImageUploader instance;

    private int threadCount = 1;
    private String uploadUrl;
    private Handler handler;

    public static synchronized BatchImageUploader getInstance() {
        if (instance == null) {
            instance = new BatchImageUploader();
        }
        return instance;
    }

    public BatchImageUploader setThreadCount(int threadCount) {
        // Values below 1 become 1, since a fixed pool cannot be created with fewer than one
        // thread.
        this.threadCount = Math.max(1, threadCount);
        return this;
    }

    public BatchImageUploader setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
        return this;
    }

    public BatchImageUploader setHandler(Handler handler) {
        this.handler = handler;
        return this;
    }

    public void uploadFiles(final File[] files) {
        // URL and handler are read once here, so setter calls on the shared instance after this do
        // not affect a batch already started.
        final String url = ServiceManager.getAbsoluteUrl(uploadUrl);
        final Handler target = handler;
        // One slot per file keeps the results in input order whichever thread finishes first.
        final String[] answers = new String[files.length];
        final ExecutorService pool = Executors.newFixedThreadPool(threadCount);
        for (int i = 0; i < files.length; i++) {
            final int index = i;
            pool.execute(new Runnable() {
                @Override
                public void run() {
                    answers[index] = upload(url, files[index]);
                }
            });
        }
        // shutdown lets the queued uploads finish but takes no new tasks; awaitTermination below
        // can only return early once the pool has been shut down.
        pool.shutdown();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Waits at most ten minutes; after a timeout or an interrupt it goes on with
                    // whichever slots are filled so far.
                    pool.awaitTermination(10, TimeUnit.MINUTES);
                } catch (InterruptedException e) {
                    LogUtils.error("BatchImageUploader: " + e);
                }
                List<String> urls = ListUtils.newArrayList();
                for (String answer : answers) {
                    if (answer != null) {
                        urls.add(answer);
                    }
                }
                if (target != null) {
                    // MSG_FAILED is sent only when files were given and none succeeded; e.g. 3
                    // files with 1 failure send MSG_UPLOADED with 2 addresses, and an empty array
                    // sends MSG_UPLOADED with an empty list.
                    target.obtainMessage(urls.isEmpty() && files.length > 0 ? MSG_FAILED : MSG_UPLOADED, urls).sendToTarget();
                }
            }
        }).start();
    }

    /**
     * 上传一张图片，返回服务器给出的图片地址，失败时返回 null
     */
    private String upload(String url, File file) {
        // A one-element array lets the anonymous callback hand its result back to this method.
        final String[] result = new String[1];
        try {
            RequestParams params = new RequestParams();
            params.put("file", file);
            // SyncHttpClient runs the request and its callback on this worker thread, so result[0]
            // is set before post returns.
            new SyncHttpClient().post(url, params, new TextHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    JSONObject answer = JSON.parseObject(responseString);
                    // Only a status of "ok", in any case, counts; a missing url field then leaves
                    // null, which is treated the same as a failed upload.
                    if (answer != null && "ok".equalsIgnoreCase(answer.getString("status"))) {
                        result[0] = answer.getString("url");
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    LogUtils.error("BatchImageUploader: " + statusCode + " " + responseString);
                }
            });
        } catch (Exception e) {
            LogUtils.error("BatchImageUploader: " + e);
        }
        return result[0];
    }
}
