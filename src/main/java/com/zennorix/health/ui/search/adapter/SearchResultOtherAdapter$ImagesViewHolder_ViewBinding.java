/*
 * Fills an ImagesViewHolder with its title, two second-row text views, three image slots and
 * bottom line, looked up by id. unbind drops them again. The three slots must all exist in the
 * row, since bindImages loads a picture into each one.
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

public class SearchResultOtherAdapter$ImagesViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being populated. It is null only after unbind has run.
     */
    private SearchResultOtherAdapter.ImagesViewHolder target;

    /**
     * Each lookup fails fast with the quoted field name if the row lacks the id or holds a
     * different view class. This covers iv_image1 to iv_image3 as well, so a layout with fewer
     * than three image views throws while the holder is being built.
     */
    @UiThread
    public SearchResultOtherAdapter$ImagesViewHolder_ViewBinding(SearchResultOtherAdapter.ImagesViewHolder target,
                                                                 View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
        target.tvR2lc1 = Utils.findRequiredViewAsType(source, R.id.tv_r2_lc1, "field 'tvR2lc1'", TextView.class);
        target.tvR2lc2 = Utils.findRequiredViewAsType(source, R.id.tv_r2_lc2, "field 'tvR2lc2'", TextView.class);
        target.image1 = Utils.findRequiredViewAsType(source, R.id.iv_image1, "field 'image1'", ImageView.class);
        target.image2 = Utils.findRequiredViewAsType(source, R.id.iv_image2, "field 'image2'", ImageView.class);
        target.image3 = Utils.findRequiredViewAsType(source, R.id.iv_image3, "field 'image3'", ImageView.class);
        target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
    }

    /**
     * target is cleared first, so unbind works once and throws IllegalStateException on any
     * repeat. The seven fields are then nulled to release the row's views.
     */
    @Override
    @CallSuper
    public void unbind() {
        SearchResultOtherAdapter.ImagesViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.tvR2lc1 = null;
        target.tvR2lc2 = null;
        target.image1 = null;
        target.image2 = null;
        target.image3 = null;
        target.bottomLine = null;
    }
}
