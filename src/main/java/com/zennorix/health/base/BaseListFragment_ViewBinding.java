/*
 * Binds the list fragment's swipe-refresh container, list view and error layout from an inflated
 * view, and clears them again later. The constructor writes straight into the fragment's fields,
 * and unbind releases them once and rejects a second call.
 */
package com.zennorix.health.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledex.toutiao.R;
import com.zennorix.health.widget.EmptyLayout;

public class BaseListFragment_ViewBinding implements Unbinder {
  private BaseListFragment target;

  @UiThread
  public BaseListFragment_ViewBinding(BaseListFragment target, View source) {
    this.target = target;

    // All three lookups are optional, so a layout without one of these ids leaves that field null
    // instead of failing.
    target.mSwipeRefreshLayout = Utils.findOptionalViewAsType(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mListView = Utils.findOptionalViewAsType(source, R.id.listview, "field 'mListView'", ListView.class);
    target.mErrorLayout = Utils.findOptionalViewAsType(source, R.id.error_layout, "field 'mErrorLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseListFragment target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mListView = null;
    target.mErrorLayout = null;
  }
}
