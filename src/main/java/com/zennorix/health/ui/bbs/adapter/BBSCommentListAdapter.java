/*
 * Renders forum comments as list rows, reusing each row's holder through the view tag. A row shows
 * the commenter's avatar and name, a relative publish time and the comment text. Tapping the
 * avatar or the name opens the commenter's home page, or the login page for a signed-out user.
 * Reply comments get a linked reply prefix, and the text then goes through HTML parsing, emoji
 * parsing and link handling, in that order.
 */
package com.zennorix.health.ui.bbs.adapter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belledex.toutiao.R;
import com.zennorix.health.AppContext;
import com.zennorix.health.base.BaseListAdapter;
import com.zennorix.health.model.Comment;
import com.zennorix.health.model.SimpleBackPage;
import com.zennorix.health.service.emoji.EmojiParser;
import com.zennorix.health.ui.AppNavigator;
import com.zennorix.health.ui.bbs.BBSCommentListFragment;
import com.zennorix.health.widget.AvatarView;
import com.zennorix.health.widget.MyURLSpan;
import com.norvivel.core.utils.StringUtils;
import com.norvivel.core.widget.ContentTextView;
import com.norvivel.core.widget.LinkMovementHelper;

public class BBSCommentListAdapter extends BaseListAdapter<Comment> {

	BBSCommentListFragment fragment;

	public BBSCommentListAdapter() {
	}

	public BBSCommentListAdapter(BBSCommentListFragment fragment) {
		this.fragment = fragment;
	}

	@SuppressLint("InflateParams")
	@Override
	protected View getItemView(int position, View convertView, final ViewGroup parent) {
		ViewHolder vh = null;
		// A recycled view without a holder tag is inflated again, so the cast in the else branch
		// only meets tagged views.
		if (null == convertView || null == convertView.getTag()){
			convertView = getInflater(parent.getContext()).inflate(R.layout.list_cell_bbs_detail_comment_list_item, null);
			vh = new ViewHolder(convertView);
			convertView.setTag(vh);
		}else {
			vh = (ViewHolder) convertView.getTag();
		}
		final Comment comment = items.get(position);
		// 头像
		vh.avatar.setAvatarUrl(comment.getPortrait());
		// Listeners are set again on every bind because rows are recycled; each one captures the
		// comment at the current position.
		vh.avatar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!AppContext.getUserState().isLoggedIn()) {
					// 弹出登录页
					AppNavigator.openLogin(context);
				} else {
					Bundle args = new Bundle();
					args.putLong("id", comment.getMemberId());
					AppNavigator.openSimplePage(context, SimpleBackPage.MYHOME, args);
				}
			}
		});
		//作者
		vh.author.setText(comment.getMember());
		vh.author.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!AppContext.getUserState().isLoggedIn()) {
					// 弹出登录页
					AppNavigator.openLogin(context);
				} else {
					Bundle args = new Bundle();
					args.putLong("id", comment.getMemberId());
					AppNavigator.openSimplePage(context, SimpleBackPage.MYHOME, args);
				}
			}
		});
		//时间
		vh.pubDate.setText(StringUtils.friendlyTime(comment.getPubDate()));
		String formatTextContent = comment.getContent();
		// For reply flag 2, a reply member id 42 with name N gives 回复<a href='42.home'>N</a>:
		// followed by the content.
		if(comment.getReplyFlag() == 2){
			//回复类型, 在内容前加上被回复人的链接
			formatTextContent = "回复<a href='" + comment.getReplyMemberId() + ".home" + "'>" + comment.getReplyMember() + "</a>:" + comment.getContent();
		}
		//内容中的链接可点击
		vh.content.setMovementMethod(LinkMovementHelper.getInstance());
		// The text view is made non-focusable and non-long-clickable so that taps outside links
		// still reach the list row.
		vh.content.setFocusable(false);
		vh.content.setDispatchToParent(true);
		vh.content.setLongClickable(false);
		// HTML转义
		Spanned span = Html.fromHtml(formatTextContent);
		// 表情解析
		Spannable spannable = EmojiParser.parseEmoji(parent.getContext().getResources(), span);
		vh.content.setText(spannable);
		// Runs after setText because it works on the text already set on the view.
		MyURLSpan.parseLinkText(vh.content, null);
		return convertView;
	}

	/**
	 * Its fields are filled by the generated binding, which its constructor starts through
	 * ButterKnife.bind.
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

		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
