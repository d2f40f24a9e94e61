/*
 * Feeds a RecyclerView list of Post items, choosing a row layout from each item's view mode,
 * filling it and wiring its taps. getItemViewType maps a position to a mode number.
 * onCreateDefaultViewHolder inflates the matching layout into an inner holder class, and
 * onBindViewHolder hands that holder to the bind method for the same number. The praise, favorite
 * and follow buttons call HealthApi, then write the reply back into the Post before refreshing the
 * row or setting the button. A later rebind therefore shows the same state. Navigation goes
 * through AppNavigator, using the context held by BaseRecyclerAdapter.
 */
package com.zennorix.health.ui.news.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.belledex.toutiao.R;
import com.zennorix.health.AppContext;
import com.zennorix.health.base.recycler.adapter.BaseRecyclerAdapter;
import com.zennorix.health.model.SimpleBackPage;
import com.zennorix.health.model.news.Post;
import com.zennorix.health.model.news.RespPraise;
import com.zennorix.health.service.HealthApi;
import com.zennorix.health.ui.AppNavigator;
import com.zennorix.health.ui.MainActivity;
import com.zennorix.health.ui.news.fragment.NewsListFragment;
import com.zennorix.health.ui.thyroid.fragment.BaikeViewPagerFragment;
import com.zennorix.health.utils.AvatarUtils;
import com.zennorix.health.utils.EventTracker;
import com.zennorix.health.utils.ViewBinder;
import com.zennorix.health.widget.AvatarView;
import com.zennorix.health.widget.dialog.ShareDialog;
import com.zennorix.health.widget.download.DownloadManager;
import com.zennorix.health.widget.video.VideoPlayerView;
import com.norvivel.core.BaseAppContext;
import com.norvivel.core.bean.ChannelItem;
import com.norvivel.core.bean.Result;
import com.norvivel.core.services.callback.ApiCallback;
import com.norvivel.core.utils.DateUtils;
import com.norvivel.core.utils.NetworkUtils;
import com.norvivel.core.utils.StringUtils;

import java.util.Date;
import java.util.List;

public class NewsListAdapter extends BaseRecyclerAdapter<Post> {

    /**
     * Set once in the constructor. When it is non-empty, bindHgh shows the blank spacer instead of
     * the bottom line. bindTags also passes it to the tag page as bundle_key_name.
     */
    private String catalogName;
    private int videoHeight;

    public NewsListAdapter(Context context, int layoutResId, BaseAppContext.ConfigCache cache, String catalogName) {
        super(context, layoutResId, cache);
        this.catalogName = catalogName;
        // Sets a 16:9 box from the screen width, computed once. Example: a width of 1080 gives
        // 1080 * 9 / 16 = 607.5, and the int cast truncates it to 607. bindVideo applies this
        // height to every player it binds.
        videoHeight = (int) (NetworkUtils.getScreenWidth() * 9.0f / 16.0f);
    }


