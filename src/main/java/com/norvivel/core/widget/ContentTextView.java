/*
 * TextView for comment bodies. When dispatchToParent is set, it hands touches to its movement
 * method only when the text is Spannable, and otherwise returns false so the enclosing row handles
 * them. formatHtml turns stored plain text into a string ready for Html.fromHtml.
 */
package com.norvivel.core.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.method.MovementMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 显示评论/回复正文的TextView。setDispatchToParent(true)时只有按在链接上的触摸由本控件处理,
 * 其余触摸(点击、长按)交给父控件, 使列表行仍能收到点击。
 */
public class ContentTextView extends TextView {

	private boolean dispatchToParent;

	public ContentTextView(Context context) {
		super(context);
	}

	public ContentTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ContentTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setDispatchToParent(boolean dispatchToParent) {
		this.dispatchToParent = dispatchToParent;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!dispatchToParent) {
			return super.onTouchEvent(event);
		}
		MovementMethod method = getMovementMethod();
		CharSequence text = getText();
		// With no movement method, or with text that is not Spannable, nothing is consumed.
		if (method != null && text instanceof Spannable) {
			return method.onTouchEvent(this, (Spannable) text, event);
		}
		return false;
	}

	/**
	 * 把正文整理成可交给Html.fromHtml的字符串: null为空串, 换行保留为&lt;br/&gt;。
	 */
	public static String formatHtml(Object content) {
		if (content == null) {
			return "";
		}
		// CRLF pairs are collapsed first, so a Windows line break becomes one <br/> without a
		// stray carriage return before it.
		return content.toString().replace("\r\n", "\n").replace("\n", "<br/>");
	}
}
