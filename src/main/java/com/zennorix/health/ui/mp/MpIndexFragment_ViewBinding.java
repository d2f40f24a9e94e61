package com.zennorix.health.ui.mp;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;

import butterknife.internal.Utils;

import com.belledex.toutiao.R;
import com.zennorix.health.base.BaseListFragment_ViewBinding;

/**
 * Butter Knife binding for MpIndexFragment. The constructor first runs the parent binding, then
 * finds the required view_stub vs_top_blue and assigns it to vsBlue. unbind clears vsBlue and then
 * calls the parent unbind. A second unbind throws IllegalStateException because target has already
 * been set to null.
 */
public class MpIndexFragment_ViewBinding extends BaseListFragment_ViewBinding {
    private MpIndexFragment target;

    @UiThread
    public MpIndexFragment_ViewBinding(MpIndexFragment target, View source) {
        super(target, source);

        this.target = target;

        target.vsBlue = Utils.findRequiredViewAsType(source, R.id.vs_top_blue, "field 'vsBlue'", ViewStub.class);
    }

    @Override
    public void unbind() {
        MpIndexFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vsBlue = null;

        super.unbind();
    }
}
