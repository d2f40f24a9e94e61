/*
 * Ties each field of a BBSListAdapter.ViewHolder to its child view in an inflated topic row, and
 * later clears those references. The constructor looks up each view by resource id through
 * ButterKnife's Utils.findRequiredViewAsType. That call fails if the id is missing or the view has
 * another type, and the quoted field name appears in the error. unbind nulls the same fields and
 * the stored target, so it can succeed only once per binding.
 */
package com.zennorix.health.ui.bbs.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledex.toutiao.R;
import com.zennorix.health.widget.AvatarView;

public class BBSListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the holder; a null value marks the binding as already released.
   */
  private BBSListAdapter.ViewHolder target;

  @UiThread
  public BBSListAdapter$ViewHolder_ViewBinding(BBSListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup must succeed. A missing id throws partway through, which leaves earlier fields
    // set and later ones still null.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'avatar'", AvatarView.class);
    target.author = Utils.findRequiredViewAsType(source, R.id.tv_topic_author, "field 'author'", TextView.class);
    target.pubDate = Utils.findRequiredViewAsType(source, R.id.tv_topic_pubDate, "field 'pubDate'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_topic_title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.tv_topic_content, "field 'content'", TextView.class);
    target.image1 = Utils.findRequiredViewAsType(source, R.id.iv_topic_image1, "field 'image1'", ImageView.class);
    target.image2 = Utils.findRequiredViewAsType(source, R.id.iv_topic_image2, "field 'image2'", ImageView.class);
    target.image3 = Utils.findRequiredViewAsType(source, R.id.iv_topic_image3, "field 'image3'", ImageView.class);
    target.top = Utils.findRequiredViewAsType(source, R.id.iv_topic_top, "field 'top'", ImageView.class);
    target.best = Utils.findRequiredViewAsType(source, R.id.iv_topic_best, "field 'best'", ImageView.class);
    target.hot = Utils.findRequiredViewAsType(source, R.id.iv_topic_hot, "field 'hot'", ImageView.class);
    target.comments = Utils.findRequiredViewAsType(source, R.id.tv_comments, "field 'comments'", TextView.class);
    target.previews = Utils.findRequiredViewAsType(source, R.id.tv_previews, "field 'previews'", TextView.class);
    target.llTopicImages = Utils.findRequiredViewAsType(source, R.id.ll_topic_Images, "field 'llTopicImages'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BBSListAdapter.ViewHolder target = this.target;
    // A second unbind finds target null and throws rather than silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above trips on any later call even if the code below
    // were to fail.
    this.target = null;

    target.avatar = null;
    target.author = null;
    target.pubDate = null;
    target.title = null;
    target.content = null;
    target.image1 = null;
    target.image2 = null;
    target.image3 = null;
    target.top = null;
    target.best = null;
    target.hot = null;
    target.comments = null;
    target.previews = null;
    target.llTopicImages = null;
  }
}
