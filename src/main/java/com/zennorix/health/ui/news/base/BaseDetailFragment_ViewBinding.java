/*
 * Assigns BaseDetailFragment's list and error layout fields from the inflated view when binding,
 * and sets both back to null on unbind.
 */
package com.zennorix.health.ui.news.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledex.toutiao.R;
import com.zennorix.health.widget.EmptyLayout;

public class BaseDetailFragment_ViewBinding implements Unbinder {
  private BaseDetailFragment target;

  @UiThread
  public BaseDetailFragment_ViewBinding(BaseDetailFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ListView.class);
    target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'mErrorLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseDetailFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mErrorLayout = null;
  }
}
