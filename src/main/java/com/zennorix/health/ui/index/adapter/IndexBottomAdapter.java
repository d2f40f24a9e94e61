/*
 * Feeds a RecyclerView with a list of Post items, each drawn with one of many cell layouts chosen
 * by the post's view mode. getItemViewType returns that mode, createItemViewHolder maps it to a
 * holder and layout, and bindItem uses the same number to cast the holder and call the matching
 * bind method, so the two switches must stay in step. onAttachedToRecyclerView sets grid span
 * sizes from the same numbers. Click handlers cast context to MainActivity to change tabs, send
 * the change-index broadcast, or ask the owning IndexFragment to reload.
 */
package com.zennorix.health.ui.index.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.belledex.toutiao.R;
import com.flyco.banner.widget.Banner.base.BaseBanner;
import com.zennorix.health.AppContext;
import com.zennorix.health.base.recycler.adapter.BaseRecyclerAdapter;
import com.zennorix.health.model.news.Post;
import com.zennorix.health.model.tools.RespDisIndex;
import com.zennorix.health.ui.AppNavigator;
import com.zennorix.health.ui.MainActivity;
import com.zennorix.health.ui.index.IndexFragment;
import com.zennorix.health.ui.index.widget.HabitRecordView;
import com.zennorix.health.ui.news.fragment.viewpager.NewsViewPagerFragment;
import com.zennorix.health.ui.thyroid.fragment.BaikeViewPagerFragment;
import com.zennorix.health.ui.thyroid.widget.NumberView;
import com.zennorix.health.ui.thyroid.widget.risenumber.RiseNumberTextView;
import com.zennorix.health.ui.video.VideoViewPageFragment;
import com.zennorix.health.utils.EventTracker;
import com.zennorix.health.utils.ViewBinder;
import com.zennorix.health.widget.banner.BannerItem;
import com.zennorix.health.widget.banner.SimpleImageBanner;
import com.norvivel.core.BaseAppContext;
import com.norvivel.core.utils.CollectionUtils;
import com.norvivel.core.utils.DateUtils;
import com.norvivel.core.utils.NetworkUtils;
import com.norvivel.core.utils.StringUtils;
import com.norvivel.core.widget.CircleImageView;
import com.norvivel.core.widget.image.ImageLoader;

import java.util.Date;
import java.util.List;

/**
 * 资讯Adapter
 */
public class IndexBottomAdapter extends BaseRecyclerAdapter<Post> {
    private RiseNumberTextView riseNumberTextView;
    private TextView textView;
    /**
     * Config cache taken under the key "index_list" at construction. The text, image, top, food
     * and video binders pass it with the post id to ViewBinder.setReadStateColor when styling the
     * title.
     */
    protected BaseAppContext.ConfigCache listCache;
    /**
     * Fragment that owns the list; a click on llChange in the change cell calls its reloadItems
     * when the title lacks "资讯".
     */
    private IndexFragment indexFragment;

    /**
     * pageSize goes to BaseRecyclerAdapter unchanged; the context and inflater fields used by the
     * binders below are inherited from it.
     */
    public IndexBottomAdapter(Context context, IndexFragment fragment, int pageSize) {
        super(context, pageSize);
        indexFragment = fragment;
        listCache = BaseAppContext.getConfigCache("index_list");
    }

