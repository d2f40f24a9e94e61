/*
 * Connects OrderPayFragment to its layout. The constructor finds nine required views by id and
 * assigns them to the fragment's fields. It then gives the two payment rows, the confirm button,
 * the back arrow and the check-order button debouncing listeners that call the fragment's single
 * onClick, which branches on the view id. unbind nulls every bound field, detaches all five
 * listeners and clears the target, so a second call throws.
 */
package com.zennorix.health.ui.shop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belledex.toutiao.R;

public class OrderPayFragment_ViewBinding implements Unbinder {
  private OrderPayFragment target;

  /**
   * Each clickable view is kept in its own field so unbind can detach its listener.
   */
  private View alipayView;

  private View wxpayView;

  private View payConfirmView;

  private View backView;

  private View checkOrderView;

  @UiThread
  public OrderPayFragment_ViewBinding(final OrderPayFragment target, View source) {
    this.target = target;

    View view;
    // Every lookup is required; a missing id or a wrong view type throws during binding, before
    // the fragment uses any field.
    target.aliPayCB = Utils.findRequiredViewAsType(source, R.id.ckb_pay_ali, "field 'aliPayCB'", CheckBox.class);
    target.qqPayCB = Utils.findRequiredViewAsType(source, R.id.ckb_pay_qq, "field 'qqPayCB'", CheckBox.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llPaying = Utils.findRequiredViewAsType(source, R.id.ll_paying, "field 'llPaying'", LinearLayout.class);
    target.llPayComplete = Utils.findRequiredViewAsType(source, R.id.ll_payComplete, "field 'llPayComplete'", LinearLayout.class);
    target.order_sn = Utils.findRequiredViewAsType(source, R.id.txt_sn, "field 'order_sn'", TextView.class);
    target.order_price = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'order_price'", TextView.class);
    target.txt_time = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txt_time'", TextView.class);
    target.txt_status = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txt_status'", TextView.class);
    // Both payment rows go to onClick, which unchecks one box, checks the other and saves the
    // choice.
    view = Utils.findRequiredView(source, R.id.ll_alipay, "method 'onClick'");
    alipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wxpay, "method 'onClick'");
    wxpayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The debouncing listener drops a repeat tap on confirm that arrives before it resets.
    view = Utils.findRequiredView(source, R.id.btn_pay_confirm, "method 'onClick'");
    payConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Forwards to onClick, which opens the order list and finishes the activity.
    view = Utils.findRequiredView(source, R.id.btn_check_order, "method 'onClick'");
    checkOrderView = view;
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
    OrderPayFragment target = this.target;
    // target is cleared on the first call, so this guard rejects a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aliPayCB = null;
    target.qqPayCB = null;
    target.tvTitle = null;
    target.llPaying = null;
    target.llPayComplete = null;
    target.order_sn = null;
    target.order_price = null;
    target.txt_time = null;
    target.txt_status = null;

    // Removing the listeners frees the anonymous listeners, which hold the fragment.
    alipayView.setOnClickListener(null);
    alipayView = null;
    wxpayView.setOnClickListener(null);
    wxpayView = null;
    payConfirmView.setOnClickListener(null);
    payConfirmView = null;
    backView.setOnClickListener(null);
    backView = null;
    checkOrderView.setOnClickListener(null);
    checkOrderView = null;
  }
}
