/*
 * Binds NewsListAdapter.ImagesViewHolder, a row with a title, three image slots, a meta line and a
 * top divider, and clears them on unbind. ButterKnife.bind in the holder's constructor runs the
 * constructor below, before bindImages fills the slots.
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

public class NewsListAdapter$ImagesViewHolder_ViewBinding implements Unbinder {
  private NewsListAdapter.ImagesViewHolder target;

  @UiThread
  public NewsListAdapter$ImagesViewHolder_ViewBinding(NewsListAdapter.ImagesViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.tvR2lc0 = Utils.findRequiredViewAsType(source, R.id.tv_r2_lc0, "field 'tvR2lc0'", TextView.class);
    target.tvR2lc1 = Utils.findRequiredViewAsType(source, R.id.tv_r2_lc1, "field 'tvR2lc1'", TextView.class);
    target.tvR2lc2 = Utils.findRequiredViewAsType(source, R.id.tv_r2_lc2, "field 'tvR2lc2'", TextView.class);
    // The three image slots are separate required ids. bindImages loads the first three entries of
    // the Post's image list into them in order.
    target.image1 = Utils.findRequiredViewAsType(source, R.id.iv_image1, "field 'image1'", ImageView.class);
    target.image2 = Utils.findRequiredViewAsType(source, R.id.iv_image2, "field 'image2'", ImageView.class);
    target.image3 = Utils.findRequiredViewAsType(source, R.id.iv_image3, "field 'image3'", ImageView.class);
    // topLine only needs to exist, since it is held as a plain View.
    target.topLine = Utils.findRequiredView(source, R.id.top_line, "field 'topLine'");
    target.tvR2lc3 = Utils.findRequiredViewAsType(source, R.id.tv_r2_lc3, "field 'tvR2lc3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsListAdapter.ImagesViewHolder target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvR2lc0 = null;
    target.tvR2lc1 = null;
    target.tvR2lc2 = null;
    target.image1 = null;
    target.image2 = null;
    target.image3 = null;
    target.topLine = null;
    target.tvR2lc3 = null;
  }
}
