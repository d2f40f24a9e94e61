/*
 * Connects CartFragment's annotated fields to views found by id in the inflated layout and routes
 * clicks on four views to its onClick. The constructor fills seven fields and keeps references to
 * the clickable views. unbind later clears those fields and click listeners and then calls the
 * parent unbind. A second unbind on the same instance throws IllegalStateException.
 */
package com.zennorix.health.ui.shop.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belledex.toutiao.R;
import com.zennorix.health.base.BaseRefreshFragment_ViewBinding;

public class CartFragment_ViewBinding extends BaseRefreshFragment_ViewBinding {
  private CartFragment target;

  private View viewCartComplete;

  private View viewBack;

  private View viewEditCart;

  private View viewErrorLayout;

  @UiThread
  public CartFragment_ViewBinding(final CartFragment target, View source) {
    super(target, source);

    this.target = target;

    // One local view is reused for each view that is both a field and a click target.
    View view;
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.cartAmount = Utils.findRequiredViewAsType(source, R.id.cartAmount, "field 'cartAmount'", TextView.class);
    target.allCheckbox = Utils.findRequiredViewAsType(source, R.id.cart_all_checkbox, "field 'allCheckbox'", CheckBox.class);
    target.tooBar = Utils.findRequiredViewAsType(source, R.id.rl_tip, "field 'tooBar'", LinearLayout.class);
    // cartComplete is both the cartOrder field and a click source, so it is looked up once, cast,
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.cartComplete, "field 'cartOrder' and method 'onClick'");
    target.cartOrder = Utils.castView(view, R.id.cartComplete, "field 'cartOrder'", TextView.class);
    viewCartComplete = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlCartPrice = Utils.findRequiredViewAsType(source, R.id.rl_cart_price, "field 'rlCartPrice'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_edit_cart, "field 'tvCartEdit' and method 'onClick'");
    target.tvCartEdit = Utils.castView(view, R.id.tv_edit_cart, "field 'tvCartEdit'", TextView.class);
    viewEditCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // iv_back and error_layout have no field of their own here; they are looked up only to attach
    // click listeners.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.error_layout, "method 'onClick'");
    viewErrorLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CartFragment target = this.target;
    // The target is cleared first, so calling unbind twice fails fast instead of nulling fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.cartAmount = null;
    target.allCheckbox = null;
    target.tooBar = null;
    target.cartOrder = null;
    target.rlCartPrice = null;
    target.tvCartEdit = null;

    // Listeners are detached before the references are dropped so the views no longer call back
    // into the fragment.
    viewCartComplete.setOnClickListener(null);
    viewCartComplete = null;
    viewEditCart.setOnClickListener(null);
    viewEditCart = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewErrorLayout.setOnClickListener(null);
    viewErrorLayout = null;

    super.unbind();
  }
}
