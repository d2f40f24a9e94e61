/*
 * Wires a GuideTabsListAdapter.GuideViewHolder to its item view: the constructor looks up the
 * image, the title, the subtitle and two text views by id into the holder's fields, and unbind
 * clears them. Every id is required, so the layout given to the holder must contain all five
 * views, even those that a given view type leaves unfilled.
 */
package com.zennorix.health.ui.tools.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledex.toutiao.R;

public class GuideTabsListAdapter$GuideViewHolder_ViewBinding implements Unbinder {
  private GuideTabsListAdapter.GuideViewHolder target;

  @UiThread
  public GuideTabsListAdapter$GuideViewHolder_ViewBinding(GuideTabsListAdapter.GuideViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the named class, and the error
    // message names the field.
    target.image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.tv_subTitle, "field 'subTitle'", TextView.class);
    target.tvR2lc1 = Utils.findRequiredViewAsType(source, R.id.tv_r2_lc1, "field 'tvR2lc1'", TextView.class);
    target.tvR2lc2 = Utils.findRequiredViewAsType(source, R.id.tv_r2_lc2, "field 'tvR2lc2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideTabsListAdapter.GuideViewHolder target = this.target;
    // A repeat call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.title = null;
    target.subTitle = null;
    target.tvR2lc1 = null;
    target.tvR2lc2 = null;
  }
}
