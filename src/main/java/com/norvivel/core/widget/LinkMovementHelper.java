/*
 * Returns the shared ContentMovementMethod instance for use in comment lists.
 */
package com.norvivel.core.widget;

import android.text.method.MovementMethod;

/**
 * 评论列表中的链接处理, 与正文相同: 只处理按在链接上的触摸, 其余交给父控件。
 */
public class LinkMovementHelper {

	public static MovementMethod getInstance() {
		return ContentMovementMethod.getInstance();
	}
}
