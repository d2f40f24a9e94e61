/*
 * Shows message categories in a RecyclerView, where each item picks its own row kind through
 * getViewMode. Kind 2 becomes a blank row, and every other kind inflates the category cell. Only
 * kind 1 is filled in onBindViewHolder, which loads the icon, name and description, shows the
 * latest time only when it is present, and toggles the new-message badge from the new count.
 */
package com.zennorix.health.ui.message.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belledex.toutiao.R;
import com.zennorix.health.base.recycler.adapter.BaseRecyclerAdapter;
import com.zennorix.health.model.message.RespMessageIndex.MessageType;
import com.norvivel.core.utils.StringUtils;
import com.norvivel.core.widget.image.ImageLoader;

public class MessageIndexAdapter extends BaseRecyclerAdapter<MessageType> {

    public MessageIndexAdapter(final Context context, int itemLayoutId) {
        super(context, itemLayoutId);
    }

    @Override
    public int getItemViewType(int position) {
        // The item's view mode is used directly as the RecyclerView view type, so its values must
        // match the cases in both switches below.
        return getItem(position).getViewMode();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        switch (viewType) {
            case 2:
                // Blank rows hold no fields, and onBindViewHolder leaves them untouched.
                vh = new BlankViewHolder(inflater.inflate(R.layout.list_cell_blank, parent, false));
                break;
            default:
                vh = new MsgTypeViewHolder(inflater.inflate(R.layout.list_cell_message_index, parent, false));
                break;
        }
        return vh;
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, MessageType item, int position) {
        // Reads the holder's type, which equals the item's view mode because view types come from
        // getItemViewType.
        switch (holder.getItemViewType()) {
            case 1:
                MsgTypeViewHolder vh1 = (MsgTypeViewHolder) holder;
                bindType(vh1, item);
                break;
            default:
                break;
        }
    }


    private void bindType(MsgTypeViewHolder holder, MessageType item) {
        ImageLoader.load(item.getImage(), holder.ivImage);
        holder.title.setText(item.getName());
        holder.desc.setText(item.getDesc());
        // GONE on a null time matters, because a recycled holder may still show an earlier item's
        // time.
        if (item.getLatestTime() != null) {
            holder.latestTime.setVisibility(View.VISIBLE);
            holder.latestTime.setText(StringUtils.formatDate(item.getLatestTime()));
        } else {
            holder.latestTime.setVisibility(View.GONE);
        }
        // Only the badge's visibility changes here. Its text is not set, so a count of 3 and a
        // count of 30 look the same.
        if (item.getNewNumber() == 0) {
            holder.msgNum.setVisibility(View.GONE);
        } else {
            holder.msgNum.setVisibility(View.VISIBLE);
        }
    }


    static class MsgTypeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView title;
        @BindView(R.id.tv_desc)
        TextView desc;
        @BindView(R.id.tv_latest_time)
        TextView latestTime;
        @BindView(R.id.iv_image)
        ImageView ivImage;
        @BindView(R.id.msg_num)
        TextView msgNum;

        public MsgTypeViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class BlankViewHolder extends RecyclerView.ViewHolder {

        public BlankViewHolder(View view) {
            super(view);
        }
    }
}
