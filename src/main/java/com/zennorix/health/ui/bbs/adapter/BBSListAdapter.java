/*
 * Renders forum topics (Post) as list rows on top of BaseListAdapter, reusing each row's
 * ViewHolder stored as the view tag. getRealView fills author, title, optional summary, comment
 * and view counts, relative date, avatar, the thumbnail strip and the top, best and hot badges. It
 * hands the thumbnails to bindImages. An optional currentUserId decides whether avatars also
 * receive the creator's id.
 */
package com.zennorix.health.ui.bbs.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belledex.toutiao.R;
import com.zennorix.health.base.BaseListAdapter;
import com.zennorix.health.model.news.Post;
import com.zennorix.health.utils.AvatarUtils;
import com.zennorix.health.widget.AvatarView;
import com.norvivel.core.utils.CollectionUtils;
import com.norvivel.core.utils.StringUtils;
import com.norvivel.core.widget.image.ImageLoader;

import java.util.List;

/**
 * BBS列表适配器
 */
public class BBSListAdapter extends BaseListAdapter<Post> {

    /**
     * Set only through the second constructor. getRealView passes the creator id to setUserInfo
     * only when StringUtils.isEmpty holds for this value.
     */
    private String currentUserId;

    public BBSListAdapter() {
        super();
    }

    public BBSListAdapter(String currentUserId) {
        super();
        this.currentUserId = currentUserId;
    }

    @Override
    protected boolean canLoadMore() {
        // Returns false for every call, independent of how many topics are loaded.
        return false;
    }

    @SuppressLint("InflateParams")
    @Override
    protected View getRealView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        // A recycled row without a tag is treated as new, so the else branch only ever casts a tag
        // this method set itself.
        if (convertView == null || convertView.getTag() == null) {
            // Inflated with a null parent, so the XML root's layout params are not applied; the
            // lint warning for that is suppressed on the method.
            convertView = getLayoutInflater(parent.getContext()).inflate(R.layout.list_cell_bbs_list_item, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        Post topic = mData.get(position);

        vh.author.setText(topic.getCreator());
        vh.title.setText(topic.getTitle());
        // Every visibility below is set in both branches because rows are recycled. Dropping an
        // else would let a previous topic's summary, images or badges show on this one.
        if (StringUtils.isNotEmpty(topic.getSummary())) {
            vh.content.setVisibility(View.VISIBLE);
            vh.content.setText(topic.getSummary());
        } else {
            vh.content.setVisibility(View.GONE);
        }
        // Concatenating with an empty string turns the count into text; passing the int straight
        // to setText would be read as a string resource id.
        vh.comments.setText(topic.getAnswerCount() + "");
        vh.previews.setText(topic.getViewCount() + "");
        vh.pubDate.setText(StringUtils.friendlyTime(topic.getPubDate()));
        vh.avatar.setAvatarUrl(AvatarUtils.getAvatarUrl(topic.getCreatorId()));
        // With no current user id, the avatar is also given the creator id; otherwise only the URL
        // is set.
        if (StringUtils.isEmpty(currentUserId))
            vh.avatar.setUserInfo(topic.getCreatorId());

        if (CollectionUtils.isNotEmpty(topic.getTopicImgs())) {
            vh.llTopicImages.setVisibility(View.VISIBLE);
            bindImages(vh, topic.getTopicImgs());
        } else {
            vh.llTopicImages.setVisibility(View.GONE);
        }

        if (topic.isTop()) {
            vh.top.setVisibility(View.VISIBLE);
        } else {
            vh.top.setVisibility(View.GONE);
        }

        if (topic.isBest()) {
            vh.best.setVisibility(View.VISIBLE);
        } else {
            vh.best.setVisibility(View.GONE);
        }

        if (topic.isHot()) {
            vh.hot.setVisibility(View.VISIBLE);
        } else {
            vh.hot.setVisibility(View.GONE);
        }

        return convertView;
    }

    private void bindImages(ViewHolder vh, List<String> images) {
        // Repeats the caller's emptiness check; for an empty list nothing is changed.
        if (!CollectionUtils.isNotEmpty(images))
            return;

        // image1's own visibility is never touched here, since the caller already shows the whole
        // strip. For example, two images show image1 and image2, and image3 becomes INVISIBLE.
        if (images.size() > 0) {
            ImageLoader.displayImage(vh.image1, images.get(0));
        }
        if (images.size() > 1) {
            vh.image2.setVisibility(View.VISIBLE);
            ImageLoader.displayImage(vh.image2, images.get(1));
        } else {
            // INVISIBLE rather than GONE keeps the unused slot's space in the strip.
            vh.image2.setVisibility(View.INVISIBLE);
        }
        if (images.size() > 2) {
            vh.image3.setVisibility(View.VISIBLE);
            ImageLoader.displayImage(vh.image3, images.get(2));
        } else {
            vh.image3.setVisibility(View.INVISIBLE);
        }
    }

    static class ViewHolder {
        @BindView(R.id.iv_avatar)
        AvatarView avatar;
        @BindView(R.id.tv_topic_author)
        TextView author;
        @BindView(R.id.tv_topic_pubDate)
        TextView pubDate;
        @BindView(R.id.tv_topic_title)
        TextView title;
        @BindView(R.id.tv_topic_content)
        TextView content;
        @BindView(R.id.iv_topic_image1)
        ImageView image1;
        @BindView(R.id.iv_topic_image2)
        ImageView image2;
        @BindView(R.id.iv_topic_image3)
        ImageView image3;
        @BindView(R.id.iv_topic_top)
        ImageView top;
        @BindView(R.id.iv_topic_best)
        ImageView best;
        @BindView(R.id.iv_topic_hot)
        ImageView hot;
        @BindView(R.id.ll_topic_Images)
        LinearLayout llTopicImages;
        @BindView(R.id.tv_comments)
        TextView comments;
        @BindView(R.id.tv_previews)
        TextView previews;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
