/*
 * Binds the six views of a post row by ID into the ViewHolder fields, each lookup naming its field
 * in the message used when a view is missing or of the wrong type. unbind nulls those fields and
 * the stored target, and it may run only once.
 */
package com.zennorix.health.ui.bbs.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledex.toutiao.R;

public class BBSIndexAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can clear the same holder; null after the first unbind.
   */
  private BBSIndexAdapter.ViewHolder target;

  @UiThread
  public BBSIndexAdapter$ViewHolder_ViewBinding(BBSIndexAdapter.ViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tv_topic_title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.tv_topic_content, "field 'content'", TextView.class);
    target.comments = Utils.findRequiredViewAsType(source, R.id.tv_comments, "field 'comments'", TextView.class);
    target.previews = Utils.findRequiredViewAsType(source, R.id.tv_previews, "field 'previews'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.iv_topic_image, "field 'image'", ImageView.class);
    target.ding = Utils.findRequiredViewAsType(source, R.id.tv_ding, "field 'ding'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BBSIndexAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call stops at the check above.
    this.target = null;

    target.title = null;
    target.content = null;
    target.comments = null;
    target.previews = null;
    target.image = null;
    target.ding = null;
  }
}
