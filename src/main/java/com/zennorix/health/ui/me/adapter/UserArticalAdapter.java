/*
 * Fills rows of a list of MpPost items, reusing a row and its ViewHolder where it can. Five text
 * views receive the post's title, type label, create time, view count and status. The sixth text
 * view acts as a delete control: confirming its choice dialog passes the post id to the owning
 * UserArticalFragment's deletePost.
 */
package com.zennorix.health.ui.me.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belledex.toutiao.R;
import com.flyco.dialog.b.a_2;
import com.zennorix.health.base.BaseListAdapter;
import com.zennorix.health.model.news.MpPost;
import com.zennorix.health.ui.me.UserArticalFragment;
import com.zennorix.health.utils.ViewBinder;
import com.zennorix.health.widget.dialog.DialogHelper;

public class UserArticalAdapter extends BaseListAdapter<MpPost> {
	private UserArticalFragment fragment;
	/**
	 * The no-argument constructor leaves fragment null, so a confirmed delete needs the adapter to
	 * have been built with the fragment constructor.
	 */
	public UserArticalAdapter(){}
	public UserArticalAdapter(UserArticalFragment fragment){
		this.fragment = fragment;
	}

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        final MpPost post = items.get(position);
        ViewHolder holder;
        // A row is inflated only when there is no view to reuse or the view carries no ViewHolder
        // tag; otherwise the holder stored in the tag is reused.
        if (convertView == null || convertView.getTag() == null) {
            convertView = getInflater(parent.getContext()).inflate(
                    R.layout.list_cell_user_artical_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ViewBinder.setText(holder.title, post.getTitle());
        ViewBinder.setText(holder.tvR2lc0, post.getTypeLabel());
        ViewBinder.setText(holder.tvR2lc1, post.getCreateTime());
        // The label is appended straight after the count, so a view count of 120 shows as "120阅读".
        ViewBinder.setText(holder.tvR2lc2, post.getViewNum()+"阅读");
        ViewBinder.setText(holder.tvR2lc3, post.getStatus());
        
		// The listener is replaced on every bind, and it captures the final post variable, so a
		// reused row deletes the post it shows now rather than the one it held before.
		holder.tvR2lc4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DialogHelper.showChoiceDialog(context, "确认删除?", new a_2() {
					@Override
					public void a() {
						fragment.deletePost(post.getId());
					}
				});
			}
		});
        
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_title)
        TextView title;
        @BindView(R.id.tv_r2_lc0)
        TextView tvR2lc0;
        @BindView(R.id.tv_r2_lc1)
        TextView tvR2lc1;
        @BindView(R.id.tv_r2_lc2)
        TextView tvR2lc2;
        @BindView(R.id.tv_r2_lc3)
        TextView tvR2lc3;
        @BindView(R.id.tv_r2_lc4)
        TextView tvR2lc4;
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

	@Override
	protected boolean isPagingEnabled() {
		return false;
	}
	
}
