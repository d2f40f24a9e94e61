/*
 * Robolectric tests drive the guide, tools, drugstore, step and encyclopedia screens through their
 * real activities, fragments and adapters, then check the text they show and the Intents they
 * start. Screens are launched with start(), which runs the whole activity lifecycle and then
 * settles before returning. guide() and page() build launch Intents with the extras each screen
 * reads. next() pops the Intents an activity started, in start order, and assertOpensDetail()
 * checks that one targets DetailActivity with an expected id and display type. Some tests append
 * "down/" to the health.api.base system property to exercise screens whose requests fail.
 */
package com.zennorix.health.ui.tools;

import static com.zennorix.health.StandIn.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.belledex.toutiao.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.zennorix.health.AppContext;
import com.zennorix.health.StandIn;
import com.zennorix.health.model.SimpleBackPage;
import com.zennorix.health.model.tools.DrugstoreResp;
import com.zennorix.health.ui.AppNavigator;
import com.zennorix.health.ui.SimpleBackActivity;
import com.zennorix.health.ui.SimpleNoActionBarActivity;
import com.zennorix.health.ui.news.DetailActivity;
import com.zennorix.health.ui.step.StepArcView;
import com.zennorix.health.ui.thyroid.fragment.BaikeFragment;
import com.zennorix.health.ui.tools.adapter.DrugstoreAdapter;
import com.norvivel.core.bean.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Guides opened by their model, guide screens, guide entries, tools, drugstores, steps. */
@RunWith(RobolectricTestRunner.class)
public class ToolsJobsTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test, ahead of any activity or fragment being created, so everything
        // built in the test comes after StandIn.start().
        StandIn.start();
    }

    /**
     * setup() takes the activity through create, start and resume. The settle of 1000 ms then
     * gives work begun during creation time to finish before the test reads any views. Tests that
     * expect a second round of loading settle again themselves.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) throws Exception {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        StandIn.settle(1000);
        return activity;
    }

    /**
     * The guide activities read "title" and "type" from these extras. The title is what later
     * appears in R.id.tv_title.
     */
    private static Intent guide(Class<?> screen, String title, String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        return intent;
    }

    /**
     * SimpleBackActivity and SimpleNoActionBarActivity get the page as its int value under
     * BUNDLE_KEY_PAGE and the fragment's arguments under BUNDLE_KEY_ARGS. An empty Bundle is
     * passed where a page needs no arguments.
     */
    private static Intent page(Class<?> host, SimpleBackPage page, Bundle args) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), host);
        intent.putExtra("BUNDLE_KEY_PAGE", page.getValue());
        intent.putExtra("BUNDLE_KEY_ARGS", args);
        return intent;
    }

    /**
     * getNextStartedActivity removes and returns the oldest Intent not yet read, so calls made
     * right after each action stay matched to those actions. A null means nothing was started, and
     * the test fails with the message.
     */
    private static Intent next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was opened", intent);
        return intent;
    }

    /**
     * getLongExtra defaults to 0, so a missing id shows up as 0 in the comparison instead of
     * throwing.
     */
    private static void assertOpensDetail(Activity from, long id, String type) {
        Intent detail = next(from);
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(id, detail.getLongExtra("id", 0));
        assertEquals(type, detail.getStringExtra(AppNavigator.DISPLAY_TYPE_KEY));
    }

    /** Each guide kind lands on its screen with the guide's title and type. */
    @Test
    public void opensGuideByKind() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Each openGuideType call is followed at once by next(), so every assertion reads the
        // Intent from the call just made.
        AppNavigator.openGuideType(host, "疾病百科", "disease", "list");
        Intent list = next(host);
        assertEquals(GuideTypeListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("disease", list.getStringExtra("type"));
        assertEquals("疾病百科", list.getStringExtra("title"));

        // Both "page" and an unlisted mode such as "whatever" are expected to reach
        // GuideTypePageActivity.
        AppNavigator.openGuideType(host, "辟谣", "liuyan", "page");
        assertEquals(GuideTypePageActivity.class.getName(), next(host).getComponent().getClassName());
        AppNavigator.openGuideType(host, "其他", "other", "whatever");
        assertEquals(GuideTypePageActivity.class.getName(), next(host).getComponent().getClassName());

        // The tabs mode goes through the page host: the Intent carries WIKITABS's int value, and
        // the guide type travels in the args Bundle under bundle_key_type rather than as a
        // top-level extra.
        AppNavigator.openGuideType(host, "心理测试", "test", "tabs");
        Intent tabs = next(host);
        assertEquals(SimpleBackPage.WIKITABS.getValue(), tabs.getIntExtra("BUNDLE_KEY_PAGE", 0));
        assertEquals("test", tabs.getBundleExtra("BUNDLE_KEY_ARGS").getString("bundle_key_type"));

        AppNavigator.openGuideType(host, "常见疾病", "disease", "grid");
        assertEquals(SimpleBackPage.GUIDETYPE_GRID.getValue(), next(host).getIntExtra("BUNDLE_KEY_PAGE", 0));

        // In mode "detail:801" the number after the colon becomes the detail id 801. The expected
        // display type is "disease", not the "disease_1" that was passed in.
        AppNavigator.openGuideType(host, "高血压", "disease_1", "detail:801");
        assertOpensDetail(host, 801L, "disease");
    }

    /** Subtypes on the left, the page of entries on the right; an entry opens its detail. */
    @Test
    public void guidePageShowsSubtypesAndEntries() throws Exception {
        // For type liuyan the left list must hold 2 subtypes, and row 0 of the right list must be
        // titled "高血压" with detail id 801.
        GuideTypePageActivity activity = start(GuideTypePageActivity.class, guide(GuideTypePageActivity.class, "辟谣", "liuyan"));
        assertEquals("辟谣", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        ListView left = (ListView) activity.findViewById(R.id.lv_guide_type);
        assertEquals(2, left.getAdapter().getCount());
        ListView right = (ListView) activity.findViewById(R.id.lv_guide_content);
        // The row is built through the adapter's getView rather than taken from laid-out children,
        // so it exists even though the ListView was never measured. performItemClick with that row
        // then fires the item click listener for position 0.
        View row = right.getAdapter().getView(0, null, right);
        assertEquals("高血压", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        right.performItemClick(row, 0, 0);
        assertOpensDetail(activity, 801L, "liuyan");
        // tit_search is hidden for liuyan but visible for medvideo, so its visibility follows the
        // guide type.
        assertEquals(View.GONE, activity.findViewById(R.id.tit_search).getVisibility());

        GuideTypePageActivity video = start(GuideTypePageActivity.class, guide(GuideTypePageActivity.class, "医学视频", "medvideo"));
        assertEquals(View.VISIBLE, video.findViewById(R.id.tit_search).getVisibility());
    }

    /** The grouped list shows each group's entries as tags; a tag opens its detail. */
    @Test
    public void groupedGuideListOpensTag() throws Exception {
        GuideTypeListActivity activity = start(GuideTypeListActivity.class, guide(GuideTypeListActivity.class, "疾病百科", "disease"));
        ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.lv_guide_content);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        assertEquals(1, adapter.getGroupCount());
        // Group and child views come straight from the adapter. findText searches the hierarchy of
        // child 0 of group 0 for the tag text, and clicking that tag opens id 802.
        View group = adapter.getGroupView(0, true, null, list);
        assertEquals("常见疾病", ((TextView) group.findViewById(R.id.groupItem)).getText().toString());
        View tags = adapter.getChildView(0, 0, true, null, list);
        View tag = findText(tags, "糖尿病");
        assertNotNull(tag);
        tag.performClick();
        assertOpensDetail(activity, 802L, "disease");
    }

    /** The tabs come from the server; the first tab lists its entries. */
    @Test
    public void tabbedGuideShowsTabsAndEntries() throws Exception {
        Bundle args = new Bundle();
        args.putString("bundle_key_type", "test");
        args.putString("bundle_key_title", "心理测试");
        SimpleNoActionBarActivity activity = start(SimpleNoActionBarActivity.class, page(SimpleNoActionBarActivity.class, SimpleBackPage.WIKITABS, args));
        SmartTabLayout tabs = (SmartTabLayout) activity.findViewById(R.id.smartTab);
        assertEquals("情绪", ((TextView) tabs.getTabAt(0)).getText().toString());
        assertEquals("性格", ((TextView) tabs.getTabAt(1)).getText().toString());
        // The settle inside start() covers the tab list. This second settle gives the first tab's
        // entry list time to fill before the RecyclerView is searched.
        StandIn.settle(1000);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        assertNotNull(findText(list, "高血压"));
    }

    /** An opened entry stays in its tab's list. */
    @Test
    public void tabbedGuideKeepsOpenedEntry() throws Exception {
        Bundle args = new Bundle();
        args.putString("bundle_key_type", "test");
        args.putString("bundle_key_title", "心理测试");
        SimpleNoActionBarActivity activity = start(SimpleNoActionBarActivity.class, page(SimpleNoActionBarActivity.class, SimpleBackPage.WIKITABS, args));
        StandIn.settle(1000);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        // The item count is taken before the click and compared after it, so opening an entry must
        // neither add nor remove rows in the tab's list.
        int rows = list.getAdapter().getItemCount();
        list.findContainingItemView(findText(list, "高血压")).performClick();
        assertOpensDetail(activity, 801L, "test");
        assertEquals(rows, list.getAdapter().getItemCount());
    }

    /** With the server down, search from the encyclopedia tabs still opens. */
    @Test
    public void tabbedGuideSearchOpensWithoutTabs() throws Exception {
        // System properties are JVM-wide, so the changed health.api.base stays in effect until
        // something sets it again.
        System.setProperty("health.api.base", System.getProperty("health.api.base") + "down/");
        Bundle args = new Bundle();
        args.putString("bundle_key_type", "wiki");
        args.putString("bundle_key_title", "化工百科");
        SimpleNoActionBarActivity activity = start(SimpleNoActionBarActivity.class, page(SimpleNoActionBarActivity.class, SimpleBackPage.WIKITABS, args));
        // Even though no tabs loaded, the search Intent must name SearchActivity by its class
        // string and carry the guide type wiki under bundle_key_type.
        StandIn.click(activity.findViewById(R.id.tit_search));
        Intent search = next(activity);
        assertEquals("com.zennorix.health.ui.search.SearchActivity", search.getComponent().getClassName());
        assertEquals("wiki", search.getStringExtra("bundle_key_type"));
    }

    /** The grid shows the guide's entries under its title; a cell opens its detail. */
    @Test
    public void gridGuideOpensEntry() throws Exception {
        Bundle args = new Bundle();
        // The grid page takes its catalog and title from BUNDLE_KEY_CATALOG and BUNDLE_KEY_TEXT.
        // Cell 1, the second entry, must be "糖尿病", whose detail id is 802.
        args.putString("BUNDLE_KEY_CATALOG", "disease");
        args.putString("BUNDLE_KEY_TEXT", "常见疾病");
        SimpleNoActionBarActivity activity = start(SimpleNoActionBarActivity.class, page(SimpleNoActionBarActivity.class, SimpleBackPage.GUIDETYPE_GRID, args));
        assertEquals("常见疾病", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        GridView grid = (GridView) activity.findViewById(R.id.frag_guide_grid);
        View cell = grid.getAdapter().getView(1, null, grid);
        assertEquals("糖尿病", ((TextView) cell.findViewById(R.id.guide_Name)).getText().toString());
        grid.performItemClick(cell, 1, 0);
        assertOpensDetail(activity, 802L, "disease");
    }

    /** With the server down, the grid's share button does nothing until the guide has loaded. */
    @Test
    public void gridGuideShareWaitsForData() throws Exception {
        System.setProperty("health.api.base", System.getProperty("health.api.base") + "down/");
        Bundle args = new Bundle();
        args.putString("BUNDLE_KEY_CATALOG", "disease");
        args.putString("BUNDLE_KEY_TEXT", "常见疾病");
        SimpleNoActionBarActivity activity = start(SimpleNoActionBarActivity.class, page(SimpleNoActionBarActivity.class, SimpleBackPage.GUIDETYPE_GRID, args));
        StandIn.click(activity.findViewById(R.id.tit_share));
        // getLatestDialog() is null only if no dialog has been shown, so the share click must show
        // nothing while the grid has no data.
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** The entry shows the server's counts; favourite and comment need a login; an empty comment is refused; a comment sent from the input shows only its success and the new count. */
    @Test
    public void guideEntryShowsAndAsksLogin() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class);
        intent.putExtra("id", 801L);
        intent.putExtra(AppNavigator.DISPLAY_TYPE_KEY, "disease");
        DetailActivity activity = start(DetailActivity.class, intent);
        // The expected counts are formatted through the same string resources, tool_praise with 3
        // and tool_comment_count with 1, so the test does not depend on the resource wording.
        assertEquals(activity.getString(R.string.tool_praise, 3), ((TextView) activity.findViewById(R.id.tool_praise)).getText().toString());
        assertEquals(activity.getString(R.string.tool_comment_count, 1), ((TextView) activity.findViewById(R.id.tool_view_comment)).getText().toString());
        // With no user saved, both the favourite button and onTextChanged with non-empty text
        // start LoginActivity, and each Intent is popped with next().
        activity.findViewById(R.id.tool_favorite).performClick();
        assertEquals("com.zennorix.health.ui.login.LoginActivity", next(activity).getComponent().getClassName());
        activity.onTextChanged(new SpannableStringBuilder("写得好"));
        assertEquals("com.zennorix.health.ui.login.LoginActivity", next(activity).getComponent().getClassName());

        // The user's fields are filled, with empty strings where unused, before saveUser. The same
        // activity is then used without being recreated.
        User user = new User();
        user.setId(3001L);
        user.setUsername("tester");
        user.setNickname("测试用户");
        user.setRealName("测试");
        user.setSex("1");
        user.setSignature("");
        user.setPortraitUrl("");
        user.setProvince("");
        user.setCity("");
        AppContext.getInstance().saveUser(user);
        // Once a user is saved, empty text no longer opens login; it is refused with the
        // tip_comment_content_empty toast.
        activity.onTextChanged(new SpannableStringBuilder(""));
        assertEquals(activity.getString(R.string.tip_comment_content_empty), ShadowToast.getTextOfLatestToast());
        // The write-comment button is clicked and given 100 ms before the text is sent. After the
        // later onTextChanged("写得好") and its settle, the latest toast must be "评论成功", the failure
        // toast must never have shown, and the count must go from 1 to 2.
        activity.findViewById(R.id.tool_write_comment).performClick();
        StandIn.settle(100);
        activity.onTextChanged(new SpannableStringBuilder("写得好"));
        StandIn.settle(1000);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowToast.showedToast(activity.getString(R.string.comment_publish_faile)));
        assertEquals(activity.getString(R.string.tool_comment_count, 2), ((TextView) activity.findViewById(R.id.tool_view_comment)).getText().toString());
    }

    /** The tools index lists the server's tools; "hello" only tells the user to wait; others open their guide. */
    @Test
    public void toolsIndexOpensGuide() throws Exception {
        SimpleBackActivity activity = start(SimpleBackActivity.class, page(SimpleBackActivity.class, SimpleBackPage.TOOLS_INDEX, new Bundle()));
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        // The RecyclerView is measured and laid out at 1080x1920 by hand so that it binds child
        // views. Without layout, findText would find no rows to click.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // The "敬请期待" tile only raises a toast, while the "疾病百科" tile starts GuideTypeListActivity.
        list.findContainingItemView(findText(list, "敬请期待")).performClick();
        assertEquals("亲! 精彩内容,马上到来...", ShadowToast.getTextOfLatestToast());
        list.findContainingItemView(findText(list, "疾病百科")).performClick();
        assertEquals(GuideTypeListActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    /** A drugstore row shows its number, name, address and distance, and its phone button dials. */
    @Test
    public void drugstoreRowDials() {
        DrugstoreResp.Drugstore store = new DrugstoreResp.Drugstore();
        store.setStoreName("健康大药房");
        store.setAddress("北京市朝阳区1号");
        store.setService("01012345678");
        // A distance of 1500 is expected to read "1.5公里", that is 1500 / 1000 = 1.5 followed by
        // the unit. The service field holds the number that gets dialled.
        store.setDistance(1500);
        List<DrugstoreResp.Drugstore> stores = new ArrayList<>();
        stores.add(store);
        DrugstoreAdapter adapter = new DrugstoreAdapter(RuntimeEnvironment.getApplication(), stores);
        View row = adapter.getView(0, null, null);
        // Position 0 is expected to show "1" as its store number.
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_store_no)).getText().toString());
        assertEquals("健康大药房", ((TextView) row.findViewById(R.id.tv_store_name)).getText().toString());
        assertEquals("1.5公里", ((TextView) row.findViewById(R.id.tv_store_distance)).getText().toString());
        row.findViewById(R.id.tv_store_service).performClick();
        // The started Intent is read from the application's shadow, not from an activity's,
        // because the adapter was given the application as its context.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:01012345678", dial.getDataString());
    }

    /** The step arc draws the target from the step plan the user set. */
    @Test
    public void stepArcShowsPlan() throws Exception {
        // "9000" is stored under step_plan before the view is constructed. setProgress(9000, 4500)
        // and a draw onto a 300x300 bitmap then fill in targetStr.
        AppContext.setPreference("step_plan", "9000");
        StepArcView arc = new StepArcView(RuntimeEnvironment.getApplication());
        arc.layout(0, 0, 300, 300);
        arc.setProgress(9000, 4500);
        arc.draw(new Canvas(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)));
        // targetStr is private, so it is read by reflection after the draw. Renaming that field
        // breaks this test.
        java.lang.reflect.Field target = StepArcView.class.getDeclaredField("targetStr");
        target.setAccessible(true);
        assertEquals("目标: 9000", target.get(arc));
    }

    /** The encyclopedia list shows the guides; a guide opens by its model. */
    @Test
    public void encyclopediaListOpensGuide() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment's view synchronously. The list is then settled and laid
        // out by hand, as in the tools index test.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new BaikeFragment()).commitNow();
        StandIn.settle(1000);
        RecyclerView list = (RecyclerView) host.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View guide = findText(list, "疾病百科");
        assertNotNull(guide);
        list.findContainingItemView(guide).performClick();
        // Only the package prefix is checked, because which guide screen opens depends on the
        // guide's model.
        assertTrue(next(host).getComponent().getClassName().startsWith("com.zennorix.health.ui.tools."));
    }
}
