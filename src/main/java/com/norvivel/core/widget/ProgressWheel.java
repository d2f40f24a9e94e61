/*
 * A spinner view that draws a full ring as a stroke, with a shorter round-capped arc on top that
 * advances by elapsed time on each frame. onMeasure asks for a fixed square plus padding, and
 * onSizeChanged fits a centred circle inside the padding. onDraw advances the angle from uptime
 * and requests the next frame while visible. onVisibilityChanged clears the stored time so the
 * first frame after showing again doesn't jump.
 */
package com.norvivel.core.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 加载中的转圈控件: 浅色圆环上一段弧线匀速旋转, 可见时持续转动。
 */
public class ProgressWheel extends View {

	private static final int RIM_COLOR = Color.parseColor("#22000000");
	private static final int BAR_COLOR = Color.parseColor("#2DB36A");
	/** 每秒转过的角度 */
	private static final float SPIN_SPEED = 270f;
	/**
	 * Span of the moving arc in degrees.
	 */
	private static final float BAR_LENGTH = 90f;
	private static final int DEFAULT_SIZE_DP = 40;

	private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF bounds = new RectF();
	private final float barWidth;
	/**
	 * 0 means there is no previous frame, so the next onDraw only records the time.
	 */
	private long lastTime;
	private float angle;

	public ProgressWheel(Context context) {
		this(context, null);
	}

	public ProgressWheel(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ProgressWheel(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		barWidth = dp(3);
		rimPaint.setStyle(Paint.Style.STROKE);
		rimPaint.setStrokeWidth(barWidth);
		rimPaint.setColor(RIM_COLOR);
		barPaint.setStyle(Paint.Style.STROKE);
		barPaint.setStrokeWidth(barWidth);
		barPaint.setStrokeCap(Paint.Cap.ROUND);
		barPaint.setColor(BAR_COLOR);
	}

	private float dp(float value) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int size = (int) dp(DEFAULT_SIZE_DP);
		// resolveSize keeps an exact size, caps at an AT_MOST limit, and otherwise uses the
		// default 40 dp plus padding.
		int width = resolveSize(size + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
		int height = resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		int contentW = w - getPaddingLeft() - getPaddingRight();
		int contentH = h - getPaddingTop() - getPaddingBottom();
		// Subtracting the stroke width keeps the half-stroke on each side inside the content box.
		// Example: 120×120 content with a 9 px stroke gives a 111 px circle starting 4.5 px in.
		float diameter = Math.min(contentW, contentH) - barWidth;
		float left = getPaddingLeft() + (contentW - diameter) / 2f;
		float top = getPaddingTop() + (contentH - diameter) / 2f;
		bounds.set(left, top, left + diameter, top + diameter);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawArc(bounds, 0, 360, false, rimPaint);
		long now = SystemClock.uptimeMillis();
		if (lastTime != 0) {
			// Advances by elapsed time rather than per frame, so speed doesn't depend on frame
			// rate; % 360 keeps the angle bounded.
			angle = (angle + SPIN_SPEED * (now - lastTime) / 1000f) % 360f;
		}
		lastTime = now;
		// Minus 90 starts the arc at the top, since 0 degrees in drawArc points right.
		canvas.drawArc(bounds, angle - 90, BAR_LENGTH, false, barPaint);
		if (getVisibility() == VISIBLE) {
			// Schedules the next frame; the loop stops once the view is no longer VISIBLE.
			postInvalidateOnAnimation();
		}
	}

	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		// Reset so the time spent hidden doesn't count as spinning.
		lastTime = 0;
		if (visibility == VISIBLE) {
			invalidate();
		}
	}
}
