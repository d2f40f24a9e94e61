/*
 * Shows the comments under one post as list rows, each with author, time, emoji-parsed content,
 * praise and comment counts, a pinned marker and the replies the comment carries. getRealView
 * reuses or inflates a row with its ViewHolder, and bindReplies then rebuilds the reply lines.
 * Taps are passed to the NewsDetailFragment for replying, to HealthApi for praise, delete and pin,
 * and to AppNavigator for other pages. The fragment and the post are shared by every row's menus.
 * Successful server replies to praise and delete call fragment.clearCache.
 */
package com.zennorix.health.ui.news.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.PopupMenu;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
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
import com.zennorix.health.ui.news.fragment.NewsDetailFragment;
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

public class NewsDetailAdapter extends BaseListAdapter<Comment> {

	/**
	 * Receives reply targets and cache clears. It stays null with the no-argument constructor, so
	 * the click handlers need the other constructor.
	 */
	NewsDetailFragment fragment;

	public NewsDetailAdapter() {
	}

	public NewsDetailAdapter(NewsDetailFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Post whose creator may delete any comment and pin comments, compared against the logged-in
	 * user id.
	 */
	private Post post;

	public void setPost(Post post) {
		this.post = post;
	}

	@SuppressLint("InflateParams")
	@Override
	protected View getRealView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		// A recycled row is reused only when it already has a holder as its tag. Otherwise a new
		// row is inflated and its holder is stored as the tag for the next bind.
		if (convertView != null && convertView.getTag() != null) {
			vh = (ViewHolder) convertView.getTag();
		} else {
			convertView = getLayoutInflater(parent.getContext()).inflate(
					R.layout.list_cell_bbs_detail_comment_item, null);
			vh = new ViewHolder(convertView);
			convertView.setTag(vh);
		}

		// Every listener below is set again on each bind, so a recycled row's handlers act on the
		// comment now at this position.
		final Comment comment = items.get(position);
		vh.author.setText(comment.getMember());
		vh.pubDate.setText(StringUtils.friendlyTime(comment.getPubDate()));
		vh.content.setMovementMethod(ContentMovementMethod
				.getInstance());
		// 使textview失去焦点
		vh.content.setFocusable(false);
		// 消息传递到父级控件中 ，父级控件若响应同样的事件,则执行
		vh.content.setDispatchToParent(true);
		// 使内容长按事件不可用，并传递给父级
		vh.content.setLongClickable(false);
		// span.toString() keeps only the text of the parsed HTML, so its formatting and link spans
		// are not in the string given to the emoji parser.
		Spanned span = Html.fromHtml(comment.getContent());
		Spannable emojiContent = EmojiParser.parseEmoji(parent.getContext()
				.getResources(), span.toString());
		vh.content.setText(emojiContent);
		MyURLSpan.parseLinkText(vh.content, emojiContent);
		vh.avatar.setAvatarUrl(comment.getPortrait());

		vh.avatar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The profile page needs a login. Without one, the login screen opens instead.
				if (!AppContext.getInstance().isLogin()) {
					AppNavigator.openLogin(context);
				} else {
					Bundle bundle = new Bundle();
					// The member id and the imei string are added only when present. The item
					// number is always 1.
					if (comment.getMemberId() != null) {
						bundle.putLong("id", comment.getMemberId());
					}
					if (StringUtils.isNotEmpty(comment.getImei())) {
						bundle.putString("BUNDLE_KEY_TEXT",
								comment.getImei());
					}
					bundle.putInt("CURRENT_ITEM_NO", 1);
					AppNavigator.openSimplePage(context, SimpleBackPage.MYHOME,
							bundle);
				}
			}
		});
		// A count of zero shows a fixed text label instead of the number 0.
		if (comment.getCommentNum() != 0) {
			vh.comments.setText(comment.getCommentNum() + "");
		} else {
			vh.comments.setText("评论");
		}

		vh.comments.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				fragment.setReplyTarget(false, comment);
			}
		});

		updatePraiseView(comment.getPraised(), comment.getPraise(), vh.parise);
		// The pinned marker shows only when top equals 1. Any other value hides it.
		vh.ivTopImages.setVisibility(comment.getTop() == 1 ? View.VISIBLE : View.GONE);

		vh.parise.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				praise(comment.getId(), v);
			}
		});
		// This final copy lets the menu listener capture the holder, so topComment can later
		// change its pinned marker.
		final ViewHolder holder = vh;
		vh.ivMore.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showCommentMenu(comment, v, holder);
			}
		});

		bindReplies(parent.getContext(), vh, comment, position);
		// The link is hidden first so a recycled row does not keep it from an earlier comment. It
		// shows only when there are more than 2 comments: a count of 3 shows it, a count of 2 does
		// not.
		vh.tvMore.setVisibility(View.GONE);
		if (comment.getCommentNum() > 2) {
			vh.tvMore.setVisibility(View.VISIBLE);
			vh.tvMore.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AppNavigator.openBbsComments(context, comment.getId());
				}
			});
		}

		return convertView;
	}

	/**
	 * 添加回复
	 */
	public void addReply(int position, Comment comment) {
		// The new reply goes to the front of the comment's reply list and the count rises by one,
		// for example from 2 to 3, which makes the more link appear on the next bind. If items is
		// null nothing is changed, but the list is still refreshed.
		if (items != null) {
			Comment ct = items.get(position);
			ct.setCommentNum(ct.getCommentNum() + 1);
			ct.getReplys().add(0, comment);

		}

		notifyDataSetChanged();
	}

	private void bindReplies(final Context context, ViewHolder vh,
			final Comment comment, final int position) {
		// Old reply lines are removed because the row may be recycled. One line is inflated for
		// each reply, so a comment without replies leaves the container empty.
		vh.llReply.removeAllViews();
		for (final Comment reply : comment.getReplys()) {
			View view = getLayoutInflater(context).inflate(
					R.layout.list_cell_bbs_detail_comment_reply_item, null,
					false);
			ContentTextView contentView = (ContentTextView) view
					.findViewById(R.id.tv_reply_content);
			LinearLayout llReplyContent = (LinearLayout) view
					.findViewById(R.id.ll_replyContent);

			// 第一个url为子评论者a标签，第二个为评论者a标签
			Spanned replyText = null;
			// A reply whose flag is 2 is addressed to another replier and renders as
			// "A回复B:content"; any other flag renders as "A:content". Each name links to
			// "<memberId>.home". For example, member 12 "Tom & Co" replying "hi" gives <a
			// href='12.home'>Tom &amp; Co</a>:hi.
			if (reply.getReplyFlag() == 2) {// 说明这是评论给二级评论人的子评论
				replyText = Html.fromHtml("<a  href='" + reply.getMemberId()
						+ ".home" + "'>" + htmlText(reply.getMember()) + "</a>" + "回复"
						+ "<a href='" + reply.getReplyMemberId() + ".home"
						+ "'>" + htmlText(reply.getReplyMember()) + "</a>" + ":"
						+ reply.getContent());
			} else {
				replyText = Html.fromHtml("<a href='" + reply.getMemberId()
						+ ".home" + "'>" + htmlText(reply.getMember()) + "</a>" + ":"
						+ reply.getContent());
			}
			// Here the Spanned itself is passed, not its plain text as in getRealView.
			Spannable emojiContent = EmojiParser.parseEmoji(
					context.getResources(), replyText);

			contentView.setMovementMethod(ContentMovementMethod
					.getInstance());
			contentView.setFocusable(false);
			contentView.setDispatchToParent(true);
			contentView.setLongClickable(false);
			contentView.setText(emojiContent);
			MyURLSpan.parseLinkText(contentView, null);
			llReplyContent.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// position is the parent comment's index in items, the same index that
					// addReply takes.
					fragment.setReplyTo(reply, position);
				}
			});

			llReplyContent.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					final PopupMenu popupMenu = new PopupMenu(
							context, v);
					popupMenu.getMenuInflater().inflate(
							R.menu.bbs_comment_child_menu,
							popupMenu.getMenu());

					// When no one is logged in, the delete item keeps the visibility given by the
					// menu resource.
					if (AppContext.getInstance().isLogin()) {
						int useId = AppContext.getInstance().getLoginUid()
								.intValue();
						// Needs setPost() to have been called. Only the post creator or the
						// reply's author sees the delete item.
						if (post.getCreatorId().intValue() == useId) {
							popupMenu.getMenu().findItem(R.id.del)
									.setVisible(true);
						} else {
							if (reply.getMemberId() != null && reply.getMemberId().intValue() == useId) {
								popupMenu.getMenu()
										.findItem(R.id.del)
										.setVisible(true);
							} else {
								popupMenu.getMenu()
										.findItem(R.id.del)
										.setVisible(false);
							}
						}

					}

					popupMenu
							.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
								@Override
								public boolean onMenuItemClick(
										MenuItem item) {
									if (item.getItemId() == R.id.del) {
										// false is passed because a reply is not an entry of
										// items, so nothing is removed from the list.
										deleteComment(reply, false);
									} else if (item
											.getItemId() == R.id.copy) {
										NetworkUtils.copyToClipboard(HtmlUtils
												.toPlainText(reply.getContent()));
									}

									return true;
								}
							});

					popupMenu.show();
					return true;
				}
			});

			vh.llReply.addView(view);
		}
	}

	/**
	 * Escapes characters such as & and < in names before they go into the built HTML. A null name
	 * becomes the text "null".
	 */
	private static String htmlText(Object value) {
		return TextUtils.htmlEncode(String.valueOf(value));
	}

	private void praise(Long id, View v) {
		final TextView textView = (TextView) v;
		// The praised flag and count shown come from the server response, not from the comment.
		// For example, praised 1 with praise 5 shows the highlighted icon and "5". Nothing changes
		// before the reply arrives.
		HealthApi.praise(id, "comment", new ApiCallback<RespPraise>() {

			@Override
			public void onSuccess(int statusCode, RespPraise result) {
				if (result != null && result.OK()) {
					updatePraiseView(result.getPraised(), result.getPraise(),
							textView);
				} else {
					AppContext.showToast(result.getReason());
				}

				// Runs after every reply that reaches onSuccess, whether or not the server
				// accepted the praise.
				fragment.clearCache();
			}

			@Override
			public void onError(String message) {
				// A fixed failure text is passed to the base handler in place of the received
				// message.
				super.onError("点赞失败了");
			}

			@Override
			public void onComplete() {
				super.onComplete();
			}
		});
	}

	/**
	 * 更新点赞界面，包括颜色和图片
	 */
	private void updatePraiseView(int parised, int parise, TextView textView) {
		// Only a flag of 1 counts as praised. Any other value gives the plain icon and gray text.
		if (parised == 1) {
			textView.setCompoundDrawablesWithIntrinsicBounds(context.getResources()
					.getDrawable(R.drawable.icon_dinged), null, null, null);
			textView.setTextColor(context.getResources().getColor(
					R.color.praised_color));
		} else {
			textView.setCompoundDrawablesWithIntrinsicBounds(context.getResources()
					.getDrawable(R.drawable.icon_ding), null, null, null);
			textView.setTextColor(context.getResources().getColor(R.color.main_gray));
		}
		if (parise != 0) {
			textView.setText(parise + "");
		} else {
			textView.setText("点赞");
		}
	}

	/**
	 * The most recent comment menu. topComment changes the title of its pin item after the server
	 * answers.
	 */
	private PopupMenu popupMenu;

	/**
	 * 展示弹窗
	 */
	private void showCommentMenu(final Comment comment, View v,
			final ViewHolder vh) {
		popupMenu = new PopupMenu(context, v);
		popupMenu.getMenuInflater().inflate(R.menu.bbs_comment_menu, popupMenu.getMenu());
		// The pin item's title follows the comment's current top value.
		popupMenu.getMenu().findItem(R.id.top).setTitle(comment.getTop() == 1 ? "取消置顶" : "置顶");
		if (AppContext.getInstance().isLogin()) {
			int useId = AppContext.getInstance().getLoginUid().intValue();
			// The post creator gets both delete and pin. Other users never see pin, and they see
			// delete only on their own comments. The long ids are compared with the int user id.
			if (post != null && post.getCreatorId() != null
					&& post.getCreatorId().longValue() == useId) {
				popupMenu.getMenu().findItem(R.id.del).setVisible(true);
				popupMenu.getMenu().findItem(R.id.top).setVisible(true);
			} else {
				popupMenu.getMenu().findItem(R.id.top).setVisible(false);
				if (comment.getMemberId() != null
						&& comment.getMemberId().longValue() == useId) {
					popupMenu.getMenu().findItem(R.id.del).setVisible(true);
				} else {
					popupMenu.getMenu().findItem(R.id.del).setVisible(false);
				}
			}

		}

		popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				// Delete and pin run only after the user confirms in a choice dialog. Detail and
				// copy act at once.
				if (item.getItemId() == R.id.del) {
					DialogHelper.showChoiceDialog(context, "确定要删除该帖?",
							new com.flyco.dialog.b.a_2() {
								@Override
								public void a() {
									deleteComment(comment, true);
								}
							});
				} else if (item.getItemId() == R.id.top) {
					DialogHelper.showChoiceDialog(context, "确定要置顶该帖?",
							new com.flyco.dialog.b.a_2() {
								@Override
								public void a() {
									topComment(comment, vh);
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

	private LoadingDialog progressDialog;

	/**
	 * forComment is true for a top-level comment, which is removed from items on success. Replies
	 * pass false.
	 */
	private void deleteComment(Comment comment, final boolean forComment) {
		// This single field holds the latest wait dialog, and the callback's onComplete dismisses
		// it.
		progressDialog = DialogUtils.createWaitDialog(context, "删除中...");
		progressDialog.showDialog();
		// The comment is given to the callback and comes back as obj[0], so the item removed is
		// the one the request was made for.
		HealthApi.deleteComment(comment.getId(), comment.getType(),
				new ApiCallback<Result>(comment) {
					@Override
					public void onSuccessWithArgs(int statusCode, Result result, Object[] obj) {
						super.onSuccess(statusCode, result);
						if (result != null && result.OK()) {
							AppContext.showToast("删除成功");
							if (forComment) {
								NewsDetailAdapter.this.removeItem(obj[0]);
							}
							fragment.clearCache();
						} else {
							AppContext.showToast(result.getReason());
						}

					}

					@Override
					public void onError(String message) {
						super.onError("删除失败");
					}

					@Override
					public void onComplete() {
						super.onComplete();
						progressDialog.dismissDialog();
					}
				});
	}

	/**
	 * 调用置顶评论接口
	 */
	private void topComment(Comment comment, final ViewHolder vh) {
		HealthApi.setCommentTop(comment.getId(),
				new ApiCallback<Result>(comment) {
					@Override
					public void onSuccessWithArgs(int statusCode, Result result, Object[] obj) {
						super.onSuccess(statusCode, result);
						if (result != null && result.OK()) {
							// The new state comes from the response's "top" attribute, parsed as
							// an integer. 1 sets the pinned title and shows the marker, and any
							// other value resets both. The comment itself is updated through
							// obj[0].
							int top = Integer.valueOf(result.getAttrs().get("top"))
									.intValue();
							((Comment) obj[0]).setTop(top);
							if (top == 1) {
								popupMenu.getMenu().findItem(R.id.top)
										.setTitle("取消置顶");
								vh.ivTopImages.setVisibility(View.VISIBLE);
							} else {
								popupMenu.getMenu().findItem(R.id.top).setTitle("置顶");
								vh.ivTopImages.setVisibility(View.GONE);
							}
							AppContext.showToast("置顶成功");
						} else {
							AppContext.showToast(result.getReason());
						}
					}

					@Override
					public void onError(String message) {
						super.onError("置顶失败");
					}

					@Override
					public void onComplete() {
						super.onComplete();
					}
				});
	}

	@Override
	protected boolean isLoadMoreEnabled() {
		return false;
	}

	/**
	 * Holds one row's views. The constructor binds the annotated fields to the views with those
	 * IDs in the given row.
	 */
	static class ViewHolder {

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
		@BindView(R.id.iv_comment_avatar)
		AvatarView avatar;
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
