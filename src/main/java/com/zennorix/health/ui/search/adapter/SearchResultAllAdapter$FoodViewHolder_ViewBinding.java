/*
 * Wires SearchResultAllAdapter.FoodViewHolder to the food row layout: the constructor finds six
 * views by ID under the given view and stores them in the holder's fields, and unbind nulls all
 * six.
 */
package com.zennorix.health.ui.search.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledex.toutiao.R;

public class SearchResultAllAdapter$FoodViewHolder_ViewBinding implements Unbinder {
  private SearchResultAllAdapter.FoodViewHolder target;

  @UiThread
  public SearchResultAllAdapter$FoodViewHolder_ViewBinding(
      SearchResultAllAdapter.FoodViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.ivR2lc0 = Utils.findRequiredViewAsType(source, R.id.iv_r2_lc0, "field 'ivR2lc0'", ImageView.class);
    target.tvR2lc1 = Utils.findRequiredViewAsType(source, R.id.tv_r2_lc1, "field 'tvR2lc1'", TextView.class);
    target.tvR2lc2 = Utils.findRequiredViewAsType(source, R.id.tv_r2_lc2, "field 'tvR2lc2'", TextView.class);
    // v_level and bottom_line are fetched as plain Views because their fields are typed View; the
    // others are cast to the declared widget class.
    target.vLevel = Utils.findRequiredView(source, R.id.v_level, "field 'vLevel'");
    target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultAllAdapter.FoodViewHolder target = this.target;
    // unbind throws if the binding was already cleared, so it must run once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.ivR2lc0 = null;
    target.tvR2lc1 = null;
    target.tvR2lc2 = null;
    target.vLevel = null;
    target.bottomLine = null;
  }
}
