/*
 * Connects a top-image news row holder to its six views, looked up in source: title, large image,
 * mode tag, dislike button, date and source. unbind releases all of them.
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

public class NewsListOlderAdapter$TopViewHolder_ViewBinding implements Unbinder {
  private NewsListOlderAdapter.TopViewHolder target;

  @UiThread
  public NewsListOlderAdapter$TopViewHolder_ViewBinding(NewsListOlderAdapter.TopViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tv_news_title, "field 'title'", TextView.class);
    // The VideoTuijian binding also looks up these tv_top_ and iv_top_ ids, so the layouts of both
    // stubs need to keep them.
    target.image = Utils.findRequiredViewAsType(source, R.id.iv_top_image, "field 'image'", ImageView.class);
    target.mode = Utils.findRequiredViewAsType(source, R.id.tv_top_mode, "field 'mode'", TextView.class);
    target.disLikeBtn = Utils.findRequiredViewAsType(source, R.id.iv_top_dislikeBtn, "field 'disLikeBtn'", ImageView.class);
    target.pubDate = Utils.findRequiredViewAsType(source, R.id.tv_top_pubdate, "field 'pubDate'", TextView.class);
    target.source = Utils.findRequiredViewAsType(source, R.id.tv_top_source, "field 'source'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsListOlderAdapter.TopViewHolder target = this.target;
    // target is copied into a local and the field is set to null first. A second unbind then
    // reaches the null check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.image = null;
    target.mode = null;
    target.disLikeBtn = null;
    target.pubDate = null;
    target.source = null;
  }
}
