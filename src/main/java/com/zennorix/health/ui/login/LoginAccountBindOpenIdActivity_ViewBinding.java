/*
 * Binds LoginAccountBindOpenIdActivity's two text fields and attaches its onClick to the bind
 * button, then undoes both. The one-argument constructor searches the window decor view. The
 * button is kept in a field so that unbind can detach its listener, and unbind works only once.
 */
package com.zennorix.health.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belledex.toutiao.R;

public class LoginAccountBindOpenIdActivity_ViewBinding implements Unbinder {
  private LoginAccountBindOpenIdActivity target;

  private View bindButton;

  @UiThread
  public LoginAccountBindOpenIdActivity_ViewBinding(LoginAccountBindOpenIdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginAccountBindOpenIdActivity_ViewBinding(final LoginAccountBindOpenIdActivity target,
      View source) {
    this.target = target;

    View view;
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_bind, "method 'onClick'");
    bindButton = view;
    // A debouncing listener suppresses rapid repeat clicks before forwarding to the activity's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginAccountBindOpenIdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUsername = null;
    target.etPassword = null;

    // Detaching the listener drops the reference it holds to the activity.
    bindButton.setOnClickListener(null);
    bindButton = null;
  }
}
