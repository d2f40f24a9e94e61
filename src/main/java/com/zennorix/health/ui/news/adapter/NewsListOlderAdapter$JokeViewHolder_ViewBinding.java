/*
 * Connects a joke row holder to its four views, found by id in source: title text, image, up count
 * and share button. unbind clears them and throws if the binding was already released.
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

public class NewsListOlderAdapter$JokeViewHolder_ViewBinding implements Unbinder {
  private NewsListOlderAdapter.JokeViewHolder target;

  @UiThread
  public NewsListOlderAdapter$JokeViewHolder_ViewBinding(NewsListOlderAdapter.JokeViewHolder target,
      View source) {
    this.target = target;

    // The field here is tvTitle, yet it uses the same tv_news_title id as the news holders. The
    // lookup only searches source, which is the inflated joke stub, so the ids do not clash.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_title, "field 'tvTitle'", TextView.class);
    target.imageJoke = Utils.findRequiredViewAsType(source, R.id.iv_imageJoke, "field 'imageJoke'", ImageView.class);
    target.upJoke = Utils.findRequiredViewAsType(source, R.id.tv_joke_up, "field 'upJoke'", TextView.class);
    target.shareJoke = Utils.findRequiredViewAsType(source, R.id.iv_joke_share, "field 'shareJoke'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsListOlderAdapter.JokeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imageJoke = null;
    target.upJoke = null;
    target.shareJoke = null;
  }
}
