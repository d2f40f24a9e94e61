/*
 * Extends the base detail binding with NewsDetailBakFragment's video views, looking each one up
 * optionally so that a layout without it leaves the field null.
 */
package com.zennorix.health.ui.news.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.belledex.toutiao.R;
import com.zennorix.health.ui.news.base.BaseDetailFragment_ViewBinding;
import com.zennorix.health.widget.video.VideoPlayerView;

public class NewsDetailBakFragment_ViewBinding extends BaseDetailFragment_ViewBinding {
  private NewsDetailBakFragment target;

  @UiThread public NewsDetailBakFragment_ViewBinding(NewsDetailBakFragment target, View source) {
    super(target, source);
    this.target = target;

    target.videoPlayerView = Utils.findOptionalViewAsType(source, R.id.videoplayer, "field 'videoPlayerView'", VideoPlayerView.class);
    target.videoShare = Utils.findOptionalViewAsType(source, R.id.tv_video_share, "field 'videoShare'", ImageButton.class);
    target.videoFav = Utils.findOptionalViewAsType(source, R.id.tv_video_fav, "field 'videoFav'", ImageButton.class);
    target.videoDownload = Utils.findOptionalViewAsType(source, R.id.tv_video_download, "field 'videoDownload'", ImageButton.class);
    target.videoComment = Utils.findOptionalViewAsType(source, R.id.tv_video_top_comment, "field 'videoComment'", TextView.class);
    // blank uses a plain findViewById, so it is likewise null when the layout lacks that view.
    target.blank = source.findViewById(R.id.blank);
  }

  @Override public void unbind() {
    NewsDetailBakFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayerView = null;
    target.videoShare = null;
    target.videoFav = null;
    target.videoDownload = null;
    target.videoComment = null;
    target.blank = null;

    // This class's fields are cleared before super.unbind clears the fields bound by the base
    // constructor; a repeated call throws before either happens.
    super.unbind();
  }
}
