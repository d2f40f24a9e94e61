/*
 * Connects a click-refresh row holder to its title text and its clickable item container, both
 * found by id inside source, and clears both on unbind. A second unbind throws, because the first
 * one sets target to null.
 */
package com.zennorix.health.ui.news.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledex.toutiao.R;

public class NewsListOlderAdapter$ClickRefreshViewHolder_ViewBinding implements Unbinder {
  private NewsListOlderAdapter.ClickRefreshViewHolder target;

  @UiThread
  public NewsListOlderAdapter$ClickRefreshViewHolder_ViewBinding(
      NewsListOlderAdapter.ClickRefreshViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    // ll_item must be a LinearLayout, or the typed lookup throws IllegalStateException naming the
    // quoted field.
    target.item = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'item'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsListOlderAdapter.ClickRefreshViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.item = null;
  }
}
