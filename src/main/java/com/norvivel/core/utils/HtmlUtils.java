/*
 * Converts HTML to trimmed plain text through Html.fromHtml; null input gives an empty string.
 */
package com.norvivel.core.utils;

import android.text.Html;

/**
 * HTML 文本处理
 */
public class HtmlUtils {

	/** 去掉 HTML 标签并还原实体，得到纯文本 */
	public static String toPlainText(Object html) {
		if (html == null) {
			return "";
		}
		return Html.fromHtml(html.toString()).toString().trim();
	}

	/**
	 * Alias for toPlainText, as is stripHtml.
	 */
	public static String removeTags(Object html) {
		return toPlainText(html);
	}

	public static String stripHtml(Object html) {
		return toPlainText(html);
	}
}
