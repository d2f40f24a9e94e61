/*
 * Static helpers that push values onto list and detail views. Most of them force the view VISIBLE
 * before binding, so a view hidden on an earlier bind shows again. Text goes setText →
 * setTextWithLines → setSpannedText, where a missing value becomes empty text rather than a hidden
 * view. Images load through Glide or the core ImageLoader. setTagStyle turns a tag label into a
 * coloured badge, and pulseCartBadge runs two scale animations back to back.
 */
package com.zennorix.health.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belledex.toutiao.R;
import com.norvivel.core.BaseAppContext;
import com.norvivel.core.utils.StringUtils;
import com.norvivel.core.widget.image.ImageLoader;

import java.util.Date;

public class ViewBinder {

	public static void setReadStateColor(Context context, TextView tv, Long id, BaseAppContext.ConfigCache ids) {
		// The boolean returned by ids.putLong alone picks read or unread colour; visibility is not
		// touched here.
		if (ids.putLong(id)) {
			tv.setTextColor(context.getResources().getColor(HtmlUtils.getReadTextColor()));
		} else {
			tv.setTextColor(context.getResources().getColor(HtmlUtils.getUnreadTextColor()));
		}
	}

	public static void setText(TextView tv, String value) {
		// With one line, setSpannedText skips maxLines, spacing and ellipsize, so the TextView
		// keeps whatever those were before.
		setTextWithLines(tv, value, 1);

	}

	public static void setTextWithLines(TextView tv, String value, int lines) {
		if (StringUtils.isNotEmpty(value)) {
			setSpannedText(tv, new SpannableString(value), lines);
		} else {
			// Null or empty input still shows the view, just with empty text.
			setSpannedText(tv, new SpannableString(""), lines);
		}
	}

	public static void setSpannedText(TextView tv, Spanned value, int lines) {
		tv.setVisibility(View.VISIBLE);
		tv.setText(value);
		// Only counts above 1 set maxLines, spacing and end ellipsis; a later call with 1 or less
		// leaves those earlier values on the view.
		if (lines > 1) {
			tv.setMaxLines(lines);
			// Adds 1 pixel and multiplies line height by 1.2.
			tv.setLineSpacing(1, 1.2f);
			tv.setEllipsize(TextUtils.TruncateAt.END);
		}
	}

	public static void setStyledText(Context context, TextView tv, Spanned value, int lines, int color, int textSize) {
		tv.setVisibility(View.VISIBLE);
		tv.setText(value);
		// color is a resource id resolved here. textSize is read in sp. Unlike setSpannedText,
		// line spacing is applied whatever the line count.
		tv.setTextColor(context.getResources().getColor(color));
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		tv.setLineSpacing(1, 1.2f);
		if (lines > 1) {
			tv.setMaxLines(lines);
			tv.setEllipsize(TextUtils.TruncateAt.END);
		}
	}

	public static void loadImageWithPlaceholder(Context context, ImageView iv, String url, int holderImageResId) {
		iv.setVisibility(View.VISIBLE);
		// The placeholder resource shows until Glide delivers the image; no error drawable is set
		// here.
		Glide.with(context).load(url).apply(new com.bumptech.glide.request.RequestOptions().placeholder(holderImageResId)).into(iv);
	}

	public static void loadImage(Context context, ImageView iv, String url) {
		iv.setVisibility(View.VISIBLE);
		Glide.with(context).load(url).into(iv);
	}

	public static void loadCachedImage(ImageView imageView, String url, int holderImageResId) {
		imageView.setVisibility(View.VISIBLE);
		// Unlike the Glide helpers, this passes R.drawable.image_no as a further drawable after
		// the placeholder.
		ImageLoader.load(imageView, url, holderImageResId, R.drawable.image_no);
	}

	public static void loadImageResource(Context context, ImageView iv, int resId) {
		iv.setVisibility(View.VISIBLE);
		Glide.with(context).load(resId).into(iv);
	}

	public static void show(View view) {
		view.setVisibility(View.VISIBLE);
	}

	public static void showView(View view) {
		view.setVisibility(View.VISIBLE);
	}

	public static void setDateText(TextView tv, Date date) {
		// A null date leaves the view's visibility and text as they were.
		if (date != null) {
			tv.setVisibility(View.VISIBLE);
			tv.setText(StringUtils.formatDate(date));
		}
	}

	public static void setTagStyle(Context cx, TextView tv, String value) {
		// Hiding first means an empty value ends GONE without reaching the switch.
		tv.setVisibility(View.GONE);
		if (StringUtils.isNotEmpty(value)) {
			tv.setText(value);
			// The text is set and shown before the label is matched; the default branch hides it
			// again, so only the five listed labels stay visible. 推广 and 置顶 get the blue style,
			// and 活动, 热 and 荐 get the red one.
			tv.setVisibility(View.VISIBLE);
			switch (value) {
			case "推广":
				tv.setBackgroundResource(R.drawable.news_item_mode_blue);
				tv.setTextColor(ContextCompat.getColor(cx, R.color.news_item_mode_blue_color));
				break;
			case "活动":
				tv.setBackgroundResource(R.drawable.news_item_mode_red);
				tv.setTextColor(ContextCompat.getColor(cx, R.color.news_item_mode_red_color));
				break;
			case "热":
				tv.setBackgroundResource(R.drawable.news_item_mode_red);
				tv.setTextColor(ContextCompat.getColor(cx, R.color.news_item_mode_red_color));
				break;
			case "荐":
				tv.setBackgroundResource(R.drawable.news_item_mode_red);
				tv.setTextColor(ContextCompat.getColor(cx, R.color.news_item_mode_red_color));
				break;
			case "置顶":
				tv.setBackgroundResource(R.drawable.news_item_mode_blue);
				tv.setTextColor(ContextCompat.getColor(cx, R.color.news_item_mode_blue_color));
				break;

			default:
				tv.setVisibility(View.GONE);
				break;
			}

		}
	}

	/**
	 * Pulses a cart badge: scale_anim for 500 ms, then scale_anim2, which keeps the duration from
	 * its resource. The second starts when the first ends, so neither cuts the other short.
	 */
	public static void pulseCartBadge(final View badge) {
		Animation grow = AnimationUtils.loadAnimation(badge.getContext(), R.anim.scale_anim);
		// Declared final so the anonymous listener below can capture it.
		final Animation settle = AnimationUtils.loadAnimation(badge.getContext(), R.anim.scale_anim2);
		grow.setDuration(500);
		grow.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				badge.startAnimation(settle);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		badge.startAnimation(grow);
	}
}
