/*
 * Runs AppUpgradeService against the StandIn server. One download succeeds but must not open an
 * installer, a missing file must show the failure toast, and a restart with no intent must stop
 * the service.
 */
package com.zennorix.health.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;

import com.zennorix.health.StandIn;
import com.norvivel.core.utils.StorageUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URLEncoder;

/** The upgrade service downloads the APK from the stand-in; only a valid APK signed like the app is installed. */
@RunWith(RobolectricTestRunner.class)
public class AppUpgradeServiceTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        // External storage is reported as mounted before any service runs.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        app = RuntimeEnvironment.getApplication();
    }

    private void startUpgrade(String url) {
        Intent intent = new Intent(app, AppUpgradeService.class).putExtra("downloadUrl", url);
        // Creates the service and delivers the intent as start id 1 with no flags.
        Robolectric.buildService(AppUpgradeService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void downloadsTheApkButDoesNotInstallAnUnsignedFile() throws Exception {
        String url = System.getProperty("health.api.base") + "files/upgrade.apk";
        startUpgrade(url);
        File apk = new File(StorageUtils.getAppDir(app) + "/upgrade/" + URLEncoder.encode(url));
        StandIn.settle(1500);
        assertTrue(apk.isFile());
        // A length equal to the stub file's shows the whole body was saved.
        assertEquals(new File("stubs/data/files/upgrade.apk").length(), apk.length());
        // the placeholder is no package signed like the app: the installer is not opened
        assertNull(shadowOf(app).getNextStartedActivity());
        // No toast either, since neither the failure message nor any other message is expected.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedDownloadIsReported() throws Exception {
        startUpgrade(System.getProperty("health.api.base") + "files/missing.apk");
        StandIn.settle(1500);
        // A missing stub file gives this failure toast and no installer.
        assertEquals("新版本下载失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void stickyRestartWithoutIntentStopsTheService() {
        // after the process was killed, the system restarts the service with no intent
        AppUpgradeService service = Robolectric.buildService(AppUpgradeService.class).create().get();
        service.onStartCommand(null, android.app.Service.START_FLAG_RETRY, 2);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
