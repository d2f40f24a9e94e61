/*
 * Connects SearchAutoFillAdapter.AutoFillViewHolder to its row layout: the constructor finds
 * tv_title and tv_mode under the given view and assigns them to title and mode, and unbind nulls
 * both after checking the binding was not already cleared.
 */
package com.zennorix.health.ui.search.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledex.toutiao.R;

public class SearchAutoFillAdapter$AutoFillViewHolder_ViewBinding implements Unbinder {
  private SearchAutoFillAdapter.AutoFillViewHolder target;

  @UiThread
  public SearchAutoFillAdapter$AutoFillViewHolder_ViewBinding(
      SearchAutoFillAdapter.AutoFillViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.mode = Utils.findRequiredViewAsType(source, R.id.tv_mode, "field 'mode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAutoFillAdapter.AutoFillViewHolder target = this.target;
    // Calling unbind again throws IllegalStateException because target was set to null on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.mode = null;
  }
}
