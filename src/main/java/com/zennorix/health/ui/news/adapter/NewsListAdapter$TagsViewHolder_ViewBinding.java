/*
 * Binds the single tag container of NewsListAdapter.TagsViewHolder and drops it on unbind.
 * ButterKnife.bind in the holder's constructor reaches this class.
 */
package com.zennorix.health.ui.news.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledex.toutiao.R;

public class NewsListAdapter$TagsViewHolder_ViewBinding implements Unbinder {
  private NewsListAdapter.TagsViewHolder target;

  @UiThread
  public NewsListAdapter$TagsViewHolder_ViewBinding(NewsListAdapter.TagsViewHolder target,
      View source) {
    this.target = target;

    // llTags must be a LinearLayout. bindTags empties it and adds one inflated view per tag.
    target.llTags = Utils.findRequiredViewAsType(source, R.id.ll_tags, "field 'llTags'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsListAdapter.TagsViewHolder target = this.target;
    // Throws on any unbind after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTags = null;
  }
}
