/*
 * Holds an InternalScrollView whose content is a header frame followed by a body view.
 * onInterceptTouchEvent decides when a downward drag becomes a zoom. From then on onTouchEvent
 * resizes the header frame from the pull distance, and on release restoreHeader animates it back
 * to headerHeight. A scroll listener set in the constructor shifts the zoom view when
 * innerScrolled is on.
 */
package com.norvivel.core.widget.pullzoomview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * 可下拉放大头部的滚动页: 头部(放大图zoomView + 头部内容headerView)在上, 正文(scrollContentView)在下,
 * 整体在一个ScrollView(InternalScrollView)里滚动。内容已在顶部时继续下拉, 头部随手指变高, 放大图跟着放大;
 * 松手后回弹到原高度。setInnerScrolled(true)时上滑过程中放大图以一半速度移动(视差)。
 */
public class PullToZoomScrollViewEx extends LinearLayout {

	/** 下拉距离换算成头部增高的比例 */
	private static final float FRICTION = 0.5f;
	/**
	 * Length of the spring-back animation in milliseconds.
	 */
	private static final long RESTORE_DURATION = 200;

	public interface OnScrollViewChangedFinishListener {
		void onScrollChanged(int l, int t, int oldl, int oldt);
	}

	/**
	 * 页面内部的ScrollView, 可监听滚动位置
	 */
	public static class InternalScrollView extends ScrollView {

		private OnScrollViewChangedFinishListener onScrollViewChangedFinishListener;
		/**
		 * Set only by the enclosing class for the parallax shift; it runs before the public
		 * listener on each scroll change.
		 */
		private OnScrollViewChangedFinishListener innerListener;

		public InternalScrollView(Context context) {
			super(context);
		}

		public InternalScrollView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		public void setOnScrollViewChangedFinishListener(OnScrollViewChangedFinishListener listener) {
			this.onScrollViewChangedFinishListener = listener;
		}

		@Override
		protected void onScrollChanged(int l, int t, int oldl, int oldt) {
			super.onScrollChanged(l, t, oldl, oldt);
			if (innerListener != null) {
				innerListener.onScrollChanged(l, t, oldl, oldt);
			}
			if (onScrollViewChangedFinishListener != null) {
				onScrollViewChangedFinishListener.onScrollChanged(l, t, oldl, oldt);
			}
		}
	}

	private final InternalScrollView rootView;
	private final LinearLayout contentContainer;
	private final FrameLayout headerContainer;
	private View zoomView;
	private View headerView;
	private View scrollContentView;

	private boolean innerScrolled;
	/**
	 * Resting height of the header frame; it stays 0 until setHeaderLayoutParams or the first
	 * zoom, which reads the measured height.
	 */
	private int headerHeight;
	private final int touchSlop;
	private float lastMotionY;
	private float initialMotionY;
	private boolean zooming;
	private ValueAnimator restoreAnimator;

	public PullToZoomScrollViewEx(Context context) {
		this(context, null);
	}

