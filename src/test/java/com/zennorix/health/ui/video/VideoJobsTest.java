/*
 * Robolectric tests host VideoViewPageFragment in a bare FragmentActivity and check its channel
 * tabs, the inline player in the first list row, the row actions, the header buttons, the medical
 * video list and the error layout. setUp creates the host activity. openVideoTab() adds the page
 * with commitNow and settles 1500 ms so the channels and first list can load. firstRow() reaches
 * into the current VideoListFragment's RecyclerView for the view holder at position 0. Started
 * Intents are read from the host's shadow queue in the order they were started.
 */
package com.zennorix.health.ui.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belledex.toutiao.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.zennorix.health.StandIn;
import com.zennorix.health.model.SimpleBackPage;
import com.zennorix.health.ui.AppNavigator;
import com.zennorix.health.ui.SimpleNoActionBarActivity;
import com.zennorix.health.widget.dialog.ShareDialog;
import com.zennorix.health.widget.video.VideoPlayerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

/** The video tab with its inline players, detail, actions, header and the medical video list. */
@RunWith(RobolectricTestRunner.class)
public class VideoJobsTest {

    /**
     * Created fresh in setUp. Fragments are added to its android.R.id.content, and the Intents
     * they start are read from its shadow.
     */
    private FragmentActivity main;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /** The video tab's page (a MainTab fragment), shown here on its own. */
    private VideoViewPageFragment openVideoTab() throws Exception {
        VideoViewPageFragment page = new VideoViewPageFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        StandIn.settle(1500);
        return page;
    }

    private View firstRow(VideoViewPageFragment page) {
        RecyclerView list = (RecyclerView) ((VideoListFragment) page.getCurrentFragment()).getView().findViewById(R.id.recyclerView);
        // findViewHolderForAdapterPosition returns null when position 0 is not bound, so this
        // relies on openVideoTab's settle having let the list lay out its first row.
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    /** Channel tabs from videoTypes; the first row's player holds the item's address and title and starts. */
    @Test
    public void browsesChannelsAndPlaysInList() throws Exception {
        VideoViewPageFragment page = openVideoTab();
        SmartTabLayout tabs = (SmartTabLayout) page.getView().findViewById(R.id.smartTab);
        assertEquals("推荐", ((TextView) tabs.getTabAt(0)).getText().toString());
        assertEquals("健身", ((TextView) tabs.getTabAt(1)).getText().toString());

        VideoPlayerView player = (VideoPlayerView) firstRow(page).findViewById(R.id.videoplayer);
        assertEquals("五分钟肩颈放松", player.titleTextView.getText().toString());
        assertTrue(player.url.endsWith("files/video.mp4"));
        assertEquals(Long.valueOf(501), player.post.getId());
        // Setting WIFI_TIP_DIALOG_SHOWED to true keeps the start click from stopping at the
        // player's network prompt, so the state can reach CURRENT_STATE_PREPARING.
        JCVideoPlayer.WIFI_TIP_DIALOG_SHOWED = true;
        player.startButton.performClick();
        assertEquals(JCVideoPlayer.CURRENT_STATE_PREPARING, player.currentState);
    }

    /** Tapping a row opens the video's detail with its id and type. */
    @Test
    public void rowOpensVideoDetail() throws Exception {
        firstRow(openVideoTab()).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals("com.zennorix.health.ui.news.DetailActivity", next.getComponent().getClassName());
        assertEquals(501L, next.getLongExtra("id", 0));
        // The detail Intent carries the type under the literal key INTENT_KEY_TYPE, with the value
        // video.
        assertEquals("video", next.getStringExtra("INTENT_KEY_TYPE"));
    }

    /** Praise updates the count from the server; favourite asks a guest to log in; share opens the dialog. */
    @Test
    public void praisesFavouritesAndShares() throws Exception {
        View row = firstRow(openVideoTab());
        TextView praise = (TextView) row.findViewById(R.id.tv_video_up);
        assertEquals("8", praise.getText().toString());
        praise.performClick();
        StandIn.settle(800);
        // After praising and settling, the row is fetched again through the fragment found in
        // android.R.id.content rather than reusing the earlier view. The count must go from 8 to
        // 13.
        assertEquals("13", ((TextView) firstRow((VideoViewPageFragment) main.getSupportFragmentManager()
                .findFragmentById(android.R.id.content)).findViewById(R.id.tv_video_up)).getText().toString());

        // No user is saved in this test, so favourite is a guest action and starts LoginActivity.
        row.findViewById(R.id.tv_video_fav).performClick();
        assertEquals("com.zennorix.health.ui.login.LoginActivity", shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        row.findViewById(R.id.iv_video_share).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The header shares the video home, opens Me and opens search. */
    @Test
    public void headerSharesAndOpensMeAndSearch() throws Exception {
        View view = openVideoTab().getView();
        view.findViewById(R.id.tit_share).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        // The short settles between clicks let each click's work finish before the next button is
        // pressed.
        StandIn.settle(50);

        view.findViewById(R.id.me_icon).performClick();
        Intent me = shadowOf(main).getNextStartedActivity();
        assertEquals(SimpleBackPage.ME.getValue(), me.getIntExtra("BUNDLE_KEY_PAGE", 0));
        StandIn.settle(50);

        view.findViewById(R.id.txtSearch).performClick();
        assertEquals("video", shadowOf(main).getNextStartedActivity().getStringExtra("bundle_key_type"));
    }

    /** The medical video list shows the server's items; a tap opens the detail with the video address. */
    @Test
    public void medicalVideoListOpensDetail() throws Exception {
        // openMedVideoList only produces an Intent here. The test builds the
        // SimpleNoActionBarActivity from that Intent itself and settles 1500 ms for the list.
        AppNavigator.openMedVideoList(main, "甲状腺");
        Intent open = shadowOf(main).getNextStartedActivity();
        SimpleNoActionBarActivity host = Robolectric.buildActivity(SimpleNoActionBarActivity.class, open).setup().get();
        StandIn.settle(1500);
        RecyclerView list = (RecyclerView) host.findViewById(R.id.recyclerView);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        TextView title = (TextView) row.findViewById(R.id.tv_title);
        assertNotNull(title);
        assertEquals("甲状腺结节要不要手术", title.getText().toString());
        row.performClick();
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(701L, detail.getLongExtra("id", 0));
        // The detail gets the row's id 701 and a resUrl ending in files/video.mp4.
        assertTrue(detail.getStringExtra("resUrl").endsWith("files/video.mp4"));
    }

    /** The channel request fails, so the page shows its error layout. */
    @Test
    public void channelFailureShowsError() throws Exception {
        // Port 1 on the loopback address gives the channel request an address it cannot reach,
        // which leads the page to its error layout.
        System.setProperty("health.api.base", "http://127.0.0.1:1/");
        View view = openVideoTab().getView();
        assertEquals(View.VISIBLE, view.findViewById(R.id.error_layout).getVisibility());
        StandIn.start();
    }
}
