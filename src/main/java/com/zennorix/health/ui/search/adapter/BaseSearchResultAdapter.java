/*
 * Shared base for search result lists over RespSearch.SearchData: it keeps the search keywords,
 * maps each item row to a view type taken from the item's own view mode, and supplies the header,
 * footer, empty and blank holders that subclasses create. Keywords set through setKeywords are
 * read at bind time by highlightKeyword, which turns titles into styled text with matches in red.
 */
package com.zennorix.health.ui.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belledex.toutiao.R;
import com.zennorix.health.base.recycler.adapter.BaseRecyclerAdapter;
import com.zennorix.health.model.search.RespSearch;
import com.norvivel.core.BaseAppContext;
import com.norvivel.core.utils.CollectionUtils;
import com.norvivel.core.utils.LogUtils;
import com.norvivel.core.utils.StringUtils;

import java.util.List;

/**
 * 搜索结果基础适配类
 */
public abstract class BaseSearchResultAdapter extends BaseRecyclerAdapter<RespSearch.SearchData> {

    /**
     * Terms to highlight; null or empty means titles are rendered without highlighting.
     */
    protected List<String> keywords;

    /**
     * This constructor replaces whatever cache the base set with the shared "search_list" config
     * cache; the three-argument form passes its cache to the base instead.
     */
    public BaseSearchResultAdapter(Context context, int layoutId) {
        super(context, layoutId);
        this.configCache = BaseAppContext.getConfigCache("search_list");
    }

    public BaseSearchResultAdapter(Context context, int layoutId, BaseAppContext.ConfigCache cache) {
        super(context, layoutId, cache);
    }

    public void setKeywords(List<String> keywords) {
        this.keywords = keywords;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = super.getItemViewType(position);
        // Only the row after the items (the footer) keeps the base view type. Every other row takes its item's
        // getViewMode, which subclasses map to holders.
        if (position == getItems().size()) {
            return viewType;
        }
        return getItem(position).getViewMode();
    }


    class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_search_title)
        TextView title;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_search_more)
        TextView more;

        @BindView(R.id.ll_footer_view)
        LinearLayout llMore;

        public FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class EmptyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_empty_data)
        TextView title;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder that binds no views; subclasses use it for rows whose layout needs no data.
     */
    class BlankViewHolder extends RecyclerView.ViewHolder {

        public BlankViewHolder(View itemView) {
            super(itemView);
        }
    }


    /**
     * Each keyword is first wrapped in plain markers, and only after all keywords are processed
     * are the markers swapped for font tags, so a later keyword such as "red" or "font" cannot
     * match inside a tag added for an earlier one. Example: "cold tea" with keywords ["tea"]
     * becomes "cold <*||*>tea<*||||*>", then "cold <font color='red'>tea</font>", which
     * Html.fromHtml shows with "tea" in red.
     */
    protected Spanned highlightKeyword(String title) {
        Spanned titleSpanned;
        // The title is parsed as HTML in both branches, so any markup already in it is
        // interpreted.
        if (CollectionUtils.isEmpty(keywords)) {
            titleSpanned = Html.fromHtml(title);
        } else {
            for (int i = 0; i < keywords.size(); i++) {
                String keyword = keywords.get(i);
                title = StringUtils.replace(title, keyword, "<*||*>" + keyword + "<*||||*>");
            }
            String queryTerm = "<*||*>";
            final String replacement = "<font color='red'>";
            String queryTermEnd = "<*||||*>";
            final String replacementEnd = "</font>";
            title = StringUtils.replace(title, queryTerm, replacement);
            title = StringUtils.replace(title, queryTermEnd, replacementEnd);
            LogUtils.debug("titleMark===>" + title);
            titleSpanned = Html.fromHtml(title);
        }
        return titleSpanned;
    }
}
