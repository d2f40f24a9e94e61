/*
 * Connects the full video row holder to five views found under source: the player, up count, share
 * button, comment button and source text. unbind sets these fields to null and throws if it is
 * called again after the first call.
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
import com.zennorix.health.widget.video.VideoPlayerView;

public class NewsListOlderAdapter$VideoViewHolder_ViewBinding implements Unbinder {
  private NewsListOlderAdapter.VideoViewHolder target;

  @UiThread
  public NewsListOlderAdapter$VideoViewHolder_ViewBinding(NewsListOlderAdapter.VideoViewHolder target,
      View source) {
    this.target = target;

    // The player must be a VideoPlayerView. The compact row's player sits under the same id but is
    // a VideoSmallPlayerView, so it would fail this typed lookup.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoPlayer'", VideoPlayerView.class);
    target.upVideo = Utils.findRequiredViewAsType(source, R.id.tv_video_up, "field 'upVideo'", TextView.class);
    target.shareVideo = Utils.findRequiredViewAsType(source, R.id.iv_video_share, "field 'shareVideo'", ImageView.class);
    target.commentBtn = Utils.findRequiredViewAsType(source, R.id.tv_video_comment, "field 'commentBtn'", TextView.class);
    target.source = Utils.findRequiredViewAsType(source, R.id.tv_video_source, "field 'source'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsListOlderAdapter.VideoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null lets the holder drop its references to the row's views.
    target.videoPlayer = null;
    target.upVideo = null;
    target.shareVideo = null;
    target.commentBtn = null;
    target.source = null;
  }
}
