/*
 * Binds the row ViewHolder's text field to the view with id textview, and clears it on unbind.
 * unbind can run only once: a second call finds the target already null and throws
 * IllegalStateException.
 */
package com.zennorix.health.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledex.toutiao.R;

public class ProductBottomDialog$GridAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ProductBottomDialog.GridAdapter.ViewHolder target;

    @UiThread
    public ProductBottomDialog$GridAdapter$ViewHolder_ViewBinding(ProductBottomDialog.GridAdapter.ViewHolder target, View source) {
        this.target = target;

        target.text = Utils.findRequiredViewAsType(source, R.id.textview, "field 'text'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ProductBottomDialog.GridAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.text = null;
    }
}
