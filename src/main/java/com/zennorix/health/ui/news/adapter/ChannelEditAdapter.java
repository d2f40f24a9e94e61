/*
 * Backs the channel-editing grid. It holds a caller-supplied list of ChannelItem, builds one cell
 * per entry, and lets callers add, move and delete entries in place. Each mutator edits the shared
 * list directly and then calls notifyDataSetChanged, so the grid redraws in the new order;
 * setChannels and setSelectedPosition do not notify. A moved channel is hidden and stays
 * transparent until showLastChannel or showAllChannels makes it visible again. Deleting takes two
 * calls: setPendingRemovePosition names the index, then removePendingChannel removes it.
 */
package com.zennorix.health.ui.news.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belledex.toutiao.R;
import com.norvivel.core.bean.ChannelItem;
import com.norvivel.core.utils.CollectionUtils;
import com.norvivel.core.utils.StringUtils;

import java.util.List;

public class ChannelEditAdapter extends BaseAdapter {
    private static final String TAG = "NewsChannelAdapter";
    private Context context;
    /**
     * The list passed to the constructor is stored as is, not copied, so edits made here are seen
     * by every other holder of the same list.
     */
    public List<ChannelItem> channels;
    private boolean animating = false;
    private boolean reordered = false;
    private boolean changed = false;
    private boolean editMode = false;
    /**
     * -1 means no removal is pending, and removePendingChannel needs a valid index set here first.
     */
    public int pendingRemovePosition = -1;
    private int dropPosition;
    private int selectedPosition;
    private TextView channelText;
    private ImageView deleteIcon;
    private TextView tipView;

    @Override
    public Object getItem(int position) {
        return getChannel(position);
    }

    public ChannelEditAdapter(Context context, List<ChannelItem> channels) {
        this.context = context;
        this.channels = channels;
    }

    @Override
    public int getCount() {
        return channels == null ? 0 : channels.size();
    }

    public ChannelItem getChannel(int position) {
        // Returns null only for a null or empty list; an index outside a non-empty list makes
        // List.get throw.
        return (channels == null || channels.size() == 0) ? null : channels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh cell is inflated on every call, so no state carries over from a recycled view.
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_channel_item, null);
        channelText = (TextView) view.findViewById(R.id.channel_text_item);
        deleteIcon = (ImageView) view.findViewById(R.id.icon_delete);
        tipView = (TextView) view.findViewById(R.id.icon_tip);
        ChannelItem channel = getChannel(position);
        channelText.setText(channel.getName());
        if (StringUtils.isNotEmpty(channel.getNewFlag())) {
            tipView.setVisibility(View.VISIBLE);
            tipView.setText(channel.getNewFlag());
        } else {
            tipView.setVisibility(View.GONE);
        }
        // Channels of type "fixed" get a disabled label, and the check below keeps their delete
        // icon hidden even in edit mode.
        if (StringUtils.equals("fixed", channel.getType())) {
            channelText.setEnabled(false);
        }

        if (editMode && !StringUtils.equals("fixed", channel.getType())) {
            deleteIcon.setVisibility(View.VISIBLE);
        } else {
            deleteIcon.setVisibility(View.GONE);
        }

        if (selectedPosition == position)
        {
            channelText.setTextColor(context.getResources().getColor(R.color.channel_item_selected_color));
        }else{
            channelText.setTextColor(context.getResources().getColor(R.color.channel_item_text_color));
        }
        // Hidden channels are drawn fully transparent instead of being left out, so their grid
        // slot keeps its place.
        if (channel.isVisible()) {
            com.nineoldandroids.view.ViewHelper.setAlpha(view, 1f);
        } else {
            com.nineoldandroids.view.ViewHelper.setAlpha(view, 0f);
        }
        return view;
    }

    public void addChannel(ChannelItem channel) {
        channels.add(channel);
        changed = true;
        notifyDataSetChanged();
    }

    /**
     * Inserts the same object at its target slot first and then removes the old slot; the insert
     * index depends on direction because the removal shifts later items. Example: [A,B,C,D] moving
     * 1 to 3 adds B at 4, giving [A,B,C,D,B], then removes index 1, giving [A,C,D,B]. Moving 3 to
     * 1 adds D at 1, giving [A,D,B,C,D], then removes index 4 (start+1, shifted by the insert),
     * giving [A,D,B,C].
     */
    public void moveChannel(int startPostion, int endPosition) {
        dropPosition = endPosition;
        ChannelItem channel = getChannel(startPostion);
        // The moved channel renders transparent until a show call reveals it.
        channel.setIsVisible(false);
        Log.d(TAG, "startPostion=" + startPostion + ";endPosition=" + endPosition);
        if (startPostion < endPosition) {
            channels.add(endPosition + 1, channel);
            channels.remove(startPostion);
        } else {
            channels.add(endPosition, channel);
            channels.remove(startPostion + 1);
        }

        reordered = true;
        changed = true;
        // The channel's new slot becomes the highlighted cell in getView.
        selectedPosition = endPosition;
        notifyDataSetChanged();
    }

    public List<ChannelItem> getChannels() {
        return channels;
    }

    public boolean getEditMode() {
        return editMode;
    }


    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    public void setPendingRemovePosition(int position) {
        pendingRemovePosition = position;
        notifyDataSetChanged();
    }

    public void removePendingChannel() {
        channels.remove(pendingRemovePosition);
        pendingRemovePosition = -1;
        changed = true;
        notifyDataSetChanged();
    }

    /**
     * Only the last entry is made visible; every other entry keeps its flag.
     */
    public void showLastChannel() {
        if (CollectionUtils.isNotEmpty(channels)) {
            channels.get(channels.size() - 1).setIsVisible(true);
        }
        notifyDataSetChanged();
    }

    /**
     * Swaps the backing list without notifying, so the grid shows it only after the next
     * notifyDataSetChanged.
     */
    public void setChannels(List<ChannelItem> channels) {
        this.channels = channels;
    }

    public boolean getChanged() {
        return changed;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    /**
     * Makes every channel visible and redraws; rowCount plays no part in the result.
     */
    public void showAllChannels(int rowCount) {
        if (CollectionUtils.isNotEmpty(channels)) {
            for (ChannelItem channelItem : channels) {
                channelItem.setIsVisible(true);
            }
        }

        notifyDataSetChanged();
    }


}
