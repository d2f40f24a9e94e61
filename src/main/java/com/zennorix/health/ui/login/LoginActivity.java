/*
 * Offers three ways to sign in, and all of them end in saveLogin. The first sends a username and
 * password to HealthApi.login. The second fetches a third-party profile through UMShareAPI and
 * sends it to HealthApi.loginWithOpenId. The third comes back as an activity result after the user
 * binds or registers in LoginBindActivityChooseActivity. saveLogin copies the HTTP client's
 * cookies into the app's stored properties, saves the user, broadcasts USER_CHANGE and finishes
 * with RESULT_OK. A wait dialog is shown before each server call and hidden in that call's
 * onFinish.
 */
package com.zennorix.health.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.belledex.toutiao.R;
import com.zennorix.health.AppContext;
import com.zennorix.health.base.BaseActivity;
import com.zennorix.health.model.login.LoginPlatform;
import com.zennorix.health.model.login.RespLogon;
import com.zennorix.health.service.HealthApi;
import com.zennorix.health.ui.AppNavigator;
import com.norvivel.core.services.api.ServiceManager;
import com.norvivel.core.services.callback.ApiCallback;
import com.norvivel.core.widget.materialEdittext.MaterialEditText;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import cz.msebera.android.httpclient.client.CookieStore;
import cz.msebera.android.httpclient.cookie.Cookie;

/**
 * Login screen: username (or phone) and password, or a QQ / WeChat / Weibo account. On success the
 * session cookie and the user are stored, USER_CHANGE is broadcast and the caller gets RESULT_OK.
 */
public class LoginActivity extends BaseActivity {

  /**
   * Identifies the bind-or-register screen's result in onActivityResult.
   */
  private static final int REQUEST_CODE_OPENID = 1;

