/*
 * Backs the grid of channels that can be added. It builds read-only cells from a caller-supplied
 * ChannelItem list and lets callers append or remove entries in place. Removing takes two calls:
 * setPendingRemovePosition hides that cell at once, then removePendingChannel takes the entry out
 * of the list and clears the marker. Entries flagged not visible render transparent until
 * showLastChannel reveals the last one.
 */
package com.zennorix.health.ui.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belledex.toutiao.R;
import com.norvivel.core.base.BaseGridAdapter;
import com.norvivel.core.bean.ChannelItem;
import com.norvivel.core.utils.CollectionUtils;
import com.norvivel.core.utils.StringUtils;

import java.util.List;

public class ChannelGridAdapter extends BaseGridAdapter {

    private Context context;
    /**
     * Used directly, not copied, so changes made here reach whoever passed the list in.
     */
    public List<ChannelItem> channels;
    /**
     * -1 means none is pending; the matching cell is hidden in getView until removePendingChannel
     * runs.
     */
    public int pendingRemovePosition = -1;
    private TextView channelText;
    private ImageView deleteIcon;
    private TextView tipView;

    @Override
    public Object getItem(int position) {
        return getChannel(position);
    }

    public ChannelGridAdapter(Context context, List<ChannelItem> channels) {
        this.context = context;
        this.channels = channels;
    }

    @Override
    public int getCount() {
        return channels == null ? 0 : channels.size();
    }

    public ChannelItem getChannel(int position) {
        // Returns null only for a null or empty list; an out-of-range index on a non-empty list
        // makes List.get throw.
        return (channels == null || channels.size() == 0) ? null : channels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_channel_item, null);
        channelText = (TextView) view.findViewById(R.id.channel_text_item);
        deleteIcon = (ImageView) view.findViewById(R.id.icon_delete);
        // Cells in this grid never show the delete icon.
        deleteIcon.setVisibility(View.GONE);
        tipView = (TextView) view.findViewById(R.id.icon_tip);
        ChannelItem channel = getChannel(position);
        channelText.setText(channel.getName());
        if (StringUtils.isNotEmpty(channel.getNewFlag())) {
            tipView.setVisibility(View.VISIBLE);
            tipView.setText(channel.getNewFlag());
        } else {
            tipView.setVisibility(View.GONE);
        }
        // The pending cell is emptied and set GONE, so it vanishes from the grid before its entry
        // leaves the list.
        if (pendingRemovePosition == position) {
            channelText.setText("");
            view.setVisibility(View.GONE);
        }
        // Transparent rather than removed, so the slot keeps its position until showLastChannel
        // reveals it.
        if (channel.isVisible()) {
            com.nineoldandroids.view.ViewHelper.setAlpha(view, 1f);
        } else {
            com.nineoldandroids.view.ViewHelper.setAlpha(view, 0f);
        }
        return view;
    }

    public List<ChannelItem> getChannels() {
        return channels;
    }

    public void addChannel(ChannelItem channel) {
        channels.add(channel);
        notifyDataSetChanged();
    }

    public void setPendingRemovePosition(int position) {
        pendingRemovePosition = position;
        notifyDataSetChanged();
    }

    public void removePendingChannel() {
        // Needs a valid index from setPendingRemovePosition; the marker goes back to -1
        // afterwards.
        channels.remove(pendingRemovePosition);
        pendingRemovePosition = -1;
        notifyDataSetChanged();
    }



    /**
     * Replaces the list without notifying, so the grid changes only on the next
     * notifyDataSetChanged.
     */
    public void setChannels(List<ChannelItem> channelMore) {
        this.channels = channelMore;
    }

    public void showLastChannel() {
        if(CollectionUtils.isNotEmpty(channels)) {
            channels.get(channels.size() - 1).setIsVisible(true);
        }
        notifyDataSetChanged();
    }
}
