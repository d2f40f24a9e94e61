/*
 * Finds the views of a CookbookViewHolder row by id and stores them in the holder's fields, then
 * clears those fields again on unbind. The constructor must run first, with the inflated row;
 * unbind may be called once after it.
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

public class SearchResultOtherAdapter$CookbookViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder that the constructor fills. unbind sets it to null, which is how a second unbind is
     * detected.
     */
    private SearchResultOtherAdapter.CookbookViewHolder target;

    /**
     * Each required lookup throws if the id is missing from the row or the view has a different
     * class. The quoted field name goes into that error. topLine is fetched as a plain View, so no
     * cast is checked for it.
     */
    @UiThread
    public SearchResultOtherAdapter$CookbookViewHolder_ViewBinding(SearchResultOtherAdapter.CookbookViewHolder target,
                                                                   View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
        target.tvR2lc0 = Utils.findRequiredViewAsType(source, R.id.tv_r2_lc0, "field 'tvR2lc0'", TextView.class);
        target.tvR3lc0 = Utils.findRequiredViewAsType(source, R.id.tv_r3_lc0, "field 'tvR3lc0'", TextView.class);
        target.tvR3lc1 = Utils.findRequiredViewAsType(source, R.id.tv_r3_lc1, "field 'tvR3lc1'", TextView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'image'", ImageView.class);
        target.topLine = Utils.findRequiredView(source, R.id.top_line, "field 'topLine'");
    }

    /**
     * target is cleared before the fields are, so a repeated call fails with
     * IllegalStateException. Nulling the fields drops the holder's references to the row's views.
     */
    @Override
    @CallSuper
    public void unbind() {
        SearchResultOtherAdapter.CookbookViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.tvR2lc0 = null;
        target.tvR3lc0 = null;
        target.tvR3lc1 = null;
        target.image = null;
        target.topLine = null;
    }
}
