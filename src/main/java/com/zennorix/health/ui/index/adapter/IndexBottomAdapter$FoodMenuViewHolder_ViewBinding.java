/*
 * Binds title, image and llItem of a FoodMenuViewHolder to the tv_title, iv_image and ll_item
 * views of the cookbook cell, and releases them on unbind. The adapter's bindFoodMenu later casts
 * llItem's layout params to LinearLayout.LayoutParams to set its margins.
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

public class IndexBottomAdapter$FoodMenuViewHolder_ViewBinding implements Unbinder {
  private IndexBottomAdapter.FoodMenuViewHolder target;

  @UiThread
  public IndexBottomAdapter$FoodMenuViewHolder_ViewBinding(IndexBottomAdapter.FoodMenuViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'image'", ImageView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexBottomAdapter.FoodMenuViewHolder target = this.target;
    // Clearing target before the fields means a repeated call hits the null check instead of
    // nulling a holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.image = null;
    target.llItem = null;
  }
}
