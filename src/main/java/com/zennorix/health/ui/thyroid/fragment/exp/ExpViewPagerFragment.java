package com.zennorix.health.ui.thyroid.fragment.exp;

import android.graphics.Rect;
import android.view.View;

import com.zennorix.health.base.BaseViewPagerFragment;
import com.zennorix.health.base.viewpage.ViewPageFragmentAdapter;
import com.norvivel.core.utils.StringUtils;

/**
 * Pager of the "experience" pages. Rows of the recommendation list select a tab by its title and
 * scroll a view of the shown pages into sight.
 */
public class ExpViewPagerFragment extends BaseViewPagerFragment {

    @Override
    protected void setupPages(ViewPageFragmentAdapter adapter) {
        adapter.addTab("推荐", "tuijian", ExpTuijianFragment.class, getArguments());
    }

    /**
     * Shows the tab whose title equals the given one; unknown titles change nothing.
     */
    public void selectTitle(String title) {
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            if (StringUtils.equals(title, String.valueOf(pagerAdapter.getPageTitle(i)))) {
                viewPager.setCurrentItem(i);
                return;
            }
        }
    }

    /**
     * Scrolls the view with the given id of the shown pages into sight.
     */
    public void scrollToView(int viewId) {
        View target = viewPager.findViewById(viewId);
        if (target != null) {
            target.requestRectangleOnScreen(new Rect(0, 0, target.getWidth(), target.getHeight()));
        }
    }
}
