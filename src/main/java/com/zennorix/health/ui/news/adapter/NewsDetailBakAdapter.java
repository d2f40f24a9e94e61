/*
 * Renders the comment list of a post. Each row shows one Comment with its author, date,
 * emoji-parsed content, praise and reply counts and nested replies, and wires taps to the hosting
 * NewsDetailBakFragment and to HealthApi. Rows reuse a ViewHolder kept in the view tag:
 * getRealView fills it, and bindReplies rebuilds the reply rows on every bind. Praise, delete and
 * pin requests go through HealthApi callbacks that update the row or drop the comment, then ask
 * the fragment to clear its cache. setPost must be called for the post's creator to get the delete
 * and pin menu entries.
 */
package com.zennorix.health.ui.news.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.PopupMenu;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belledex.toutiao.R;
import com.zennorix.health.AppContext;
import com.zennorix.health.base.BaseListAdapter;
import com.zennorix.health.model.Comment;
import com.zennorix.health.model.SimpleBackPage;
import com.zennorix.health.model.news.Post;
import com.zennorix.health.model.news.RespPraise;
import com.zennorix.health.service.HealthApi;
import com.zennorix.health.service.emoji.EmojiParser;
import com.zennorix.health.ui.AppNavigator;
import com.zennorix.health.ui.news.fragment.NewsDetailBakFragment;
import com.zennorix.health.widget.AvatarView;
import com.zennorix.health.widget.MyURLSpan;
import com.zennorix.health.widget.dialog.DialogHelper;
import com.norvivel.core.bean.Result;
import com.norvivel.core.services.callback.ApiCallback;
import com.norvivel.core.utils.DialogUtils;
import com.norvivel.core.utils.HtmlUtils;
import com.norvivel.core.utils.NetworkUtils;
import com.norvivel.core.utils.StringUtils;
import com.norvivel.core.widget.ContentMovementMethod;
import com.norvivel.core.widget.ContentTextView;
import com.norvivel.core.widget.dialog.LoadingDialog;

public class NewsDetailBakAdapter extends BaseListAdapter<Comment> {

    /**
     * Set only by the one-argument constructor; the reply, praise and delete handlers call into
     * it.
     */
    NewsDetailBakFragment fragment;
    private LoadingDialog progressDialog;
    /**
     * Kept so that topComment can retitle the pin entry of the most recently shown comment menu.
     */
    private PopupMenu popupMenu;
    /**
     * Its creator id decides who sees the delete and pin entries in both menus.
     */
    private Post post;
    public NewsDetailBakAdapter(){}
    public NewsDetailBakAdapter( NewsDetailBakFragment fragment){
        this.fragment=fragment;
    }

    public void setPost(Post post) {
        this.post = post;
    }

