/*
 * Fills rows of a list of Favorite items with a title, a formatted favourite date and a type name.
 * Rows are reused through a ViewHolder kept in the view's tag. Favourites in one named group show
 * their type name in brackets before the title.
 */
package com.zennorix.health.ui.me.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belledex.toutiao.R;
import com.zennorix.health.base.BaseListAdapter;
import com.zennorix.health.model.Favorite;
import com.zennorix.health.ui.me.UserFavsFragment;
import com.norvivel.core.utils.StringUtils;

public class UserFavAdapter extends BaseListAdapter<Favorite> {
    UserFavsFragment fragment;
	/**
	 * The fragment field is set only by the second constructor and is not read in getItemView.
	 */
	public UserFavAdapter(){}
	public UserFavAdapter(UserFavsFragment fragment){
		this.fragment = fragment;
	}
	
    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
    	final Favorite favorite = items.get(position);
        ViewHolder holder;
        // A recycled view with no tag is inflated again instead of being cast, so the cast below
        // only meets views tagged here.
        if (convertView == null || convertView.getTag() == null) {
            convertView = getInflater(parent.getContext()).inflate(R.layout.list_cell_user_fav_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only the group "化工手册" gets the bracketed prefix. For example, type name "Acids" with
        // title "Sulfuric" gives "[Acids]Sulfuric"; every other group shows the bare title.
        if (StringUtils.equals(favorite.getGroup(), "化工手册")) {
            holder.title.setText("["+favorite.getTypename()+"]"+favorite.getTitle());
        }else {
            holder.title.setText(favorite.getTitle());
        }
        holder.time.setText(StringUtils.formatDate(favorite.getFavDate()));
        holder.typeName.setText(favorite.getTypename());
        
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_topic_title)
        TextView title;
        @BindView(R.id.tv_topic_time)
        TextView time;
        @BindView(R.id.tv_topic_type)
        TextView typeName;
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

	@Override
	protected boolean isPagingEnabled() {
		return false;
	}
	
}
