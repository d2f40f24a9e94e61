/*
 * Looks up the three views of the change cell (the llChange and llMore layouts and the tvMore
 * label) under the cell view, stores them in the ChangeViewHolder, and nulls them on unbind. The
 * adapter's bindChange needs all three to be set.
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

public class IndexBottomAdapter$ChangeViewHolder_ViewBinding implements Unbinder {
  private IndexBottomAdapter.ChangeViewHolder target;

  @UiThread
  public IndexBottomAdapter$ChangeViewHolder_ViewBinding(IndexBottomAdapter.ChangeViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view is of
    // another class, so a layout lacking any of these ids fails when the holder is created.
    target.llChange = Utils.findRequiredViewAsType(source, R.id.ll_change, "field 'llChange'", LinearLayout.class);
    target.llMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexBottomAdapter.ChangeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llChange = null;
    target.llMore = null;
    target.tvMore = null;
  }
}
