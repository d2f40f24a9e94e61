/*
 * Wires BaseSearchResultAdapter.FooterViewHolder to its layout: the constructor looks up
 * tv_search_more and ll_footer_view under the given view and assigns them to more and llMore, and
 * unbind clears both fields.
 */
package com.zennorix.health.ui.search.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledex.toutiao.R;

public class BaseSearchResultAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private BaseSearchResultAdapter.FooterViewHolder target;

  @UiThread
  public BaseSearchResultAdapter$FooterViewHolder_ViewBinding(
      BaseSearchResultAdapter.FooterViewHolder target, View source) {
    this.target = target;

    // The quoted field description is what appears in the error raised when a required view is
    // missing or of the wrong type.
    target.more = Utils.findRequiredViewAsType(source, R.id.tv_search_more, "field 'more'", TextView.class);
    target.llMore = Utils.findRequiredViewAsType(source, R.id.ll_footer_view, "field 'llMore'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseSearchResultAdapter.FooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.more = null;
    target.llMore = null;
  }
}
