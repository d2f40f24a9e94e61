/*
 * Looks up the shop detail screen's views by id, assigns them to the activity's fields, and sends
 * clicks on six of them to the activity's single onClick(View) handler. The constructor does every
 * lookup and all the wiring in one go. unbind later reverses it, clearing the activity's fields
 * and detaching each listener through the view references kept here. Lookups are required, so a
 * missing id or a wrong view type makes the constructor fail instead of leaving a null field.
 */
package com.zennorix.health.ui.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belledex.toutiao.R;
import com.zennorix.health.widget.WebViewWithSwipeRefresh;

public class PackageDetailH5Activity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which nulls it first so that a second call is
   * detected.
   */
  private PackageDetailH5Activity target;

  /**
   * Views that received a click listener are held here because two of them, the cart and comment
   * triggers, have no activity field, and unbind still has to reach them.
   */
  private View viewShopDetailBack;

  private View viewShopDetailShare;

  /**
   * Holds the ll_cart_btn container, not the tv_cart_btn text view; that text view is bound as
   * tvCartBtn but gets no listener.
   */
  private View viewCartBtn;

  private View viewShopCommentView;

  private View viewAddCartBtn;

  private View viewOrderBtn;

  @UiThread
  public PackageDetailH5Activity_ViewBinding(PackageDetailH5Activity target) {
    // Searches the whole window, so the activity's content view must already be set; otherwise the
    // first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PackageDetailH5Activity_ViewBinding(final PackageDetailH5Activity target, View source) {
    this.target = target;

    View view;
    target.rlActionbar = Utils.findRequiredViewAsType(source, R.id.shop_detail_action_bar, "field 'rlActionbar'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_shop_detail_title, "field 'tvTitle'", TextView.class);
    // Fetched as a plain View and cast separately because the same reference is needed both for
    // the field and for the listener.
    view = Utils.findRequiredView(source, R.id.ib_shop_detail_back, "field 'ibBack' and method 'onClick'");
    target.ibBack = Utils.castView(view, R.id.ib_shop_detail_back, "field 'ibBack'", ImageButton.class);
    viewShopDetailBack = view;
    // Each debouncing listener passes on the clicked view, so onClick must tell the buttons apart
    // by id; rapid repeat taps are dropped before they reach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_shop_detail_share, "field 'ibShare' and method 'onClick'");
    target.ibShare = Utils.castView(view, R.id.ib_shop_detail_share, "field 'ibShare'", ImageButton.class);
    viewShopDetailShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.webview = Utils.findRequiredViewAsType(source, R.id.wv_product_webview, "field 'webview'", WebViewWithSwipeRefresh.class);
    target.cartCount = Utils.findRequiredViewAsType(source, R.id.tv_badge_view, "field 'cartCount'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.commentCount = Utils.findRequiredViewAsType(source, R.id.tv_badge_cview, "field 'commentCount'", TextView.class);
    target.tvCartBtn = Utils.findRequiredViewAsType(source, R.id.tv_cart_btn, "field 'tvCartBtn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_cart_btn, "field 'tvAddCart' and method 'onClick'");
    target.tvAddCart = Utils.castView(view, R.id.tv_add_cart_btn, "field 'tvAddCart'", TextView.class);
    viewAddCartBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_btn, "field 'tvImiBuy' and method 'onClick'");
    target.tvImiBuy = Utils.castView(view, R.id.tv_order_btn, "field 'tvImiBuy'", TextView.class);
    viewOrderBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound only for its click; the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.ll_cart_btn, "method 'onClick'");
    viewCartBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop_comment_view, "method 'onClick'");
    viewShopCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PackageDetailH5Activity target = this.target;
    // Unbinding twice throws, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlActionbar = null;
    target.tvTitle = null;
    target.ibBack = null;
    target.ibShare = null;
    target.webview = null;
    target.cartCount = null;
    target.mSwipeRefreshLayout = null;
    target.commentCount = null;
    target.tvCartBtn = null;
    target.tvAddCart = null;
    target.tvImiBuy = null;

    // Removing the listeners drops the anonymous handlers that capture the activity, so these
    // views no longer reach it after unbind.
    viewShopDetailBack.setOnClickListener(null);
    viewShopDetailBack = null;
    viewShopDetailShare.setOnClickListener(null);
    viewShopDetailShare = null;
    viewAddCartBtn.setOnClickListener(null);
    viewAddCartBtn = null;
    viewOrderBtn.setOnClickListener(null);
    viewOrderBtn = null;
    viewCartBtn.setOnClickListener(null);
    viewCartBtn = null;
    viewShopCommentView.setOnClickListener(null);
    viewShopCommentView = null;
  }
}
