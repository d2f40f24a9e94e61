/*
 * Robolectric tests run against a full MainActivity, with the RealTabHostShadows classes
 * registered as shadows. They cover the share sheet that AppNavigator.openByCode opens for code
 * 34, ShareResultListener's handling of a share result, WXEntryActivity, and code 39. Before each
 * test, setUp calls StandIn.start(), creates MainActivity and settles 300 ms. The points test
 * starts its own ApiStandIn, captures what it prints in a byte stream, and stops it in finally.
 */
package com.zennorix.health.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;

import com.belledex.toutiao.R;
import com.belledex.toutiao.wxapi.WXEntryActivity;
import com.zennorix.health.AppContext;
import com.zennorix.health.RealTabHostShadows;
import com.zennorix.health.StandIn;
import com.zennorix.health.ui.AppNavigator;
import com.zennorix.health.ui.MainActivity;

import apiserver.ApiStandIn;

import com.norvivel.core.bean.User;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

/** The invite share sheet, the WeChat callback screen and the mini-program link. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHostShadows.RealTabHost.class, RealTabHostShadows.RealTabSpec.class})
public class ShareJobsTest {

    private Application app;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        app = RuntimeEnvironment.getApplication();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIn.settle(300);
    }

    @Test
    public void inviteShareSheetSharesAndCopiesTheLink() {
        // Code 34 with id 0 and a null extra shows the not-logged-in toast and then the
        // ShareDialog, and both are checked without settling.
        AppNavigator.openByCode(main, 34, 0L, null);
        assertEquals("你尚未登录App，分享不能领取红包，请先登录。", ShadowToast.getTextOfLatestToast());
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof ShareDialog && sheet.isShowing());

        // the share service is a stand-in that reports failure
        sheet.findViewById(R.id.ly_share_sina_weibo).performClick();
        // A failed share toasts "分享失败啦" and dismisses the sheet, so the copy-link step has to
        // reopen it with a second openByCode call.
        assertEquals("分享失败啦", ShadowToast.getTextOfLatestToast());
        assertFalse(sheet.isShowing());

        AppNavigator.openByCode(main, 34, 0L, null);
        ShadowDialog.getLatestDialog().findViewById(R.id.ly_share_copy_link).performClick();
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard's first clip item must hold the share link as plain text.
        assertEquals("http://app.example/m/share?invite=0", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void successfulShareEarnsPointsWhenLoggedIn() throws Exception {
        ByteArrayOutputStream sent = new ByteArrayOutputStream();
        // Everything the server prints goes to sent as UTF-8, and its base URL replaces
        // health.api.base, so the listener's requests reach this server.
        ApiStandIn server = ApiStandIn.start(0, new File("stubs/data"), new PrintStream(sent, true, "UTF-8"));
        try {
            System.setProperty("health.api.base", server.getBaseUrl());
            new ShareResultListener(main).onResult(SHARE_MEDIA.WEIXIN);
            StandIn.settle(500);
            assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
            // Without a saved user the success toast shows but no addPoint request is printed.
            // After saveUser, the same result must print a POST to api/addPoint with type=分享文章.
            assertFalse(sent.toString("UTF-8").contains("addPoint"));

            User user = new User();
            user.setId(7L);
            user.setUsername("u7");
            user.setRealName("");
            user.setNickname("七");
            user.setSex("");
            user.setSignature("");
            user.setPortraitUrl("");
            user.setProvince("");
            user.setCity("");
            AppContext.getInstance().saveUser(user);
            new ShareResultListener(main).onResult(SHARE_MEDIA.WEIXIN);
            StandIn.settle(1000);
            assertTrue(sent.toString("UTF-8"), sent.toString("UTF-8").contains("POST api/addPoint type=分享文章"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void weChatCallbackScreenAndMiniProgram() {
        // WXEntryActivity is expected to be finishing by the end of setup.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class).setup().get().isFinishing());
        // WeChat is not installed here: the SDK sends nothing and no screen opens
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
        // Because the application's started-activity queue has just been drained, the null check
        // below only sees what code 39 starts.
        AppNavigator.openByCode(main, 39, 0L, null);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
