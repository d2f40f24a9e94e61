/*
 * Connects the avatar, name and follow button fields of UserFocusAdapter.ViewHolder to one row's
 * views and clears them on unbind. Each lookup fails if its id is missing or the view has another
 * type. unbind drops the holder reference before nulling the fields, so it throws when the
 * bindings were already cleared.
 */
package com.zennorix.health.ui.me.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledex.toutiao.R;
import com.zennorix.health.widget.AvatarView;

public class UserFocusAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserFocusAdapter.ViewHolder holder;

  @UiThread
  public UserFocusAdapter$ViewHolder_ViewBinding(UserFocusAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    holder.avatarView = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'avatarView'", AvatarView.class);
    holder.name = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'name'", TextView.class);
    holder.focusButton = Utils.findRequiredViewAsType(source, R.id.btn_focus, "field 'focusButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserFocusAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.avatarView = null;
    holder.name = null;
    holder.focusButton = null;
  }
}
