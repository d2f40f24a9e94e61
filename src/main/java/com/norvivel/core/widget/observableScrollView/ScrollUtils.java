/*
 * Static helpers for scrolling code: clamping a value into a range, and running a task once a view
 * has been laid out.
 */
package com.norvivel.core.widget.observableScrollView;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 滚动相关的工具方法
 */
public final class ScrollUtils {

	private ScrollUtils() {
	}

	public static float clamp(float value, float min, float max) {
		// If min exceeds max, min is returned; clamp(15, 0, 10) gives 10.
		return Math.max(min, Math.min(value, max));
	}

	public static int clamp(int value, int min, int max) {
		return Math.max(min, Math.min(value, max));
	}

	/**
	 * 在view下一次布局完成后执行一次runnable
	 */
	public static void addOnGlobalLayoutListener(final View view, final Runnable runnable) {
		ViewTreeObserver vto = view.getViewTreeObserver();
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// The listener removes itself before running, so the task runs once per call.
				view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				runnable.run();
			}
		});
	}

	/**
	 * view已布局过时立即执行, 否则在布局完成后执行
	 */
	public static void runAfterLayout(View view, Runnable runnable) {
		if (view.isLaidOut()) {
			runnable.run();
		} else {
			addOnGlobalLayoutListener(view, runnable);
		}
	}
}
