/*
 * Wires an ImageViewHolder to its row. The constructor resolves title, image and the three
 * second-row views by id into the holder. unbind clears them after checking it was not called
 * before.
 */
package com.zennorix.health.ui.search.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledex.toutiao.R;

public class SearchResultOtherAdapter$ImageViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder filled by the constructor. unbind nulls it, so it doubles as the guard against a
     * second unbind.
     */
    private SearchResultOtherAdapter.ImageViewHolder target;

    /**
     * A missing id or a view of the wrong class throws here, naming the field. ivR2lc0 must be an
     * ImageView, because bindImage toggles its visibility.
     */
    @UiThread
    public SearchResultOtherAdapter$ImageViewHolder_ViewBinding(SearchResultOtherAdapter.ImageViewHolder target,
                                                                View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
        target.ivR2lc0 = Utils.findRequiredViewAsType(source, R.id.iv_r2_lc0, "field 'ivR2lc0'", ImageView.class);
        target.tvR2lc1 = Utils.findRequiredViewAsType(source, R.id.tv_r2_lc1, "field 'tvR2lc1'", TextView.class);
        target.tvR2lc2 = Utils.findRequiredViewAsType(source, R.id.tv_r2_lc2, "field 'tvR2lc2'", TextView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'image'", ImageView.class);
        target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
    }

    /**
     * Detaching target before nulling the fields makes any later unbind throw rather than repeat.
     * The nulling itself releases the view references held by the holder.
     */
    @Override
    @CallSuper
    public void unbind() {
        SearchResultOtherAdapter.ImageViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.ivR2lc0 = null;
        target.tvR2lc1 = null;
        target.tvR2lc2 = null;
        target.image = null;
        target.bottomLine = null;
    }
}
