/*
 * Lets a user bind a phone number to their account through a verification-code flow. Tapping the
 * code button checks the account field, asks HealthApi to send a code for the "phoneBind" action,
 * and on success starts a one-second countdown that keeps that button disabled for about a minute.
 * Tapping the submit button checks that the account and code are filled in, shows a wait dialog
 * and calls HealthApi.bindPhone; a successful reply returns RESULT_OK to the caller and closes the
 * screen. The counter, handler and runnable form shared countdown state used by requestVerifyCode,
 * startCountdown and onDestroy.
 */
package com.zennorix.health.ui.login;

import android.content.Intent;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.belledex.toutiao.R;
import com.zennorix.health.AppContext;
import com.zennorix.health.base.BaseActivity;
import com.zennorix.health.model.login.RespLogon;
import com.zennorix.health.service.HealthApi;
import com.norvivel.core.bean.Result;
import com.norvivel.core.services.callback.ApiCallback;
import com.norvivel.core.utils.MessageUtils;
import com.norvivel.core.widget.materialEdittext.MaterialEditText;
import com.umeng.analytics.MobclickAgent;

/**
 * 用户绑定手机
 */
public class BindPhoneActivity extends BaseActivity {

    /**
     * Account field; its text is sent both when requesting a code and when submitting the bind.
     */
    @BindView(R.id.et_username)
    MaterialEditText mEtUsername;

    @BindView(R.id.et_validCode)
    MaterialEditText mEtValidCode;
    @BindView(R.id.et_password)
    MaterialEditText mEtPassword;

    @BindView(R.id.et_cpassword)
    MaterialEditText mEtCPassword;

    @BindView(R.id.btn_get_vcode)
    Button getValidBtn;

    @BindView(R.id.btn_uptUserPwd)
    Button uptUserPwdBtn;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public void initView() {

        // Both buttons route to this activity's onClick, which dispatches on the view id.
        uptUserPwdBtn.setOnClickListener(this);
        getValidBtn.setOnClickListener(this);
        setActionBarTitle("绑定手机");
        // Makes the base class's title view visible so the "绑定手机" title set above is shown.
        titleView.setVisibility(View.VISIBLE);

    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View view) {
        // The submit button binds, the code button requests a code, and tit_tg closes the screen
        // without setting a result.
        if (view.getId() == R.id.btn_uptUserPwd) {
            submitBindPhone();
        } else if (view.getId() == R.id.btn_get_vcode) {
            // get 验证码
            requestVerifyCode();
        } else if (view.getId() == R.id.tit_tg) {
            finish();
        }
    }

    private void requestVerifyCode() {
        // An empty account field stops here with an inline error and focus, so no request is sent.
        if (mEtUsername.length() == 0) {
            mEtUsername.setError("请输入手机号/用户名/邮箱");
            mEtUsername.requestFocus();
        } else {
            // The account text and the action name "phoneBind" tell the server which code to send;
            // only onSuccess is overridden, so the button stays enabled when the server does not
            // report OK.
            HealthApi.postAction(mEtUsername.getText().toString(),
                    "phoneBind", new ApiCallback<Result>(){
                        @Override
                        public void onSuccess(int statusCode, Result result) {
                            if (result.OK()) {
                                // Disabled while counting; startCountdown drops any queued tick so
                                // only one chain runs on the runnable.
                                getValidBtn.setEnabled(false);
                                AppContext.showToast("获取成功，请留意短信息。");
                                startCountdown();
                            }else{
                                AppContext.showToast(result.getReason());
                            }
                        }
                    } );
        }
    }

    /**
     * Seconds left before a new code may be requested; reset to 60 by startCountdown and
     * decremented by countdownRunnable.
     */
    int countdownSeconds = 60;
    /**
     * Bound to the looper of the thread that builds the activity, so posted ticks run there and
     * may update the button.
     */
    Handler handler = new Handler();
    Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // Example: after startCountdown sets 60, the first tick a second later shows 59s, the
            // tick at 60 s shows 0s, and the tick at 61 s drops the count to -1, restoring the
            // label and re-enabling the button.
            countdownSeconds--;
            if (countdownSeconds < 0) {
                getValidBtn.setText("获取验证码");
                getValidBtn.setEnabled(true);
                // This branch does not repost, so the chain ends here; removing callbacks also
                // clears any other queued tick.
                handler.removeCallbacks(countdownRunnable);
            } else {
                if (getValidBtn != null) {
                    getValidBtn.setText("(" + countdownSeconds + "s)后再获取");
                    // Each tick schedules the next one a second later, so the runnable keeps
                    // itself going until the count goes negative.
                    handler.postDelayed(this, 1000);
                }
            }
        }
    };

    private void startCountdown() {
        countdownSeconds = 60;
        // Removing first means a second successful request restarts from 60 instead of running two
        // chains that would each decrement the counter.
        handler.removeCallbacks(countdownRunnable);
        handler.postDelayed(countdownRunnable, 1000);
    }

    @Override
    public void onDestroy() {
        // Drops the queued tick so it does not run against the views of a destroyed activity.
        handler.removeCallbacks(countdownRunnable);
        super.onDestroy();
    }

    private void submitBindPhone() {
        // Checks run in order, account then code; the first empty field gets the error and focus,
        // and nothing is sent.
        if (mEtUsername.length() == 0) {
            mEtUsername.setError("请输入手机号/用户名/邮箱");
            mEtUsername.requestFocus();
        } else if (mEtValidCode.length() == 0) {
            mEtValidCode.setError("请输验证码");
            mEtValidCode.requestFocus();
        } else {
            final String account = mEtUsername.getText().toString();
            final String pwd = mEtPassword.getText().toString();
            final String vcode = mEtValidCode.getText().toString();

            // The dialog stays up until onFinish hides it, whatever the outcome.
            showWaitDialog(R.string.progress_uptpassword);
            HealthApi.bindPhone( account ,
                    vcode,
                    new ApiCallback<RespLogon>() {
                        @Override
                        public void onSuccess(int statusCode, RespLogon resp) {
                            if (resp.OK()) {
                                AppContext.showToast("更新成功");
                                // RESULT_OK with an empty intent tells the caller that the bind
                                // succeeded.
                                setResult(RESULT_OK, new Intent());
                                finish();
                            }else{
                                MessageUtils.show(resp.getReason());
                                // On a non-OK reply the server's reason is shown, and then the
                                // callback's onFailure is invoked.
                                onFailure();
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

    @Override
    public void onResume() {
        super.onResume();
        // Umeng page and session tracking; onPause ends the same page name, so the two strings
        // must match.
        MobclickAgent.onPageStart("绑定手机");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("绑定手机");
        MobclickAgent.onPause(this);
    }
}
