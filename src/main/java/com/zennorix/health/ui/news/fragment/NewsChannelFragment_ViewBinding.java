/*
 * Attaches NewsChannelFragment's two grids and its edit button from the inflated view, routes
 * button clicks to the fragment's onClick, and undoes all of it in unbind.
 */
package com.zennorix.health.ui.news.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belledex.toutiao.R;
import com.zennorix.health.widget.channel.DragGrid;
import com.zennorix.health.widget.channel.OtherGridView;

public class NewsChannelFragment_ViewBinding implements Unbinder {
  private NewsChannelFragment target;

  private View editBtnView;

  @UiThread public NewsChannelFragment_ViewBinding(final NewsChannelFragment target, View source) {
    this.target = target;

    target.userGridView = Utils.findRequiredViewAsType(source, R.id.userGridView, "field 'userGridView'", DragGrid.class);
    target.otherGridView = Utils.findRequiredViewAsType(source, R.id.otherGridView, "field 'otherGridView'", OtherGridView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.channel_edit_btn, "field 'editBtn' and method 'onClick'");
    target.editBtn = Utils.castView(view, R.id.channel_edit_btn, "field 'editBtn'", TextView.class);
    editBtnView = view;
    // A debouncing listener filters rapid repeat clicks before they reach onClick, and the view is
    // kept in editBtnView so unbind can detach the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @CallSuper @Override public void unbind() {
    NewsChannelFragment target = this.target;
    // Nulling target makes a second unbind throw, and removing the listener stops the button from
    // referring to the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userGridView = null;
    target.otherGridView = null;
    target.editBtn = null;

    editBtnView.setOnClickListener(null);
    editBtnView = null;
  }
}
