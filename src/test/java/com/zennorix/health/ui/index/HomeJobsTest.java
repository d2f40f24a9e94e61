/*
 * Drives the app's home screen in Robolectric. Each test builds MainActivity, takes its
 * IndexFragment, and checks what the feed, dialogs and header controls show or start. Feed checks
 * lay the RecyclerView out at a fixed tall size and find rows by the visible texts inside them, so
 * assertions name what a user reads rather than view positions. Tests that need a different home
 * answer copy the bundled index_v2.json with one substring swapped into a temporary folder, start
 * their own ApiStandIn on it and point health.api.base at it before opening home. tearDown stops
 * that server.
 */
package com.zennorix.health.ui.index;

import static com.zennorix.health.StandIn.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belledex.toutiao.R;
import com.zennorix.health.RealTabHostShadows;
import com.zennorix.health.StandIn;
import com.zennorix.health.model.SimpleBackPage;
import com.zennorix.health.ui.AppNavigator;
import com.zennorix.health.ui.MainActivity;
import com.zxing.activity.CaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import apiserver.ApiStandIn;

/** The home tab's feed, check-in pop-up, message badge, scan and search entries. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHostShadows.RealTabHost.class, RealTabHostShadows.RealTabSpec.class})
public class HomeJobsTest {

    // JUnit creates and deletes this folder around each test; serveIndex writes the edited home
    // answer inside it.
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private MainActivity main;
    private IndexFragment index;
    // Only serveIndex sets this, and it stays null for tests that use the default data.
    private ApiStandIn ownServer;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    @After
    public void tearDown() {
        // Null unless serveIndex ran in this test, so tests on the default data skip the stop.
        if (ownServer != null) {
            ownServer.stop();
        }
    }

    private void openHome() throws Exception {
        // setup() takes the activity through create, start, resume and visible, so the home
        // fragment is attached before it is read.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIn.settle(800);
        // The cast assumes home is the fragment shown first; any other fragment throws
        // ClassCastException.
        index = (IndexFragment) main.getCurrentFragment();
        // Drops intents started while opening, so each later getNextStartedActivity call sees only
        // what the test's own taps start.
        shadowOf(main).clearNextStartedActivities();
    }

    /** Serves the stand-in's home answer with one value replaced, from a test-owned data folder. */
    private void serveIndex(String from, String to) throws Exception {
        // The path is relative to the working directory the tests run in.
        String json = new String(Files.readAllBytes(new File("stubs/data/api/index_v2.json").toPath()), StandardCharsets.UTF_8);
        // newFolder throws if "data" already exists, so a test may call serveIndex only once.
        File dir = tmp.newFolder("data");
        new File(dir, "api").mkdirs();
        // String.replace swaps every match; if from is absent, the file is written unchanged and
        // the test sees the default answer.
        Files.write(new File(dir, "api/index_v2.json").toPath(), json.replace(from, to).getBytes(StandardCharsets.UTF_8));
        ownServer = ApiStandIn.start(0, dir);
        // Each caller runs serveIndex before openHome, so the property is set before the home
        // screen is built.
        System.setProperty("health.api.base", ownServer.getBaseUrl());
    }

    private RecyclerView feed() {
        // getView() is null until the fragment has a view, so openHome must run first.
        RecyclerView rv = (RecyclerView) index.getView().findViewById(R.id.recyclerView);
        // A RecyclerView only creates children for rows that fit its height. Making it 20000 px
        // tall lays out the whole test feed at once, and the 1080 px width gives each child a real
        // width for the later width check.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv;
    }

    private static void texts(View v, List<String> out) {
        // Only the view's own visibility is checked, so a visible TextView inside a GONE parent is
        // still collected. Button and other TextView subclasses count too.
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            out.add(((TextView) v).getText().toString());
        }
        // Depth-first walk, so texts come out in the order the views are nested.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    private static View rowWithText(RecyclerView rv, String text) {
        // Looks only at direct children, that is, laid-out rows; a row outside the laid-out area
        // is not found.
        for (int i = 0; i < rv.getChildCount(); i++) {
            List<String> t = new ArrayList<>();
            texts(rv.getChildAt(i), t);
            // Each text must match exactly, so a partial title does not match.
            if (t.contains(text)) {
                return rv.getChildAt(i);
            }
        }
        // Callers that chain findViewById or performClick on the result throw NullPointerException
        // when no row matches.
        return null;
    }

    @Test
    public void feedShowsSectionsAndOpensItems() throws Exception {
        openHome();
        RecyclerView rv = feed();
        List<String> seen = new ArrayList<>();
        texts(rv, seen);
        // seen.toString() is the failure message, listing every text found.
        assertTrue(seen.toString(), seen.contains("化工头条"));
        assertTrue(seen.contains("秋冬季节如何预防流感？医生给出五点建议"));
        assertTrue(seen.contains("精彩视频"));
        assertTrue(seen.contains("颈椎保健操"));
        assertTrue(seen.contains("化工自测"));
        assertTrue(seen.contains("你的睡眠质量达标吗？"));
        assertTrue(seen.contains("疾病百科"));
        // the three guides share the row
        assertTrue(((ViewGroup) rowWithText(rv, "饮食宜忌").findViewById(R.id.ll_top_item)).getChildAt(2).getWidth() > 0);

        // a news row opens the article; a test row opens the guide detail of type test
        rowWithText(rv, "秋冬季节如何预防流感？医生给出五点建议").performClick();
        // Pops the first intent started since openHome cleared the queue; null means the tap
        // started nothing.
        Intent news = shadowOf(main).getNextStartedActivity();
        assertNotNull(news);
        // 0 is the default that getLongExtra returns when the extra is missing.
        assertEquals(201L, news.getLongExtra("id", 0));
        assertEquals("news", news.getStringExtra("INTENT_KEY_TYPE"));
        // The news intent was already popped, so the next one is the test row's.
        rowWithText(rv, "你的睡眠质量达标吗？").performClick();
        Intent test = shadowOf(main).getNextStartedActivity();
        assertEquals(401L, test.getLongExtra("id", 0));
        assertEquals("test", test.getStringExtra(AppNavigator.DISPLAY_TYPE_KEY));
    }

    /** 换一换 under the videos shows the next four of the twelve, and a later refresh the four after. */
    @Test
    public void videoChangeAndRefreshShowNextVideos() throws Exception {
        openHome();
        rowWithText(feed(), "更多视频").findViewById(R.id.ll_change).performClick();
        // feed() is called again so the RecyclerView lays out the changed rows before they are
        // searched.
        assertNotNull(rowWithText(feed(), "高血压患者的晨练建议"));
        // refreshData is called directly on the fragment; settle gives its reload time to land
        // before the feed is read again.
        index.refreshData();
        StandIn.settle(800);
        assertNotNull(rowWithText(feed(), "正确刷牙的方法"));
    }

    /** Fewer than four videos are all shown. */
    @Test
    public void threeVideosAreShown() throws Exception {
        // the answer keeps videos 301-303; the others move to a field the app does not read
        serveIndex("\"videoTime\": 240},\n      {\"id\": 304,", "\"videoTime\": 240}], \"more\": [{\"id\": 304,");
        // serveIndex ran first, so this home screen reads the edited answer.
        openHome();
        assertNotNull(rowWithText(feed(), "家庭急救：心肺复苏"));
    }

    @Test
    public void checkInPointsPopUp() throws Exception {
        // Raises the check-in points from 0 to 5; noCheckInWithoutPoints relies on the default 0
        // to show no dialog.
        serveIndex("\"dkPoint\": 0", "\"dkPoint\": 5");
        openHome();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no check-in dialog", dialog);
        assertTrue(dialog.isShowing());
        // The dialog shows "+" followed by the dkPoint value, here +5.
        assertEquals("+5", ((TextView) dialog.findViewById(R.id.jf_score)).getText().toString());
        assertEquals("打卡成功", ((TextView) dialog.findViewById(R.id.jf_title)).getText().toString());
        // Moves the main looper's clock forward 1.6 s so delayed work posted by the dialog runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertTrue("closes by itself", !dialog.isShowing());
    }

    @Test
    public void noCheckInWithoutPoints() throws Exception {
        openHome();
        // With the default dkPoint of 0, no dialog is shown at all, so the latest dialog is null.
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void messageBadgeOpensMessageCentreAndClears() throws Exception {
        openHome();
        TextView badge = (TextView) main.findViewById(R.id.msg_num);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("2", badge.getText().toString());

        click(main.findViewById(R.id.msg_icon));
        Intent page = shadowOf(main).getNextStartedActivity();
        // getIntExtra returns -1 when the extra is missing, and no page value equals -1.
        assertEquals(SimpleBackPage.MESSAGE_INDEX.getValue(), page.getIntExtra("BUNDLE_KEY_PAGE", -1));
        // The same badge view read before the tap is now hidden.
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void serverErrorKeepsBadgeHidden() throws Exception {
        // The match includes the following dkPoint key, so only the top-level status field is
        // changed to error.
        serveIndex("\"status\": \"ok\",\n  \"dkPoint\"", "\"status\": \"error\",\n  \"dkPoint\"");
        openHome();
        assertEquals(View.GONE, main.findViewById(R.id.msg_num).getVisibility());
    }

    @Test
    public void scanOpensScannerAndNoResultLeavesHome() throws Exception {
        openHome();
        click(main.findViewById(R.id.rl_icon));
        // Started for a result, so it is read from the result queue rather than from
        // getNextStartedActivity.
        org.robolectric.shadows.ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        // receiveResult below finds this request code again through the same intent.
        assertEquals(1, scan.requestCode);
        assertEquals("index", scan.intent.getStringExtra("type"));

        // CaptureActivity is built from the same intent home started, so it sees the same type
        // extra.
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan.intent).setup().get();
        // Under Robolectric the scanner finishes itself during setup with RESULT_CANCELED, which
        // is the no-result case this test needs.
        assertTrue(capture.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(capture).getResultCode());
        // Hands the cancelled result back to MainActivity as if the scanner had returned.
        shadowOf(main).receiveResult(scan.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        StandIn.settle(100);
        // After a cancelled scan, home is still the fragment shown and the activity stays open.
        assertTrue(main.getCurrentFragment() instanceof IndexFragment);
        assertTrue(!main.isFinishing());
    }

    @Test
    public void searchAndVoiceSearch() throws Exception {
        openHome();
        StandIn.tap(main.findViewById(R.id.txtSearch));
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals("com.zennorix.health.ui.search.SearchActivity", search.getComponent().getClassName());
        // 0 means plain search; -1 would mean the extra was not sent.
        assertEquals(0, search.getIntExtra("bundle_key_openvoice", -1));

        // no microphone permission: it is asked for; a refusal shows the settings dialog
        click(main.findViewById(R.id.voice_btn));
        // Without RECORD_AUDIO the click starts no screen.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        // Robolectric shows no system permission prompt, so the refusal is passed straight to the
        // fragment with request code 1.
        index.onRequestPermissionsResult(1, new String[]{Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_DENIED});
        Dialog denied = ShadowDialog.getLatestDialog();
        assertNotNull(denied);
        assertTrue(denied.isShowing());

        // with the permission granted the voice search opens
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The grant is made on the application shadow, so the fragment's permission check now
        // passes and the click opens voice search.
        click(main.findViewById(R.id.voice_btn));
        Intent voice = shadowOf(main).getNextStartedActivity();
        assertEquals("com.zennorix.health.ui.search.SearchActivity", voice.getComponent().getClassName());
        // 1 asks SearchActivity to open with voice input.
        assertEquals(1, voice.getIntExtra("bundle_key_openvoice", -1));
    }
}