    @Override
    public int getItemViewType(int position) {
        // The post's view mode doubles as the RecyclerView view type, so holders are recycled only
        // among posts with the same mode, which keeps the casts in bindItem consistent.
        return getItem(position).getViewMode();
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Every case here must pair with the holder class that bindItem casts to for the same
        // number. For example 25, 5 and 6 all get ImageViewHolder with the search-image layout,
        // and bindItem casts each of them to ImageViewHolder.
        switch (viewType) {
            case 1: //Header
                holder = new HeaderViewHolder(inflater.inflate(R.layout.s_list_cell_index_header, parent, false));
                break;
            case 2:  //空行
                // Types 2 and 7 differ only in layout and have no case in bindItem, so their cells
                // are never filled.
                holder = new BlankViewHolder(inflater.inflate(R.layout.list_cell_blank, parent, false));
                break;
            case 25:
                // Type 25 shares holder and layout with 5 and 6 but is bound by bindImageCell,
                // which also checks the create time for null.
                holder = new ImageViewHolder(inflater.inflate(R.layout.s_list_cell_search_image, parent, false));
                break;
            case 4: //新闻文本
                holder = new TextViewHolder(inflater.inflate(R.layout.s_list_cell_search_text, parent, false));
                break;
            case 5:
            case 6:
                holder = new ImageViewHolder(inflater.inflate(R.layout.s_list_cell_search_image, parent, false));
                break;
            case 10: //文字图top
                holder = new TopViewHolder(inflater.inflate(R.layout.s_list_cell_search_top, parent, false));
                break;
            case 3: //视频
                holder = new VideoViewHolder(inflater.inflate(R.layout.s_list_cell_index_video, parent, false));
                break;
            case 8:
            case 9:
            case 13:
                //视频tags
                holder = new VideoTagsViewHolder(inflater.inflate(R.layout.s_list_cell_index_tags, parent, false));
                break;
            case 12: //饮食
                holder = new FoodViewHolder(inflater.inflate(R.layout.s_list_cell_index_food, parent, false));
                break;
            case 15: //banner
                holder = new BannerViewHolder(inflater.inflate(R.layout.s_list_cell_index_banner, parent, false));
                break;
            case 16: //导视栏
                holder = new TopOneViewHolder(inflater.inflate(R.layout.s_list_cell_index_top, parent, false));
                break;
            case 18: //习惯打卡
                holder = new RecordViewHolder(inflater.inflate(R.layout.s_list_cell_index_record, parent, false));
                break;
            case 19:
                holder = new FoodTypeViewHolder(inflater.inflate(R.layout.s_list_cell_index_food_type, parent, false));
                break;
            case 20:
                holder = new FoodMenuViewHolder(inflater.inflate(R.layout.s_list_cell_index_cookbook, parent, false));
                break;
            case 24: //心跳
                holder = new HeartViewHolder(inflater.inflate(R.layout.s_list_cell_index_heart, parent, false));
                break;
            case 22:
                holder = new ChangeViewHolder(inflater.inflate(R.layout.s_list_cell_index_change, parent, false));
                break;
            case 7:  //空行 白色
                holder = new BlankViewHolder(inflater.inflate(R.layout.list_cell_blank_white, parent, false));
                break;
            default:
                // Unlisted modes fall back to the text cell, and bindItem has no case for them, so
                // they show the layout as inflated.
                holder = new TextViewHolder(inflater.inflate(R.layout.s_list_cell_search_text, parent, false));
        }
        return holder;
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, Post item, int position) {
        // Switches on the holder's own view type, the number createItemViewHolder received,
        // instead of reading the post again.
        switch (holder.getItemViewType()) {
            case 1:
                ((HeaderViewHolder) holder).title.setText(item.getTitle());
                break;
            case 25:
                bindImageCell((ImageViewHolder) holder, item);
                break;
            case 4:
                bindText((TextViewHolder) holder, item);
                break;
            case 5:
            case 6:
                bindImage((ImageViewHolder) holder, item);
                break;
            case 10:
                bindTop((TopViewHolder) holder, item);
                break;
            case 3:
                bindVideo((VideoViewHolder) holder, item, position);
                break;
            case 8:
            case 9:
            case 13:
                //视频tags
                bindVideoTags((VideoTagsViewHolder) holder, item, holder.getItemViewType(), position);
                break;
            case 12:
                bindFood((FoodViewHolder) holder, item, position);
                break;
            case 15:
                bindBanner((BannerViewHolder) holder, item);
                break;
            case 16:
                bindTopOne((TopOneViewHolder) holder, item);
                break;
            case 18:
                bindRecord((RecordViewHolder) holder, item);
                break;
            case 19:
                bindFoodType((FoodTypeViewHolder) holder, item);
                break;
            case 20:
                bindFoodMenu((FoodMenuViewHolder) holder, item, position);
                break;
            case 24:
                bindHeart((HeartViewHolder) holder, item);
                break;
            case 22:
                bindChange((ChangeViewHolder) holder, item);
                break;
            default:
                break;
        }
    }

