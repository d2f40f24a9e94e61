/*
 * Connects DownloaderFragment's listview field to the R.id.listview view and clears it again in
 * unbind; a second unbind throws IllegalStateException because target was nulled the first time.
 */
package com.zennorix.health.ui.news.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledex.toutiao.R;

public class DownloaderFragment_ViewBinding implements Unbinder {
  private DownloaderFragment target;

  @UiThread public DownloaderFragment_ViewBinding(DownloaderFragment target, View source) {
    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
  }

  @CallSuper @Override public void unbind() {
    DownloaderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
  }
}
