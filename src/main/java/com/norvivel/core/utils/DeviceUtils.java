/*
 * Screen measurements and dp conversion based on the resources of the application-wide
 * BaseAppContext instance, so that instance must be available.
 */
package com.norvivel.core.utils;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.norvivel.core.BaseAppContext;

/**
 * 设备屏幕相关
 */
public class DeviceUtils {

	private static DisplayMetrics metrics() {
		return BaseAppContext.getInstance().getResources().getDisplayMetrics();
	}

	public static float dpToPixel(float dp) {
		// TypedValue multiplies dp by the display density.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics());
	}

	public static int dpToPx(int dp) {
		// Adds 0.5 before truncating to round to the nearest pixel: 3dp at density 1.5 is 4.5,
		// which gives 5px.
		return (int) (dpToPixel(dp) + 0.5f);
	}

	public static int getScreenWidth() {
		return metrics().widthPixels;
	}

	public static int getScreenWidth(Activity activity) {
		return UIHelper.getWindowWidth(activity);
	}

	/** 是否是平板（大屏） */
	public static boolean isTablet() {
		// Keeps only the size bits of screenLayout; LARGE and XLARGE both count as a tablet.
		int layout = BaseAppContext.getInstance().getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK;
		return layout >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
}