    /**
     * Binds a type 25 cell: title, tag style from the post mode, source, read count, a date label
     * for recent posts, then the image and read-state colour.
     */
    private void bindImageCell(ImageViewHolder holder, Post content) {
        //标题
        holder.title.setText(content.getTitle());
        //类型
        ViewBinder.setTagStyle(context, holder.tvR2lc0, content.getMode());
        //来源
        ViewBinder.setText(holder.tvR2lc1, content.getSource());
        //浏览量
        if (content.getViewCountx() > 0) {
            // A count of 0 or less hides the column; a count of 120, for example, shows "120阅读".
            ViewBinder.setText(holder.tvR2lc2, content.getViewCountx() + "阅读");
        } else {
            holder.tvR2lc2.setVisibility(View.GONE);
        }
        //日期
        if (content.getCreateTime() != null && DateUtils.daysBetween(content.getCreateTime(), new Date()) <= 1) {
            ViewBinder.setDateText(holder.tvR2lc3, content.getCreateTime());
        } else {
            holder.tvR2lc3.setVisibility(View.GONE);
        }
        //图
        ViewBinder.loadCachedImage(holder.image, content.getTopicImg(), 20);
        //分割线
        holder.topLine.setVisibility(View.GONE);
        //是否已读
        ViewBinder.setReadStateColor(context, holder.title, content.getId(), listCache);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Span sizes are set only when the list uses a GridLayoutManager; any other manager lays
        // out cells on its own terms.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The type is looked up through the adapter on each call, so span sizes follow
                    // the current data.
                    int type = IndexBottomAdapter.this.getItemViewType(position);
                    int ret;
                    // If the grid has 6 spans, types 3 and 20 take 3 spans and sit two per row,
                    // types 12 and 19 take 2 and sit three per row, and every other type takes 6,
                    // a full row.
                    switch (type) {
                        case 3:
                        case 20:
                            ret = 3;
                            break;
                        case 12:
                        case 19:
                            ret = 2;
                            break;
                        default:
                            ret = 6;
                            break;
                    }
                    return ret;
                }
            });
        }
    }

    //更换 部分
    private void bindChange(ChangeViewHolder holder, final Post item) {
        // Both click targets branch on whether the post title contains "资讯", so that title decides
        // where the cell leads.
        holder.tvMore.setText(item.getTitle());
        holder.llMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // context must be a MainActivity. A failed cast or any other exception before
                    // the post is caught below, and the click then does nothing.
                    final MainActivity activity = (MainActivity) context;
                    activity.selectTab(1);
                    // The channel is picked in a posted Runnable, so getCurrentFragment is read on
                    // a later main-thread turn, after selectTab(1) has returned, and not inside
                    // the click itself.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            BaikeViewPagerFragment fragment = (BaikeViewPagerFragment) activity.getCurrentFragment();
                            if (fragment != null) {
                                // A title containing "资讯" selects that channel; any other title
                                // selects "视频".
                                fragment.selectChannel(StringUtils.contains(item.getTitle(), "资讯") ? "资讯" : "视频");
                            }
                        }
                    });
                } catch (Exception e) {
                }
            }
        });
        holder.llChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A "资讯" title sends the change-index broadcast with extra pos 4; other titles
                // make the owning IndexFragment reload its items instead.
                if (StringUtils.contains(item.getTitle(), "资讯")) {
                    Intent _intent = new Intent("com.zennorix.health.action.change.index");
                    _intent.putExtra("pos", 4);
                    context.sendBroadcast(_intent);
                } else {
                    indexFragment.reloadItems();
                }
            }
        });
    }

    //爱心部分
    public void bindHeart(HeartViewHolder holder, Post item) {
        item.getIndexs();
    }

    //习惯打卡部分
    public void bindRecord(RecordViewHolder holder, Post item) {
        // The post's habit is read several times, so getHabit must not return null for a record
        // post.
        ImageLoader.loadImage(item.getHabit().getHabitImg(), holder.habitIcon);
        holder.rate.setText(item.getHabit().getRate());
        holder.habitRecordView.setData(item.getHabit().getRates1(), item.getHabit().getRates2());
        if (AppContext.getInstance().isLoggedIn()) {

        }
        // rlPl and rlNs are hidden on every bind.
        holder.rlPl.setVisibility(View.GONE);
        holder.rlNs.setVisibility(View.GONE);
    }

    /**
     * Cookbook cells take 3 spans, half of a 6-span row, so the margin choice below alternates by
     * position.
     */
    private void bindFoodMenu(FoodMenuViewHolder holder, Post item, int position) {
        holder.title.setText(item.getTitle());
        ViewBinder.loadCachedImage(holder.image, item.getTopicImg(), 20);
        // The cast requires llItem's parent to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.llItem.getLayoutParams();
        // Even positions get space_16 on the left and space_8 on the right, and odd positions the
        // reverse; position 4, for example, gets space_16 on the left. Top and bottom are space_10
        // either way.
        if (position % 2 == 0) {
            params.setMargins(
                    context.getResources().getDimensionPixelSize(R.dimen.space_16),
                    context.getResources().getDimensionPixelSize(R.dimen.space_10),
                    context.getResources().getDimensionPixelSize(R.dimen.space_8),
                    context.getResources().getDimensionPixelSize(R.dimen.space_10));
        } else {
            params.setMargins(
                    context.getResources().getDimensionPixelSize(R.dimen.space_8),
                    context.getResources().getDimensionPixelSize(R.dimen.space_10),
                    context.getResources().getDimensionPixelSize(R.dimen.space_16),
                    context.getResources().getDimensionPixelSize(R.dimen.space_10));
        }
    }

    /**
     * Food type cells take 2 grid spans when a GridLayoutManager is used, and they load their
     * image through ImageLoader.
     */
    private void bindFoodType(FoodTypeViewHolder holder, Post item) {
        holder.title.setText(item.getTitle());
        ImageLoader.loadImage(item.getTopicImg(), holder.image);
    }


    public void bindTopOne(TopOneViewHolder holder, Post item) {
        // Children are cleared first because a recycled holder still carries the previous post's
        // guide views; without this, each bind would append another set.
        holder.llTop.removeAllViews();
        // One child is inflated per guide, so an empty guide list leaves the strip empty; getGuids
        // must not be null.
        for (RespDisIndex.Guide guide : item.getGuids()) {
            // Passing llTop as parent gives the child its layout params without attaching it;
            // addView below attaches it.
            View view = inflater.inflate(R.layout.s_list_cell_index_top_item, holder.llTop, false);
            ImageView icon = (ImageView) view.findViewById(R.id.s_top_icon);
            TextView label = (TextView) view.findViewById(R.id.s_top_text);
            ViewBinder.loadImage(context, icon, guide.getImage());
            ViewBinder.setText(label, guide.getTitle());

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A guide whose model is "topics" switches to tab 1 and the "疾病" channel; any
                    // other model opens through AppNavigator.openGuideType and logs an index
                    // event. getModel must not be null, since a switch on a null String throws
                    // NullPointerException.
                    switch (guide.getModel()) {
                        case "topics":
                            try {
                                final MainActivity activity = (MainActivity) context;
                                activity.selectTab(1);
                                // As in bindChange, the channel is picked from a posted Runnable
                                // after the tab switch, and exceptions from the cast or the tab
                                // change are caught and ignored.
                                new Handler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        BaikeViewPagerFragment fragment = (BaikeViewPagerFragment) activity.getCurrentFragment();
                                        if (fragment != null) {
                                            fragment.selectChannel("疾病");
                                        }
                                    }
                                });
                            } catch (Exception e) {
                            }
                            break;

                        default:
                            AppNavigator.openGuideType(context, guide.getTitle(), guide.getCode(), guide.getModel());
                            // Tracking passes the guide code as the single format argument of
                            // indexEventFormat.
                            EventTracker.trackFormattedEvent(context
                                    , EventTracker.indexEventFormat, new Object[]{guide.getCode()});
                            break;
                    }
                }
            });

            // addView runs once per guide after its listener is set, so the strip keeps the order
            // of the guide list.
            holder.llTop.addView(view);
        }
    }

    private void bindBanner(BannerViewHolder holder, Post item) {
        ViewGroup.LayoutParams params = holder.indexBanner.getLayoutParams();
        // Banner height is 29% of the screen width; a screen 1080 px wide, for example, gives
        // (int) 313.2 = 313 px.
        params.height = (int) (NetworkUtils.getScreenWidth() * 0.29);
        holder.indexBanner.setLayoutParams(params);

        // Declared final so the click listener below reads this same list.
        final List<BannerItem> banners = item.getBannerItems();
        // Source, scrolling and clicks are set up only when the list has items, while the height
        // above is applied regardless.
        if (CollectionUtils.isNotEmpty(banners)) {
            holder.indexBanner.setSource(banners).startScroll();
            holder.indexBanner.setOnItemClickL(new BaseBanner.OnItemClickL() {
                @Override
                public void onItemClick(int position) {
                    // position indexes the same list that was passed to setSource.
                    BannerItem bannerItem = banners.get(position);
                    // Items of type "image" do nothing on click; the others are converted with
                    // toNews and opened by type.
                    if (bannerItem != null && !StringUtils.isEqual("image", bannerItem.getType())) {
                        AppNavigator.openPostByType(context, bannerItem.toNews());
                    }
                }
            });
        }
    }

    /**
     * Binds a type 4 text cell: the same columns as the image cells, with no picture.
     */
    private void bindText(TextViewHolder holder, Post item) {
        holder.title.setText(item.getTitle());
        //类型
        ViewBinder.setTagStyle(context, holder.tvR2lc0, item.getMode());
        //来源
        ViewBinder.setText(holder.tvR2lc1, item.getSource());
        //浏览量
        if (item.getViewCountx() > 0) {
            ViewBinder.setText(holder.tvR2lc2, item.getViewCountx() + "阅读");
        } else {
            // A count of 0 or less hides the column instead of showing "0阅读".
            holder.tvR2lc2.setVisibility(View.GONE);
        }
        //日期
        if (DateUtils.daysBetween(item.getCreateTime(), new Date()) <= 1) {
            ViewBinder.setDateText(holder.tvR2lc3, item.getCreateTime());
        } else {
            holder.tvR2lc3.setVisibility(View.GONE);
        }
        //分割线
        holder.topLine.setVisibility(View.GONE);
        //是否已读
        ViewBinder.setReadStateColor(context, holder.title, item.getId(), listCache);
    }

    /**
     * Binds types 5 and 6: the bindText columns plus the topic image.
     */
    private void bindImage(ImageViewHolder holder, Post item) {
        holder.title.setText(item.getTitle());
        //类型
        ViewBinder.setTagStyle(context, holder.tvR2lc0, item.getMode());
        //来源
        ViewBinder.setText(holder.tvR2lc1, item.getSource());
        //浏览量
        if (item.getViewCountx() > 0) {
            ViewBinder.setText(holder.tvR2lc2, item.getViewCountx() + "阅读");
        } else {
            holder.tvR2lc2.setVisibility(View.GONE);
        }
        //日期
        if (DateUtils.daysBetween(item.getCreateTime(), new Date()) <= 1) {
            ViewBinder.setDateText(holder.tvR2lc3, item.getCreateTime());
        } else {
            holder.tvR2lc3.setVisibility(View.GONE);
        }
        //图
        ViewBinder.loadCachedImage(holder.image, item.getTopicImg(), 20);
        //分割线
        holder.topLine.setVisibility(View.GONE);
        //是否已读
        ViewBinder.setReadStateColor(context, holder.title, item.getId(), listCache);
    }


    /////////////////////////////////////////////// 3图 暂无

    private void bindImages(ImagesViewHolder holder, Post item) {
        // Needs at least three topic images, since get(0) to get(2) throw when the list is
        // shorter.
        holder.title.setText(item.getTitle());
        ViewBinder.loadImage(context, holder.image1, item.getTopicImgs().get(0));
        ViewBinder.loadImage(context, holder.image2, item.getTopicImgs().get(1));
        ViewBinder.loadImage(context, holder.image3, item.getTopicImgs().get(2));
        // Here tvR2lc1 holds the date and tvR2lc2 the source, a different column order from the
        // text and image cells.
        ViewBinder.setDateText(holder.tvR2lc1, item.getCreateTime());
        ViewBinder.setText(holder.tvR2lc2, item.getSource());
        holder.topLine.setVisibility(View.GONE);
        ViewBinder.setReadStateColor(context, holder.title, item.getId(), listCache);
    }

    /////////////////////////////////////////////// 饮食

    private void bindFood(FoodViewHolder holder, Post item, int position) {
        holder.title.setText(item.getTitle());

        // The round food image is loaded through Glide directly instead of ViewBinder's cached
        // loader.
        Glide.with(context).load(item.getTopicImg()).into(holder.image);
        ViewBinder.setText(holder.title, item.getTitle());
        ViewBinder.setReadStateColor(context, holder.title, item.getId(), listCache);
    }

    /////////////////////////////////////////////// 视频
    private void bindVideo(VideoViewHolder holder, Post item, int position) {
        holder.title.setText(item.getTitle());
        ViewBinder.loadCachedImage(holder.image, item.getTopicImg(), 20);
        ViewBinder.setText(holder.title, item.getTitle());
        // The cast requires llItem's parent to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.llItem.getLayoutParams();
        // This is offset by one from bindFoodMenu, so odd positions get space_16 on the left. For
        // position 3, (3 - 1) % 2 is 0, giving space_16 on the left; for position 2, 1 % 2 is 1,
        // giving space_8; position 0 gives -1 in Java, also space_8.
        if ((position - 1) % 2 == 0) {
            params.setMargins(
                    context.getResources().getDimensionPixelSize(R.dimen.space_16),
                    context.getResources().getDimensionPixelSize(R.dimen.space_10),
                    context.getResources().getDimensionPixelSize(R.dimen.space_8),
                    context.getResources().getDimensionPixelSize(R.dimen.space_10));
        } else {
            params.setMargins(
                    context.getResources().getDimensionPixelSize(R.dimen.space_8),
                    context.getResources().getDimensionPixelSize(R.dimen.space_10),
                    context.getResources().getDimensionPixelSize(R.dimen.space_16),
                    context.getResources().getDimensionPixelSize(R.dimen.space_10));
        }

        ViewBinder.setReadStateColor(context, holder.title, item.getId(), listCache);
    }



    /////////////////////////////////////////////// Top

    private void bindTop(TopViewHolder holder, Post item) {
        // Top cell columns run tag style, then date, then source, with no read count.
        holder.title.setText(item.getTitle());
        ViewBinder.loadCachedImage(holder.image, item.getTopicImg(), 20);
        //类型
        ViewBinder.setTagStyle(context, holder.tvR2lc0, item.getMode());
        //日期
        ViewBinder.setDateText(holder.tvR2lc1, item.getCreateTime());
        //来源
        ViewBinder.setText(holder.tvR2lc2, item.getSource());
        //分割线
        holder.topLine.setVisibility(View.GONE);
        //是否已读
        ViewBinder.setReadStateColor(context, holder.title, item.getId(), listCache);
    }

    /////////////////////////////////////////////// 视频 tags

    private void bindVideoTags(VideoTagsViewHolder holder, Post item, final int viewType, int position) {
        // Tag texts depend on the view type (9, 13, otherwise 8), and the clicked text later
        // becomes the channel name in switchTab.
        if (viewType == 9) {
            holder.tag1.setText("养生");
            holder.tag2.setText("母婴");
            holder.tag3.setText("两性");
        } else if (viewType == 13) {
            holder.tag1.setText("谨慎吃");
            holder.tag2.setText("少量吃");
            holder.tag3.setText("放心吃");
        } else {
            holder.tag1.setText("开胃");
            holder.tag2.setText("运动");
            holder.tag3.setText("两性");
        }
        // tag4 is always drawn selected, and its text is not set here.
        holder.tag4.setSelected(true);

        holder.tag1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each of the first three tags opens the channel named by its current text.
                switchTab(viewType, v);
            }
        });

        holder.tag2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTab(viewType, v);
            }
        });

        holder.tag3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTab(viewType, v);
            }
        });

        holder.tag4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tag4 sends the change-index broadcast with pos 4 for type 13, 14 for type 9, and
                // 0 otherwise, which is type 8.
                int pos;
                if (viewType == 13) {
                    pos = 4;
                } else if (viewType == 9) {
                    pos = 14;
                } else {
                    pos = 0;
                }

                Intent _intent = new Intent("com.zennorix.health.action.change.index");
                _intent.putExtra("pos", pos);
                context.sendBroadcast(_intent);
            }
        });
    }

    /**
     * Requires context to be a MainActivity. Type 9 tags open tab 1 and select the news channel
     * with the same name, while other types open tab 2 and select a video channel by name; each
     * path logs its own index event.
     */
    private void switchTab(int viewType, View v) {
        // The tag's displayed text is the channel key, so the labels set in bindVideoTags must
        // match channel names.
        final String title = ((TextView) v).getText().toString();
        final MainActivity activity = (MainActivity) context;

        if (viewType == 9) {
            activity.selectTab(1);
            // Posted so that the current fragment is read after selectTab(1) has returned.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    // Expects the current fragment after selecting tab 1 to be a
                    // NewsViewPagerFragment; a null fragment is skipped.
                    NewsViewPagerFragment fragment = (NewsViewPagerFragment) activity.getCurrentFragment();
                    if (fragment != null) {
                        fragment.selectChannel(title);
                    }
                }
            });
            // The event is logged right after posting, before the channel is selected.
            EventTracker.trackFormattedEvent(context, EventTracker.indexEventFormat, new Object[]{"news_tab_click"});
        } else {
            activity.selectTab(2);
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    // Expects tab 2's current fragment to be a VideoViewPageFragment, and a
                    // ClassCastException is thrown inside the Runnable otherwise; a null fragment
                    // is skipped.
                    VideoViewPageFragment fragment = (VideoViewPageFragment) activity.getCurrentFragment();
                    if (fragment != null) {
                        fragment.selectChannelByName(title);
                    }
                }
            });
            EventTracker.trackFormattedEvent(context, EventTracker.indexEventFormat, new Object[]{"video_tab_click"});
        }
    }

    /////////////////////////////////////////////// Header
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView title;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind finds IndexBottomAdapter$HeaderViewHolder_ViewBinding by this
            // class's binary name and fills title from itemView; every holder here binds the same
            // way except BlankViewHolder.
            ButterKnife.bind(this, itemView);
        }
    }

    /////////////////////////////////////////////// 更换
    class ChangeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_change)
        LinearLayout llChange;
        @BindView(R.id.ll_more)
        LinearLayout llMore;
        @BindView(R.id.tv_more)
        TextView tvMore;

        public ChangeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /////////////////////////////////////////////// 心脏
    class HeartViewHolder extends RecyclerView.ViewHolder {
        /**
         * The value views use two widget classes: RiseNumberTextView for bs, NumberView for xy and
         * xl.
         */
        @BindView(R.id.tv_bs_sub_label)
        TextView bsSubVal;
        @BindView(R.id.tv_bs_val)
        RiseNumberTextView bsVal;
        @BindView(R.id.tv_xy_val)
        NumberView xyVal;
        @BindView(R.id.tv_xy_sub_label)
        TextView xySubVal;
        @BindView(R.id.tv_xl_val)
        NumberView xlVal;
        @BindView(R.id.tv_xl_sub_label)
        TextView xlSubVal;
        @BindView(R.id.ll_bs)
        LinearLayout bsLL;
        @BindView(R.id.ll_xy)
        LinearLayout xyLL;
        @BindView(R.id.ll_xl)
        LinearLayout xlLL;

        public HeartViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /////////////////////////////////////////////// 习惯打卡
    class RecordViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.habit_record_view)
        HabitRecordView habitRecordView;
        @BindView(R.id.ll_habit)
        LinearLayout llHabit;
        @BindView(R.id.rl_pl)
        RelativeLayout rlPl;
        @BindView(R.id.rl_ns)
        RelativeLayout rlNs;
        /**
         * habitIcon is bound to title_icon, not to an id named after the field.
         */
        @BindView(R.id.title_icon)
        ImageView habitIcon;
        @BindView(R.id.tv_pl_icon)
        ImageView safeIcon;
        @BindView(R.id.tv_ns_icon)
        ImageView indexIcon;
        @BindView(R.id.tv_habit_complete)
        TextView rate;
        @BindView(R.id.tv_pl_val)
        TextView safeDay;
        @BindView(R.id.tv_ns_sub_label)
        TextView indexTip;
        @BindView(R.id.tv_ns_val)
        TextView indexVal;
        @BindView(R.id.tv_ns_status)
        TextView nsStatus;

        public RecordViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /////////////////////////////////////////////// 导服
    class TopOneViewHolder extends RecyclerView.ViewHolder {
        /**
         * This container is emptied and refilled with one child per guide on every bind.
         */
        @BindView(R.id.ll_top_item)
        LinearLayout llTop;

        public TopOneViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /////////////////////////////////////////////// 食谱
    class FoodMenuViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_item)
        LinearLayout llItem;
        @BindView(R.id.iv_image)
        ImageView image;
        @BindView(R.id.tv_title)
        TextView title;

        public FoodMenuViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /////////////////////////////////////////////// 食物分类
    class FoodTypeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_image)
        ImageView image;
        @BindView(R.id.tv_title)
        TextView title;

        public FoodTypeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /////////////////////////////////////////////// 3图
    class ImagesViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_image1)
        ImageView image1;
        @BindView(R.id.iv_image2)
        ImageView image2;
        @BindView(R.id.iv_image3)
        ImageView image3;
        @BindView(R.id.tv_title)
        TextView title;
        @BindView(R.id.tv_r2_lc1)
        TextView tvR2lc1;
        @BindView(R.id.tv_r2_lc2)
        TextView tvR2lc2;
        @BindView(R.id.top_line)
        View topLine;

        public ImagesViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /////////////////////////////////////////////// 饮食
    class FoodViewHolder extends RecyclerView.ViewHolder {
        /**
         * This is a CircleImageView rather than an ImageView, so the food layout must use that
         * class at iv_image.
         */
        @BindView(R.id.iv_image)
        CircleImageView image;
        @BindView(R.id.tv_title)
        TextView title;

        public FoodViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /////////////////////////////////////////////// 视频
    class VideoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_image)
        ImageView image;
        @BindView(R.id.tv_title)
        TextView title;
        @BindView(R.id.ll_item)
        LinearLayout llItem;

        public VideoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /////////////////////////////////////////////// 视频 tags
    class VideoTagsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_tag1)
        TextView tag1;
        @BindView(R.id.tv_tag2)
        TextView tag2;
        @BindView(R.id.tv_tag3)
        TextView tag3;
        @BindView(R.id.tv_tag4)
        TextView tag4;

        public VideoTagsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /////////////////////////////////////////////// Top
    class TopViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView title;
        @BindView(R.id.iv_image)
        ImageView image;
        @BindView(R.id.tv_r2_lc0)
        TextView tvR2lc0;
        @BindView(R.id.tv_r2_lc1)
        TextView tvR2lc1;
        @BindView(R.id.tv_r2_lc2)
        TextView tvR2lc2;
        @BindView(R.id.top_line)
        View topLine;

        public TopViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /////////////////////////////////////////////// 图片
    class ImageViewHolder extends RecyclerView.ViewHolder {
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
        @BindView(R.id.tv_title)
        TextView title;
        @BindView(R.id.top_line)
        View topLine;
        @BindView(R.id.tv_r2_lc3)
        TextView tvR2lc3;

        public ImageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /////////////////////////////////////////////// 文本
    class TextViewHolder extends RecyclerView.ViewHolder {
        /**
         * TextViewHolder is also the fallback holder for view types that createItemViewHolder does
         * not list.
         */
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
        public TextView tvR2lc3;


        public TextViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /////////////////////////////////////////////// Banner视图
    class BannerViewHolder extends RecyclerView.ViewHolder {
        /**
         * bindBanner resets its height on every bind.
         */
        @BindView(R.id.index_banner)
        SimpleImageBanner indexBanner;

        public BannerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /////////////////////////////////////////////// 空白视图
    class BlankViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds the blank spacer cells for types 2 and 7; nothing is bound to it, so it makes no
         * ButterKnife call.
         */
        public BlankViewHolder(View itemView) {
            super(itemView);
        }
    }
}
