/*
 * Clears local app data: every database the context lists, the contents of the internal cache
 * directory or of a given directory, and the cache held by CacheManager. Directory clearing walks
 * the tree depth first and leaves the top directory itself in place.
 */
package com.norvivel.core.services.data;

import android.content.Context;

import com.norvivel.core.services.cache.CacheManager;

import java.io.File;

/**
 * 本地数据的清理与同步
 */
public class DataSyncHelper {

	/** 删除应用的全部数据库 */
	public static void clearDatabases(Context context) {
		for (String name : context.databaseList()) {
			context.deleteDatabase(name);
		}
	}

	/** 清空内部缓存目录 */
	public static void clearInternalCache(Context context) {
		deleteContents(context.getCacheDir());
	}

	/** 清空指定的缓存目录 */
	public static void clearCustomCache(File dir) {
		deleteContents(dir);
	}

	/** 同步：丢弃本地缓存的接口数据，之后都从服务器取最新数据 */
	public static void sync(Context context) {
		CacheManager.get(context).clear();
	}

	/**
	 * Empties each subdirectory before deleting it, because File.delete removes only empty
	 * directories. Delete results are not checked, and a null or non-directory argument does
	 * nothing.
	 */
	private static void deleteContents(File dir) {
		if (dir == null || !dir.isDirectory()) {
			return;
		}
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File f : files) {
			if (f.isDirectory()) {
				deleteContents(f);
			}
			f.delete();
		}
	}
}
