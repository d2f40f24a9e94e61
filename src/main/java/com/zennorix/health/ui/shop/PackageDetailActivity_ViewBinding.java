/*
 * Wires the views of a PackageDetailActivity to its fields and sends clicks on seven of them to
 * the activity's single onClick handler, in the ButterKnife Unbinder style. The constructor looks
 * up each id under a root view, casts the result to the field's type and stores it on the target.
 * unbind later clears those fields and removes the listeners. The binding has to be created on the
 * UI thread after the activity's layout is set, and unbind may run only once.
 */
package com.zennorix.health.ui.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belledex.toutiao.R;
import com.zennorix.health.widget.EmptyLayout;
import com.zennorix.health.widget.banner.SimpleImageBanner;
import com.norvivel.core.widget.RLScrollView;
import com.norvivel.core.widget.TagGroup;

/**
 * The binding keeps the target and the clickable views so that unbind can still reach them after
 * the constructor returns.
 */
public class PackageDetailActivity_ViewBinding implements Unbinder {
  /**
   * The constructor sets this and unbind clears it. A null value means the bindings are already
   * gone, which is how a second unbind is caught.
   */
  private PackageDetailActivity target;

  /**
   * This field is kept only so unbind can remove the listener the constructor set. The six View
   * fields below serve the same purpose.
   */
  private View backView;

  private View shareView;

  private View emptyLayoutView;

  private View addCartView;

  private View cartView;

  private View orderView;

  private View commentView;

  @UiThread
  public PackageDetailActivity_ViewBinding(PackageDetailActivity target) {
    // The window's decor view is the lookup root, so each id is searched across the whole window.
    // The content view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PackageDetailActivity_ViewBinding(final PackageDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another class. The
    // quoted text names the field in that error.
    target.rlActionbar = Utils.findRequiredViewAsType(source, R.id.shop_detail_action_bar, "field 'rlActionbar'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_shop_detail_title, "field 'tvTitle'", TextView.class);
    // A view that also gets a listener is fetched once as a plain View and then cast. That way the
    // same instance is both stored on the target and given the listener.
    view = Utils.findRequiredView(source, R.id.ib_shop_detail_back, "field 'ibBack' and method 'onClick'");
    target.ibBack = Utils.castView(view, R.id.ib_shop_detail_back, "field 'ibBack'", ImageButton.class);
    backView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // quick double tap reaches onClick once. Every listener here forwards to the same
    // target.onClick, which must branch on v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_shop_detail_share, "field 'ibShare' and method 'onClick'");
    target.ibShare = Utils.castView(view, R.id.ib_shop_detail_share, "field 'ibShare'", ImageButton.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner_product_images, "field 'banner'", SimpleImageBanner.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'price'", TextView.class);
    target.mprice = Utils.findRequiredViewAsType(source, R.id.tv_product_mprice, "field 'mprice'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'name'", TextView.class);
    target.attr = Utils.findRequiredViewAsType(source, R.id.tv_product_attr, "field 'attr'", TextView.class);
    target.llAttr = Utils.findRequiredViewAsType(source, R.id.ll_attr, "field 'llAttr'", RelativeLayout.class);
    target.deliverType = Utils.findRequiredViewAsType(source, R.id.tv_shop_product_deliver, "field 'deliverType'", TextView.class);
    target.source = Utils.findRequiredViewAsType(source, R.id.tv_shop_product_source, "field 'source'", TextView.class);
    target.tgTags = Utils.findRequiredViewAsType(source, R.id.tg_product_tag, "field 'tgTags'", TagGroup.class);
    target.llPayType = Utils.findRequiredViewAsType(source, R.id.ll_shop_product_payType, "field 'llPayType'", LinearLayout.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.wv_product_webview, "field 'webview'", WebView.class);
    target.cartCount = Utils.findRequiredViewAsType(source, R.id.tv_badge_view, "field 'cartCount'", TextView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.slRoot, "field 'root'", RLScrollView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // The error layout is clickable as well, so a tap on it reaches onClick just as the buttons
    // do.
    view = Utils.findRequiredView(source, R.id.error_layout, "field 'mEmptyLayout' and method 'onClick'");
    target.mEmptyLayout = Utils.castView(view, R.id.error_layout, "field 'mEmptyLayout'", EmptyLayout.class);
    emptyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These four views only receive a listener and are not stored on the activity. Only this
    // binding's own fields hold them.
    view = Utils.findRequiredView(source, R.id.tv_add_cart_btn, "method 'onClick'");
    addCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cart_btn, "method 'onClick'");
    cartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_btn, "method 'onClick'");
    orderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop_comment, "method 'onClick'");
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PackageDetailActivity target = this.target;
    // A second call finds target already null and throws, instead of removing the listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the views after unbinding.
    target.rlActionbar = null;
    target.tvTitle = null;
    target.ibBack = null;
    target.ibShare = null;
    target.banner = null;
    target.price = null;
    target.mprice = null;
    target.name = null;
    target.attr = null;
    target.llAttr = null;
    target.deliverType = null;
    target.source = null;
    target.tgTags = null;
    target.llPayType = null;
    target.webview = null;
    target.cartCount = null;
    target.root = null;
    target.mSwipeRefreshLayout = null;
    target.mEmptyLayout = null;

    // Removing each listener cuts the link from the view back to the target, which the anonymous
    // listeners hold. Nulling the field then releases the view.
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    emptyLayoutView.setOnClickListener(null);
    emptyLayoutView = null;
    addCartView.setOnClickListener(null);
    addCartView = null;
    cartView.setOnClickListener(null);
    cartView = null;
    orderView.setOnClickListener(null);
    orderView = null;
    commentView.setOnClickListener(null);
    commentView = null;
  }
}
