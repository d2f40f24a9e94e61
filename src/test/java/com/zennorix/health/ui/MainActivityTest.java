package com.zennorix.health.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.zennorix.health.RealTabHostShadows;
import com.zennorix.health.StandIn;
import com.zennorix.health.ui.discover.DiscoverFragment;
import com.zennorix.health.ui.index.IndexFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Jobs 1.2 and 1.3: switching the bottom tabs, and back twice to leave the main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHostShadows.RealTabHost.class, RealTabHostShadows.RealTabSpec.class})
public class MainActivityTest {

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
        StandIn.settle(500);
        assertTrue(main.getCurrentFragment() instanceof DiscoverFragment);
        assertTrue(main.mTabHost.getTabWidget().getChildTabViewAt(3).isSelected());
        assertFalse(main.mTabHost.getTabWidget().getChildTabViewAt(0).isSelected());
    }

    @Test
    public void backTwiceExits() {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }
}
