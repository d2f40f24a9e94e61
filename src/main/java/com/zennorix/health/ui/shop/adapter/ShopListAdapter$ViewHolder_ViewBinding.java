/*
 * Connects a ShopListAdapter.ViewHolder to a two-cell product row. The constructor finds the
 * image, name and price views of the left cell, the same three suffixed 1 for the right cell, and
 * both cell containers. unbind sets all eight fields back to null.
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

public class ShopListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShopListAdapter.ViewHolder target;

  @UiThread
  public ShopListAdapter$ViewHolder_ViewBinding(ShopListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if its id is missing or the view has another type, so
    // the row layout must provide all eight views.
    target.productImage = Utils.findRequiredViewAsType(source, R.id.iv_product_img, "field 'productImage'", ImageView.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'productName'", TextView.class);
    target.productPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'productPrice'", TextView.class);
    target.productImage1 = Utils.findRequiredViewAsType(source, R.id.iv_product_img1, "field 'productImage1'", ImageView.class);
    target.productName1 = Utils.findRequiredViewAsType(source, R.id.tv_product_name1, "field 'productName1'", TextView.class);
    target.productPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_product_price1, "field 'productPrice1'", TextView.class);
    target.llGridLeft = Utils.findRequiredViewAsType(source, R.id.ll_grid_left, "field 'llGridLeft'", LinearLayout.class);
    target.llGridRight = Utils.findRequiredViewAsType(source, R.id.ll_grid_right, "field 'llGridRight'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopListAdapter.ViewHolder target = this.target;
    // Release happens once; a second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productImage = null;
    target.productName = null;
    target.productPrice = null;
    target.productImage1 = null;
    target.productName1 = null;
    target.productPrice1 = null;
    target.llGridLeft = null;
    target.llGridRight = null;
  }
}
