package com.norvivel.core.widget.observableScrollView;

/**
 * 可滚动控件的滚动回调
 */
public interface ObservableScrollViewCallbacks {

	/**
	 * @param scrollY 当前的纵向滚动距离
	 * @param previousY 上一次回调时的纵向滚动距离
	 */
	void onScrollChanged(int scrollY, int previousY);
}
