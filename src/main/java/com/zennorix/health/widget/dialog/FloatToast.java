/*
 * Shows a toast-like view by adding it on top of an activity's content frame instead of using the
 * system toast. show fades the view in over 167 ms, waits duration milliseconds counted from the
 * start, fades it out over 100 ms and removes it when that animation ends. The text and icon
 * setters write into the child views of the inflated ToastView, and setGravity places it with 16dp
 * margins inside the content frame.
 */
package com.zennorix.health.widget.dialog;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belledex.toutiao.R;
import com.norvivel.core.utils.DeviceUtils;
import com.norvivel.core.utils.LogUtils;

@TargetApi(11)
public class FloatToast {

	private long duration;

	private ToastView toastView;

	/**
	 * Display times in milliseconds, passed to postDelayed as the wait before the fade-out.
	 */
	public static final long LENGTH_SHORT = 2500;
	public static final long LENGTH_MEDIUM = 3500;
	public static final long LENGTH_LONG = 5000;

	public FloatToast(Activity activity) {
		duration = LENGTH_MEDIUM;
		initToast(activity);
	}

	public FloatToast(Activity activity, String titleAlt, int iconAlt,
			String title, int icon, long duration) {

		this.duration = duration;

		initToast(activity);
		setMessage(titleAlt);
		setIconAlt(iconAlt);
		setTitle(title);
		setIcon(icon);

	}

	private void initToast(Activity activity) {
		toastView = new ToastView(activity);
		// Bottom-centre is the default; setGravity can replace it before show is called.
		setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
	}

	public long getDuration() {
		return duration;
	}

	public void setTitle(String title) {
		toastView.title.setText(title);
	}

	public void setIcon(int icon) {
		toastView.icon.setImageResource(icon);
	}

	public void setDuration2(long duration) {
		this.duration = duration;
	}

	public void setGravity(int gravity) {
		// A gravity of 0 is ignored and the previous layout params stay in place.
		if (gravity != 0) {
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			params.gravity = gravity;
			int margin = (int) DeviceUtils.dpToPixel(16f);
			params.setMargins(margin, margin, margin, margin);
			toastView.setLayoutParams(params);
		}
	}

	public void setMessage(String message) {
		toastView.titleAlt.setText(message);
	}

	public void setIconAlt(int iconAlt) {
		toastView.iconAlt.setImageResource(iconAlt);
	}

	public void show() {
		// The toast view was built with the activity as its context, which is why this cast holds;
		// the content frame is looked up again on each show.
		final ViewGroup contentView = (ViewGroup) ((Activity) toastView
				.getContext()).findViewById(android.R.id.content);
		if (contentView != null) {
			// Alpha is set to 0 before the view is attached, so the view is not drawn at full
			// opacity before the fade-in starts.
			ObjectAnimator.ofFloat(toastView, "alpha", 0.0f).setDuration(0)
					.start();
			contentView.addView(toastView);
			ObjectAnimator.ofFloat(toastView, "alpha", 0.0f, 1.0f)
					.setDuration(167).start();
			// The delay counts from show, so the 167 ms fade-in runs inside it; e.g. with
			// LENGTH_SHORT the fade-out starts at 2500 ms and ends 100 ms later.
			toastView.postDelayed(new Runnable() {
				@Override
				public void run() {
					ObjectAnimator anim = ObjectAnimator.ofFloat(toastView,
							"alpha", 1.0f, 0.0f);
					anim.setDuration(100);
					anim.addListener(new Animator.AnimatorListener() {
						@Override
						public void onAnimationStart(Animator animation) {
						}

						@Override
						public void onAnimationRepeat(Animator animation) {
						}

						@Override
						public void onAnimationEnd(Animator animation) {
							contentView.removeView(toastView);
						}

						@Override
						public void onAnimationCancel(Animator animation) {
						}
					});
					anim.start();
				}
			}, duration);
		} else {
			LogUtils.error("Toast not shown! Content view is null!");
		}
	}

	/*
	 * CUSTOM VIEW
	 */

	private class ToastView extends FrameLayout {

		public TextView titleAlt;
		public ImageView iconAlt;
		public TextView title;
		public ImageView icon;

		public ToastView(Context context) {
			this(context, null);
		}

		public ToastView(Context context, AttributeSet attrs) {
			this(context, attrs, 0);
		}

		public ToastView(Context context, AttributeSet attrs, int defStyle) {
			super(context, attrs, defStyle);
			initViews();
		}

		private void initViews() {
			// With attachToRoot set to true the layout is inflated straight into this FrameLayout,
			// so the lookups below search its inflated children.
			LayoutInflater.from(getContext()).inflate(
					R.layout.view_base_toast, this, true);
			titleAlt = (TextView) findViewById(R.id.title_tv);
			iconAlt = (ImageView) findViewById(R.id.icon_iv);
			title = (TextView) findViewById(R.id.title_tv);
			icon = (ImageView) findViewById(R.id.icon_iv);
		}
	}
}
