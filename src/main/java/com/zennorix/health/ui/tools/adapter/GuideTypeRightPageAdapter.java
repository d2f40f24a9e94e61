/*
 * Lists guide titles on top of BaseListAdapter, with an optional board icon whose image depends on
 * the guide's flag. getRealView reuses the holder kept in a row's tag or inflates a new row, then
 * binds the item from the base class's datas list. The base class's refresh and load-more hooks
 * both return false here.
 */
package com.zennorix.health.ui.tools.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belledex.toutiao.R;
import com.zennorix.health.base.BaseListAdapter;
import com.zennorix.health.model.tools.RespDisGuide;

public class GuideTypeRightPageAdapter extends BaseListAdapter<RespDisGuide.Gdata> {

    private String pageType;

    public GuideTypeRightPageAdapter() {
    }

    public GuideTypeRightPageAdapter(String pageType) {
        this.pageType = pageType;
    }

    @Override
    @SuppressLint("InflateParams")
    protected View getRealView(int position, View convertView, ViewGroup parent) {
        final ViewHolder vh;
        // A reused view without a holder tag is discarded and a new row is inflated, so the cast
        // below always finds a holder.
        if (convertView == null || (convertView != null && convertView.getTag() == null)) {
            // Inflating with a null parent does not attach the row here; that null root is what
            // the InflateParams suppression above covers.
            convertView = getInflater(parent.getContext()).inflate(R.layout.list_cell_guide_list_item, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        final RespDisGuide.Gdata guide = datas.get(position);
        // 留言板需要有图标
        if (guide.getFlag() == null) {
            vh.icon.setVisibility(View.GONE);
        } else {
            vh.icon.setVisibility(View.VISIBLE);
            if (guide.getFlag() == 1) {
                vh.icon.setImageResource(R.drawable.dis_liuyan_true);
            } else {
                vh.icon.setImageResource(R.drawable.dis_liuyan_false);
            }
        }

        vh.title.setText(guide.getTitle());

        return convertView;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return false;
    }


    static class ViewHolder {

        @BindView(R.id.tv_title)
        TextView title;

        @BindView(R.id.iv_title_icon)
        ImageView icon;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
