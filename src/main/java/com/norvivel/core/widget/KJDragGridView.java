/*
 * Grid that turns a long press into a drag. dispatchTouchEvent records the pressed cell and
 * schedules longPressTask, which runs startDrag to snapshot the cell, hide it through the adapter
 * and take over touches. While dragging, onInterceptTouchEvent claims every event, onTouchEvent
 * moves the dragged item into each cell the finger enters, and dispatchDraw paints the snapshot
 * under the finger. Up, cancel, disabling drag or detaching all end in stopDrag. Nothing is
 * dragged unless the adapter implements DragAdapter.
 */
package com.norvivel.core.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * 可长按拖动排序的GridView。长按一格开始拖动: 该格在原处隐藏(DragAdapter.setHiddenPosition),
 * 它的图像跟随手指; 手指移到别的格子上时通过DragAdapter.reorderItems交换顺序; 松手后结束拖动。
 * setDragEnable(false)时与普通GridView相同。
 */
public class KJDragGridView extends GridView {

	/**
	 * 支持拖动排序的适配器
	 */
	public interface DragAdapter {
		/** 把oldPosition的项移到newPosition */
		void reorderItems(int oldPosition, int newPosition);

		/** 拖动中隐藏的项, -1表示都显示 */
		void setHiddenPosition(int position);
	}

	private boolean dragEnable = true;
	private boolean dragging;
	/**
	 * Adapter position of the dragged item; swapTo updates it as the item moves.
	 */
	private int dragPosition = INVALID_POSITION;
	private Bitmap dragBitmap;
	private final Paint dragPaint = new Paint();
	/**
	 * Down point in view coordinates, used for the touch-slop test and for the snapshot offset.
	 */
	private int downX, downY;
	private int touchX, touchY;
	/**
	 * Distance from the cell's top-left corner to the finger, so the snapshot keeps the same grip
	 * point under the finger.
	 */
	private int offsetX, offsetY;
	private final int touchSlop;

	private final Runnable longPressTask = new Runnable() {
		@Override
		public void run() {
			startDrag();
		}
	};

	public KJDragGridView(Context context) {
		this(context, null);
	}

	public KJDragGridView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.gridViewStyle);
	}

	public KJDragGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// Alpha 200 out of 255 draws the floating snapshot slightly see-through.
		dragPaint.setAlpha(200);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 放在ScrollView里(高度不限)时显示全部格子, 由外层滚动
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
			// A very large AT_MOST height lets GridView measure every row. The shift keeps the
			// size within the bits a MeasureSpec reserves for size.
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public void setDragEnable(boolean dragEnable) {
		this.dragEnable = dragEnable;
		if (!dragEnable) {
			stopDrag();
		}
	}

	public boolean isDragEnable() {
		return dragEnable;
	}

	private DragAdapter getDragAdapter() {
		ListAdapter adapter = getAdapter();
		return adapter instanceof DragAdapter ? (DragAdapter) adapter : null;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Watching here instead of in onTouchEvent means the view sees every event, even those a
		// child cell goes on to consume.
		if (dragEnable && getDragAdapter() != null) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downX = touchX = (int) ev.getX();
				downY = touchY = (int) ev.getY();
				dragPosition = pointToPosition(downX, downY);
				if (dragPosition != INVALID_POSITION) {
					// A press on empty space between or after the cells schedules nothing.
					postDelayed(longPressTask, ViewConfiguration.getLongPressTimeout());
				}
				break;
			case MotionEvent.ACTION_MOVE:
				touchX = (int) ev.getX();
				touchY = (int) ev.getY();
				// Moving past the touch slop before the timeout cancels the pending long press, so
				// scrolling never starts a drag.
				if (!dragging && (Math.abs(touchX - downX) > touchSlop || Math.abs(touchY - downY) > touchSlop)) {
					removeCallbacks(longPressTask);
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				removeCallbacks(longPressTask);
				break;
			default:
				break;
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (dragging) {
			return true;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!dragging) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			touchX = (int) ev.getX();
			touchY = (int) ev.getY();
			swapTo(pointToPosition(touchX, touchY));
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			stopDrag();
			break;
		default:
			break;
		}
		return true;
	}

	private void startDrag() {
		DragAdapter adapter = getDragAdapter();
		if (!dragEnable || adapter == null || dragPosition == INVALID_POSITION) {
			return;
		}
		// The child index is the position minus the first visible position; a cell scrolled out of
		// view gives null and no drag starts.
		View child = getChildAt(dragPosition - getFirstVisiblePosition());
		if (child == null || child.getWidth() <= 0 || child.getHeight() <= 0) {
			return;
		}
		try {
			dragBitmap = Bitmap.createBitmap(child.getWidth(), child.getHeight(), Bitmap.Config.ARGB_8888);
			child.draw(new Canvas(dragBitmap));
		} catch (OutOfMemoryError e) {
			// When memory runs out the drag still runs, just without the floating image.
			dragBitmap = null;
		}
		offsetX = downX - child.getLeft();
		offsetY = downY - child.getTop();
		dragging = true;
		if (getParent() != null) {
			// Stops a parent such as a ScrollView from taking over the drag moves.
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		performHapticFeedback(android.view.HapticFeedbackConstants.LONG_PRESS);
		setPressed(false);
		adapter.setHiddenPosition(dragPosition);
		invalidate();
	}

	private void swapTo(int target) {
		DragAdapter adapter = getDragAdapter();
		if (adapter == null || target == INVALID_POSITION || target == dragPosition) {
			return;
		}
		// Example: dragging item 2 onto cell 5 asks the adapter to move 2 to 5, then the hidden
		// position follows to 5 so the item stays blank in its new place.
		adapter.reorderItems(dragPosition, target);
		dragPosition = target;
		adapter.setHiddenPosition(target);
	}

	private void stopDrag() {
		// Always cancels a pending long press, even when no drag has started.
		removeCallbacks(longPressTask);
		if (!dragging) {
			return;
		}
		dragging = false;
		dragPosition = INVALID_POSITION;
		dragBitmap = null;
		if (getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(false);
		}
		DragAdapter adapter = getDragAdapter();
		if (adapter != null) {
			adapter.setHiddenPosition(INVALID_POSITION);
		}
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// Drawn after the children so the snapshot floats above every cell.
		if (dragging && dragBitmap != null) {
			canvas.drawBitmap(dragBitmap, touchX - offsetX, touchY - offsetY, dragPaint);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Ends the drag and removes the pending long-press callback so neither outlives the
		// window.
		stopDrag();
		super.onDetachedFromWindow();
	}
}
