/*
 * Fills an ImageViewHolder's eight view fields from the search-image cell and nulls them on
 * unbind: title, the small icon ivR2lc0, four TextViews tvR2lc0 to tvR2lc3, the main image and the
 * topLine divider. The adapter uses this holder for view types 5, 6 and 25, so posts of all those
 * types need a layout carrying every id listed here.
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

public class IndexBottomAdapter$ImageViewHolder_ViewBinding implements Unbinder {
  private IndexBottomAdapter.ImageViewHolder target;

  @UiThread
  public IndexBottomAdapter$ImageViewHolder_ViewBinding(IndexBottomAdapter.ImageViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.ivR2lc0 = Utils.findRequiredViewAsType(source, R.id.iv_r2_lc0, "field 'ivR2lc0'", ImageView.class);
    target.tvR2lc0 = Utils.findRequiredViewAsType(source, R.id.tv_r2_lc0, "field 'tvR2lc0'", TextView.class);
    target.tvR2lc1 = Utils.findRequiredViewAsType(source, R.id.tv_r2_lc1, "field 'tvR2lc1'", TextView.class);
    target.tvR2lc2 = Utils.findRequiredViewAsType(source, R.id.tv_r2_lc2, "field 'tvR2lc2'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'image'", ImageView.class);
    // topLine is fetched with findRequiredView and no class check because the field is a plain
    // View, so any view class with this id is accepted.
    target.topLine = Utils.findRequiredView(source, R.id.top_line, "field 'topLine'");
    target.tvR2lc3 = Utils.findRequiredViewAsType(source, R.id.tv_r2_lc3, "field 'tvR2lc3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexBottomAdapter.ImageViewHolder target = this.target;
    // Throws on a repeated call instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.ivR2lc0 = null;
    target.tvR2lc0 = null;
    target.tvR2lc1 = null;
    target.tvR2lc2 = null;
    target.image = null;
    target.topLine = null;
    target.tvR2lc3 = null;
  }
}
