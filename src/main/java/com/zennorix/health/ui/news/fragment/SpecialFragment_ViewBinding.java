/*
 * Binds the back and share buttons of a SpecialFragment after the base list bindings, and clears
 * them on unbind. Both lookups are required, so a layout missing either id fails at bind time.
 */
package com.zennorix.health.ui.news.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;

import butterknife.internal.Utils;

import com.belledex.toutiao.R;
import com.zennorix.health.base.BaseListFragment_ViewBinding;

public class SpecialFragment_ViewBinding extends BaseListFragment_ViewBinding {
  private SpecialFragment target;

  @UiThread
  public SpecialFragment_ViewBinding(SpecialFragment target, View source) {
    super(target, source);

    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'back'", ImageButton.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.tit_share, "field 'share'", ImageButton.class);
  }

  @Override
  public void unbind() {
    SpecialFragment target = this.target;
    // A second unbind throws because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.share = null;

    super.unbind();
  }
}
