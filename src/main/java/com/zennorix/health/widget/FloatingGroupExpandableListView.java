/*
 * Draws the header of the group at the top of the list over the rows after normal drawing, so an
 * expanded group's header stays in view while its children scroll. It needs a
 * GroupStateExpandableAdapter, which supplies the header view and tells whether a group is
 * expanded; with any other adapter it draws like a plain ExpandableListView. The header view is
 * kept and reused across frames while the same group floats, and the next group's header pushes it
 * up as it arrives.
 */
package com.zennorix.health.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.zennorix.health.ui.tools.adapter.GroupStateExpandableAdapter;

/**
 * 组头悬浮的二级列表：第一个可见项所在组的组头固定画在列表顶部，下一组的组头到达时把它推上去
 */
public class FloatingGroupExpandableListView extends ExpandableListView {

    private GroupStateExpandableAdapter stateAdapter;
    private View floatingGroupView;
    /**
     * Group whose view is cached in floatingGroupView; -1, set on each adapter change, means none.
     */
    private int floatingGroupPosition = -1;

    public FloatingGroupExpandableListView(Context context) {
        super(context);
    }

    public FloatingGroupExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatingGroupExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        stateAdapter = adapter instanceof GroupStateExpandableAdapter ? (GroupStateExpandableAdapter) adapter : null;
        floatingGroupView = null;
        floatingGroupPosition = -1;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (stateAdapter == null || getChildCount() == 0) {
            return;
        }
        // Finds the group of the first row on screen, whether that row is a header or a child.
        long packed = getExpandableListPosition(getFirstVisiblePosition());
        int group = getPackedPositionGroup(packed);
        // Nothing floats for an empty position or a collapsed group.
        if (getPackedPositionType(packed) == PACKED_POSITION_TYPE_NULL || group < 0
                || !stateAdapter.isExpanded(group)) {
            return;
        }
        View topChild = getChildAt(0);
        if (getPackedPositionType(packed) == PACKED_POSITION_TYPE_GROUP && topChild.getTop() >= getPaddingTop()) {
            // 组头本身完整可见时不需要悬浮
            return;
        }
        // The cached view is offered back only for the same group, so the adapter can rebind it; a
        // new group gets a fresh view.
        floatingGroupView = stateAdapter.getGroupView(group, true,
                group == floatingGroupPosition ? floatingGroupView : null, this);
        floatingGroupPosition = group;
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Measured to the list's inner width and its own natural height, because the list does not
        // lay this view out.
        floatingGroupView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int height = floatingGroupView.getMeasuredHeight();
        floatingGroupView.layout(0, 0, width, height);

        // 下一组的组头把悬浮组头向上推
        int offset = 0;
        int nextGroupFlat = getFlatListPosition(getPackedPositionForGroup(group + 1));
        int nextIndex = nextGroupFlat - getFirstVisiblePosition();
        // Checks that a next group exists and that its header row is among the children now on
        // screen.
        if (group + 1 < stateAdapter.getGroupCount() && nextIndex >= 0 && nextIndex < getChildCount()) {
            int nextTop = getChildAt(nextIndex).getTop();
            if (nextTop < height + getPaddingTop()) {
                // offset is negative: header height 40, padding 0 and next header top 25 give -15,
                // drawing the floating header 15px up so the two meet edge to edge.
                offset = nextTop - height - getPaddingTop();
            }
        }
        // save and restore keep the translation from reaching anything drawn later.
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop() + offset);
        floatingGroupView.draw(canvas);
        canvas.restore();
    }
}
