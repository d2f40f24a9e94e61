/*
 * Draws message rows in two shapes chosen by messageType. Comment messages show only time and
 * title. Other messages add a publish date, an image and a summary when these are present, plus a
 * more label. The title colour marks each message as read or unread, using colour resources from
 * HtmlUtils.
 */
package com.zennorix.health.ui.me.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belledex.toutiao.R;
import com.zennorix.health.base.BaseListAdapter;
import com.zennorix.health.model.message.Message;
import com.zennorix.health.ui.me.UserMessagesFragment;
import com.zennorix.health.utils.HtmlUtils;
import com.norvivel.core.utils.DateUtils;
import com.norvivel.core.utils.StringUtils;
import com.norvivel.core.widget.image.ImageLoader;

/**
 * 用户消息列表的 Adapter
 */
public class UserMessageAdapter extends BaseListAdapter<Message> {
	private UserMessagesFragment fragment;
	/**
	 * Compared with "comment" in getItemView; any other value gives the full row.
	 */
	private String messageType;

	public UserMessageAdapter() {
	}

	public UserMessageAdapter(UserMessagesFragment fragment,String messageType) {
		this.fragment = fragment;
		this.messageType = messageType;
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		final Message m = items.get(position);
		ViewHolder holder;
		if (convertView == null || convertView.getTag() == null) {
			convertView = getInflater(parent.getContext()).inflate(
					R.layout.list_cell_message_full, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
        holder.time.setText(StringUtils.formatTime(m.getAcceptTimes()));
        holder.title.setText(m.getTitle());

        // Each branch sets every view's visibility explicitly, because rows are reused and would
        // otherwise keep the visibility left by the message they showed before.
        if (StringUtils.equals("comment", messageType)) {
            holder.pubdate.setVisibility(View.GONE);
            holder.image.setVisibility(View.GONE);
            holder.summary.setVisibility(View.GONE);
            holder.more.setVisibility(View.GONE);
        } else {
            holder.pubdate.setVisibility(View.VISIBLE);
            holder.image.setVisibility(View.VISIBLE);
            holder.summary.setVisibility(View.VISIBLE);
            holder.more.setVisibility(View.VISIBLE);
            // The pattern gives a zero-padded month and day, each followed by its Chinese unit
            // character.
            holder.pubdate.setText(DateUtils.format(m.getPubDate(), "MM月dd日"));
            // An empty image URL hides the image with GONE, so it takes no space in the row;
            // otherwise ImageLoader fills the view.
            if (StringUtils.isEmpty(m.getImage())) {
                holder.image.setVisibility(View.GONE);
            } else {
                holder.image.setVisibility(View.VISIBLE);
                ImageLoader.load(holder.image, m.getImage(),R.drawable.transparent);
            }
            // An empty summary is hidden the same way, instead of showing a blank line.
            if (StringUtils.isEmpty(m.getSummary())) {
                holder.summary.setVisibility(View.GONE);
            } else {
                holder.summary.setVisibility(View.VISIBLE);
                holder.summary.setText(m.getSummary());
            }
        }

        // The colour is set in both cases, since a reused row would otherwise keep the read colour
        // of the previous message.
        if (m.getReaded()) {
            holder.title.setTextColor(parent.getContext().getResources()
                    .getColor(HtmlUtils.getReadColorRes()));
        } else {
            holder.title.setTextColor(parent.getContext().getResources()
                    .getColor(HtmlUtils.getUnreadColorRes()));
        }
		return convertView;
	}

    static class ViewHolder {
        @BindView(R.id.tv_message_time)
        TextView time;
        @BindView(R.id.iv_message_image)
        ImageView image;
        @BindView(R.id.tv_message_title)
        TextView title;
        @BindView(R.id.tv_message_summary)
        TextView summary;
        @BindView(R.id.tv_message_pubdate)
        TextView pubdate;
        @BindView(R.id.tv_more_label)
        TextView more;
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
	@Override
	protected boolean isPagingEnabled() {
		return false;
	}
}
