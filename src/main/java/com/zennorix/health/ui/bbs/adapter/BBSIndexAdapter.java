/*
 * Turns a list of posts into rows showing title, summary, answer, view and praise counts, and one
 * image. A row is reused when it already carries a ViewHolder tag; otherwise it is inflated and
 * tagged. All fields are rewritten on every call, so a reused row shows only the current post.
 */
package com.zennorix.health.ui.bbs.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belledex.toutiao.R;
import com.zennorix.health.base.BaseListAdapter;
import com.zennorix.health.model.news.Post;
import com.norvivel.core.widget.image.ImageLoadHelper;

public class BBSIndexAdapter extends BaseListAdapter<Post> {

    @Override
    @SuppressLint("InflateParams")
    protected View getRealView(int position, View convertView, ViewGroup parent) {
        final Post post;
        ViewHolder holder;
        if (convertView != null && convertView.getTag() != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            // Inflated without a parent, which is why the InflateParams warning is suppressed
            // above.
            convertView = getLayoutInflater(parent.getContext()).inflate(
                    R.layout.list_cell_bbs_index_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        post = dataList.get(position);
        holder.title.setText(post.getTitle());
        holder.content.setText(post.getSummary());
        // Joining each count with "" turns it into text before it is set on the view.
        holder.comments.setText("" + post.getAnswerCount());
        holder.previews.setText("" + post.getViewCount());
        holder.ding.setText("" + post.getPraise());
        // Loads the post's single image into the row; a reused row gets the new post's image
        // through this same call.
        ImageLoadHelper.loadImage(holder.image, post.getSingleImage());
        return convertView;
    }

    /**
     * Holds the row views bound by their IDs through ButterKnife.bind.
     */
    static class ViewHolder {
        @BindView(R.id.tv_topic_title)
        TextView title;
        @BindView(R.id.tv_topic_content)
        TextView content;
        @BindView(R.id.tv_comments)
        TextView comments;
        @BindView(R.id.tv_previews)
        TextView previews;
        @BindView(R.id.iv_topic_image)
        ImageView image;
        @BindView(R.id.tv_ding)
        TextView ding;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
