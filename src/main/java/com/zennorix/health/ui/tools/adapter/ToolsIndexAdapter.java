/*
 * Shows tool guides as a RecyclerView list built on BaseRecyclerAdapter, with each row holding an
 * image and a title. Every view type gets the same holder and layout. Binding copies the item's
 * title and passes its image string to ViewBinder.loadImage.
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
import com.zennorix.health.model.tools.RespDisIndex;
import com.zennorix.health.utils.ViewBinder;

public class ToolsIndexAdapter extends BaseRecyclerAdapter<RespDisIndex.Guide> {
    /**
     * maxPageSize is passed straight to the base class; this adapter does not read it.
     */
    public ToolsIndexAdapter(Context context, int maxPageSize) {
        super(context, maxPageSize);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType is ignored, so every type passed here gets the tools layout.
        return new ToolsViewHolder(inflater.inflate(R.layout.s_list_cell_tools_index, viewGroup, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder viewHolder, RespDisIndex.Guide item, int position) {
        // The cast holds because onCreateDefaultViewHolder only returns ToolsViewHolder instances.
        ToolsViewHolder tvHolder = (ToolsViewHolder) viewHolder;
        tvHolder.title.setText(item.getTitle());
        ViewBinder.loadImage(context, tvHolder.image, item.getImage());
    }

    class ToolsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_image)
        ImageView image;

        @BindView(R.id.tv_title)
        TextView title;

        public ToolsViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
