/*
 * Robolectric tests for the update check that runs when MainActivity starts. Each test builds the
 * activity, advances the main looper, finds the shown AlertDialog by its title, then presses one
 * of its buttons. The positive button must lead to a started AppUpgradeService whose downloadUrl
 * extra is the health.api.base system property plus files/upgrade.apk. The negative button must
 * start no such service and must store "1" under the ignore-update key in CacheManager.
 */
package com.zennorix.health.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.zennorix.health.AppConstants;
import com.zennorix.health.RealTabHostShadows;
import com.zennorix.health.StandIn;
import com.zennorix.health.ui.MainActivity;
import com.norvivel.core.services.cache.CacheManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The update check finds the stand-in's newer version; OK starts the in-app download. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHostShadows.RealTabHost.class, RealTabHostShadows.RealTabSpec.class})
public class UpgradeJobsTest {

    // The Robolectric application, read in setUp; its shadow holds the granted permission and the
    // queue of started services that nextUpgradeService drains.
    private Application app;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        app = RuntimeEnvironment.getApplication();
        // Granted before any activity is built, so every permission check this app makes for
        // external storage reads returns granted from the start.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    // Settles first, then returns the first shown AlertDialog that is still showing and has the
    // update title. Returns null when none matches, which checkAtStartOffersTheNewVersion asserts
    // against.
    private AlertDialog updateDialog() throws Exception {
        StandIn.settle(800);
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && d.isShowing()
                    && "发现新版本".equals(String.valueOf(shadowOf((AlertDialog) d).getTitle()))) {
                return (AlertDialog) d;
            }
        }
        return null;
    }

    private void assertUpgradeStarted() throws Exception {
        StandIn.settle(300);
        // The expected URL is built from the health.api.base property, so the check follows
        // whatever base is set for the run.
        Intent service = nextUpgradeService();
        assertNotNull(service);
        assertEquals(System.getProperty("health.api.base") + "files/upgrade.apk", service.getStringExtra("downloadUrl"));
    }

    /** The upgrade service among the started services (the start also starts the location service). */
    private Intent nextUpgradeService() {
        Intent service;
        // Each getNextStartedService call removes one intent from the queue, so services skipped
        // here are gone for later calls; the loop ends with null once the queue is empty.
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            if (AppUpgradeService.class.getName().equals(service.getComponent().getClassName())) {
                return service;
            }
        }
        return null;
    }

    @Test
    public void checkAtStartOffersTheNewVersion() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Advances the main looper clock by 1300 ms, so posts delayed within that window run
        // before the dialog is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        AlertDialog dialog = updateDialog();
        assertNotNull(dialog);
        assertEquals("1. 修复了一些问题\n2. 体验优化", String.valueOf(shadowOf(dialog).getMessage()));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertUpgradeStarted();
    }

    @Test
    public void cancelStartsNoDownload() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        // The negative button is pressed on the dialog returned by updateDialog without a null
        // check.
        updateDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        StandIn.settle(300);
        assertNull(nextUpgradeService());
        assertEquals("1", CacheManager.get(app).get(AppConstants.IGNORE_UPDATE_PREF_KEY));
    }
}
