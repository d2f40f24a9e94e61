/*
 * Tests the shop pages and provides the openPage, shows and root helpers that OrderJobsTest
 * imports. openPage wraps a SimpleBackPage value and an optional argument Bundle in an intent for
 * SimpleNoActionBarActivity, makes the activity visible and settles StandIn. The product tests
 * build PackageDetailActivity or PackageDetailH5Activity directly with an "id" extra. Text checks
 * go through shows, which counts only views on screen, so every page is made visible before it is
 * checked.
 */
package com.zennorix.health.ui.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belledex.toutiao.R;
import com.zennorix.health.StandIn;
import com.zennorix.health.model.SimpleBackPage;
import com.zennorix.health.ui.SimpleNoActionBarActivity;
import com.zennorix.health.ui.shop.fragment.ProductDetailFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The shop home, group list, product page and add to cart, and the product pages that nothing opens. */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    /**
     * Static and package-private so that OrderJobsTest can import it; args may be null for pages
     * that need none.
     */
    static SimpleNoActionBarActivity openPage(SimpleBackPage page, Bundle args) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SimpleNoActionBarActivity.class);
        intent.putExtra("BUNDLE_KEY_PAGE", page.getValue());
        intent.putExtra("BUNDLE_KEY_ARGS", args);
        // visible() attaches the window so that isShown can be true, which shows requires; without
        // it no text would match.
        SimpleNoActionBarActivity activity = Robolectric.buildActivity(SimpleNoActionBarActivity.class, intent).setup().visible().get();
        StandIn.settle(800);
        return activity;
    }

    /** True when some TextView under v shows exactly this text. */
    static boolean shows(View v, String text) {
        // The text must match exactly and the view must be on screen, so partial text or a hidden
        // view does not count.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) {
            return true;
        }
        // Depth-first: the first matching descendant ends the search, and a view that is neither a
        // TextView nor a ViewGroup yields false.
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (shows(g.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    @Test
    public void shopHomeShowsGroupsProductsAndCartCount() throws Exception {
        Activity shop = openPage(SimpleBackPage.SHOPINDEX, null);
        assertTrue(shows(root(shop), "降糖专区"));
        assertTrue(shows(root(shop), "二甲双胍缓释片"));
        assertEquals("2", ((TextView) shop.findViewById(R.id.cartCount)).getText().toString());
    }

    @Test
    public void groupListShowsItsProducts() throws Exception {
        Bundle args = new Bundle();
        // The group id goes in as a long under "id".
        args.putLong("id", 31L);
        Activity list = openPage(SimpleBackPage.SHOPLIST, args);
        assertTrue(shows(root(list), "格列美脲片"));
    }

    @Test
    public void productPageShowsProductAndAddsToCart() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PackageDetailActivity.class);
        intent.putExtra("id", 501L);
        PackageDetailActivity detail = Robolectric.buildActivity(PackageDetailActivity.class, intent).setup().visible().get();
        StandIn.settle(800);
        assertTrue(shows(root(detail), "二甲双胍缓释片"));
        TextView badge = (TextView) detail.findViewById(R.id.tv_badge_view);
        // The badge starts at 2, and one add must raise it to 3 without the page being reopened.
        assertEquals("2", badge.getText().toString());

        detail.findViewById(R.id.tv_add_cart_btn).performClick();
        StandIn.settle(800);
        assertEquals("3", badge.getText().toString());
    }

    @Test
    public void productThatFailedToLoadHasNoCommentsToOpen() throws Exception {
        // Appending "down/" to the API base is expected to make the load of product 599 fail
        // before the comments line is clicked.
        System.setProperty("health.api.base", System.getProperty("health.api.base") + "down/");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PackageDetailActivity.class);
        intent.putExtra("id", 599L);
        PackageDetailActivity detail = Robolectric.buildActivity(PackageDetailActivity.class, intent).setup().visible().get();
        StandIn.settle(800);
        StandIn.click(detail.findViewById(R.id.tv_shop_comment));
        // No activity was started, so the comments line opens nothing after a failed load.
        org.junit.Assert.assertNull(org.robolectric.Shadows.shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void unreachedProductPagesOpen() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PackageDetailH5Activity.class);
        intent.putExtra("id", 501L);
        Activity h5 = Robolectric.buildActivity(PackageDetailH5Activity.class, intent).setup().get();
        StandIn.settle(500);
        // For the H5 page, only that it stays open after loading is checked.
        assertTrue(!h5.isFinishing());

        Bundle args = new Bundle();
        args.putLong("id", 501L);
        SimpleNoActionBarActivity page = openPage(SimpleBackPage.PRODUCT_DETAIL, args);
        // The PRODUCT_DETAIL page must host ProductDetailFragment as its current fragment.
        assertTrue(page.getCurrentFragment() instanceof ProductDetailFragment);
    }
}
