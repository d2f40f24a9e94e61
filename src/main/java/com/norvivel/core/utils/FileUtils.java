/*
 * Sums file sizes recursively and shows byte counts as B, KB, MB or GB with two decimals.
 */
package com.norvivel.core.utils;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 文件工具类
 */
public class FileUtils {

	/** 目录（含子目录）中所有文件的大小之和 */
	public static long getDirSize(File dir) {
		if (dir == null || !dir.exists()) {
			return 0;
		}
		// A plain file returns its own length.
		if (!dir.isDirectory()) {
			return dir.length();
		}
		long size = 0;
		File[] files = dir.listFiles();
		// listFiles returns null on an I/O error, which counts as size 0.
		if (files != null) {
			for (File f : files) {
				size += f.isDirectory() ? getDirSize(f) : f.length();
			}
		}
		return size;
	}

	/** 文件大小转为 B、KB、MB、GB 表示 */
	public static String formatFileSize(long size) {
		// Thresholds are powers of 1024: 1536 bytes falls in the KB branch as 1.5 and prints as
		// "1.50KB".
		DecimalFormat df = new DecimalFormat("#.00");
		if (size < 1024) {
			return size + "B";
		} else if (size < 1048576) {
			return df.format((double) size / 1024) + "KB";
		} else if (size < 1073741824) {
			return df.format((double) size / 1048576) + "MB";
		}
		return df.format((double) size / 1073741824) + "GB";
	}
}
