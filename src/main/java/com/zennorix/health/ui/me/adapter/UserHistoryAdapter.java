/*
 * Each row shows an entry's title, its type name and its create time formatted by
 * StringUtils.formatDate. Rows are reused through a ViewHolder kept in the view's tag.
 */
package com.zennorix.health.ui.me.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belledex.toutiao.R;
import com.zennorix.health.base.BaseListAdapter;
import com.zennorix.health.model.news.RespReadingHistory;
import com.zennorix.health.ui.me.UserMessagesFragment;
import com.norvivel.core.utils.StringUtils;

/**
 * 阅读历史记录列表的 Adapter
 */
public class UserHistoryAdapter extends BaseListAdapter<RespReadingHistory> {
	/**
	 * The fragment is set only by the second constructor and is not read in getItemView.
	 */
	UserMessagesFragment fragment;
	public UserHistoryAdapter(){}
	public UserHistoryAdapter(UserMessagesFragment fragment){
		this.fragment = fragment;
	}
	
    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        final RespReadingHistory p = items.get(position);
        ViewHolder holder;
        // A recycled view without a tag is treated like no view and inflated again, so the cast
        // below only meets views tagged here.
        if (convertView == null || convertView.getTag() == null) {
            convertView = getInflater(parent.getContext()).inflate(R.layout.list_cell_user_history_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.title.setText(p.getTitle());
        holder.typeName.setText(p.getTypeName());
        holder.time.setText(StringUtils.formatDate(p.getCreateTime()));
        
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_history_title)
        TextView title;
        @BindView(R.id.tv_history_time)
        TextView time;
        @BindView(R.id.tv_history_type)
        TextView typeName;
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

	/**
	 * Like the other adapters in this package, this one answers the base class's isPagingEnabled
	 * hook with false.
	 */
	@Override
	protected boolean isPagingEnabled() {
		return false;
	}
}
