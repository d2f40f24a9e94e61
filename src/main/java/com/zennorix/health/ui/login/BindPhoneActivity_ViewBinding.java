/*
 * Wires BindPhoneActivity's annotated fields to views in its layout and clears them again. The
 * one-argument constructor searches the window's decor view, while the two-argument one looks up
 * each id under the given root and assigns the matching typed view. unbind nulls every field and
 * can run only once.
 */
package com.zennorix.health.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledex.toutiao.R;
import com.norvivel.core.widget.materialEdittext.MaterialEditText;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target, View source) {
    this.target = target;

    // A view missing from the layout, or of another type, makes the lookup throw, and the quoted
    // field name appears in that error.
    target.mEtUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'mEtUsername'", MaterialEditText.class);
    target.mEtValidCode = Utils.findRequiredViewAsType(source, R.id.et_validCode, "field 'mEtValidCode'", MaterialEditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", MaterialEditText.class);
    target.mEtCPassword = Utils.findRequiredViewAsType(source, R.id.et_cpassword, "field 'mEtCPassword'", MaterialEditText.class);
    target.getValidBtn = Utils.findRequiredViewAsType(source, R.id.btn_get_vcode, "field 'getValidBtn'", Button.class);
    target.uptUserPwdBtn = Utils.findRequiredViewAsType(source, R.id.btn_uptUserPwd, "field 'uptUserPwdBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneActivity target = this.target;
    // A second unbind fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtUsername = null;
    target.mEtValidCode = null;
    target.mEtPassword = null;
    target.mEtCPassword = null;
    target.getValidBtn = null;
    target.uptUserPwdBtn = null;
  }
}
