/*
 * Robolectric tests for MessageReceiver, the app's Mi Push receiver. They check that starting the
 * app broadcasts a command result routed to it, and that a clicked notification opens the screen
 * named by its ctype extra. They also check that a pass-through message becomes an alert when the
 * app process is foreground and a notification when it is cached. Tests build MiPushMessage
 * objects with the message helper and call the receiver's callbacks directly, then inspect the
 * application shadow, ShadowLog, the notification shadow and AppContext preferences. The process
 * importance is set through the ActivityManager shadow before the message is delivered.
 */
package com.zennorix.health.service.mipush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.zennorix.health.AppConstants;
import com.zennorix.health.AppContext;
import com.zennorix.health.RealTabHostShadows;
import com.zennorix.health.StandIn;
import com.zennorix.health.ui.MainActivity;
import com.zennorix.health.ui.SimpleNoActionBarActivity;
import com.zennorix.health.ui.news.DetailActivity;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;

/** The start registers for push; a tapped push opens its screen; a doctor reply raises an alert or a notification. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHostShadows.RealTabHost.class, RealTabHostShadows.RealTabSpec.class})
public class PushJobsTest {

    // The Robolectric application, read in setUp; its shadow records the broadcasts, registered
    // receivers and activity starts that the tests inspect.
    private Application app;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        app = RuntimeEnvironment.getApplication();
    }

    // Builds a message with a fixed title and content and puts keyValues into its extra map in
    // pairs; message("ctype", "news", "mid", "42") yields the extras ctype=news and mid=42. An odd
    // number of arguments throws ArrayIndexOutOfBoundsException on the last key.
    private static MiPushMessage message(String... keyValues) {
        MiPushMessage m = new MiPushMessage();
        m.setTitle("示例标题");
        m.setContent("示例内容");
        for (int i = 0; i < keyValues.length; i += 2) {
            m.getExtra().put(keyValues[i], keyValues[i + 1]);
        }
        return m;
    }

    // Scans every log item ShadowLog captured and matches on prefix, so a logged line may carry
    // more text after the searched one.
    private static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.startsWith(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void startRegistersForPushAndTheStandInReportsNoToken() {
        Intent result = null;
        // The loop keeps the last matching broadcast, so if the start sent several command results
        // the later one is checked.
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            if (PushMessageReceiver.ACTION_COMMAND_RESULT.equals(i.getAction())) {
                result = i;
            }
        }
        assertNotNull(result);
        boolean toMessageReceiver = false;
        // getReceiversForIntent lists the registered receivers that match the intent; the flag is
        // set if any one of them is a MessageReceiver.
        for (BroadcastReceiver r : shadowOf(app).getReceiversForIntent(result)) {
            toMessageReceiver |= r instanceof MessageReceiver;
        }
        assertTrue(toMessageReceiver);
        // Runs the queued main-looper work so the broadcast has been handled before the log is
        // checked for a success line.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(logged("Mi Push successfully"));

        // only a register result with code 0 keeps and logs its token
        MiPushCommandMessage ok = new MiPushCommandMessage();
        ok.setCommand("register");
        ok.setCommandArguments(Collections.singletonList("rid-1"));
        // Called directly with the application as context; the first command argument is the token
        // that appears in the log line.
        new MessageReceiver().onReceiveRegisterResult(app, ok);
        assertTrue(logged("Mi Push successfully,RegId:rid-1"));
    }

    @Test
    public void tappedNewsPushOpensTheArticle() {
        new MessageReceiver().onNotificationMessageClicked(app, message("ctype", "news", "mid", "42"));
        // Pops the activity start the click made; the id extra holds the mid value as a long (42)
        // and INTENT_KEY_TYPE holds the ctype.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(42L, next.getLongExtra("id", 0));
        assertEquals("news", next.getStringExtra("INTENT_KEY_TYPE"));
        // The click also stores a read time above zero under READ_TIME_KEY.
        assertTrue(AppContext.get(AppConstants.READ_TIME_KEY, 0L) > 0);

        // a wiki push needs "a|b" in its url, otherwise nothing opens
        new MessageReceiver().onNotificationMessageClicked(app, message("ctype", "wiki", "mid", "3", "url", "x"));
        // Null here because the news intent was already taken off the queue above and the wiki
        // click added none.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void doctorReplyInTheForegroundShowsAnAlert() throws Exception {
        // MainActivity runs and settles before the foreground process entry is set and the message
        // arrives.
        Robolectric.buildActivity(MainActivity.class).setup();
        StandIn.settle(300);
        // A single running process with the app's package name; the foreground and background
        // tests differ only in its importance.
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
        info.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(info));

        new MessageReceiver().onReceivePassThroughMessage(app, message("problemId", "12"));
        StandIn.settle(300);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(alert);
        assertEquals("示例资讯问诊-医生回复", String.valueOf(shadowOf(alert).getTitle()));
        new MessageReceiver().onReceivePassThroughMessage(app, message("problemId", "34"));
        // Each problemId received is appended with a comma, so after 12 and 34 the preference
        // reads "12,34".
        assertEquals("12,34", AppContext.getPrefString("doctor_msg_new_pid", ""));
    }

    @Test
    public void doctorReplyInTheBackgroundPostsANotification() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
        info.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(info));

        // A chatCode message while the process is cached posts exactly one notification, titled
        // with the title the message helper set.
        new MessageReceiver().onReceivePassThroughMessage(app, message("chatCode", "c-7"));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("示例标题", shadowOf(n).getContentTitle().toString());
        // getSavedIntent gives the intent wrapped in the notification's PendingIntent; it targets
        // SimpleNoActionBarActivity with isPush set to 1.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(SimpleNoActionBarActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("isPush", 0));
    }
}
