/*
 * Connects the title, time and type TextView fields of UserHistoryAdapter.ViewHolder to a row's
 * views and clears them again. The constructor fails on any id that is missing from source or is
 * not a TextView. unbind nulls the holder reference before its fields, so it throws if run a
 * second time.
 */
package com.zennorix.health.ui.me.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledex.toutiao.R;

public class UserHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserHistoryAdapter.ViewHolder holder;

  @UiThread
  public UserHistoryAdapter$ViewHolder_ViewBinding(UserHistoryAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    holder.title = Utils.findRequiredViewAsType(source, R.id.tv_history_title, "field 'title'", TextView.class);
    holder.time = Utils.findRequiredViewAsType(source, R.id.tv_history_time, "field 'time'", TextView.class);
    holder.typeName = Utils.findRequiredViewAsType(source, R.id.tv_history_type, "field 'typeName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserHistoryAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.title = null;
    holder.time = null;
    holder.typeName = null;
  }
}
