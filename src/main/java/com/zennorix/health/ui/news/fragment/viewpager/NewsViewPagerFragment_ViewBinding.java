/*
 * Connects the share button, the more-channels button and the error layout of
 * NewsViewPagerFragment to its onClick, and fills its ibShare field. The constructor looks up each
 * view and installs a debounced listener. unbind clears the field and the listeners, then the base
 * bindings, and can run only once.
 */
package com.zennorix.health.ui.news.fragment.viewpager;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belledex.toutiao.R;
import com.zennorix.health.base.recycler.viewpage.BaseViewPageFragment_ViewBinding;

public class NewsViewPagerFragment_ViewBinding extends BaseViewPageFragment_ViewBinding {

    @UiThread
    public NewsViewPagerFragment_ViewBinding(final NewsViewPagerFragment target, View source) {
        super(target, source);
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ib_share, "field \'ibShare\' and method \'onClick\'");
        // The share view is checked to be an ImageButton before it is stored in the fragment's
        // field; the same view also gets the click listener below.
        target.ibShare = Utils.castView(view, R.id.ib_share, "field \'ibShare\'", ImageButton.class);

        view1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // findRequiredView throws when this id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.iv_more_channel, "method 'onClick'");
        view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.error_layout, "method 'onClick'");
        view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        NewsViewPagerFragment target = this.target;
        // A second unbind throws instead of working on fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropped first so the fragment no longer holds the share view once unbinding starts.
        target.ibShare = null;

        // Each stored view is detached from its listener and released before the base bindings are
        // cleared.
        view1.setOnClickListener(null);
        view1 = null;
        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
        super.unbind();
    }

    private NewsViewPagerFragment target;

    private View view1;
    private View view2;
    private View view3;
}
