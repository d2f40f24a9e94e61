package com.norvivel.core.services.cache;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * 绑定到页面的结果处理器：只在页面还在时交出结果
 */
public class ResultHandler<T> {

	private final WeakReference<Activity> activityRef;

	public ResultHandler(Activity activity) {
		this.activityRef = new WeakReference<Activity>(activity);
	}

	/** 页面是否还在（未被回收且未结束） */
	public boolean isAlive() {
		Activity activity = activityRef.get();
		return activity != null && !activity.isFinishing();
	}
}
