/*
 * Binds the twenty views of NewsListAdapter.HghViewHolder, the article card with a top author bar
 * and a bottom action bar, and clears them all on unbind. ButterKnife.bind in the holder's
 * constructor calls this constructor. bindHgh later shows or hides rlTop and llBottom as whole
 * groups depending on the Post status.
 */
package com.zennorix.health.ui.news.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledex.toutiao.R;
import com.zennorix.health.widget.AvatarView;

public class NewsListAdapter$HghViewHolder_ViewBinding implements Unbinder {
  private NewsListAdapter.HghViewHolder target;

  @UiThread
  public NewsListAdapter$HghViewHolder_ViewBinding(NewsListAdapter.HghViewHolder target,
      View source) {
    this.target = target;

    // Any id missing from the layout, or bound to the wrong class, throws IllegalStateException
    // with the quoted field name. So the layout must carry all twenty ids even when a row hides
    // some of them.
    target.avatarView = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'avatarView'", AvatarView.class);
    target.author = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'author'", TextView.class);
    target.pubDate = Utils.findRequiredViewAsType(source, R.id.tv_pubdate, "field 'pubDate'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.bFouces = Utils.findRequiredViewAsType(source, R.id.btn_focus, "field 'bFouces'", Button.class);
    target.ivR2lc0 = Utils.findRequiredViewAsType(source, R.id.iv_r2_lc0, "field 'ivR2lc0'", ImageView.class);
    target.tvR2lc0 = Utils.findRequiredViewAsType(source, R.id.tv_r2_lc0, "field 'tvR2lc0'", TextView.class);
    target.tvR2lc1 = Utils.findRequiredViewAsType(source, R.id.tv_r2_lc1, "field 'tvR2lc1'", TextView.class);
    target.tvR2lc2 = Utils.findRequiredViewAsType(source, R.id.tv_r2_lc2, "field 'tvR2lc2'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'image'", ImageView.class);
    // topLine, bottomLine and bottomBlank are checked for presence only, since they are held as
    // plain View.
    target.topLine = Utils.findRequiredView(source, R.id.top_line, "field 'topLine'");
    target.tvR2lc3 = Utils.findRequiredViewAsType(source, R.id.tv_r2_lc3, "field 'tvR2lc3'", TextView.class);
    // ivShare is looked up as a TextView, so the view at iv_share must be a TextView or subclass.
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", TextView.class);
    target.praise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'praise'", TextView.class);
    target.view = Utils.findRequiredViewAsType(source, R.id.tv_view, "field 'view'", TextView.class);
    target.tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tag'", TextView.class);
    // rlTop and llBottom are the containers that bindHgh sets to GONE for posts whose status is
    // "user".
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.top, "field 'rlTop'", RelativeLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'llBottom'", LinearLayout.class);
    target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
    target.bottomBlank = Utils.findRequiredView(source, R.id.bottom_blank, "field 'bottomBlank'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsListAdapter.HghViewHolder target = this.target;
    // this.target is nulled before the fields, so a second call trips the check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarView = null;
    target.author = null;
    target.pubDate = null;
    target.title = null;
    target.bFouces = null;
    target.ivR2lc0 = null;
    target.tvR2lc0 = null;
    target.tvR2lc1 = null;
    target.tvR2lc2 = null;
    target.image = null;
    target.topLine = null;
    target.tvR2lc3 = null;
    target.ivShare = null;
    target.praise = null;
    target.view = null;
    target.tag = null;
    target.rlTop = null;
    target.llBottom = null;
    target.bottomLine = null;
    target.bottomBlank = null;
  }
}
