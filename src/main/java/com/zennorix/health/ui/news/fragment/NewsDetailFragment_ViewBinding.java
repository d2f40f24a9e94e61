/*
 * Connects a NewsDetailFragment to its video views after the base detail bindings are set, and
 * clears them again on unbind. Each view is looked up optionally, so a layout without a video
 * player leaves those fields null instead of failing at bind time.
 */
package com.zennorix.health.ui.news.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.belledex.toutiao.R;
import com.zennorix.health.ui.news.base.BaseDetailFragment_ViewBinding;

public class NewsDetailFragment_ViewBinding extends BaseDetailFragment_ViewBinding {
  private NewsDetailFragment target;

  @UiThread
  public NewsDetailFragment_ViewBinding(NewsDetailFragment target, View source) {
    super(target, source);

    this.target = target;

    // Optional lookups return null when the id is absent from this layout, so the fragment must
    // null-check these fields before using them.
    target.videoPlayerView = Utils.findOptionalViewAsType(source, R.id.videoplayer, "field 'videoPlayerView'", JzvdStd.class);
    target.videoShare = Utils.findOptionalViewAsType(source, R.id.tv_video_share, "field 'videoShare'", ImageButton.class);
    target.videoFav = Utils.findOptionalViewAsType(source, R.id.tv_video_fav, "field 'videoFav'", ImageButton.class);
    target.videoDownload = Utils.findOptionalViewAsType(source, R.id.tv_video_download, "field 'videoDownload'", ImageButton.class);
    target.videoComment = Utils.findOptionalViewAsType(source, R.id.tv_video_top_comment, "field 'videoComment'", TextView.class);
    target.blank = source.findViewById(R.id.blank);
  }

  @Override
  public void unbind() {
    NewsDetailFragment target = this.target;
    // A second unbind call throws, since the first one already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayerView = null;
    target.videoShare = null;
    target.videoFav = null;
    target.videoDownload = null;
    target.videoComment = null;
    target.blank = null;

    super.unbind();
  }
}
