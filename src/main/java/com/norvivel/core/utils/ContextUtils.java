/*
 * Thin wrapper that returns the context's external cache directory, which may be null.
 */
package com.norvivel.core.utils;

import android.content.Context;

import java.io.File;

/**
 * Context 工具类
 */
public class ContextUtils {

	/** 外部存储上的缓存目录，没有外部存储时为 null */
	public static File getExternalCacheDir(Context context) {
		return context.getExternalCacheDir();
	}
}
