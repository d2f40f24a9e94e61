/*
 * Robolectric tests for SimpleBackActivity, which reads a page number from BUNDLE_KEY_PAGE and an
 * argument Bundle from BUNDLE_KEY_ARGS. A page that has a fragment class shows that fragment with
 * the given arguments and the page's title. A page without a fragment class finishes at once.
 */
package com.zennorix.health.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.belledex.toutiao.R;
import com.zennorix.health.StandIn;
import com.zennorix.health.model.SimpleBackPage;
import com.zennorix.health.ui.setting.AboutFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A secondary page opened by its SimpleBackPage number. */
@RunWith(RobolectricTestRunner.class)
public class SimpleBackActivityTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    /**
     * Builds the intent with both extras and runs the activity through setup; args may be null, as
     * in pageWithoutClassCloses.
     */
    private SimpleBackActivity open(int page, Bundle args) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SimpleBackActivity.class);
        intent.putExtra("BUNDLE_KEY_PAGE", page);
        intent.putExtra("BUNDLE_KEY_ARGS", args);
        return Robolectric.buildActivity(SimpleBackActivity.class, intent).setup().get();
    }

    @Test
    public void opensPageByNumberWithArgs() {
        Bundle args = new Bundle();
        args.putString("from", "test");
        SimpleBackActivity activity = open(SimpleBackPage.ABOUT_ZENNORIX.getValue(), args);
        assertTrue(activity.getCurrentFragment() instanceof AboutFragment);
        assertEquals("test", activity.getCurrentFragment().getArguments().getString("from"));
        // The title is compared with the string resource rather than literal text, so the check
        // holds in any resource locale.
        assertEquals(activity.getString(R.string.actionbar_title_about_us), activity.titleView.getText().toString());
    }

    @Test
    public void pageWithoutClassCloses() {
        SimpleBackActivity activity = open(SimpleBackPage.USER_CENTER.getValue(), null);
        assertTrue(activity.isFinishing());
    }
}
