/*
 * Binds the history ListView and its container into SearchHistoryFragment on construction,
 * throwing if either id is missing or has another view type, and nulls both in unbind.
 */
package com.zennorix.health.ui.search.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.belledex.toutiao.R;
import com.zennorix.health.base.recycler.fragment.BaseFragment_ViewBinding;

public class SearchHistoryFragment_ViewBinding extends BaseFragment_ViewBinding {
  private SearchHistoryFragment target;

  @UiThread
  public SearchHistoryFragment_ViewBinding(SearchHistoryFragment target, View source) {
    super(target, source);

    this.target = target;

    target.lvHistory = Utils.findRequiredViewAsType(source, R.id.lv_history, "field 'lvHistory'", ListView.class);
    target.lvHistoryView = Utils.findRequiredViewAsType(source, R.id.ll_history_view, "field 'lvHistoryView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SearchHistoryFragment target = this.target;
    // A second unbind throws, because the first has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvHistory = null;
    target.lvHistoryView = null;

    // The base class releases its part after this class's two fields are cleared.
    super.unbind();
  }
}
