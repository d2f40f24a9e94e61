/*
 * Binds VideoViewPageFragment's avatar field and gives the avatar, search and share views click
 * listeners that all call target.onClick, which then switches on the view id. Each view is kept so
 * unbind can remove its listener. DebouncingOnClickListener drops rapid repeat clicks, so a double
 * tap opens a page only once.
 */
package com.zennorix.health.ui.video;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belledex.toutiao.R;
import com.zennorix.health.base.recycler.viewpage.BaseViewPageFragment_ViewBinding;
import com.zennorix.health.widget.AvatarView;

public class VideoViewPageFragment_ViewBinding extends BaseViewPageFragment_ViewBinding {
  private VideoViewPageFragment target;

  private View viewMeIcon;

  private View viewTxtSearch;

  private View viewTitShare;

  @UiThread
  public VideoViewPageFragment_ViewBinding(final VideoViewPageFragment target, View source) {
    super(target, source);
    this.target = target;

    View view;
    // The avatar view is both a bound field and a click target, so the single lookup is reused for
    // the cast to AvatarView.
    view = Utils.findRequiredView(source, R.id.me_icon, "method 'onClick'");
    target.meIcon = Utils.castView(view, R.id.me_icon, "field 'meIcon'", AvatarView.class);
    viewMeIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The search and share views are only click targets and are not stored on the fragment.
    view = Utils.findRequiredView(source, R.id.txtSearch, "method 'onClick'");
    viewTxtSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tit_share, "method 'onClick'");
    viewTitShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    VideoViewPageFragment target = this.target;
    // A second unbind fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.meIcon = null;

    // Clearing the listeners drops the views' references to the fragment after unbind.
    viewMeIcon.setOnClickListener(null);
    viewMeIcon = null;
    viewTxtSearch.setOnClickListener(null);
    viewTxtSearch = null;
    viewTitShare.setOnClickListener(null);
    viewTitShare = null;

    super.unbind();
  }
}
