/*
 * Turns the back key into a two-press exit. handleBackKey consumes every back press: the first
 * shows a toast, and a second within EXIT_INTERVAL milliseconds finishes the activity. Other keys
 * return false so the caller handles them.
 */
package com.zennorix.health.ui;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.Toast;

/**
 * 双击返回键退出：第一次按返回键提示，两秒内再按一次结束界面
 */
public class DoubleBackExitHelper {

    private static final long EXIT_INTERVAL = 2000L;

    private final Activity activity;
    private long lastBackTime;
    private Toast toast;

    public DoubleBackExitHelper(Activity activity) {
        this.activity = activity;
    }

    public boolean handleBackKey(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        long now = System.currentTimeMillis();
        // Example: presses at 10000 and 11500 ms are 1500 apart, within 2000, so the activity
        // finishes; a second press at 12500 would restart the window. lastBackTime 0 means no
        // first press is pending.
        if (lastBackTime > 0 && now - lastBackTime <= EXIT_INTERVAL) {
            if (toast != null) {
                toast.cancel();
            }
            // Resetting to 0 means another press will not count as a second one.
            lastBackTime = 0;
            activity.finish();
        } else {
            lastBackTime = now;
            toast = Toast.makeText(activity, "再按一次退出程序", Toast.LENGTH_SHORT);
            toast.show();
        }
        return true;
    }
}
