/*
 * Binds MainActivity's tab host from a view tree, by default the window's decor view.
 * findRequiredViewAsType fails when the view is absent or of another type. unbind clears the field
 * and throws IllegalStateException if called a second time.
 */
package com.zennorix.health.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvivel.core.widget.MyFragmentTabHost;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity mActivity;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.mActivity = target;

    target.mTabHost = Utils.findRequiredViewAsType(source, android.R.id.tabhost, "field 'mTabHost'", MyFragmentTabHost.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.mActivity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.mActivity = null;

    target.mTabHost = null;
  }
}
