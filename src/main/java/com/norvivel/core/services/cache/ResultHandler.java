/*
 * Holds its activity only through a weak reference, so the handler does not keep a finished
 * activity in memory.
 */
package com.norvivel.core.services.cache;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * 绑定到页面（弱引用）的结果处理器
 */
public class ResultHandler<T> {

	private final WeakReference<Activity> activityRef;

	public ResultHandler(Activity activity) {
		this.activityRef = new WeakReference<Activity>(activity);
	}
}
