/*
 * Extends the base binding with the expandable content list, a required view. The base constructor
 * binds the shared fields first. unbind clears the content list and then delegates, so the base
 * target check still runs.
 */
package com.zennorix.health.ui.tools;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.belledex.toutiao.R;
import com.zennorix.health.widget.FloatingGroupExpandableListView;

public class GuideTypeListActivity_ViewBinding extends GuideTypeActivity_ViewBinding {
  private GuideTypeListActivity target;

  @UiThread
  public GuideTypeListActivity_ViewBinding(GuideTypeListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideTypeListActivity_ViewBinding(GuideTypeListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.felvContent = Utils.findRequiredViewAsType(source, R.id.lv_guide_content, "field 'felvContent'", FloatingGroupExpandableListView.class);
  }

  @Override
  public void unbind() {
    GuideTypeListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.felvContent = null;

    super.unbind();
  }
}
