/*
 * Binds a ServiceAdapter.ViewHolder to one list cell. The constructor copies the title, avatar and
 * type views from the cell into the holder's fields, and unbind sets them back to null. Each
 * lookup is required, so a cell layout missing one of these ids, or using another view type,
 * throws while the holder is being built rather than when a field is first used.
 */
package com.zennorix.health.ui.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledex.toutiao.R;
import com.zennorix.health.widget.AvatarView;

public class ServiceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ServiceAdapter.ViewHolder target;

  @UiThread
  public ServiceAdapter$ViewHolder_ViewBinding(ServiceAdapter.ViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tv_history_title, "field 'title'", TextView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'avatar'", AvatarView.class);
    target.typeName = Utils.findRequiredViewAsType(source, R.id.tv_history_type, "field 'typeName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceAdapter.ViewHolder target = this.target;
    // Target is cleared before the fields, so a second unbind call reaches this check and throws
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.avatar = null;
    target.typeName = null;
  }
}
