/*
 * Deletes image rows in the external media store whose DATA column equals the given file path. A
 * null or empty path does nothing.
 */
package com.norvivel.core.utils;

import android.content.Context;
import android.provider.MediaStore;

/**
 * 媒体库
 */
public class MediaStoreUtils {

	/** 从相册（媒体库）中移除该路径的图片记录 */
	public static void removeFromGallery(Context context, String filePath) {
		if (StringUtils.isEmpty(filePath)) {
			return;
		}
		context.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				MediaStore.Images.Media.DATA + "=?", new String[] { filePath });
	}
}
