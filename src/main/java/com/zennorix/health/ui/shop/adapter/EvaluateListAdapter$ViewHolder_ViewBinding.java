/*
 * Attaches a review row's product name, product picture and review button to
 * EvaluateListAdapter.ViewHolder, and clears them on unbind. Required lookups make a missing id or
 * a wrong view type fail at construction.
 */
package com.zennorix.health.ui.shop.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledex.toutiao.R;

public class EvaluateListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EvaluateListAdapter.ViewHolder target;

  @UiThread
  public EvaluateListAdapter$ViewHolder_ViewBinding(EvaluateListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The name field is read from an id with an iv_ prefix but is typed as TextView, so the view
    // under that id must be a TextView.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.iv_product_name, "field 'tvName'", TextView.class);
    target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_btn, "field 'tvBtn'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_product_pic, "field 'ivImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvBtn = null;
    target.ivImage = null;
  }
}
