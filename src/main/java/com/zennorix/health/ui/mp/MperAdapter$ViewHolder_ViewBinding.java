package com.zennorix.health.ui.mp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledex.toutiao.R;
import com.zennorix.health.widget.AvatarView;

/**
 * Butter Knife binding for MperAdapter.ViewHolder. The constructor finds four required views in
 * the row (title, avatar, type text and follow button) and assigns them to the holder's fields. A
 * missing view makes the lookup fail. unbind nulls the four fields and throws
 * IllegalStateException if called twice. The adapter's ViewHolder constructor triggers this
 * binding through ButterKnife.bind.
 */
public class MperAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MperAdapter.ViewHolder target;

    @UiThread
    public MperAdapter$ViewHolder_ViewBinding(MperAdapter.ViewHolder target, View source) {

        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.tv_history_title, "field 'title'", TextView.class);
        target.avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'avatar'", AvatarView.class);
        target.typeName = Utils.findRequiredViewAsType(source, R.id.tv_history_type, "field 'typeName'", TextView.class);
        target.focusButton = Utils.findRequiredViewAsType(source, R.id.btn_focus, "field 'focusButton'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MperAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.title = null;
        target.avatar = null;
        target.typeName = null;
        target.focusButton = null;
    }
}
