/*
 * Fills an image holder's picture and delete-button fields from an item view when the binding is
 * constructed, and sets them to null on unbind. Unbind can run only once for each binding.
 */
package com.zennorix.health.ui.bbs.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledex.toutiao.R;

public class BBSCreateImageRecyleAdapter$ImageViewHolder_ViewBinding implements Unbinder {
	private BBSCreateImageRecyleAdapter.ImageViewHolder target;

	@UiThread
	public BBSCreateImageRecyleAdapter$ImageViewHolder_ViewBinding(BBSCreateImageRecyleAdapter.ImageViewHolder target,
			View view) {
		this.target = target;

		// Both views must exist as ImageViews, or the lookup throws, naming the field.
		target.image = Utils.findRequiredViewAsType(view, R.id.item_image, "field 'image'", ImageView.class);
		target.del = Utils.findRequiredViewAsType(view, R.id.del, "field 'del'", ImageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		BBSCreateImageRecyleAdapter.ImageViewHolder target = this.target;
		if (target == null) {
			// A repeated unbind fails here, because the first call cleared the target reference.
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.image = null;
		target.del = null;
	}
}
