/*
 * Connects a ShopIndexAdapter.HeaderViewHolder to its row by finding the tv_title text view for
 * its title field; unbind sets that field back to null.
 */
package com.zennorix.health.ui.shop.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledex.toutiao.R;

public class ShopIndexAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private ShopIndexAdapter.HeaderViewHolder target;

  @UiThread
  public ShopIndexAdapter$HeaderViewHolder_ViewBinding(ShopIndexAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopIndexAdapter.HeaderViewHolder target = this.target;
    // Calling unbind twice throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
