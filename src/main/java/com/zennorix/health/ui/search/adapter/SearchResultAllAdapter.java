/*
 * Renders the mixed all-results search list: each RespSearch.SearchData row's view mode picks a
 * holder in onCreateDefaultViewHolder and a binder in bindItem. Header, footer and empty rows show
 * plain titles or counts, while item rows pass titles through highlightKeyword and finish with
 * setReadStateColor using the item id and the config cache given to the constructor. Footer clicks
 * either open a further search page or broadcast the item's category type.
 */
package com.zennorix.health.ui.search.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belledex.toutiao.R;
import com.zennorix.health.model.search.RespSearch;
import com.zennorix.health.ui.AppNavigator;
import com.zennorix.health.utils.ViewBinder;
import com.norvivel.core.BaseAppContext;
import com.norvivel.core.utils.StringUtils;

/**
 * 搜索结果综合适配类
 */
public class SearchResultAllAdapter extends BaseSearchResultAdapter {

    /**
     * Uses the caller's config cache for setReadStateColor rather than the shared search_list
     * cache chosen by the two-argument base constructor.
     */
    public SearchResultAllAdapter(Context context, int layoutId, BaseAppContext.ConfigCache cache) {
        super(context, layoutId, cache);
    }

    /**
     * Modes 1 to 4 and 14 map to the base class holders, 5 to 9 and 11 to 13 share the text row,
     * and 15 and 16 share the food row; any other mode, such as 10, falls to default and also gets
     * the text row, so a holder is always returned.
     */
    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case 1://header
                holder = new BaseSearchResultAdapter.HeaderViewHolder(inflater.inflate(R.layout.list_cell_search_header, parent, false));
                break;
            case 2://footer
                holder = new BaseSearchResultAdapter.FooterViewHolder(inflater.inflate(R.layout.list_cell_search_footer, parent, false));
                break;
            case 3://空布局
                holder = new BaseSearchResultAdapter.EmptyViewHolder(inflater.inflate(R.layout.list_cell_empty, parent, false));
                break;
            // Mode 4 and mode 14 both use BlankViewHolder but inflate different blank layouts;
            // bindItem fills neither.
            case 4:
                holder = new BaseSearchResultAdapter.BlankViewHolder(inflater.inflate(R.layout.list_cell_blank, parent, false));
                break;
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 11:
            case 12:
            case 13:
                holder = new AllViewHolder(inflater.inflate(R.layout.s_list_cell_search_all_text, parent, false));
                break;
            case 14:
                holder = new BaseSearchResultAdapter.BlankViewHolder(inflater.inflate(R.layout.list_cell_blank_white, parent, false));
                break;
            case 15:
            case 16:
                holder = new FoodViewHolder(inflater.inflate(R.layout.s_list_cell_search_all_food, parent, false));
                break;
            default:
                holder = new AllViewHolder(inflater.inflate(R.layout.s_list_cell_search_all_text, parent, false));
                break;
        }
        return holder;
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, final RespSearch.SearchData data, int position) {
        // holder.getItemViewType() is the type the holder was created for, so each cast below
        // meets the holder class that onCreateDefaultViewHolder made for that mode.
        switch (holder.getItemViewType()) {
            case 1://header
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                headerViewHolder.title.setText(data.getTitle());
                break;
            case 2://footer
                FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                // The label embeds the item's total, e.g. a total of 12 shows "更多12个结果".
                footerViewHolder.more.setText("更多" + data.getTotal() + "个结果");
                // The listener is replaced on every bind so a recycled footer acts on its current
                // data rather than a previous item's.
                footerViewHolder.llMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // This branch needs keywords to hold at least one term and the adapter's
                        // context to be an Activity, since it casts context and reads
                        // keywords.get(0).
                        if (StringUtils.isEqual(data.getType(), "qalist")) {//知乎更多
                            AppNavigator.openSearchMore((Activity) context, "zhihu_more", keywords.get(0));
                        } else {//搜索我们平台的更多
                            // Other types are broadcast under this action with the item's type in
                            // "bundle_key_type" for any receiver registered for it to handle.
                            Intent intent = new Intent("com.zennorix.health.action.search.selectedTab");
                            intent.putExtra("bundle_key_type", data.getType());
                            context.sendBroadcast(intent);
                        }
                    }
                });
                break;
            case 3://空布局
                EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
                emptyViewHolder.title.setText(data.getTitle());
                break;
            case 5:
                bindAnswerItem((AllViewHolder) holder, data);
                break;
            case 6:
                bindPlainItem((AllViewHolder) holder, data);
                break;
            case 7:
                bindVideoItem((AllViewHolder) holder, data);
                break;
            case 8:
                bindArrowItem((AllViewHolder) holder, data);
                break;
            case 9:
                bindProblemItem((AllViewHolder) holder, data);
                break;
            case 11:
            case 12:
            case 13:
                bindSourceItem((AllViewHolder) holder, data);
                break;
            case 15:
                bindFoodLevel((FoodViewHolder) holder, data);
                break;
            case 16:
                bindFoodSummary((FoodViewHolder) holder, data);
                break;
            // Modes 4, 14 and any unlisted mode bind nothing, leaving the inflated layout as is.
            default:
                break;
        }
    }

    /**
     * 绑定带摘要的条目，隐藏等级色块
     */
    private void bindFoodSummary(FoodViewHolder holder, RespSearch.SearchData data) {
        // Takes the summary instead of the source for the second line, and shares FoodViewHolder
        // with mode 15.
        holder.title.setText(highlightKeyword(data.getTitle()));
        ViewBinder.setText(holder.tvR2lc1, data.getSummary());
        holder.vLevel.setVisibility(View.GONE);
        ViewBinder.setReadStateColor(context, holder.title, data.getId(), configCache);
    }

    /**
     * 绑定带等级色块的条目，色块按 mode 显示
     */
    private void bindFoodLevel(FoodViewHolder holder, RespSearch.SearchData data) {
        holder.title.setText(highlightKeyword(data.getTitle()));
        ViewBinder.setText(holder.tvR2lc1, data.getSource());
        holder.vLevel.setVisibility(View.VISIBLE);
        // mode must be non-null, since a switch on a null String throws NullPointerException; "0",
        // "1" and "2" pick the low, medium and high shapes, and any other value leaves vLevel's
        // current background.
        switch (data.getMode()) {
            case "0":
                holder.vLevel.setBackgroundResource(R.drawable.shape_plain_low);
                break;
            case "1":
                holder.vLevel.setBackgroundResource(R.drawable.shape_plain_medium);
                break;
            case "2":
                holder.vLevel.setBackgroundResource(R.drawable.shape_plain_high);
                break;
        }
        ViewBinder.setReadStateColor(context, holder.title, data.getId(), configCache);
    }

    /**
     * Mode 6: title plus source on the second line, with the bottom divider shown.
     */
    private void bindPlainItem(AllViewHolder holder, RespSearch.SearchData data) {
        holder.title.setText(highlightKeyword(data.getTitle()));
        ViewBinder.setText(holder.tvR2lc1, data.getSource());
        ViewBinder.show(holder.bottomLine);
        ViewBinder.setReadStateColor(context, holder.title, data.getId(), configCache);
    }

    /**
     * 绑定回答列表
     */
    private void bindAnswerItem(AllViewHolder holder, RespSearch.SearchData data) {
        Spanned title = highlightKeyword(data.getTitle());
        ViewBinder.setSpannedText(holder.title, title, 3);
        // The second line shows the answer count, e.g. 5 becomes "5个回答".
        ViewBinder.setText(holder.tvR2lc1, data.getAnswerCount() + "个回答");
        ViewBinder.show(holder.bottomLine);
        ViewBinder.setReadStateColor(context, holder.title, data.getId(), configCache);
    }

    /**
     * 绑定视频列表
     */
    private void bindVideoItem(AllViewHolder holder, RespSearch.SearchData data) {
        // Unlike the other text-row binders, this one leaves bottomLine alone and fills the right
        // side with the formatted duration and a video icon.
        holder.title.setText(highlightKeyword(data.getTitle()));
        ViewBinder.setText(holder.tvR2rc2, StringUtils.formatDuration(data.getVideoTime()));
        ViewBinder.loadImageResource(context, holder.ivR2rc1, R.drawable.s_search_all_video);
        ViewBinder.setReadStateColor(context, holder.title, data.getId(), configCache);
    }

    /**
     * Mode 8 shows only the highlighted title and the arrow image.
     */
    private void bindArrowItem(AllViewHolder holder, RespSearch.SearchData data) {
        holder.title.setText(highlightKeyword(data.getTitle()));
        ViewBinder.showView(holder.arrow);
        ViewBinder.setReadStateColor(context, holder.title, data.getId(), configCache);
    }

    private void bindProblemItem(AllViewHolder holder, RespSearch.SearchData data) {
        // The title is set through setStyledText with the main_gray color, and a fixed problem
        // icon is loaded into ivImage.
        ViewBinder.setStyledText(context, holder.title, highlightKeyword(data.getTitle()), 3, R.color.main_gray, 14);
        ViewBinder.loadImageResource(context, holder.ivImage, R.drawable.s_search_all_cyproblem);
        ViewBinder.show(holder.bottomLine);
        ViewBinder.setReadStateColor(context, holder.title, data.getId(), configCache);
    }

    /**
     * 来源非空时才显示来源
     */
    private void bindSourceItem(AllViewHolder holder, RespSearch.SearchData data) {
        holder.title.setText(highlightKeyword(data.getTitle()));
        if (StringUtils.isNotEmpty(data.getSource())) {
            ViewBinder.setText(holder.tvR2lc1, data.getSource());
        } else {
            // Clearing the text keeps a recycled holder from showing the source of the item it
            // last displayed.
            holder.tvR2lc1.setText("");
        }
        ViewBinder.show(holder.bottomLine);
        ViewBinder.setReadStateColor(context, holder.title, data.getId(), configCache);
    }

    /**
     * Holder for modes 15 and 16; vLevel is the colored level block that only bindFoodLevel shows.
     */
    class FoodViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView title;

        @BindView(R.id.iv_r2_lc0)
        ImageView ivR2lc0;

        @BindView(R.id.tv_r2_lc1)
        TextView tvR2lc1;

        @BindView(R.id.tv_r2_lc2)
        TextView tvR2lc2;

        @BindView(R.id.v_level)
        View vLevel;

        @BindView(R.id.bottom_line)
        View bottomLine;

        public FoodViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder shared by the text-row modes; each binder fills only the views its mode needs, such
     * as arrow for mode 8 or ivImage for mode 9.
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

        public AllViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
