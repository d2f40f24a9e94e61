/*
 * Connects CouponFragment's tvChange and tvTitle fields to views found by id, and routes clicks on
 * tv_change and iv_back to the fragment's onClick. unbind clears both fields and detaches both
 * listeners before calling the parent unbind. A second call to unbind throws
 * IllegalStateException.
 */
package com.zennorix.health.ui.shop.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belledex.toutiao.R;
import com.zennorix.health.base.BaseListFragment_ViewBinding;

public class CouponFragment_ViewBinding extends BaseListFragment_ViewBinding {
  private CouponFragment target;

  private View viewChange;

  private View viewBack;

  @UiThread
  public CouponFragment_ViewBinding(final CouponFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // tv_change is both a field and a click source, so it is cast once and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_change, "field 'tvChange' and method 'onClick'");
    target.tvChange = Utils.castView(view, R.id.tv_change, "field 'tvChange'", TextView.class);
    viewChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // iv_back is looked up only to attach a click listener and has no field.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CouponFragment target = this.target;
    // Clearing target first makes a repeated unbind fail instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChange = null;
    target.tvTitle = null;

    viewChange.setOnClickListener(null);
    viewChange = null;
    viewBack.setOnClickListener(null);
    viewBack = null;

    super.unbind();
  }
}
