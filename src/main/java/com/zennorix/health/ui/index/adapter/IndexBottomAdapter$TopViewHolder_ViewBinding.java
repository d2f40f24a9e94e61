/*
 * Binds the top-story cell's six views into a TopViewHolder (title, image, the three row TextViews
 * tvR2lc0 to tvR2lc2 and the topLine divider), and unbind clears them. bindTop writes the tag
 * style, date and source into the row TextViews in that order and hides topLine.
 */
package com.zennorix.health.ui.index.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledex.toutiao.R;

public class IndexBottomAdapter$TopViewHolder_ViewBinding implements Unbinder {
  private IndexBottomAdapter.TopViewHolder target;

  @UiThread
  public IndexBottomAdapter$TopViewHolder_ViewBinding(IndexBottomAdapter.TopViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'image'", ImageView.class);
    target.tvR2lc0 = Utils.findRequiredViewAsType(source, R.id.tv_r2_lc0, "field 'tvR2lc0'", TextView.class);
    target.tvR2lc1 = Utils.findRequiredViewAsType(source, R.id.tv_r2_lc1, "field 'tvR2lc1'", TextView.class);
    target.tvR2lc2 = Utils.findRequiredViewAsType(source, R.id.tv_r2_lc2, "field 'tvR2lc2'", TextView.class);
    // topLine is found by id only, since the holder keeps it as a plain View and only changes its
    // visibility.
    target.topLine = Utils.findRequiredView(source, R.id.top_line, "field 'topLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexBottomAdapter.TopViewHolder target = this.target;
    // target is reset first so that a repeated call is caught by the null check.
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
