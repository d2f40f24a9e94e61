/*
 * Links an existing username and password to a third-party open id login and hands the login
 * response back to the caller. initData reads the catalog and open id info from the launching
 * intent, and the bind button, wired through the @OnClick binding, runs submitBind. submitBind
 * checks the fields and calls HealthApi.bindOpenId, showing a progress dialog between onStart and
 * onFinish. It parses the reply as RespLogon and, on OK, returns it under "bundle_key_loginbean"
 * with RESULT_OK.
 */
package com.zennorix.health.ui.login;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.belledex.toutiao.R;
import com.zennorix.health.base.BaseActivity;
import com.zennorix.health.model.login.RespLogon;
import com.zennorix.health.service.HealthApi;
import com.zennorix.health.widget.dialog.DialogHelper;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.norvivel.core.utils.DialogUtils;

import cz.msebera.android.httpclient.Header;

/**
 * Binds an existing account to a third-party open id login.
 */
public class LoginAccountBindOpenIdActivity extends BaseActivity {

    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.et_password)
    EditText etPassword;

    /**
     * Both come from intent extras in initData and stay null if the intent lacks them; they are
     * passed unchanged to bindOpenId.
     */
    private String catalog;
    private String openIdInfo;

    @Override
    protected boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    protected int getTitleResId() {
        return R.string.login;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_account_bind_openid;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {

        Intent intent = getIntent();
        if (intent != null) {
            catalog = intent.getStringExtra("bundle_key_catalog");
            openIdInfo = intent.getStringExtra("bundle_key_openid_info");
        }
    }

    @OnClick(R.id.bt_bind)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_bind:
                submitBind();
                break;
        }
    }

    private void submitBind() {

        // validateInput returns true when a field is missing, so true here means stop.
        if (validateInput())return;

        String username = etUsername.getText().toString();
        String password = etPassword.getText().toString();
        // A new dialog is made for each submit; it is shown in onStart and dismissed in onFinish,
        // which the handler calls after either success or failure.
        final ProgressDialog mProgressDialog = DialogUtils.createProgressDialog(this, "加载中...") ;
        HealthApi.bindOpenId(catalog, openIdInfo, username, password, new AsyncHttpResponseHandler(){
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBytes) {
                // fastjson maps the raw response bytes onto RespLogon; if that yields null,
                // neither branch runs and the screen stays as it is.
                RespLogon resp = JSON.parseObject(responseBytes, RespLogon.class);
                if (resp != null && resp.OK()) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // The whole response travels as a Serializable extra, so the caller reads it
                    // back under this key.
                    bundle.putSerializable("bundle_key_loginbean", resp);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                }else if (resp != null) {
                    DialogHelper.showMessageDialog((Context) LoginAccountBindOpenIdActivity.this, resp.getReason());
                }
            }
            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // A network or HTTP failure shows a fixed retry message and leaves the form open.
                DialogHelper.showMessageDialog((Context) LoginAccountBindOpenIdActivity.this, "绑定失败，请稍后重试");
            }

            @Override
            public void onStart() {
                super.onStart();
                mProgressDialog.show();
            }
            @Override
            public void onFinish() {
                super.onFinish();
                mProgressDialog.dismiss();
            }
        });

    }

    private boolean validateInput() {
        // True means the input is invalid; only the first empty field, username before password,
        // gets the error and focus.
        boolean r = false;

        if (etUsername.length() == 0) {
            r = true;
            etUsername.setError("请输入用户名");
            etUsername.requestFocus();
        } else if (etPassword.length() == 0) {
            r = true;
            etPassword.setError("请输入密码");
            etPassword.requestFocus();
        }

        return r;
    }
}
