/*
 * Finds the five coupon row views inside a row's root view and stores them on the adapter's
 * ViewHolder, then clears those fields on unbind. Each lookup is required, so a row layout that
 * lacks one of these ids, or holds a different view type under it, throws during construction.
 */
package com.zennorix.health.ui.shop.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledex.toutiao.R;

public class CouponListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CouponListAdapter.ViewHolder target;

  @UiThread
  public CouponListAdapter$ViewHolder_ViewBinding(CouponListAdapter.ViewHolder target,
      View source) {
    // Kept so that unbind can reach the holder; a second unbind finds it null and throws.
    this.target = target;

    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_coupon_money, "field 'tvMoney'", TextView.class);
    target.tvMoneyDesc = Utils.findRequiredViewAsType(source, R.id.tv_coupon_money_desc, "field 'tvMoneyDesc'", TextView.class);
    target.tvExpiredTime = Utils.findRequiredViewAsType(source, R.id.tv_coupon_expiredTime, "field 'tvExpiredTime'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_coupon_type, "field 'tvType'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_coupon_status, "field 'ivStatus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.tvMoneyDesc = null;
    target.tvExpiredTime = null;
    target.tvType = null;
    target.ivStatus = null;
  }
}
