/*
 * Static helpers that color the status bar from a color resource, with an optional
 * light-status-bar mode for dark icons. Each helper sends its work to setStatusBarColor, which
 * does nothing on devices below API 21.
 */
package com.zennorix.health.base.swipe;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏颜色
 */
public class StatusBarHelper {

    /** 状态栏设为颜色资源 colorRes */
    public static void setStatusBarColor(Activity activity, int colorRes) {
        // Window.setStatusBarColor exists from API 21, so older devices and a null activity are
        // skipped.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // Drawing the system bar background is needed for the color to show, and clearing the
        // translucent flag keeps the bar from being drawn see-through over the color.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(activity.getResources().getColor(colorRes));
    }

    public static void setColor(Activity activity, int colorRes) {
        // Same as setStatusBarColor, under another name.
        setStatusBarColor(activity, colorRes);
    }

    /** 浅色状态栏：颜色资源 colorRes，图标与文字用深色 */
    public static void setLightStatusBar(Activity activity, int colorRes) {
        setStatusBarColor(activity, colorRes);
        // The light-status-bar flag exists from API 23. OR-ing it keeps the other visibility
        // flags. Below API 23 the color is still applied, but the icons stay light.
        if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /** colorRes 为颜色资源 id（Integer）时设置状态栏颜色 */
    public static void applyStatusBar(Activity activity, Object colorRes) {
        // Any value that is not an Integer, including null, is ignored.
        if (colorRes instanceof Integer) {
            setStatusBarColor(activity, (Integer) colorRes);
        }
    }
}
