/*
 * An adapter whose onProgress boxes the int progress and forwards it to its single abstract
 * method, onCallback.
 */
package com.zennorix.health.service.interf;

/**
 * 服务回调：下载服务报告进度，onCallback 收到进度值
 */
public abstract class ServiceCallback {

    public abstract void onCallback(Object value);

    public void onProgress(int progress) {
        onCallback(progress);
    }
}
