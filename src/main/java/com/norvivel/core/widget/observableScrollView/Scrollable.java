/*
 * Contract for views that report their vertical scroll offset and can stop a parent intercepting
 * drags.
 */
package com.norvivel.core.widget.observableScrollView;

import android.view.ViewGroup;

/**
 * 能报告滚动位置的可滚动控件
 */
public interface Scrollable {

	void setScrollViewCallbacks(ObservableScrollViewCallbacks callbacks);

	/**
	 * 拖动本控件时不让该父容器拦截触摸
	 */
	void setTouchInterceptionViewGroup(ViewGroup viewGroup);

	int getCurrentScrollY();
}
