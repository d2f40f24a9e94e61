/*
 * Feeds a draggable grid of top guide tiles, each showing a title, a text taken from the guide's
 * newFlag and an image loaded by Glide. setGuides pads an odd-sized list to an even size with one
 * blank Guide. The drag hooks reorder the shared guides list in place and record that the order
 * changed, which a caller reads through getGuides and isOrderChanged. getView loads every image
 * string through Glide without checking its prefix.
 */
package com.zennorix.health.ui.tools.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belledex.toutiao.R;
import com.zennorix.health.model.tools.RespDisIndex;
import com.norvivel.core.base.BaseAdapter;
import com.norvivel.core.utils.DeviceUtils;
import com.norvivel.core.widget.KJDragGridView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DiscoverTopGuideAdapter extends BaseAdapter implements KJDragGridView.DragAdapter {

    /**
     * This is the caller's own list object, and setGuides appends padding to it in place.
     */
    private List<RespDisIndex.Guide> guides;
    private final int spacing;
    private final int halfScreenWidth;
    private final Activity activity;

    private int selectedPosition = -1;// 被拖拽Item下标
    private boolean orderChanged = false;

    public DiscoverTopGuideAdapter(Activity activity, List<RespDisIndex.Guide> guides) {
        this.guides = guides;
        this.activity = activity;

        halfScreenWidth = DeviceUtils.getScreenWidth(activity) / 2;
        spacing = (int) activity.getResources().getDimension(R.dimen.space_35);
    }

    public void setGuides(List<RespDisIndex.Guide> guides) {
        // Null becomes an empty list, which is even and so gets no padding.
        if (guides == null) {
            guides = new ArrayList<>(1);
        }
        this.guides = guides;
        // 当为奇数的时候为了承集合显示,添加一个为空的item (使得一定为偶数)
        if (guides.size() % 2 != 0) {
            // For any odd size this is 2 - 1 = 1; for example, 7 guides become 8.
            int padCount = 2 - guides.size() % 2;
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
    public View getView(int position, View convertView, final ViewGroup parent) {
        TopGuideViewHolder viewHolder;
        // A new item view is inflated only when no recycled one is passed in; otherwise the holder
        // kept in the tag is reused.
        if (convertView == null) {
            viewHolder = new TopGuideViewHolder();
            convertView = View.inflate(activity, R.layout.item_discover_guide_top, null);
            viewHolder.title = convertView.findViewById(R.id.tv_Name);
            viewHolder.desc = convertView.findViewById(R.id.tv_desc);
            viewHolder.icon = convertView.findViewById(R.id.iv_icon);

            // 将设置好的布局保存到缓存中，并将其设置在Tag里，以便后面方便取出Tag
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TopGuideViewHolder) convertView.getTag();
        }

        RespDisIndex.Guide guide = guides.get(position);

        viewHolder.title.setText(guide.getTitle());
        // The description line shows the text of newFlag, not a count.
        viewHolder.desc.setText(guide.getNewFlag());
        // Glide loads whatever image string the guide holds, with no placeholder and no "http"
        // check.
        Glide.with(activity).load(guide.getImage())
                .into(viewHolder.icon);

        return convertView;
    }

    static class TopGuideViewHolder {
        ImageView icon;
        // Tab Name
        TextView title;
        // 描述
        TextView desc;
    }

    @Override
    public void reorderItems(int oldPosition, int newPosition) {
        // This is set before the range check, so every call, even a move to the same position,
        // marks the order as changed.
        orderChanged = true;
        if (oldPosition < guides.size() && oldPosition >= 0) {
            RespDisIndex.Guide item = guides.get(oldPosition);
            // Adjacent swaps shift the items between the two positions by one place; [A,B,C] moved
            // from 0 to 2 becomes [B,C,A].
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
        selectedPosition = position;
        notifyDataSetChanged();
    }
}
