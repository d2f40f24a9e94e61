/*
 * Static entry points that differ only in argument order and options, each ending in into, which
 * builds a Glide request bound to the ImageView. The plain overloads use default options, and the
 * placeholder overloads set both the loading and the error image. The radius overload also adds a
 * centre crop and rounded corners.
 */
package com.norvivel.core.widget.image;

import android.util.TypedValue;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * 图片加载(Glide): 把网络地址、文件、资源id等加载到ImageView, 可带占位图、出错图和圆角。
 * 加载跟随ImageView所在页面的生命周期, 地址为空时显示占位图。
 */
public class ImageLoader {

	private ImageLoader() {
	}

	public static void display(ImageView imageView, Object model) {
		into(imageView, model, new RequestOptions());
	}

	public static void display(Object model, ImageView imageView) {
		display(imageView, model);
	}

	/**
	 * @param placeholderResId 加载中和加载失败时显示的图片
	 */
	public static void display(ImageView imageView, Object model, int placeholderResId) {
		into(imageView, model, new RequestOptions().placeholder(placeholderResId).error(placeholderResId));
	}

	public static void load(Object model, ImageView imageView) {
		display(imageView, model);
	}

	public static void load(ImageView imageView, Object model, int placeholderResId) {
		display(imageView, model, placeholderResId);
	}

	/**
	 * @param radiusDp 圆角半径(dp)
	 * @param placeholderResId 加载中和加载失败时显示的图片
	 */
	public static void load(ImageView imageView, Object model, int radiusDp, int placeholderResId) {
		// Converted to pixels with the view's own display metrics; for example, 4 dp at density 3
		// gives 12 px.
		int radius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radiusDp,
				imageView.getResources().getDisplayMetrics());
		RequestOptions options = new RequestOptions().placeholder(placeholderResId).error(placeholderResId);
		// A zero or negative radius skips both transforms, so no crop is forced.
		if (radius > 0) {
			// The crop runs first so the rounded corners land on the final edges of the image.
			options = options.transforms(new CenterCrop(), new RoundedCorners(radius));
		}
		into(imageView, model, options);
	}

	public static void loadImage(ImageView imageView, String url) {
		display(imageView, url);
	}

	public static void loadImage(String url, ImageView imageView) {
		display(imageView, url);
	}

	/**
	 * @param placeholderResId 加载中显示的图片
	 * @param errorResId 加载失败时显示的图片
	 */
	public static void loadImage(ImageView imageView, String url, int placeholderResId, int errorResId) {
		into(imageView, url, new RequestOptions().placeholder(placeholderResId).error(errorResId));
	}

	public static void displayImage(ImageView imageView, String url) {
		display(imageView, url);
	}

	private static void into(ImageView imageView, Object model, RequestOptions options) {
		// A null view makes the call a no-op.
		if (imageView == null) {
			return;
		}
		// Glide.with(view) ties the request to the lifecycle of the view's host, and into(view)
		// replaces any earlier request on the same view.
		Glide.with(imageView).load(model).apply(options).into(imageView);
	}
}
