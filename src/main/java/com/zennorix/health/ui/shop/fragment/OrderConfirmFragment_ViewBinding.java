/*
 * Connects an OrderConfirmFragment to its view tree. The constructor finds each required view by
 * id, casts it and assigns it to the fragment field. The address text, the coupons text, the
 * submit button and the back button each get a debouncing click listener that calls the fragment's
 * single onClick. Those four views are held so unbind can detach their listeners after it clears
 * every field; unbind works only once after construction.
 */
package com.zennorix.health.ui.shop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belledex.toutiao.R;
import com.norvivel.core.widget.togglebutton.ToggleButton;

public class OrderConfirmFragment_ViewBinding implements Unbinder {
  private OrderConfirmFragment target;

  /**
   * Kept so unbind can remove the listeners; the address and coupons views are also fragment
   * fields, while submit and back are not fields at all.
   */
  private View receiverAddrView;
  private View couponsView;
  private View submitView;
  private View backView;

  @UiThread
  public OrderConfirmFragment_ViewBinding(final OrderConfirmFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not in the layout or the view has another type,
    // and the message names the field.
    target.priceTV = Utils.findRequiredViewAsType(source, R.id.price_textview, "field 'priceTV'", TextView.class);
    target.tvRealPrice = Utils.findRequiredViewAsType(source, R.id.tv_real_price, "field 'tvRealPrice'", TextView.class);
    target.remarks = Utils.findRequiredViewAsType(source, R.id.tv_userinfo_remarks, "field 'remarks'", TextView.class);
    target.itemContainer = Utils.findRequiredViewAsType(source, R.id.ll_products, "field 'itemContainer'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.addressFull = Utils.findRequiredViewAsType(source, R.id.ll_address_full, "field 'addressFull'", LinearLayout.class);
    target.addressEmpty = Utils.findRequiredViewAsType(source, R.id.ll_address_empty, "field 'addressEmpty'", LinearLayout.class);
    target.addressAdd = Utils.findRequiredViewAsType(source, R.id.tv_address_add, "field 'addressAdd'", TextView.class);
    target.receiverName = Utils.findRequiredViewAsType(source, R.id.tv_address_username, "field 'receiverName'", TextView.class);
    target.receiverSex = Utils.findRequiredViewAsType(source, R.id.tv_address_usersex, "field 'receiverSex'", TextView.class);
    target.receiverPhone = Utils.findRequiredViewAsType(source, R.id.tv_address_userphone, "field 'receiverPhone'", TextView.class);
    // The address text is both a field and a click source, so it is found once, then cast, and
    // then given a listener.
    view = Utils.findRequiredView(source, R.id.tv_address_addrdesc, "field 'receiverAddr' and method 'onClick'");
    target.receiverAddr = Utils.castView(view, R.id.tv_address_addrdesc, "field 'receiverAddr'", TextView.class);
    receiverAddrView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.deliverPrice = Utils.findRequiredViewAsType(source, R.id.tv_deliver_price, "field 'deliverPrice'", TextView.class);
    target.couponsPrice = Utils.findRequiredViewAsType(source, R.id.tv_coupons_price, "field 'couponsPrice'", TextView.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'totalPrice'", TextView.class);
    target.tbBill = Utils.findRequiredViewAsType(source, R.id.tb_bill, "field 'tbBill'", ToggleButton.class);
    view = Utils.findRequiredView(source, R.id.tv_coupons, "field 'coupons' and method 'onClick'");
    target.coupons = Utils.castView(view, R.id.tv_coupons, "field 'coupons'", TextView.class);
    couponsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.etBill = Utils.findRequiredViewAsType(source, R.id.et_bill_taitou, "field 'etBill'", EditText.class);
    // Submit and back are not fragment fields, so only their click listeners are bound.
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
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
    OrderConfirmFragment target = this.target;
    // A second unbind fails here, since the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding the old views after unbind.
    target.priceTV = null;
    target.tvRealPrice = null;
    target.remarks = null;
    target.itemContainer = null;
    target.tvTitle = null;
    target.addressFull = null;
    target.addressEmpty = null;
    target.addressAdd = null;
    target.receiverName = null;
    target.receiverSex = null;
    target.receiverPhone = null;
    target.receiverAddr = null;
    target.deliverPrice = null;
    target.couponsPrice = null;
    target.totalPrice = null;
    target.tbBill = null;
    target.coupons = null;
    target.etBill = null;

    // The listeners are removed because each one holds the fragment as its target.
    receiverAddrView.setOnClickListener(null);
    receiverAddrView = null;
    couponsView.setOnClickListener(null);
    couponsView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
