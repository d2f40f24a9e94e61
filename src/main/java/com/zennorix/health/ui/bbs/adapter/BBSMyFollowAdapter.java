/*
 * Lists comments as rows showing the author, post title, reply and praise counts, relative date,
 * emoji-rendered content and the replies carried by each comment. getRealView binds one row and
 * wires its actions. Tapping the post title opens a member home or the post, and a popup menu
 * offers delete, detail and copy. A "more" link appears when there are more than two comments.
 * bindReplies rebuilds the reply views with their own long-press menu. Both menus route deletion
 * to deleteComment, which shows the shared loadingDialog around the HealthApi request.
 */
package com.zennorix.health.ui.bbs.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.zennorix.health.model.news.Post;
import com.zennorix.health.service.HealthApi;
import com.zennorix.health.service.emoji.EmojiParser;
import com.zennorix.health.ui.AppNavigator;
import com.zennorix.health.ui.UIHelper;
import com.zennorix.health.widget.AvatarView;
import com.zennorix.health.widget.MyURLSpan;
import com.zennorix.health.widget.dialog.DialogHelper;
import com.norvivel.core.bean.Result;
import com.norvivel.core.services.callback.ApiCallback;
import com.norvivel.core.utils.NetworkUtils;
import com.norvivel.core.utils.DialogUtils;
import com.norvivel.core.utils.HtmlUtils;
import com.norvivel.core.utils.StringUtils;
import com.norvivel.core.widget.ContentMovementMethod;
import com.norvivel.core.widget.ContentTextView;
import com.norvivel.core.widget.dialog.LoadingDialog;

/**
 * 我的跟帖列表adapter
 */
public class BBSMyFollowAdapter extends BaseListAdapter<Comment> {
    private Post post;

    /**
     * Replaced on every getRealView call, so deleteComment shows and dismisses whichever dialog
     * the most recently bound row created.
     */
    private LoadingDialog loadingDialog;

