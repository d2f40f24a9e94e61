/*
 * Gives RecyclerView items whose adapter view type is 4 or 5 a fixed left and bottom gap, and
 * gives every other view type zero offsets.
 */
package com.zennorix.health.ui.shop.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    private int spacing; // 间距

    public ItemSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Both offsets are set first and cleared further down for other types, so a spacing of 8
        // gives types 4 and 5 left 8 and bottom 8.
        outRect.left = spacing;
        outRect.bottom = spacing;
        int direction;
        int position = parent.getChildAdapterPosition(view); //获取分隔线对应的item
        int itemViewType = parent.getAdapter().getItemViewType(position); //获取item对应的ViewType
        switch (itemViewType) {
            case 4:
                direction = 4;
                break;
            case 5:
                direction = 2;
                break;
            default:
                direction = -1;
                break;
        }
        // view types other than 4 and 5 get no spacing
        if (direction == -1) {
            outRect.left = 0;
            outRect.bottom = 0;
        }
    }
}
