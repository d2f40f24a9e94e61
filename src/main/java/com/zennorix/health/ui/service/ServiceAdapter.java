/*
 * Supplies one list row per banner item, showing its title, subtitle and image. Row views handed
 * back by the list are reused through the ViewHolder stored in their tag, so views are looked up
 * only when a row is first inflated.
 */
package com.zennorix.health.ui.service;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belledex.toutiao.R;
import com.zennorix.health.base.BaseListAdapter;
import com.zennorix.health.model.RespIndex;
import com.zennorix.health.ui.me.UserMessagesFragment;
import com.zennorix.health.widget.AvatarView;

public class ServiceAdapter extends BaseListAdapter<RespIndex.Banner> {

    UserMessagesFragment messagesFragment;

    public ServiceAdapter() {
    }

    public ServiceAdapter(UserMessagesFragment messagesFragment) {
        this.messagesFragment = messagesFragment;
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        RespIndex.Banner msg = items.get(position);
        ViewHolder vh;

        // A recycled view with no tag is handled like a new one, so the cast in the else branch
        // only runs on views this adapter tagged itself.
        if (convertView == null || convertView.getTag() == null) {
            // Passing a null parent means the inflater applies no layout params from the cell
            // layout's root element.
            convertView = getInflater(parent.getContext()).inflate(
                    R.layout.list_cell_service_item, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        vh.title.setText(msg.getTitle());
        // The subtitle goes into the view named typeName, which is the tv_history_type view in the
        // cell layout.
        vh.typeName.setText(msg.getSubTitle());
        vh.avatar.setAvatarUrl(msg.getImagePath());
        return convertView;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return false;
    }


    /**
     * The fields are filled by ButterKnife.bind in the constructor through the matching generated
     * binding, keyed by the ids in the annotations.
     */
    static class ViewHolder {
        @BindView(R.id.tv_history_title)
        TextView title;

        @BindView(R.id.iv_avatar)
        AvatarView avatar;

        @BindView(R.id.tv_history_type)
        TextView typeName;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
