/*
 * Fills MeFragment's title bar, pull-to-zoom scroll view and error layout from the inflated view.
 * It also sends debounced clicks on the title-bar settings button to MeFragment.onClick. unbind
 * clears those fields and the listener, and throws if called a second time.
 */
package com.zennorix.health.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belledex.toutiao.R;
import com.zennorix.health.widget.EmptyLayout;
import com.norvivel.core.widget.pullzoomview.PullToZoomScrollViewEx;

public class MeFragment_ViewBinding implements Unbinder {
  private MeFragment target;

  private View viewTitSetting;

  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", PullToZoomScrollViewEx.class);
    target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'mErrorLayout'", EmptyLayout.class);
    View view;
    // This view is bound only for its click, not to a field; the reference is kept in
    // viewTitSetting solely so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.tit_setting, "method 'onClick'");
    viewTitSetting = view;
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
    MeFragment target = this.target;
    // The null check turns a repeated unbind into an IllegalStateException instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitleBar = null;
    target.scrollView = null;
    target.mErrorLayout = null;

    viewTitSetting.setOnClickListener(null);
    viewTitSetting = null;
  }
}
