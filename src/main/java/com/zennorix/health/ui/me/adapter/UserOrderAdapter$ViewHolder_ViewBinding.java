/*
 * Binds the eleven widget fields of an order-row holder to views looked up by id in a row layout,
 * and clears them again on unbind. The constructor fills every field in one pass and throws if a
 * required view is missing or is not of the requested type. unbind works only once, because the
 * first call nulls target and a second call throws.
 */
package com.zennorix.health.ui.me.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledex.toutiao.R;

public class UserOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is null once unbind has run, which is how a repeated unbind is
   * detected.
   */
  private UserOrderAdapter.ViewHolder target;

  @UiThread
  public UserOrderAdapter$ViewHolder_ViewBinding(UserOrderAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted field name is used in the exception text if the id is absent from source, so a
    // layout change fails here at bind time rather than later as a null pointer.
    target.time = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'time'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'status'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.cart_amount, "field 'amount'", TextView.class);
    target.productsQu = Utils.findRequiredViewAsType(source, R.id.tv_products_qu, "field 'productsQu'", TextView.class);
    target.productTip = Utils.findRequiredViewAsType(source, R.id.tv_product_tip, "field 'productTip'", TextView.class);
    // products and orderOper are containers, so they are cast to LinearLayout instead of TextView.
    target.products = Utils.findRequiredViewAsType(source, R.id.item_more_pack, "field 'products'", LinearLayout.class);
    target.orderOper = Utils.findRequiredViewAsType(source, R.id.rl_order_operate, "field 'orderOper'", LinearLayout.class);
    target.confirmReceiptBtn = Utils.findRequiredViewAsType(source, R.id.order_btn_confirmReceiptBtn, "field 'confirmReceiptBtn'", TextView.class);
    target.delBtn = Utils.findRequiredViewAsType(source, R.id.order_btn_del, "field 'delBtn'", TextView.class);
    target.payBtn = Utils.findRequiredViewAsType(source, R.id.order_btn_pay, "field 'payBtn'", TextView.class);
    target.evaluateBtn = Utils.findRequiredViewAsType(source, R.id.order_btn_evaluate, "field 'evaluateBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads into a local and nulls the field first, so the guard below sees null on any later
    // call.
    UserOrderAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to this row's views.
    target.time = null;
    target.status = null;
    target.amount = null;
    target.productsQu = null;
    target.productTip = null;
    target.products = null;
    target.orderOper = null;
    target.confirmReceiptBtn = null;
    target.delBtn = null;
    target.payBtn = null;
    target.evaluateBtn = null;
  }
}
