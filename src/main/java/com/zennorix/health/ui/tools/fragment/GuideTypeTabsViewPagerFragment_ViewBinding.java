/*
 * Adds the search icon's click binding on top of the base pager binding and forwards debounced
 * clicks to target.onClick. unbind clears this class's listener before super.unbind clears the
 * base bindings, and a second call throws.
 */
package com.zennorix.health.ui.tools.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belledex.toutiao.R;
import com.zennorix.health.base.recycler.viewpage.BaseViewPageFragment_ViewBinding;

public class GuideTypeTabsViewPagerFragment_ViewBinding extends BaseViewPageFragment_ViewBinding {
    private GuideTypeTabsViewPagerFragment target;

    private View searchView;

    @UiThread
    public GuideTypeTabsViewPagerFragment_ViewBinding(final GuideTypeTabsViewPagerFragment target, View source) {
        // The base binds its own views before the search listener is added.
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tit_search, "method 'onClick'");
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        searchView.setOnClickListener(null);
        searchView = null;

        // Runs last, after this class's own reference and listener are cleared.
        super.unbind();
    }
}
