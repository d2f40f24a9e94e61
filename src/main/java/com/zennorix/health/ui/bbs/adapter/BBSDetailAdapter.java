/*
 * Turns a list of comments on a forum post into rows showing author, avatar, relative time,
 * emoji-parsed content, praise and reply counts, a pinned marker and an inline list of replies.
 * Rows are reused through a ViewHolder kept as the view's tag, and every click handler captures
 * the Comment of its row. Praise, delete and pin requests go through HealthApi callbacks, which
 * update the row directly or ask the fragment to reload. The post given to setPost decides whether
 * the logged-in user, as its creator, may delete or pin any comment. The fragment passed to the
 * constructor receives comment and reply targets and reload requests.
 */
package com.zennorix.health.ui.bbs.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.flyco.dialog.b.a_2;
import com.zennorix.health.AppContext;
import com.zennorix.health.base.BaseListAdapter;
import com.zennorix.health.model.Comment;
import com.zennorix.health.model.SimpleBackPage;
import com.zennorix.health.model.news.Post;
import com.zennorix.health.model.news.RespPraise;
import com.zennorix.health.service.HealthApi;
import com.zennorix.health.service.emoji.EmojiParser;
import com.zennorix.health.ui.AppNavigator;
import com.zennorix.health.ui.bbs.BBSDetailFragment;
import com.zennorix.health.widget.AvatarView;
import com.zennorix.health.widget.MyURLSpan;
import com.zennorix.health.widget.dialog.DialogHelper;
import com.norvivel.core.bean.Result;
import com.norvivel.core.services.callback.ApiCallback;
import com.norvivel.core.utils.DialogUtils;
import com.norvivel.core.utils.HtmlUtils;
import com.norvivel.core.utils.NetworkUtils;
import com.norvivel.core.utils.StringUtils;
import com.norvivel.core.widget.ContentTextView;
import com.norvivel.core.widget.LinkTouchMovementMethod;
import com.norvivel.core.widget.dialog.WaitDialog;

public class BBSDetailAdapter extends BaseListAdapter<Comment> {
    /**
     * Post whose creator may delete and pin every comment in the menus; stays null until setPost
     * is called.
     */
    private Post post;
    /**
     * Receives comment and reply targets and reload requests; the no-argument constructor leaves
     * it null.
     */
    BBSDetailFragment fragment;
    /**
     * Wait dialog for the delete request in progress; each deleteComment call replaces it, and
     * that request's onFinish dismisses it.
     */
    private WaitDialog progressDialog;
    /**
     * Menu most recently built by showCommentMenu; toggleTop retitles its pin item once the server
     * answers.
     */
    private PopupMenu popupMenu;

    public BBSDetailAdapter() {
    }

    public BBSDetailAdapter(BBSDetailFragment fragment) {
        this.fragment = fragment;
    }

    public void setPost(Post post) {
        this.post = post;
    }

