/*
 * Wires a ToolsIndexAdapter.ToolsViewHolder to its item view: the constructor fetches the image
 * and title views by id into the holder, and unbind nulls them and the target, throwing if it is
 * called again.
 */
package com.zennorix.health.ui.tools.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledex.toutiao.R;

public class ToolsIndexAdapter$ToolsViewHolder_ViewBinding implements Unbinder {
  private ToolsIndexAdapter.ToolsViewHolder target;

  @UiThread
  public ToolsIndexAdapter$ToolsViewHolder_ViewBinding(ToolsIndexAdapter.ToolsViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a mismatched view class makes this lookup throw, with the field name in the
    // message.
    target.image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToolsIndexAdapter.ToolsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.title = null;
  }
}
