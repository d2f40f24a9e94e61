/*
 * Connects a ShopIndexAdapter.SearchViewHolder to its row by finding the txtSearch text view for
 * its txt field; unbind sets that field back to null.
 */
package com.zennorix.health.ui.shop.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledex.toutiao.R;

public class ShopIndexAdapter$SearchViewHolder_ViewBinding implements Unbinder {
  private ShopIndexAdapter.SearchViewHolder target;

  @UiThread
  public ShopIndexAdapter$SearchViewHolder_ViewBinding(ShopIndexAdapter.SearchViewHolder target,
      View source) {
    this.target = target;

    target.txt = Utils.findRequiredViewAsType(source, R.id.txtSearch, "field 'txt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopIndexAdapter.SearchViewHolder target = this.target;
    // Calling unbind twice throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt = null;
  }
}