    @SuppressLint("InflateParams")
    @Override
    protected View getRealView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // A new row is inflated when there is nothing to reuse or the reused view has no holder
        // tag; otherwise the tagged holder is reused, and every field below is overwritten for
        // this comment.
        if (convertView == null || convertView.getTag() == null) {
            convertView = getLayoutInflater(parent.getContext()).inflate(R.layout.list_cell_bbs_detail_comment_item, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        final Comment comment = data.get(position);
        vh.author.setText(comment.getMember());
        vh.pubDate.setText(StringUtils.formatDate(comment.getPubDate()));

        vh.content.setMovementMethod(ContentMovementMethod.getInstance());
        vh.content.setFocusable(false);
        vh.content.setDispatchToParent(true);
        vh.content.setLongClickable(false);
        // toString drops the HTML spans, so only plain text with emoji spans reaches the view
        // before MyURLSpan.parseLinkText scans it.
        Spanned span = Html.fromHtml(comment.getContent());
        Spannable spans2 = EmojiParser.parseEmoji(parent.getContext().getResources(), span.toString());
        vh.content.setText(spans2);
        MyURLSpan.parseLinkText(vh.content, spans2);
        vh.avatar.setAvatarUrl(comment.getPortrait());
        //点击头像：未登录时跳转登录，否则跳转到个人主页
        vh.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppContext.getInstance().isLogin()) {
                    AppNavigator.openLogin(NewsDetailBakAdapter.this.context);
                } else {
                    Bundle bundle = new Bundle();
                    // The id and the text key go into the bundle only when present, while
                    // CURRENT_ITEM_NO is always 1.
                    if (comment.getMemberId() != null) {
                        bundle.putLong("id", comment.getMemberId());
                    }
                    if (StringUtils.isNotEmpty( comment.getImei())) {
                        bundle.putString("BUNDLE_KEY_TEXT", comment.getImei());
                    }
                    bundle.putInt("CURRENT_ITEM_NO", 1);
                    AppNavigator.openSimplePage(NewsDetailBakAdapter.this.context, SimpleBackPage.MYHOME, bundle);
                }

            }
        });
        // A count of zero shows the comment label instead of "0".
        if (comment.getCommentNum() != 0) {
            vh.comments.setText(comment.getCommentNum() + "");
        } else {
            vh.comments.setText("评论");
        }
        vh.comments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the count makes this top-level comment the fragment's reply target, with
                // false as the first argument.
                fragment.setReplyTarget(false, comment);
            }
        });
        updatePraiseView(comment.getPraised(), comment.getPraise(), vh.parise);
        vh.ivTopImages.setVisibility(comment.getTop() == 1 ? View.VISIBLE : View.GONE);
        vh.parise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped praise TextView is passed along so the response can restyle that same
                // view.
                praiseComment(comment.getId(), v);
            }
        });

        // A final copy lets the anonymous listener reach this row's holder when the menu is
        // opened.
        final ViewHolder holder = vh;
        vh.ivMore.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showCommentMenu(comment, v, holder);
            }
        });
        // Replies are rebuilt from this comment's own list on every bind, because a reused holder
        // may still hold rows from another comment.
        bindReplies(parent.getContext(), vh, comment, position);


        // Hidden first because a reused row may have shown it; only a comment with 3 or more
        // replies (count > 2) gets the link to the full comment page.
        vh.tvMore.setVisibility(View.GONE);
        if (comment.getCommentNum() > 2) {
            vh.tvMore.setVisibility(View.VISIBLE);
            vh.tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppNavigator.openBbsComments(NewsDetailBakAdapter.this.context, comment.getId());
                }
            });
        }


        return convertView;
    }

    /**
     * Raises the reply count and puts the new reply first in that comment's reply list; if data is
     * null, only a redraw happens. Example: a comment with count 2 becomes 3, so the next bind
     * also shows tvMore.
     */
    public void addReply(int listPosition, Comment comment) {
        if( data!=null){
            Comment c= data.get(listPosition);
            c.setCommentNum(c.getCommentNum()+1);
            c.getReplys().add(0, comment);
        }
        notifyDataSetChanged();
    }

    /**
     * Clears the container, then inflates one row per reply in list order, so a reply added by
     * addReply appears at the top.
     */
    private void bindReplies(final Context context, ViewHolder vh, Comment comment, final int position) {
        vh.llReply.removeAllViews();
        for (final Comment reply : comment.getReplys()) {
            View replyItem = getLayoutInflater(context).inflate(R.layout.list_cell_bbs_detail_comment_reply_item, null, false);
            ContentTextView item_content = (ContentTextView) replyItem.findViewById(R.id.tv_reply_content);
            final LinearLayout ll_replyContent = (LinearLayout) replyItem.findViewById(R.id.ll_replyContent);
            String str = "";
            // Flag 2 renders "member回复replyMember:content" with two links; any other flag renders
            // "member:content" with one link. Each href is a member id followed by ".home", so id
            // 12 gives '12.home'.
            if (reply.getReplyFlag() == 2) {
                str = "<a  href='" + reply.getMemberId() + ".home'>"
                        + reply.getMember() + "</a>回复" + "<a href='"
                        + reply.getReplyMemberId() + ".home'>"
                        + reply.getReplyMember() + "</a>:" + reply.getContent();
            } else {
                str = "<a href='" + reply.getMemberId() + ".home'>"
                        + reply.getMember()
                        + "</a>:" + reply.getContent();
            }
            Spanned span = Html.fromHtml(str);
            // Unlike the top-level content, the Spanned itself is passed here rather than its
            // string.
            Spannable spans2 = EmojiParser.parseEmoji(context.getResources(), span);
            item_content.setMovementMethod(ContentMovementMethod.getInstance());
            item_content.setFocusable(false);
            item_content.setDispatchToParent(true);
            item_content.setLongClickable(false);
            item_content.setText(spans2);
            MyURLSpan.parseLinkText(item_content, null);
            ll_replyContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a reply row hands that reply and the parent comment's list position
                    // to the fragment.
                    fragment.replyToComment(reply, position);
                }
            });
            ll_replyContent.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    PopupMenu popup = new PopupMenu(context, v);
                    popup.getMenuInflater().inflate(R.menu.bbs_comment_child_menu, popup.getMenu());
                    // Delete is shown to the post creator and to the reply's author; when nobody
                    // is logged in, its visibility stays as the menu resource defines it.
                    if (AppContext.getInstance().isLogin()) {
                        int uid = AppContext.getInstance().getLoginUid().intValue();
                        if (NewsDetailBakAdapter.this.post != null && NewsDetailBakAdapter.this.post.getCreatorId() != null
                                && NewsDetailBakAdapter.this.post.getCreatorId().intValue() == uid) {
                            popup.getMenu().findItem(R.id.del).setVisible(true);
                        } else {
                            if (reply.getMemberId() != null && reply.getMemberId().intValue() == uid) {
                                popup.getMenu().findItem(R.id.del).setVisible(true);
                            } else {
                                popup.getMenu().findItem(R.id.del).setVisible(false);
                            }
                        }
                    }

                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            if (item.getItemId() == R.id.del) {
                                // false leaves the reply row on screen; the server deletes the
                                // reply and the fragment's cache is cleared.
                                deleteComment(reply, false);
                            } else if (item.getItemId() == R.id.copy) {
                                NetworkUtils.copyToClipboard(HtmlUtils.toPlainText(reply.getContent()));
                            }
                            return true;
                        }
                    });
                    popup.show();
                    return true;
                }
            });
            vh.llReply.addView(replyItem);
        }
    }

    private void praiseComment(Long commentId, View view) {

        final TextView textView = (TextView) view;
        HealthApi.praise(commentId, "comment", new ApiCallback<RespPraise>() {

            @Override
            public void onSuccess(int errorNo, RespPraise response) {
                // On success the view shows the server's praised flag and count; otherwise the
                // reason is toasted. The fragment cache is cleared in both cases.
                if (response != null && response.OK()) {
                    updatePraiseView(response.getPraised(), response.getPraise(), textView);
                } else {
                    AppContext.showToast(response.getReason());
                }
                fragment.clearCache();
            }

            @Override
            public void onFailure(String responseString) {
                // The server text is replaced by a fixed failure message before it goes to the
                // base callback.
                super.onFailure("点赞失败了");
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });


    }

    /**
     * praised == 1 picks the filled icon and the highlight color; any other value picks the plain
     * icon and gray. The text is the count, so 3 shows "3", while 0 shows the praise label
     * instead.
     */
    private void updatePraiseView(int praised, int praise, TextView textView) {
        if (praised == 1) {//如果已赞
            Drawable selectedDrawable = context.getResources().getDrawable(R.drawable.icon_dinged);
            textView.setCompoundDrawablesWithIntrinsicBounds(selectedDrawable, null, null, null);
            textView.setTextColor(context.getResources().getColor(R.color.praised_color));
        } else {// 如果没赞
            Drawable selectedDrawable = context.getResources().getDrawable(R.drawable.icon_ding);
            textView.setCompoundDrawablesWithIntrinsicBounds(selectedDrawable, null, null, null);
            textView.setTextColor(context.getResources().getColor(R.color.main_gray));
        }

        if (praise != 0) {//如果有赞
            textView.setText(praise + "");
        } else {
            textView.setText("点赞");
        }
    }

    private void showCommentMenu(final Comment comment, View view, final ViewHolder holder) {

        // Stored in the field so a later pin response can retitle this menu's entry.
        popupMenu = new PopupMenu(context, view);
        popupMenu.getMenuInflater().inflate(R.menu.bbs_comment_menu, popupMenu.getMenu());
        // The pin entry's title follows the current top state: 1 offers unpinning, and any other
        // value offers pinning.
        popupMenu.getMenu().findItem(R.id.top).setTitle(comment.getTop() == 1 ? "取消置顶" : "置顶");
        if (AppContext.getInstance().isLogin()) {
            int uid = AppContext.getInstance().getLoginUid().intValue();
            // The post creator gets delete and pin on every comment, the comment's author gets
            // only delete on their own comment, and anyone else gets neither.
            if (post != null && post.getCreatorId() != null && post.getCreatorId().longValue() == uid) {//如果是帖子的作者可以删除自己帖子下面的所有评论
                popupMenu.getMenu().findItem(R.id.del).setVisible(true);
                popupMenu.getMenu().findItem(R.id.top).setVisible(true);
            } else {
                popupMenu.getMenu().findItem(R.id.top).setVisible(false);
                if (comment.getMemberId() != null && comment.getMemberId().longValue() == uid) {
                    popupMenu.getMenu().findItem(R.id.del).setVisible(true);

                } else {
                    popupMenu.getMenu().findItem(R.id.del).setVisible(false);
                }
            }

        }
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override

            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.del) {
                    // Delete and pin both go through a choice dialog, and the callback's a() then
                    // starts the request.
                    DialogHelper.showChoiceDialog(context, "确定要删除该帖?", new com.flyco.dialog.b.a_2() {
                        @Override
                        public void a() {
                            // true removes the comment from this list once the server confirms.
                            deleteComment(comment, true);
                        }

                    });
                } else if (item.getItemId() == R.id.top) {
                    DialogHelper.showChoiceDialog(context, "确定要置顶该帖?", new com.flyco.dialog.b.a_2() {
                        @Override
                        public void a() {
                            topComment(comment, holder);
                        }

                    });
                } else if (item.getItemId() == R.id.detail) {
                    AppNavigator.openBbsComments(context, comment.getId());
                } else if (item.getItemId() == R.id.copy) {
                    NetworkUtils.copyToClipboard(HtmlUtils.toPlainText(comment.getContent()));
                }
                return true;
            }
        });

        popupMenu.show();


    }

    private void deleteComment(final Comment comment, final boolean isdelUI) {
        // A new loading dialog is stored in the field, shown before the request and dismissed in
        // onFinish.
        progressDialog = DialogUtils.getLoadingDialog(context, "删除中...");
        progressDialog.show();
        HealthApi.deleteComment(comment.getId(), comment.getType(), new ApiCallback<Result>(comment) {
            @Override
            public void onSuccess(int errorNo, Result response, Object... objs) {
                super.onSuccess(errorNo, response);
                if (response != null && response.OK()) {
                    AppContext.showToast("删除成功");
                    if (isdelUI) {
                        // objs[0] is the extra object the callback carries, built here from this
                        // comment, so removeItem drops that comment from the list.
                        NewsDetailBakAdapter.this.removeItem(objs[0]);
                    }
                    fragment.clearCache();
                } else {
                    AppContext.showToast(response.getReason());
                }
            }

            @Override
            public void onFailure(String responseString) {
                super.onFailure("删除失败");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                progressDialog.dismiss();
            }
        });

    }

    private void topComment(final Comment comment, final ViewHolder holder) {
        HealthApi.setCommentTop(comment.getId(), new ApiCallback<Result>(comment) {
            @Override
            public void onSuccess(int errorNo, Result response, Object... objs) {
                super.onSuccess(errorNo, response);
                if (response != null && response.OK()) {
                    // The server's attrs map holds the new top state as a string; Integer.valueOf
                    // parses it, so "1" means pinned.
                    int topState = Integer.valueOf(response.getAttrs().get("top"));
                    comment.setTop(topState);
                    // Updates the stored menu's pin title and the pin icon on the holder that
                    // opened the menu.
                    if (topState == 1) {
                        popupMenu.getMenu().findItem(R.id.top).setTitle("取消置顶");
                        holder.ivTopImages.setVisibility(View.VISIBLE);
                    } else {
                        popupMenu.getMenu().findItem(R.id.top).setTitle("置顶");
                        holder.ivTopImages.setVisibility(View.GONE);
                    }
                    AppContext.showToast("置顶成功");
                } else {
                    AppContext.showToast(response.getReason());
                }
            }

            @Override
            public void onFailure(String responseString) {
                super.onFailure("置顶失败");
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return false;
    }

    /**
     * ButterKnife.bind in the constructor fills each annotated field from the row view by id; the
     * binding class assigns the same field names.
     */
    static class ViewHolder {
        @BindView(R.id.iv_comment_avatar)
        AvatarView avatar;
        @BindView(R.id.tv_topic_comment_author)
        TextView author;
        @BindView(R.id.tv_topic_comment_pubDate)
        TextView pubDate;
        @BindView(R.id.tv_topic_comment_content)
        ContentTextView content;
        @BindView(R.id.tv_praise)
        TextView parise;
        @BindView(R.id.iv_top_image)
        ImageView ivTopImages;
        @BindView(R.id.iv_more)
        ImageView ivMore;
        @BindView(R.id.tv_comments)
        TextView comments;
        @BindView(R.id.ll_reply)
        LinearLayout llReply;
        @BindView(R.id.tv_more)
        TextView tvMore;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
