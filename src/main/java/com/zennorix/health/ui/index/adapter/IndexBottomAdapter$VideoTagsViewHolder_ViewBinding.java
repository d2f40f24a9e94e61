/*
 * Binds the four tag TextViews tv_tag1 to tv_tag4 of the tags cell into a VideoTagsViewHolder and
 * nulls them on unbind. bindVideoTags sets the text of the first three, marks tag4 selected and
 * attaches click listeners to all four.
 */
package com.zennorix.health.ui.index.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledex.toutiao.R;

public class IndexBottomAdapter$VideoTagsViewHolder_ViewBinding implements Unbinder {
  private IndexBottomAdapter.VideoTagsViewHolder target;

  @UiThread
  public IndexBottomAdapter$VideoTagsViewHolder_ViewBinding(IndexBottomAdapter.VideoTagsViewHolder target,
      View source) {
    this.target = target;

    // Each tag reads its own numbered id; a missing one throws IllegalStateException before any
    // tag is usable.
    target.tag1 = Utils.findRequiredViewAsType(source, R.id.tv_tag1, "field 'tag1'", TextView.class);
    target.tag2 = Utils.findRequiredViewAsType(source, R.id.tv_tag2, "field 'tag2'", TextView.class);
    target.tag3 = Utils.findRequiredViewAsType(source, R.id.tv_tag3, "field 'tag3'", TextView.class);
    target.tag4 = Utils.findRequiredViewAsType(source, R.id.tv_tag4, "field 'tag4'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexBottomAdapter.VideoTagsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tag1 = null;
    target.tag2 = null;
    target.tag3 = null;
    target.tag4 = null;
  }
}
