/*
 * Copies the avatar view, nickname field and complete button of an UserExtendInfoFragment layout
 * into the fragment's fields, and nulls them again on unbind. It sets no click listeners;
 * UserExtendInfoFragment's initViews attaches those itself.
 */
package com.zennorix.health.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledex.toutiao.R;
import com.zennorix.health.widget.AvatarView;
import com.norvivel.core.widget.materialEdittext.MaterialEditText;

public class UserExtendInfoFragment_ViewBinding implements Unbinder {
    private UserExtendInfoFragment target;

    @UiThread
    public UserExtendInfoFragment_ViewBinding(UserExtendInfoFragment target, View source) {
        this.target = target;

        target.mIvAvater = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvater'", AvatarView.class);
        target.mNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'mNickname'", MaterialEditText.class);
        target.mButton = Utils.findRequiredViewAsType(source, R.id.btn_complete, "field 'mButton'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserExtendInfoFragment target = this.target;
        // A second unbind throws rather than running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvAvater = null;
        target.mNickname = null;
        target.mButton = null;
    }
}
