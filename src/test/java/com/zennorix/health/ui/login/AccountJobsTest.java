/*
 * Walks the login, registration, third-party link, password reset and phone binding screens in
 * Robolectric against the API served through StandIn. Each test builds a screen, fills fields
 * through type and presses buttons through click, which also runs posted main-looper work. It
 * calls StandIn.settle before checking anything that a server reply decides. Results are read from
 * AppContext's login state, the activity's result code and finishing flag, field errors, toasts
 * and started intents.
 */
package com.zennorix.health.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.belledex.toutiao.R;
import com.zennorix.health.AppContext;
import com.zennorix.health.StandIn;
import com.zennorix.health.model.login.RespLogon;
import com.zennorix.health.ui.SimpleBackActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The account screens against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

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

    /**
     * Casts to EditText, so the id must name an edit field in that activity.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void click(android.view.View v) {
        v.performClick();
        // Runs whatever the click posted to the main looper before the test looks at results;
        // server replies are waited for separately with StandIn.settle.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void loginWithPasswordStoresUserAndCloses() throws Exception {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With both fields empty, the username check fails first.
        click(a.findViewById(R.id.btn_login));
        assertEquals("请输入手机号/用户名", ((EditText) a.findViewById(R.id.et_username)).getError().toString());
        // Confirms the failed check did not log anyone in before the valid attempt.
        assertFalse(AppContext.getInstance().isLogin());

        type(a, R.id.et_username, "13800000000");
        type(a, R.id.et_password, "secret1");
        click(a.findViewById(R.id.btn_login));
        // Waits for the login reply. Nothing was saved beforehand, so the nickname asserted next
        // comes from the server's user.
        StandIn.settle(1500);
        assertTrue(AppContext.getInstance().isLogin());
        assertEquals("小健", AppContext.getInstance().getLoginUser().getNickname());
        // On success the screen reports RESULT_OK to its caller and closes.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
    }

    @Test
    public void thirdPartyLoginReportsServiceNotAvailable() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The third-party entry shows a toast and leaves the screen open and the user logged out.
        click(a.findViewById(R.id.ll_wx_login));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("登录服务不可用"));
        assertFalse(a.isFinishing());
        assertFalse(AppContext.getInstance().isLogin());
    }

    @Test
    public void linkChoiceRegistersOpenIdAndHandsBackLogin() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginBindActivityChooseActivity.class);
        // The choose screen starts from the catalog and openid info extras; the catalog is passed
        // on to the bind screen unchanged.
        intent.putExtra("bundle_key_catalog", "qq");
        intent.putExtra("bundle_key_openid_info", "{\"openid\":\"x1\"}");
        LoginBindActivityChooseActivity a = Robolectric.buildActivity(LoginBindActivityChooseActivity.class, intent).setup().get();
        // bt_bind only starts the bind-by-account screen; bt_reg below registers instead.
        click(a.findViewById(R.id.bt_bind));
        Intent bind = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginAccountBindOpenIdActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals("qq", bind.getStringExtra("bundle_key_catalog"));

        click(a.findViewById(R.id.bt_reg));
        // Registration answers with RESULT_OK and puts a RespLogon under bundle_key_loginbean,
        // whose user is the server's.
        StandIn.settle(1500);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        RespLogon resp = (RespLogon) shadowOf(a).getResultIntent().getSerializableExtra("bundle_key_loginbean");
        assertEquals("小健", resp.getUser().getNickname());
    }

    @Test
    public void registerLogsInAndOpensExtendInfo() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The register link starts RegisterActivity; its intent is reused to build that screen, so
        // any extras carry over.
        click(login.findViewById(R.id.tv_register));
        Intent open = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), open.getComponent().getClassName());

        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class, open).setup().get();
        type(a, R.id.et_username, "13800000000");
        type(a, R.id.et_validCode, "1234");
        type(a, R.id.et_password, "secret1");
        type(a, R.id.et_cpassword, "secret2");
        // The confirmation does not match, so the check fails on et_cpassword.
        click(a.findViewById(R.id.btn_register));
        assertEquals("两次输入的密码不一致.", ((EditText) a.findViewById(R.id.et_cpassword)).getError().toString());

        type(a, R.id.et_cpassword, "secret1");
        click(a.findViewById(R.id.btn_register));
        // After the reply the new user is logged in, SimpleBackActivity is started next and the
        // register screen closes.
        StandIn.settle(1500);
        assertTrue(AppContext.getInstance().isLogin());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SimpleBackActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void resetPasswordBySmsAndBindPhone() throws Exception {
        FindUserActivity f = Robolectric.buildActivity(FindUserActivity.class).setup().get();
        type(f, R.id.et_username, "13800000000");
        click(f.findViewById(R.id.btn_get_vcode));
        StandIn.settle(1500);
        // After the code request has gone through, the button is disabled.
        assertFalse(f.findViewById(R.id.btn_get_vcode).isEnabled());
        type(f, R.id.et_validCode, "1234");
        type(f, R.id.et_password, "secret2");
        type(f, R.id.et_cpassword, "secret2");
        // With a code and matching new passwords, the reset screen closes after the reply.
        click(f.findViewById(R.id.btn_uptUserPwd));
        StandIn.settle(1500);
        assertTrue(f.isFinishing());

        BindPhoneActivity b = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        // Submitting with an empty phone number sets an error on et_username.
        click(b.findViewById(R.id.btn_uptUserPwd));
        assertNotNull(((EditText) b.findViewById(R.id.et_username)).getError());
        type(b, R.id.et_username, "13800000001");
        type(b, R.id.et_validCode, "1234");
        // Binding needs only a phone number and a code; on success the screen returns RESULT_OK
        // and closes.
        click(b.findViewById(R.id.btn_uptUserPwd));
        StandIn.settle(1500);
        assertEquals(Activity.RESULT_OK, shadowOf(b).getResultCode());
        assertTrue(b.isFinishing());
    }
}
