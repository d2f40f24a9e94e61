/*
 * Connects OrderDetailFragment's view fields to the views with matching ids under the given root
 * and routes clicks on five of them to the fragment's onClick. Each lookup is required, so a
 * missing id or a wrong view type fails with the quoted field or method description. The views
 * that get a click listener are also kept in fields here, so that unbind can remove those
 * listeners after clearing every fragment field. The constructor binds once, and unbind may run
 * only once after it.
 */
package com.zennorix.health.ui.shop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belledex.toutiao.R;

public class OrderDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here is how a second unbind is detected.
   */
  private OrderDetailFragment target;

  /**
   * Kept only so unbind can remove the listener set on this view. None of these five fields is
   * read anywhere else.
   */
  private View btnDelView;

  private View btnPayView;

  private View llDeliveryView;

  private View ivBackView;

  private View btnCommentView;

  @UiThread
  public OrderDetailFragment_ViewBinding(final OrderDetailFragment target, View source) {
    this.target = target;

    View view;
    target.ivStatusIcon = Utils.findRequiredViewAsType(source, R.id.iv_status_icon, "field 'ivStatusIcon'", ImageView.class);
    target.txt_order_state = Utils.findRequiredViewAsType(source, R.id.txt_order_state, "field 'txt_order_state'", TextView.class);
    target.txt_sub_msg = Utils.findRequiredViewAsType(source, R.id.txt_sub_msg, "field 'txt_sub_msg'", TextView.class);
    target.order_sn = Utils.findRequiredViewAsType(source, R.id.order_sn, "field 'order_sn'", TextView.class);
    target.order_time = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'order_time'", TextView.class);
    target.orderReceiverName = Utils.findRequiredViewAsType(source, R.id.tv_receiver_name, "field 'orderReceiverName'", TextView.class);
    target.order_receiver_phone = Utils.findRequiredViewAsType(source, R.id.order_receiver_phone, "field 'order_receiver_phone'", TextView.class);
    target.order_receiver_address = Utils.findRequiredViewAsType(source, R.id.order_receiver_address, "field 'order_receiver_address'", TextView.class);
    target.order_order_desc = Utils.findRequiredViewAsType(source, R.id.order_order_desc, "field 'order_order_desc'", TextView.class);
    // btn_confirmReceipt is bound without a click listener; the fragment attaches one itself when
    // the order status allows it.
    target.btn_confirmReceipt = Utils.findRequiredViewAsType(source, R.id.btn_confirmReceipt, "field 'btn_confirmReceipt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_comment, "field 'btn_comment' and method 'onClick'");
    target.btn_comment = Utils.castView(view, R.id.btn_comment, "field 'btn_comment'", TextView.class);
    btnCommentView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding to the fragment's
    // onClick. The fragment later replaces this listener on btn_comment, btn_pay and btn_del.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btn_pay' and method 'onClick'");
    target.btn_pay = Utils.castView(view, R.id.btn_pay, "field 'btn_pay'", TextView.class);
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_del, "field 'btn_del' and method 'onClick'");
    target.btn_del = Utils.castView(view, R.id.btn_del, "field 'btn_del'", TextView.class);
    btnDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.itemContainer = Utils.findRequiredViewAsType(source, R.id.ll_products, "field 'itemContainer'", LinearLayout.class);
    target.deliverPrice = Utils.findRequiredViewAsType(source, R.id.tv_deliver_price, "field 'deliverPrice'", TextView.class);
    target.couponsPrice = Utils.findRequiredViewAsType(source, R.id.tv_coupons_price, "field 'couponsPrice'", TextView.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'totalPrice'", TextView.class);
    target.realPrice = Utils.findRequiredViewAsType(source, R.id.tv_real_price, "field 'realPrice'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvBill = Utils.findRequiredViewAsType(source, R.id.tv_bill, "field 'tvBill'", TextView.class);
    target.llBill = Utils.findRequiredViewAsType(source, R.id.ll_bill, "field 'llBill'", LinearLayout.class);
    target.tvDeliveryInfo = Utils.findRequiredViewAsType(source, R.id.tv_delivery_info, "field 'tvDeliveryInfo'", TextView.class);
    target.footerContainer = Utils.findRequiredViewAsType(source, R.id.ll_order_detail_top_footer, "field 'footerContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_delivery, "field 'llDelivery' and method 'onClick'");
    target.llDelivery = Utils.castView(view, R.id.ll_delivery, "field 'llDelivery'", LinearLayout.class);
    llDeliveryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // iv_back has no field in the fragment; it is looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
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
    OrderDetailFragment target = this.target;
    // A second unbind throws instead of clearing bindings that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields drops its references to the view tree.
    target.ivStatusIcon = null;
    target.txt_order_state = null;
    target.txt_sub_msg = null;
    target.order_sn = null;
    target.order_time = null;
    target.orderReceiverName = null;
    target.order_receiver_phone = null;
    target.order_receiver_address = null;
    target.order_order_desc = null;
    target.btn_confirmReceipt = null;
    target.btn_comment = null;
    target.btn_pay = null;
    target.btn_del = null;
    target.itemContainer = null;
    target.deliverPrice = null;
    target.couponsPrice = null;
    target.totalPrice = null;
    target.realPrice = null;
    target.tvTitle = null;
    target.tvBill = null;
    target.llBill = null;
    target.tvDeliveryInfo = null;
    target.footerContainer = null;
    target.llDelivery = null;

    // Removing the listeners stops these views from calling back into the fragment, and nulling
    // the fields releases them.
    btnCommentView.setOnClickListener(null);
    btnCommentView = null;
    btnPayView.setOnClickListener(null);
    btnPayView = null;
    btnDelView.setOnClickListener(null);
    btnDelView = null;
    llDeliveryView.setOnClickListener(null);
    llDeliveryView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
