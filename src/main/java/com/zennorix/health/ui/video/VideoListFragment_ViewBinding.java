/*
 * Binds VideoListFragment's banner container, banner text and root layout from the inflated view,
 * and clears them on unbind. findRequiredViewAsType throws if a view is missing or has the wrong
 * type, so the layout must contain all three ids.
 */
package com.zennorix.health.ui.video;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.belledex.toutiao.R;
import com.zennorix.health.base.recycler.fragment.BaseFragment_ViewBinding;

public class VideoListFragment_ViewBinding extends BaseFragment_ViewBinding {
  private VideoListFragment target;

  @UiThread
  public VideoListFragment_ViewBinding(VideoListFragment target, View source) {
    super(target, source);
    this.target = target;

    target.notifyView = Utils.findRequiredViewAsType(source, R.id.notify_view, "field 'notifyView'", RelativeLayout.class);
    target.notifyTextView = Utils.findRequiredViewAsType(source, R.id.notify_view_text, "field 'notifyTextView'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'rootView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VideoListFragment target = this.target;
    // Clearing target before the fields makes a second unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notifyView = null;
    target.notifyTextView = null;
    target.rootView = null;

    // The base binding is cleared after this class's own fields.
    super.unbind();
  }
}
