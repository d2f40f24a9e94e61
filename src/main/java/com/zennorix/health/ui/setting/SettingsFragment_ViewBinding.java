/*
 * Connects SettingsFragment to its layout. The constructor looks up six views into the fragment's
 * fields and puts debounced click listeners on three rows, each calling target.onClick. It keeps
 * those three views so unbind can detach them. unbind clears the fields and listeners and drops
 * the target, and any later call throws.
 */
package com.zennorix.health.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belledex.toutiao.R;
import com.norvivel.core.widget.togglebutton.ToggleButton;

public class SettingsFragment_ViewBinding implements Unbinder {
  private SettingsFragment target;

  /**
   * Holds the rl_check_update view set in the constructor so unbind can remove its listener; the
   * next two fields do the same for rl_receive_address and rl_password.
   */
  private View view2131755687;

  private View view2131755551;

  private View view2131755685;

  @UiThread
  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is missing from the layout or has
    // another type, so a layout change shows up at bind time.
    target.mTbLoadImg = Utils.findRequiredViewAsType(source, R.id.tb_loading_img, "field 'mTbLoadImg'", ToggleButton.class);
    target.mTvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'mTvCacheSize'", TextView.class);
    target.mTbDoubleClickExit = Utils.findRequiredViewAsType(source, R.id.tb_double_click_exit, "field 'mTbDoubleClickExit'", ToggleButton.class);
    target.mTbNotification = Utils.findRequiredViewAsType(source, R.id.tb_notification, "field 'mTbNotification'", ToggleButton.class);
    target.mTvVersionStatus = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersionStatus'", TextView.class);
    target.passwordT = Utils.findRequiredViewAsType(source, R.id.rl_password_t, "field 'passwordT'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_check_update, "method 'onClick'");
    view2131755687 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap on the row
    // leads to a single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_receive_address, "method 'onClick'");
    view2131755551 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_password, "method 'onClick'");
    view2131755685 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsFragment target = this.target;
    // Clearing target first makes a second unbind throw here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTbLoadImg = null;
    target.mTvCacheSize = null;
    target.mTbDoubleClickExit = null;
    target.mTbNotification = null;
    target.mTvVersionStatus = null;
    target.passwordT = null;

    // The listeners are removed because each anonymous listener still refers to the fragment
    // through target.
    view2131755687.setOnClickListener(null);
    view2131755687 = null;
    view2131755551.setOnClickListener(null);
    view2131755551 = null;
    view2131755685.setOnClickListener(null);
    view2131755685 = null;
  }
}
