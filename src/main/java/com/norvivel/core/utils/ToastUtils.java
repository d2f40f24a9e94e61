/*
 * Shows a short toast with the application context from any thread: calls made off the main thread
 * are re-posted to the main looper, and an empty message or a missing application instance makes
 * the call do nothing.
 */
package com.norvivel.core.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.norvivel.core.BaseAppContext;

/**
 * Toast 提示
 */
public class ToastUtils {

	public static void show(final String message) {
		if (StringUtils.isEmpty(message) || BaseAppContext.getInstance() == null) {
			return;
		}
		if (Looper.myLooper() == Looper.getMainLooper()) {
			Toast.makeText(BaseAppContext.getInstance(), message, Toast.LENGTH_SHORT).show();
		} else {
			// The posted runnable calls show again on the main thread, so the empty-message and
			// context checks run a second time there.
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					show(message);
				}
			});
		}
	}

	/**
	 * The context argument is not used; the toast always uses the application context.
	 */
	public static void show(Context context, String message) {
		show(message);
	}

	public static void showToast(String message) {
		show(message);
	}
}
