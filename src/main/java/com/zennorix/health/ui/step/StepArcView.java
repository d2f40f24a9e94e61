/*
 * Draws a circular step gauge: a 270-degree background track, a coloured arc over it whose sweep
 * is animated to the share of a goal reached, and up to three centred lines of text. Callers pass
 * progress through setProgress or setProgressWithText, which clamp the value, pick a font size
 * from its digit count and animate rateSweep. Each animation frame invalidates the view, so onDraw
 * repaints both arcs and the texts from the current fields. Colour and visibility setters only
 * store values, which take effect on the next draw.
 */
package com.zennorix.health.ui.step;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.belledex.toutiao.R;
import com.zennorix.health.AppContext;
import com.norvivel.core.utils.StringUtils;

/**
 * 自定义计步器样式
 */
public class StepArcView extends View {

	/**
	 * Field initializers run after the View constructor, so getContext() inside dpToPx is already
	 * available here.
	 */
	private float borderWidth = dpToPx(14);
	/**
	 * Stays 0 until setTextSize runs, which setProgressWithText does on every update.
	 */
	private float textSize = 0;
	// 目标
	private String targetStr;
	// 计步
	private String valueText = "00";
	// 运动率 文字
	private String rateText;

	/**
	 * Android measures angles clockwise from three o'clock, so a 270-degree sweep from 135 runs
	 * from lower left over the top to lower right, leaving a gap at the bottom.
	 */
	private float startAngle = 135;
	private float sweepAngle = 270;
	private float rateSweep = 0;
	private int animDuration = 2000;
	private ValueAnimator rateAnimator;

	private int textColorId = R.color.red;

	private int bgColorId = R.color.yellowx;
	private int rateColorId = R.color.red;

	private boolean hideBPM;
	private boolean hideOtherTxt;

	public StepArcView(Context context) {
		super(context);
	}

	public StepArcView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public StepArcView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setBorderWidth(float borderWidth) {
		this.borderWidth = borderWidth;
	}

	public boolean isHideOtherTxt() {
		return hideOtherTxt;
	}

	public void setHideOtherTxt(boolean hideOtherTxt) {
		this.hideOtherTxt = hideOtherTxt;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The arc box is a square inset by borderWidth on each side and sized by width alone; with
		// width 300 and border 42 it is (42, 42, 258, 258). getWidth() / 2 is integer division.
		float arcLeft = 0 + borderWidth;
		float arcRight = getWidth() / 2;
		arcRight += arcRight - borderWidth;
		float arcTop = borderWidth;
		float arcBottom = getWidth() / 2;
		arcBottom += arcBottom - borderWidth;
		RectF rectf = new RectF(arcLeft, arcTop, arcRight, arcBottom);
		drawBgArc(canvas, rectf);
		drawRateArc(canvas, rectf);

		// hideBPM suppresses all three texts; hideOtherTxt removes only the caption.
		if (!hideBPM) {
			// 绘制运动率文字
			drawValueText(canvas, getWidth() / 2);
			if (!isHideOtherTxt()) {
				// 绘制标题
				drawCaption(canvas, getWidth() / 2);
			}
			// 绘制结论
			drawTargetText(canvas, getWidth() / 2);
		}
	}

	private void drawBgArc(Canvas canvas, RectF rectf) {
		Paint paint = new Paint();
		paint.setColor(getResources().getColor(bgColorId));
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(true);// 设置画笔的锯齿效果
		paint.setStrokeWidth(borderWidth);
		canvas.drawArc(rectf, startAngle, sweepAngle, false, paint);
	}

	private void drawRateArc(Canvas canvas, RectF rectf) {
		Paint paint = new Paint();
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(true);// 设置画笔的锯齿效果
		paint.setStrokeWidth(borderWidth);
		paint.setColor(getResources().getColor(rateColorId));
		canvas.drawArc(rectf, startAngle, rateSweep, false, paint);
	}

	public void setBgColorId(int bgColorId) {
		this.bgColorId = bgColorId;
	}

	public void setRateColorId(int rateColorId) {
		this.rateColorId = rateColorId;
	}

	// 文字颜色
	public void setTextColorId(int textColorId) {
		this.textColorId = textColorId;
	}

	/**
	 * 绘制运动率文字
	 */
	private void drawValueText(Canvas canvas, float w) {
		Paint paint = new Paint();
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setAntiAlias(true);
		paint.setTextSize(textSize);
		paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
		paint.setColor(getResources().getColor(textColorId));
		// 计算文字高度
		Rect bounds = new Rect();
		// With no progress set yet, rateText falls back to valueText and keeps that value.
		if (StringUtils.isEmpty(rateText)) {
			rateText = valueText;
		}
		paint.getTextBounds(rateText, 0, rateText.length(), bounds);
		// Adding half the text height to the view's mid-height centres the glyphs vertically on
		// the middle.
		canvas.drawText(rateText, w, bounds.height() / 2 + getHeight() / 2, paint);
	}