    @SuppressLint("InflateParams")
    @Override
    protected View getRealView(int position, View convertView, ViewGroup parent) {

        ViewHolder vh = null;
        if (convertView == null || convertView.getTag() == null) {
            convertView = getLayoutInflater(parent.getContext()).inflate(R.layout.list_cell_bbs_my_follow_list_item, null);

            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // deleteComment relies on this having run for at least one row before any delete is
        // chosen.
        loadingDialog = DialogUtils.getWaitDialog(mContext, "删除中...");

        final Comment comment = mData.get(position);
        vh.tvTopicAuthor.setText(comment.getMember());
        vh.tvPostName.setText(comment.getPostTitle());
        vh.tvComments.setText(comment.getCommentNum() + "");
        vh.tvPraise.setText(comment.getPraise() + "");
        vh.tvPubdate.setText(StringUtils.friendlyTime(comment.getPubDate()));

        vh.ivAvatar.setAvatarUrl(comment.getPortrait());
        // Reapplied on every bind because the view may be recycled from another comment.
        vh.content.setMovementMethod(ContentMovementMethod.getInstance());
        vh.content.setFocusable(false);
        vh.content.setDispatchToParent(true);
        vh.content.setLongClickable(false);
        // The HTML is flattened by toString before emoji parsing, so tags and HTML links in the
        // content do not survive as spans. MyURLSpan then works on the emoji-parsed text.
        Spanned span = Html.fromHtml(comment.getContent());
        Spannable spannable = EmojiParser.parseEmoji(parent.getContext().getResources(), span.toString());
        vh.content.setText(spannable);
        MyURLSpan.parseLinkText(vh.content, (spannable));

        // Listeners are replaced on each bind and capture the final comment, so a recycled row
        // acts on the comment it now shows.
        vh.tvPostName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A comment of type "member" opens that member's home by mid. Any other type opens
                // the post built by comment.toNews().
                if (StringUtils.equals(comment.getType(), "member")) {
                    UIHelper.showMemberHome(mContext, comment.getMid());
                } else {
                    AppNavigator.openPostByType(mContext, comment.toNews());
                }
            }
        });

        vh.ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popupMenu = new PopupMenu(mContext, v);
                popupMenu.getMenuInflater().inflate(R.menu.bbs_comment_menu, popupMenu.getMenu());
                // Delete is offered only when the comment's member id equals the logged-in uid; a
                // null member id hides it. getLoginUid() is unboxed here, so it must not be null
                // when the menu opens.
                if (comment.getMemberId() != null
                        && comment.getMemberId().intValue() == AppContext.getInstance().getLoginUid().intValue()) {
                    popupMenu.getMenu().findItem(R.id.del).setVisible(true);
                } else {
                    popupMenu.getMenu().findItem(R.id.del).setVisible(false);
                }

                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        if (item.getItemId() == R.id.del) {
                            // Top-level deletion waits for confirmation. removeItem is true, so
                            // the row leaves this list after a successful delete.
                            DialogHelper.showChoiceDialog(mContext, "确定要删除该帖?", new com.flyco.dialog.b.a_2() {
                                @Override
                                public void a() {
                                    deleteComment(comment, true);
                                }
                            });
                        } else if (item.getItemId() == R.id.detail) {
                            AppNavigator.openBbsComments(mContext, comment.getId());
                        } else if (item.getItemId() == R.id.copy) {
                            // Copies the content with its HTML tags stripped.
                            NetworkUtils.copyToClipboard(HtmlUtils.stripHtml(comment.getContent()));
                        }

                        return true;
                    }
                });

                popupMenu.show();
            }
        });

        bindReplies(parent.getContext(), vh, comment, position);

        // Hidden first so a recycled row does not keep it. It comes back only when commentNum is
        // above 2: 3 shows the link, 2 does not.
        vh.tvMore.setVisibility(View.GONE);

        if (comment.getCommentNum() > 2) {
            vh.tvMore.setVisibility(View.VISIBLE);
            vh.tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppNavigator.openBbsComments(mContext, comment.getId());
                }
            });
        }

        return convertView;
    }

    private void bindReplies(final Context context, ViewHolder vh, final Comment comment, final int position) {
        // Clearing first keeps a recycled row from piling up replies from earlier binds.
        vh.llReply.removeAllViews();

        // getReplys() must not return null, or the loop throws.
        for (final Comment reply : comment.getReplys()) {

            View view = getLayoutInflater(context).inflate(
                    R.layout.list_cell_bbs_detail_comment_reply_item, null, false);

            ContentTextView vhContent = (ContentTextView) view
                    .findViewById(R.id.tv_reply_content);
            LinearLayout llReplyContent = (LinearLayout) view.findViewById(R.id.ll_replyContent);

            String contentRelyUserInfo;
            // flag 2: the reply is addressed to another member
            if (reply.getReplyFlag() == 2) {
                // For example, member 7 named A replying to member 9 named B gives two links with
                // hrefs 7.home and 9.home, shown as A回复B: ahead of the reply text.
                contentRelyUserInfo = "<a  href='" + reply.getMemberId() + ".home'>"
                        + reply.getMember() + "</a>回复<a href='"
                        + reply.getReplyMemberId()
                        + ".home'>" + reply.getReplyMember() + "</a>:";
            } else {
                contentRelyUserInfo = "<a href='" + reply.getMemberId() + ".home'>"
                        + reply.getMember() + "</a>:";
            }

            String rely = contentRelyUserInfo + reply.getContent();
            Spanned span = Html.fromHtml(rely);
            // Here the Spanned itself goes to parseEmoji, whereas the top-level content passes
            // span.toString().
            Spannable spannable = EmojiParser.parseEmoji(

                    context.getResources(), span);

            vhContent.setMovementMethod(ContentMovementMethod.getInstance());
            vhContent.setFocusable(false);
            vhContent.setDispatchToParent(true);
            vhContent.setLongClickable(false);

            vhContent.setText(spannable);
            MyURLSpan.parseLinkText(vhContent, null);

            llReplyContent.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    PopupMenu rightMenu = new PopupMenu(context, v);
                    rightMenu.getMenuInflater().inflate(R.menu.bbs_comment_child_menu, rightMenu.getMenu());

                    // When nobody is logged in, the delete item keeps whatever visibility the menu
                    // resource gives it. A logged-in user sees delete only on replies whose member
                    // id matches the uid.
                    if (AppContext.getInstance().isLogin()) {
                        int currentId = AppContext.getInstance().getLoginUid().intValue();
                        if (reply.getMemberId() != null && reply.getMemberId().longValue() == currentId) {
                            rightMenu.getMenu().findItem(R.id.del).setVisible(true);
                        } else {
                            rightMenu.getMenu().findItem(R.id.del).setVisible(false);
                        }
                    }

                    rightMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            if (item.getItemId() == R.id.del) {
                                // Reply deletion has no confirmation step, and it passes
                                // removeItem false, so no view is removed here.
                                deleteComment(reply, false);
                            } else if (item.getItemId() == R.id.copy) {
                                NetworkUtils.copyToClipboard(HtmlUtils.stripHtml(reply.getContent()));
                            }
                            return true;
                        }
                    });

                    rightMenu.show();
                    return true;
                }
            });


            vh.llReply.addView(view);
        }
    }


    private void deleteComment(Comment comment, final boolean removeItem) {

        // Uses the dialog from the latest getRealView: shown before the request and dismissed in
        // onFinish, whatever the outcome.
        loadingDialog.show();
        // The comment is handed to ApiCallback's constructor here; onSuccess removes obj[0] from
        // the list.
        HealthApi.deleteComment(comment.getId(), comment.getType(), new ApiCallback<Result>(comment) {
            @Override
            public void onFailure(String error) {
                // Any error text from the request is replaced with a fixed failure message before
                // the base handling.
                super.onFailure("删除失败");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(int code, Result result, Object[] obj) {
                super.onResult(code, result);
                // A result that is not OK shows its reason and leaves the list as it is.
                if (result == null || !result.OK()) {
                    AppContext.showToast(result.getReason());
                    return;
                }
                AppContext.showToast("删除成功");
                // Only top-level deletions remove the list item; reply deletions stop after the
                // toast.
                if (removeItem) {
                    BBSMyFollowAdapter.this.removeItem(obj[0]);
                }
            }
        });
    }

    /**
     * Bound by ButterKnife.bind in the constructor; the returned Unbinder is not kept.
     */
    static class ViewHolder {
        @BindView(R.id.iv_avatar)
        AvatarView ivAvatar;
        @BindView(R.id.tv_topic_author)
        TextView tvTopicAuthor;
        @BindView(R.id.tv_pubdate)
        TextView tvPubdate;
        @BindView(R.id.tv_post_name)
        TextView tvPostName;
        @BindView(R.id.tv_topic_comment_content)
        ContentTextView content;
        @BindView(R.id.iv_more)
        ImageView ivMore;
        @BindView(R.id.tv_comments)
        TextView tvComments;
        @BindView(R.id.tv_praise)
        TextView tvPraise;
        @BindView(R.id.ll_reply)
        LinearLayout llReply;
        @BindView(R.id.tv_more)
        TextView tvMore;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
