/*
 * Connects ShopIndexFragment's cart-count label, and the clicks on its cart and back buttons, to
 * the inflated layout, after the base binding has bound its own views. unbind clears the label and
 * both listeners, then calls the base unbind. It may run only once per binding.
 */
package com.zennorix.health.ui.shop.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belledex.toutiao.R;
import com.zennorix.health.base.recycler.fragment.BaseFragment_ViewBinding;

public class ShopIndexFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ShopIndexFragment target;

  private View viewTitCart;

  private View viewIvBack;

  @UiThread
  public ShopIndexFragment_ViewBinding(final ShopIndexFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvCartCount = Utils.findRequiredViewAsType(source, R.id.cartCount, "field 'tvCartCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tit_cart, "method 'onClick'");
    viewTitCart = view;
    // Both buttons share target.onClick, which tells them apart by view id. Each goes through a
    // debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopIndexFragment target = this.target;
    // Nulling target here makes a repeated unbind fail at once with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCartCount = null;

    viewTitCart.setOnClickListener(null);
    viewTitCart = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;

    super.unbind();
  }
}
