/*
 * Covers two flows against the StandIn server. The first downloads a video through
 * DownloadManager, finds it through the Me tab's cache entry on DownloadListActivity's finished
 * page, and deletes it with a long press. The second binds DownloadService, starts a download, and
 * expects the file to be saved and an ACTION_VIEW intent to open it.
 */
package com.zennorix.health.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.belledex.toutiao.R;
import com.zennorix.health.RealTabHostShadows;
import com.zennorix.health.StandIn;
import com.zennorix.health.ui.MainActivity;
import com.zennorix.health.widget.download.DownloadListActivity;
import com.zennorix.health.widget.download.DownloadManager;
import com.zennorix.health.widget.download.DownloadTask;
import com.norvivel.core.FileUtils2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The offline video list (Me → 我的缓存) and the file download service. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHostShadows.RealTabHost.class, RealTabHostShadows.RealTabSpec.class})
public class DownloadJobsTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void cachedVideoIsListedAndDeletedWithItsFile() throws Exception {
        DownloadManager manager = DownloadManager.getInstance(app);
        // Saved into the vcache directory under "CCIN_9001.mp4", a name that also keys the task's
        // state.
        DownloadTask task = new DownloadTask(System.getProperty("health.api.base") + "files/video.mp4",
                FileUtils2.getDirPath("vcache"), "CCIN_9001.mp4", "示例缓存视频", "");
        manager.addTask(task);
        StandIn.settle(1000);
        // The test expects state 1 once the download is done, and 0 after deletion.
        assertEquals(1, manager.getState("CCIN_9001.mp4"));
        File file = new File(task.getFilePath(), task.getFileName());
        assertEquals(new File("stubs/data/files/video.mp4").length(), file.length());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Index 4 is the fifth tab, "我" (Me), counting from 0.
        main.selectTab(4);
        StandIn.settle(500);
        main.findViewById(R.id.ll_downloaded).performClick();
        // Clicking the entry must start DownloadListActivity; its intent is taken from
        // Robolectric's record and replayed below.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(DownloadListActivity.class.getName(), next.getComponent().getClassName());

        DownloadListActivity list = Robolectric.buildActivity(DownloadListActivity.class, next).setup().get();
        StandIn.settle(300);
        ViewPager pager = (ViewPager) list.findViewById(R.id.pager);
        // Switches to the second page and lets the looper run before its fragments are searched.
        pager.setCurrentItem(1);
        StandIn.settle(300);
        ListView finished = null;
        // The finished list is found by its catalog argument among the current page's child
        // fragments, not by position.
        for (Fragment f : list.getCurrentFragment().getChildFragmentManager().getFragments()) {
            if ("已完成".equals(f.getArguments().getString("BUNDLE_KEY_CATALOG"))) {
                finished = (ListView) f.getView().findViewById(R.id.listview);
            }
        }
        assertNotNull(finished);
        assertEquals(1, finished.getAdapter().getCount());
        // A row built fresh from the adapter, with no view to recycle, must show the task title.
        TextView title = (TextView) finished.getAdapter().getView(0, null, finished).findViewById(R.id.tv_download_title);
        assertEquals("示例缓存视频", title.getText().toString());

        // The long-press listener is called directly for row 0; dialog item 1 is expected to
        // delete both task and file.
        finished.getOnItemLongClickListener().onItemLongClick(finished, null, 0, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("任务和文件已删除", ShadowToast.getTextOfLatestToast());
        assertEquals(0, manager.getState("CCIN_9001.mp4"));
        assertFalse(file.exists());
        // The list must drop the row right away.
        assertEquals(0, finished.getAdapter().getCount());
    }

    @Test
    public void downloadServiceFetchesTheFileAndOpensIt() throws Exception {
        Intent intent = new Intent(app, DownloadService.class);
        intent.putExtra(DownloadService.DOWNLOAD_URL_KEY, System.getProperty("health.api.base") + "files/video.mp4");
        intent.putExtra(DownloadService.TITLE_KEY, "示例文件");
        DownloadService service = Robolectric.buildService(DownloadService.class, intent).create().get();
        // onBind is called directly to get the binder that starts the download and reports when it
        // has finished.
        DownloadService.DownloadBinder binder = (DownloadService.DownloadBinder) service.onBind(intent);
        binder.startDownload();
        StandIn.settle(1500);
        assertTrue(binder.isFinished());
        // Saved under the download directory, named after the URL's last path segment, video.mp4.
        File file = new File(FileUtils2.getDirPath("download") + "/video.mp4");
        assertTrue(file.isFile());
        // After the download, the service must start an activity to view the file.
        Intent open = shadowOf(app).getNextStartedActivity();
        assertNotNull(open);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
    }
}
