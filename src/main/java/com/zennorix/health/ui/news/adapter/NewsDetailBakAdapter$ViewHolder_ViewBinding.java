/*
 * Connects the fields of NewsDetailBakAdapter.ViewHolder to the views of one comment row and later
 * releases them. The constructor looks up each required view in source by id, checks its type, and
 * writes it into the matching holder field. unbind nulls those fields so the holder stops
 * referencing the row's views. A binding can be unbound only once, because unbind throws when its
 * target is already cleared.
 */
package com.zennorix.health.ui.news.adapter;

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

public class NewsDetailBakAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; null afterwards marks the binding as spent.
   */
  private NewsDetailBakAdapter.ViewHolder target;

  @UiThread
  public NewsDetailBakAdapter$ViewHolder_ViewBinding(NewsDetailBakAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception whose message names the given field when the
    // id is missing or the view has another type, so the row layout must contain all ten ids.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.iv_comment_avatar, "field 'avatar'", AvatarView.class);
    target.author = Utils.findRequiredViewAsType(source, R.id.tv_topic_comment_author, "field 'author'", TextView.class);
    target.pubDate = Utils.findRequiredViewAsType(source, R.id.tv_topic_comment_pubDate, "field 'pubDate'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.tv_topic_comment_content, "field 'content'", ContentTextView.class);
    target.parise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'parise'", TextView.class);
    target.ivTopImages = Utils.findRequiredViewAsType(source, R.id.iv_top_image, "field 'ivTopImages'", ImageView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.comments = Utils.findRequiredViewAsType(source, R.id.tv_comments, "field 'comments'", TextView.class);
    target.llReply = Utils.findRequiredViewAsType(source, R.id.ll_reply, "field 'llReply'", LinearLayout.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDetailBakAdapter.ViewHolder target = this.target;
    // A second unbind call stops here with an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields marks the binding as spent even if a later step fails.
    this.target = null;

    target.avatar = null;
    target.author = null;
    target.pubDate = null;
    target.content = null;
    target.parise = null;
    target.ivTopImages = null;
    target.ivMore = null;
    target.comments = null;
    target.llReply = null;
    target.tvMore = null;
  }
}
