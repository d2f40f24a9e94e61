/*
 * Connects a ShopIndexAdapter.TopViewHolder to its cell view: the constructor finds the title
 * text, image and item container by id and assigns them to the holder, and unbind clears them.
 */
package com.zennorix.health.ui.shop.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledex.toutiao.R;

public class ShopIndexAdapter$TopViewHolder_ViewBinding implements Unbinder {
  private ShopIndexAdapter.TopViewHolder target;

  @UiThread
  public ShopIndexAdapter$TopViewHolder_ViewBinding(ShopIndexAdapter.TopViewHolder target,
      View source) {
    this.target = target;

    // The title field is bound to the view with id text; a missing or differently typed view makes
    // the lookup throw.
    target.title = Utils.findRequiredViewAsType(source, R.id.text, "field 'title'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopIndexAdapter.TopViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding is released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.image = null;
    target.llItem = null;
  }
}
