/*
 * Feeds a news list by giving each Post a row view that holds one ViewStub per layout. The adapter
 * picks a layout from the post's type, and for news-like posts also from its topic images,
 * inflates that stub on first use and fills its holder. getRealView hides every stub before
 * bindItem runs, and each bind method then shows only the stub it fills, so a recycled row never
 * shows two layouts at once. Taps on praise, share, comment, title and refresh call the API, the
 * navigator or the fragment, and any praise response the API reports as a success drops the
 * fragment's cached list.
 */
package com.zennorix.health.ui.news.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.belledex.toutiao.R;
import com.zennorix.health.AppConstants;
import com.zennorix.health.AppContext;
import com.zennorix.health.base.BaseListAdapter;
import com.zennorix.health.base.BaseListFragment;
import com.zennorix.health.model.news.Post;
import com.zennorix.health.model.news.RespPraise;
import com.zennorix.health.model.news.RespSpecial;
import com.zennorix.health.service.HealthApi;
import com.zennorix.health.ui.AppNavigator;
import com.zennorix.health.ui.news.fragment.SpecialFragment;
import com.zennorix.health.utils.AvatarUtils;
import com.zennorix.health.utils.HtmlUtils;
import com.zennorix.health.widget.dialog.ShareDialog;
import com.zennorix.health.widget.download.DownloadManager;
import com.zennorix.health.widget.video.VideoPlayerView;
import com.zennorix.health.widget.video.VideoSmallPlayerView;
import com.norvivel.core.bean.Page;
import com.norvivel.core.services.KJAsyncTask;
import com.norvivel.core.services.callback.ApiCallback;
import com.norvivel.core.services.cache.CacheManager;
import com.norvivel.core.utils.CollectionUtils;
import com.norvivel.core.utils.NetworkUtils;
import com.norvivel.core.utils.StringUtils;
import com.norvivel.core.widget.image.ImageLoader;

import java.util.Date;
import java.util.List;

/**
 * Builds on BaseListAdapter<Post>, whose items and baseContext fields are read here. items is
 * indexed by position, and the comment and title tap handlers cast baseContext to Activity.
 */
public class NewsListOlderAdapter  extends BaseListAdapter<Post> {
    /**
     * May be null, because the one-argument constructor passes null. Refresh taps and updateCache
     * then do nothing, and bindVideo always picks the full player.
     */
    private BaseListFragment fragment;
    /**
     * Used for inflation, the download manager, the share dialog and the read colors. Praise and
     * navigation use baseContext instead.
     */
    private Context context;

    /**
     * Pixel heights computed once in the constructor, so a later change in screen width only takes
     * effect in a new adapter.
     */
    private int smallCoverHeight;
    private int coverHeight;
    public NewsListOlderAdapter(Context context, BaseListFragment fragment) {
        this.context = context;
        this.fragment = fragment;
        // Full-width 16:9 height. If getScreenWidth returns 1080, then 1080 * 9 / 16 = 607.5,
        // which the int cast truncates to 607.
        coverHeight = (int) (NetworkUtils.getScreenWidth() * 9f/ 16);
        // Same ratio after taking 20dp off the width. If dipToPx gives 60 for 20dp, then (1080 -
        // 60) * 9 / 16 = 573.75, stored as 573. Only bindVideoTuijian uses this height.
        smallCoverHeight = (int) ((NetworkUtils.getScreenWidth() - StringUtils.dipToPx(context, 20))* 9f/ 16);
    }

    /**
     * Without a fragment, click-refresh rows ignore taps, updateCache does nothing and every video
     * post uses the full player.
     */
    public NewsListOlderAdapter(Context context) {
        this(context, null);
    }