	/**
	 * 绘制标题
	 */
	private void drawCaption(Canvas canvas, float w) {
		Paint paint = new Paint();
		paint.setTextSize(dpToPx(14));
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setAntiAlias(true);
		paint.setColor(getResources().getColor(R.color.grey));
		Rect bounds = new Rect();
		String text = "今日步数";
		paint.getTextBounds(text, 0, text.length(), bounds);
		// The baseline sits half the main number's height above centre, then the caption's own
		// height and 5 px higher, so the caption clears the number.
		canvas.drawText(text, w, getHeight() / 2 - bounds.height() - measureTextHeight(textSize) / 2
				- 5, paint);
	}

	public void setTargetStr(String targetStr) {
		this.targetStr = targetStr;
	}

	/**
	 * 绘制结论
	 */
	private void drawTargetText(Canvas canvas, float w) {
		Paint paint = new Paint();
		paint.setTextSize(dpToPx(12));
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setAntiAlias(true);
		paint.setColor(getResources().getColor(R.color.grey));
		// An empty target is built once from the step_plan preference, default 7000, and cached in
		// targetStr, so a later preference change shows only after setTargetStr resets it.
		if (StringUtils.isEmpty(targetStr)) {
			targetStr = "目标: "+AppContext.getPreference("step_plan", "7000");
		}
		Rect bounds = new Rect();
		paint.getTextBounds(targetStr, 0, targetStr.length(), bounds);
		// The baseline is below centre by the main number's height plus this line's height,
		// keeping it under the number.
		canvas.drawText(targetStr, w, bounds.height()
				+ getHeight() / 2
				+ measureTextHeight(textSize), paint);
	}

	/**
	 * 计算文本高度
	 */
	public int measureTextHeight(float textSize) {
		Paint paint = new Paint();
		paint.setTextSize(textSize);
		Rect bounds = new Rect();
		// Measures valueText, not rateText, so spacing follows the clamped value even when a
		// different real value is displayed.
		paint.getTextBounds(valueText, 0, valueText.length(), bounds);
		return bounds.height();
	}

	/**
	 * 像素转换
	 */
	private int dpToPx(float value) {
		// Adds ±0.5 before truncating, which rounds half away from zero; 14 dp at density 2.75
		// gives 38.5 + 0.5 = 39 px.
		int sign = value >= 0 ? 1 : -1;
		float v = sign * 0.5f;
		float density = getContext().getResources().getDisplayMetrics().density;
		return (int) (value * density + v);
	}
	// set progress
	public void setProgress(int max, int value) {
		setProgressWithText(max,value,-1);
	}

	public void setProgressWithText(int max, int value, int realvalue) {
		// Clamping keeps the arc within sweepAngle; the displayed text can still exceed max when
		// realvalue is given.
		if (value > max) {
			value = max;
		}
		this.rateText = String.valueOf(value);
		if(realvalue!=-1){
			this.rateText = realvalue+"";
		}
		// Starts from the previous valueText, so this must run before valueText is overwritten;
		// with max 10000, old "00" and value 5000 it animates from 0 to 135 degrees.
		animateRate((float) Integer.valueOf(valueText) / (float) max
				* sweepAngle, (float) value / (float) max * sweepAngle,
				animDuration);
		this.valueText = String.valueOf(value);
		setTextSize(value);
	}

	private void animateRate(float start, float end, int duration) {
		// Cancelling the running animator leaves a single animation writing rateSweep.
		if (rateAnimator != null) {
			rateAnimator.cancel();
		}
		ValueAnimator va = ValueAnimator.ofFloat(start, end);
		rateAnimator = va;
		va.setDuration(duration);
		va.setTarget(this.rateSweep);
		va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				rateSweep = (Float) animation.getAnimatedValue();
				invalidate();
			}
		});
		va.start();
	}

	/**
	 * 根据字符串长度设置字号
	 */
	public void setTextSize(int value) {
		// Counts the characters of the value, minus sign included: 12345 has five, so the size is
		// 40 dp.
		int length = String.valueOf(value).length();
		if (length <= 4) {
			this.textSize = dpToPx(50);
		} else if (length > 4 && length <= 6) {
			this.textSize = dpToPx(40);
		} else if (length > 6 && length <= 8) {
			this.textSize = dpToPx(30);
		} else if (length > 8) {
			this.textSize = dpToPx(25);
		}
	}

	/**
	 * 隐藏
	 */
	public void setHideBPM(boolean hideBPM) {
		this.hideBPM = hideBPM;
	}

	public boolean isHideBPM() {
		return hideBPM;
	}
}
