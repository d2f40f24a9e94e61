/*
 * Wires a DrugstoreAdapter.ViewHolder to its row view: the constructor finds each of the five
 * views by id and stores it in the holder, and unbind clears them again. ButterKnife.bind in the
 * holder's constructor reaches this class, so every id here must exist in the inflated layout.
 */
package com.zennorix.health.ui.tools.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledex.toutiao.R;

public class DrugstoreAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DrugstoreAdapter.ViewHolder target;

  @UiThread
  public DrugstoreAdapter$ViewHolder_ViewBinding(DrugstoreAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is of another class; the
    // quoted field name goes into that error message.
    target.storeNo = Utils.findRequiredViewAsType(source, R.id.tv_store_no, "field 'storeNo'", TextView.class);
    target.storeName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'storeName'", TextView.class);
    target.storeAddr = Utils.findRequiredViewAsType(source, R.id.tv_store_addr, "field 'storeAddr'", TextView.class);
    target.storeDistance = Utils.findRequiredViewAsType(source, R.id.tv_store_distance, "field 'storeDistance'", TextView.class);
    target.service = Utils.findRequiredViewAsType(source, R.id.tv_store_service, "field 'service'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrugstoreAdapter.ViewHolder target = this.target;
    // A second unbind throws here, because the first call set target to null on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the holder's fields drops its references to the row's views.
    target.storeNo = null;
    target.storeName = null;
    target.storeAddr = null;
    target.storeDistance = null;
    target.service = null;
  }
}
