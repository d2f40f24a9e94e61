/*
 * Connects an IndexFragment to its layout views, on top of the bindings made by
 * BaseFragment_ViewBinding. The constructor calls the parent first, then fills four fields and
 * gives four views debouncing listeners that forward to target.onClick(View). unbind clears these
 * and then calls the parent's unbind.
 */
package com.zennorix.health.ui.index;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belledex.toutiao.R;
import com.zennorix.health.base.recycler.fragment.BaseFragment_ViewBinding;
import com.zennorix.health.base.recycler.widget.RecyclerRefreshLayout;

public class IndexFragment_ViewBinding extends BaseFragment_ViewBinding {
  private IndexFragment target;

  private View iconView;

  private View voiceBtnView;

  private View txtSearchView;

  private View msgIconView;

  @UiThread
  public IndexFragment_ViewBinding(final IndexFragment target, View source) {
    // The parent binding runs first, so base-class fields are set before the index-specific ones
    // are bound here.
    super(target, source);

    this.target = target;

    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RecyclerRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvMessageNum = Utils.findRequiredViewAsType(source, R.id.msg_num, "field 'tvMessageNum'", TextView.class);
    // rl_icon is both the scanRl field and a click target, so one lookup serves both and the same
    // view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.rl_icon, "field 'scanRl' and method 'onClick'");
    target.scanRl = Utils.castView(view, R.id.rl_icon, "field 'scanRl'", RelativeLayout.class);
    iconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.voice_btn, "method 'onClick'");
    voiceBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtSearch, "method 'onClick'");
    txtSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.msg_icon, "method 'onClick'");
    msgIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    IndexFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.recyclerView = null;
    target.tvMessageNum = null;
    target.scanRl = null;

    iconView.setOnClickListener(null);
    iconView = null;
    voiceBtnView.setOnClickListener(null);
    voiceBtnView = null;
    txtSearchView.setOnClickListener(null);
    txtSearchView = null;
    msgIconView.setOnClickListener(null);
    msgIconView = null;

    super.unbind();
  }
}
