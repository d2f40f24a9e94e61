/*
 * Binds the fragment's view stub when the binding is constructed and clears it on unbind. The
 * parent binding runs first when binding and last when unbinding.
 */
package com.zennorix.health.ui.bbs;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;

import butterknife.internal.Utils;

import com.belledex.toutiao.R;
import com.zennorix.health.base.BaseListFragment_ViewBinding;

public class BBSIndexFragment_ViewBinding extends BaseListFragment_ViewBinding {
	private BBSIndexFragment fragment;

	@UiThread
	public BBSIndexFragment_ViewBinding(BBSIndexFragment fragment, View view) {
		super(fragment, view);
		this.fragment = fragment;

		// The view must exist with this id and type, or the lookup throws with the field name in
		// its message.
		fragment.vsBlue = Utils.findRequiredViewAsType(view, R.id.vs_top_blue, "field 'vsBlue'", ViewStub.class);
	}

	@Override
	public void unbind() {
		BBSIndexFragment fragment = this.fragment;
		// A second unbind fails here, because the first one set the reference to null.
		if (fragment == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.fragment = null;

		fragment.vsBlue = null;

		super.unbind();
	}
}
