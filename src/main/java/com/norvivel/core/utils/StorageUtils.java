/*
 * Returns the path of the app's external files directory, or of the internal files directory when
 * the external one is null.
 */
package com.norvivel.core.utils;

import android.content.Context;

import java.io.File;

/**
 * 存储目录
 */
public class StorageUtils {

	/** 应用自己的存储目录：优先外部存储，没有时用内部存储 */
	public static String getAppDir(Context context) {
		File dir = context.getExternalFilesDir(null);
		if (dir == null) {
			dir = context.getFilesDir();
		}
		return dir.getAbsolutePath();
	}
}
