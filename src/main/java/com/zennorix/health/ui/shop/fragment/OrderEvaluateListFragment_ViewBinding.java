/*
 * Connects OrderEvaluateListFragment to its layout. The constructor finds the title, list, empty
 * layout and refresh layout by id and stores them in the fragment. It also sends back-arrow clicks
 * to the fragment's onClick through a debouncing listener. unbind clears these fields, detaches
 * the listener and drops the fragment reference, so it can run only once.
 */
package com.zennorix.health.ui.shop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belledex.toutiao.R;
import com.zennorix.health.widget.EmptyLayout;

public class OrderEvaluateListFragment_ViewBinding implements Unbinder {
  private OrderEvaluateListFragment target;

  /**
   * Held only so unbind can detach the back-arrow listener.
   */
  private View backView;

  @UiThread
  public OrderEvaluateListFragment_ViewBinding(final OrderEvaluateListFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the inflated layout or the view has an
    // unexpected type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ListView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'emptyLayout'", EmptyLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    // Forwards the click to onClick, which checks the id and returns the pid result.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderEvaluateListFragment target = this.target;
    // Throws on a second unbind, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mListView = null;
    target.emptyLayout = null;
    target.swipeRefreshLayout = null;

    // Detaching the listener frees the fragment captured by the anonymous listener.
    backView.setOnClickListener(null);
    backView = null;
  }
}
