/*
 * Looks up the operate row's views (four tappable layouts, the cart container and the cart count
 * text) and stores them on the holder so bindOperate can attach listeners; unbind nulls all six
 * again.
 */
package com.zennorix.health.ui.thyroid.adapter.exp;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledex.toutiao.R;

public class ExpTuijianAdapter$OperateViewHolder_ViewBinding implements Unbinder {
  private ExpTuijianAdapter.OperateViewHolder target;

  @UiThread
  public ExpTuijianAdapter$OperateViewHolder_ViewBinding(ExpTuijianAdapter.OperateViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if its id is missing from the row or the view
    // found there has a different type.
    target.contact = Utils.findRequiredViewAsType(source, R.id.ll_contact, "field 'contact'", LinearLayout.class);
    target.free = Utils.findRequiredViewAsType(source, R.id.ll_free, "field 'free'", LinearLayout.class);
    // The cart container must be a RelativeLayout, unlike the other tappable rows.
    target.cartitem = Utils.findRequiredViewAsType(source, R.id.ll_cart_item, "field 'cartitem'", RelativeLayout.class);
    target.order = Utils.findRequiredViewAsType(source, R.id.ll_order, "field 'order'", LinearLayout.class);
    target.cartNum = Utils.findRequiredViewAsType(source, R.id.ly_cart_num, "field 'cartNum'", TextView.class);
    target.coupon = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'coupon'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpTuijianAdapter.OperateViewHolder target = this.target;
    // Unbinding twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contact = null;
    target.free = null;
    target.cartitem = null;
    target.order = null;
    target.cartNum = null;
    target.coupon = null;
  }
}
