/*
 * Binds the product title, banner and web view fields from the layout when constructed and clears
 * them on unbind. Utils.findRequiredViewAsType throws if a view id is missing or has the wrong
 * type.
 */
package com.zennorix.health.ui.shop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledex.toutiao.R;
import com.zennorix.health.widget.banner.SimpleImageBanner;

public class ProductDetailFragment_ViewBinding implements Unbinder {
  private ProductDetailFragment target;

  @UiThread
  public ProductDetailFragment_ViewBinding(ProductDetailFragment target, View source) {
    this.target = target;

    target.productTitle = Utils.findRequiredViewAsType(source, R.id.product_title, "field 'productTitle'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.package_banner, "field 'banner'", SimpleImageBanner.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.package_webview, "field 'webview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDetailFragment target = this.target;
    // A second unbind throws. Nulling target first marks the binding as spent before the fields
    // are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productTitle = null;
    target.banner = null;
    target.webview = null;
  }
}
