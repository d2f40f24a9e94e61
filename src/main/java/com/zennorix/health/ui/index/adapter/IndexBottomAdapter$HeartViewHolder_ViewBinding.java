/*
 * Looks up the nine views of the heart cell and stores them in a HeartViewHolder: three value
 * views, three sub-label TextViews and three LinearLayouts, each group in bs, xy and xl variants.
 * unbind drops all nine references. The bs value is a RiseNumberTextView while the xy and xl
 * values are NumberView, so the layout must use those classes at the matching ids.
 */
package com.zennorix.health.ui.index.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledex.toutiao.R;
import com.zennorix.health.ui.thyroid.widget.NumberView;
import com.zennorix.health.ui.thyroid.widget.risenumber.RiseNumberTextView;

public class IndexBottomAdapter$HeartViewHolder_ViewBinding implements Unbinder {
  private IndexBottomAdapter.HeartViewHolder target;

  @UiThread
  public IndexBottomAdapter$HeartViewHolder_ViewBinding(IndexBottomAdapter.HeartViewHolder target,
      View source) {
    this.target = target;

    target.bsVal = Utils.findRequiredViewAsType(source, R.id.tv_bs_val, "field 'bsVal'", RiseNumberTextView.class);
    // bsSubVal takes the view with id tv_bs_sub_label rather than a val id, and xySubVal and
    // xlSubVal follow the same pairing, so renaming ids must keep it.
    target.bsSubVal = Utils.findRequiredViewAsType(source, R.id.tv_bs_sub_label, "field 'bsSubVal'", TextView.class);
    target.xyVal = Utils.findRequiredViewAsType(source, R.id.tv_xy_val, "field 'xyVal'", NumberView.class);
    target.xySubVal = Utils.findRequiredViewAsType(source, R.id.tv_xy_sub_label, "field 'xySubVal'", TextView.class);
    target.xlVal = Utils.findRequiredViewAsType(source, R.id.tv_xl_val, "field 'xlVal'", NumberView.class);
    target.xlSubVal = Utils.findRequiredViewAsType(source, R.id.tv_xl_sub_label, "field 'xlSubVal'", TextView.class);
    target.bsLL = Utils.findRequiredViewAsType(source, R.id.ll_bs, "field 'bsLL'", LinearLayout.class);
    target.xyLL = Utils.findRequiredViewAsType(source, R.id.ll_xy, "field 'xyLL'", LinearLayout.class);
    target.xlLL = Utils.findRequiredViewAsType(source, R.id.ll_xl, "field 'xlLL'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexBottomAdapter.HeartViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each view field goes back to null so the holder stops referencing the cell's views.
    target.bsVal = null;
    target.bsSubVal = null;
    target.xyVal = null;
    target.xySubVal = null;
    target.xlVal = null;
    target.xlSubVal = null;
    target.bsLL = null;
    target.xyLL = null;
    target.xlLL = null;
  }
}
