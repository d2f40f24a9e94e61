/*
 * Looks up the title text and item container of a click-refresh row by id and stores them in the
 * holder's fields. A missing view or a view of the wrong type fails when the binding is built.
 * unbind clears both fields.
 */
package com.zennorix.health.ui.video.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledex.toutiao.R;

public class VideoListAdapter$ClickRefreshViewHolder_ViewBinding implements Unbinder {
  private VideoListAdapter.ClickRefreshViewHolder target;

  @UiThread
  public VideoListAdapter$ClickRefreshViewHolder_ViewBinding(VideoListAdapter.ClickRefreshViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.item = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'item'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoListAdapter.ClickRefreshViewHolder target = this.target;
    // A second unbind throws here, because the first call has already set target to null before
    // clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.item = null;
  }
}
