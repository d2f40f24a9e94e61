/*
 * Binds the view fields of GuideTypeActivity by id from a root view, by default the window's decor
 * view, and clears them on unbind. lvType and mEmptyLayout are required lookups, which throw if
 * the view is missing or of another type. The four title-bar views are optional and stay null when
 * the layout lacks them. Subclass bindings call this constructor first and this unbind last.
 */
package com.zennorix.health.ui.tools;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledex.toutiao.R;
import com.zennorix.health.widget.EmptyLayout;

public class GuideTypeActivity_ViewBinding implements Unbinder {
  private GuideTypeActivity target;

  @UiThread
  public GuideTypeActivity_ViewBinding(GuideTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideTypeActivity_ViewBinding(GuideTypeActivity target, View source) {
    this.target = target;

    target.lvType = Utils.findRequiredViewAsType(source, R.id.lv_guide_type, "field 'lvType'", ListView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'mEmptyLayout'", EmptyLayout.class);
    target.titBack = Utils.findOptionalViewAsType(source, R.id.iv_back, "field 'titBack'", ImageButton.class);
    target.titShare = Utils.findOptionalViewAsType(source, R.id.tit_share, "field 'titShare'", ImageButton.class);
    target.titSearch = Utils.findOptionalViewAsType(source, R.id.tit_search, "field 'titSearch'", ImageButton.class);
    target.titTitle = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'titTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideTypeActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvType = null;
    target.mEmptyLayout = null;
    target.titBack = null;
    target.titShare = null;
    target.titSearch = null;
    target.titTitle = null;
  }
}
