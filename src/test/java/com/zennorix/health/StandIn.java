package com.zennorix.health;

import apiserver.ApiStandIn;

import java.io.File;
import java.io.IOException;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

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
}
