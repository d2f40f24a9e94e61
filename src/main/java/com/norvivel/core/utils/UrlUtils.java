/*
 * Keeps the chosen font-size step for detail web pages in shared preferences and builds
 * javascript: URLs that set the page body's font size to that step's pixel value. An out-of-range
 * step is replaced by the default both when it is read and when a URL is built. The other getters
 * and setters all lead to getFontSizeIndex, setFontSizeIndex or getFontSizeUrl.
 */
package com.norvivel.core.utils;

import com.norvivel.core.base.BaseApplication;

/**
 * 详情网页的字体大小：保存所选档位，并生成在网页里改字体大小的 javascript 地址
 */
public class UrlUtils {

	private static final String KEY_FONT_SIZE = "KEY_FONT_SIZE_INDEX";
	/** 各档位（小、中、大、特大）对应的字号 */
	private static final String[] FONT_SIZES = { "14px", "16px", "18px", "20px" };
	private static final int DEFAULT_INDEX = 1;

	public static int getFontSizeIndex() {
		int index = BaseApplication.getPreferences().getInt(KEY_FONT_SIZE, DEFAULT_INDEX);
		return index >= 0 && index < FONT_SIZES.length ? index : DEFAULT_INDEX;
	}

	/**
	 * Stores the index without checking it; an out-of-range value is only corrected when it is
	 * read back.
	 */
	public static void setFontSizeIndex(int index) {
		BaseApplication.getPreferences().edit().putInt(KEY_FONT_SIZE, index).apply();
	}

	public static void saveFontSizeIndex(int index) {
		setFontSizeIndex(index);
	}

	public static int getFontSize() {
		return getFontSizeIndex();
	}

	public static void setFontSize(int index) {
		setFontSizeIndex(index);
	}

	/** 把网页正文字号设为第 index 档 */
	public static String getFontSizeUrl(int index) {
		// For example, index 7 falls back to step 1, which gives 16px.
		if (index < 0 || index >= FONT_SIZES.length) {
			index = DEFAULT_INDEX;
		}
		return "javascript:(function(){if(document.body){document.body.style.fontSize='"
				+ FONT_SIZES[index] + "';}})()";
	}

	/** 按保存的档位设置字号 */
	public static String getSavedFontSizeUrl() {
		return getFontSizeUrl(getFontSizeIndex());
	}

	/** 网页加载后应用的样式（保存的字号） */
	public static String getStyleUrl() {
		return getSavedFontSizeUrl();
	}

	public static String getPageFinishedUrl() {
		return getSavedFontSizeUrl();
	}
}
