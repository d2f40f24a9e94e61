/*
 * Binds the user card of NewsListAdapter.HghUserViewHolder from the inflated row and empties it on
 * unbind. The card holds an avatar, a follow button, three counter texts, a summary and two
 * tappable counter rows. ButterKnife.bind in the holder's constructor runs the constructor below.
 */
package com.zennorix.health.ui.news.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledex.toutiao.R;
import com.zennorix.health.widget.AvatarView;

public class NewsListAdapter$HghUserViewHolder_ViewBinding implements Unbinder {
  private NewsListAdapter.HghUserViewHolder target;

  @UiThread
  public NewsListAdapter$HghUserViewHolder_ViewBinding(NewsListAdapter.HghUserViewHolder target,
      View source) {
    this.target = target;

    // avatarView must be the app's AvatarView widget or a subclass, or the typed lookup throws
    // IllegalStateException.
    target.avatarView = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'avatarView'", AvatarView.class);
    // bFouces must be a Button. Both bind methods set its text, selected state and follow click on
    // it.
    target.bFouces = Utils.findRequiredViewAsType(source, R.id.btn_focus, "field 'bFouces'", Button.class);
    target.t11 = Utils.findRequiredViewAsType(source, R.id.t11, "field 't11'", TextView.class);
    target.t21 = Utils.findRequiredViewAsType(source, R.id.t21, "field 't21'", TextView.class);
    target.t31 = Utils.findRequiredViewAsType(source, R.id.t31, "field 't31'", TextView.class);
    target.summary = Utils.findRequiredViewAsType(source, R.id.tv_summary, "field 'summary'", TextView.class);
    // llt21 and llt31 are the click targets that open the focus and fans lists in bindHghUser.
    target.llt21 = Utils.findRequiredViewAsType(source, R.id.ll_t21, "field 'llt21'", LinearLayout.class);
    target.llt31 = Utils.findRequiredViewAsType(source, R.id.ll_t31, "field 'llt31'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsListAdapter.HghUserViewHolder target = this.target;
    // A repeat unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarView = null;
    target.bFouces = null;
    target.t11 = null;
    target.t21 = null;
    target.t31 = null;
    target.summary = null;
    target.llt21 = null;
    target.llt31 = null;
  }
}
