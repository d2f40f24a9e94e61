package com.zennorix.health.widget.flexibleFragment;

import android.os.Bundle;
import android.view.View;

import com.belledex.toutiao.R;
import com.zennorix.health.base.BasePageFragment;
import com.norvivel.core.bean.Entity;
import com.norvivel.core.widget.observableScrollView.ObservableScrollViewCallbacks;
import com.norvivel.core.widget.observableScrollView.Scrollable;

/**
 * A paged list page under the flexible image header of a user's community home. The page reports
 * its scrolling (ObservableScrollViewCallbacks) and the pager moves the pages not shown to the
 * same header position through setScrollY and updateFlexibleSpace.
 *
 * @param <S> the scrollable list view of the page
 * @param <T> the list item
 */
public abstract class FlexibleSpaceWithImageBaseFragment<S extends Scrollable, T extends Entity> extends BasePageFragment<T>
        implements ObservableScrollViewCallbacks {

    /** The page's catalog argument (BUNDLE_KEY_CATALOG), shown as its title. */
    protected String mCatalog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCatalog = catalog;
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        onRefreshSetup();
        onViewCreatedExtra(view);
    }

    /** Set-up of the pull-to-refresh layout, after the list views are bound. */
    protected void onRefreshSetup() {
    }

    /** Set-up that needs the page's list view (scroll callbacks, header position). */
    public void onViewCreatedExtra(View v) {
    }

    /** Moves the header of this page to scrollY (the page below shows through the header). */
    protected void updateHeaderScroll(int scrollY, View v) {
    }

    /** 0: no empty layout, the list stays under the header even when empty. */
    protected int getEmptyViewType() {
        return 3;
    }

    @Override
    protected boolean needShowEmptyNoData() {
        return getEmptyViewType() != 0 && super.needShowEmptyNoData();
    }

    /**
     * Scrolls a page that is not shown to the header position scrollY; positions beyond the header
     * (threshold) keep the list where it is.
     */
    public void setScrollY(int scrollY, int threshold) {
        View view = getView();
        if (view == null) {
            return;
        }
        View list = view.findViewById(R.id.listview);
        if (!(list instanceof android.widget.ListView)) {
            return;
        }
        android.widget.ListView listView = (android.widget.ListView) list;
        View firstVisibleChild = listView.getChildAt(0);
        if (firstVisibleChild != null) {
            int offset = scrollY;
            int position = 0;
            if (threshold < scrollY) {
                int baseHeight = firstVisibleChild.getHeight();
                position = scrollY / baseHeight;
                offset = scrollY % baseHeight;
            }
            listView.setSelectionFromTop(position, -offset);
        }
    }

    /** Moves this page's header to scrollY. */
    public void updateFlexibleSpace(int scrollY) {
        View view = getView();
        if (view != null) {
            updateHeaderScroll(scrollY, view);
        }
    }
}
