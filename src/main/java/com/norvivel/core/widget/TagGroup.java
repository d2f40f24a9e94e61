/*
 * A flow layout of tag chips: setTags replaces all children with one TagView per string, each
 * wired to a shared click listener that reports the tag's text. onMeasure and onLayout walk the
 * visible children with the same wrapping rule, so the measured size and the placement agree. That
 * rule starts a new row when the next child plus the horizontal spacing would pass the available
 * width. A child wider than a row is clamped to the row width and ends up on a row by itself.
 */
package com.norvivel.core.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * 标签组: 每个字符串一个标签(TagView), 从左到右排列, 一行放不下时换行。点击标签回调OnTagClickListener。
 */
public class TagGroup extends ViewGroup {

	public interface OnTagClickListener {
		void onTagClick(String tag);
	}

	/**
	 * 每个标签创建后回调, 可按内容修改标签的样式
	 */
	public interface TagViewListener {
		void onBindTagView(TagView view, CharSequence content);
	}

	private OnTagClickListener onTagClickListener;
	private TagViewListener tagViewListener;
	private final int horizontalSpacing;
	private final int verticalSpacing;

	private final OnClickListener tagClick = new OnClickListener() {
		@Override
		public void onClick(View v) {
			if (onTagClickListener != null) {
				// Reads the tag back from the view's text, so a TagViewListener that changes the
				// text also changes what is reported.
				onTagClickListener.onTagClick(((TagView) v).getText().toString());
			}
		}
	};

	public TagGroup(Context context) {
		this(context, null);
	}

	public TagGroup(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TagGroup(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// 8 dp gaps between chips in a row and between rows.
		horizontalSpacing = dp(8);
		verticalSpacing = dp(8);
	}

	private int dp(float value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
	}

	public void setOnTagClickListener(OnTagClickListener listener) {
		this.onTagClickListener = listener;
	}

	public void setTagViewListener(TagViewListener listener) {
		this.tagViewListener = listener;
	}

	/**
	 * 用给定的字符串重建全部标签
	 */
	public void setTags(List<String> tags) {
		// Existing tags are removed first, so passing null clears the group.
		removeAllViews();
		if (tags == null) {
			return;
		}
		for (String tag : tags) {
			TagView tagView = new TagView(getContext());
			tagView.setText(tag);
			tagView.setOnClickListener(tagClick);
			if (tagViewListener != null) {
				// Called before addView, so style changes are in place before the first measure.
				tagViewListener.onBindTagView(tagView, tag);
			}
			addView(tagView);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		// With no width limit, every tag fits on one row.
		int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
				: widthSize - getPaddingLeft() - getPaddingRight();

		int lineWidth = 0;
		int lineHeight = 0;
		int totalHeight = 0;
		int widest = 0;
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			// measureChild subtracts this group's padding from the parent specs.
			measureChild(child, widthMeasureSpec, heightMeasureSpec);
			// Clamped so a very long tag takes at most one full row.
			int childWidth = Math.min(child.getMeasuredWidth(), maxLineWidth);
			int childHeight = child.getMeasuredHeight();
			// Because of lineWidth > 0, the first tag on a row never wraps, even when it is too
			// wide. Example: max 300, row 200, spacing 24 and next tag 90 give 314 > 300, so a new
			// row starts at 90.
			if (lineWidth > 0 && lineWidth + horizontalSpacing + childWidth > maxLineWidth) {
				totalHeight += lineHeight + verticalSpacing;
				widest = Math.max(widest, lineWidth);
				lineWidth = childWidth;
				lineHeight = childHeight;
			} else {
				lineWidth += (lineWidth > 0 ? horizontalSpacing : 0) + childWidth;
				lineHeight = Math.max(lineHeight, childHeight);
			}
		}
		// Adds the last row, which the loop never closes.
		totalHeight += lineHeight;
		widest = Math.max(widest, lineWidth);

		// An exact width is kept even when the tags are narrower.
		int width = widthMode == MeasureSpec.EXACTLY ? widthSize
				: resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
		int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int left = getPaddingLeft();
		int right = r - l - getPaddingRight();
		int x = left;
		int y = getPaddingTop();
		int lineHeight = 0;
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			// Same clamp as in onMeasure, against the laid-out width.
			int childWidth = Math.min(child.getMeasuredWidth(), right - left);
			int childHeight = child.getMeasuredHeight();
			if (x > left && x + childWidth > right) {
				x = left;
				y += lineHeight + verticalSpacing;
				lineHeight = 0;
			}
			// Children align to the top of their row; shorter ones are not centred vertically.
			child.layout(x, y, x + childWidth, y + childHeight);
			// x may end past right after a child; only the next child's wrap check reads it.
			x += childWidth + horizontalSpacing;
			lineHeight = Math.max(lineHeight, childHeight);
		}
	}

	/**
	 * 单个标签: 圆角描边的文字
	 */
	public static class TagView extends TextView {

		public TagView(Context context) {
			super(context);
			float density = getResources().getDisplayMetrics().density;
			int h = (int) (12 * density);
			int v = (int) (5 * density);
			setPadding(h, v, h, v);
			setGravity(Gravity.CENTER);
			setSingleLine();
			setEllipsize(android.text.TextUtils.TruncateAt.END);
			setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
			setTextColor(Color.parseColor("#555555"));
			setClickable(true);
			GradientDrawable background = new GradientDrawable();
			background.setColor(Color.WHITE);
			background.setCornerRadius(4 * density);
			// The stroke is the density truncated to whole pixels but never below 1 px: density
			// 1.5 gives 1 px, density 3 gives 3 px.
			background.setStroke(Math.max(1, (int) density), Color.parseColor("#DDDDDD"));
			setBackgroundDrawable(background);
		}
	}
}
