/*
 * Connects the more-channels button and the error layout of NewsViewOldPagerFragment to its
 * onClick, on top of the base bindings. The constructor looks up each view and installs a
 * debounced listener. unbind removes those listeners and can run only once.
 */
package com.zennorix.health.ui.news.fragment.viewpager;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belledex.toutiao.R;
import com.zennorix.health.base.recycler.viewpage.BaseViewPageFragment_ViewBinding;

public class NewsViewOldPagerFragment_ViewBinding extends BaseViewPageFragment_ViewBinding {

    @UiThread
    public NewsViewOldPagerFragment_ViewBinding(final NewsViewOldPagerFragment target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // findRequiredView throws when the layout has no view with this id, so both ids must exist
        // in the layout.
        view = Utils.findRequiredView(source, R.id.iv_more_channel, "method 'onClick'");
        view1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.error_layout, "method 'onClick'");
        view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        NewsViewOldPagerFragment target = this.target;
        // A second unbind fails at once instead of touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The stored views are what let the listeners be detached again.
        view1.setOnClickListener(null);
        view1 = null;
        view2.setOnClickListener(null);
        view2 = null;
        super.unbind();
    }

    private NewsViewOldPagerFragment target;

    private View view1;
    private View view2;
}
