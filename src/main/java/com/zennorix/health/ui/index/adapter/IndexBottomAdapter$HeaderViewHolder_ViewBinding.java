/*
 * Puts the tv_title TextView of the header cell into HeaderViewHolder.title and nulls it on
 * unbind. bindItem writes the post title there for view type 1.
 */
package com.zennorix.health.ui.index.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledex.toutiao.R;

public class IndexBottomAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private IndexBottomAdapter.HeaderViewHolder target;

  @UiThread
  public IndexBottomAdapter$HeaderViewHolder_ViewBinding(IndexBottomAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexBottomAdapter.HeaderViewHolder target = this.target;
    // The null check makes unbind single-use, and the field is cleared only after target is reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