  MaterialEditText mEtUserName;
  MaterialEditText mEtPassword;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_login;
  }

  @Override
  protected int getTitleResId() {
    return R.string.login;
  }

  @Override
  protected boolean hasBackButton() {
    return true;
  }

  @Override
  public void onClick(View v) {
    // The click is dispatched by view id; ids not listed here are ignored.
    int id = v.getId();
    if (id == R.id.btn_login) {
      login();
    } else if (id == R.id.ll_qq_login) {
      loginWithPlatform(SHARE_MEDIA.QQ, LoginPlatform.QQ);
    } else if (id == R.id.ll_wx_login) {
      loginWithPlatform(SHARE_MEDIA.WEIXIN, LoginPlatform.WECHAT);
    } else if (id == R.id.ll_sina_login) {
      loginWithPlatform(SHARE_MEDIA.SINA, LoginPlatform.WEIBO);
    } else if (id == R.id.tv_register) {
      AppNavigator.openRegister(this);
    } else if (id == R.id.tv_findPwd) {
      AppNavigator.openFindUser(this);
    }
  }

  private void login() {
    // The fields are checked in order, user name first, so only the first empty one gets an error
    // and focus; no server call is made until both are filled.
    if (mEtUserName.length() == 0) {
      mEtUserName.setError("请输入手机号/用户名");
      mEtUserName.requestFocus();
    } else if (mEtPassword.length() == 0) {
      mEtPassword.setError("请输入密码");
      mEtPassword.requestFocus();
    } else {
      showWaitDialog(R.string.progress_login);
      HealthApi.login(mEtUserName.getText().toString(), mEtPassword.getText().toString(),
          new ApiCallback<RespLogon>() {
            @Override
            public void onSuccess(int errorNo, RespLogon resp) {
              // A null response shows nothing and keeps the user on this screen; a refusal shows
              // the server's reason.
              if (resp != null && resp.OK()) {
                saveLogin(resp);
              } else if (resp != null) {
                AppContext.showToast(resp.getReason());
              }
            }

            @Override
            public void onFinish() {
              super.onFinish();
              hideWaitDialog();
            }
          });
    }
  }

  /**
   * Asks the platform's sign-in service for the user's info; the answer goes to the server as the
   * open-id info of that catalog.
   */
  private void loginWithPlatform(SHARE_MEDIA media, final String catalog) {
    UMShareAPI.get(this).getPlatformInfo(this, media, new UMAuthListener() {
      @Override
      public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        // The platform's profile map is serialised to a JSON string and sent together with the
        // catalog.
        loginWithOpenId(catalog, JSON.toJSONString(data));
      }

      @Override
      public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        AppContext.showToast("授权失败：" + t.getMessage());
      }

      @Override
      public void onCancel(SHARE_MEDIA platform, int action) {
        AppContext.showToast("授权已取消");
      }
    });
  }

  /**
   * A known open id logs in at once; an unknown one goes to the choice of binding it to an
   * account or registering a new one.
   */
  private void loginWithOpenId(final String catalog, final String openIdInfo) {
    showWaitDialog(R.string.progress_login);
    HealthApi.loginWithOpenId(catalog, openIdInfo, new ApiCallback<RespLogon>() {
      @Override
      public void onSuccess(int errorNo, RespLogon resp) {
        // Any response that is null or not OK is treated as an unknown open id. It opens the
        // bind-or-register screen with the catalog and the serialised profile.
        if (resp != null && resp.OK()) {
          saveLogin(resp);
        } else {
          Intent intent = new Intent(LoginActivity.this, LoginBindActivityChooseActivity.class);
          intent.putExtra(LoginBindActivityChooseActivity.BUNDLE_KEY_CATALOG, catalog);
          intent.putExtra(LoginBindActivityChooseActivity.BUNDLE_KEY_OPENID_INFO, openIdInfo);
          startActivityForResult(intent, REQUEST_CODE_OPENID);
        }
      }

      @Override
      public void onFinish() {
        super.onFinish();
        hideWaitDialog();
      }
    });
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Every result is also passed to UMShareAPI, which completes its platform sign-ins through
    // activity results.
    UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    // Only an OK result from the bind-or-register screen that carries a login bean is stored; a
    // cancel or a missing bean leaves the user here.
    if (requestCode == REQUEST_CODE_OPENID && resultCode == Activity.RESULT_OK && data != null) {
      RespLogon resp = (RespLogon) data.getSerializableExtra(LoginBindActivityChooseActivity.BUNDLE_KEY_LOGINBEAN);
      if (resp != null) {
        saveLogin(resp);
      }
    }
  }

  /**
   * Stores the session cookie and the user as RegisterActivity does, then closes with RESULT_OK.
   */
  private void saveLogin(RespLogon respLogon) {
    // The cookie store is read from the shared HTTP client's context under the standard attribute
    // name. Without one, the cookie step is skipped and only the user is saved.
    CookieStore cookieStore = (CookieStore) ServiceManager.getHttpClient().getHttpContext().getAttribute("http.cookie-store");
    if (cookieStore != null) {
      String cookies = "";
      // Example: cookies a=1 and b=2 become "a=1;b=2;", with each pair ending in a semicolon.
      for (Cookie c : cookieStore.getCookies()) {
        cookies += c.getName() + "=" + c.getValue() + ";";
      }
      AppContext.getInstance().setProperty("cookie", cookies);
      // The client's cookie is then set from what ServiceManager.getCookie returns for the app
      // context.
      ServiceManager.setCookie(ServiceManager.getCookie(AppContext.getInstance()));
    }
    // The user is marked to be remembered before being saved.
    respLogon.getUser().setIsRememberMe(true);
    AppContext.getInstance().saveUserInfo(respLogon.getUser());

    // Components listening for USER_CHANGE learn of the new login before this screen closes.
    sendBroadcast(new Intent("com.zennorix.health.action.USER_CHANGE"));
    setResult(RESULT_OK, new Intent());
    finish();
    // finish only schedules the close, so refreshClient still runs after it.
    ServiceManager.refreshClient();
  }
}