	public PullToZoomScrollViewEx(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

		rootView = new InternalScrollView(context);
		rootView.setFillViewport(true);
		rootView.setOverScrollMode(OVER_SCROLL_NEVER);
		contentContainer = new LinearLayout(context);
		contentContainer.setOrientation(VERTICAL);
		headerContainer = new FrameLayout(context);
		// Clipping keeps the zoom view inside the frame when the parallax shift moves it down.
		headerContainer.setClipChildren(true);
		contentContainer.addView(headerContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		rootView.addView(contentContainer, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(rootView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		rootView.innerListener = new OnScrollViewChangedFinishListener() {
			@Override
			public void onScrollChanged(int l, int t, int oldl, int oldt) {
				// Negative scroll values are clamped to 0, so they never move the image; t = 300
				// gives a 150 pixel shift.
				if (innerScrolled && zoomView != null) {
					// 视差: 放大图只随滚动移动一半
					zoomView.setTranslationY(Math.max(0, t) / 2f);
				}
			}
		};
	}

	public View getPullRootView() {
		return rootView;
	}

	public void setZoomView(View zoomView) {
		if (this.zoomView != null) {
			headerContainer.removeView(this.zoomView);
		}
		this.zoomView = zoomView;
		if (zoomView != null) {
			// Index 0 puts the zoom view under the header content, which FrameLayout draws on top.
			headerContainer.addView(zoomView, 0, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}
	}

	public void setHeaderView(View headerView) {
		if (this.headerView != null) {
			headerContainer.removeView(this.headerView);
		}
		this.headerView = headerView;
		if (headerView != null) {
			headerContainer.addView(headerView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}
	}

	public void setScrollContentView(View contentView) {
		if (this.scrollContentView != null) {
			contentContainer.removeView(this.scrollContentView);
		}
		this.scrollContentView = contentView;
		if (contentView != null) {
			contentContainer.addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
	}

	/**
	 * 头部(放大图和头部内容)的大小
	 */
	public void setHeaderLayoutParams(ViewGroup.LayoutParams params) {
		// Only width and height are copied into a LinearLayout.LayoutParams, because the frame
		// sits in a vertical LinearLayout; the height becomes the resting height.
		headerContainer.setLayoutParams(new LayoutParams(params.width, params.height));
		headerHeight = params.height;
	}

	public void setInnerScrolled(boolean innerScrolled) {
		this.innerScrolled = innerScrolled;
		// Turning parallax off resets the shift, since the scroll listener stops updating it.
		if (!innerScrolled && zoomView != null) {
			zoomView.setTranslationY(0);
		}
	}

	public void setScrollBar(boolean show) {
		rootView.setVerticalScrollBarEnabled(show);
	}

	private boolean isReadyForZoom() {
		// Zooming is allowed only with a zoom view and the scroll view exactly at the top.
		return zoomView != null && rootView.getScrollY() == 0;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			initialMotionY = lastMotionY = ev.getY();
			zooming = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getY() - initialMotionY;
			// A zoom starts only once the finger is more than touchSlop below the DOWN point, so
			// upward drags never start one.
			if (!zooming && dy > touchSlop && isReadyForZoom()) {
				lastMotionY = ev.getY();
				zooming = true;
				if (headerHeight <= 0) {
					headerHeight = headerContainer.getHeight();
				}
				if (restoreAnimator != null) {
					// Stops a running spring-back so it does not overwrite the height the new pull
					// sets.
					restoreAnimator.cancel();
				}
			}
			break;
		default:
			break;
		}
		// Returning true takes the rest of the gesture from the scroll view, which then receives
		// CANCEL.
		return zooming;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!zooming) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			// lastMotionY does not move during the drag, so pulled is the total distance since the
			// zoom began. With FRICTION 0.5, a 200 pixel pull adds 100 to the header. Dragging
			// back above the start clamps to 0, which gives the resting height.
			float pulled = Math.max(0, ev.getY() - lastMotionY);
			setHeaderHeight(headerHeight + (int) (pulled * FRICTION));
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			zooming = false;
			restoreHeader();
			return true;
		default:
			return true;
		}
	}

	private void setHeaderHeight(int height) {
		ViewGroup.LayoutParams lp = headerContainer.getLayoutParams();
		lp.height = height;
		headerContainer.setLayoutParams(lp);
	}

	private void restoreHeader() {
		int from = headerContainer.getHeight();
		// Skipped when no resting height is known or the frame is not taller than it.
		if (headerHeight <= 0 || from <= headerHeight) {
			return;
		}
		restoreAnimator = ValueAnimator.ofInt(from, headerHeight);
		restoreAnimator.setDuration(RESTORE_DURATION);
		restoreAnimator.setInterpolator(new DecelerateInterpolator());
		restoreAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				setHeaderHeight((Integer) animation.getAnimatedValue());
			}
		});
		restoreAnimator.start();
	}
}
