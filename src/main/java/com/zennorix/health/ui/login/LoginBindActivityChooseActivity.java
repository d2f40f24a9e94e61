/*
 * Receives a catalog and a serialised third-party profile through the intent and offers two ways
 * forward. Binding opens LoginAccountBindOpenIdActivity with the same extras and waits for its
 * result. Registering calls HealthApi.registerWithOpenId directly. Both paths end in returnLogin,
 * which puts the RespLogon under BUNDLE_KEY_LOGINBEAN and finishes with RESULT_OK so the caller
 * can store it. The three key strings are shared with the caller and the bind screen, so they must
 * match on all sides.
 */
package com.zennorix.health.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belledex.toutiao.R;
import com.zennorix.health.AppContext;
import com.zennorix.health.base.BaseActivity;
import com.zennorix.health.model.login.RespLogon;
import com.zennorix.health.service.HealthApi;
import com.norvivel.core.services.callback.ApiCallback;

/**
 * Shown when a third-party login is not yet linked to an account: bind it to an existing account
 * or register a new account with it. Either way the login comes back as bundle_key_loginbean.
 */
public class LoginBindActivityChooseActivity extends BaseActivity {

    public static final String BUNDLE_KEY_CATALOG = "bundle_key_catalog";
    public static final String BUNDLE_KEY_OPENID_INFO = "bundle_key_openid_info";
    public static final String BUNDLE_KEY_LOGINBEAN = "bundle_key_loginbean";

    /**
     * This request code only needs to be unique among requests started by this activity.
     */
    private static final int REQUEST_CODE_BIND = 1;

    TextView tvOpenIdTip;

    private String catalog;
    private String openIdInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_bind_choose;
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
    public void initData() {
        // Missing extras leave catalog or openIdInfo null, and they are passed on as they are.
        catalog = getIntent().getStringExtra(BUNDLE_KEY_CATALOG);
        openIdInfo = getIntent().getStringExtra(BUNDLE_KEY_OPENID_INFO);
        tvOpenIdTip.setText("该第三方账号尚未绑定账号，请绑定已有账号或注册新账号");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_bind) {
            Intent intent = new Intent(this, LoginAccountBindOpenIdActivity.class);
            intent.putExtra(BUNDLE_KEY_CATALOG, catalog);
            intent.putExtra(BUNDLE_KEY_OPENID_INFO, openIdInfo);
            startActivityForResult(intent, REQUEST_CODE_BIND);
        } else if (v.getId() == R.id.bt_reg) {
            showWaitDialog(R.string.progress_register);
            HealthApi.registerWithOpenId(catalog, openIdInfo, new ApiCallback<RespLogon>() {
                @Override
                public void onSuccess(int errorNo, RespLogon resp) {
                    // On a refusal the server's reason is shown and the user stays here to choose
                    // again; a null response shows nothing.
                    if (resp != null && resp.OK()) {
                        returnLogin(resp);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The bind screen's bean is forwarded without a check, so a RESULT_OK without a bean
        // returns null. LoginActivity's own null check then skips saving.
        if (requestCode == REQUEST_CODE_BIND && resultCode == RESULT_OK && data != null) {
            returnLogin((RespLogon) data.getSerializableExtra(BUNDLE_KEY_LOGINBEAN));
        }
    }

    private void returnLogin(RespLogon resp) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // RespLogon travels as a Serializable extra, so it has to stay serialisable.
        bundle.putSerializable(BUNDLE_KEY_LOGINBEAN, resp);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }
}
