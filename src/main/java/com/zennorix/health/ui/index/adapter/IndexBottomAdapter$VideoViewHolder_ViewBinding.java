/*
 * Binds the video grid cell's title, image and llItem views into a VideoViewHolder and releases
 * them on unbind. bindVideo casts llItem's layout params to LinearLayout.LayoutParams to set left
 * and right margins by position.
 */
package com.zennorix.health.ui.index.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledex.toutiao.R;

public class IndexBottomAdapter$VideoViewHolder_ViewBinding implements Unbinder {
  private IndexBottomAdapter.VideoViewHolder target;

  @UiThread
  public IndexBottomAdapter$VideoViewHolder_ViewBinding(IndexBottomAdapter.VideoViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'image'", ImageView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexBottomAdapter.VideoViewHolder target = this.target;
    // Guards against a second unbind, so the holder's fields are cleared only on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.image = null;
    target.llItem = null;
  }
}
