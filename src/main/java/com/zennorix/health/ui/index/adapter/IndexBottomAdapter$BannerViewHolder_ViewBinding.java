/*
 * Attaches the BannerViewHolder's indexBanner to the SimpleImageBanner with id index_banner inside
 * the cell view, and detaches it on unbind. ButterKnife.bind in the holder's constructor finds
 * this class by the holder's binary name and calls this constructor with itemView as source.
 */
package com.zennorix.health.ui.index.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledex.toutiao.R;
import com.zennorix.health.widget.banner.SimpleImageBanner;

public class IndexBottomAdapter$BannerViewHolder_ViewBinding implements Unbinder {
  private IndexBottomAdapter.BannerViewHolder target;

  @UiThread
  public IndexBottomAdapter$BannerViewHolder_ViewBinding(IndexBottomAdapter.BannerViewHolder target,
      View source) {
    this.target = target;

    target.indexBanner = Utils.findRequiredViewAsType(source, R.id.index_banner, "field 'indexBanner'", SimpleImageBanner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexBottomAdapter.BannerViewHolder target = this.target;
    // A second unbind fails here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indexBanner = null;
  }
}
