/*
 * JCVideoPlayerStandard subclass that exposes its cover view under a second public field and lets
 * callers turn taps on the cover on or off.
 */
package com.zennorix.health.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * 列表中的小尺寸视频播放器：标准播放器，封面图可设为不响应点击
 */
public class VideoSmallPlayerView extends JCVideoPlayerStandard {

    /**
     * 封面图（与 thumbImageView 为同一视图）
     */
    public ImageView thumbImage;

    public VideoSmallPlayerView(Context context) {
        super(context);
    }

    public VideoSmallPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // Read only after super.init has run, so the alias takes whatever the standard player set
        // up there.
        thumbImage = thumbImageView;
    }

    /**
     * 封面图是否可点击播放；不可点击时只有播放按钮开始播放
     */
    public void setThumbImageCanClick(boolean canClick) {
        thumbImageView.setOnClickListener(canClick ? this : null);
        // Needed after the listener call, since View.setOnClickListener marks a view clickable
        // even when it is given null.
        thumbImageView.setClickable(canClick);
    }
}
