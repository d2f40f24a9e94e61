/*
 * Ties a TextViewHolder to its row views by id and releases them on unbind. The same holder class
 * is built for several view types, so every layout inflated for it must provide all five ids.
 */
package com.zennorix.health.ui.search.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledex.toutiao.R;

public class SearchResultOtherAdapter$TextViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields this binding owns until unbind nulls it.
     */
    private SearchResultOtherAdapter.TextViewHolder target;

    /**
     * Every view is required: an absent id or a wrong class throws and names the field. Note the
     * resource id tv_subTitle is mixed case, unlike the other ids.
     */
    @UiThread
    public SearchResultOtherAdapter$TextViewHolder_ViewBinding(SearchResultOtherAdapter.TextViewHolder target,
                                                               View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
        target.subTitle = Utils.findRequiredViewAsType(source, R.id.tv_subTitle, "field 'subTitle'", TextView.class);
        target.tvR2lc1 = Utils.findRequiredViewAsType(source, R.id.tv_r2_lc1, "field 'tvR2lc1'", TextView.class);
        target.tvR2lc2 = Utils.findRequiredViewAsType(source, R.id.tv_r2_lc2, "field 'tvR2lc2'", TextView.class);
        target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
    }

    /**
     * Nulling target before the fields means a repeated unbind hits the check and throws. The
     * fields are then released so the holder keeps no views.
     */
    @Override
    @CallSuper
    public void unbind() {
        SearchResultOtherAdapter.TextViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.subTitle = null;
        target.tvR2lc1 = null;
        target.tvR2lc2 = null;
        target.bottomLine = null;
    }
}
