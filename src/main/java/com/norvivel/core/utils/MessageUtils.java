/*
 * Shows any object's string form as a toast and passes null through unchanged.
 */
package com.norvivel.core.utils;

/**
 * 向用户显示消息
 */
public class MessageUtils {

	public static void show(Object message) {
		ToastUtils.show(message == null ? null : message.toString());
	}
}
