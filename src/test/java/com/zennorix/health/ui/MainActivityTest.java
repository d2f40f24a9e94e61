/*
 * Robolectric tests for MainActivity's bottom tab host, its back-key handling and the favourites
 * entry on the Me tab. setUp calls StandIn.start, builds the activity through setup and settles,
 * so each test begins on tab 0 with an IndexFragment. Tab index 3 shows DiscoverFragment and index
 * 4 is the Me tab. The favourites test runs as a guest first and then as a stored user in a
 * second, freshly built activity.
 */
package com.zennorix.health.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import android.view.KeyEvent;

import com.alibaba.fastjson.JSON;
import com.belledex.toutiao.R;
import com.norvivel.core.bean.User;
import com.zennorix.health.AppContext;
import com.zennorix.health.RealTabHostShadows;
import com.zennorix.health.StandIn;
import com.zennorix.health.ui.discover.DiscoverFragment;
import com.zennorix.health.model.SimpleBackPage;
import com.zennorix.health.ui.index.IndexFragment;
import com.zennorix.health.ui.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Switching the bottom tabs, and back twice to leave the main screen; the Me tab takes taps. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHostShadows.RealTabHost.class, RealTabHostShadows.RealTabSpec.class})
public class MainActivityTest {

    // Built anew in setUp for every test, so the back-key presses in one test never carry over to
    // another.
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIn.settle(500);
    }

    @Test
    public void switchesTabs() throws Exception {
        assertTrue(main.getCurrentFragment() instanceof IndexFragment);
        main.selectTab(3);
        // Settled after the switch and before the current fragment is read.
        StandIn.settle(500);
        assertTrue(main.getCurrentFragment() instanceof DiscoverFragment);
        assertTrue(main.mTabHost.getTabWidget().getChildTabViewAt(3).isSelected());
        assertFalse(main.mTabHost.getTabWidget().getChildTabViewAt(0).isSelected());
    }

    @Test
    public void backTwiceExits() {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press is consumed, returning true, and leaves the activity running; only
        // the second press finishes it.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    /** The Me tab's status layer stays hidden as its layout declares, so a tap on 我的收藏 reaches its page. */
    @Test
    public void meTabTakesATapOnFavouritesAsGuestAndLoggedIn() throws Exception {
        Intent next = tapFavourites(main);
        // As a guest the tap opens LoginActivity.
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        User user = JSON.parseObject("{\"id\":1024,\"username\":\"13800000000\",\"nickname\":\"小健\",\"realName\":\"\","
                + "\"province\":\"\",\"city\":\"\",\"sex\":\"男\",\"signature\":\"\",\"portraitUrl\":\"\"}", User.class);
        // saveUserInfo stores the parsed user in AppContext; a MainActivity built after that sends
        // the same tap to SimpleBackActivity with MY_FAV's number in BUNDLE_KEY_PAGE.
        AppContext.getInstance().saveUserInfo(user);
        next = tapFavourites(Robolectric.buildActivity(MainActivity.class).setup().get());
        assertEquals(SimpleBackPage.MY_FAV.getValue(), next.getIntExtra("BUNDLE_KEY_PAGE", -1));
    }

    // Switches to tab 4, settles, checks that the error layout is not shown, taps the favourites
    // row and returns the next started intent, which is null if the tap started nothing.
    private static Intent tapFavourites(MainActivity activity) throws Exception {
        activity.selectTab(4);
        StandIn.settle(800);
        assertFalse(activity.findViewById(R.id.error_layout).isShown());
        StandIn.tap(activity.findViewById(R.id.ly_myfav));
        return shadowOf(activity).getNextStartedActivity();
    }
}
