/*
 * Connects GuideTypeGridFragment's annotated fields and click handler to its inflated layout. The
 * constructor finds each required view in source, casts it and stores it in the target's fields.
 * It wires the error layout, share and back views to target.onClick through debouncing listeners.
 * unbind clears those fields and listeners, and a second call throws.
 */
package com.zennorix.health.ui.tools.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belledex.toutiao.R;
import com.zennorix.health.widget.EmptyLayout;
import com.norvivel.core.widget.KJDragGridView;

public class GuideTypeGridFragment_ViewBinding implements Unbinder {
    private GuideTypeGridFragment target;

    private View errorLayoutView;
    private View shareView;
    private View backView;

    @UiThread
    public GuideTypeGridFragment_ViewBinding(final GuideTypeGridFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws, naming the field, if the layout lacks the id.
        target.mGrid = Utils.findRequiredViewAsType(source, R.id.frag_guide_grid, "field 'mGrid'", KJDragGridView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        // The error layout is both a field and a click target, so it is found once, cast, and also
        // kept here for unbind.
        view = Utils.findRequiredView(source, R.id.error_layout, "field 'mEmptyLayout' and method 'onClick'");
        target.mEmptyLayout = Utils.castView(view, R.id.error_layout, "field 'mEmptyLayout'", EmptyLayout.class);
        errorLayoutView = view;
        // The debouncing listener drops a repeat click that follows too closely, then forwards to
        // target.onClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.topImage = Utils.findRequiredViewAsType(source, R.id.guide_grid_img, "field 'topImage'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tit_share, "field 'ibShare' and method 'onClick'");
        target.ibShare = Utils.castView(view, R.id.tit_share, "field 'ibShare'", ImageButton.class);
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The back button has no field, so backView is its only reference and is kept so unbind
        // can clear its listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        GuideTypeGridFragment target = this.target;
        // A second unbind throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGrid = null;
        target.mSwipeRefreshLayout = null;
        target.mEmptyLayout = null;
        target.tvTitle = null;
        target.topImage = null;
        target.ibShare = null;

        // Removes the listeners so the views no longer reach the fragment.
        errorLayoutView.setOnClickListener(null);
        errorLayoutView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
