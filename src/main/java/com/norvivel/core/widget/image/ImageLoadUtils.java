/*
 * Forwards a URL string to ImageLoader.display, swapping the arguments into view-first order.
 */
package com.norvivel.core.widget.image;

import android.widget.ImageView;

/**
 * 按地址显示图片(如天气图标), 由ImageLoader加载。
 */
public class ImageLoadUtils {

	public static void displayImage(String url, ImageView imageView) {
		ImageLoader.display(imageView, url);
	}
}
