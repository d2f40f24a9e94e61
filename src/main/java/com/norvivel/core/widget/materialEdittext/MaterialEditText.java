/*
 * An EditText with its background removed that draws its own bottom line and an optional character
 * counter in onDraw. The constructor fixes a bottom padding band of at least 8 dp for the line.
 * When a min or max count is set, updatePadding adds counterHeight below that band for the counter
 * text. onDraw places the line in the middle of the band, colours it by focus and count validity,
 * then right-aligns the counter beneath it.
 */
package com.norvivel.core.widget.materialEdittext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * Material风格的输入框: 无默认背景, 底部一条横线(获得焦点时加粗变色)。设置了最少/最多字数时,
 * 右下角显示字数计数, 字数不在范围内时计数和横线变为红色。
 */
public class MaterialEditText extends AppCompatEditText {

	private static final int LINE_COLOR = Color.parseColor("#1F000000");
	private static final int FOCUS_COLOR = Color.parseColor("#2DB36A");
	private static final int ERROR_COLOR = Color.parseColor("#E7492E");
	private static final int COUNTER_COLOR = Color.parseColor("#61000000");

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * 0 or less means no limit on that side; either one above 0 turns the counter on.
	 */
	private int minCharacters;
	private int maxCharacters;
	/** 计数以外的底部留白(布局里的paddingBottom), 横线画在它的中间 */
	private final int innerPaddingBottom;
	private final int counterHeight;
	private final float density;

	public MaterialEditText(Context context) {
		this(context, null);
	}

	public MaterialEditText(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public MaterialEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		density = getResources().getDisplayMetrics().density;
		paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
		// Room for one line of 12 sp counter text plus 4 dp.
		counterHeight = (int) (paint.getFontSpacing() + 4 * density);
		int left = getPaddingLeft();
		int top = getPaddingTop();
		int right = getPaddingRight();
		// The paddings are captured before the background is removed and reapplied afterwards with
		// the bottom raised to at least 8 dp; at density 2, a 6 px layout padding becomes 16 px.
		innerPaddingBottom = Math.max(getPaddingBottom(), (int) (8 * density));
		setBackgroundDrawable(null);
		setPadding(left, top, right, innerPaddingBottom);
	}

	public void setMinCharacters(int minCharacters) {
		this.minCharacters = minCharacters;
		updatePadding();
		invalidate();
	}

	public void setMaxCharacters(int maxCharacters) {
		this.maxCharacters = maxCharacters;
		updatePadding();
		invalidate();
	}

	private boolean hasCounter() {
		return minCharacters > 0 || maxCharacters > 0;
	}

	private boolean isCountValid() {
		int count = length();
		// Both bounds are inclusive. Example: with min 2 and max 10, 1 is invalid, 2 and 10 are
		// valid, and 11 is invalid.
		return (minCharacters <= 0 || count >= minCharacters) && (maxCharacters <= 0 || count <= maxCharacters);
	}

	private void updatePadding() {
		// Always computed from innerPaddingBottom, so turning the counter on repeatedly doesn't
		// stack extra padding.
		int bottom = innerPaddingBottom + (hasCounter() ? counterHeight : 0);
		setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), bottom);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Scroll offsets are added because the canvas uses scrolled content coordinates; without
		// them the line would move with scrolled text.
		int left = getScrollX() + getPaddingLeft();
		int right = getScrollX() + getWidth() - getPaddingRight();
		// getPaddingBottom includes the counter band, so subtracting it and adding half the inner
		// band puts the line mid-band. Example: height 150 with padding 16+44 and inner 16 puts
		// the line at 98.
		int lineY = getScrollY() + getHeight() - getPaddingBottom() + innerPaddingBottom / 2;
		// 输入为空时不标红(刚打开的空输入框不提示错误)
		boolean error = hasCounter() && length() > 0 && !isCountValid();
		int lineColor = error ? ERROR_COLOR : (hasFocus() ? FOCUS_COLOR : LINE_COLOR);
		// The line is 2 dp thick when focused or in error, and 1 dp otherwise.
		float lineHeight = (hasFocus() || error ? 2 : 1) * density;
		paint.setColor(lineColor);
		canvas.drawRect(left, lineY, right, lineY + lineHeight, paint);

		if (hasCounter()) {
			String counter;
			// The counter reads "5 / 2-10" with both limits, "5 / 10" with only a max, and "5 /
			// 2+" with only a min.
			if (minCharacters > 0 && maxCharacters > 0) {
				counter = length() + " / " + minCharacters + "-" + maxCharacters;
			} else if (maxCharacters > 0) {
				counter = length() + " / " + maxCharacters;
			} else {
				counter = length() + " / " + minCharacters + "+";
			}
			paint.setColor(error ? ERROR_COLOR : COUNTER_COLOR);
			float textWidth = paint.measureText(counter);
			// The text's right edge lines up with the end of the line, and its baseline sits one
			// font spacing below the line.
			canvas.drawText(counter, right - textWidth, lineY + lineHeight + paint.getFontSpacing(), paint);
		}
	}
}