    @Override
    public int getItemViewType(int position) {
        // The last position keeps the base adapter's type; every other position uses the Post's
        // view mode. Example: with 5 items, positions 0 to 3 return getViewMode() of their Post,
        // and position 4 returns super's value.
        int viewType = super.getItemViewType(position);
        if ((position + 1) != getItemCount()) {
            int viewMode = getItem(position).getViewMode();
            return viewMode;
        }
        return viewType;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        // Modes with no case fall to default and get the plain text layout. The default branch in
        // onBindViewHolder does nothing, so such rows keep the layout as inflated.
        switch (viewType) {
            case 4:/** 纯文字*/
                vh = new TextViewHolder(inflater.inflate(R.layout.s_list_cell_search_text, parent, false));
                break;
            case 3:
                vh = new VideoViewHolder(inflater.inflate(R.layout.s_list_video, parent, false));
                break;
            case 5: /** 一图*/
                vh = new ImageViewHolder(inflater.inflate(R.layout.s_list_cell_search_image, parent, false));
                break;
            case 6: /** 多图*/
                vh = new ImagesViewHolder(inflater.inflate(R.layout.s_list_cell_search_images, parent, false));
                break;
            case 2: /** 分割线*/
                // BlankViewHolder has no bound fields, and mode 2 has no case in onBindViewHolder,
                // so this spacer row is never filled.
                vh = new BlankViewHolder(inflater.inflate(R.layout.list_cell_blank, parent, false));
                break;
            case 10: /** 专题*/
                vh = new TopViewHolder(inflater.inflate(R.layout.s_list_cell_search_top, parent, false));
                break;
            case 11: /** 点击刷新*/
                vh = new ClickRefreshViewHolder(inflater.inflate(R.layout.s_list_cell_search_click_refresh, parent, false));
                break;
            case 17: /** 全部*/
                vh = new AllViewHolder(inflater.inflate(R.layout.s_list_cell_search_all_text, parent, false));
                break;
            case 20: /** 菜谱*/
                vh = new CookbookViewHolder(inflater.inflate(R.layout.s_list_cell_search_cookbook, parent, false));
                break;
            case 21: /** 标签*/
                vh = new TagsViewHolder(inflater.inflate(R.layout.s_list_cookbook_tags, parent, false));
                break;
            // Mode 26 reuses the tag holder of mode 21, and modes 27 to 29 below share
            // HghViewHolder and one layout.
            case 26: /** 标签*/
                vh = new TagsViewHolder(inflater.inflate(R.layout.s_list_cookbook_tags, parent, false));
                break;
            case 27:
                vh = new HghViewHolder(inflater.inflate(R.layout.s_list_cell_search_hgh, parent, false));
                break;
            case 28:
                vh = new HghViewHolder(inflater.inflate(R.layout.s_list_cell_search_hgh, parent, false));
                break;
            case 29:
                vh = new HghViewHolder(inflater.inflate(R.layout.s_list_cell_search_hgh, parent, false));
                break;
            case 30:
                vh = new HghCategoryViewHolder(inflater.inflate(R.layout.list_cell_bbs_index_header, parent, false));
                break;
            case 31:
                vh = new HghUserViewHolder(inflater.inflate(R.layout.s_list_cell_search_hgh_user, parent, false));
                break;
            default:
                vh = new TextViewHolder(inflater.inflate(R.layout.s_list_cell_search_text, parent, false));
                break;
        }

        return vh;
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, Post item, int position) {
        // Switches on the type the holder was created with, so each cast matches the class built
        // for the same number in onCreateDefaultViewHolder. A new mode needs a case in both
        // switches, or the cast here fails.
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case 4:/** 纯文字*/
                bindText((TextViewHolder) holder, item);
                break;
            case 3:
                bindVideo((VideoViewHolder) holder, item, position);
                break;
            case 5: /** 一图*/
                bindImage((ImageViewHolder) holder, item);
                break;
            case 6: /** 多图*/
                bindImages((ImagesViewHolder) holder, item);
                break;
            case 21: /** 标签*/
                bindTags((TagsViewHolder) holder, item);
                break;
            case 26: /** 标签*/
                bindTags((TagsViewHolder) holder, item);
                break;
            case 10: /** 专题*/
                bindTop((TopViewHolder) holder, item);
                break;
            case 11: /**点击刷新*/
                bindClickRefresh((ClickRefreshViewHolder) holder, item);
                break;
            case 17: /** 全部分类*/
                bindAll((AllViewHolder) holder, item);
                break;
            case 20: /** 菜谱*/
                bindCookbook((CookbookViewHolder) holder, item);
                break;
            case 27:
                bindHgh((HghViewHolder) holder, item, position);
                break;
            case 28:
                bindHgh((HghViewHolder) holder, item, position);
                break;
            case 29:
                bindHgh((HghViewHolder) holder, item, position);
                break;
            case 30:
                bindHghCategory((HghCategoryViewHolder) holder, item, position);
                break;
            case 31:
                bindHghUser((HghUserViewHolder) holder, item, position);
                break;
            default:
                break;
        }
    }

    /**
     * Fills the user card with the Post's favorite, view and answer counts. The summary falls back
     * to a fixed placeholder when empty. The follow button takes its text and selected state from
     * hasFocus.
     */
    private void bindHghUser(final HghUserViewHolder holder, final Post item, int position) {
        holder.avatarView.setAvatarUrl(AvatarUtils.getAvatarUrl(item.getSourceId()));
        ViewBinder.setText(holder.t11, item.getFavorite() + "");
        ViewBinder.setText(holder.t21, item.getViewCount() + "");
        ViewBinder.setText(holder.t31, item.getAnswerCount() + "");
        ViewBinder.setText(holder.summary, "简介: " + (StringUtils.isEmpty(item.getSummary()) ? "暂无" : item.getSummary()));
        holder.bFouces.setText(item.getHasFocus() ? "已关注" : "关注");
        holder.bFouces.setSelected(item.getHasFocus());
        holder.bFouces.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When logged out, the tap only opens the login page. No request is sent and the
                // button keeps its state.
                if (!AppContext.getInstance().isLoggedIn()) {
                    AppNavigator.openLogin(context);
                } else {
                    HealthApi.follow(item.getSourceId(), new ApiCallback<Result>() {
                        @Override
                        public void onSuccess(int code, Result res) {
                            super.onSuccess(code, res);
                            if (res.OK()) {
                                // Only the value "1" counts as followed. Any other value,
                                // including a missing one, shows the unfollowed state. The Post's
                                // hasFocus flag is updated too, so a rebind shows the same state.
                                String status = res.getAttr("follow");
                                item.setHasFocus(StringUtils.equals("1", status));
                                holder.bFouces.setText(StringUtils.equals("1", status) ? "已关注" : "关注");
                                holder.bFouces.setSelected(StringUtils.equals("1", status));
                            }
                        }
                    });
                }
            }
        });
        // Both counter rows open the same MY_FOCUS page for this user's source id. They differ
        // only in the catalog value, "focus" here and "fans" below.
        holder.llt21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("BUNDLE_KEY_CATALOG", "focus");
                bundle.putLong("id", item.getSourceId());
                AppNavigator.openSimplePage(context, SimpleBackPage.MY_FOCUS, bundle);
            }
        });
        holder.llt31.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("BUNDLE_KEY_CATALOG", "fans");
                bundle.putLong("id", item.getSourceId());
                AppNavigator.openSimplePage(context, SimpleBackPage.MY_FOCUS, bundle);
            }
        });
    }

    /**
     * All four listeners share this one Bundle. Each click overwrites BUNDLE_KEY_CATALOG with its
     * own value just before opening MPER_TABS_VIEW_PAGER, so the last tap decides the value sent.
     */
    private void bindHghCategory(HghCategoryViewHolder holder, Post item, int position) {
        final Bundle bundle = new Bundle();
        holder.ll0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    bundle.putString("BUNDLE_KEY_CATALOG", "推荐");
                    AppNavigator.openSimplePage(context, SimpleBackPage.MPER_TABS_VIEW_PAGER, bundle);
            }
        });
        holder.ll1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bundle.putString("BUNDLE_KEY_CATALOG", "个人");
                AppNavigator.openSimplePage(context, SimpleBackPage.MPER_TABS_VIEW_PAGER, bundle);
            }
        });
        holder.ll2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bundle.putString("BUNDLE_KEY_CATALOG", "企业");
                AppNavigator.openSimplePage(context, SimpleBackPage.MPER_TABS_VIEW_PAGER, bundle);
            }
        });
        holder.ll3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bundle.putString("BUNDLE_KEY_CATALOG", "新闻媒体");
                AppNavigator.openSimplePage(context, SimpleBackPage.MPER_TABS_VIEW_PAGER, bundle);
            }
        });
    }

    private void bindHgh(final HghViewHolder holder, final Post item, int position) {
        holder.title.setText(item.getTitle());
        // Loads the topic image through ViewBinder for every status, before the layout split
        // below.
        ViewBinder.loadCachedImage(holder.image, item.getTopicImg(), 20);
        // Only "images" and "video" set the tag text; other types clear it.
        if (StringUtils.equals("images", item.getType())) {
            ViewBinder.setText(holder.tag, "图集");
        } else if (StringUtils.equals("video", item.getType())) {
            ViewBinder.setText(holder.tag, "视频");
        } else {
            holder.tag.setText("");
        }
        // Posts with status "user" get the compact form: both bars hidden, with source and
        // creation time in the second row. Any other status, null included, gets the full card
        // with avatar, author, date, view count and actions.
        if (StringUtils.equals("user", item.getStatus())) {
            holder.llBottom.setVisibility(View.GONE);
            holder.rlTop.setVisibility(View.GONE);
            ViewBinder.setText(holder.tvR2lc1, item.getSource());
            ViewBinder.setDateText(holder.tvR2lc2, item.getCreateTime());

        } else {
            holder.llBottom.setVisibility(View.VISIBLE);
            holder.rlTop.setVisibility(View.VISIBLE);
            // The avatar URL is derived from the Post's source id. Tapping the avatar opens that
            // user's index with the source id and source name.
            holder.avatarView.setAvatarUrl(AvatarUtils.getAvatarUrl(item.getSourceId()));
            ViewBinder.setDateText(holder.pubDate, item.getCreateTime());
            ViewBinder.setText(holder.author, item.getSource());
            ViewBinder.setText(holder.view, item.getViewCountx() + "");
            holder.avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppNavigator.openHghUserIndex(context, item.getSourceId(), item.getSource());
                }
            });
            // Follow handling matches bindHghUser: the label and selected flag come from hasFocus.
            // A successful reply sets hasFocus true only when the follow attribute equals "1".
            holder.bFouces.setText(item.getHasFocus() ? "已关注" : "关注");
            holder.bFouces.setSelected(item.getHasFocus());
            holder.bFouces.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AppContext.getInstance().isLoggedIn()) {
                        AppNavigator.openLogin(context);
                    } else {
                        HealthApi.follow(item.getSourceId(), new ApiCallback<Result>() {
                            @Override
                            public void onSuccess(int code, Result res) {
                                super.onSuccess(code, res);
                                if (res.OK()) {
                                    String status = res.getAttr("follow");
                                    item.setHasFocus(StringUtils.equals("1", status));
                                    holder.bFouces.setText(StringUtils.equals("1", status) ? "已关注" : "关注");
                                    holder.bFouces.setSelected(StringUtils.equals("1", status));
                                }
                            }
                        });
                    }
                }
            });
            holder.ivShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showShareDialog(item);
                }
            });
            // Praise shares bindPraiseButton with the video row, so its count, icon and colour
            // follow the same rules.
            bindPraiseButton(holder.praise, item, position);
            // Example: an adapter built with catalogName "news" shows bottomBlank and hides
            // bottomLine. A null or empty name does the reverse.
            if (StringUtils.isNotEmpty(catalogName)) {
                holder.bottomBlank.setVisibility(View.VISIBLE);
                holder.bottomLine.setVisibility(View.GONE);
            } else {
                holder.bottomBlank.setVisibility(View.GONE);
                holder.bottomLine.setVisibility(View.VISIBLE);
            }

        }
        // The top divider is hidden for every Hgh row. The title colour then follows the read
        // state stored in readStateMap under the item id.
        holder.topLine.setVisibility(View.GONE);
        ViewBinder.setReadStateColor(context, holder.title, item.getId(), readStateMap);
    }


    /**
     * Rebuilds the tag strip with one inflated view per ChannelItem from getSubSites(), labelled
     * with the channel name.
     */
    private void bindTags(TagsViewHolder holder, final Post item) {
        // Holders are recycled, so the strip may still hold the previous item's tags. Without this
        // call, new tags would be appended after them.
        holder.llTags.removeAllViews();
        final List<ChannelItem> subSites = item.getSubSites();
        for (int i = 0; i < subSites.size(); i++) {
            // The loop index is copied into a final local because the anonymous listener needs it.
            // A tap sends that index as bundle_key_position, together with the Post, site id, site
            // code and catalogName.
            final int finalI = i;
            final ChannelItem channel = subSites.get(i);
            View view = inflater.inflate(R.layout.s_list_cookbook_tags_item, holder.llTags, false);
            TextView textView = (TextView) view.findViewById(R.id.tv_text);
            ViewBinder.setText(textView, channel.getName());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bundle_key_post", item);
                    bundle.putLong("bundle_key_siteId", channel.getSiteId());
                    bundle.putString("bundle_key_siteCode", channel.getCode());
                    bundle.putString("bundle_key_name", catalogName);
                    bundle.putInt("bundle_key_position", finalI);
                    AppNavigator.openNoActionBarPage(context, SimpleBackPage.NEWS_TABS_VIEW_PAGER, bundle);
                }
            });
            holder.llTags.addView(view);
        }
        // Casts the context to MainActivity and its current fragment to BaikeViewPagerFragment.
        // Any exception, such as a ClassCastException when either is another type, is printed and
        // ignored, so the tag strip is still shown.
        try {
            ((BaikeViewPagerFragment) ((MainActivity) context).getCurrentFragment()).setChildPosition(R.id.horizontalScrollView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes only the title, the source text and the bottom line of the AllViewHolder. The other
     * bound views keep what the layout gives them.
     */
    private void bindAll(AllViewHolder holder, Post item) {
        holder.title.setText(item.getTitle());
        ViewBinder.setText(holder.tvR2lc1, item.getSource());
        ViewBinder.show(holder.bottomLine);
        ViewBinder.setReadStateColor(context, holder.title, item.getId(), readStateMap);
    }

    private void bindVideo(VideoViewHolder holder, final Post item, int position) {
        // The player's setUp gives no result: it always takes the new source.
        holder.videoPlayer.setUp(resolveVideoUrl(item)
                , 0, new Object[]{StringUtils.isEmpty(item.getTitle()) ? "示例资讯" : item.getTitle(), item.getId()});
        boolean isSetUp = true;
        // The height is reset on every bind, so a recycled player always gets the 16:9 box from
        // the constructor.
        ViewGroup.LayoutParams lp = holder.videoPlayer.getLayoutParams();
        lp.height = videoHeight;
        holder.videoPlayer.setLayoutParams(lp);
        holder.videoPlayer.setThumbImageCanClick(false);
        if (isSetUp) {
            // The thumbnail is loaded with Glide from the topic image URL with "_small" removed.
            // For example, "a_small.jpg" becomes "a.jpg".
            Glide.with(context).load(StringUtils.replace(item.getTopicImg(), "_small", "")).into(holder.videoPlayer.thumbImage);
        }
        // With zero answers the comment button is cleared.
        if (item.getAnswerCount() > 0) {
            holder.commentBtn.setText(item.getAnswerCount() + "");
        } else {
            holder.commentBtn.setText("");
        }
        holder.source.setText(item.getSource());
        // The comment text opens the post through AppNavigator.openPostByType, which receives the
        // whole Post.
        holder.commentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppNavigator.openPostByType(context, item);
            }
        });
        holder.shareVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog(item);
            }
        });
        // Praise and favorite are bound after the other views. Each attaches its own click
        // listener and, on success, rebinds this position through refreshItem.
        bindPraiseButton(holder.upVideo, item, position);
        bindFavorite(holder.tvFav, item, position);
    }

    /**
     * Fills the text row. The tag style comes from the Post mode and the source goes in the second
     * row, followed by the optional read count and date.
     */
    private void bindText(TextViewHolder holder, Post item) {
        holder.title.setText(item.getTitle());
        ViewBinder.setTagStyle(context, holder.tvR2lc0, item.getMode());
        ViewBinder.setText(holder.tvR2lc1, item.getSource());

        // Example: a count of 25 shows "25" followed by the read suffix. A count of 0 or less
        // hides tvR2lc2 instead.
        if (item.getViewCountx() > 0) {
            ViewBinder.setText(holder.tvR2lc2, item.getViewCountx() + "阅读");
        } else {
            holder.tvR2lc2.setVisibility(View.GONE);
        }
        // The date is shown only when DateUtils.daysBetween gives at most 1 between the creation
        // time and now. Otherwise tvR2lc3 is hidden.
        if (DateUtils.daysBetween(item.getCreateTime(), new Date()) <= 1) {
            ViewBinder.setDateText(holder.tvR2lc3, item.getCreateTime());
        } else {
            holder.tvR2lc3.setVisibility(View.GONE);
        }
        holder.topLine.setVisibility(View.GONE);
        ViewBinder.setReadStateColor(context, holder.title, item.getId(), readStateMap);
    }

    /**
     * Same meta-line rules as bindText, plus one topic image loaded through ViewBinder into image.
     */
    private void bindImage(ImageViewHolder holder, Post item) {
        holder.title.setText(item.getTitle());
        ViewBinder.setTagStyle(context, holder.tvR2lc0, item.getMode());
        ViewBinder.setText(holder.tvR2lc1, item.getSource());
        if(item.getViewCountx() > 0){
            ViewBinder.setText(holder.tvR2lc2, item.getViewCountx() + "阅读");
        } else {
            holder.tvR2lc2.setVisibility(View.GONE);
        }
        if (DateUtils.daysBetween(item.getCreateTime(), new Date()) <= 1) {
            ViewBinder.setDateText(holder.tvR2lc3, item.getCreateTime());
        }  else {
            holder.tvR2lc3.setVisibility(View.GONE);
        }
        ViewBinder.loadCachedImage(holder.image, item.getTopicImg(), 20);
        holder.topLine.setVisibility(View.GONE);
        ViewBinder.setReadStateColor(context, holder.title, item.getId(), readStateMap);
    }

    /**
     * Expects getTopicImgs() to hold at least three URLs, one per slot in order. A shorter list
     * makes List.get throw IndexOutOfBoundsException.
     */
    private void bindImages(ImagesViewHolder holder, Post item) {
        holder.title.setText(item.getTitle());
        ViewBinder.loadCachedImage(holder.image1, item.getTopicImgs().get(0), 20);
        ViewBinder.loadCachedImage(holder.image2, item.getTopicImgs().get(1), 20);
        ViewBinder.loadCachedImage(holder.image3, item.getTopicImgs().get(2), 20);
        ViewBinder.setTagStyle(context, holder.tvR2lc0, item.getMode());
        ViewBinder.setText(holder.tvR2lc1, item.getSource());
        // A zero read count hides tvR2lc2.
        if(item.getViewCountx() > 0){
            ViewBinder.setText(holder.tvR2lc2, item.getViewCountx() + "阅读");
        } else {
            holder.tvR2lc2.setVisibility(View.GONE);
        }
        if (DateUtils.daysBetween(item.getCreateTime(), new Date()) <= 1) {
            ViewBinder.setDateText(holder.tvR2lc3, item.getCreateTime());
        }  else {
            holder.tvR2lc3.setVisibility(View.GONE);
        }
        holder.topLine.setVisibility(View.GONE);
        ViewBinder.setReadStateColor(context, holder.title, item.getId(), readStateMap);
    }

    /**
     * Unlike the text rows, the topic row always shows the date and source, with no read-count or
     * age check.
     */
    private void bindTop(TopViewHolder holder, Post item) {
        holder.title.setText(item.getTitle());
        ViewBinder.loadCachedImage(holder.image, item.getTopicImg(), 20);
        ViewBinder.setTagStyle(context, holder.tvR2lc0, item.getMode());
        ViewBinder.setDateText(holder.tvR2lc1, item.getCreateTime());
        ViewBinder.setText(holder.tvR2lc2, item.getSource());
        holder.topLine.setVisibility(View.GONE);
        ViewBinder.setReadStateColor(context, holder.title, item.getId(), readStateMap);
    }

    /**
     * Fills the title, the summary, and the praise and view counts as plain numbers. Unlike the
     * other article rows, no read-state colour is applied here.
     */
    private void bindCookbook(CookbookViewHolder holder, Post item) {
        holder.title.setText(item.getTitle());
        ViewBinder.setText(holder.tvR2lc0, item.getSummary());
        ViewBinder.setText(holder.tvR3lc0, item.getPraise() + "");
        ViewBinder.setText(holder.tvR3lc1, item.getViewCount() + "");
        ViewBinder.loadCachedImage(holder.image, item.getTopicImg(), 20);
        holder.topLine.setVisibility(View.GONE);
    }

    /**
     * Tapping refreshes the feed fragment currently shown. Each step is null-checked,
     * and nothing happens outside MainActivity.
     */
    private void bindClickRefresh(ClickRefreshViewHolder holder, Post item) {
        holder.title.setText(item.getTitle());

        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context instanceof MainActivity) {
                    BaikeViewPagerFragment rootFragment = ((BaikeViewPagerFragment) ((MainActivity) context).getCurrentFragment());
                    if (rootFragment != null) {
                        NewsListFragment newsListFragment = (NewsListFragment) rootFragment.getCurrentFragment();
                        if (newsListFragment != null) {
                            newsListFragment.onRefreshing();
                        }
                    }
                }
            }
        });
    }

    /**
     * The icon starts from getFavorite() turned into a string, so only a value of 1 shows the
     * favorited drawable. No toast is shown at bind time because isShowToast is false.
     */
    public void bindFavorite(final TextView view, final Post item, final int position) {
        showFavoriteState(view, item.getFavorite() + "", false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is tracked on every tap, before the login check, so logged-out taps
                // are counted too.
                EventTracker.trackEvent(context, EventTracker.favEventFormat);
                if (!AppContext.getInstance().isLoggedIn()) {
                    AppNavigator.openLogin(context);
                } else {
                    HealthApi.favorite(item.getId(), item.getType(), new ApiCallback<Result>() {
                        @Override
                        public void onSuccess(int code, Result respFavor) {
                            if (respFavor != null && respFavor.OK()) {
                                // The fav attribute is parsed to an int and stored on the Post.
                                // refreshItem then rebinds the row, and showFavoriteState redraws
                                // the icon from the new value.
                                item.setFavorite(Integer.valueOf(respFavor.getAttrs().get("fav")));
                                refreshItem(position);
                            } else if (respFavor != null) {
                                AppContext.showToast(respFavor.getReason());
                            }
                        }

                        @Override
                        public void onFailure(String strMsg) {
                            // Passes a fixed failure text to the base callback in place of strMsg.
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
     * Compares the value as a string. Example: favorite 1 becomes "1" and gets the faved drawable,
     * while 0 or 2 get the plain one. The toast text depends on the same branch.
     */
    protected void showFavoriteState(TextView view, String favor, boolean isShowToast) {
        if (StringUtils.equals(favor, "1")) {
            view.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.tit_black_faved), null, null, null);
            if (isShowToast) {
                AppContext.showToast("收藏成功,你可以在我的收藏里面持续关注！");
            }
        } else {
            view.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.tit_black_fav), null, null, null);
            if (isShowToast) {
                AppContext.showToast("取消收藏成功");
            }
        }
    }


    /**
     * Example: a count of 12 shows "12", and a count of 0 shows the placeholder label. Only
     * hasPraised exactly 1 gets the highlighted icon and praised colour; any other value shows
     * grey.
     */
    private void bindPraise(TextView view, int praiseCount, int hasPraised) {
        if (praiseCount != 0) {
            view.setText(praiseCount + "");
        } else {
            view.setText("点赞");
        }
        if (hasPraised == 1) {
            view.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.icon_ding_s), null, null, null);
            view.setTextColor(context.getResources().getColor(R.color.praised_color));
        } else {
            view.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.icon_ding_n), null, null, null);
            view.setTextColor(context.getResources().getColor(R.color.main_gray));
        }
    }


    /**
     * Unlike favorite and follow, a praise tap does not check login before calling
     * HealthApi.praise.
     */
    private void bindPraiseButton(TextView btnPraise, final Post item, final int position) {
        bindPraise(btnPraise, item.getPraise(), item.getPraised());
        btnPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HealthApi.praise(item.getId(), item.getType(), new ApiCallback<RespPraise>() {
                    @Override
                    public void onSuccess(int code, RespPraise respPraise) {
                        if (respPraise != null && respPraise.OK()) {
                            // The count and flag from the reply are stored on the Post before
                            // refreshItem, so the rebind feeds bindPraise the new values.
                            item.setPraise(respPraise.getPraise());
                            item.setPraised(respPraise.getPraised());
                            refreshItem(position);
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

    public void showShareDialog(final Post item) {
        ShareDialog shareDialog = new ShareDialog(context);
        // The dialog closes on back or on a tap outside it.
        shareDialog.setCancelable(true);
        shareDialog.setCanceledOnTouchOutside(true);
        shareDialog.setTitle(R.string.share_to);
        // title is only a fallback for an empty item title. For types other than "joke" and
        // "meinv" it stays null.
        String title = null;
        if (StringUtils.equals("joke", item.getType())) {
            title = "段子分享";
        } else if (StringUtils.equals("meinv", item.getType())) {
            title = "美女精选图分享";
        }
        // The item title wins when it is not empty. Example: a "joke" post with an empty title
        // shares under the joke fallback, and a post of any other type with an empty title passes
        // null.
        shareDialog.setShareContent(StringUtils.isNotEmpty(item.getTitle()) ? item.getTitle() : title,
                item.getShareContent(), item.getShareImage(), item.getUri());
        shareDialog.show();
    }

    // Prefers the downloaded local copy of the video when its download has finished
    private String resolveVideoUrl(Post item) {
        // Example: id 42 gives "CCIN_42.mp4". When the manager's state for that name is 1, the
        // result is the task's file path plus "/CCIN_42.mp4". Any other state returns the Post's
        // remote video URL, and getTask is not called.
        String fileName = "CCIN_" + item.getId() + ".mp4";
        return DownloadManager.getInstance(context).getState(fileName) != 1
                ? item.getVideoUrl()
                : DownloadManager.getInstance(context).getTask(fileName).getFilePath() + "/" + fileName;
    }

    class TextViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView title;
        @BindView(R.id.tv_subTitle)
        TextView subTitle;
        @BindView(R.id.tv_r2_lc0)
        TextView tvR2lc0;
        @BindView(R.id.tv_r2_lc1)
        TextView tvR2lc1;
        @BindView(R.id.tv_r2_lc2)
        TextView tvR2lc2;
        @BindView(R.id.top_line)
        View topLine;
        @BindView(R.id.tv_r2_lc3)
        TextView tvR2lc3;


        public TextViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Holder for modes 27 to 29. bindHgh toggles rlTop and llBottom as whole groups, so views
     * inside them need no separate visibility handling.
     */
    class HghViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_avatar)
        AvatarView avatarView;
        @BindView(R.id.tv_author)
        TextView author;
        @BindView(R.id.tv_pubdate)
        TextView pubDate;
        @BindView(R.id.tv_title)
        TextView title;
        @BindView(R.id.btn_focus)
        Button bFouces;
        @BindView(R.id.iv_r2_lc0)
        ImageView ivR2lc0;
        @BindView(R.id.tv_r2_lc0)
        TextView tvR2lc0;
        @BindView(R.id.tv_r2_lc1)
        TextView tvR2lc1;
        @BindView(R.id.tv_r2_lc2)
        TextView tvR2lc2;
        @BindView(R.id.iv_image)
        ImageView image;
        @BindView(R.id.top_line)
        View topLine;
        @BindView(R.id.tv_r2_lc3)
        TextView tvR2lc3;
        @BindView(R.id.iv_share)
        TextView ivShare;
        @BindView(R.id.tv_praise)
        TextView praise;
        @BindView(R.id.tv_view)
        TextView view;
        @BindView(R.id.tv_tag)
        TextView tag;
        @BindView(R.id.top)
        RelativeLayout rlTop;
        @BindView(R.id.bottom)
        LinearLayout llBottom;
        @BindView(R.id.bottom_line)
        View bottomLine;
        @BindView(R.id.bottom_blank)
        View bottomBlank;


        public HghViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Holder for mode 30. Its four tiles carry the catalog clicks set in bindHghCategory.
     */
    class HghCategoryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_communication)
        LinearLayout ll0;
        @BindView(R.id.ll_overtime)
        LinearLayout ll1;
        @BindView(R.id.ll_socialize)
        LinearLayout ll2;
        @BindView(R.id.ll_slimming)
        LinearLayout ll3;

        public HghCategoryViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Holder for mode 31, the user card filled by bindHghUser.
     */
    class HghUserViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_avatar)
        AvatarView avatarView;
        @BindView(R.id.btn_focus)
        Button bFouces;
        @BindView(R.id.t11)
        TextView t11;
        @BindView(R.id.t21)
        TextView t21;
        @BindView(R.id.t31)
        TextView t31;
        @BindView(R.id.tv_summary)
        TextView summary;
        @BindView(R.id.ll_t21)
        LinearLayout llt21;
        @BindView(R.id.ll_t31)
        LinearLayout llt31;

        public HghUserViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
    /**
     * Holder for mode 5. ivR2lc0 is bound but left untouched by bindImage.
     */
    class ImageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView title;
        @BindView(R.id.iv_r2_lc0)
        ImageView ivR2lc0;
        @BindView(R.id.tv_r2_lc0)
        TextView tvR2lc0;
        @BindView(R.id.tv_r2_lc1)
        TextView tvR2lc1;
        @BindView(R.id.tv_r2_lc2)
        TextView tvR2lc2;
        @BindView(R.id.iv_image)
        ImageView image;
        @BindView(R.id.top_line)
        View topLine;
        @BindView(R.id.tv_r2_lc3)
        TextView tvR2lc3;

        public ImageViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Holder for mode 6. The three image slots match the first three topic images.
     */
    class ImagesViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView title;
        @BindView(R.id.tv_r2_lc0)
        TextView tvR2lc0;
        @BindView(R.id.tv_r2_lc1)
        TextView tvR2lc1;
        @BindView(R.id.tv_r2_lc2)
        TextView tvR2lc2;
        @BindView(R.id.iv_image1)
        ImageView image1;
        @BindView(R.id.iv_image2)
        ImageView image2;
        @BindView(R.id.iv_image3)
        ImageView image3;
        @BindView(R.id.top_line)
        View topLine;
        @BindView(R.id.tv_r2_lc3)
        TextView tvR2lc3;

        public ImagesViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Holder for mode 20, filled by bindCookbook.
     */
    class CookbookViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView title;
        @BindView(R.id.tv_r2_lc0)
        TextView tvR2lc0;
        @BindView(R.id.tv_r3_lc0)
        TextView tvR3lc0;
        @BindView(R.id.tv_r3_lc1)
        TextView tvR3lc1;
        @BindView(R.id.iv_image)
        ImageView image;
        @BindView(R.id.top_line)
        View topLine;

        public CookbookViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Holder for mode 10, filled by bindTop.
     */
    class TopViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView title;
        @BindView(R.id.iv_image)
        ImageView image;
        @BindView(R.id.top_line)
        View topLine;
        @BindView(R.id.tv_r2_lc0)
        TextView tvR2lc0;
        @BindView(R.id.tv_r2_lc1)
        TextView tvR2lc1;
        @BindView(R.id.tv_r2_lc2)
        TextView tvR2lc2;

        public TopViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Holder for mode 11. It is static because its click logic lives in the adapter's
     * bindClickRefresh, not in the holder.
     */
    static class ClickRefreshViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView title;
        @BindView(R.id.ll_item)
        LinearLayout item;

        public ClickRefreshViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Holder for mode 2. It binds no fields and never calls ButterKnife.bind, so the row shows
     * only its layout.
     */
    class BlankViewHolder extends RecyclerView.ViewHolder {

        public BlankViewHolder(View v) {
            super(v);

        }
    }

    /**
     * Holder for mode 17. Of its fields, bindAll writes only title, tvR2lc1 and bottomLine.
     */
    class AllViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView title;
        @BindView(R.id.iv_image)
        ImageView ivImage;
        @BindView(R.id.tv_r2_lc1)
        TextView tvR2lc1;
        @BindView(R.id.tv_r2_lc2)
        TextView tvR2lc2;
        @BindView(R.id.iv_r2_rc1)
        ImageView ivR2rc1;
        @BindView(R.id.tv_r2_rc2)
        TextView tvR2rc2;
        @BindView(R.id.bottom_line)
        View bottomLine;
        @BindView(R.id.arrow)
        ImageView arrow;

        public AllViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);

        }
    }

    /**
     * Holder for modes 21 and 26. bindTags refills llTags on every bind.
     */
    static class TagsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_tags)
        LinearLayout llTags;

        public TagsViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);

        }
    }

    /**
     * Holder for mode 3. videoPlayer must be the app's VideoPlayerView, whose thumbImage receives
     * the Glide-loaded cover in bindVideo.
     */
    static class VideoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.videoplayer)
        VideoPlayerView videoPlayer;
        @BindView(R.id.tv_video_up)
        TextView upVideo;
        @BindView(R.id.iv_video_share)
        TextView shareVideo;
        @BindView(R.id.tv_video_comment)
        TextView commentBtn;
        @BindView(R.id.tv_video_fav)
        TextView tvFav;
        @BindView(R.id.tv_video_source)
        TextView source;

        public VideoViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
