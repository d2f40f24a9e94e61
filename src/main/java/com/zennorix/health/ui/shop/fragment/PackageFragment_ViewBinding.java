/*
 * Binds PackageFragment's two list views to their layout ids when constructed and clears them on
 * unbind, leaving the views handled by the base fragment to the superclass.
 */
package com.zennorix.health.ui.shop.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.belledex.toutiao.R;
import com.zennorix.health.base.BaseRefreshFragment_ViewBinding;

public class PackageFragment_ViewBinding extends BaseRefreshFragment_ViewBinding {
  private PackageFragment target;

  @UiThread
  public PackageFragment_ViewBinding(PackageFragment target, View source) {
    super(target, source);

    this.target = target;

    target.lvType = Utils.findRequiredViewAsType(source, R.id.lv_guide_type, "field 'lvType'", ListView.class);
    target.felvContent = Utils.findRequiredViewAsType(source, R.id.lv_guide_content, "field 'felvContent'", ListView.class);
  }

  @Override
  public void unbind() {
    PackageFragment target = this.target;
    // Unbinding twice throws. The fields are cleared before the superclass unbinds its own views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvType = null;
    target.felvContent = null;

    super.unbind();
  }
}
