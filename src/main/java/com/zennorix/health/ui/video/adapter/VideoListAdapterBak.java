/*
 * Feeds a RecyclerView with posts, showing rows whose view mode is 11 as a tap-to-refresh cell and
 * other rows as a video player cell. A video bind plays a finished local download when one exists
 * and the remote URL otherwise, fills counts and the date, and wires the comment, detail, share,
 * praise and favourite buttons. Praise and favourite taps call the server, copy the returned state
 * into the same Post and call notifyItemChanged, so the rebind redraws the button from that state.
 */
package com.zennorix.health.ui.video.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.belledex.toutiao.R;
import com.zennorix.health.AppContext;
import com.zennorix.health.base.recycler.adapter.BaseRecyclerAdapter;
import com.zennorix.health.model.news.Post;
import com.zennorix.health.model.news.RespPraise;
import com.zennorix.health.service.HealthApi;
import com.zennorix.health.ui.AppNavigator;
import com.zennorix.health.ui.MainActivity;
import com.zennorix.health.ui.video.VideoListFragment;
import com.zennorix.health.ui.video.VideoViewPageFragment;
import com.zennorix.health.utils.EventTracker;
import com.zennorix.health.utils.ViewBinder;
import com.zennorix.health.widget.dialog.ShareDialog;
import com.zennorix.health.widget.download.DownloadManager;
import com.zennorix.health.widget.video.VideoPlayerView;
import com.norvivel.core.BaseAppContext;
import com.norvivel.core.bean.Result;
import com.norvivel.core.services.callback.ApiCallback;
import com.norvivel.core.utils.LogUtils;
import com.norvivel.core.utils.NetworkUtils;
import com.norvivel.core.utils.StringUtils;

public class VideoListAdapterBak extends BaseRecyclerAdapter<Post> {

    /**
     * Player height in pixels for a 16:9 frame spanning the screen width, computed once in the
     * constructor.
     */
    private int videoHeight;

    public VideoListAdapterBak(Context context, int layoutId, BaseAppContext.ConfigCache configCache) {
        super(context, layoutId, configCache);
        // The cast truncates: a 1080-pixel-wide screen gives 1080 * 9 / 16 = 607.5, stored as 607.
        videoHeight = (int) (NetworkUtils.getScreenWidth() * 9.0f / 16);
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = super.getItemViewType(position);
        // The last position keeps the base adapter's type and never reads a post; every earlier
        // position uses its post's view mode. With getItemCount() of 5, positions 0 to 3 call
        // getItem and position 4 does not.
        boolean beyondData = (position + 1) == getItemCount();
        if (!beyondData) {
            viewType = getItem(position).getViewMode();
        }
        return viewType;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            // Every type other than 11 that reaches this method gets the video layout and holder.
            case 11:
                View itemView = inflater.inflate(R.layout.s_list_cell_search_click_refresh, parent, false);
                viewHolder = new ClickRefreshViewHolder(itemView);
                break;
            default:
                View v = inflater.inflate(R.layout.s_list_video, parent, false);
                viewHolder = new VideoViewHolder(v);
        }

