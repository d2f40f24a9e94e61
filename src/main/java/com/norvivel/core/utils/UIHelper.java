/*
 * Reads the width in pixels of the activity's default display through a fresh DisplayMetrics.
 */
package com.norvivel.core.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * 界面工具类
 */
public class UIHelper {

	/** 窗口宽度（像素） */
	public static int getWindowWidth(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}
}
