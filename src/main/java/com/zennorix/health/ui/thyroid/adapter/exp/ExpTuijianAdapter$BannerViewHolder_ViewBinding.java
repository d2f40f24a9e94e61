/*
 * Finds the banner widget in a banner row's view and stores it on the holder; unbind clears the
 * reference again.
 */
package com.zennorix.health.ui.thyroid.adapter.exp;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledex.toutiao.R;
import com.zennorix.health.widget.banner.SimpleImageBanner;

public class ExpTuijianAdapter$BannerViewHolder_ViewBinding implements Unbinder {
  private ExpTuijianAdapter.BannerViewHolder target;

  @UiThread
  public ExpTuijianAdapter$BannerViewHolder_ViewBinding(ExpTuijianAdapter.BannerViewHolder target,
      View source) {
    this.target = target;

    // Throws if index_banner is missing from the row or is not a SimpleImageBanner, and the quoted
    // text names the field in that error.
    target.indexBanner = Utils.findRequiredViewAsType(source, R.id.index_banner, "field 'indexBanner'", SimpleImageBanner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpTuijianAdapter.BannerViewHolder target = this.target;
    // A second unbind throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indexBanner = null;
  }
}
