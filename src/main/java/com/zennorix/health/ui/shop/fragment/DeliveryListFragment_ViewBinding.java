/*
 * Binds the title TextView of a DeliveryListFragment from its view tree after the base binding has
 * run, and clears it again in unbind before the base unbind.
 */
package com.zennorix.health.ui.shop.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.belledex.toutiao.R;
import com.zennorix.health.base.recycler.fragment.BaseFragment_ViewBinding;

public class DeliveryListFragment_ViewBinding extends BaseFragment_ViewBinding {
  private DeliveryListFragment target;

  @UiThread
  public DeliveryListFragment_ViewBinding(DeliveryListFragment target, View source) {
    super(target, source);

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    DeliveryListFragment target = this.target;
    // A second unbind call fails here, because the first call already cleared the target
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    super.unbind();
  }
}
