/*
 * Binds the three-picture cell's views into an ImagesViewHolder (title, the text cells tvR2lc1 and
 * tvR2lc2, images image1 to image3 and the topLine divider), and unbind sets all seven back to
 * null. The adapter's bindImages fills image1, image2 and image3 from the first three entries of
 * the post's topic image list.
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

public class IndexBottomAdapter$ImagesViewHolder_ViewBinding implements Unbinder {
  private IndexBottomAdapter.ImagesViewHolder target;

  @UiThread
  public IndexBottomAdapter$ImagesViewHolder_ViewBinding(IndexBottomAdapter.ImagesViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.tvR2lc1 = Utils.findRequiredViewAsType(source, R.id.tv_r2_lc1, "field 'tvR2lc1'", TextView.class);
    target.tvR2lc2 = Utils.findRequiredViewAsType(source, R.id.tv_r2_lc2, "field 'tvR2lc2'", TextView.class);
    target.image1 = Utils.findRequiredViewAsType(source, R.id.iv_image1, "field 'image1'", ImageView.class);
    target.image2 = Utils.findRequiredViewAsType(source, R.id.iv_image2, "field 'image2'", ImageView.class);
    target.image3 = Utils.findRequiredViewAsType(source, R.id.iv_image3, "field 'image3'", ImageView.class);
    // As a plain View, topLine only needs to exist; no cast is made, so its class in the layout
    // can change freely.
    target.topLine = Utils.findRequiredView(source, R.id.top_line, "field 'topLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexBottomAdapter.ImagesViewHolder target = this.target;
    // A null target means unbind already ran, and the exception stops a second pass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvR2lc1 = null;
    target.tvR2lc2 = null;
    target.image1 = null;
    target.image2 = null;
    target.image3 = null;
    target.topLine = null;
  }
}
