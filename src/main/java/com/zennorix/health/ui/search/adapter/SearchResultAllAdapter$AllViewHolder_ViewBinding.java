/*
 * Wires SearchResultAllAdapter.AllViewHolder to the all-results text row: the constructor looks up
 * eight views by ID under the given view and assigns them to the holder's fields, and unbind
 * clears the same eight fields after marking the binding released.
 */
package com.zennorix.health.ui.search.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledex.toutiao.R;

public class SearchResultAllAdapter$AllViewHolder_ViewBinding implements Unbinder {
  private SearchResultAllAdapter.AllViewHolder target;

  @UiThread
  public SearchResultAllAdapter$AllViewHolder_ViewBinding(
      SearchResultAllAdapter.AllViewHolder target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field description if the ID is absent from the row's
    // layout.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvR2lc1 = Utils.findRequiredViewAsType(source, R.id.tv_r2_lc1, "field 'tvR2lc1'", TextView.class);
    target.tvR2lc2 = Utils.findRequiredViewAsType(source, R.id.tv_r2_lc2, "field 'tvR2lc2'", TextView.class);
    target.ivR2rc1 = Utils.findRequiredViewAsType(source, R.id.iv_r2_rc1, "field 'ivR2rc1'", ImageView.class);
    target.tvR2rc2 = Utils.findRequiredViewAsType(source, R.id.tv_r2_rc2, "field 'tvR2rc2'", TextView.class);
    // bottom_line is looked up as a plain View, with no type check, since the holder's field is
    // declared as View.
    target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultAllAdapter.AllViewHolder target = this.target;
    // A second call throws here, so each binding is released at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.ivImage = null;
    target.tvR2lc1 = null;
    target.tvR2lc2 = null;
    target.ivR2rc1 = null;
    target.tvR2rc2 = null;
    target.bottomLine = null;
    target.arrow = null;
  }
}
