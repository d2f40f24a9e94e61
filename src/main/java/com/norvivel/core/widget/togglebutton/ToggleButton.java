/*
 * Draws a switch whose track colour and thumb position both follow one progress value from 0 to 1.
 * setState moves that value, either animated or at once, and onDraw reads it on every frame. All
 * shapes come from the padded view size, so the switch scales with the size the layout gives it.
 */
package com.norvivel.core.widget.togglebutton;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 开关按钮: 圆角底槽加圆形滑块, 开为绿色、关为灰色。点击或toggle()切换并回调OnToggleChanged;
 * setToggleOn/setToggleOff只设置状态(用于显示已保存的设置), 不回调。
 */
public class ToggleButton extends View {

	public interface OnToggleChanged {
		void onToggle(boolean on);
	}

	private static final int ON_COLOR = Color.parseColor("#4EBB7F");
	private static final int OFF_COLOR = Color.parseColor("#DADBDA");
	private static final int SPOT_COLOR = Color.WHITE;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();
	/**
	 * Target state, updated at once even while progress is still animating toward it.
	 */
	private boolean toggleOn;
	/** 滑块位置: 0为关, 1为开 */
	private float progress;
	private ValueAnimator animator;
	private OnToggleChanged listener;

	public ToggleButton(Context context) {
		this(context, null);
	}

	public ToggleButton(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ToggleButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setClickable(true);
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				toggle();
			}
		});
	}

	public void setOnToggleChanged(OnToggleChanged listener) {
		this.listener = listener;
	}

	/**
	 * 切换开关并回调监听器
	 */
	public void toggle() {
		// The listener gets the new state right away, before the animation finishes.
		setState(!toggleOn, true);
		if (listener != null) {
			listener.onToggle(toggleOn);
		}
	}

	public void setToggleOn() {
		setState(true, false);
	}

	public void setToggleOff() {
		setState(false, false);
	}

	private void setState(boolean on, boolean animate) {
		toggleOn = on;
		float target = on ? 1f : 0f;
		// A running animation is cancelled first, so a quick second toggle starts from the thumb's
		// current progress instead of jumping.
		if (animator != null) {
			animator.cancel();
			animator = null;
		}
		if (animate && isAttachedToWindow()) {
			animator = ValueAnimator.ofFloat(progress, target);
			animator.setDuration(150);
			animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					progress = (Float) animation.getAnimatedValue();
					invalidate();
				}
			});
			animator.start();
		} else {
			progress = target;
			invalidate();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The preferred size is 50 by 30 dp plus padding; resolveSize lets an exact or at-most
		// spec from the parent override it.
		int w = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
		int h = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics());
		setMeasuredDimension(resolveSize(w + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
				resolveSize(h + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float left = getPaddingLeft();
		float top = getPaddingTop();
		float width = getWidth() - getPaddingLeft() - getPaddingRight();
		float height = getHeight() - getPaddingTop() - getPaddingBottom();
		if (width <= 0 || height <= 0) {
			return;
		}
		float radius = height / 2f;
		rect.set(left, top, left + width, top + height);
		paint.setColor(blend(OFF_COLOR, ON_COLOR, progress));
		canvas.drawRoundRect(rect, radius, radius, paint);

		// Example: a track 150 pixels wide and 90 high gives radius 45, border max(2, 6) = 6 and
		// thumb radius 39. The thumb centre runs from left + 45 to left + 105, so progress 0.5
		// puts it at left + 75.
		float border = Math.max(2f, height / 15f);
		float spotRadius = radius - border;
		float startX = left + radius;
		float endX = left + width - radius;
		float cx = startX + (endX - startX) * progress;
		paint.setColor(SPOT_COLOR);
		canvas.drawCircle(cx, top + radius, spotRadius, paint);
	}

	private static int blend(int from, int to, float ratio) {
		// Each ARGB channel is blended linearly: ratio 0 returns from, 1 returns to, and 0.5 gives
		// the channel averages truncated to integers.
		float inverse = 1f - ratio;
		int a = (int) (Color.alpha(from) * inverse + Color.alpha(to) * ratio);
		int r = (int) (Color.red(from) * inverse + Color.red(to) * ratio);
		int g = (int) (Color.green(from) * inverse + Color.green(to) * ratio);
		int b = (int) (Color.blue(from) * inverse + Color.blue(to) * ratio);
		return Color.argb(a, r, g, b);
	}
}
