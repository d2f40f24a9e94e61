/*
 * Connects OrderEvaluateFragment to its inflated layout. The constructor looks up four required
 * views by id and writes them into the fragment's fields, then forwards clicks on the back arrow
 * to the fragment's onClick. unbind undoes both steps, and calling it twice throws.
 */
package com.zennorix.health.ui.shop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belledex.toutiao.R;

public class OrderEvaluateFragment_ViewBinding implements Unbinder {
  private OrderEvaluateFragment target;

  /**
   * Kept so unbind can remove the listener it added.
   */
  private View backView;

  @UiThread
  public OrderEvaluateFragment_ViewBinding(final OrderEvaluateFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field when the id is missing from
    // the layout or the view has another type.
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.raingbar, "field 'ratingBar'", RatingBar.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.comment_content, "field 'editText'", EditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.btn_submit_evaluate, "field 'submitBtn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    // The debouncing listener drops repeat clicks that arrive before it resets.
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
    OrderEvaluateFragment target = this.target;
    // target is nulled on the first call, so this guard makes a second unbind fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ratingBar = null;
    target.editText = null;
    target.tvTitle = null;
    target.submitBtn = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
