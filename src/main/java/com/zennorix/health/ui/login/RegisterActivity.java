/*
 * Registers a new account from a username, an SMS verification code and a password typed twice.
 * The verify-code button runs requestVerifyCode, which on success disables that button and starts
 * a one-second Handler countdown that re-enables it later. The register button runs register,
 * which checks the fields, calls HealthApi.register and hands an OK response to saveLogin.
 * saveLogin stores the cookies and the user, broadcasts the user change, closes this screen and
 * LoginActivity, and refreshes the HTTP client.
 */
package com.zennorix.health.ui.login;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.belledex.toutiao.R;
import com.zennorix.health.AppContext;
import com.zennorix.health.base.BaseActivity;
import com.zennorix.health.model.SimpleBackPage;
import com.zennorix.health.model.login.RespLogon;
import com.zennorix.health.service.HealthApi;
import com.zennorix.health.ui.AppNavigator;
import com.norvivel.core.AppManager;
import com.norvivel.core.bean.Result;
import com.norvivel.core.services.callback.ApiCallback;
import com.norvivel.core.services.api.ServiceManager;
import com.norvivel.core.utils.LogUtils;
import com.norvivel.core.widget.materialEdittext.MaterialEditText;
import com.umeng.analytics.MobclickAgent;

import cz.msebera.android.httpclient.client.CookieStore;
import cz.msebera.android.httpclient.cookie.Cookie;

public class RegisterActivity extends BaseActivity {

  /**
   * Filled in by RegisterActivity_ViewBinding from the layout ids; they are null before binding
   * and after unbind.
   */
  @BindView(R.id.et_username)
  MaterialEditText mEtUsername;
  @BindView(R.id.et_validCode)
  MaterialEditText mEtValidCode;
  @BindView(R.id.et_password)
  MaterialEditText mEtPassword;
  @BindView(R.id.et_cpassword)
  MaterialEditText mEtCPassword;
  @BindView(R.id.btn_register)
  Button registerBtn;
  @BindView(R.id.btn_get_vcode)
  Button getValidBtn;

