/*
 * Looks up the five views of a message-category row by id into the holder's fields and clears them
 * on unbind. The constructor throws if an id is absent or its view has the wrong type. A second
 * unbind throws, because the first call nulls target.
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

public class MessageIndexAdapter$MsgTypeViewHolder_ViewBinding implements Unbinder {
  private MessageIndexAdapter.MsgTypeViewHolder target;

  @UiThread
  public MessageIndexAdapter$MsgTypeViewHolder_ViewBinding(MessageIndexAdapter.MsgTypeViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'desc'", TextView.class);
    target.latestTime = Utils.findRequiredViewAsType(source, R.id.tv_latest_time, "field 'latestTime'", TextView.class);
    // ivImage is the only field cast to ImageView, and the rest are TextViews.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.msgNum = Utils.findRequiredViewAsType(source, R.id.msg_num, "field 'msgNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageIndexAdapter.MsgTypeViewHolder target = this.target;
    // Guards against a repeated unbind, because target is nulled on the line after it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.desc = null;
    target.latestTime = null;
    target.ivImage = null;
    target.msgNum = null;
  }
}
