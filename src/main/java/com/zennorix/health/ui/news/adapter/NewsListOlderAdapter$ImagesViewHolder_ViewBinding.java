/*
 * Connects a three-image news row holder to its views. The constructor finds nine required views
 * in source: the title, three image views, source, comments, date, mode and the dislike button,
 * and stores them in the holder. unbind clears the stored target first and then every field.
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

public class NewsListOlderAdapter$ImagesViewHolder_ViewBinding implements Unbinder {
  private NewsListOlderAdapter.ImagesViewHolder target;

  @UiThread
  public NewsListOlderAdapter$ImagesViewHolder_ViewBinding(
      NewsListOlderAdapter.ImagesViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tv_news_title, "field 'title'", TextView.class);
    // The three image ids are separate views. bindImages fills them with topic images 0, 1 and 2,
    // which is why it is reached only for posts that carry at least three.
    target.image1 = Utils.findRequiredViewAsType(source, R.id.iv_image1, "field 'image1'", ImageView.class);
    target.image2 = Utils.findRequiredViewAsType(source, R.id.iv_image2, "field 'image2'", ImageView.class);
    target.image3 = Utils.findRequiredViewAsType(source, R.id.iv_image3, "field 'image3'", ImageView.class);
    target.source = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'source'", TextView.class);
    target.comments = Utils.findRequiredViewAsType(source, R.id.tv_comments, "field 'comments'", TextView.class);
    target.pubDate = Utils.findRequiredViewAsType(source, R.id.tv_pubdate, "field 'pubDate'", TextView.class);
    target.mode = Utils.findRequiredViewAsType(source, R.id.tv_mode, "field 'mode'", TextView.class);
    target.disLikeBtn = Utils.findRequiredViewAsType(source, R.id.iv_dislikeBtn, "field 'disLikeBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsListOlderAdapter.ImagesViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields. A repeated call therefore hits the null check above and
    // throws, instead of clearing a released holder a second time.
    this.target = null;

    target.title = null;
    target.image1 = null;
    target.image2 = null;
    target.image3 = null;
    target.source = null;
    target.comments = null;
    target.pubDate = null;
    target.mode = null;
    target.disLikeBtn = null;
  }
}
