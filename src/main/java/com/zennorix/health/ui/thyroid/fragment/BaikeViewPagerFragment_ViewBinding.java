/*
 * Connects BaikeViewPagerFragment to its inflated layout: the constructor finds four clickable
 * views, stores the avatar in meIcon, and routes each view's clicks through a debouncing listener
 * to the fragment's onClick. unbind detaches those listeners and clears every reference; it may
 * run only once.
 */
package com.zennorix.health.ui.thyroid.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belledex.toutiao.R;
import com.zennorix.health.base.recycler.viewpage.BaseViewPageFragment_ViewBinding;
import com.zennorix.health.widget.AvatarView;

public class BaikeViewPagerFragment_ViewBinding extends BaseViewPageFragment_ViewBinding {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private BaikeViewPagerFragment target;

  /**
   * Views kept only so unbind can remove their listeners.
   */
  private View meIconView;
  private View searchView;
  private View postView;
  private View moreChannelView;

  @UiThread
  public BaikeViewPagerFragment_ViewBinding(final BaikeViewPagerFragment target, View source) {
    // The base class binds the shared pager views first.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string appears
    // in that error.
    view = Utils.findRequiredView(source, R.id.me_icon, "method 'onClick'");
    // castView checks that the view really is an AvatarView before assigning it.
    target.meIcon = Utils.castView(view, R.id.me_icon, "field 'meIcon'", AvatarView.class);
    meIconView = view;
    // The debouncing listener ignores repeat taps that arrive before an earlier tap is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtSearch, "method 'onClick'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.postBtn, "method 'onClick'");
    postView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more_channel, "method 'onClick'");
    moreChannelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BaikeViewPagerFragment target = this.target;
    // A second unbind call fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the field so the fragment does not hold the old view.
    target.meIcon = null;

    meIconView.setOnClickListener(null);
    meIconView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    postView.setOnClickListener(null);
    postView = null;
    moreChannelView.setOnClickListener(null);
    moreChannelView = null;

    // The base bindings are cleared last, after this class's own references.
    super.unbind();
  }
}
