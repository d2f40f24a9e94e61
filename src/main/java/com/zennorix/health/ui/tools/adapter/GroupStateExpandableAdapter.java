/*
 * Wraps another expandable-list adapter, passing every data and view call straight through, while
 * keeping its own record of which group positions are expanded so callers can ask isExpanded
 * later. The record is written in three places: each getGroupView call stores the isExpanded flag
 * the list passes in, and onGroupExpanded and onGroupCollapsed store true or false before
 * forwarding. Group views are also cleaned on reuse: a recycled view carrying a Boolean true under
 * the changed-visibility tag is made visible again before the wrapped adapter binds it.
 */
package com.zennorix.health.ui.tools.adapter;

import android.database.DataSetObserver;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;

import com.belledex.toutiao.R;

/**
 * 包装一下，去管理两级列表组的展开状态
 */
public class GroupStateExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * Holds the adapter that supplies all data, ids and views; this class adds no data of its own.
     */
    private final ExpandableListAdapter wrapped;
    // 这个集合，将存放每个二级列表组的展开状态
    private final SparseBooleanArray expandedStates = new SparseBooleanArray();

    public GroupStateExpandableAdapter(ExpandableListAdapter wrapped) {
        this.wrapped = wrapped;
    }

    /**
     * Observers go to the wrapped adapter, so its own change notifications reach the list without
     * passing through this class.
     */
    public void registerDataSetObserver(DataSetObserver observer) {
        wrapped.registerDataSetObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        wrapped.unregisterDataSetObserver(observer);
    }

    public int getGroupCount() {
        return wrapped.getGroupCount();
    }

    public int getChildrenCount(int groupPosition) {
        return wrapped.getChildrenCount(groupPosition);
    }

    public Object getGroup(int groupPosition) {
        return wrapped.getGroup(groupPosition);
    }

    public Object getChild(int groupPosition, int childPosition) {
        return wrapped.getChild(groupPosition, childPosition);
    }

    public long getGroupId(int groupPosition) {
        return wrapped.getGroupId(groupPosition);
    }

    public long getChildId(int groupPosition, int childPosition) {
        return wrapped.getChildId(groupPosition, childPosition);
    }

    public boolean hasStableIds() {
        return wrapped.hasStableIds();
    }

    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView != null) {
            // Only a Boolean tag counts; a view hidden under that mark is shown again so a reused
            // row does not stay invisible for a different group.
            if (convertView.getTag(R.id.fgelv_tag_changed_visibility) instanceof Boolean) {
                boolean oldSetVisible = (Boolean) convertView.getTag(R.id.fgelv_tag_changed_visibility);
                // 恢复之前被隐藏的View的可见性
                if (oldSetVisible) {
                    convertView.setVisibility(View.VISIBLE);
                }
            }
            // The mark is cleared on every reuse, so a view is restored at most once per marking.
            convertView.setTag(R.id.fgelv_tag_changed_visibility, null);
        }
        // 记录相应位置的组的展开状态
        expandedStates.put(groupPosition, isExpanded);
        return wrapped.getGroupView(groupPosition, isExpanded, convertView, parent);
    }

    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return wrapped.getChildView(groupPosition, childPosition, isLastChild, convertView, parent);
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return wrapped.isChildSelectable(groupPosition, childPosition);
    }

    public boolean areAllItemsEnabled() {
        return wrapped.areAllItemsEnabled();
    }

    public boolean isEmpty() {
        return wrapped.isEmpty();
    }

    public void onGroupExpanded(int groupPosition) {
        expandedStates.put(groupPosition, true);
        wrapped.onGroupExpanded(groupPosition);
    }

    public void onGroupCollapsed(int groupPosition) {
        expandedStates.put(groupPosition, false);
        wrapped.onGroupCollapsed(groupPosition);
    }

    public long getCombinedChildId(long groupId, long childId) {
        return wrapped.getCombinedChildId(groupId, childId);
    }

    public long getCombinedGroupId(long groupId) {
        return wrapped.getCombinedGroupId(groupId);
    }

    /**
     * 返回指定组是否正被展开着
     */
    public boolean isExpanded(int position) {
        Boolean isExpanded = expandedStates.get(position);
        // Positions never recorded read as false, so a group that has not been drawn or toggled
        // reports collapsed.
        return isExpanded != null ? isExpanded : false;
    }

}
