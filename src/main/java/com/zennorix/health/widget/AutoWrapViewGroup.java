/*
 * Lays children out left to right and starts a new row when the running width passes the group's
 * width. onMeasure resets each child's padding, measures it unconstrained and counts rows to find
 * the group height. onLayout repeats the same row walk over those measured sizes to place each
 * child, so the two must keep the same wrap rule. Each child's bottom edge is its row number times
 * its own height plus itemSpacing.
 */
package com.zennorix.health.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 自动换行的viewgroup
 * 
 */
public class AutoWrapViewGroup extends ViewGroup {

	public AutoWrapViewGroup(Context context) {
		super(context);
	}

	public AutoWrapViewGroup(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public AutoWrapViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private static final int baseOffset = 0;// 起始偏移量
	private static final int horizontalPadding = 8;// 水平padding
	private static final int verticalPadding = 5;// 垂直padding
	private static final int itemSpacing = 10;// item之间的距离

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int x = 0; // 横向位置
		int y = 0; // 纵向位置
		int row = 1;// 行数
		int parentWidth = r - l; // ViewGroup实际宽度

		int size = this.getChildCount();
		for (int i = 0; i < size; ++i) {
			View view = getChildAt(i);
			int measuredWidth = view.getMeasuredWidth();
			int measuredHeight = view.getMeasuredHeight();

			// x grows by width plus spacing before the wrap test. Trace: parent 300, children 100
			// wide: x becomes 110, 220, then 330 > 300 wraps.
			x += (measuredWidth + itemSpacing);
			// 如果width超过宽度就换行
			if (x > parentWidth){
				// After a wrap x holds no trailing spacing, so the wrapped child spans 0 to 100.
				x = measuredWidth + baseOffset;
				row++;
			}
			// Height 40 in row 1 gives bottom 50 and top 10, so itemSpacing also appears above
			// each row.
			y = ((measuredHeight + itemSpacing) * row);

			// Row-1 trace with width 100 and spacing 10: the first child spans 0–100, the second
			// spans 120–220 (x 220). A third child in row 2 spans 110–210 after the wrapped one.
			if (i == 0)
				view.layout(x - measuredWidth - itemSpacing, y - measuredHeight, x - itemSpacing, y);
			else
				view.layout(x - measuredWidth, y - measuredHeight, x, y);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int row = 1; // 当前行数
		int widthSize = MeasureSpec.getSize(widthMeasureSpec) + baseOffset;
		int size = this.getChildCount();
		int width = 0; // 当前行已占宽度
		int height = 0;

		for (int i = 0; i < size; ++i) {
			View view = this.getChildAt(i);
			// Padding is reapplied on every measure pass. A measure spec of 0 means UNSPECIFIED
			// with size 0, so each child reports its natural size whatever the group's width.
			view.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);// 施加padding
			// 备注：measure完成后视图大小才确定，根据MeasureSpec中不同的Mode分为三种状况：
			// 1.EXACTLY（精确尺寸）：当child指定了精确的dp值或者fill_parent时，对应的MeasureSpec就是EXACTLY，它对应的SpecSize就是父控件给它指定好的大小。
			// 2.AT_MOST（至多尺寸）：当child指定wrap_content时，该child的大可以任意大，但是最大不能超过父控件的剩余空间，因此此时它的SpecSize就是父控件的剩余空间。
			// 3.UNSPECIFIED（未指定尺寸）：该模式主要用于系统内部。表示控件尺寸没有约束。这里不做讨论。
			view.measure(0, 0); // 参数可以设置Exactly、AT_MOST、UNSPECIFIED
			int measuredWidth = view.getMeasuredWidth();
			int measuredHeight = view.getMeasuredHeight();

			// Same wrap rule as onLayout: a wrapped row restarts at the child's width without
			// spacing. Height is recomputed for each child, so the final value is rows × (last
			// child's height + 10), and 0 when there are no children. The reported width is the
			// spec size in every mode.
			int nextWidth = width + (measuredWidth + itemSpacing);
			// 计算合适的行数
			if (nextWidth > widthSize){
				row++;
				width = measuredWidth;
			} else {
				width = nextWidth;
			}
			// 行数乘以当前item的行高
			height = row * (measuredHeight + itemSpacing);
		}

		// 设置ViewGroup大小
		this.setMeasuredDimension(widthSize, height);
	}
}
