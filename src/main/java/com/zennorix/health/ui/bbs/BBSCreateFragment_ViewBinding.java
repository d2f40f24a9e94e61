/*
 * Binds four views of BBSCreateFragment by resource id. The constructor looks each one up in the
 * source view with Utils.findRequiredViewAsType and assigns it to a fragment field, so a missing
 * view or one of another type fails at bind time. unbind clears those fields and the stored
 * target, and must be called at most once per binding.
 */
package com.zennorix.health.ui.bbs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledex.toutiao.R;
import com.norvivel.core.widget.materialEdittext.MaterialEditText;

public class BBSCreateFragment_ViewBinding implements Unbinder {
    private BBSCreateFragment target;

    @UiThread
    public BBSCreateFragment_ViewBinding(BBSCreateFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_topic_title, "field 'etTitle'", MaterialEditText.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_topic_content, "field 'etContent'", MaterialEditText.class);
        target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BBSCreateFragment target = this.target;
        // The target reference doubles as the "still bound" flag: it is nulled before the fields,
        // so a second unbind call finds null and throws instead of clearing again.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.etTitle = null;
        target.etContent = null;
        target.tvCategory = null;
    }
}
