/*
 * Binds the account-choice screen's views to its activity. One TextView is stored on the activity,
 * and two buttons get debounced listeners that both call the activity's onClick, which must branch
 * on the clicked view's id. unbind can run only once; it nulls the text field and removes both
 * listeners.
 */
package com.zennorix.health.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belledex.toutiao.R;

public class LoginBindActivityChooseActivity_ViewBinding implements Unbinder {
  private LoginBindActivityChooseActivity target;

  private View viewBind;

  private View viewReg;

  @UiThread
  public LoginBindActivityChooseActivity_ViewBinding(
      LoginBindActivityChooseActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginBindActivityChooseActivity_ViewBinding(
      final LoginBindActivityChooseActivity target, View source) {
    this.target = target;

    View view;
    target.tvOpenIdTip = Utils.findRequiredViewAsType(source, R.id.tv_openid_tip, "field 'tvOpenIdTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_bind, "method 'onClick'");
    viewBind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_reg, "method 'onClick'");
    viewReg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local before nulling the field, so a repeat call fails the guard while
    // this call can still clear the activity's field.
    LoginBindActivityChooseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOpenIdTip = null;

    viewBind.setOnClickListener(null);
    viewBind = null;
    viewReg.setOnClickListener(null);
    viewReg = null;
  }
}