    /**
     * Returns one row view per position. A row is built once from list_cell_news_list_item with an
     * ItemViewStubs tag. A convertView without a tag is not reused, and a new row is inflated
     * instead. The lint suppression covers the null root passed to inflate.
     */
    @SuppressLint("InflateParams")
    @Override
    protected View getRealView(final int position, View convertView, final ViewGroup parent) {
        View view = null;
        final ItemViewStubs holderStubs;

        // Any convertView that has a tag is assumed to carry an ItemViewStubs. The cast below
        // fails on a view tagged with anything else.
        if (convertView == null || convertView.getTag() == null) {
            view = getLayoutInflater(context).inflate(R.layout.list_cell_news_list_item, null);
            holderStubs = new ItemViewStubs();
            holderStubs.jokeStub = view.findViewById(R.id.vs_joke);
            holderStubs.topStub = view.findViewById(R.id.vs_top);
            holderStubs.textStub = view.findViewById(R.id.vs_text);
            holderStubs.imageStub = view.findViewById(R.id.vs_image);
            holderStubs.imagesStub = view.findViewById(R.id.vs_images);
            holderStubs.videoStub = view.findViewById(R.id.vs_video);
            holderStubs.videoTuijianStub= view.findViewById(R.id.vs_video_tuijian);
            holderStubs.videoSmallStub= view.findViewById(R.id.vs_video_small);
            holderStubs.titleStub = view.findViewById(R.id.vs_title);
            holderStubs.clickRefreshStub = view.findViewById(R.id.vs_click_refresh);
            holderStubs.layouts = (LinearLayout) view.findViewById(R.id.ll_layouts);
            view.setTag(holderStubs);
        } else {
            view = convertView;
            holderStubs = (ItemViewStubs) convertView.getTag();
            // Every stub, inflated or not, is set GONE, and the layouts block is made visible
            // again before binding. Setting GONE does not inflate a ViewStub that has not been
            // used yet. Each bind method fills its stub only when it finds it GONE and otherwise
            // just hides it. Without this reset, a recycled row would keep its old layout visible,
            // and the next bind of the same type would hide its stub instead of filling it.
            holderStubs.jokeStub.setVisibility(View.GONE);
            holderStubs.topStub.setVisibility(View.GONE);
            holderStubs.textStub.setVisibility(View.GONE);
            holderStubs.imageStub.setVisibility(View.GONE);
            holderStubs.imagesStub.setVisibility(View.GONE);
            holderStubs.videoStub.setVisibility(View.GONE);
            holderStubs.videoTuijianStub.setVisibility(View.GONE);
            holderStubs.videoSmallStub.setVisibility(View.GONE);
            holderStubs.titleStub.setVisibility(View.GONE);
            holderStubs.clickRefreshStub.setVisibility(View.GONE);
            holderStubs.layouts.setVisibility(View.VISIBLE);
        }

        // position must lie within items. The post is bound into the same ItemViewStubs that is
        // tagged on the row.
        final Post post = items.get(position);
        bindItem(holderStubs,post,parent);
        return view;
    }

    private void bindItem(ItemViewStubs holderStubs, Post post, ViewGroup parent) {
        // Dispatches on the type string. title and clickRefresh each have their own binder, the
        // six news-like types share bindNewsItem, meinv and joke share bindJoke, and the two video
        // types each have their own binder. A type that matches no case binds nothing and leaves
        // every stub hidden. A null type throws NullPointerException from the switch.
        switch (post.getType()) {
            case "title"://分割栏
                bindTitle(holderStubs, post, parent);
                break;
            case "clickRefresh": //点击刷新
                bindClickRefresh(holderStubs, post, parent);
                break;
            case "news":
            case "topic":
            case "web":
            case "test":
            case "wiki":
            case "entity":
                bindNewsItem(holderStubs, post, parent);
                break;
            case "meinv"://美女  分图和文字说明
            case "joke"://段子  分图和文字说明
                bindJoke(holderStubs, post, parent);
                break;
            case "video"://视频文件
                bindVideo(holderStubs, post, parent);
                break;
            case "video-small"://视频小文件
                bindVideoSmall(holderStubs, post, parent);
                break;
        }
    }

    /**
     * This is the pattern every bind method follows. If the stub is GONE, it is either inflated on
     * first use, with the inflated view replacing the ViewStub field and a new holder stored in
     * its tag, or its holder is read back from the tag; the holder is then filled and the view
     * shown. If the stub is already visible, it is only hidden. The instanceof test is how each
     * method tells an uninflated stub from an inflated one.
     */
    private void bindTitle(ItemViewStubs holderStubs, final Post post, ViewGroup parent) {
        if (holderStubs.titleStub.getVisibility() == View.GONE) {
            TitleViewHolder holder;
            if (holderStubs.titleStub instanceof ViewStub) {
                ViewStub vs = (ViewStub) holderStubs.titleStub;
                // ViewStub.inflate returns the inflated layout, which takes the stub's place in
                // the hierarchy. Storing it back matters because later binds on this row reuse it,
                // and a ViewStub that has been removed from its parent cannot be inflated again.
                holderStubs.titleStub = vs.inflate();
                holder = new TitleViewHolder(holderStubs.titleStub);
                holderStubs.titleStub.setTag(holder);
            } else {
                holder = (TitleViewHolder) holderStubs.titleStub.getTag();
            }
            // Title rows hide the layouts block. getRealView makes it visible again the next time
            // the row is reused.
            holderStubs.layouts.setVisibility(View.GONE);
            holder.title.setText(post.getTitle());
            holderStubs.titleStub.setVisibility(View.VISIBLE);
        } else {
            holderStubs.titleStub.setVisibility(View.GONE);
        }
    }

