/*
 * Binds the eight views of a full message row to the holder's fields by id, and nulls them on
 * unbind. A missing or wrongly typed view makes the constructor throw, and a second unbind throws
 * IllegalStateException.
 */
package com.zennorix.health.ui.message.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledex.toutiao.R;

public class MessageListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private MessageListAdapter.ItemViewHolder target;

  @UiThread
  public MessageListAdapter$ItemViewHolder_ViewBinding(MessageListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.msgTime = Utils.findRequiredViewAsType(source, R.id.tv_message_time, "field 'msgTime'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_message_title, "field 'title'", TextView.class);
    target.pubDate = Utils.findRequiredViewAsType(source, R.id.tv_message_pubdate, "field 'pubDate'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.iv_message_image, "field 'image'", ImageView.class);
    target.summary = Utils.findRequiredViewAsType(source, R.id.tv_message_summary, "field 'summary'", TextView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.tv_more_label, "field 'more'", TextView.class);
    // blank is taken as a plain View, so no type cast is checked for it.
    target.blank = Utils.findRequiredView(source, R.id.v_blank, "field 'blank'");
    target.dot = Utils.findRequiredViewAsType(source, R.id.iv_dot, "field 'dot'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageListAdapter.ItemViewHolder target = this.target;
    // The first unbind nulls target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msgTime = null;
    target.title = null;
    target.pubDate = null;
    target.image = null;
    target.summary = null;
    target.more = null;
    target.blank = null;
    target.dot = null;
  }
}
