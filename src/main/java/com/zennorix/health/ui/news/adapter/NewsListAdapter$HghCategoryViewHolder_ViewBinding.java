/*
 * Binds the four LinearLayout tiles of NewsListAdapter.HghCategoryViewHolder and clears them on
 * unbind. The holder's constructor calls ButterKnife.bind, which reaches this class. The field
 * names ll0 to ll3 stand as given against the layout ids.
 */
package com.zennorix.health.ui.news.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledex.toutiao.R;

public class NewsListAdapter$HghCategoryViewHolder_ViewBinding implements Unbinder {
  private NewsListAdapter.HghCategoryViewHolder target;

  @UiThread
  public NewsListAdapter$HghCategoryViewHolder_ViewBinding(
      NewsListAdapter.HghCategoryViewHolder target, View source) {
    this.target = target;

    // The order ll0 to ll3 matters to bindHghCategory, which gives each tile its own catalog value
    // for the page it opens.
    target.ll0 = Utils.findRequiredViewAsType(source, R.id.ll_communication, "field 'll0'", LinearLayout.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll_overtime, "field 'll1'", LinearLayout.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll_socialize, "field 'll2'", LinearLayout.class);
    target.ll3 = Utils.findRequiredViewAsType(source, R.id.ll_slimming, "field 'll3'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsListAdapter.HghCategoryViewHolder target = this.target;
    // Throws when called again after a finished unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll0 = null;
    target.ll1 = null;
    target.ll2 = null;
    target.ll3 = null;
  }
}
