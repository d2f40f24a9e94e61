/*
 * Binds ShopListFragment's action bar container, and the click on its back button, on top of the
 * list binding from the base class. unbind releases both, then delegates to the base unbind.
 */
package com.zennorix.health.ui.shop.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belledex.toutiao.R;
import com.zennorix.health.base.BaseListFragment_ViewBinding;

public class ShopListFragment_ViewBinding extends BaseListFragment_ViewBinding {
  private ShopListFragment target;

  private View viewIvBack;

  @UiThread
  public ShopListFragment_ViewBinding(final ShopListFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.actionbar = Utils.findRequiredView(source, R.id.actionbar_container, "field 'actionbar'");
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    // Taps pass through a debouncing listener to target.onClick, which finishes the activity for
    // the back button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopListFragment target = this.target;
    // Target is nulled on the first unbind, so a second call throws instead of clearing views
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionbar = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;

    super.unbind();
  }
}
