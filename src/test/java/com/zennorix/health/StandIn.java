package com.zennorix.health;

import apiserver.ApiStandIn;

import java.io.File;
import java.io.IOException;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

/**
 * Starts the API stand-in with stubs/data and points the app at it (system property
 * health.api.base), so no test reaches an outside address.
 */
public final class StandIn {

    private static ApiStandIn server;

    private StandIn() {
    }

    public static synchronized void start() throws IOException {
        if (server == null) {
            server = ApiStandIn.start(0, new File("stubs/data"));
        }
        System.setProperty("health.api.base", server.getBaseUrl());
    }

    /** Runs the main looper for about the given time, so answers of the stand-in arrive. */
    public static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the middle of v as a finger would: the touch goes in through the window, so a view drawn over v takes it. */
    public static void tap(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f;
        float y = at[1] + v.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
