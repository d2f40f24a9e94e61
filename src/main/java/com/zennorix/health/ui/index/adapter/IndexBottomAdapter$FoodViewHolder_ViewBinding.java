/*
 * Binds a FoodViewHolder's title to tv_title and its image to iv_image, which must be a
 * CircleImageView, and clears both references on unbind. The adapter's bindFood loads a picture
 * into that image through Glide.
 */
package com.zennorix.health.ui.index.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledex.toutiao.R;
import com.norvivel.core.widget.CircleImageView;

public class IndexBottomAdapter$FoodViewHolder_ViewBinding implements Unbinder {
  private IndexBottomAdapter.FoodViewHolder target;

  @UiThread
  public IndexBottomAdapter$FoodViewHolder_ViewBinding(IndexBottomAdapter.FoodViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    // Unlike iv_image in the other cells, this one is looked up as CircleImageView, so the food
    // layout must declare that class for the id.
    target.image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'image'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexBottomAdapter.FoodViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.image = null;
  }
}
