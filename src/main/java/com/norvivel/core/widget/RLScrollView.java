/*
 * A ScrollView that passes each scroll position change to up to two listeners, one of each
 * interface, both set through overloads of setOnScrollListener.
 */
package com.norvivel.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可监听滚动位置的ScrollView, 供页面按滚动距离改变标题栏透明度等。
 */
public class RLScrollView extends ScrollView {

	/**
	 * Both interfaces receive the same four values: the new x and y and the previous x and y, in
	 * pixels.
	 */
	public interface OnScrollListener {
		void onScroll(int x, int y, int oldX, int oldY);
	}

	public interface OnScrollChangedListener {
		void onScrollChanged(int x, int y, int oldx, int oldy);
	}

	private OnScrollListener onScrollListener;
	private OnScrollChangedListener onScrollChangedListener;

	public RLScrollView(Context context) {
		super(context);
	}

	public RLScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RLScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnScrollListener(OnScrollListener listener) {
		this.onScrollListener = listener;
	}

	/**
	 * The overload is chosen by argument type; setting one kind doesn't clear the other, so both
	 * can be active.
	 */
	public void setOnScrollListener(OnScrollChangedListener listener) {
		this.onScrollChangedListener = listener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// The base class handles the change first, then the listeners get the positions already
		// applied.
		super.onScrollChanged(l, t, oldl, oldt);
		if (onScrollListener != null) {
			onScrollListener.onScroll(l, t, oldl, oldt);
		}
		if (onScrollChangedListener != null) {
			onScrollChangedListener.onScrollChanged(l, t, oldl, oldt);
		}
	}
}
