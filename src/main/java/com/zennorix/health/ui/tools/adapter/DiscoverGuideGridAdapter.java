/*
 * Feeds a draggable grid of guide tiles: setGuides pads the list to a multiple of four with blank
 * Guide entries, getView draws each tile, and the two drag hooks reorder the shared guides list
 * and hide the tile being dragged. The guides list is the state all methods share; reorderItems
 * changes it in place and sets orderChanged, so a caller can later read getGuides and
 * isOrderChanged to decide whether to keep the new order. setHiddenPosition and getView work
 * together through selectedPosition, which starts at -1, so no tile is hidden before a drag
 * begins.
 */
package com.zennorix.health.ui.tools.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belledex.toutiao.R;
import com.zennorix.health.model.tools.RespDisIndex;
import com.norvivel.core.base.BaseAdapter;
import com.norvivel.core.utils.DeviceUtils;
import com.norvivel.core.utils.StringUtils;
import com.norvivel.core.widget.KJDragGridView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DiscoverGuideGridAdapter extends BaseAdapter implements KJDragGridView.DragAdapter {

    /**
     * This is the caller's own list object, and setGuides pads it in place, so the caller's list
     * gains the blank entries too.
     */
    private List<RespDisIndex.Guide> guides;
    private final int spacing;
    private final int halfScreenWidth;
    private final Activity activity;

    private int selectedPosition = -1;// 被拖拽Item下标
    /**
     * Once any reorder call happens this stays true; nothing in this class sets it back to false.
     */
    private boolean orderChanged = false;

    public DiscoverGuideGridAdapter(Activity activity, List<RespDisIndex.Guide> guides) {
        this.guides = guides;
        this.activity = activity;

        halfScreenWidth = DeviceUtils.getScreenWidth(activity) / 2;
        spacing = (int) activity.getResources().getDimension(R.dimen.space_35);
    }

    public void setGuides(List<RespDisIndex.Guide> guides) {
        // A null argument becomes an empty list, which needs no padding because 0 % 4 is 0, so the
        // grid shows no tiles.
        if (guides == null) {
            guides = new ArrayList<>(1);
        }
        this.guides = guides;
        // 数量不是4的倍数时,添加为空的item补齐
        if (guides.size() % 4 != 0) {
            // Worked number: 5 guides gives 5 % 4 = 1, so 3 blank Guide objects are appended and
            // the grid holds 8 cells, two full groups of four.
            int padCount = 4 - guides.size() % 4;
            for (int i = 0; i < padCount; i++) {
                guides.add(new RespDisIndex.Guide());
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return guides.size();
    }

    @Override
    public Object getItem(int position) {
        return guides.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public List<RespDisIndex.Guide> getGuides() {
        return guides;
    }

    public boolean isOrderChanged() {
        return orderChanged;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RespDisIndex.Guide guide = guides.get(position);
        GridViewHolder viewHolder;
        // A new item view is inflated only when there is none to reuse; otherwise the holder
        // stored in the tag saves the repeated findViewById calls.
        if (convertView == null) {
            viewHolder = new GridViewHolder();
            convertView = View.inflate(activity, R.layout.item_discover_guide, null);
            viewHolder.icon = convertView.findViewById(R.id.guide_icon);
            viewHolder.name = convertView.findViewById(R.id.guide_Name);
            viewHolder.desc = convertView.findViewById(R.id.guide_desc);
            viewHolder.rootView = convertView.findViewById(R.id.ll_rootview);
            viewHolder.guideLayout = convertView.findViewById(R.id.ll_guide);
            viewHolder.newIcon = (ImageView) convertView.findViewById(R.id.icon_new);

            // 将设置好的布局保存到缓存中，并将其设置在Tag里，以便后面方便取出Tag
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GridViewHolder) convertView.getTag();
        }

        // A guide with no image has its content made INVISIBLE rather than GONE, so the cell still
        // takes up its space in the grid.
        if (guide.getImage() == null) {
            viewHolder.guideLayout.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.guideLayout.setVisibility(View.VISIBLE);
            // Only image strings that begin with "http" are passed to Glide, which shows image_no
            // while the image loads.
            if (guide.getImage().startsWith("http")) {
                Glide.with(activity).load(guide.getImage())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.image_no))
                        .into(viewHolder.icon);


            }
            viewHolder.name.setText(guide.getTitle());
            // A total of 0 clears the text, so a recycled view does not keep an earlier guide's
            // count; a total of 12 shows 共收录12篇.
            if (guide.getTotal() != 0) {
                viewHolder.desc.setText("共收录" + guide.getTotal() + "篇");
            } else {
                viewHolder.desc.setText("");
            }
        }
        // Both branches set visibility because views are recycled; without this, a view reused
        // from a flagged guide would keep its badge.
        if(StringUtils.isNotEmpty(guide.getNewFlag())) {
            viewHolder.newIcon.setVisibility(View.VISIBLE);
        }else{
            viewHolder.newIcon.setVisibility(View.GONE);
        }

        // The cell at the dragged position is hidden during the drag; while selectedPosition is -1
        // no position matches, so every cell shows.
        if (position == selectedPosition) {
            convertView.setVisibility(View.GONE);
        } else {
            convertView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    static class GridViewHolder {
        ImageView icon;
        // Tab Name
        TextView name;
        // 描述
        TextView desc;
        // 此Item根布局
        RelativeLayout rootView;
        // 装载实际项目的布局
        LinearLayout guideLayout;
        // 改变状态 有新增的
        ImageView newIcon;
    }

    @Override
    public void reorderItems(int oldPosition, int newPosition) {
        // This is set before the range check, so any call marks the order as changed, even one
        // where the old and new positions are equal.
        orderChanged = true;
        if (oldPosition < guides.size() && oldPosition >= 0) {
            RespDisIndex.Guide item = guides.get(oldPosition);
            // Moving forward bubbles the item right one step at a time; for [A,B,C,D] moved from 1
            // to 3, it swaps 1 with 2 and then 2 with 3, giving [A,C,D,B].
            if (oldPosition < newPosition) {
                for (int i = oldPosition; i < newPosition; i++) {
                    Collections.swap(guides, i, i + 1);
                }
            } else if (oldPosition > newPosition) {
                for (int i = oldPosition; i > newPosition; i--) {
                    Collections.swap(guides, i, i - 1);
                }
            }
            // 在所有对象顺序修改后将拖动误差对象插入到末尾位置
            guides.set(newPosition, item);
        }
    }

    @Override
    public void setHiddenPosition(int position) {
        // Storing the position and refreshing makes getView hide that cell; passing -1 shows every
        // cell again.
        selectedPosition = position;
        notifyDataSetChanged();
    }


}
