/*
 * Feeds a list of posts into a RecyclerView as playable video rows, plus a click-refresh cell
 * chosen by view type. getItemViewType picks the type, onCreateDefaultViewHolder inflates the
 * matching layout, and convert sends each post to bindVideoItem or bindClickRefresh. Video rows
 * set up the player with a local or remote address, load a thumbnail, and wire the comment,
 * detail, share, praise and favorite buttons. Praise and favorite clicks call the server, write
 * the returned values back into the Post, and redraw that row through updateItem.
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

public class VideoListAdapter extends BaseRecyclerAdapter<Post> {
    // 16:9 player height for the screen width
    private int videoHeight=(int) (NetworkUtils.getScreenWidth() * 9.0f / 16.0f);

    public VideoListAdapter(Context context, int layoutResId, BaseAppContext.ConfigCache configCache) {
        super(context, layoutResId, configCache);

    }

    /**
     * The last position keeps the base adapter's type and never reads a post; every other position
     * uses the post's view mode. With 5 items, positions 0 to 3 take getViewMode() and position 4
     * takes the base type.
     */
    @Override
    public int getItemViewType(int position) {
        int itemType = super.getItemViewType(position);
        int count = getItemCount();
        if (position + 1 != count) {
            Post post = getItem(position);
            itemType = post.getViewMode();
        }
        return itemType;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Type 11 gets the click-refresh layout; any other type that reaches here gets a video
        // row.
        switch (viewType) {
            case 11:
                holder = new ClickRefreshViewHolder(this.inflater.inflate(R.layout.s_list_cell_search_click_refresh, parent, false));
                break;
            default:
                holder = new VideoViewHolder(this.inflater.inflate(R.layout.s_list_video, parent, false));
                break;
        }
        return holder;
    }

    @Override
    protected void convert(RecyclerView.ViewHolder holder, Post post, int position) {

        // The casts rely on the holder class picked in onCreateDefaultViewHolder, so both switches
        // must keep the same case values.
        switch (holder.getItemViewType()) {
            case 11:
                bindClickRefresh((ClickRefreshViewHolder) holder, post);
                break;
            default:
                bindVideoItem((VideoViewHolder) holder, post, position);
                break;
        }
    }

    /**
     * Holders are recycled, so every view is rewritten here, including clearing view-count and
     * comment text when the count is zero. Without that, text from an earlier post would stay on
     * screen.
     */
    private void bindVideoItem(VideoViewHolder holder, final Post post, final int position) {

        String videoPath=resolveVideoPath(post);
        String title=post.getTitle();
        // An empty title falls back to a fixed string.
        if(StringUtils.isEmpty(title)){
            title="化工号";
        }
        // Compared before setUp runs, so this shows whether the holder last held a different
        // address.
        boolean setUpOk= !StringUtils.equals(holder.videoPlayer.url, videoPath);
        holder.videoPlayer.setUp(videoPath, 0, title,post.getId());
        // The player height is forced to videoHeight, the screen width times 9/16 cut to an int: a
        // 1080 px width gives 607 px.
        ViewGroup.LayoutParams layoutParams= holder.videoPlayer.getLayoutParams();
        layoutParams.height=videoHeight;
        holder.videoPlayer.post=post;
        holder.videoPlayer.setLayoutParams(layoutParams);
        holder.videoPlayer.setThumbImageCanClick(false);
        // The thumbnail loads only when the player gets a new address. Every "_small" is cut from the
        // image URL, so "a_small.jpg" becomes "a.jpg".
        if(setUpOk){
            Glide.with(context).load(StringUtils.replace(post.getTopicImg(),"_small","")).into(holder.videoPlayer.thumbImageView);}
        // A count of zero or below clears the text; 1500 shows as "1500" followed by a fixed
        // suffix.
        if(post.getViewCount()>0){
            ViewBinder.setText(holder.viewNum,post.getViewCount()+"阅读");
        }else{
            holder.viewNum.setText("");
        }
        ViewBinder.setDateText(holder.source, post.getPubDate());
        if(post.getAnswerCount()>0){
            holder.commentBtn.setText(post.getAnswerCount()+"");
        }else{
            holder.commentBtn.setText("");
        }
        // The comment and detail buttons do the same thing: both open the post through
        // AppNavigator.openPostByType.
        holder.commentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppNavigator.openPostByType(context, post);

            }
        });
        holder.videoDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppNavigator.openPostByType(context, post);
            }
        });
        holder.shareVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShareDialog(post);
            }
        });
        // Praise and favorite get the row position so their callbacks can redraw that row.
        bindPraise(holder.upVideo, post, position);
        bindFavorite(holder.tvFav, post, position);
    }

    private void bindClickRefresh(ClickRefreshViewHolder holder, Post post) {
        holder.title.setText(post.getTitle());
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.title.getLayoutParams();
        // The margin is set in raw pixels, since layout params take pixels, not dp.
        params.topMargin = 5;
        holder.title.setLayoutParams(params);
        holder.item.setBackgroundColor(ContextCompat.getColor(context, R.color.video_item_bg));
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each step toward the list fragment is null-checked. The casts, though, require
                // the activity's current fragment to be a VideoViewPageFragment and its current
                // page to be a VideoListFragment; any other type throws ClassCastException.
                if(context instanceof MainActivity){
                    VideoViewPageFragment viewPageFragment=(VideoViewPageFragment) ((MainActivity)context).getCurrentFragment();
                    if(viewPageFragment!=null){
                        VideoListFragment videoListFragment=(VideoListFragment)viewPageFragment.getCurrentFragment();
                        if(videoListFragment!=null){
                            videoListFragment.onRefreshing();
                        }
                    }
                }
            }
        });
    }

    /**
     * First draws the stored state with no toast. On click, a user who is not logged in is sent to
     * login; otherwise the event is tracked and HealthApi.favorite is called for this post.
     */
    public void bindFavorite(TextView favBtn, final Post post, final int position) {
        updateFavState(favBtn, post.getFavorite() + "", false);
        favBtn.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                if (!AppContext.getInstance().isLoggedIn()) {
                    AppNavigator.openLogin(context);
                } else {
                    EventTracker.trackEvent(context, EventTracker.favEventFormat);
                    HealthApi.favorite(post.getId(), post.getType(), new ApiCallback<Result>() {
                        @Override
                        public void onSuccess(int code, Result result) {
                            if (result != null && result.OK()) {
                                // The new state is parsed from the "fav" attribute, which must
                                // hold an integer string. updateItem uses the position captured
                                // when the row was bound.
                                post.setFavorite(Integer.valueOf(result.getAttrs().get("fav")));
                                VideoListAdapter.this.updateItem(position);
                                return;
                            }
                            AppContext.showToast(result.getReason());
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                        }

                        @Override
                        public void onFailure(String message) {
                            // The server's message is replaced by a fixed failure text before the
                            // base callback handles it.
                            super.onFailure("收藏失败了");
                        }
                    });
                }
            }
        });
    }

    /**
     * Only the exact string "1" counts as favorited: favorite 0 becomes "0" and draws the outline
     * icon. bindFavorite passes false for isToast, so no toast appears during binding.
     */
    protected void updateFavState(TextView favBtn, String state, boolean isToast) {
        if (StringUtils.equals(state, "1")) {
            favBtn.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.tit_black_faved), null, null, null);
            if (isToast) {
                AppContext.showToast("收藏成功,你可以在我的收藏里面持续关注！");
            }
        } else {
            favBtn.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.tit_black_fav), null, null, null);
            if (isToast) {
                AppContext.showToast("取消收藏成功");
            }
        }
    }
    /**
     * A zero count shows a fixed label instead of "0". Only parised == 1 selects the highlighted
     * icon and color; any other value gets the gray style.
     */
    private void updatePraiseState(TextView praiseBtn, int pariseNum, int parised) {
        if (pariseNum != 0) {
            praiseBtn.setText(pariseNum + "");
        } else {
            praiseBtn.setText("点赞");
        }
        if (parised == 1) {
            praiseBtn.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.icon_ding_s), null, null, null);
            praiseBtn.setTextColor(context.getResources().getColor(R.color.praised_color));
        } else {
            praiseBtn.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.icon_ding_n), null, null, null);
            praiseBtn.setTextColor(context.getResources().getColor(R.color.main_gray));
        }
    }
    private void bindPraise(TextView praiseBtn, final Post post, final int position) {
        updatePraiseState(praiseBtn, post.getPraise(), post.getPraised());
        praiseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike favorite, praise skips the login check. A successful reply copies both
                // the count and the praised flag into the post and redraws the row.
                HealthApi.praise(post.getId(), post.getType(), new ApiCallback<RespPraise>() {
                    @Override
                    public void onSuccess(int code, RespPraise praiseNum) {
                        if (praiseNum != null && praiseNum.OK()) {
                            post.setPraise(praiseNum.getPraise());
                            post.setPraised(praiseNum.getPraised());
                            VideoListAdapter.this.updateItem(position);
                        } else {
                            AppContext.showToast(praiseNum.getReason());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onFailure(String strMsg) {
                        // As with favorite, a fixed failure text replaces the incoming message.
                        super.onFailure("点赞失败了");
                    }
                });
            }
        });
    }
    public void showShareDialog(Post post){

        ShareDialog dialog= new ShareDialog(context);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setTitle(R.string.share_to);
        String title=null;
        // Title order: type "joke" or "meinv" picks a fixed label and other types leave it null,
        // then any non-empty post title replaces it. A "joke" post titled "X" is shared as "X".
        if(StringUtils.equals("joke",post.getType())){
            title = "段子分享";
        }else if(StringUtils.equals("meinv",post.getType())){
            title = "美女精选图分享";
        }
        if(StringUtils.isNotEmpty(post.getTitle())){
            title = post.getTitle();
        }
        dialog.setShareContent(title, post.getShareContent(), post.getShareImage(), post.getUri());
        dialog.show();
    }
    private String resolveVideoPath(Post post) {
        String path;
        // For post id 42 the file name is CCIN_42.mp4, and a local path is the task's directory
        // plus "/" plus that name.
        String fileName="CCIN_"+post.getId()+".mp4";
        // a download state of 1 means a local copy of the video can be played
        if (DownloadManager.getInstance(context).getState(fileName) != 1) {
            path=post.getVideoUrl();
        }else{
            path=DownloadManager.getInstance(context).getTask(fileName).getFilePath()+"/"+fileName;
        }
        return path;
    }

    /**
     * Logs both positions of each detached holder and changes no state.
     */
    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        LogUtils.debug("xxxxxxx"+holder.getAdapterPosition()+ " yyyyy "+holder.getLayoutPosition());
    }

    static class ClickRefreshViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView title;

        @BindView(R.id.ll_item)
        LinearLayout item;

        public ClickRefreshViewHolder(View itemView) {
            super(itemView);
            butterknife.ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the player and the seven text views of a video row. ButterKnife.bind fills them in the
     * constructor, so each id must exist in the inflated layout.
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
}
