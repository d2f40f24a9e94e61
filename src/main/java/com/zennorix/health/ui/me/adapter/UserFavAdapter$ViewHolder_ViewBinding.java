/*
 * Connects the title, time and type TextView fields of UserFavAdapter.ViewHolder to a row's views
 * and clears them again. The constructor looks each id up in source and fails if one is missing or
 * is not a TextView. unbind drops the holder first, so calling it twice throws.
 */
package com.zennorix.health.ui.me.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledex.toutiao.R;

public class UserFavAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserFavAdapter.ViewHolder holder;

  @UiThread
  public UserFavAdapter$ViewHolder_ViewBinding(UserFavAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    holder.title = Utils.findRequiredViewAsType(source, R.id.tv_topic_title, "field 'title'", TextView.class);
    holder.time = Utils.findRequiredViewAsType(source, R.id.tv_topic_time, "field 'time'", TextView.class);
    holder.typeName = Utils.findRequiredViewAsType(source, R.id.tv_topic_type, "field 'typeName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserFavAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Holding the holder in a local lets its fields still be cleared after the instance reference
    // is set to null.
    this.holder = null;

    holder.title = null;
    holder.time = null;
    holder.typeName = null;
  }
}
