/*
 * Two argument orders, both forwarding to ImageLoader.display with the view first and no added
 * options.
 */
package com.norvivel.core.widget.image;

import android.widget.ImageView;

/**
 * 列表图片的加载, 由ImageLoader加载。
 */
public class ImageLoadHelper {

	public static void loadImage(ImageView imageView, Object model) {
		ImageLoader.display(imageView, model);
	}

	public static void loadImage(Object model, ImageView imageView) {
		ImageLoader.display(imageView, model);
	}
}
