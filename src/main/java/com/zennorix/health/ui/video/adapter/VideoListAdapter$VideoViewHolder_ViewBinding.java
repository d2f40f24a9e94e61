/*
 * Looks up the eight views of a video row by id and stores them in the video view holder's fields.
 * These are the player and seven text views for favorite, praise, share, comment, date, view count
 * and detail. unbind reverses this once and drops the holder reference, so the holder no longer
 * keeps the row's views reachable through this object.
 */
package com.zennorix.health.ui.video.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledex.toutiao.R;
import com.zennorix.health.widget.video.VideoPlayerView;

public class VideoListAdapter$VideoViewHolder_ViewBinding implements Unbinder {
  private VideoListAdapter.VideoViewHolder target;

  @UiThread
  public VideoListAdapter$VideoViewHolder_ViewBinding(VideoListAdapter.VideoViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent or the view is not of the requested type, and
    // the quoted field name appears in the message.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoPlayer'", VideoPlayerView.class);
    target.tvFav = Utils.findRequiredViewAsType(source, R.id.tv_video_fav, "field 'tvFav'", TextView.class);
    target.upVideo = Utils.findRequiredViewAsType(source, R.id.tv_video_up, "field 'upVideo'", TextView.class);
    target.shareVideo = Utils.findRequiredViewAsType(source, R.id.iv_video_share, "field 'shareVideo'", TextView.class);
    target.commentBtn = Utils.findRequiredViewAsType(source, R.id.tv_video_comment, "field 'commentBtn'", TextView.class);
    target.source = Utils.findRequiredViewAsType(source, R.id.tv_video_source, "field 'source'", TextView.class);
    target.viewNum = Utils.findRequiredViewAsType(source, R.id.tv_video_viewnum, "field 'viewNum'", TextView.class);
    target.videoDetail = Utils.findRequiredViewAsType(source, R.id.iv_video_detail, "field 'videoDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoListAdapter.VideoViewHolder target = this.target;
    // Unbinding twice throws here, since the first call nulls target before it resets the eight
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
    target.tvFav = null;
    target.upVideo = null;
    target.shareVideo = null;
    target.commentBtn = null;
    target.source = null;
    target.viewNum = null;
    target.videoDetail = null;
  }
}
