/*
 * Uploads the app's error log file through HealthApi.uploadErrorLog, then stops itself. The whole
 * file is read into a string first; non-empty text is sent, and otherwise the service stops at
 * once.
 */
package com.zennorix.health.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.norvivel.core.FileUtils2;
import com.norvivel.core.utils.StringUtils;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class LogUploadService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final File uploadFile = FileUtils2.getFile("ExampleCo.log");
        String log = null;
        try {
            log = StringUtils.fromInputStream(new FileInputStream(uploadFile));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (StringUtils.isNotEmpty(log)) {
            HealthApi.uploadErrorLog(log, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers,
                                      byte[] responseBody) {
                    // The file is deleted only after a successful upload, so a failed upload
                    // leaves it for a later run.
                    uploadFile.delete();
                    LogUploadService.this.stopSelf();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers,
                                      byte[] responseBody, Throwable error) {
                    LogUploadService.this.stopSelf();
                }
            });
        } else {
            this.stopSelf();
        }

        return super.onStartCommand(intent, flags, startId);
    }
}
