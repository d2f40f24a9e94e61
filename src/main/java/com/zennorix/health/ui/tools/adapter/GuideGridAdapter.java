/*
 * Feeds a drag-sortable grid of guide entries: each cell shows the entry's title, an icon loaded
 * from the network or a placeholder, and a "new" badge driven by the entry's flag. Items live in
 * one list that this adapter mutates in place, so getItems returns the caller's list in its
 * current order. During a drag the grid calls setHiddenPosition and reorderItems through
 * KJDragGridView.DragAdapter, and the hidden cell disappears on the next redraw.
 */
package com.zennorix.health.ui.tools.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belledex.toutiao.R;
import com.zennorix.health.model.tools.RespDisGuide.Gdata;
import com.norvivel.core.base.BaseListAdapter;
import com.norvivel.core.utils.StringUtils;
import com.norvivel.core.utils.UIHelper;
import com.norvivel.core.widget.KJDragGridView;
import com.norvivel.core.widget.image.ImageHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 治疗指南的GridView适配器
 */
public class GuideGridAdapter extends BaseListAdapter implements KJDragGridView.DragAdapter {
    /**
     * Grid adapter for guide items that can be reordered by dragging. The cell at selectedPosition
     * is hidden, and reorderItems(old, new) moves the item within the list.
     */
    private final Activity activity;
    /**
     * The same list object handed to the constructor or setItems; reordering changes that list
     * directly.
     */
    private List<Gdata> items;
    private final int itemSpace;
    private final int halfScreenWidth;
    /**
     * -1 matches no position, so no cell is hidden until setHiddenPosition is called.
     */
    private int selectedPosition = -1;// 选中的Item position
    private boolean dragging = false; // 是否拖动中

    public GuideGridAdapter(Activity act, List<Gdata> list) {
        items = list;
        activity = act;
        halfScreenWidth = UIHelper.getWindowWidth(act) / 2;
        itemSpace = (int) act.getResources().getDimension(R.dimen.space_35);
    }
    
    public void setItems(List<Gdata> items) {
    	// A null list becomes an empty one, so getCount and getView have a list to read after this
    	// call.
    	this.items = items == null ? new ArrayList<Gdata>(1) : items;
    	notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }


    @Override
    public long getItemId(int id) {
        return 0;
    }

    public List<Gdata> getItems() {
        return this.items;
    }

    public boolean isDragging() {
        return dragging;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        GridViewHolder holder;
        Gdata gdata = items.get(position);
        // Views are inflated once and their children cached in a holder on the tag; recycled views
        // skip the lookups.
        if (convertView == null) {
            holder = new GridViewHolder();
            convertView = View.inflate(activity, R.layout.item_guide_type_grid, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.guide_icon);
            holder.name = (TextView) convertView.findViewById(R.id.guide_Name);
            holder.desc = (TextView) convertView.findViewById(R.id.guide_desc);
            holder.rootView = (RelativeLayout) convertView.findViewById(R.id.ll_rootview);
            holder.guideLayout = (LinearLayout) convertView.findViewById(R.id.ll_guide);
            holder.newIcon = (ImageView) convertView.findViewById(R.id.icon_new);
            convertView.setTag(holder);
        } else {
            holder = (GridViewHolder) convertView.getTag();
        }
        holder.name.setText(gdata.getTitle());
        // Only strings starting with "http" are loaded, which covers "https" too. A null image
        // and other values show the placeholder.
        if(null != gdata.getImage()) {
        	holder.icon.setVisibility(View.VISIBLE);
        	if(gdata.getImage().startsWith("http")){
        		ImageHelper.display(holder.icon,gdata.getImage());
        	} else {
        		holder.icon.setImageResource(R.drawable.placeholder_icon);
        	}
        } else {
        	holder.icon.setImageResource(R.drawable.placeholder_icon);
        }
        if (StringUtils.toBool(gdata.getNewFlag()))
        	holder.newIcon.setVisibility(View.VISIBLE);
        else
        	holder.newIcon.setVisibility(View.GONE);

        // Visibility is set in both branches because cells are recycled: a view hidden for the
        // dragged position would otherwise stay gone when reused elsewhere.
        if (position == selectedPosition)
            convertView.setVisibility(View.GONE);// 隐藏
        else {
            convertView.setVisibility(View.VISIBLE);// 使可视
        }
        return convertView;
    }

    @Override
    public void reorderItems(int oldPosition, int newPosition) {
        dragging = true;
        // An old position outside the list leaves the order untouched.
        if (oldPosition < items.size() && oldPosition >= 0) {
            Gdata oldObject = items.get(oldPosition);
            // Adjacent swaps walk the item to its target and shift the others by one. Example with
            // [A,B,C,D], old 1, new 3: swap(1,2) gives [A,C,B,D], swap(2,3) gives [A,C,D,B].
            if (oldPosition < newPosition) {
                for (int i = oldPosition; i < newPosition; i++) {
                    Collections.swap(items, i, i + 1);
                }
            } else if (oldPosition > newPosition) {
                for (int i = oldPosition; i > newPosition; i--) {
                    Collections.swap(items, i, i - 1);
                }
            }
            // After the swaps the moved item already sits at newPosition, so this writes the same
            // object again; when both positions are equal it is the only step.
            items.set(newPosition, oldObject);
        }
    }

    @Override
    public void setHiddenPosition(int position) {
        // Redraws so getView can hide the new position and show the previously hidden one.
        selectedPosition = position;
        notifyDataSetChanged();
    }


    static class GridViewHolder {
        ImageView icon;
        TextView name;
        TextView desc;
        RelativeLayout rootView;
        LinearLayout guideLayout;
        ImageView newIcon;
    }

}
