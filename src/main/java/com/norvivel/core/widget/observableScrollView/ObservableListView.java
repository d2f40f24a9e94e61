/*
 * Wraps a ListView so its vertical scroll offset can be read and observed. Each constructor
 * installs a private OnScrollListener. Every scroll event it receives goes first to any listener
 * the caller set, then to onScrollChanged, which recomputes scrollY. The touch overrides can stop
 * a chosen parent ViewGroup from intercepting while this list is dragged.
 */
package com.norvivel.core.widget.observableScrollView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 能报告纵向滚动距离的ListView。ListView本身不提供滚动距离, 这里记住见过的每一行的高度,
 * 以第一可见行之前各行高度之和加上它露出的偏移算出scrollY, 变化时回调ObservableScrollViewCallbacks。
 */
public class ObservableListView extends ListView implements Scrollable {

	private ObservableScrollViewCallbacks callbacks;
	private ViewGroup touchInterceptionViewGroup;
	/**
	 * Row heights keyed by adapter position, filled in as rows come on screen; entries are
	 * overwritten on later scrolls and never removed.
	 */
	private final SparseIntArray childrenHeights = new SparseIntArray();
	private int scrollY;
	private int prevScrollY;
	private OnScrollListener originalScrollListener;

	private final OnScrollListener scrollListener = new OnScrollListener() {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			if (originalScrollListener != null) {
				originalScrollListener.onScrollStateChanged(view, scrollState);
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			if (originalScrollListener != null) {
				originalScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
			}
			// Runs after the external listener, so that listener still sees the old
			// getCurrentScrollY value during this event.
			onScrollChanged();
		}
	};

	public ObservableListView(Context context) {
		super(context);
		init();
	}

	public ObservableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ObservableListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// Calls the superclass setter directly, because the override below only stores a listener
		// for forwarding and would leave ListView with none.
		super.setOnScrollListener(scrollListener);
	}

	@Override
	public void setOnScrollListener(OnScrollListener listener) {
		// 自己的滚动监听要一直保留, 外部的监听器由它转发
		originalScrollListener = listener;
	}

	@Override
	public void setScrollViewCallbacks(ObservableScrollViewCallbacks callbacks) {
		this.callbacks = callbacks;
	}

	@Override
	public void setTouchInterceptionViewGroup(ViewGroup viewGroup) {
		this.touchInterceptionViewGroup = viewGroup;
	}

	@Override
	public int getCurrentScrollY() {
		return scrollY;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Requested on DOWN so the parent is blocked from the very start of the gesture.
		if (touchInterceptionViewGroup != null && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			touchInterceptionViewGroup.requestDisallowInterceptTouchEvent(true);
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (touchInterceptionViewGroup != null) {
			int action = ev.getActionMasked();
			// Keeps the block for the whole drag and lifts it on UP or CANCEL, so the parent can
			// intercept the next gesture.
			touchInterceptionViewGroup.requestDisallowInterceptTouchEvent(
					action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
		}
		return super.onTouchEvent(ev);
	}

	private void onScrollChanged() {
		// With no rows laid out nothing can be measured, and the previous scrollY is kept.
		if (getChildCount() == 0) {
			return;
		}
		int firstVisiblePosition = getFirstVisiblePosition();
		// j is the child index and i the matching adapter position, since child 0 is the first
		// visible row.
		for (int i = firstVisiblePosition, j = 0; i <= getLastVisiblePosition(); i++, j++) {
			View child = getChildAt(j);
			if (child != null) {
				childrenHeights.put(i, child.getHeight());
			}
		}
		View firstVisibleChild = getChildAt(0);
		if (firstVisibleChild == null) {
			return;
		}
		int skipped = 0;
		for (int i = 0; i < firstVisiblePosition; i++) {
			skipped += childrenHeights.get(i, firstVisibleChild.getHeight());
		}
		// Rows never seen are assumed as tall as the first visible row. Example: rows 0 to 2
		// recorded as 100, 120 and 100, and row 3 first visible with top -30 and no padding, give
		// 320 + 30 = 350.
		int newScrollY = skipped - firstVisibleChild.getTop() + getPaddingTop();
		// Callbacks fire only on a real change, with prevScrollY holding the last reported value.
		if (newScrollY == scrollY) {
			return;
		}
		prevScrollY = scrollY;
		scrollY = newScrollY;
		if (callbacks != null) {
			callbacks.onScrollChanged(scrollY, prevScrollY);
		}
	}
}
