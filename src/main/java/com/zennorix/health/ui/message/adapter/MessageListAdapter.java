/*
 * Lists messages in a RecyclerView using one full row layout for every item, then fills or hides
 * parts of it according to a mode string and each message's view mode. In "self" mode every row
 * gets the compact look with the message's own time. Otherwise view types 1 and 2 get the compact
 * look with the publish date, and type 4 gets the detailed look with receive time, image, summary
 * and a more label. Each binder sets the visibility of image, summary, more, blank and dot, and
 * shows the dot only for unread messages.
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
import com.zennorix.health.model.message.Message;
import com.norvivel.core.utils.DateUtils;
import com.norvivel.core.utils.StringUtils;
import com.norvivel.core.widget.image.ImageLoader;

public class MessageListAdapter extends BaseRecyclerAdapter<Message> {
    /**
     * Compared with "self" on every bind. Any other value takes the view-type path.
     */
    private String mode;

    public MessageListAdapter(final Context context, int itemLayoutId, String mode) {
        super(context, itemLayoutId);
        this.mode = mode;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position uses the base adapter's type instead of the item's view mode. For
        // example, with 10 items, position 9 takes the base class type.
        if (position + 1 == getItemCount()) {
            return super.getItemViewType(position);
        }
        return getItem(position).getViewMode();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // One layout serves every view type, and the differences are applied while binding.
        return new ItemViewHolder(inflater.inflate(R.layout.list_cell_message_full, parent, false));
    }

    @Override
    protected void onBindViewHolder(final RecyclerView.ViewHolder holder, final Message item, int position) {
        // Self mode ignores the view type entirely. Outside it, a type other than 1, 2 or 4, such
        // as the base type of the last row, leaves the holder unbound.
        if (StringUtils.isEqual(mode, "self")) {
            bindSelf((ItemViewHolder) holder, item);
            return;
        }
        switch (holder.getItemViewType()) {
            case 1:
            case 2:
                bindCompact((ItemViewHolder) holder, item);
                break;
            case 4:
                bindDetail((ItemViewHolder) holder, item);
                break;
            default:
                break;
        }

    }

    private void bindDetail(ItemViewHolder holder, Message item) {
        // Detail rows show the receive time and a publish date with month and day only.
        holder.msgTime.setText(StringUtils.formatTime(item.getAcceptTimes()));
        holder.title.setText(item.getTitle());
        holder.pubDate.setText(DateUtils.format(item.getPubDate(), "MM月dd日"));
        holder.image.setVisibility(View.VISIBLE);
        ImageLoader.load(item.getImage(), holder.image);
        holder.summary.setVisibility(View.VISIBLE);
        holder.summary.setText(item.getSummary());
        holder.more.setVisibility(View.VISIBLE);
        // The blank spacer appears in the compact variants and is hidden here, where the image and
        // summary fill the row.
        holder.blank.setVisibility(View.GONE);
        if (item.getReaded()) {
            holder.dot.setVisibility(View.GONE);
        } else {
            holder.dot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same as bindCompact, except the date comes from getTime instead of getPubDate.
     */
    private void bindSelf(ItemViewHolder holder, Message item) {
        holder.msgTime.setVisibility(View.GONE);
        holder.title.setText(item.getTitle());
        holder.pubDate.setText(DateUtils.format(item.getTime(), "yyyy/MM/dd HH:mm"));
        holder.image.setVisibility(View.GONE);
        holder.summary.setVisibility(View.GONE);
        holder.more.setVisibility(View.GONE);
        holder.blank.setVisibility(View.VISIBLE);
        if (item.getReaded()) {
            holder.dot.setVisibility(View.GONE);
        } else {
            holder.dot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Compact rows keep only the title, a full "yyyy/MM/dd HH:mm" publish timestamp, the spacer
     * and the unread dot.
     */
    private void bindCompact(ItemViewHolder holder, Message item) {
        holder.msgTime.setVisibility(View.GONE);
        holder.title.setText(item.getTitle());
        holder.pubDate.setText(DateUtils.format(item.getPubDate(), "yyyy/MM/dd HH:mm"));
        holder.image.setVisibility(View.GONE);
        holder.summary.setVisibility(View.GONE);
        holder.more.setVisibility(View.GONE);
        holder.blank.setVisibility(View.VISIBLE);
        if (item.getReaded()) {
            holder.dot.setVisibility(View.GONE);
        } else {
            holder.dot.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Fields are filled by ButterKnife.bind from the annotated ids when the holder is built.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_message_time)
        TextView msgTime;
        @BindView(R.id.tv_message_title)
        TextView title;
        @BindView(R.id.tv_message_pubdate)
        TextView pubDate;
        @BindView(R.id.iv_message_image)
        ImageView image;
        @BindView(R.id.tv_message_summary)
        TextView summary;
        @BindView(R.id.tv_more_label)
        TextView more;
        @BindView(R.id.v_blank)
        View blank;
        @BindView(R.id.iv_dot)
        ImageView dot;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }



}
