/*
 * Binds the delivery row's title, time, icon and two divider views from the row root onto
 * DeliveryViewHolder, and nulls them again on unbind. Every lookup is required, so a layout
 * missing one of these ids throws at construction.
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

public class DeliveryListAdapter$DeliveryViewHolder_ViewBinding implements Unbinder {
  private DeliveryListAdapter.DeliveryViewHolder target;

  @UiThread
  public DeliveryListAdapter$DeliveryViewHolder_ViewBinding(
      DeliveryListAdapter.DeliveryViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'time'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    // line1 and line2 are looked up as plain Views with no cast, so any view type under these ids
    // is accepted.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryListAdapter.DeliveryViewHolder target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.time = null;
    target.image = null;
    target.line1 = null;
    target.line2 = null;
  }
}
