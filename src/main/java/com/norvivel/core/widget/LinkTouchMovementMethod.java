/*
 * Handles link touches with a pressed state. A down on a ClickableSpan, found through
 * ContentMovementMethod.findSpan, remembers the span and covers it with a grey background span and
 * a selection. Moving off that span releases the pressed state, and an up that is still on the
 * same span fires onClick. The same background span object is reused for each press.
 */
package com.norvivel.core.widget;

import android.graphics.Color;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 带按下效果的链接处理: 按住链接时给链接加浅灰背景, 抬起时触发点击;
 * 不在链接上的触摸返回false, 交给父控件。
 */
public class LinkTouchMovementMethod extends LinkMovementMethod {

	private static final int PRESSED_COLOR = Color.parseColor("#33888888");
	private static LinkTouchMovementMethod instance;

	/**
	 * Span under the current press. It is null between gestures or after the finger has left the
	 * link, which makes later moves and ups return false.
	 */
	private ClickableSpan pressedSpan;
	private final BackgroundColorSpan pressedBackground = new BackgroundColorSpan(PRESSED_COLOR);

	public static MovementMethod getInstance() {
		if (instance == null) {
			instance = new LinkTouchMovementMethod();
		}
		return instance;
	}

	@Override
	public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			pressedSpan = ContentMovementMethod.findSpan(widget, buffer, event);
			if (pressedSpan == null) {
				return false;
			}
			buffer.setSpan(pressedBackground, buffer.getSpanStart(pressedSpan), buffer.getSpanEnd(pressedSpan),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			Selection.setSelection(buffer, buffer.getSpanStart(pressedSpan), buffer.getSpanEnd(pressedSpan));
			return true;
		case MotionEvent.ACTION_MOVE:
			if (pressedSpan == null) {
				return false;
			}
			if (ContentMovementMethod.findSpan(widget, buffer, event) != pressedSpan) {
				release(buffer);
			}
			return true;
		case MotionEvent.ACTION_UP:
			if (pressedSpan == null) {
				return false;
			}
			// The span is kept locally because release clears the field; the click fires only if
			// the finger is still on that same link.
			ClickableSpan span = pressedSpan;
			boolean stillOnLink = ContentMovementMethod.findSpan(widget, buffer, event) == span;
			release(buffer);
			if (stillOnLink) {
				span.onClick(widget);
			}
			return true;
		case MotionEvent.ACTION_CANCEL:
			boolean had = pressedSpan != null;
			release(buffer);
			// A cancel is consumed only if a press was in progress.
			return had;
		default:
			return false;
		}
	}

	private void release(Spannable buffer) {
		pressedSpan = null;
		buffer.removeSpan(pressedBackground);
		Selection.removeSelection(buffer);
	}
}
