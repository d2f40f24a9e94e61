/*
 * Routes taps on the create-post view to the fragment's onClick once the parent binding has run.
 * Unbind removes that listener and drops the fragment reference before the parent unbinds.
 */
package com.zennorix.health.ui.bbs;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belledex.toutiao.R;
import com.zennorix.health.base.BaseListFragment_ViewBinding;

public class BBSListFragment_ViewBinding extends BaseListFragment_ViewBinding {
	private BBSListFragment fragment;

	private View createBbsView;

	@UiThread
	public BBSListFragment_ViewBinding(final BBSListFragment fragment, View source) {
		super(fragment, source);
		this.fragment = fragment;

		View view;
		view = Utils.findRequiredView(source, R.id.ll_create_bbs, "method 'onClick'");
		createBbsView = view;
		// The debouncing listener ignores taps that follow one another too quickly, so a double
		// tap does not open the create page twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View v) {
					fragment.onClick(v);
				}
			});
	}

	@Override
	public void unbind() {
		BBSListFragment fragment = this.fragment;
		// Unbinding twice fails here, because the first call set the reference to null.
		if (fragment == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.fragment = null;

		// The listener holds the fragment, so it is removed together with the view reference.
		createBbsView.setOnClickListener(null);
		createBbsView = null;

		super.unbind();
	}
}
