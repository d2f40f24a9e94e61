/*
 * Handles touches on links so that only down and up events landing on a ClickableSpan are
 * consumed. A down selects the span's text, and an up fires onClick and then clears the selection.
 * A touch anywhere else clears the selection and returns false, so the parent view can handle it.
 * findSpan maps the touch point to a text offset and is also used by LinkTouchMovementMethod.
 */
package com.norvivel.core.widget;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 正文的链接点击处理：只在按到链接(ClickableSpan)时消费触摸事件并在抬起时触发点击，
 * 按在普通文字上时返回false，交给父控件(如列表行)处理。
 */
public class ContentMovementMethod extends LinkMovementMethod {

	private static ContentMovementMethod instance;

	public static MovementMethod getInstance() {
		if (instance == null) {
			instance = new ContentMovementMethod();
		}
		return instance;
	}

	@Override
	public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
		int action = event.getAction();
		// Moves, cancels and every other action are never consumed.
		if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
			return false;
		}
		ClickableSpan span = findSpan(widget, buffer, event);
		if (span == null) {
			Selection.removeSelection(buffer);
			return false;
		}
		if (action == MotionEvent.ACTION_UP) {
			span.onClick(widget);
			Selection.removeSelection(buffer);
		} else {
			Selection.setSelection(buffer, buffer.getSpanStart(span), buffer.getSpanEnd(span));
		}
		return true;
	}

	/**
	 * 触摸点下的ClickableSpan, 没有时为null
	 */
	static ClickableSpan findSpan(TextView widget, Spannable buffer, MotionEvent event) {
		Layout layout = widget.getLayout();
		if (layout == null) {
			return null;
		}
		// Converts view coordinates to layout coordinates by removing the total padding and adding
		// the scroll offset.
		int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
		int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
		int line = layout.getLineForVertical(y);
		// A tap in the empty space to the left or right of a line's text counts as a miss instead
		// of snapping to the nearest character.
		if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) {
			return null;
		}
		int offset = layout.getOffsetForHorizontal(line, x);
		ClickableSpan[] spans = buffer.getSpans(offset, offset, ClickableSpan.class);
		return spans.length > 0 ? spans[0] : null;
	}
}