    private void bindClickRefresh(ItemViewStubs holderStubs, final Post post, ViewGroup parent) {
        if (holderStubs.clickRefreshStub.getVisibility() == View.GONE) {
            ClickRefreshViewHolder holder;
            if (holderStubs.clickRefreshStub instanceof ViewStub) {
                ViewStub vs = (ViewStub) holderStubs.clickRefreshStub;
                holderStubs.clickRefreshStub = vs.inflate();
                holder = new ClickRefreshViewHolder(holderStubs.clickRefreshStub);
                holderStubs.clickRefreshStub.setTag(holder);
            } else {
                holder = (ClickRefreshViewHolder) holderStubs.clickRefreshStub.getTag();
            }
            holderStubs.layouts.setVisibility(View.GONE);
            holder.title.setText(post.getTitle());
            // The listener is set on every bind and replaces the previous one. A tap calls the
            // fragment's onRefresh, or does nothing when the adapter has no fragment.
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (fragment != null) fragment.onRefresh();
                }
            });
            holderStubs.clickRefreshStub.setVisibility(View.VISIBLE);
        } else {
            holderStubs.clickRefreshStub.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses the layout from the topic images. A non-empty list with imgType 1 goes to bindTop,
     * whatever its size. Otherwise three or more images go to bindImages and one or two go to
     * bindImage. A null or empty list goes to bindText. For example, two images with imgType 0
     * give the single-image layout, which shows only the first image.
     */
    private void bindNewsItem(ItemViewStubs holderStubs, final Post post, ViewGroup parent) {
        List<String> imgs = post.getTopicImgs();//突出图片
        if (CollectionUtils.isNotEmpty(imgs)) {
            if (post.getImgType() == 1) {   //卡片式紧凑图片
                bindTop(holderStubs, post, parent);
            } else {
                // This size check is what keeps the get(1) and get(2) calls in bindImages within
                // range.
                if (imgs.size() >= 3) {  //题图至少3张-三张图片
                    bindImages(holderStubs, post, parent);
                } else { //题图1到2张-单张图片
                    bindImage(holderStubs, post, parent);
                }
            }
        } else {//纯文本
            bindText(holderStubs, post, parent);
        }
    }

    /**
     * Fills the text-only layout. The comment count is shown as plain digits, so 0 shows as "0".
     * The date appears only for recent posts, the mode tag only for known values, the dislike
     * button is always hidden, and the title is colored by read state.
     */
    private void bindText(ItemViewStubs holderStubs, final Post post, ViewGroup parent) {
        if (holderStubs.textStub.getVisibility() == View.GONE) {
            TextViewHolder holder;
            if (holderStubs.textStub instanceof ViewStub) {
                ViewStub vs = (ViewStub) holderStubs.textStub;
                holderStubs.textStub = vs.inflate();
                holder = new TextViewHolder(holderStubs.textStub);
                holderStubs.textStub.setTag(holder);
            } else {
                holder = (TextViewHolder) holderStubs.textStub.getTag();
            }
            holder.title.setText(post.getTitle());
            holder.source.setText(post.getSource());
            holder.comments.setText(post.getAnswerCount() + "");
            setPubDate(holder.pubDate, post.getCreateTime());
            setModeTag(holder.mode, post.getMode(), parent);
            hideDislike(holder.disLikeBtn, post);
            setReadColor(holder.title, post.getId());
            holderStubs.textStub.setVisibility(View.VISIBLE);
        } else {
            holderStubs.textStub.setVisibility(View.GONE);
        }
    }

    /**
     * Shows only the first topic image, even when the post carries two. bindNewsItem guarantees
     * the list is not empty.
     */
    private void bindImage(ItemViewStubs holderStubs, final Post post, ViewGroup parent) {
        if (holderStubs.imageStub.getVisibility() == View.GONE) {
            ImageViewHolder holder;
            if (holderStubs.imageStub instanceof ViewStub) {
                ViewStub vs = (ViewStub) holderStubs.imageStub;
                holderStubs.imageStub = vs.inflate();
                holder = new ImageViewHolder(holderStubs.imageStub);
                holderStubs.imageStub.setTag(holder);
            } else {
                holder = (ImageViewHolder) holderStubs.imageStub.getTag();
            }
            holder.title.setText(post.getTitle());
            ImageLoader.display(holder.image, post.getTopicImgs().get(0));
            holder.source.setText(post.getSource());
            holder.comments.setText(post.getAnswerCount() + "");
            setPubDate(holder.pubDate, post.getCreateTime());
            setModeTag(holder.mode, post.getMode(), parent);
            hideDislike(holder.disLikeBtn, post);
            setReadColor(holder.title, post.getId());
            holderStubs.imageStub.setVisibility(View.VISIBLE);
        } else {
            holderStubs.imageStub.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the first three topic images in order and ignores any beyond three. With fewer than
     * three, get would throw IndexOutOfBoundsException, a case bindNewsItem rules out.
     */
    private void bindImages(ItemViewStubs holderStubs, final Post post, ViewGroup parent) {
        if (holderStubs.imagesStub.getVisibility() == View.GONE) {
            ImagesViewHolder holder;
            if (holderStubs.imagesStub instanceof ViewStub) {
                ViewStub vs = (ViewStub) holderStubs.imagesStub;
                holderStubs.imagesStub = vs.inflate();
                holder = new ImagesViewHolder(holderStubs.imagesStub);
                holderStubs.imagesStub.setTag(holder);
            } else {
                holder = (ImagesViewHolder) holderStubs.imagesStub.getTag();
            }
            holder.title.setText(post.getTitle());
            ImageLoader.display(holder.image1, post.getTopicImgs().get(0));
            ImageLoader.display(holder.image2, post.getTopicImgs().get(1));
            ImageLoader.display(holder.image3, post.getTopicImgs().get(2));
            holder.source.setText(post.getSource());
            holder.comments.setText(post.getAnswerCount() + "");
            setPubDate(holder.pubDate, post.getCreateTime());
            setModeTag(holder.mode, post.getMode(), parent);
            hideDislike(holder.disLikeBtn, post);
            setReadColor(holder.title, post.getId());
            holderStubs.imagesStub.setVisibility(View.VISIBLE);
        } else {
            holderStubs.imagesStub.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike the image layout, this one has no comment count, and it loads the first image with
     * image_larger_default as the placeholder.
     */
    private void bindTop(ItemViewStubs holderStubs, final Post post, ViewGroup parent) {
        if (holderStubs.topStub.getVisibility() == View.GONE) {
            TopViewHolder holder;
            if (holderStubs.topStub instanceof ViewStub) {
                ViewStub vs = (ViewStub) holderStubs.topStub;
                holderStubs.topStub = vs.inflate();
                holder = new TopViewHolder(holderStubs.topStub);
                holderStubs.topStub.setTag(holder);
            } else {
                holder = (TopViewHolder) holderStubs.topStub.getTag();
            }
            holder.title.setText(post.getTitle());
            // Guards get(0). On the path through bindNewsItem, the list is already known to be
            // non-empty.
            if (CollectionUtils.isNotEmpty(post.getTopicImgs())) {
                ImageLoader.display(holder.image, post.getTopicImgs().get(0), R.drawable.image_larger_default);
            }
            holder.source.setText(post.getSource());
            setPubDate(holder.pubDate, post.getCreateTime());
            setModeTag(holder.mode, post.getMode(), parent);
            hideDislike(holder.disLikeBtn, post);
            setReadColor(holder.title, post.getId());
            holderStubs.topStub.setVisibility(View.VISIBLE);
        } else {
            holderStubs.topStub.setVisibility(View.GONE);
        }
    }

    /**
     * Video posts shown under a SpecialFragment use the compact player row. Any other fragment, or
     * no fragment, gets the full player. table only records that choice for the comparison below.
     */
    private void bindVideo(ItemViewStubs holderStubs, final Post post, ViewGroup parent) {
        String table="";
        try {
            if (fragment instanceof SpecialFragment){
                table=AppConstants.HEADLINE_LABEL_TWO;
            }
        } catch (Exception e) {
            table = "";
        }

        if (StringUtils.equals(AppConstants.HEADLINE_LABEL_TWO, table)) {
            bindVideoTuijian(holderStubs, post, parent);
        } else {
            bindVideoPlayer(holderStubs, post, parent);
        }
    }

    /**
     * Fills the full-width player row. The player gets the resolved URL plus a title (an empty
     * string when the title is missing) and the post id, is sized to coverHeight and receives a
     * thumbnail. The counts and tap handlers are then bound again for this post.
     */
    private void bindVideoPlayer(ItemViewStubs holderStubs, final Post post, ViewGroup parent) {
        if (holderStubs.videoStub.getVisibility() == View.GONE) {
            VideoViewHolder holder;
            if (holderStubs.videoStub instanceof ViewStub) {
                ViewStub vs = (ViewStub) holderStubs.videoStub;
                holderStubs.videoStub = vs.inflate();
                holder = new VideoViewHolder(holderStubs.videoStub);
                holderStubs.videoStub.setTag(holder);
            } else {
                holder = (VideoViewHolder) holderStubs.videoStub.getTag();
            }
            // Like title rows, this layout hides the layouts block.
            holderStubs.layouts.setVisibility(View.GONE);
            // The player's setUp gives no result: it always takes the new source.
            holder.videoPlayer.setUp(resolveVideoUrl(post),
                    0, new Object[]{StringUtils.isEmpty(post.getTitle())?"":post.getTitle(), post.getId()});
            boolean isSet = true;
            ViewGroup.LayoutParams lp = holder.videoPlayer.getLayoutParams();
            // Only the player's height is overridden, to the full-width 16:9 value computed in the
            // constructor.
            lp.height = coverHeight;
            holder.videoPlayer.setLayoutParams(lp);
            holder.videoPlayer.setThumbImageCanClick(false);
            if (isSet) {
                // The thumbnail is loaded from the topic image URL with "_small" removed, so
                // .../p_small.jpg becomes .../p.jpg. Glide is tied to the parent's context.
                Glide.with(parent.getContext()).load(StringUtils.replace(post.getTopicImg(), "_small", ""))
                        .into(holder.videoPlayer.thumbImage);
            }
            // A count of zero or below shows no text, unlike the news layouts, which show "0".
            if (post.getAnswerCount()>0){
                holder.commentBtn.setText(post.getAnswerCount()+"");
            } else {
                holder.commentBtn.setText("");
            }

            holder.source.setText(post.getSource());

            // Listeners are assigned again on each bind because the row is recycled. Each closure
            // captures the current post, so taps act on the post now shown.
            holder.commentBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // baseContext must be an Activity, or this cast throws ClassCastException when
                    // the user taps.
                    AppNavigator.openPostDetail((Activity) baseContext,post);
                }
            });

            holder.shareVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showShareDialog(post);
                }
            });

            // Sets the current praise count and state on upVideo and installs its praise tap
            // handler.
            bindPraise(holder.upVideo, post);



            holderStubs.videoStub.setVisibility(View.VISIBLE);
        } else {
            holderStubs.videoStub.setVisibility(View.GONE);
        }
    }

    /**
     * Reached straight from the video-small type rather than through bindNewsItem. It therefore
     * reads the single getTopicImg value rather than the topic image list, and it also shows the
     * formatted video length.
     */
    private void bindVideoSmall(ItemViewStubs holderStubs, final Post post, ViewGroup parent) {
        if (holderStubs.videoSmallStub.getVisibility() == View.GONE) {
            VideoSmallViewHolder holder;
            if (holderStubs.videoSmallStub instanceof ViewStub) {
                ViewStub vs = (ViewStub) holderStubs.videoSmallStub;
                holderStubs.videoSmallStub = vs.inflate();
                holder = new VideoSmallViewHolder(holderStubs.videoSmallStub);
                holderStubs.videoSmallStub.setTag(holder);
            } else {
                holder = (VideoSmallViewHolder) holderStubs.videoSmallStub.getTag();
            }
            holder.title.setText(post.getTitle());
            ImageLoader.display(holder.image, post.getTopicImg());
            holder.source.setText(post.getSource());
            holder.comments.setText(post.getAnswerCount() + "");
            setPubDate(holder.pubDate, post.getCreateTime());
            setModeTag(holder.mode, post.getMode(), parent);
            hideDislike(holder.disLikeBtn, post);
            setReadColor(holder.title, post.getId());
            holder.time.setText(StringUtils.formatDuration(post.getVideoTime()));
            holderStubs.videoSmallStub.setVisibility(View.VISIBLE);
        } else {
            holderStubs.videoSmallStub.setVisibility(View.GONE);
        }
    }

    /**
     * Compact player row used under a SpecialFragment. The player gets an empty title in its setUp
     * data, since the title has its own view, and is sized to smallCoverHeight. Tapping the title
     * opens the post detail, which needs baseContext to be an Activity.
     */
    private void bindVideoTuijian(ItemViewStubs holderStubs, final Post post, ViewGroup parent) {
        if (holderStubs.videoTuijianStub.getVisibility() == View.GONE) {
            VideoTuijianViewHolder holder;
            if (holderStubs.videoTuijianStub instanceof ViewStub) {
                ViewStub vs = (ViewStub) holderStubs.videoTuijianStub;
                holderStubs.videoTuijianStub = vs.inflate();
                holder = new VideoTuijianViewHolder(holderStubs.videoTuijianStub);
                holderStubs.videoTuijianStub.setTag(holder);
            } else {
                holder = (VideoTuijianViewHolder) holderStubs.videoTuijianStub.getTag();
            }
            holder.videoPlayerView.setUp(resolveVideoUrl(post), 0, new Object[]{"", post.getId()});
            boolean isSet = true;
            ViewGroup.LayoutParams lp = holder.videoPlayerView.getLayoutParams();
            lp.height = smallCoverHeight;
            holder.videoPlayerView.setLayoutParams(lp);
            holder.videoPlayerView.setThumbImageCanClick(false);
            if (isSet) {
                Glide.with(parent.getContext()).load(StringUtils.replace(post.getTopicImg(), "_small", ""))
                        .into(holder.videoPlayerView.thumbImage);
            }
            holder.source.setText(post.getSource());
            holder.title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppNavigator.openPostDetail((Activity) baseContext,post);
                }
            });
            holder.title.setText(post.getTitle());
            holder.source.setText(post.getSource());
            setPubDate(holder.pubDate, post.getCreateTime());
            setModeTag(holder.mode, post.getMode(), parent);
            hideDislike(holder.disLikeBtn, post);
            setReadColor(holder.title, post.getId());
            holderStubs.videoTuijianStub.setVisibility(View.VISIBLE);
        } else {
            holderStubs.videoTuijianStub.setVisibility(View.GONE);
        }
    }

    /**
     * The download key is the post id as a string, so a null id gives "null". For id 42 with a
     * task in state 1, the result is the task's file path followed by "/42". In any other state,
     * the post's remote video URL is returned.
     */
    private String resolveVideoUrl(Post post) {
        String key = post.getId() + "";
        //状态为1时播放已下载到本地的文件
        if (DownloadManager.getInstance(context).getState(key) == 1) {
            return DownloadManager.getInstance(context).getTask(key).getFilePath() + "/" + key;
        }
        return post.getVideoUrl();
    }

    /**
     * Shared by meinv and joke posts. The text view shows the summary rather than the title, and
     * it is hidden only for a meinv post whose title equals "". The image is shown only when the
     * post has topic images.
     */
    private void bindJoke(final ItemViewStubs holderStubs, final Post post, ViewGroup parent) {
        if (holderStubs.jokeStub.getVisibility() == View.GONE) {
            JokeViewHolder holder;
            if (holderStubs.jokeStub instanceof ViewStub) {
                ViewStub vs = (ViewStub) holderStubs.jokeStub;
                holderStubs.jokeStub = vs.inflate();
                holder = new JokeViewHolder(holderStubs.jokeStub);
                holderStubs.jokeStub.setTag(holder);
            } else {
                holder = (JokeViewHolder) holderStubs.jokeStub.getTag();
            }
            if (StringUtils.equals("meinv", post.getType())&&StringUtils.equals("",post.getTitle())) {
                holder.tvTitle.setVisibility(View.GONE);
            } else {
                holder.tvTitle.setText(post.getSummary());
                holder.tvTitle.setVisibility(View.VISIBLE);
            }

            if (CollectionUtils.isNotEmpty(post.getTopicImgs())) {
                holder.imageJoke.setVisibility(View.VISIBLE);
                String url =  post.getTopicImgs().get(0);
                // When getImageHeight returns a height, the image view is sized to it and "_small"
                // is removed from the URL. When it returns null, the URL is kept as it is and the
                // view keeps the height its layout params already had.
                Integer height = AvatarUtils.getImageHeight(url);
                if (height != null) {
                    ViewGroup.LayoutParams lp = holder.imageJoke.getLayoutParams();
                    lp.height = height;
                    holder.imageJoke.setLayoutParams(lp);
                    url= StringUtils.replace(url, "_small", "");
                }
                ImageLoader.display(holder.imageJoke, url, R.drawable.image_larger_default);
            } else {
                holder.imageJoke.setVisibility(View.GONE);
            }
            // Set on every bind so that sharing acts on the post this recycled row now shows.
            holder.shareJoke.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showShareDialog(post);
                }
            });
            bindPraise(holder.upJoke, post);
            // Read-state coloring is applied to the summary text.
            setReadColor(holder.tvTitle, post.getId());
            holderStubs.jokeStub.setVisibility(View.VISIBLE);
        } else {
            holderStubs.jokeStub.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the post's praise count and state. On a tap, it sends a praise request with the post's
     * id and type. If the response reports OK, the view is updated from the response's values. If
     * the response is not OK, its reason is shown as a toast. A null response changes nothing.
     * Every onSuccess then calls updateCache, whatever the response was.
     */
    private void bindPraise(final TextView view, final Post post) {
        setPraiseState(view, post.getPraise(), post.getPraised());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HealthApi.praise(post.getId(), post.getType(),
                        new ApiCallback<RespPraise>() {
                            @Override
                            public void onSuccess(int i, RespPraise praise) {
                                if (praise != null && praise.OK()) {
                                    setPraiseState(view, praise.getPraise(), praise.getPraised());

                                } else if (praise != null) {
                                    AppContext.showToast(praise.getReason());
                                }
                                updateCache();
                            }

                            @Override
                            public void onFailure(String t) {
                                // Failure and finish both pass on to ApiCallback's own handling,
                                // with an empty failure message.
                                super.onFailure("");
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
     * Removes the cache entry under the fragment's current key, so the next load cannot reuse the
     * list cached before the praise. Without a fragment it does nothing.
     */
    public void updateCache(){
        if (fragment != null) CacheManager.getInstance(baseContext).remove(fragment.getCurrentCacheKey());
    }

    /**
     * A praise of 0 shows no text, and any other value shows its digits, so 12 gives "12". A
     * praised value of 1 selects icon_ding_s and praised_color; every other value gets icon_ding_n
     * and main_gray.
     */
    private void setPraiseState(final TextView view, int praise, int praised) {
        if (praise != 0) view.setText(praise + "");
        else view.setText("");
        if (praised == 1) {
            view.setCompoundDrawablesWithIntrinsicBounds(baseContext.getResources().getDrawable(R.drawable.icon_ding_s), null, null, null);
            view.setTextColor(baseContext.getResources().getColor(R.color.praised_color));
        } else {
            view.setCompoundDrawablesWithIntrinsicBounds(baseContext.getResources().getDrawable(R.drawable.icon_ding_n), null, null, null);
            view.setTextColor(baseContext.getResources().getColor(R.color.main_gray));
        }
    }

    /**
     * Opens a cancelable share dialog for the post. It passes the post's title, or a fallback when
     * the title is empty, together with the share content, share image and uri. The fallback is ""
     * for meinv posts and null for every other type.
     */
    public void showShareDialog(Post post) {
        ShareDialog shareDialog = new ShareDialog(context);
        shareDialog.setCancelable(true);
        shareDialog.setCanceledOnTouchOutside(true);
        shareDialog.setTitle(R.string.share_to);
        String title = null;
        if (StringUtils.equals("meinv", post.getType())) {
            title = "";
        } else if (StringUtils.equals("meinv", post.getType())) {
            title = "";
        }
        shareDialog.setShareContent(StringUtils.isNotEmpty(post.getTitle())?post.getTitle():title,
                post.getShareContent(), post.getShareImage(), post.getUri());
        shareDialog.show();
    }

    /**
     * Checks the id, turned into a string, against the read records kept under
     * READ_NEWS_PREF_FILE, and applies HtmlUtils' read or unread color. A null id is checked as
     * "null".
     */
    private void setReadColor(final TextView view, Long news_id) {
        if (AppContext.isRead(AppConstants.READ_NEWS_PREF_FILE, news_id + "")) {
            view.setTextColor(context.getResources().getColor(HtmlUtils.getReadColorRes()));
        } else {
            view.setTextColor(context.getResources().getColor(HtmlUtils.getUnreadColorRes()));
        }
    }

    /**
     * Hides the dislike button for every post; the post argument has no effect on the result.
     */
    private void hideDislike(final ImageView view, final Post post) {
        view.setVisibility(View.GONE);
    }


    /**
     * Writes the adapter's current items back into the fragment's cached object on a KJAsyncTask
     * worker and saves it with AppConstants.FIVE_MINUTES. It needs a non-null fragment and an
     * existing cache entry of the matching class: RespSpecial under a SpecialFragment, Page
     * otherwise. If the entry is missing or has another class, the worker throws.
     */
    private void saveListToCache() {
        KJAsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                String mainCacheKey = fragment.getCurrentCacheKey();
                CacheManager cacheManager = CacheManager.getInstance(baseContext);
                // For RespSpecial, the cached news list is cleared and refilled in place. For
                // Page, the result list is cleared and then replaced by items.
                if( fragment instanceof SpecialFragment) {
                    RespSpecial post = (RespSpecial) cacheManager.readObject(mainCacheKey);
                    post.getNews().clear();
                    post.getNews().addAll(items);
                    cacheManager.saveObject(mainCacheKey, post, AppConstants.FIVE_MINUTES);
                }else{
                    Page post = (Page) cacheManager.readObject(mainCacheKey);
                    post.getResult().clear();
                    post.setResult(items);
                    cacheManager.saveObject(mainCacheKey, post, AppConstants.FIVE_MINUTES);
                }
            }
        });
    }

    /**
     * The tag starts hidden and stays hidden for a null or empty mode. The first two known values
     * get the blue background and color, and the next three get the red ones. The default case
     * hides any other text again, so only these five strings are ever shown.
     */
    private void setModeTag(final TextView view, String mode, ViewGroup parent) {
        view.setVisibility(View.GONE);
        if (StringUtils.isNotEmpty(mode)) {
            view.setText(mode);
            view.setVisibility(View.VISIBLE);
            switch (mode) {
                case "置顶":
                    view.setBackgroundResource(R.drawable.news_item_mode_blue);
                    view.setTextColor(parent.getContext().getResources().getColor(R.color.news_item_mode_blue_color));
                    break;
                case "推广":
                    view.setBackgroundResource(R.drawable.news_item_mode_blue);
                    view.setTextColor(parent.getContext().getResources().getColor(R.color.news_item_mode_blue_color));
                    break;
                case "活动":
                    view.setBackgroundResource(R.drawable.news_item_mode_red);
                    view.setTextColor(parent.getContext().getResources().getColor(R.color.news_item_mode_red_color));
                    break;
                case "热":
                    view.setBackgroundResource(R.drawable.news_item_mode_red);
                    view.setTextColor(parent.getContext().getResources().getColor(R.color.news_item_mode_red_color));
                    break;
                case "荐":
                    view.setBackgroundResource(R.drawable.news_item_mode_red);
                    view.setTextColor(parent.getContext().getResources().getColor(R.color.news_item_mode_red_color));
                    break;
                default:
                    view.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Shows the formatted date only when the difference from now is at most 28800 (3600 * 8). A
     * difference of 10800 shows the date, 32400 hides it, and exactly 28800 still shows it.
     */
    private void setPubDate(final TextView view, Date createTime) {
        long diff = StringUtils.getSecondsDiff(createTime, new Date());
        if (diff > 3600 * 8) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(StringUtils.formatDate(createTime));
        }
    }

    /**
     * Tag of each row view. Each View field starts as the ViewStub found in the row and is
     * replaced by its inflated layout on first use, which is how the bind methods tell the two
     * states apart. The title, click-refresh and full-player rows hide layouts.
     */
    static class ItemViewStubs {
        View jokeStub;
        View topStub;
        View textStub;
        View imageStub;
        View imagesStub;
        View videoStub;
        View videoTuijianStub;
        View videoSmallStub;
        View titleStub;
        View clickRefreshStub;
        LinearLayout layouts;
    }

    /**
     * Each holder is created once per inflated stub and kept in that view's tag. ButterKnife.bind
     * fills its fields through the lookups in the matching NewsListOlderAdapter$..._ViewBinding
     * class and throws if a required id is missing.
     */
    static class TitleViewHolder {
        @BindView(R.id.tv_title)
        TextView title;
        public TitleViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * item is the tap target that bindClickRefresh wires to the fragment's refresh.
     */
    static class ClickRefreshViewHolder {
        @BindView(R.id.tv_title)
        TextView title;
        @BindView(R.id.ll_item)
        LinearLayout item;
        public ClickRefreshViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * VideoTuijianViewHolder uses the same tv_top_ and iv_top_ ids, so the two layouts must keep
     * them.
     */
    static class TopViewHolder {
        @BindView(R.id.tv_news_title)
        TextView title;
        @BindView(R.id.iv_top_image)
        ImageView image;
        @BindView(R.id.tv_top_mode)
        TextView mode;
        @BindView(R.id.iv_top_dislikeBtn)
        ImageView disLikeBtn;
        @BindView(R.id.tv_top_pubdate)
        TextView pubDate;
        @BindView(R.id.tv_top_source)
        TextView source;

        public TopViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }



    /**
     * Uses the same ids as VideoSmallViewHolder, apart from time. The two live in different stubs,
     * so their lookups do not collide.
     */
    static class ImageViewHolder {
        @BindView(R.id.tv_news_title)
        TextView title;
        @BindView(R.id.tv_source)
        TextView source;
        @BindView(R.id.iv_image)
        ImageView image;
        @BindView(R.id.tv_comments)
        TextView comments;
        @BindView(R.id.tv_pubdate)
        TextView pubDate;
        @BindView(R.id.tv_mode)
        TextView mode;
        @BindView(R.id.iv_dislikeBtn)
        ImageView disLikeBtn;

        public ImageViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * bindImages puts topic images 0 to 2 into image1 to image3.
     */
    static class ImagesViewHolder {
        @BindView(R.id.tv_news_title)
        TextView title;
        @BindView(R.id.iv_image1)
        ImageView image1;
        @BindView(R.id.iv_image2)
        ImageView image2;
        @BindView(R.id.iv_image3)
        ImageView image3;
        @BindView(R.id.tv_source)
        TextView source;
        @BindView(R.id.tv_comments)
        TextView comments;
        @BindView(R.id.tv_pubdate)
        TextView pubDate;
        @BindView(R.id.tv_mode)
        TextView mode;
        @BindView(R.id.iv_dislikeBtn)
        ImageView disLikeBtn;

        public ImagesViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Every field except the title uses a tv_text_ or iv_text_ id.
     */
    static class TextViewHolder {
        @BindView(R.id.tv_news_title)
        TextView title;
        @BindView(R.id.tv_text_source)
        TextView source;
        @BindView(R.id.tv_text_comments)
        TextView comments;
        @BindView(R.id.tv_text_pubdate)
        TextView pubDate;
        @BindView(R.id.tv_text_mode)
        TextView mode;
        @BindView(R.id.iv_text_dislikeBtn)
        ImageView disLikeBtn;

        public TextViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * In bindJoke, tvTitle holds the summary text, not the title.
     */
    static class JokeViewHolder {
        @BindView(R.id.tv_news_title)
        TextView tvTitle;
        @BindView(R.id.iv_imageJoke)
        ImageView imageJoke;
        @BindView(R.id.tv_joke_up)
        TextView upJoke;
        @BindView(R.id.iv_joke_share)
        ImageView shareJoke;

        public JokeViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The only holder with no title or date view; the player receives the title through setUp
     * instead.
     */
    static class VideoViewHolder {
        @BindView(R.id.videoplayer)
        VideoPlayerView videoPlayer;
        @BindView(R.id.tv_video_up)
        TextView upVideo;
        @BindView(R.id.iv_video_share)
        ImageView shareVideo;
        @BindView(R.id.tv_video_comment)
        TextView commentBtn;
        @BindView(R.id.tv_video_source)
        TextView source;

        public VideoViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Its player is a VideoSmallPlayerView under the same videoplayer id as VideoViewHolder's
     * VideoPlayerView.
     */
    static class VideoTuijianViewHolder {
        @BindView(R.id.tv_news_title)
        TextView title;
        @BindView(R.id.videoplayer)
        VideoSmallPlayerView videoPlayerView;
        @BindView(R.id.tv_top_mode)
        TextView mode;
        @BindView(R.id.iv_top_dislikeBtn)
        ImageView disLikeBtn;
        @BindView(R.id.tv_top_pubdate)
        TextView pubDate;
        @BindView(R.id.tv_top_source)
        TextView source;

        public VideoTuijianViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * bindVideoSmall fills time with the formatted video length.
     */
    static class VideoSmallViewHolder {
        @BindView(R.id.tv_news_title)
        TextView title;
        @BindView(R.id.tv_source)
        TextView source;
        @BindView(R.id.iv_image)
        ImageView image;
        @BindView(R.id.tv_comments)
        TextView comments;
        @BindView(R.id.tv_pubdate)
        TextView pubDate;
        @BindView(R.id.tv_mode)
        TextView mode;
        @BindView(R.id.tv_time)
        TextView time;
        @BindView(R.id.iv_dislikeBtn)
        ImageView disLikeBtn;

        public VideoSmallViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
