/*
 * A circular avatar that, once a user id is set, opens the MYHOME simple page for that user when
 * tapped. With no id, taps do nothing. Every constructor except the layout-editor preview casts
 * its context to Activity, so it must be created from an Activity. loadAvatar shows a default
 * drawable for an empty url or the literal "user.face". Otherwise it strips any query string and
 * loads the rest through ImageLoader. Static helpers rewrite size suffixes in avatar urls.
 */
package com.zennorix.health.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.belledex.toutiao.R;
import com.zennorix.health.model.SimpleBackPage;
import com.zennorix.health.ui.AppNavigator;
import com.norvivel.core.utils.StringUtils;
import com.norvivel.core.widget.CircleImageView;
import com.norvivel.core.widget.image.ImageLoader;

public class AvatarView extends CircleImageView {
	/**
	 * Matches an underscore followed by one to three digits anywhere in the url.
	 */
	public static final String SIZE_SUFFIX_REGEX = "_[0-9]{1,3}";
	public static final String THUMB_SIZE_SUFFIX = "_100";
	public static final String LARGE_SIZE_SUFFIX = "_200";

	private Long userId;
	private String userName;
	private Activity activity;

	public AvatarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Preview rendering skips the Activity cast and click setup.
		if (!this.isInEditMode()) {
			this.setupClickListener(context);
		}
	}

	public AvatarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (!this.isInEditMode()) {
			this.setupClickListener(context);
		}
	}

	public AvatarView(Context context) {
		super(context);
		if (!this.isInEditMode()) {
			this.setupClickListener(context);
		}
	}

	private void setupClickListener(Context context) {
		this.activity = (Activity) context;
		this.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (userId != null) {
					Bundle args = new Bundle();
					// The id goes into the page arguments under the key "id".
					args.putLong("id", Long.valueOf(userId));
					AppNavigator.openSimplePage(getContext(), SimpleBackPage.MYHOME, args);
					return;
				}
			}
		});
	}

	public void setUser(Long userId, String userName) {
		this.userId = userId;
		this.userName = userName;
	}

	public void setUserInfo(Long uid) {
		this.setUser(uid, null);
	}

	public void loadAvatar(String url, int defaultResId) {
		if (StringUtils.isEmpty(url) || StringUtils.equals("user.face", url)) {
			setImageResource(defaultResId);
		} else {
			// 分割末尾参数
			int indexOfParams = url.indexOf('?');
			// Only a '?' after the first character cuts the url; "a.jpg?v=2" becomes "a.jpg", and
			// "?v=2" is loaded unchanged.
			if (indexOfParams > 0) {
				url = url.substring(0, indexOfParams);
			}
			ImageLoader.loadImage(this, url);
		}
	}

	public void setAvatarUrl(String url) {
		loadAvatar(url, R.drawable.widget_dface);
	}

	// 原始大小
	public static String originalUrl(String url) {
		return url;
	}

	public static String toThumbnailUrl(String url) {
		// replaceAll rewrites every match: "u_12/p_50.jpg" becomes "u_100/p_100.jpg". A null url
		// gives "" rather than null.
		return url == null ? "" : url.replaceAll(SIZE_SUFFIX_REGEX, THUMB_SIZE_SUFFIX);
	}

	public static String toLargeUrl(String url) {
		return url == null ? "" : url.replaceAll(SIZE_SUFFIX_REGEX, LARGE_SIZE_SUFFIX);
	}

}
