/*
 * Exercises the Me tab and the pages it leads to, each hosted by SimpleBackActivity and chosen by
 * the page value in BUNDLE_KEY_PAGE. Most tests first store a fixed user through logIn and open
 * the page through open, which waits with StandIn.settle for its loads. They then press controls
 * through click and read toasts, list adapters, started intents, the result code and AppContext
 * settings. One test starts its own ApiStandIn that logs each request into a buffer, to check what
 * the health profile wizard sends. Logout is checked both from the settings button and by sending
 * the LOGOUT broadcast directly.
 */
package com.zennorix.health.ui.me;

import static com.zennorix.health.StandIn.clickText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.belledex.toutiao.R;
import com.norvivel.core.bean.User;
import com.zennorix.health.AppContext;
import com.zennorix.health.StandIn;
import com.zennorix.health.model.Favorite;
import com.zennorix.health.model.SimpleBackPage;
import com.zennorix.health.model.news.RespReadingHistory;
import com.zennorix.health.ui.SimpleBackActivity;
import com.zennorix.health.ui.login.BindPhoneActivity;
import com.zennorix.health.ui.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The Me tab's summary, lists and logout against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MeJobsTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        // A debounced click re-enables clicks through a post; a test that ends before it runs would leave them off.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, so the receiver passed is null; setting it to true before each test
        // lets the first click through.
        enabled.setBoolean(null, true);
    }

    private static void logIn() {
        // Builds the user straight from JSON with fastjson, so no login request is made. After
        // saveUserInfo the pages treat the user as logged in.
        User user = JSON.parseObject("{\"id\":1024,\"username\":\"13800000000\",\"nickname\":\"小健\",\"realName\":\"王小健\","
                + "\"province\":\"北京市\",\"city\":\"北京市\",\"sex\":\"男\",\"signature\":\"\",\"portraitUrl\":\"\",\"point\":30}", User.class);
        AppContext.getInstance().saveUserInfo(user);
    }

    /**
     * Any SimpleBackPage can be opened this way; the page value is the only extra set.
     */
    private static SimpleBackActivity open(SimpleBackPage page) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SimpleBackActivity.class);
        intent.putExtra("BUNDLE_KEY_PAGE", page.getValue());
        SimpleBackActivity a = Robolectric.buildActivity(SimpleBackActivity.class, intent).setup().get();
        // Gives the page's start-up requests time to answer before the caller reads views.
        StandIn.settle(2000);
        return a;
    }

    private static void click(android.view.View v) {
        // Performs the click, then idles the main looper so posted work runs before the test
        // checks anything.
        v.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void summaryGatesEntriesWhileLoggedOutAndShowsServerData() throws Exception {
        SimpleBackActivity out = open(SimpleBackPage.ME);
        // While logged out, the favourites entry starts LoginActivity instead of the list.
        click(out.findViewById(R.id.ly_myfav));
        assertEquals(LoginActivity.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());

        logIn();
        // A new instance is opened after logIn so the page is built with the saved user.
        SimpleBackActivity in = open(SimpleBackPage.ME);
        assertEquals("小健", ((TextView) in.findViewById(R.id.tv_name)).getText().toString());
        // The saved signature is empty, so the 12 shown here does not come from the saved user.
        assertTrue(((TextView) in.findViewById(R.id.tv_signature)).getText().toString().contains("12"));
    }

    @Test
    public void aboutAndShareRowsOpenTheirWebPagesInTheBrowser() throws Exception {
        logIn();
        SimpleBackActivity me = open(SimpleBackPage.ME);
        // The empty loop drains every intent already queued, so the next read belongs to the row
        // tapped below.
        while (shadowOf(me).getNextStartedActivity() != null) {
            // screens the page itself started on opening
        }
        click(me.findViewById(R.id.rl_about));
        assertTrue(browserUrl(shadowOf(me).getNextStartedActivity()).contains("/web/aboutapp"));
        click(me.findViewById(R.id.rl_sharex));
        // endsWith, not contains, so the url must finish with this path.
        assertTrue(browserUrl(shadowOf(me).getNextStartedActivity()).endsWith("/apk/app.html"));
    }

    private static String browserUrl(Intent intent) {
        // Fails at once if the row opened anything other than SimpleNoActionBarActivity.
        assertEquals(com.zennorix.health.ui.SimpleNoActionBarActivity.class.getName(), intent.getComponent().getClassName());
        // The url sits inside a Bundle extra under a key this test does not name, so every extra
        // is checked for a Bundle holding browser_url.
        for (String key : intent.getExtras().keySet()) {
            Object value = intent.getExtras().get(key);
            if (value instanceof android.os.Bundle && ((android.os.Bundle) value).containsKey("browser_url")) {
                return ((android.os.Bundle) value).getString("browser_url");
            }
        }
        // Returns empty when no bundle has the key, which makes the caller's contains or endsWith
        // assertion fail.
        return "";
    }

    @Test
    public void favouritesAndHistoryListTheServerEntries() throws Exception {
        logIn();
        ListView favs = (ListView) open(SimpleBackPage.MY_FAV).findViewById(R.id.listview);
        // Reads adapter data, not views, so no layout pass is needed.
        assertEquals("甲状腺结节要注意什么", ((Favorite) favs.getAdapter().getItem(0)).getTitle());

        ListView history = (ListView) open(SimpleBackPage.MY_HISTORY).findViewById(R.id.listview);
        assertEquals("体检报告怎么看", ((RespReadingHistory) history.getAdapter().getItem(1)).getTitle());
        // Calls the long-click listener directly for position 1 and id 1, with a null view.
        history.getOnItemLongClickListener().onItemLongClick(history, null, 1, 1);
        // Presses the confirm button, found by its text, inside the dialog the long click opened.
        clickText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        StandIn.settle(1500);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myInfoShowsServerProfileAndLeadsToPhoneBinding() throws Exception {
        logIn();
        SimpleBackActivity a = open(SimpleBackPage.MY_INFO);
        assertEquals("小健", ((TextView) a.findViewById(R.id.tv_nick_name)).getText().toString());
        // An empty temporary file is enough for the page to report the picture as changed.
        java.io.File face = java.io.File.createTempFile("face", ".png");
        // Delivers the picker result straight to the fragment with request code 188, so no real
        // picker is opened.
        a.getCurrentFragment().onActivityResult(188, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(face)));
        StandIn.settle(1500);
        assertEquals("更换成功", ShadowToast.getTextOfLatestToast());
        click(a.findViewById(R.id.rl_mydetailinfo));
        assertEquals(BindPhoneActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void extendInfoAsksForNicknameThenSavesIt() throws Exception {
        logIn();
        SimpleBackActivity a = open(SimpleBackPage.MY_EXTEND_INFO);
        // With an empty nickname, only a toast appears.
        click(a.findViewById(R.id.btn_complete));
        assertEquals("请输入一个昵称吧", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_nickname)).setText("健康达人");
        click(a.findViewById(R.id.btn_complete));
        StandIn.settle(1500);
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast());
        // After the update reply the page closes.
        assertTrue(a.isFinishing());
    }

    @Test
    public void healthProfileWizardWalksThreeStepsAndSubmits() throws Exception {
        logIn();
        // the stand-in's data, with a log of what the app sent
        java.io.ByteArrayOutputStream sent = new java.io.ByteArrayOutputStream();
        // Serves the same stubs/data folder as the default, and writes every request the app sends
        // to sent as UTF-8, with auto-flush on.
        apiserver.ApiStandIn server = apiserver.ApiStandIn.start(0, new java.io.File("stubs/data"), new java.io.PrintStream(sent, true, "UTF-8"));
        // Set before open, so the wizard's requests go to this logging server.
        System.setProperty("health.api.base", server.getBaseUrl());
        SimpleBackActivity a = open(SimpleBackPage.GATHER_USERINFO);
        TextView title = (TextView) a.findViewById(R.id.tv_title);
        assertEquals("完善资料1/3", title.getText().toString());
        // Two clicks on tv_next move from step 1 to step 3; the third click submits.
        click(a.findViewById(R.id.tv_next));
        click(a.findViewById(R.id.tv_next));
        assertEquals("完善资料3/3", title.getText().toString());
        click(a.findViewById(R.id.tv_next));
        StandIn.settle(1500);
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(a).getResultCode());
        // the points dialog shows for 1.5 s before the screen closes
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1500));
        assertTrue(a.isFinishing());
        // Stopped once the wizard has closed, before the log is checked.
        server.stop();
        // no step asks for the thy date, so none is made up from unset parts
        assertTrue(sent.toString("UTF-8"), sent.toString("UTF-8").contains("updateInformation"));
        // thyDate must be absent from every logged request, not only from the update.
        assertFalse(sent.toString("UTF-8"), sent.toString("UTF-8").contains("thyDate"));
    }

    @Test
    public void unreachedDetailPageOpens() throws Exception {
        logIn();
        // The USER_DETAIL page value hosts UserDetailFragment.
        assertTrue(open(SimpleBackPage.USER_DETAIL).getCurrentFragment() instanceof UserDetailFragment);
    }

    @Test
    public void settingsToggleIsStored() throws Exception {
        SimpleBackActivity a = open(SimpleBackPage.SETTING);
        // There is no logIn here, so the settings page opens for a logged-out user.
        assertEquals("v 1.0", ((TextView) a.findViewById(R.id.tv_version)).getText().toString());
        // true is the default passed to AppContext.get, so this also holds if the key was never
        // stored.
        assertTrue(AppContext.get("KEY_LOAD_IMAGE", true));
        click(a.findViewById(R.id.rl_loading_img));
        // One tap on rl_loading_img stores false under KEY_LOAD_IMAGE.
        assertFalse(AppContext.get("KEY_LOAD_IMAGE", true));
    }

    @Test
    public void aboutAndFeedbackRowsInSettingsOpenTheirPages() throws Exception {
        SimpleBackActivity a = open(SimpleBackPage.SETTING);
        click(a.findViewById(R.id.rl_about));
        Intent about = shadowOf(a).getNextStartedActivity();
        // A missing intent maps to -1, so a row that starts nothing fails as a wrong page value
        // instead of a NullPointerException.
        assertEquals(SimpleBackPage.ABOUT_ZENNORIX.getValue(), about == null ? -1 : about.getIntExtra("BUNDLE_KEY_PAGE", -1));
        click(a.findViewById(R.id.rl_feedback));
        Intent feedback = shadowOf(a).getNextStartedActivity();
        assertEquals(SimpleBackPage.FEED_BACK.getValue(), feedback == null ? -1 : feedback.getIntExtra("BUNDLE_KEY_PAGE", -1));
    }

    @Test
    public void changePasswordFromSettingsChecksLengthAndSends() throws Exception {
        logIn();
        SimpleBackActivity a = open(SimpleBackPage.SETTING);
        click(a.findViewById(R.id.rl_password));
        // The tap shows an AlertDialog holding two password fields; ShadowAlertDialog returns the
        // latest one.
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.et_pass1)).setText("secret1");
        ((EditText) dialog.findViewById(R.id.et_pass2)).setText("12345");
        // The second field has 5 characters, one below the 6 the toast names.
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("最少长度6位", ShadowToast.getTextOfLatestToast());

        // The first dialog is not reused; the row is tapped again and the new dialog is fetched.
        click(a.findViewById(R.id.rl_password));
        dialog = (android.app.AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.et_pass1)).setText("secret1");
        ((EditText) dialog.findViewById(R.id.et_pass2)).setText("secret2");
        // Both passwords are long enough, so the change is sent and the reply shows the update
        // toast.
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        StandIn.settle(1500);
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutFromSettingsClearsUserAndTellsReceivers() throws Exception {
        logIn();
        SimpleBackActivity a = open(SimpleBackPage.SETTING);
        click(a.findViewById(R.id.btn_logout));
        // The user is cleared before any StandIn.settle, so no server reply is waited for.
        assertFalse(AppContext.getInstance().isLogin());
        assertEquals(a.getString(R.string.tip_logout_success), ShadowToast.getTextOfLatestToast());
        boolean logoutSent = false;
        // Robolectric keeps every broadcast the app sent; |= records whether any of them carried
        // the LOGOUT action.
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            logoutSent |= "com.zennorix.health.action.LOGOUT".equals(i.getAction());
        }
        assertTrue(logoutSent);
        assertTrue(a.isFinishing());
    }
    /**
     * Only the broadcast is sent here, so this checks that the Me page clears its coupon text from
     * the receiver alone.
     */
    @Test
    public void logoutClearsTheCouponCount() throws Exception {
        logIn();
        SimpleBackActivity me = open(SimpleBackPage.ME);
        TextView coupon = (TextView) me.findViewById(R.id.tv_coupon);
        assertEquals("2张可用", coupon.getText().toString());
        // The test sends the LOGOUT broadcast itself rather than going through the settings
        // button.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.zennorix.health.action.LOGOUT"));
        // Idling delivers the broadcast to the page's receiver on the main looper.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("", coupon.getText().toString());
    }

    @Test
    public void clearCacheFromSettingsEmptiesTheCacheAndShowsZero() throws Exception {
        java.io.File file = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "temp.bin");
        // 4096 zero bytes make the shown size non-zero, so the later 0KB reading reflects the
        // clear.
        java.nio.file.Files.write(file.toPath(), new byte[4096]);
        SimpleBackActivity a = open(SimpleBackPage.SETTING);
        TextView size = (TextView) a.findViewById(R.id.tv_cache_size);
        assertFalse("0KB".equals(size.getText().toString()));
        click(a.findViewById(R.id.rl_clean_cache));
        // The clear runs only after the confirm button in the dialog is pressed.
        clickText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        StandIn.settle(1000);
        assertEquals("缓存清除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0KB", size.getText().toString());
        // The file itself is removed, not just the size text.
        assertFalse(file.exists());
    }

    @Test
    public void myPostsFromMeListPublishedPostsAndReplies() throws Exception {
        logIn();
        SimpleBackActivity me = open(SimpleBackPage.ME);
        // The empty loop drains every intent already queued, so the next read belongs to the posts
        // row.
        while (shadowOf(me).getNextStartedActivity() != null) {
            // screens the page itself started on opening
        }
        click(me.findViewById(R.id.ly_mytopic));
        // Builds the posts screen from the intent the row started; a null intent fails here.
        SimpleBackActivity a = Robolectric.buildActivity(SimpleBackActivity.class, shadowOf(me).getNextStartedActivity()).setup().get();
        StandIn.settle(2000);
        String posts = "";
        String replies = "";
        // The posts page holds child fragments, each matched by type. If a fragment is absent, its
        // string stays empty and the matching assertion fails.
        for (android.support.v4.app.Fragment f : a.getCurrentFragment().getChildFragmentManager().getFragments()) {
            ListView list = (ListView) f.getView().findViewById(R.id.listview);
            if (f instanceof UserPostsFragment) {
                posts = ((com.zennorix.health.model.news.Post) list.getAdapter().getItem(0)).getTitle();
            } else if (f instanceof UserReplayPostsFragment) {
                // Replies check item 1, the second entry, while posts check item 0.
                replies = ((com.zennorix.health.model.Comment) list.getAdapter().getItem(1)).getContent();
            }
        }
        assertEquals("术后三个月复查心得", posts);
        assertEquals("少油少盐，多吃蔬菜", replies);
    }

    @Test
    public void feedbackNeedsContentThenSends() throws Exception {
        logIn();
        SimpleBackActivity a = open(SimpleBackPage.FEED_BACK);
        // Menu item id 1 is the send action; with empty text, only a toast appears.
        shadowOf(a).clickMenuItem(1);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_feedback)).setText("希望增加夜间模式");
        shadowOf(a).clickMenuItem(1);
        StandIn.settle(1500);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        // After the thanks toast, the feedback page closes.
        assertTrue(a.isFinishing());
    }
}
