/*
 * Binds a fragment's banner, title and previous/next text views from the layout, and sends clicks
 * on both buttons to the fragment's single onClick, which tells them apart by view id. The
 * constructor runs the base binding first and then fills the fields. unbind undoes this in reverse
 * order and may run only once: a second call throws.
 */
package com.zennorix.health.ui.me;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belledex.toutiao.R;
import com.zennorix.health.base.recycler.fragment.BaseFragment_ViewBinding;

public class GatherUserInfoFragment_ViewBinding extends BaseFragment_ViewBinding {
  private GatherUserInfoFragment target;

  /**
   * Kept so unbind can detach the click listener after the target's fields have been nulled.
   */
  private View viewTvPrev;

  private View viewTvNext;

  @UiThread
  public GatherUserInfoFragment_ViewBinding(final GatherUserInfoFragment target, View source) {
    super(target, source);

    this.target = target;

    target.gatherUserInfoBanner = Utils.findRequiredViewAsType(source, R.id.gather_banner, "field 'gatherUserInfoBanner'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_prev, "field 'tvPrev' and method 'onClick'");
    target.tvPrev = Utils.castView(view, R.id.tv_prev, "field 'tvPrev'", TextView.class);
    viewTvPrev = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks, so a quick double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    viewTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    GatherUserInfoFragment target = this.target;
    // target is nulled before anything else, so a second unbind fails here instead of touching
    // fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gatherUserInfoBanner = null;
    target.tvTitle = null;
    target.tvPrev = null;
    target.tvNext = null;

    viewTvPrev.setOnClickListener(null);
    viewTvPrev = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;

    // Base bindings are released last, mirroring the constructor, which bound them first.
    super.unbind();
  }
}
