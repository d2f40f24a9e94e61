/*
 * Fills the view fields of NewsListAdapter.AllViewHolder from an inflated row and empties them
 * again on unbind. ButterKnife.bind in the holder's constructor finds this class by its name. The
 * constructor looks up every field at once, and unbind may follow once.
 */
package com.zennorix.health.ui.news.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledex.toutiao.R;

public class NewsListAdapter$AllViewHolder_ViewBinding implements Unbinder {
  private NewsListAdapter.AllViewHolder target;

  @UiThread
  public NewsListAdapter$AllViewHolder_ViewBinding(NewsListAdapter.AllViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the quoted field if the layout lacks the
    // id or holds a view of another type. A layout that drops one of these ids therefore fails
    // when the holder is created, not when a row is bound.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvR2lc1 = Utils.findRequiredViewAsType(source, R.id.tv_r2_lc1, "field 'tvR2lc1'", TextView.class);
    target.tvR2lc2 = Utils.findRequiredViewAsType(source, R.id.tv_r2_lc2, "field 'tvR2lc2'", TextView.class);
    target.ivR2rc1 = Utils.findRequiredViewAsType(source, R.id.iv_r2_rc1, "field 'ivR2rc1'", ImageView.class);
    target.tvR2rc2 = Utils.findRequiredViewAsType(source, R.id.tv_r2_rc2, "field 'tvR2rc2'", TextView.class);
    // bottomLine is typed as plain View, so only the id's presence is checked, not the view's
    // class.
    target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsListAdapter.AllViewHolder target = this.target;
    // this.target is cleared before the fields, so a second unbind finds null here and throws
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.ivImage = null;
    target.tvR2lc1 = null;
    target.tvR2lc2 = null;
    target.ivR2rc1 = null;
    target.tvR2rc2 = null;
    target.bottomLine = null;
    target.arrow = null;
  }
}
