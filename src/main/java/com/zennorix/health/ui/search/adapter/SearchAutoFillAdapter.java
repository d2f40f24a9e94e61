/*
 * Lists search autocomplete entries, one RespAutoFill.LvsBean per row, showing each entry's label
 * and value side by side in a single row layout.
 */
package com.zennorix.health.ui.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belledex.toutiao.R;
import com.zennorix.health.base.recycler.adapter.BaseRecyclerAdapter;
import com.zennorix.health.model.search.RespAutoFill;

/**
 * 搜索自动补全
 */
public class SearchAutoFillAdapter extends BaseRecyclerAdapter<RespAutoFill.LvsBean> {

    public SearchAutoFillAdapter(Context context, int layoutIds) {
        super(context, layoutIds);
    }

    /**
     * Every view type gets the same s_list_cell_search_autofill row, so the viewType argument is
     * not consulted.
     */
    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new AutoFillViewHolder(inflater.inflate(R.layout.s_list_cell_search_autofill, parent, false));
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, RespAutoFill.LvsBean item, int position) {
        // The cast holds because onCreateDefaultViewHolder only creates AutoFillViewHolder; the
        // item's label goes to title and its value to mode.
        AutoFillViewHolder autoHolder = (AutoFillViewHolder) holder;

        autoHolder.title.setText(item.getLabel());
        autoHolder.mode.setText(item.getValue());
    }

    static class AutoFillViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        public TextView title;

        @BindView(R.id.tv_mode)
        public TextView mode;

        public AutoFillViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
