/*
 * Connects ReceiverFragment's list and title fields, and its back-button click, to views found in
 * the given root. unbind undoes that wiring. The base binding runs first in the constructor and
 * last in unbind.
 */
package com.zennorix.health.ui.shop.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belledex.toutiao.R;
import com.zennorix.health.base.BaseRefreshFragment_ViewBinding;

public class ReceiverFragment_ViewBinding extends BaseRefreshFragment_ViewBinding {
  private ReceiverFragment target;

  private View viewIvBack;

  @UiThread
  public ReceiverFragment_ViewBinding(final ReceiverFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    // A debouncing listener forwards taps to target.onClick and drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReceiverFragment target = this.target;
    // Because the first call nulls target, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.tvTitle = null;

    // Removing the listener stops the back view from keeping a reference to the fragment.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;

    super.unbind();
  }
}
