/*
 * Wires the back button of BaseSearchFragment after the base list binding has run. The view with
 * id iv_back is required and its debounced clicks go to the fragment's onClick. unbind clears the
 * target, detaches the listener and then lets the base binding unbind; a second call throws.
 */
package com.zennorix.health.base;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belledex.toutiao.R;

public class BaseSearchFragment_ViewBinding extends BaseListFragment_ViewBinding {
  private BaseSearchFragment target;

  private View backView;

  @UiThread
  public BaseSearchFragment_ViewBinding(final BaseSearchFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A null target marks bindings that were already cleared.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
