/*
 * Finds the product row's tile container and stores it on the holder, where bindProduct fills it
 * with tiles; unbind clears the reference.
 */
package com.zennorix.health.ui.thyroid.adapter.exp;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledex.toutiao.R;

public class ExpTuijianAdapter$ProductViewHolder_ViewBinding implements Unbinder {
  private ExpTuijianAdapter.ProductViewHolder target;

  @UiThread
  public ExpTuijianAdapter$ProductViewHolder_ViewBinding(ExpTuijianAdapter.ProductViewHolder target,
      View source) {
    this.target = target;

    // Throws, naming field 'llTags', if ll_tags is missing from the row or is not a LinearLayout.
    target.llTags = Utils.findRequiredViewAsType(source, R.id.ll_tags, "field 'llTags'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpTuijianAdapter.ProductViewHolder target = this.target;
    // A repeated unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTags = null;
  }
}
