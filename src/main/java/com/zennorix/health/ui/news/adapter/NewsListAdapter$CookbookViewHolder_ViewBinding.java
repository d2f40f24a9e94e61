/*
 * Wires NewsListAdapter.CookbookViewHolder's title, summary line, two counter texts, image and top
 * divider from the inflated row. ButterKnife.bind in the holder's constructor runs this
 * constructor. unbind drops the references in the same set.
 */
package com.zennorix.health.ui.news.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledex.toutiao.R;

public class NewsListAdapter$CookbookViewHolder_ViewBinding implements Unbinder {
  private NewsListAdapter.CookbookViewHolder target;

  @UiThread
  public NewsListAdapter$CookbookViewHolder_ViewBinding(NewsListAdapter.CookbookViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    // tvR2lc0 gets the Post summary, and tvR3lc0 and tvR3lc1 get the praise and view counts in
    // bindCookbook.
    target.tvR2lc0 = Utils.findRequiredViewAsType(source, R.id.tv_r2_lc0, "field 'tvR2lc0'", TextView.class);
    target.tvR3lc0 = Utils.findRequiredViewAsType(source, R.id.tv_r3_lc0, "field 'tvR3lc0'", TextView.class);
    target.tvR3lc1 = Utils.findRequiredViewAsType(source, R.id.tv_r3_lc1, "field 'tvR3lc1'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'image'", ImageView.class);
    // topLine uses the untyped lookup, so any View class fits. bindCookbook only hides it.
    target.topLine = Utils.findRequiredView(source, R.id.top_line, "field 'topLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsListAdapter.CookbookViewHolder target = this.target;
    // A second unbind throws, since target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvR2lc0 = null;
    target.tvR3lc0 = null;
    target.tvR3lc1 = null;
    target.image = null;
    target.topLine = null;
  }
}
