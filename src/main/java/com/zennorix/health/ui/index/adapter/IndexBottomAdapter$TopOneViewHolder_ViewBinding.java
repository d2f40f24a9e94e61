/*
 * Stores the ll_top_item LinearLayout of the guide strip cell in TopOneViewHolder.llTop and nulls
 * it on unbind. bindTopOne empties this layout and refills it with one inflated child per guide on
 * every bind.
 */
package com.zennorix.health.ui.index.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledex.toutiao.R;

public class IndexBottomAdapter$TopOneViewHolder_ViewBinding implements Unbinder {
  private IndexBottomAdapter.TopOneViewHolder target;

  @UiThread
  public IndexBottomAdapter$TopOneViewHolder_ViewBinding(IndexBottomAdapter.TopOneViewHolder target,
      View source) {
    this.target = target;

    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top_item, "field 'llTop'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexBottomAdapter.TopOneViewHolder target = this.target;
    // Fails with IllegalStateException if unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTop = null;
  }
}
