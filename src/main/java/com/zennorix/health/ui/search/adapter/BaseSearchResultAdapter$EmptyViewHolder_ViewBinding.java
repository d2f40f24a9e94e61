/*
 * Wires BaseSearchResultAdapter.EmptyViewHolder to its layout: the constructor finds tv_empty_data
 * under the given view and stores it in the holder's title field, and unbind releases it.
 */
package com.zennorix.health.ui.search.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledex.toutiao.R;

public class BaseSearchResultAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
  private BaseSearchResultAdapter.EmptyViewHolder target;

  @UiThread
  public BaseSearchResultAdapter$EmptyViewHolder_ViewBinding(
      BaseSearchResultAdapter.EmptyViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tv_empty_data, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseSearchResultAdapter.EmptyViewHolder target = this.target;
    // A second unbind finds the target already cleared and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
