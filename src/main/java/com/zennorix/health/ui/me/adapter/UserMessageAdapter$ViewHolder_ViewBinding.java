/*
 * Connects six fields of UserMessageAdapter.ViewHolder, five TextViews and one ImageView, to the
 * views of one message row, and clears them on unbind. ButterKnife.bind in the holder's
 * constructor finds this class by its name.
 */
package com.zennorix.health.ui.me.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledex.toutiao.R;

public class UserMessageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserMessageAdapter.ViewHolder holder;

  @UiThread
  public UserMessageAdapter$ViewHolder_ViewBinding(UserMessageAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    // Each lookup throws if its id is absent from source or the view has another type, so the row
    // layout must hold all six views.
    holder.time = Utils.findRequiredViewAsType(source, R.id.tv_message_time, "field 'time'", TextView.class);
    holder.image = Utils.findRequiredViewAsType(source, R.id.iv_message_image, "field 'image'", ImageView.class);
    holder.title = Utils.findRequiredViewAsType(source, R.id.tv_message_title, "field 'title'", TextView.class);
    holder.summary = Utils.findRequiredViewAsType(source, R.id.tv_message_summary, "field 'summary'", TextView.class);
    holder.pubdate = Utils.findRequiredViewAsType(source, R.id.tv_message_pubdate, "field 'pubdate'", TextView.class);
    holder.more = Utils.findRequiredViewAsType(source, R.id.tv_more_label, "field 'more'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserMessageAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Dropping the reference before clearing the fields makes a second unbind throw instead of
    // nulling again.
    this.holder = null;

    holder.time = null;
    holder.image = null;
    holder.title = null;
    holder.summary = null;
    holder.pubdate = null;
    holder.more = null;
  }
}
