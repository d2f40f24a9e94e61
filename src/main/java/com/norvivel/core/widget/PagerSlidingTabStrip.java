/*
 * Draws a scrollable row of title tabs for a ViewPager, one TextView per adapter page, with an
 * underline and a sliding indicator under the current tab. setViewPager hooks page-change and
 * adapter-change listeners on the pager and a data-set observer on its adapter. Each of these
 * paths ends in notifyDataSetChanged, which rebuilds the tabs and resets the positions. While
 * paging, PageListener stores the page and its fractional offset, scrolls the strip and redraws,
 * and onDraw blends the indicator between the current tab and the next. onMeasure chooses
 * equal-width tabs or content-width scrolling tabs before the base class lays them out.
 */
package com.norvivel.core.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * ViewPager的标签栏: 每页一个标题标签(取自PagerAdapter.getPageTitle), 点击标签切换页面,
 * 当前页标签高亮, 底部指示线随翻页滑动。页数不多时标签平分宽度, 多时可横向滚动。
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

	private static final int TEXT_COLOR = Color.parseColor("#666666");
	private static final int SELECTED_TEXT_COLOR = Color.parseColor("#2DB36A");
	private static final int INDICATOR_COLOR = Color.parseColor("#2DB36A");
	private static final int UNDERLINE_COLOR = Color.parseColor("#1A000000");

	private final LinearLayout tabsContainer;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final PageListener pageListener = new PageListener();
	/**
	 * Registered on one adapter at a time (tracked in watchedAdapter), so the adapter's
	 * notifyDataSetChanged rebuilds the tabs here.
	 */
	private final DataSetObserver adapterObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			notifyDataSetChanged();
		}
	};
	/**
	 * When the pager's adapter is swapped, moves the observer from the old adapter to the new one,
	 * then rebuilds.
	 */
	private final ViewPager.OnAdapterChangeListener adapterChangeListener = new ViewPager.OnAdapterChangeListener() {
		@Override
		public void onAdapterChanged(ViewPager viewPager, PagerAdapter oldAdapter, PagerAdapter newAdapter) {
			watchAdapter(oldAdapter, newAdapter);
			notifyDataSetChanged();
		}
	};
	/**
	 * The adapter that adapterObserver is currently registered on, or null; watchAdapter uses it
	 * to avoid registering twice and to unregister the right adapter.
	 */
	private PagerAdapter watchedAdapter;

	private ViewPager pager;
	private ViewPager.OnPageChangeListener delegatePageListener;
	private int tabCount;
	/**
	 * currentPosition plus currentPositionOffset (a fraction from 0 to 1 toward the next page)
	 * follow the live scroll and drive the indicator; selectedPosition is the page whose tab is
	 * highlighted.
	 */
	private int currentPosition;
	private float currentPositionOffset;
	private int selectedPosition;
	/**
	 * Last x passed to scrollTo, so repeated callbacks with the same target skip the scroll.
	 */
	private int lastScrollX;

	private final int indicatorHeight;
	private final int underlineHeight;
	private final int tabPadding;
	private final int scrollOffset;
	private final float textSize;

	public PagerSlidingTabStrip(Context context) {
		this(context, null);
	}

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Fill viewport lets the tab container stretch to the strip's width when the tabs fit;
		// setWillNotDraw(false) is needed because onDraw paints the lines on this ViewGroup.
		setFillViewport(true);
		setWillNotDraw(false);
		setHorizontalScrollBarEnabled(false);
		tabsContainer = new LinearLayout(context);
		tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(tabsContainer);

		indicatorHeight = dp(2);
		underlineHeight = dp(1);
		tabPadding = dp(12);
		scrollOffset = dp(52);
		// In sp; applied to each tab in addTextTab.
		textSize = 15;
	}

	private int dp(float value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
	}

	/**
	 * 绑定ViewPager并按它的适配器生成标签; 之后适配器的页面变化(notifyDataSetChanged)或更换适配器时自动重建标签。
	 */
	public void setViewPager(ViewPager pager) {
		// Detach from the previous pager first so its callbacks stop driving this strip.
		if (this.pager != null) {
			this.pager.removeOnPageChangeListener(pageListener);
			this.pager.removeOnAdapterChangeListener(adapterChangeListener);
		}
		this.pager = pager;
		// Moves the observer from the last watched adapter to the new pager's adapter, or just
		// drops it when pager is null.
		watchAdapter(watchedAdapter, pager == null ? null : pager.getAdapter());
		if (pager == null) {
			notifyDataSetChanged();
			return;
		}
		pager.addOnPageChangeListener(pageListener);
		pager.addOnAdapterChangeListener(adapterChangeListener);
		notifyDataSetChanged();
	}

	private void watchAdapter(PagerAdapter oldAdapter, PagerAdapter newAdapter) {
		// Unregisters only when the observer is actually on oldAdapter; an old adapter that was
		// never watched is left alone.
		if (oldAdapter != null && oldAdapter == watchedAdapter) {
			oldAdapter.unregisterDataSetObserver(adapterObserver);
			watchedAdapter = null;
		}
		// Skips registering again when newAdapter is already watched, so the observer is on it
		// once.
		if (newAdapter != null && newAdapter != watchedAdapter) {
			newAdapter.registerDataSetObserver(adapterObserver);
			watchedAdapter = newAdapter;
		}
	}

	/**
	 * 适配器的页面变化后重建标签。
	 */
	public void notifyDataSetChanged() {
		// Every tab is recreated, so titles, click positions and count always match the adapter's
		// current state.
		tabsContainer.removeAllViews();
		PagerAdapter adapter = pager == null ? null : pager.getAdapter();
		tabCount = adapter == null ? 0 : adapter.getCount();
		for (int i = 0; i < tabCount; i++) {
			CharSequence title = adapter.getPageTitle(i);
			// A null title becomes an empty tab rather than being skipped, keeping each tab's
			// index equal to its page index.
			addTextTab(i, title == null ? "" : title);
		}
		// Both positions jump to the pager's page and any partial offset is dropped, so the
		// highlight and indicator start on the current page.
		currentPosition = selectedPosition = pager == null ? 0 : pager.getCurrentItem();
		currentPositionOffset = 0f;
		updateTabStyles();
		requestLayout();
		invalidate();
	}

	/**
	 * This listener receives every page callback after the strip has handled it; it does not
	 * replace the strip's own listener.
	 */
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.delegatePageListener = listener;
	}

	private void addTextTab(final int position, CharSequence title) {
		TextView tab = new TextView(getContext());
		tab.setText(title);
		tab.setGravity(Gravity.CENTER);
		tab.setSingleLine();
		tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		tab.setPadding(tabPadding, 0, tabPadding, 0);
		tab.setFocusable(true);
		tab.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clicking only asks the pager to switch; the highlight changes later in
				// PageListener.onPageSelected.
				if (pager != null) {
					pager.setCurrentItem(position);
				}
			}
		});
		// Starts as width 0 with weight 1 (an equal share); onMeasure may switch it to
		// wrap_content.
		tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 标签总宽度不超过控件宽度时平分, 否则按内容宽度排开并可滚动
		int available = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
		// Sums each tab's natural width, measured with no horizontal limit and at most the strip's
		// height. Example: with 360 px available and tabs of 80+90+100 = 270, the tabs fit and
		// each gets 120; tabs totalling 500 keep their own widths and the strip scrolls.
		int needed = 0;
		int childHeightSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.AT_MOST);
		for (int i = 0; i < tabsContainer.getChildCount(); i++) {
			View child = tabsContainer.getChildAt(i);
			child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), childHeightSpec);
			needed += child.getMeasuredWidth();
		}
		// An UNSPECIFIED width has no limit to compare against, so it also counts as fitting.
		boolean fill = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED || needed <= available;
		for (int i = 0; i < tabsContainer.getChildCount(); i++) {
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabsContainer.getChildAt(i).getLayoutParams();
			lp.width = fill ? 0 : LayoutParams.WRAP_CONTENT;
			lp.weight = fill ? 1.0f : 0f;
		}
		// The layout params must be changed before this call, because it measures the container
		// with them.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	private void updateTabStyles() {
		for (int i = 0; i < tabsContainer.getChildCount(); i++) {
			View v = tabsContainer.getChildAt(i);
			// Compares against selectedPosition, not currentPosition, so the highlight changes
			// only when a page is selected, not during a drag.
			v.setSelected(i == selectedPosition);
			if (v instanceof TextView) {
				((TextView) v).setTextColor(i == selectedPosition ? SELECTED_TEXT_COLOR : TEXT_COLOR);
			}
		}
	}

	/**
	 * Scrolls so the target tab sits scrollOffset px from the left edge, shifted by how far the
	 * drag has moved into it. Example: tab left 400, offset 30 and scrollOffset 156 px give
	 * scrollTo(274); the first tab at offset 0 gets no margin, so the strip scrolls to 0.
	 */
	private void scrollToChild(int position, int offset) {
		// Guards against page callbacks that arrive before the tabs are rebuilt.
		if (tabCount == 0 || position >= tabsContainer.getChildCount()) {
			return;
		}
		int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
		if (position > 0 || offset > 0) {
			newScrollX -= scrollOffset;
		}
		if (newScrollX != lastScrollX) {
			lastScrollX = newScrollX;
			scrollTo(newScrollX, 0);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Nothing is drawn in the layout editor, or when the current index has no tab yet.
		if (isInEditMode() || tabCount == 0 || currentPosition >= tabsContainer.getChildCount()) {
			return;
		}
		int height = getHeight();
		paint.setColor(UNDERLINE_COLOR);
		// Spans the whole container width, not only the visible part, so the underline stays under
		// the tabs as the strip scrolls.
		canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, paint);

		View current = tabsContainer.getChildAt(currentPosition);
		float left = current.getLeft();
		float right = current.getRight();
		// During a drag the indicator blends linearly toward the next tab. Example: offset 0.25,
		// current left 0 and next left 120 put the indicator's left edge at 30.
		if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
			View next = tabsContainer.getChildAt(currentPosition + 1);
			left = currentPositionOffset * next.getLeft() + (1f - currentPositionOffset) * left;
			right = currentPositionOffset * next.getRight() + (1f - currentPositionOffset) * right;
		}
		paint.setColor(INDICATOR_COLOR);
		canvas.drawRect(left, height - indicatorHeight, right, height, paint);
	}

	/**
	 * Keeps the strip in step with the pager and forwards each callback to delegatePageListener
	 * afterwards.
	 */
	private class PageListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			currentPosition = position;
			currentPositionOffset = positionOffset;
			if (position < tabsContainer.getChildCount()) {
				// Turns the page fraction into pixels of the current tab's width, so the strip
				// scroll tracks the drag.
				scrollToChild(position, (int) (positionOffset * tabsContainer.getChildAt(position).getWidth()));
			}
			invalidate();
			if (delegatePageListener != null) {
				delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			// Once scrolling settles, snaps the strip to the final tab with no fraction.
			if (state == ViewPager.SCROLL_STATE_IDLE && pager != null) {
				scrollToChild(pager.getCurrentItem(), 0);
			}
			if (delegatePageListener != null) {
				delegatePageListener.onPageScrollStateChanged(state);
			}
		}

		@Override
		public void onPageSelected(int position) {
			selectedPosition = position;
			// The drawing fields are snapped to this page only when the pager already reports it
			// as current; otherwise onPageScrolled keeps moving the indicator.
			if (pager != null && pager.getCurrentItem() == position) {
				currentPosition = position;
				currentPositionOffset = 0f;
			}
			updateTabStyles();
			invalidate();
			if (delegatePageListener != null) {
				delegatePageListener.onPageSelected(position);
			}
		}
	}
}
