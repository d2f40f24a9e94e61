/*
 * Extends the base binding with the paged content list. It is bound as a required ListView under
 * the same id the expandable screen uses. The base constructor binds the shared fields first, and
 * unbind clears this list before delegating to the base.
 */
package com.zennorix.health.ui.tools;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.belledex.toutiao.R;

public class GuideTypePageActivity_ViewBinding extends GuideTypeActivity_ViewBinding {
  private GuideTypePageActivity target;

  @UiThread
  public GuideTypePageActivity_ViewBinding(GuideTypePageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideTypePageActivity_ViewBinding(GuideTypePageActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rightListView = Utils.findRequiredViewAsType(source, R.id.lv_guide_content, "field 'rightListView'", ListView.class);
  }

  @Override
  public void unbind() {
    GuideTypePageActivity target = this.target;
    // A second unbind throws here, before the base check is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rightListView = null;

    super.unbind();
  }
}
