/*
 * A vertical layout holding a content TextView and a clickable toggle line below it. Every state
 * change goes through applyState, which sets the content's max lines and the toggle label. It then
 * posts updateToggle, because the line count is only known after the text is laid out.
 * updateToggle shows the toggle only when the text needs more lines than maxLineCount. A width
 * change posts the check again, since wrapping changes the line count.
 */
package com.norvivel.core.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 可展开/收起的文本: 内容超过setMaxLineCount给定的行数时只显示这些行, 下方出现"展开全文",
 * 点击后显示全部并变为"收起"。reset()回到收起状态。
 * 布局里可用android:textSize / android:textColor设置正文的字号和颜色。
 */
public class StretchyTextView extends LinearLayout implements View.OnClickListener {

	private static final int DEFAULT_MAX_LINES = 3;
	private static final String TEXT_EXPAND = "展开全文";
	private static final String TEXT_COLLAPSE = "收起";

	private final TextView contentView;
	private final TextView toggleView;
	private int maxLineCount = DEFAULT_MAX_LINES;
	private boolean expanded;

	private final Runnable updateToggleTask = new Runnable() {
		@Override
		public void run() {
			updateToggle();
		}
	};

	public StretchyTextView(Context context) {
		this(context, null);
	}

	public StretchyTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		contentView = new TextView(context);
		toggleView = new TextView(context);

		// 按资源id升序: textSize, textColor
		TypedArray a = context.obtainStyledAttributes(attrs,
				new int[] { android.R.attr.textSize, android.R.attr.textColor });
		// Indexes 0 and 1 follow the order of the attribute array above; a missing textSize reads
		// as 0 and keeps the TextView default.
		int textSize = a.getDimensionPixelSize(0, 0);
		ColorStateList textColor = a.getColorStateList(1);
		a.recycle();
		if (textSize > 0) {
			contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		}
		if (textColor != null) {
			contentView.setTextColor(textColor);
		}
		contentView.setLineSpacing(0, 1.2f);
		addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		toggleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
		toggleView.setTextColor(Color.parseColor("#3E7BB8"));
		toggleView.setGravity(Gravity.END);
		toggleView.setPadding(0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
				getResources().getDisplayMetrics()), 0, 0);
		toggleView.setText(TEXT_EXPAND);
		// Hidden until updateToggle finds the text longer than maxLineCount.
		toggleView.setVisibility(GONE);
		toggleView.setOnClickListener(this);
		addView(toggleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void setMaxLineCount(int maxLineCount) {
		this.maxLineCount = maxLineCount;
		applyState();
	}

	public void setContent(String content) {
		// null is shown as empty text, which stays within the default limit, so the toggle hides.
		contentView.setText(content == null ? "" : content);
		applyState();
	}

	/**
	 * 回到收起状态
	 */
	public void reset() {
		expanded = false;
		applyState();
	}

	@Override
	public void onClick(View v) {
		// The toggle is the only view given this listener, so any click here flips the state.
		expanded = !expanded;
		applyState();
	}

	private void applyState() {
		// Expanded removes the limit entirely; collapsed caps the text at maxLineCount.
		contentView.setMaxLines(expanded ? Integer.MAX_VALUE : maxLineCount);
		toggleView.setText(expanded ? TEXT_COLLAPSE : TEXT_EXPAND);
		// Removed before posting, so several calls in one frame run the check once.
		removeCallbacks(updateToggleTask);
		post(updateToggleTask);
	}

	private void updateToggle() {
		// 未设置ellipsize时getLineCount为全文的行数
		int lines = contentView.getLineCount();
		// Compared with maxLineCount even when expanded, so "收起" stays visible while the full text
		// shows. Example: 5 lines with a limit of 3 shows the toggle in both states; 2 lines hides
		// it.
		toggleView.setVisibility(lines > maxLineCount ? VISIBLE : GONE);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Only width affects wrapping; height changes caused by expanding are ignored, so they
		// don't trigger the check again.
		if (w != oldw) {
			removeCallbacks(updateToggleTask);
			post(updateToggleTask);
		}
	}
}
