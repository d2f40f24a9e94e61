/*
 * Forwards avatar loading to ImageLoader.display with the view and model unchanged.
 */
package com.norvivel.core.widget.image;

import android.widget.ImageView;

/**
 * 头像加载, 由ImageLoader加载。
 */
public class AvatarLoader {

	public static void load(ImageView avatarView, Object url) {
		ImageLoader.display(avatarView, url);
	}
}
