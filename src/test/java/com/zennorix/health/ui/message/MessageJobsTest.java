/*
 * Walks the message centre the way a user would. A bare host activity asks AppNavigator for the
 * message index page, and next() rebuilds the intent that was fired into a live activity. The
 * first row of its RecyclerView is checked, then clicked, and the message list it opens is checked
 * in turn. Each screen is built from the exact intent the previous one started, so the test breaks
 * if a screen stops firing its intent or fires it at the wrong class.
 */
package com.zennorix.health.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belledex.toutiao.R;
import com.zennorix.health.StandIn;
import com.zennorix.health.model.SimpleBackPage;
import com.zennorix.health.ui.AppNavigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The message centre lists the types; a type opens its messages. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    /**
     * Turns the last intent the given activity started into a set-up activity of the class named
     * in that intent, then calls StandIn.settle before returning so the new screen's rows can be
     * asserted. If nothing was started, it fails with "nothing was opened" instead of a later null
     * error.
     */
    private static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was opened", intent);
        Activity a = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        StandIn.settle(1200);
        return a;
    }

    @Test
    public void centreOpensMessagesOfType() throws Exception {
        // The plain Activity only serves as the caller whose started intent next() picks up.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AppNavigator.openNoActionBarPage(from, SimpleBackPage.MESSAGE_INDEX);
        Activity centre = next(from);
        RecyclerView types = (RecyclerView) centre.findViewById(R.id.recyclerView);
        // Row 0 is read straight from the RecyclerView's bound holders, so the list must already
        // be laid out by the time next() returns.
        View first = types.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("系统通知", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());

        first.performClick();
        Activity list = next(centre);
        RecyclerView messages = (RecyclerView) list.findViewById(R.id.recyclerView);
        assertEquals("您关注的话题有了新文章", ((TextView) messages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_message_title)).getText().toString());
    }
}