    @Override
    @SuppressLint("InflateParams")
    protected View getRealView(int position, View convertView, ViewGroup parent) {
        final Comment comment;
        ViewHolder holder;
        if (convertView != null && convertView.getTag() != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            // Inflated without a parent, which is why the InflateParams warning is suppressed
            // above.
            convertView = getLayoutInflater(parent.getContext()).inflate(
                    R.layout.list_cell_bbs_detail_comment_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        comment = dataList.get(position);
        holder.author.setText(comment.getMember());
        holder.pubDate.setText(StringUtils.friendlyTime(comment.getPubDate()));
        // Links in the content react to touch through LinkTouchMovementMethod, while focus and
        // long-click are turned off on the text view.
        holder.content.setMovementMethod(LinkTouchMovementMethod.getInstance());
        holder.content.setFocusable(false);
        holder.content.setDispatchToParent(true);
        holder.content.setLongClickable(false);
        // Converting to a String drops the HTML spans, so only plain text with emoji spans reaches
        // the view, unlike replies, which keep their link spans.
        Spanned span = Html.fromHtml(comment.getContent());
        Spannable spanText = EmojiParser.parseEmoji(parent.getContext().getResources(), span.toString());
        holder.content.setText(spanText);
        MyURLSpan.parseLinkText(holder.content, spanText);
        holder.avatar.setAvatarUrl(comment.getPortrait());
        // Guests are sent to login; a logged-in user opens the author's home page, which receives
        // the member id under the key "id".
        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppContext.getInstance().isLogin()) {
                    AppNavigator.openLogin(context);
                }
                else {
                    Bundle bundle = new Bundle();
                    bundle.putLong("id", comment.getMemberId());
                    AppNavigator.openSimplePage(context, SimpleBackPage.MYHOME, bundle);
                }
            }
        });
        // A count of 0 shows a fixed label instead of the number. Joining the count with "" passes
        // text, because setText(int) would treat the number as a string resource id.
        if (0 != comment.getCommentNum()) {
            holder.comments.setText("" + comment.getCommentNum());
        }
        else {
            holder.comments.setText("评论");
        }
        holder.comments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The false flag and the comment tell the fragment which comment a new reply
                // should target.
                fragment.setCommentTarget(false, comment);
            }
        });
        updatePraiseView(comment.getPraised(), comment.getPraise(), holder.parise);
        // Only a top value of 1 shows the pinned icon; any other value hides it.
        holder.ivTopImages.setVisibility(comment.getTop() == 1 ? View.VISIBLE : View.GONE);
        holder.parise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                praise(comment.getId(), v);
            }
        });
        // Final copy so the menu listener can hand this row's holder on to toggleTop.
        final ViewHolder h = holder;
        holder.ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCommentMenu(comment, v, h);
            }
        });
        // The row position is passed so that a tapped reply can tell the fragment which comment it
        // belongs to.
        bindReplies(parent.getContext(), holder, comment, position);
        // The "more" link only appears once there are more than two replies
        holder.tvMore.setVisibility(View.GONE);
        // The link is hidden first because a reused row may still show it from an earlier comment.
        // For example, a count of 3 shows it, while a count of 2 leaves it hidden.
        if (comment.getCommentNum() > 2) {
            holder.tvMore.setVisibility(View.VISIBLE);
            holder.tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppNavigator.openBbsComments(context, comment.getId());
                }
            });
        }
        return convertView;
    }

    /**
     * Bumps the reply count of the comment at pos and inserts the new reply at index 0, so it is
     * listed first, then redraws. pos must be a valid index and the comment's reply list must not
     * be null; if dataList is null, only the redraw happens.
     */
    public void addComment(int pos, Comment comment) {
        if (dataList != null) {
            Comment cm = dataList.get(pos);
            cm.setCommentNum(cm.getCommentNum() + 1);
            cm.getReplys().add(0, comment);
        }
        notifyDataSetChanged();
    }

    /**
     * Clears the container first, since a reused row still holds the previous comment's reply
     * cells, then inflates one cell per reply in list order.
     */
    private void bindReplies(Context context, ViewHolder holder, Comment comment, final int position) {
        holder.llReply.removeAllViews();
        for (final Comment reply : comment.getReplys()) {
            View replyCell = getLayoutInflater(context).inflate(R.layout.list_cell_bbs_detail_comment_reply_item, null, false);
            ContentTextView tvContent = (ContentTextView) replyCell.findViewById(R.id.tv_reply_content);
            LinearLayout llReplyContent = (LinearLayout) replyCell.findViewById(R.id.ll_replyContent);
            String content;
            // A replyFlag of 2 renders as "author replied to member: text", with two links; any
            // other value renders as "author: text". Each href is the member id followed by
            // ".home".
            if (reply.getReplyFlag() == 2) {
                content = "<a  href='" + reply.getMemberId() + ".home'>" + reply.getMember() + "</a>回复"
                        + "<a href='" + reply.getReplyMemberId() + ".home'>" + reply.getReplyMember() + "</a>:" + reply.getContent();
            }
            else {
                content = "<a href='" + reply.getMemberId() + ".home'>" + reply.getMember() + "</a>:" + reply.getContent();
            }
            // Unlike the row content, this Spanned is passed to parseEmoji as is, so the member
            // anchors stay clickable.
            Spanned span = Html.fromHtml(content);
            Spannable spanText = EmojiParser.parseEmoji(context.getResources(), span);
            tvContent.setMovementMethod(LinkTouchMovementMethod.getInstance());
            tvContent.setFocusable(false);
            tvContent.setDispatchToParent(true);
            tvContent.setLongClickable(false);
            tvContent.setText(spanText);
            MyURLSpan.parseLinkText(tvContent, null);
            llReplyContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the tapped reply and its parent comment's position to the fragment.
                    fragment.setReplyTarget(reply, position);
                }
            });
            llReplyContent.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Builds a fresh menu on every long press. Delete is shown to the post creator
                    // or to the reply's own author. Guests keep whatever visibility the menu
                    // resource sets.
                    PopupMenu popupMenu = new PopupMenu(context, v);
                    popupMenu
                            .getMenuInflater()
                            .inflate(R.menu.bbs_comment_child_menu,
                                    popupMenu.getMenu());
                    if (AppContext.getInstance().isLogin()) {
                        long uid = AppContext.getInstance().getLoginUid();
                        if (post.getCreatorId() == uid) {
                            popupMenu.getMenu().findItem(R.id.del).setVisible(true);
                        } else if (reply.getMemberId() != null && reply.getMemberId() == uid) {
                            popupMenu.getMenu().findItem(R.id.del).setVisible(true);
                        } else {
                            popupMenu.getMenu().findItem(R.id.del).setVisible(false);
                        }
                    }
                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            if (item.getItemId() == R.id.del) {
                                // Passes false, so nothing is removed locally; the list is
                                // refreshed when the fragment reloads after a successful delete.
                                deleteComment(reply, false);
                            } else if (item.getItemId() == R.id.copy) {
                                NetworkUtils.copyToClipboard(HtmlUtils.toPlainText(reply
                                        .getContent()));
                            }
                            return true;
                        }
                    });
                    popupMenu.show();
                    // Returning true consumes the long press, so no click is delivered after it.
                    return true;
                }
            });
            holder.llReply.addView(replyCell);
        }
    }

    /**
     * Sends a praise request for this comment under the type "comment". On an OK response the
     * tapped TextView takes the server's praised flag and count; otherwise the reason is shown as
     * a toast. The fragment reloads in both cases.
     */
    private void praise(Long id, View v) {
        final TextView textView = (TextView) v;
        HealthApi.praise(id, "comment", new ApiCallback<RespPraise>() {
            @Override
            public void onSuccess(int i, RespPraise respPraise) {
                if (respPraise != null && respPraise.OK()) {
                    updatePraiseView(respPraise.getPraised(), respPraise.getPraise(), textView);
                } else {
                    AppContext.showToast(respPraise.getReason());
                }
                fragment.reloadData();
            }

            @Override
            public void onFailure(String s) {
                super.onFailure("点赞失败了");
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * A praised value of 1 gives the filled icon and the praised colour; anything else gives the
     * outline icon and grey. For example, praise 5 shows "5", while 0 shows a label instead.
     */
    private void updatePraiseView(int parised, int praise, TextView v) {
        if (parised == 1) {
            v.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.icon_dinged), null, null, null);
            v.setTextColor(context.getResources().getColor(R.color.praised_color));
        } else {
            v.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.icon_ding), null, null, null);
            v.setTextColor(context.getResources().getColor(R.color.main_gray));
        }
        if (0 != praise) {
            v.setText("" + praise);
        }
        else {
            v.setText("点赞");
        }
    }

    /**
     * Stores the new menu in popupMenu so toggleTop can retitle it later. The pin title follows
     * the current top state. The post creator sees delete and pin, anyone else never sees pin and
     * sees delete only on their own comment, and guests get the menu resource defaults.
     */
    private void showCommentMenu(final Comment comment, View v, final ViewHolder holder) {
        popupMenu = new PopupMenu(context, v);
        popupMenu
                .getMenuInflater()
                .inflate(R.menu.bbs_comment_menu,
                        popupMenu.getMenu());
        popupMenu.getMenu().findItem(R.id.top).setTitle(comment.getTop() == 1 ? "取消置顶" : "置顶");
        if (AppContext.getInstance().isLogin()) {
            long uid = AppContext.getInstance().getLoginUid();
            if (post != null && post.getCreatorId().intValue() == uid) {
                popupMenu.getMenu().findItem(R.id.del).setVisible(true);
                popupMenu.getMenu().findItem(R.id.top).setVisible(true);
            } else {
                popupMenu.getMenu().findItem(R.id.top).setVisible(false);
                if (comment.getMemberId().intValue() == uid) {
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
                    // Delete and pin both go through showChoiceDialog, whose callback's a() then
                    // calls deleteComment or toggleTop; detail and copy act at once.
                    DialogHelper.showChoiceDialog(context, "确定要删除该帖?", new a_2() {
                        @Override
                        public void a() {
                            // true removes the comment from this adapter's list as well as asking
                            // the fragment to reload.
                            deleteComment(comment, true);
                        }
                    });
                } else if (item.getItemId() == R.id.top) {
                    DialogHelper.showChoiceDialog(context, "确定要置顶该帖?", new a_2() {
                        @Override
                        public void a() {
                            toggleTop(comment, holder);
                        }
                    });
                } else if (item.getItemId() == R.id.detail) {
                    AppNavigator.openBbsComments(context, comment.getId());
                } else if (item.getItemId() == R.id.copy) {
                    NetworkUtils.copyToClipboard(HtmlUtils.toPlainText(comment
                            .getContent()));
                }
                return true;
            }
        });
        popupMenu.show();
    }

    /**
     * Shows a wait dialog and sends the delete request with the comment's id and type. The comment
     * passed to the callback constructor comes back as args[0]. On an OK result, selfMenu also
     * removes that item from the list, which only top-level comments are part of. onFinish closes
     * the dialog in every case.
     */
    private void deleteComment(final Comment comment, final boolean selfMenu) {
        progressDialog = DialogUtils.getWaitDialog(context, "删除中...");
        progressDialog.showDialog();
        HealthApi.deleteComment(comment.getId(), comment.getType(), new ApiCallback<Result>(comment) {
            @Override
            public void onSuccessWithArgs(int i, Result result, Object[] args) {
                super.onSuccess(i, result);
                if (result != null && result.OK()) {
                    AppContext.showToast("删除成功");
                    if (selfMenu) {
                        removeItem(args[0]);
                    }
                    fragment.reloadData();
                } else {
                    AppContext.showToast(result.getReason());
                }
            }

            @Override
            public void onFailure(String s) {
                super.onFailure("删除失败");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                progressDialog.dismissDialog();
            }
        });
    }

    /**
     * Asks the server to flip the comment's pinned state and reads the new state from the result's
     * "top" attribute. That value is stored on the comment, then the holder's icon and the latest
     * menu's pin title are updated.
     */
    private void toggleTop(Comment comment, final ViewHolder holder) {
        HealthApi.setCommentTop(comment.getId(), new ApiCallback<Result>(comment) {
            @Override
            public void onSuccessWithArgs(int i, Result result, Object[] args) {
                super.onSuccess(i, result);
                if (result != null && result.OK()) {
                    // The attribute arrives as text. For example, "1" becomes 1, which shows the
                    // icon and offers unpinning, while any other number hides the icon.
                    int top = Integer.valueOf(result.getAttrs().get("top"));
                    ((Comment) args[0]).setTop(top);
                    if (top == 1) {
                        popupMenu.getMenu().findItem(R.id.top).setTitle("取消置顶");
                        holder.ivTopImages.setVisibility(View.VISIBLE);
                    } else {
                        popupMenu.getMenu().findItem(R.id.top).setTitle("置顶");
                        holder.ivTopImages.setVisibility(View.GONE);
                    }
                    AppContext.showToast("置顶成功");
                } else {
                    AppContext.showToast(result.getReason());
                }
            }

            @Override
            public void onFailure(String s) {
                super.onFailure("置顶失败");
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * Row views bound by their IDs through ButterKnife.bind; its fields are filled and cleared by
     * the matching binding class.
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
