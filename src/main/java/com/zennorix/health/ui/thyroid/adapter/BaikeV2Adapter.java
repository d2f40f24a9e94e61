/*
 * An adapter for a list of RespDisIndex.Guide items. It fills one row layout per item, setting the
 * item's title as text and loading its image through ViewBinder. The base class supplies context,
 * inflater and mode.
 */
package com.zennorix.health.ui.thyroid.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belledex.toutiao.R;
import com.zennorix.health.base.recycler.adapter.BaseRecyclerAdapter;
import com.zennorix.health.model.tools.RespDisIndex;
import com.zennorix.health.utils.ViewBinder;

/**
 * 百科列表：每一行是一个百科分类，显示图标和标题
 */
public class BaikeV2Adapter extends BaseRecyclerAdapter<RespDisIndex.Guide> {

    /**
     * mode is passed straight to BaseRecyclerAdapter, which decides what it means.
     */
    public BaikeV2Adapter(Context context, int mode) {
        super(context, mode);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new GuideViewHolder(inflater.inflate(R.layout.s_list_cell_tools_index, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, RespDisIndex.Guide item, int position) {
        // The cast holds because onCreateDefaultViewHolder creates only GuideViewHolder for
        // default rows.
        GuideViewHolder guideHolder = (GuideViewHolder) holder;
        guideHolder.title.setText(item.getTitle());
        ViewBinder.loadImage(context, guideHolder.image, item.getImage());
    }

    /**
     * Looks up the image and title views once per row, so each bind uses the stored references.
     */
    static class GuideViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title;

        GuideViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.iv_image);
            title = (TextView) view.findViewById(R.id.tv_title);
        }
    }
}
