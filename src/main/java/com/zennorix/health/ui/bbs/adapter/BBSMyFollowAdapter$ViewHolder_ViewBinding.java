/*
 * Ties each field of a BBSMyFollowAdapter.ViewHolder to its view in an inflated comment row, then
 * clears them on unbind. Lookups go through ButterKnife's Utils.findRequiredViewAsType, which
 * throws on a missing id or on a view of another type. For example, tv_topic_comment_content must
 * be a ContentTextView. unbind nulls the same fields and the stored target and refuses a second
 * call.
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
import com.norvivel.core.widget.ContentTextView;

public class BBSMyFollowAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Retained for unbind; becomes null once the fields are released.
   */
  private BBSMyFollowAdapter.ViewHolder target;

  @UiThread
  public BBSMyFollowAdapter$ViewHolder_ViewBinding(BBSMyFollowAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A failing lookup stops construction at that field, so the fields after it stay null.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", AvatarView.class);
    target.tvTopicAuthor = Utils.findRequiredViewAsType(source, R.id.tv_topic_author, "field 'tvTopicAuthor'", TextView.class);
    target.tvPubdate = Utils.findRequiredViewAsType(source, R.id.tv_pubdate, "field 'tvPubdate'", TextView.class);
    target.tvPostName = Utils.findRequiredViewAsType(source, R.id.tv_post_name, "field 'tvPostName'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.tv_topic_comment_content, "field 'content'", ContentTextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.tvComments = Utils.findRequiredViewAsType(source, R.id.tv_comments, "field 'tvComments'", TextView.class);
    target.tvPraise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'tvPraise'", TextView.class);
    target.llReply = Utils.findRequiredViewAsType(source, R.id.ll_reply, "field 'llReply'", LinearLayout.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BBSMyFollowAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvTopicAuthor = null;
    target.tvPubdate = null;
    target.tvPostName = null;
    target.content = null;
    target.ivMore = null;
    target.tvComments = null;
    target.tvPraise = null;
    target.llReply = null;
    target.tvMore = null;
  }
}
