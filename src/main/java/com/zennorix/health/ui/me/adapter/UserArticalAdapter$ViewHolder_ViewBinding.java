/*
 * Connects the six TextView fields of UserArticalAdapter.ViewHolder to the views of one inflated
 * row and later clears them. The constructor looks up each id in source and casts the view it
 * finds. unbind nulls the same six fields and may run only once per binding.
 */
package com.zennorix.health.ui.me.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledex.toutiao.R;

public class UserArticalAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserArticalAdapter.ViewHolder holder;

  @UiThread
  public UserArticalAdapter$ViewHolder_ViewBinding(UserArticalAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    // findRequiredViewAsType throws if an id is missing from the row or belongs to another view
    // type, so the row layout must hold all six TextViews.
    holder.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    holder.tvR2lc0 = Utils.findRequiredViewAsType(source, R.id.tv_r2_lc0, "field 'tvR2lc0'", TextView.class);
    holder.tvR2lc1 = Utils.findRequiredViewAsType(source, R.id.tv_r2_lc1, "field 'tvR2lc1'", TextView.class);
    holder.tvR2lc2 = Utils.findRequiredViewAsType(source, R.id.tv_r2_lc2, "field 'tvR2lc2'", TextView.class);
    holder.tvR2lc3 = Utils.findRequiredViewAsType(source, R.id.tv_r2_lc3, "field 'tvR2lc3'", TextView.class);
    holder.tvR2lc4 = Utils.findRequiredViewAsType(source, R.id.tv_r2_lc4, "field 'tvR2lc4'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserArticalAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The holder reference is dropped before the fields are cleared, so a second unbind finds null
    // and throws instead of clearing again.
    this.holder = null;

    holder.title = null;
    holder.tvR2lc0 = null;
    holder.tvR2lc1 = null;
    holder.tvR2lc2 = null;
    holder.tvR2lc3 = null;
    holder.tvR2lc4 = null;
  }
}
