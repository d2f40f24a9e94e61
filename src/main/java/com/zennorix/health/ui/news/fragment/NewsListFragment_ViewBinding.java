/*
 * Binds the notice bar, its text and the root layout of a NewsListFragment on top of the base
 * fragment bindings, and releases them on unbind. All three use required lookups, so a layout
 * missing any of these ids fails at bind time rather than leaving a null field.
 */
package com.zennorix.health.ui.news.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.belledex.toutiao.R;
import com.zennorix.health.base.recycler.fragment.BaseFragment_ViewBinding;

public class NewsListFragment_ViewBinding extends BaseFragment_ViewBinding {
  private NewsListFragment target;

  @UiThread
  public NewsListFragment_ViewBinding(NewsListFragment target, View source) {
    super(target, source);

    this.target = target;

    target.notifyView = Utils.findRequiredViewAsType(source, R.id.notify_view, "field 'notifyView'", RelativeLayout.class);
    target.notifyTextView = Utils.findRequiredViewAsType(source, R.id.notify_view_text, "field 'notifyTextView'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'rootView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewsListFragment target = this.target;
    // Guards against a second unbind, which would find the target already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notifyView = null;
    target.notifyTextView = null;
    target.rootView = null;

    super.unbind();
  }
}
