/*
 * Binds the player and action texts of NewsListAdapter.VideoViewHolder and releases them on
 * unbind. The holder's constructor calls ButterKnife.bind, which runs this constructor. After
 * that, bindVideo sizes the player and wires the share, comment, praise and favorite taps.
 */
package com.zennorix.health.ui.news.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledex.toutiao.R;
import com.zennorix.health.widget.video.VideoPlayerView;

public class NewsListAdapter$VideoViewHolder_ViewBinding implements Unbinder {
  private NewsListAdapter.VideoViewHolder target;

  @UiThread
  public NewsListAdapter$VideoViewHolder_ViewBinding(NewsListAdapter.VideoViewHolder target,
      View source) {
    this.target = target;

    // The view at videoplayer must be the app's VideoPlayerView or a subclass, or the typed lookup
    // throws IllegalStateException.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoPlayer'", VideoPlayerView.class);
    target.tvFav = Utils.findRequiredViewAsType(source, R.id.tv_video_fav, "field 'tvFav'", TextView.class);
    target.upVideo = Utils.findRequiredViewAsType(source, R.id.tv_video_up, "field 'upVideo'", TextView.class);
    // shareVideo is looked up as a TextView, so iv_video_share must be a TextView or subclass.
    target.shareVideo = Utils.findRequiredViewAsType(source, R.id.iv_video_share, "field 'shareVideo'", TextView.class);
    target.commentBtn = Utils.findRequiredViewAsType(source, R.id.tv_video_comment, "field 'commentBtn'", TextView.class);
    target.source = Utils.findRequiredViewAsType(source, R.id.tv_video_source, "field 'source'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsListAdapter.VideoViewHolder target = this.target;
    // Throws when unbind runs a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
    target.tvFav = null;
    target.upVideo = null;
    target.shareVideo = null;
    target.commentBtn = null;
    target.source = null;
  }
}
