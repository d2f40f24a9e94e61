/*
 * Two argument orders, both forwarding to ImageLoader.display with the view first; no options are
 * added.
 */
package com.norvivel.core.widget.image;

import android.widget.ImageView;

/**
 * 列表图标的显示, 由ImageLoader加载。
 */
public class ImageHelper {

	public static void display(ImageView imageView, Object model) {
		ImageLoader.display(imageView, model);
	}

	public static void display(Object model, ImageView imageView) {
		ImageLoader.display(imageView, model);
	}
}
