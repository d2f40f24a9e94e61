/*
 * TextView that applies the asset font DEFAULT_FONT from every constructor. Typefaces come from a
 * process-wide cache keyed by asset path, so each path is read from assets at most once. In layout
 * edit mode no font is applied.
 */
package com.norvivel.core.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * 使用assets中自带字体的TextView(如发现页的大号实时温度)。字体只从assets加载一次, 缺失时用系统字体。
 */
public class CustomFontTextView extends TextView {

	public static final String DEFAULT_FONT = "fonts/DejaVuSans-ExtraLight.ttf";

	/**
	 * Guarded by its own lock. A path whose load failed is stored as null, so the failure is not
	 * retried on later calls.
	 */
	private static final Map<String, Typeface> FONT_CACHE = new HashMap<String, Typeface>();

	public CustomFontTextView(Context context) {
		super(context);
		applyFont(context);
	}

	public CustomFontTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyFont(context);
	}

	public CustomFontTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyFont(context);
	}

	private void applyFont(Context context) {
		if (isInEditMode()) {
			return;
		}
		Typeface typeface = getFont(context, DEFAULT_FONT);
		// A null typeface means the font could not be loaded, and the default typeface is kept.
		if (typeface != null) {
			setTypeface(typeface);
		}
	}

	private static Typeface getFont(Context context, String path) {
		synchronized (FONT_CACHE) {
			if (FONT_CACHE.containsKey(path)) {
				return FONT_CACHE.get(path);
			}
			Typeface typeface = null;
			try {
				typeface = Typeface.createFromAsset(context.getAssets(), path);
			} catch (RuntimeException e) {
				// 字体文件缺失时使用系统字体
			}
			FONT_CACHE.put(path, typeface);
			return typeface;
		}
	}
}
