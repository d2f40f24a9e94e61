/*
 * Fills a comment row holder's avatar, author, date and content fields from the row view when the
 * binding is constructed, and sets them to null on unbind. The holder's constructor starts this
 * binding through ButterKnife.bind, so every new holder is filled before the adapter uses it.
 */
package com.zennorix.health.ui.bbs.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledex.toutiao.R;
import com.zennorix.health.widget.AvatarView;
import com.norvivel.core.widget.ContentTextView;

public class BBSCommentListAdapter$ViewHolder_ViewBinding implements Unbinder {
	private BBSCommentListAdapter.ViewHolder target;

	@UiThread
	public BBSCommentListAdapter$ViewHolder_ViewBinding(BBSCommentListAdapter.ViewHolder target, View view) {
		this.target = target;

		// Each lookup needs a view with this id and type; otherwise it throws, naming the field in
		// the message.
		target.avatar = Utils.findRequiredViewAsType(view, R.id.iv_comment_avatar, "field 'avatar'", AvatarView.class);
		target.author = Utils.findRequiredViewAsType(view, R.id.tv_topic_comment_author, "field 'author'", TextView.class);
		target.pubDate = Utils.findRequiredViewAsType(view, R.id.tv_topic_comment_pubDate, "field 'pubDate'", TextView.class);
		target.content = Utils.findRequiredViewAsType(view, R.id.tv_topic_comment_content, "field 'content'", ContentTextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		BBSCommentListAdapter.ViewHolder target = this.target;
		// Unbinding twice fails, because the first call cleared the target reference.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.avatar = null;
		target.author = null;
		target.pubDate = null;
		target.content = null;
	}
}
