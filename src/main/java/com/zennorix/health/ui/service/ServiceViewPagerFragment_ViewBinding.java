/*
 * Binds ServiceViewPagerFragment's title and search views after the base binding has run, and
 * routes search button clicks to the fragment's onClick. unbind clears these fields and the click
 * listener before passing on to the base unbind.
 */
package com.zennorix.health.ui.service;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belledex.toutiao.R;
import com.zennorix.health.base.recycler.viewpage.BaseViewPageFragment_ViewBinding;

public class ServiceViewPagerFragment_ViewBinding extends BaseViewPageFragment_ViewBinding {
  private ServiceViewPagerFragment target;

  private View searchButton;

  @UiThread
  public ServiceViewPagerFragment_ViewBinding(final ServiceViewPagerFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The title view is optional, so a layout without tv_title leaves titV null instead of
    // throwing.
    target.titV = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'titV'", TextView.class);
    // The search button is required because a click method is bound to it, and the view is kept in
    // searchButton so unbind can detach the listener later.
    view = Utils.findRequiredView(source, R.id.ib_search, "method 'onClick'");
    target.searchT = Utils.castView(view, R.id.ib_search, "field 'searchT'", ImageButton.class);
    searchButton = view;
    // The debouncing listener filters out rapid repeat clicks before they reach the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ServiceViewPagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titV = null;
    target.searchT = null;

    // Removing the listener drops the anonymous class's hold on the fragment.
    searchButton.setOnClickListener(null);
    searchButton = null;

    // The base unbind runs last, after this class has cleared its own bindings.
    super.unbind();
  }
}
