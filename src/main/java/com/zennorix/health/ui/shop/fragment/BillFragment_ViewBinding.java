/*
 * Connects BillFragment's annotated fields to views in the inflated layout and routes clicks on
 * the address_delete, receiver_edit and iv_back views to BillFragment.onClick. Each required
 * lookup throws if the view is missing or has the wrong type, and the error message names the
 * field or method. The three clicked views are kept so that unbind can detach their listeners.
 * unbind clears every bound field and may run only once.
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

public class BillFragment_ViewBinding implements Unbinder {
    private BillFragment target;

    /**
     * Views holding click listeners, kept only so unbind can remove them.
     */
    private View view2131755599;
    private View view2131755597;
    private View view2131755212;

    @UiThread
    public BillFragment_ViewBinding(final BillFragment target, View source) {
        this.target = target;

        View view;
        target.addressUsername = Utils.findRequiredViewAsType(source, R.id.address_username, "field 'addressUsername'", AutoCompleteTextView.class);
        target.addressUseraddress = Utils.findRequiredViewAsType(source, R.id.address_useraddress, "field 'addressUseraddress'", AutoCompleteTextView.class);
        target.addressUserphone = Utils.findRequiredViewAsType(source, R.id.address_userphone, "field 'addressUserphone'", AutoCompleteTextView.class);
        // address_delete is both a bound field and a click source, so it is looked up once, cast
        // for the field and then given the listener.
        view = Utils.findRequiredView(source, R.id.address_delete, "field 'addressDelete' and method 'onClick'");
        target.addressDelete = Utils.castView(view, R.id.address_delete, "field 'addressDelete'", TextView.class);
        view2131755597 = view;
        // DebouncingOnClickListener suppresses quick repeat clicks, so a double tap calls onClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.addressUsersexContainer = Utils.findRequiredViewAsType(source, R.id.address_usersex_container, "field 'addressUsersexContainer'", RadioGroup.class);
        target.tvReceiverBtn = Utils.findRequiredViewAsType(source, R.id.tv_receiver_save, "field 'tvReceiverBtn'", TextView.class);
        // receiver_edit and iv_back are not stored in fields; they are only click sources.
        view = Utils.findRequiredView(source, R.id.receiver_edit, "method 'onClick'");
        view2131755599 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        view2131755212 = view;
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
        BillFragment target = this.target;
        // A second call throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.addressUsername = null;
        target.addressUseraddress = null;
        target.addressUserphone = null;
        target.addressDelete = null;
        target.addressUsersexContainer = null;
        target.tvReceiverBtn = null;

        // Removing the listeners stops these views from holding on to the fragment through the
        // listener closures.
        view2131755597.setOnClickListener(null);
        view2131755597 = null;
        view2131755599.setOnClickListener(null);
        view2131755599 = null;
        view2131755212.setOnClickListener(null);
        view2131755212 = null;

    }
}
