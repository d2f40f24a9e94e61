/*
 * ButterKnife binding for BaseFragment: the constructor fills titBack and titTitle from the source
 * view, leaving either one null when its id is absent from the layout, and unbind clears both
 * fields.
 */
package com.zennorix.health.base.recycler.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledex.toutiao.R;

public class BaseFragment_ViewBinding implements Unbinder {
  private BaseFragment target;

  @UiThread
  public BaseFragment_ViewBinding(BaseFragment target, View source) {
    this.target = target;

    target.titBack = Utils.findOptionalViewAsType(source, R.id.iv_back, "field 'titBack'", ImageButton.class);
    target.titTitle = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'titTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseFragment target = this.target;
    // target is nulled on the first unbind, so a second call on the same binding throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titBack = null;
    target.titTitle = null;
  }
}
