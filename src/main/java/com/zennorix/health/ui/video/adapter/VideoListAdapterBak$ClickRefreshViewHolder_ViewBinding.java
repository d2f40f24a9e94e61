/*
 * Looks up the title text view and the item layout inside a click-refresh row view and stores them
 * in the holder's fields, then clears those fields on unbind so the holder no longer references
 * the views.
 */
package com.zennorix.health.ui.video.adapter;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledex.toutiao.R;

public class VideoListAdapterBak$ClickRefreshViewHolder_ViewBinding implements Unbinder {
  private VideoListAdapterBak.ClickRefreshViewHolder target;

  @UiThread
  public VideoListAdapterBak$ClickRefreshViewHolder_ViewBinding(
      VideoListAdapterBak.ClickRefreshViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.item = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'item'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoListAdapterBak.ClickRefreshViewHolder target = this.target;
    // The target is nulled on the first unbind, so a second call fails here instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.item = null;
  }
}
