/*
 * Connects an image news row holder to its views. The constructor finds seven required views by id
 * inside source, from the title and single image down to the dislike button, and stores each one
 * in the holder. unbind releases them all by setting them to null. The binding keeps the target
 * until unbind, and unbind may run only once.
 */
package com.zennorix.health.ui.news.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledex.toutiao.R;

public class NewsListOlderAdapter$ImageViewHolder_ViewBinding implements Unbinder {
  private NewsListOlderAdapter.ImageViewHolder target;

  @UiThread
  public NewsListOlderAdapter$ImageViewHolder_ViewBinding(
      NewsListOlderAdapter.ImageViewHolder target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws IllegalStateException, naming the quoted field, when
    // source has no view with this id or the view has another class. All seven lookups must
    // succeed, or the holder is never built.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_news_title, "field 'title'", TextView.class);
    target.source = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'source'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'image'", ImageView.class);
    target.comments = Utils.findRequiredViewAsType(source, R.id.tv_comments, "field 'comments'", TextView.class);
    target.pubDate = Utils.findRequiredViewAsType(source, R.id.tv_pubdate, "field 'pubDate'", TextView.class);
    target.mode = Utils.findRequiredViewAsType(source, R.id.tv_mode, "field 'mode'", TextView.class);
    target.disLikeBtn = Utils.findRequiredViewAsType(source, R.id.iv_dislikeBtn, "field 'disLikeBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsListOlderAdapter.ImageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.source = null;
    target.image = null;
    target.comments = null;
    target.pubDate = null;
    target.mode = null;
    target.disLikeBtn = null;
  }
}
