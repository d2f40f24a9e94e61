/*
 * Binds NewsListAdapter.TopViewHolder, the topic row with a title, image, tag, date, source and
 * top divider, and clears it on unbind. ButterKnife.bind in the holder's constructor runs the
 * constructor below.
 */
package com.zennorix.health.ui.news.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledex.toutiao.R;

public class NewsListAdapter$TopViewHolder_ViewBinding implements Unbinder {
  private NewsListAdapter.TopViewHolder target;

  @UiThread
  public NewsListAdapter$TopViewHolder_ViewBinding(NewsListAdapter.TopViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'image'", ImageView.class);
    // In bindTop, tvR2lc0 takes the tag style, tvR2lc1 the date and tvR2lc2 the source. The id
    // order is not the order in which the values are written.
    target.tvR2lc0 = Utils.findRequiredViewAsType(source, R.id.tv_r2_lc0, "field 'tvR2lc0'", TextView.class);
    target.tvR2lc1 = Utils.findRequiredViewAsType(source, R.id.tv_r2_lc1, "field 'tvR2lc1'", TextView.class);
    target.tvR2lc2 = Utils.findRequiredViewAsType(source, R.id.tv_r2_lc2, "field 'tvR2lc2'", TextView.class);
    target.topLine = Utils.findRequiredView(source, R.id.top_line, "field 'topLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsListAdapter.TopViewHolder target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.image = null;
    target.tvR2lc0 = null;
    target.tvR2lc1 = null;
    target.tvR2lc2 = null;
    target.topLine = null;
  }
}
