/*
 * Binds ReceiverEditFragment's six view fields and attaches click listeners to the delete, locate
 * and back views, each forwarding to the fragment's onClick. References to those three clickable
 * views are kept so unbind can detach their listeners. The save button gets no listener here,
 * because the fragment sets its own in initView.
 */
package com.zennorix.health.ui.shop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belledex.toutiao.R;

public class ReceiverEditFragment_ViewBinding implements Unbinder {
  private ReceiverEditFragment target;

  /**
   * These three fields exist only so unbind can remove the listeners they carry.
   */
  private View viewAddressDelete;

  private View viewReceiverEdit;

  private View viewBack;

  @UiThread
  public ReceiverEditFragment_ViewBinding(final ReceiverEditFragment target, View source) {
    this.target = target;

    target.addressUsername = Utils.findRequiredViewAsType(source, R.id.address_username, "field 'addressUsername'", AutoCompleteTextView.class);
    target.addressUseraddress = Utils.findRequiredViewAsType(source, R.id.address_useraddress, "field 'addressUseraddress'", AutoCompleteTextView.class);
    target.addressUserphone = Utils.findRequiredViewAsType(source, R.id.address_userphone, "field 'addressUserphone'", AutoCompleteTextView.class);
    View view;
    // The delete view serves both as a field and as a click target, so it is found once, then cast
    // for the field and wired for clicks.
    view = Utils.findRequiredView(source, R.id.address_delete, "field 'addressDelete' and method 'onClick'");
    target.addressDelete = Utils.castView(view, R.id.address_delete, "field 'addressDelete'", TextView.class);
    viewAddressDelete = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap on delete opens the
    // confirmation only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.addressUsersexContainer = Utils.findRequiredViewAsType(source, R.id.address_usersex_container, "field 'addressUsersexContainer'", RadioGroup.class);
    target.tvReceiverBtn = Utils.findRequiredViewAsType(source, R.id.tv_receiver_save, "field 'tvReceiverBtn'", TextView.class);
    // The locate view has no field in the fragment; it is looked up only to receive clicks.
    view = Utils.findRequiredView(source, R.id.receiver_edit, "method 'onClick'");
    viewReceiverEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears the view fields and detaches the three click listeners. A second call throws, because
   * target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    ReceiverEditFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressUsername = null;
    target.addressUseraddress = null;
    target.addressUserphone = null;
    target.addressDelete = null;
    target.addressUsersexContainer = null;
    target.tvReceiverBtn = null;

    viewAddressDelete.setOnClickListener(null);
    viewAddressDelete = null;
    viewReceiverEdit.setOnClickListener(null);
    viewReceiverEdit = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
