/*
 * Looks up the text cell's seven views for a TextViewHolder and nulls them on unbind: title,
 * subTitle, the four row TextViews tvR2lc0 to tvR2lc3 and the topLine divider. The adapter creates
 * this holder for view type 4 and for every type its switch does not list, so the search-text
 * layout must carry all seven ids.
 */
package com.zennorix.health.ui.index.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledex.toutiao.R;

public class IndexBottomAdapter$TextViewHolder_ViewBinding implements Unbinder {
  private IndexBottomAdapter.TextViewHolder target;

  @UiThread
  public IndexBottomAdapter$TextViewHolder_ViewBinding(IndexBottomAdapter.TextViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.tv_subTitle, "field 'subTitle'", TextView.class);
    target.tvR2lc0 = Utils.findRequiredViewAsType(source, R.id.tv_r2_lc0, "field 'tvR2lc0'", TextView.class);
    target.tvR2lc1 = Utils.findRequiredViewAsType(source, R.id.tv_r2_lc1, "field 'tvR2lc1'", TextView.class);
    target.tvR2lc2 = Utils.findRequiredViewAsType(source, R.id.tv_r2_lc2, "field 'tvR2lc2'", TextView.class);
    // topLine may be any View and is fetched without a type check.
    target.topLine = Utils.findRequiredView(source, R.id.top_line, "field 'topLine'");
    target.tvR2lc3 = Utils.findRequiredViewAsType(source, R.id.tv_r2_lc3, "field 'tvR2lc3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexBottomAdapter.TextViewHolder target = this.target;
    // Once cleared, this binding cannot be unbound again; the call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.subTitle = null;
    target.tvR2lc0 = null;
    target.tvR2lc1 = null;
    target.tvR2lc2 = null;
    target.topLine = null;
    target.tvR2lc3 = null;
  }
}
