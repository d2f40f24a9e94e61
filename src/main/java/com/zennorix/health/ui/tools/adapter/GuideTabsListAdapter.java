/*
 * Shows guide items in a RecyclerView built on BaseRecyclerAdapter, taking each row's view type
 * from the item's own view mode. getItemViewType keeps the base class's type for the last position
 * and asks the item for every other one. onCreateDefaultViewHolder uses one layout for every type,
 * while onBindDefaultViewHolder fills a different set of fields per type: type 1 rows get an image
 * and two counts, type 2 rows get a source line, and every row gets a title.
 */
package com.zennorix.health.ui.tools.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belledex.toutiao.R;
import com.zennorix.health.base.recycler.adapter.BaseRecyclerAdapter;
import com.zennorix.health.model.tools.RespDisGuide;
import com.zennorix.health.utils.ViewBinder;
import com.norvivel.core.BaseAppContext;

public class GuideTabsListAdapter extends BaseRecyclerAdapter<RespDisGuide.Gdata> {


    public GuideTabsListAdapter(Context context, int maxPageSize, BaseAppContext.ConfigCache configCache) {
        super(context, maxPageSize, configCache);
    }

    @Override
    public int getItemViewType(int position) {
        int mType = super.getItemViewType(position);
        // The last position keeps the base class's type and never calls getItem; with 11 items
        // counted, position 10 keeps that type while positions 0 to 9 use getViewMode.
        if (position + 1 == getItemCount()) return mType;
        RespDisGuide.Gdata item = getItem(position);
        mType = item.getViewMode();
        return mType;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder baseHolder = null;
        switch (viewType) {
            // The default case falls through to the same branch, so any type that reaches this
            // method gets a GuideViewHolder on the guide layout.
            default:
            case 1:
            case 2:
                baseHolder = new GuideViewHolder(inflater.inflate(R.layout.s_list_cell_guide_tabs, viewGroup, false));
                break;
        }
        return baseHolder;
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder viewHolder, RespDisGuide.Gdata item, int position) {
        GuideViewHolder gViewHolder = (GuideViewHolder) viewHolder;
        gViewHolder.title.setText(item.getTitle());
        // Switching on the holder's own type keeps binding in step with the type used at creation;
        // types other than 1 and 2 show only the title.
        switch (viewHolder.getItemViewType()) {
            case 1:
                ViewBinder.loadImage(context, gViewHolder.image, item.getImage());
                // Each count is joined to a fixed suffix; for example, an answer count of 35 shows
                // 35人测过.
                ViewBinder.setText(gViewHolder.tvR2lc1, item.getAnswerCount() + "人测过");
                ViewBinder.setText(gViewHolder.tvR2lc2, item.getViewCount() + "评论");
                break;
            case 2:
                ViewBinder.setText(gViewHolder.subTitle, item.getSource());
                break;
        }
    }

    class GuideViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_image)
        ImageView image;

        @BindView(R.id.tv_title)
        TextView title;

        @BindView(R.id.tv_subTitle)
        TextView subTitle;

        @BindView(R.id.tv_r2_lc1)
        TextView tvR2lc1;

        @BindView(R.id.tv_r2_lc2)
        TextView tvR2lc2;

        public GuideViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
