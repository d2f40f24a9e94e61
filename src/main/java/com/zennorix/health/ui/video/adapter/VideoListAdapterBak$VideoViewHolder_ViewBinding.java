/*
 * Fills a video row holder's fields from its row view: the player view and seven text views for
 * favourite, praise, share, comment, date, view count and detail are each found by id and cast to
 * the declared type. The holder keeps these references until unbind clears them, and after that
 * the binding cannot be used again.
 */
package com.zennorix.health.ui.video.adapter;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledex.toutiao.R;
import com.zennorix.health.widget.video.VideoPlayerView;

public class VideoListAdapterBak$VideoViewHolder_ViewBinding implements Unbinder {
  private VideoListAdapterBak.VideoViewHolder target;

  @UiThread
  public VideoListAdapterBak$VideoViewHolder_ViewBinding(VideoListAdapterBak.VideoViewHolder target,
                                                         View source) {
    this.target = target;

    // Each lookup throws during construction if the id is absent from source or the view is not of
    // the requested type; the quoted field name goes into that error message.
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
    VideoListAdapterBak.VideoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes any later unbind throw above.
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
