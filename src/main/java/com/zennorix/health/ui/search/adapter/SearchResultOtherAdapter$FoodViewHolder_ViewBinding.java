/*
 * Fills a FoodViewHolder from the row it was inflated with and empties it again on unbind. This
 * gives bindFood direct access to the title, the image slots, the two text slots and the vLevel
 * view.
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

public class SearchResultOtherAdapter$FoodViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound. It stays non-null from construction until the first unbind.
     */
    private SearchResultOtherAdapter.FoodViewHolder target;

    /**
     * Throws as soon as any listed id is absent, or a typed view has another class, using the
     * quoted field name in the message. vLevel and bottomLine are taken as plain Views, because
     * the adapter only sets a background or keeps a reference on them.
     */
    @UiThread
    public SearchResultOtherAdapter$FoodViewHolder_ViewBinding(SearchResultOtherAdapter.FoodViewHolder target,
                                                               View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
        target.ivR2lc0 = Utils.findRequiredViewAsType(source, R.id.iv_r2_lc0, "field 'ivR2lc0'", ImageView.class);
        target.tvR2lc1 = Utils.findRequiredViewAsType(source, R.id.tv_r2_lc1, "field 'tvR2lc1'", TextView.class);
        target.tvR2lc2 = Utils.findRequiredViewAsType(source, R.id.tv_r2_lc2, "field 'tvR2lc2'", TextView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'image'", ImageView.class);
        target.vLevel = Utils.findRequiredView(source, R.id.v_level, "field 'vLevel'");
        target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
    }

    /**
     * target is nulled before the fields, so a second call reaches the null check and throws
     * IllegalStateException. Clearing the fields stops the holder from keeping the row's views.
     */
    @Override
    @CallSuper
    public void unbind() {
        SearchResultOtherAdapter.FoodViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.ivR2lc0 = null;
        target.tvR2lc1 = null;
        target.tvR2lc2 = null;
        target.image = null;
        target.vLevel = null;
        target.bottomLine = null;
    }
}