  protected static final String TAG = RegisterActivity.class.getSimpleName();

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    return super.onCreateOptionsMenu(menu);
  }


  @Override
  protected int getLayoutId() {
    return R.layout.activity_register;
  }

  @Override
  protected boolean hasBackButton() {
    return true;
  }

  @Override
  public void initView() {
    // The activity itself listens to both buttons, and onClick tells them apart by view id.
    registerBtn.setOnClickListener(this);
    getValidBtn.setOnClickListener(this);
  }

  @Override
  public void initData() {

  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.btn_register) {
      register();
    }

    else if (v.getId() == R.id.btn_get_vcode) {
      requestVerifyCode();
    }
  }

  private void requestVerifyCode() {
    // An empty username stops here with an inline error and sends no request; register makes the
    // same check first.
    if (mEtUsername.length() == 0) {
      mEtUsername.setError("请输入手机号/用户名/邮箱");
      mEtUsername.requestFocus();
    } else {
      HealthApi.postAction(mEtUsername.getText().toString(), "phoneRegister", new ApiCallback<Result>() {
        @Override
        public void onSuccess(int errorNo, Result result) {
          // Only an OK result disables the button and starts the countdown; otherwise the server's
          // reason is shown and the button stays usable.
          if (result.OK()) {
            getValidBtn.setEnabled(false);
            AppContext.showToast("获取成功，请留意短信息。");
            startCountdown();
          } else {
            AppContext.showToast(result.getReason());
          }
        }
      });
    }
  }

  int countdown = 60;
  Handler handler = new Handler();
  private void startCountdown() {
    countdown = 60;
    // Removing any pending tick first keeps a repeated request from running two countdown chains
    // at once, which would make the number drop twice per second.
    handler.removeCallbacks(countdownTask);
    handler.postDelayed(countdownTask, 1000);
  }

  @Override
  public void onDestroy() {
    // Stops the pending tick so the countdown does not touch the button after the activity is
    // destroyed.
    handler.removeCallbacks(countdownTask);
    super.onDestroy();
  }

  Runnable countdownTask = new Runnable() {
    @Override
    public void run() {
      // Each tick decrements before it shows the number. From 60, the tick at 1 s shows 59 and the
      // tick at 60 s shows 0. The tick at 61 s reaches -1 and restores the button.
      countdown--;
      if (countdown < 0) {
        getValidBtn.setText("获取验证码");
        getValidBtn.setEnabled(true);
        handler.removeCallbacks(countdownTask);
      } else {
        if (null != getValidBtn) {
          getValidBtn.setText("(" + countdown + "s)后再获取");
          handler.postDelayed(this, 1000);
        }
      }
    }
  };

  private void register() {
    if (mEtUsername.length() == 0) {
      mEtUsername.setError("请输入手机号/用户名/邮箱");
      mEtUsername.requestFocus();
    } else if (mEtValidCode.length() == 0) {
      mEtValidCode.setError("请输验证码");
      mEtValidCode.requestFocus();
    } else if (mEtPassword.length() == 0) {
      mEtPassword.setError("请输入密码");
      mEtPassword.requestFocus();
    } else if (mEtCPassword.length() == 0) {
      mEtCPassword.setError("请输入确认密码");
      mEtCPassword.requestFocus();
    } else if (!TextUtils.equals(mEtPassword.getText(), mEtCPassword.getText())){
      mEtCPassword.setError("两次输入的密码不一致.");
      mEtCPassword.requestFocus();
    } else {
      final String username = mEtUsername.getText().toString();
      String password = mEtPassword.getText().toString();
      String valid = mEtValidCode.getText().toString();
      showWaitDialog(R.string.progress_register);
      HealthApi.register(username, password, valid, new ApiCallback<RespLogon>() {

        @Override
        public void onSuccess(int errorNo, RespLogon user) {
          hideWaitDialog();
          // On OK the session is saved and the extended-info page opened; otherwise the reason is
          // shown and the form stays open for another try.
          if (user.OK()){
            saveLogin(user);
            AppNavigator.openSimplePage(RegisterActivity.this, SimpleBackPage.MY_EXTEND_INFO);
          } else {
            AppContext.showToast(user.getReason());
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
  private void saveLogin(RespLogon respLogon) {
    CookieStore cookieStore = (CookieStore) ServiceManager.getHttpClient().getHttpContext().getAttribute("http.cookie-store");
    if (cookieStore != null) {
      String cookies = "";
      // Joins every cookie as name=value followed by a semicolon, so cookies a=1 and b=2 give
      // a=1;b=2;.
      for (Cookie c : cookieStore.getCookies()) {
        cookies += c.getName() + "=" + c.getValue() + ";";
      }
      LogUtils.log(TAG, "cookies:" + cookies);
      // The joined string is stored under the cookie property, then read back through
      // ServiceManager.getCookie and set on the client.
      AppContext.getInstance().setProperty("cookie", cookies);
      ServiceManager.setCookie(ServiceManager.getCookie(AppContext.getInstance()));
    }
    respLogon.getUser().setIsRememberMe(true);
    AppContext.getInstance().saveUserInfo(respLogon.getUser());

    // Receivers of this action learn that the user changed, with source reg marking registration
    // as the cause.
    Intent intent = new Intent("com.zennorix.health.action.USER_CHANGE");
    intent.putExtra("source", "reg");
    sendBroadcast(intent);

    // Closes this screen and LoginActivity, then refreshes the HTTP client after the new cookie
    // has been set.
    finish();//关闭注册页面
    AppManager.getInstance().finishActivity(LoginActivity.class);
    ServiceManager.refreshClient();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Page start here pairs with page end in onPause, so each visit is timed from showing to
    // hiding.
    MobclickAgent.onPageStart("注册页");
    MobclickAgent.onResume(this);
  }

  @Override
  public void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd("注册页");
    MobclickAgent.onPause(this);
  }
}
