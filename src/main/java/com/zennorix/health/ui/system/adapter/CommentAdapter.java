/*
 * Renders each Comment as a list row and offers a per-row popup menu to copy, open or delete it.
 * getRealView reuses row views through a tagged ViewHolder, turns the comment's HTML into text
 * with emoji and links, and hides the menu button when the owning CommentFragment reports
 * read-only. A delete is confirmed in a dialog and sent to the server behind a progress dialog. On
 * success it removes the row and has the fragment refresh its count and broadcast the change.
 */
package com.zennorix.health.ui.system.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.PopupMenu;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belledex.toutiao.R;
import com.zennorix.health.AppContext;
import com.zennorix.health.base.BaseListAdapter;
import com.zennorix.health.model.Comment;
import com.zennorix.health.service.HealthApi;
import com.zennorix.health.service.emoji.EmojiParser;
import com.zennorix.health.ui.AppNavigator;
import com.zennorix.health.ui.system.CommentFragment;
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

public class CommentAdapter extends BaseListAdapter<Comment> {

    /**
     * Replaced by each delete and dismissed in that delete's onFinish.
     */
    private LoadingDialog progressDialog;

    /**
     * With this constructor fragment stays null, so rows are never read-only and a delete skips
     * the count refresh and broadcast.
     */
    public CommentAdapter() {
    }

    private CommentFragment fragment;

    public CommentAdapter(CommentFragment commentFragment) {
        this.fragment = commentFragment;
    }

    @Override
    protected boolean isSelectable() {
        return false;
    }

    @Override
    @SuppressLint({"InflateParams", "CutPasteId"})
    protected View getRealView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A recycled view is reused only if it carries a ViewHolder tag; a null view or one
        // without a tag is inflated fresh and tagged.
        if (convertView == null || null == convertView.getTag()) {
            convertView = getInflater(parent.getContext()).inflate(
                    R.layout.list_cell_comment, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Any exception while binding is caught and ignored, and the row is returned as filled so
        // far.
        try {
            final Comment comment = items.get(position);
            holder.name.setText(comment.getMember());
            // Links get a movement method, while focus and long click are turned off on the text
            // so the row keeps its own touch handling.
            holder.content.setMovementMethod(ContentMovementMethod.getInstance());
            holder.content.setFocusable(false);
            holder.content.setDispatchToParent(true);
            holder.content.setLongClickable(false);

            // The HTML is formatted and parsed, then flattened with toString, which drops its
            // spans; emoji are parsed from that plain text and links are marked on the result.
            Spanned span = Html.fromHtml(com.norvivel.core.widget.ContentTextView
                    .formatHtml(comment.getContent()));
            Spannable spanText = EmojiParser.parseEmoji(parent.getContext()
                    .getResources(), span.toString());
            holder.content.setText(spanText);
            MyURLSpan.parseLinkText(holder.content, spanText);
            holder.time.setText(StringUtils.friendlyTime(comment.getPubDate()));
            holder.avatar.setAvatarUrl(comment.getPortrait());

            // Read-only only when a fragment is attached and reports it; without a fragment the
            // row behaves as editable.
            boolean readOnly = fragment != null && fragment.cancelCacheTask();
            if (!readOnly) {
                holder.avatar.setUserInfo(comment.getMemberId());
            }
            if (readOnly) {
                holder.imageView.setVisibility(View.GONE);
            } else {
                holder.imageView.setVisibility(View.VISIBLE);
                // The listener is set on every bind so a recycled row opens the menu for its
                // current comment.
                holder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPopupMenu(comment, v);
                    }
                });
            }
        } catch (Exception e) {
        }

        return convertView;
    }

    private PopupMenu popupMenu;

    /**
     * 评论的操作菜单
     */
    private void showPopupMenu(final Comment comment, View v) {
        popupMenu = new PopupMenu(
                context, v);
        popupMenu.getMenuInflater().inflate(
                R.menu.bbs_comment_menu,
                popupMenu.getMenu());
        // When logged in, detail is hidden and delete is shown only on the user's own comment, for
        // example user id 42 on a comment by member 42; when logged out, the items keep the
        // visibility set in the menu resource.
        if (AppContext.getInstance().isLoggedIn()) {
            int userId = AppContext.getInstance().getUserId2().intValue();
            popupMenu.getMenu().findItem(R.id.detail).setVisible(false);
            if (comment.getMemberId() == userId) {
                popupMenu.getMenu().findItem(R.id.del)
                        .setVisible(true);
            } else {
                popupMenu.getMenu().findItem(R.id.del)
                        .setVisible(false);
            }
        }
        popupMenu
                .setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Delete first asks for confirmation and deletes only from the dialog's
                        // callback; copy puts the comment's plain text on the clipboard.
                        if (item.getItemId() == R.id.del) {
                            DialogHelper.showChoiceDialog(context, "确定要删除该帖?",
                                    new com.flyco.dialog.b.a_2() {

                                @Override
                                public void a() {
                                    deleteComment(comment, true);
                                }
                            });

                        } else if (item.getItemId() == R.id.copy) {
                            NetworkUtils.copyToClipboard(HtmlUtils.toPlainText(comment.getContent()));
                        }
                        // Checked apart from the chain above; the click is consumed whichever item
                        // it was.
                        if (item.getItemId() == R.id.detail) {
                            AppNavigator.openBbsComments(context, comment.getId());
                        }
                        return true;
                    }
                });
        popupMenu.show();
    }

    private void deleteComment(final Comment comment, final boolean delete) {
        // The progress dialog stays up until the request's onFinish.
        progressDialog = DialogUtils.createProgressDialog(context,
                "删除中...");
        progressDialog.show();
        HealthApi.deleteComment(comment.getId(),
                comment.getType(), new ApiCallback<Result>(comment) {

                    @Override
                    public void onSuccess(int statusCode, Result res, Object[] extend) {
                        super.onSuccess(statusCode, res);
                        // The row is removed only for an OK result with delete set; showPopupMenu
                        // calls this with delete set to true.
                        if (res != null && res.OK()) {
                            AppContext.showToast("删除成功");
                            if (delete) {
                                removeItem(extend[0]);
                            }
                            // The count refresh and broadcast run after every successful delete
                            // when a fragment is attached, whether or not the row was removed.
                            if (fragment != null) {
                                fragment.refreshCount();
                                fragment.getActivity().sendBroadcast(new Intent(
                                        "com.zennorix.health.action.DISCOVERY.CHANGED"));
                            }
                        } else {
                            // Shows the server's reason when the result is not OK.
                            AppContext.showToast(res.getReason());
                        }
                    }

                    @Override
                    public void onFailure(String strMsg) {
                        // A failed request shows a fixed delete-failed message.
                        super.onFailure("删除失败");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        progressDialog.dismiss();
                    }

                });
    }

    /**
     * Fields are filled by ButterKnife.bind through the ViewBinding class, so their ids must match
     * the ones there.
     */
    static class ViewHolder {

        @BindView(R.id.iv_avatar)
        AvatarView avatar;
        @BindView(R.id.tv_name)
        TextView name;
        @BindView(R.id.tv_time)
        TextView time;
        @BindView(R.id.tv_from)
        TextView from;
        @BindView(R.id.tv_content)
        ContentTextView content;
        @BindView(R.id.iv_more)
        ImageView imageView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
