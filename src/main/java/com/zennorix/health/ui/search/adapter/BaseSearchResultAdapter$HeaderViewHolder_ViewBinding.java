/*
 * Wires BaseSearchResultAdapter.HeaderViewHolder to its layout by finding tv_search_title under
 * the given view and storing it as title; unbind nulls that field.
 */
package com.zennorix.health.ui.search.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledex.toutiao.R;

public class BaseSearchResultAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private BaseSearchResultAdapter.HeaderViewHolder target;

  @UiThread
  public BaseSearchResultAdapter$HeaderViewHolder_ViewBinding(
      BaseSearchResultAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tv_search_title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseSearchResultAdapter.HeaderViewHolder target = this.target;
    // Clearing target before nulling the field means a repeated unbind throws instead of silently
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
