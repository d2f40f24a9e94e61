package com.zennorix.health.widget.flexibleFragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;

import com.belledex.toutiao.R;
import com.zennorix.health.base.BasePageFragment;
import com.norvivel.core.bean.Entity;
import com.norvivel.core.widget.observableScrollView.ObservableScrollViewCallbacks;
import com.norvivel.core.widget.observableScrollView.Scrollable;

/**
 * A page list under a flexible image header shared by the pages of a pager: the list's scroll
 * drives the header, and the pager can set every page's scroll so switching tabs keeps the header.
 * S is the scrollable list type of the page.
 */
public abstract class FlexibleSpaceWithImageBaseFragment<S extends Scrollable, T extends Entity>
        extends BasePageFragment<T> implements ObservableScrollViewCallbacks {

    /** The page's catalog, as the base reads it from the arguments. */
    protected String mCatalog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCatalog = catalog;
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        onViewCreatedExtra(view);
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        onRefreshSetup();
    }

    /** Runs once the page's views are set up. */
    public void onViewCreatedExtra(View v) {
    }

    /** Runs after the pull-to-refresh is wired. */
    protected void onRefreshSetup() {
    }

    /** The empty-state type the page shows with no items. */
    protected int getEmptyViewType() {
        return 3;
    }

    /** Moves the header for the given scroll of the list. */
    protected abstract void updateHeaderScroll(int scrollY, View view);

    /**
     * Scrolls the page's list to scrollY, but only past the header when the list is scrolled at
     * least threshold (the header height) or less than that is asked.
     */
    public void setScrollY(int scrollY, int threshold) {
        View view = getView();
        if (view == null) {
            return;
        }
        View list = view.findViewById(R.id.listview);
        if (!(list instanceof AbsListView)) {
            return;
        }
        int current = ((Scrollable) list).getCurrentScrollY();
        if (scrollY < threshold || current < threshold) {
            ((AbsListView) list).setSelectionFromTop(0, -scrollY);
        }
    }

    /** Updates the header for the given scroll, as when the page itself scrolls. */
    public void updateFlexibleSpace(int scrollY) {
        View view = getView();
        if (view != null) {
            updateHeaderScroll(scrollY, view);
        }
    }
}
