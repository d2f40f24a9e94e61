/*
 * A standard small player that also carries the news Post it is playing, plus a static helper that
 * opens any such player full screen through JCVideoPlayer.
 */
package com.zennorix.health.widget.video;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import com.zennorix.health.model.news.Post;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

/**
 * 视频播放器：列表及详情中播放视频，记录所播放的资讯
 */
public class VideoPlayerView extends VideoSmallPlayerView {

    /**
     * 当前播放的资讯
     */
    public Post post;

    public VideoPlayerView(Context context) {
        super(context);
    }

    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 全屏播放指定地址的视频，objects[0] 为标题
     */
    public static void startPlayer(Activity activity, Class<VideoPlayerView> playerClass, String url, Object... objects) {
        // Only the player class is handed over, not an instance; the url and the extra objects go
        // through unchanged.
        JCVideoPlayer.startFullscreen(activity, playerClass, url, objects);
    }
}
