/*
 * Binds the title text and search button of MperViewPagerFragment and sends debounced search
 * clicks to its onClick. unbind clears these references and the listener, and calling it twice
 * throws.
 */
package com.zennorix.health.ui.mp;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belledex.toutiao.R;
import com.zennorix.health.base.recycler.viewpage.BaseViewPageFragment_ViewBinding;

public class MperViewPagerFragment_ViewBinding extends BaseViewPageFragment_ViewBinding {
  private MperViewPagerFragment target;

  private View searchButton;

  @UiThread
  public MperViewPagerFragment_ViewBinding(final MperViewPagerFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The title view is optional, so titV stays null if the layout has no tv_title.
    target.titV = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'titV'", TextView.class);
    // The search button is required, and the lookup fails if the layout has no ib_search.
    view = Utils.findRequiredView(source, R.id.ib_search, "method 'onClick'");
    target.searchT = Utils.castView(view, R.id.ib_search, "field 'searchT'", ImageButton.class);
    // Kept so unbind can remove the click listener.
    searchButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MperViewPagerFragment target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titV = null;
    target.searchT = null;

    // The listener is removed so the button no longer calls into the fragment after unbind.
    searchButton.setOnClickListener(null);
    searchButton = null;

    super.unbind();
  }
}
