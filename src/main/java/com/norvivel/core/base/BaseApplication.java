/*
 * Saves the running Application in a static field in onCreate, so static helpers can reach
 * preferences and toasts without a Context.
 */
package com.norvivel.core.base;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.norvivel.core.utils.ToastUtils;

/**
 * 应用程序基类：保存实例，提供偏好设置和提示
 */
public class BaseApplication extends Application {

	private static final String PREF_NAME = "app_preferences";

	private static BaseApplication app;

	@Override
	public void onCreate() {
		super.onCreate();
		// Until this runs, getPreferences and setPreference throw a NullPointerException.
		app = this;
	}

	public static SharedPreferences getPreferences() {
		return app.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}

	public static void setPreference(String key, boolean value) {
		// apply writes to disk asynchronously, while the new value is visible to readers at once.
		getPreferences().edit().putBoolean(key, value).apply();
	}

	public static void showToast(String message) {
		ToastUtils.show(message);
	}
}
