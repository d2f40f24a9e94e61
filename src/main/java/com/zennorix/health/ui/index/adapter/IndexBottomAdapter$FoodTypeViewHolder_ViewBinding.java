/*
 * Fills a FoodTypeViewHolder's title and image from the tv_title and iv_image views of the
 * food-type cell and nulls both on unbind, so bindFoodType can set text and load the image without
 * lookups.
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

public class IndexBottomAdapter$FoodTypeViewHolder_ViewBinding implements Unbinder {
  private IndexBottomAdapter.FoodTypeViewHolder target;

  @UiThread
  public IndexBottomAdapter$FoodTypeViewHolder_ViewBinding(IndexBottomAdapter.FoodTypeViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind works once per instance: it takes the holder, then sets target to null, so a second
    // call throws "Bindings already cleared."
    IndexBottomAdapter.FoodTypeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.image = null;
  }
}