        return viewHolder;
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, final Post item, int position) {
        // A holder reports the type it was created with, so each cast below matches the holder
        // built in onCreateDefaultViewHolder.
        switch (holder.getItemViewType()) {
            case 11:
                bindRefreshViewHolder((ClickRefreshViewHolder) holder, item);
                break;
            default:
                bindVideoViewHolder((VideoViewHolder) holder, item, position);
        }
    }

    private void bindVideoViewHolder(final VideoViewHolder holder, final Post post, int position) {
        // Compared before setUp replaces the player's url, so it is true only when this holder now
        // shows a different video; it gates the thumbnail reload below.
        boolean setUp = !StringUtils.equals(holder.videoPlayer.url, getPlayableUrl(post));
        holder.videoPlayer.setUp(
                getPlayableUrl(post),
                0
                , StringUtils.isEmpty(post.getTitle()) ? "化工号" : post.getTitle(),
                post.getId()
        );
        // Each bind forces the player height to the precomputed 16:9 value, whatever the layout
        // declares.
        ViewGroup.LayoutParams layoutParams = holder.videoPlayer.getLayoutParams();
        layoutParams.height = videoHeight;
        holder.videoPlayer.setLayoutParams(layoutParams);
        holder.videoPlayer.setThumbImageCanClick(false);
        if (setUp) {
            // The thumbnail is loaded from the topic image URL with "_small" removed, so
            // a_small.jpg is requested as a.jpg.
            Glide
                    .with(context)
                    .load(StringUtils.replace(post.getTopicImg(), "_small", ""))
                    .into(holder.videoPlayer.thumbImageView);
        }
        // A count of zero or less clears the text instead of showing 0; the answer count below
        // follows the same rule.
        if (post.getViewCount() > 0) {
            ViewBinder.setText(holder.viewNum, post.getViewCount() + "阅读");
        } else {
            ViewBinder.setText(holder.viewNum, "");
        }
        ViewBinder.setDateText(holder.source, post.getPubDate());
        if (post.getAnswerCount() > 0) {
            holder.commentBtn.setText(post.getAnswerCount() + "");
        } else {
            holder.commentBtn.setText("");
        }

        // Comment and detail taps open the same post screen through AppNavigator.
        holder.commentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppNavigator.openPostByType(context, post);
            }
        });


        holder.videoDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppNavigator.openPostByType(context, post);
            }
        });
        holder.shareVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog(post);
            }
        });

        // Listeners are set again on every bind, so a recycled holder acts on the post last bound
        // to it.
        bindPraise(holder.upVideo, post, position);
        bindFavorite(holder.tvFav, post, position);
    }

    private void bindRefreshViewHolder(ClickRefreshViewHolder holder, Post post) {
        holder.title.setText(post.getTitle());
        // The cast requires the title's parent to be a LinearLayout; topMargin is set in raw
        // pixels, not dp.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.title.getLayoutParams();
        layoutParams.topMargin = 5;

        holder.title.setLayoutParams(layoutParams);
        holder.item.setBackgroundColor(ContextCompat.getColor(context, R.color.video_item_bg));
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Walks MainActivity's current fragment to its current page and asks that list to
                // refresh; it assumes those are a VideoViewPageFragment and a VideoListFragment,
                // and a null at either level, or any other activity, makes the tap do nothing.
                if (context instanceof MainActivity) {
                    VideoViewPageFragment videoViewPageFragment = (VideoViewPageFragment) ((MainActivity) context).getCurrentFragment();
                    if (videoViewPageFragment != null) {
                        VideoListFragment videoListFragment = (VideoListFragment) videoViewPageFragment.getCurrentFragment();
                        if (videoListFragment != null) {
                            videoListFragment.onRefreshing();
                        }
                    }
                }
            }
        });
    }

    public void bindFavorite(final TextView tvFav, final Post post, final int position) {
        // Draws the current state without a toast; the favourite value is turned into a string so
        // setFavoriteIcon can compare it with "1".
        setFavoriteIcon(tvFav, post.getFavorite() + "", false);

        tvFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean loggedIn = AppContext.getInstance().isLoggedIn();
                // Users who are not logged in are sent to login and no request is made.
                if (!loggedIn) {
                    AppNavigator.openLogin(context);
                } else {
                    EventTracker.trackEvent(context, EventTracker.favEventFormat);
                    HealthApi.favorite(post.getId(), post.getType(), new ApiCallback<Result>() {
                        @Override
                        public void onSuccess(int statusCode, Result result) {
                            if (result != null && result.OK()) {
                                // The server's "fav" attribute becomes the post's favourite value,
                                // and notifyItemChanged rebinds the row so bindFavorite redraws
                                // the icon from it.
                                int fav = Integer.valueOf(result.getAttrs().get("fav"));
                                post.setFavorite(fav);
                                notifyItemChanged(position);
                            } else if (result != null) {
                                AppContext.showToast(result.getReason());
                            }


                        }

                        @Override
                        public void onFailure(String strMsg) {
                            // A fixed failure text replaces strMsg before it goes to the base
                            // callback; the praise callback does the same.
                            super.onFailure("收藏失败了");
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                        }
                    });
                }

            }
        });
    }

    /**
     * Only the exact string "1" selects the filled icon; any other value, null included, selects
     * the outline icon. In this file it is only called with showToast false.
     */
    protected void setFavoriteIcon(TextView tvFav, String fav, boolean showToast) {
        if (StringUtils.equals(fav, "1")) {
            tvFav.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.tit_black_faved), null, null, null);
            if (showToast) {
                AppContext.showToast("收藏成功,你可以在我的收藏里面持续关注！");
            }

        } else {
            tvFav.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.tit_black_fav), null, null, null);
            if (showToast) {
                AppContext.showToast("取消收藏成功");
            }
        }
    }

    /**
     * A praise count of 0 shows a fixed label instead of a number; praised == 1 selects the
     * highlighted icon and colour, and any other value the normal ones.
     */
    private void setPraiseView(TextView viewText, int praise, int praised) {
        if (praise != 0) {
            viewText.setText(praise + "");
        } else {
            viewText.setText("点赞");
        }
        if (praised == 1) {
            viewText.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.icon_ding_s), null, null, null);
            viewText.setTextColor(context.getResources().getColor(R.color.praised_color));
        } else {
            viewText.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.icon_ding_n), null, null, null);
            viewText.setTextColor(context.getResources().getColor(R.color.main_gray));
        }
    }

    /**
     * 点赞
     *
     * @param tvHot
     * @param post
     * @param position
     */
    private void bindPraise(final TextView tvHot, final Post post, final int position) {
        setPraiseView(tvHot, post.getPraise(), post.getPraised());
        tvHot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike favourite, there is no login check before the request; the post's id and
                // type identify the target.
                HealthApi.praise(post.getId(), post.getType(), new ApiCallback<RespPraise>() {
                    @Override
                    public void onSuccess(int statusCode, RespPraise respPraise) {

                        if (respPraise != null && respPraise.OK()) {
                            // Count and flag both come from the reply, so the row shows the
                            // server's state rather than a local toggle; notifyItemChanged then
                            // reruns setPraiseView through bindPraise.
                            post.setPraise(respPraise.getPraise());
                            post.setPraised(respPraise.getPraised());
                            notifyItemChanged(position);
                        } else if (respPraise != null) {
                            AppContext.showToast(respPraise.getReason());
                        }

                    }

                    @Override
                    public void onFailure(String strMsg) {
                        super.onFailure("点赞失败了");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
            }
        });

    }

    /**
     * 分享对话框
     *
     * @param param 关联的文章
     */
    public void showShareDialog(final Post param) {
        ShareDialog dialog = new ShareDialog(context);
        // The dialog closes on a back press or on a tap outside it.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setTitle(R.string.share_to);
        String title = null;
        // title stays null unless the type is "joke" or "meinv". It is only used when the post's
        // own title is empty.
        if (StringUtils.equals("joke", param.getType())) {
            title = "段子分享";
        } else if (StringUtils.equals("meinv", param.getType())) {
            title = "美女精选图分享";
        }
        // The arguments are title, share text, image and post uri; with an empty post title and a
        // type other than the two above, the title passed is null.
        dialog.setShareContent(
                StringUtils.isNotEmpty(param.getTitle()) ? param.getTitle() : title,
                param.getShareContent(),
                param.getShareImage(),
                param.getUri()
        );
        dialog.show();
    }

    private String getPlayableUrl(Post post) {
        // The download is keyed by a file name built from the post id, so id 42 looks up
        // CCIN_42.mp4.
        String fileName = "CCIN_" + post.getId() + ".mp4";
        int status = DownloadManager.getInstance(context).getState(fileName);
        // status 1: a finished local copy exists
        if (status != 1) {
            return post.getVideoUrl();
        }
        // Joins the task's directory with the file name; this relies on getTask returning a task
        // whenever the state is 1.
        return DownloadManager.getInstance(context).getTask(fileName).getFilePath()
                + "/" +
                fileName;
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Only logs the adapter and layout positions of each detached holder; no state changes.
        LogUtils.debug("xxxxxxx" + holder.getAdapterPosition() + " yyyyy " + holder.getLayoutPosition());
    }

    /**
     * ButterKnife.bind in the constructor fills the annotated fields, so every id must exist in
     * the video layout inflated for this holder.
     */
    static class VideoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.videoplayer)
        VideoPlayerView videoPlayer;
        @BindView(R.id.tv_video_fav)
        TextView tvFav;
        @BindView(R.id.tv_video_up)
        TextView upVideo;
        @BindView(R.id.iv_video_share)
        TextView shareVideo;
        @BindView(R.id.tv_video_comment)
        TextView commentBtn;
        @BindView(R.id.tv_video_source)
        TextView source;
        @BindView(R.id.tv_video_viewnum)
        TextView viewNum;
        @BindView(R.id.iv_video_detail)
        TextView videoDetail;

        public VideoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * Created only for view type 11; its ids must exist in the click-refresh layout.
     */
    static class ClickRefreshViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView title;
        @BindView(R.id.ll_item)
        LinearLayout item;

        public ClickRefreshViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
