/*
 * A lazily created singleton whose clearCache empties Glide's memory and disk caches, each on the
 * thread it requires.
 */
package com.norvivel.core.widget.manager;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;

/**
 * 控件公共资源的管理: 目前为图片加载的缓存。
 */
public class WidgetManager {

	private static WidgetManager instance;

	private WidgetManager() {
	}

	/**
	 * synchronized so two threads can't both create the instance.
	 */
	public static synchronized WidgetManager getInstance() {
		if (instance == null) {
			instance = new WidgetManager();
		}
		return instance;
	}

	/**
	 * 清除图片的内存缓存和磁盘缓存。内存缓存只能在主线程清除, 磁盘缓存只能在后台线程清除。
	 */
	public void clearCache(Context context) {
		final Glide glide = Glide.get(context.getApplicationContext());
		// On the main thread, memory is cleared here and disk clearing goes to a new thread; on
		// any other thread, disk is cleared here and memory clearing is posted to the main looper.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			glide.clearMemory();
			new Thread(new Runnable() {
				@Override
				public void run() {
					glide.clearDiskCache();
				}
			}, "clear-image-cache").start();
		} else {
			glide.clearDiskCache();
			new android.os.Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					glide.clearMemory();
				}
			});
		}
	}
}
