/*
 * A paged video feed for one channel, identified by the code and site id that
 * VideoViewPageFragment puts in the arguments. The base page fragment calls requestData with
 * page.getNextPage(). Responses are parsed as Page<Post> through the type reference and cached for
 * one hour under the channel code. After a refresh, a "seen up to here" marker post is placed
 * after the new items, and for site 1159 a banner slides down with the update count and hides
 * after three seconds. Playback is released on refresh, on pause, and when a playing row leaves
 * the screen.
 */
package com.zennorix.health.ui.video;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.belledex.toutiao.R;
import com.zennorix.health.AppConstants;
import com.zennorix.health.base.recycler.adapter.BaseRecyclerAdapter;
import com.zennorix.health.base.recycler.fragment.BaseRecyclerViewPageFragment;
import com.zennorix.health.model.news.Post;
import com.zennorix.health.service.HealthApi;
import com.zennorix.health.ui.AppNavigator;
import com.zennorix.health.ui.video.adapter.VideoListAdapter;
import com.zennorix.health.widget.video.VideoPlayerView;
import com.zennorix.health.widget.video.VideoSmallPlayerView;
import com.norvivel.core.bean.Page;
import com.norvivel.core.bean.Result;
import com.norvivel.core.utils.NetworkUtils;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

public class VideoListFragment extends BaseRecyclerViewPageFragment<Post> {
    private String code;
    /**
     * Filled by bundle.getLong, which gives 0 when the key is absent.
     */
    private Long siteId;
    /**
     * Bound to the looper of the thread that builds the fragment. It is used only to post and
     * cancel hideNotifyTask.
     */
    private Handler handler = new Handler();
    @BindView(R.id.notify_view)
    RelativeLayout notifyView;
    @BindView(R.id.notify_view_text)
    TextView notifyTextView;
    @BindView(R.id.ll_root)
    LinearLayout rootView;

    /**
     * Hides the banner by sliding rootView up by notifyView's height. showNotify posts it 3000 ms
     * after the reveal animation ends.
     */
    private Runnable hideNotifyTask = new Runnable() {
        @Override
        public void run() {
            rootView.animate()
                    .translationY(-notifyView.getHeight())
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                        }
                    });
        }
    };

    @Override
    protected void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        if (bundle != null) {
            // These keys are filled per channel in VideoViewPageFragment.createPagerItems.
            code = bundle.getString(VideoViewPageFragment.KEY_CODE);
            siteId = bundle.getLong(VideoViewPageFragment.KEY_SITEID);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video;
    }

    @Override
    public void onItemClick(View view, int position, long rowNum) {
        Post post = adapter.getItem(position);
        if (post != null) {
            // Reads the playback position from the row's player so the detail page can resume from
            // there. Every row layout needs a VideoPlayerView with id videoplayer.
            VideoPlayerView playerView = (VideoPlayerView) view.findViewById(R.id.videoplayer);
            AppNavigator.openNewsDetail(getActivity(), post.getId(), post.getType(),playerView.getCurrentPositionWhenPlaying(),0);
            // Called after navigation with the post id and row position.
            updatePageState(post.getId(), position);
        }
    }

    @Override
    protected void requestData() {
        HealthApi.getVideoList(code, siteId, page.getNextPage(), httpHandler);
    }

    @Override
    protected BaseRecyclerAdapter<Post> createAdapter() {
        return new VideoListAdapter(getActivity(), 2, pageContext);
    }

    @Override
    protected TypeReference createTypeReference() {
        return new TypeReference<Page<Post>>() {
        };
    }

    @Override
    protected String getCacheKeySuffix() {
        return code;
    }

    @Override
    protected int getCacheDuration() {
        return AppConstants.ONE_HOUR;
    }

    @Override
    protected void onPageLoaded(Page<Post> pageData, Result result) {
        super.onPageLoaded(pageData, result);
        // Applies only to a refresh, not to loading the next page.
        if (refreshing) {
            // A marker is added only when the refresh count is above 4 and not 20, which makes the
            // > 0 test redundant. Example: refresh 6 with topSize 2 puts the marker at index 8,
            // after the 2 top items and the 6 new ones. A refresh of 3 or 20 adds nothing. The
            // index must not exceed the list size, or add throws.
            if (pageData.getRefresh() > 0
                    && pageData.getRefresh() != 20
                    && pageData.getRefresh() > 4) {
                pageData.getResult().add(pageData.getRefresh() + pageData.getTopSize(), new Post("刚刚看到这里，点击刷新", "clickRefresh"));
            }
        }
    }

    @Override
    protected void onPageLoadedAfter(Page<Post> pageData, Result result) {
        super.onPageLoadedAfter(pageData, result);
        // The banner shows only for a refresh with a non-negative count on site 1159. The count
        // shown comes from the fragment's page field.
        if (refreshing) {
            int refreshCount = pageData.getRefresh();
            if (refreshCount >= 0) {
                long id = siteId.longValue();
                if (id == 1159) {
                    showNotify(page.getRefresh());
                }
            }
        }
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // When a row leaves the window and its player is in state 2, every video is
                // released so playback does not continue off screen. Rows without a videoplayer
                // view are skipped.
                VideoSmallPlayerView jcVideoPlayerStandard = (VideoSmallPlayerView) view.findViewById(R.id.videoplayer);
                if (jcVideoPlayerStandard != null && jcVideoPlayerStandard.currentState == 2) {
                    JCVideoPlayer.releaseAllVideos();
                }
            }
        });
    }

    @Override
    public void onRefreshing() {
        super.onRefreshing();
        // Playback is released whenever this page refreshes or pauses.
        JCVideoPlayer.releaseAllVideos();
    }

    /**
     * Picks the text in this order: no internet gives the offline tip, a count of 0 gives the rest
     * message, and anything else shows the count, e.g. 7 gives "资讯引擎有7条更新". It then cancels any
     * pending hide, slides rootView to 0 to reveal the banner, pulses the text to 1.1x and back
     * over 800 ms, and schedules the hide 3000 ms later.
     */
    private void showNotify(int refreshCount) {
        if (!NetworkUtils.hasInternet()) {
            notifyTextView.setText(getString(R.string.tip_no_internet));
        } else if (refreshCount == 0) {
            notifyTextView.setText(String.format("休息一会儿吧", refreshCount));
        } else {
            notifyTextView.setText(String.format("资讯引擎有%1$d条更新", refreshCount));
        }
        // Removing the pending hide first means a quick second refresh restarts the three-second
        // countdown instead of hiding the new notice early.
        handler.removeCallbacks(hideNotifyTask);
        rootView.animate()
                .translationY(0)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", 1f, 1.1f, 1f);
                        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", 1f, 1.1f, 1f);
                        ObjectAnimator.ofPropertyValuesHolder(notifyTextView, pvhX, pvhY)
                                .setDuration(800)
                                .start();
                        handler.postDelayed(hideNotifyTask, 3000l);
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any playback while the fragment is not in the foreground.
        JCVideoPlayer.releaseAllVideos();
    }
}
