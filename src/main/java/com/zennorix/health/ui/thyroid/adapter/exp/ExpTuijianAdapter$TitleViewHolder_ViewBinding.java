/*
 * Finds the title row's text view and stores it on the holder for bindTitle to fill; unbind clears
 * it again.
 */
package com.zennorix.health.ui.thyroid.adapter.exp;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledex.toutiao.R;

public class ExpTuijianAdapter$TitleViewHolder_ViewBinding implements Unbinder {
  private ExpTuijianAdapter.TitleViewHolder target;

  @UiThread
  public ExpTuijianAdapter$TitleViewHolder_ViewBinding(ExpTuijianAdapter.TitleViewHolder target,
      View source) {
    this.target = target;

    // Throws, naming field 'title', if tv_title is missing from the row or is not a TextView.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpTuijianAdapter.TitleViewHolder target = this.target;
    // Unbinding a second time throws because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
