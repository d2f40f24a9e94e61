/*
 * Covers the account feed, the accounts-by-category pager, an account's home page, publishing, my
 * articles and my follow list under Robolectric. Screens are either fragments committed into a
 * bare FragmentActivity, or SimpleBackActivity and SimpleNoActionBarActivity built from intents
 * that carry a page id in BUNDLE_KEY_PAGE and a nested bundle in BUNDLE_KEY_ARGS. After each build
 * StandIn.settle is called before views are read. Navigation is usually checked by reading the
 * next started intent, not by launching it. Login lives in AppContext: tests call logIn() before
 * the screen needs a user, and publishArticle calls it between two clicks on the same activity.
 */
package com.zennorix.health.ui.mp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belledex.toutiao.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.zennorix.health.AppContext;
import com.zennorix.health.StandIn;
import com.zennorix.health.base.recycler.adapter.BaseRecyclerAdapter;
import com.zennorix.health.model.SimpleBackPage;
import com.zennorix.health.model.thyroid.LocalImage;
import com.zennorix.health.ui.AppNavigator;
import com.zennorix.health.ui.SimpleBackActivity;
import com.zennorix.health.ui.SimpleNoActionBarActivity;
import com.norvivel.core.bean.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** The 化工号 feed, accounts by category, an account's home page, following, publishing, my articles, follow lists. */
@RunWith(RobolectricTestRunner.class)
public class MpJobsTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    /**
     * Saves a user with id 3001 into AppContext and fills the other text fields with fixed or
     * empty strings. The same id 3001 is passed as the "id" argument in myArticles and
     * myFollowing, so those pages ask for the logged-in user's own data.
     */
    static void logIn() {
        User user = new User();
        user.setId(3001L);
        user.setUsername("tester");
        user.setRealName("测试");
        user.setNickname("测试用户");
        user.setSex("1");
        user.setSignature("");
        user.setPortraitUrl("");
        user.setProvince("");
        user.setCity("");
        AppContext.getInstance().saveUser(user);
    }

    /**
     * Reads only rows the RecyclerView has already bound. findViewHolderForAdapterPosition returns
     * null for a position with no holder, so a row off screen or not yet laid out ends in a
     * NullPointerException here.
     */
    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The feed shows the category header, then the posts; a category opens the accounts page. */
    @Test
    public void feedShowsHeaderAndPosts() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its view exists before settle and
        // before the RecyclerView lookup.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MpIndexFragment2()).commitNow();
        StandIn.settle(1500);
        RecyclerView list = (RecyclerView) host.findViewById(R.id.recyclerView);
        // Position 1 holds the first post because position 0 is the category header, whose
        // ll_overtime view is clicked next.
        assertEquals("冬季进补别盲目，先分清体质", ((TextView) row(list, 1).findViewById(R.id.tv_title)).getText().toString());
        row(list, 0).findViewById(R.id.ll_overtime).performClick();
        // The started intent is only inspected. Its BUNDLE_KEY_PAGE value must equal the accounts
        // pager page, and getIntExtra falls back to 0 when the extra is missing.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(SimpleBackPage.MPER_TABS_VIEW_PAGER.getValue(), next.getIntExtra("BUNDLE_KEY_PAGE", 0));
    }

    /**
     * Builds the accounts page as a caller would, with the catalog name inside the nested
     * BUNDLE_KEY_ARGS bundle. The catalog decides which tab is selected when the page opens.
     */
    private SimpleBackActivity openAccounts(String catalog) throws Exception {
        Bundle args = new Bundle();
        args.putString("BUNDLE_KEY_CATALOG", catalog);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SimpleBackActivity.class);
        intent.putExtra("BUNDLE_KEY_PAGE", SimpleBackPage.MPER_TABS_VIEW_PAGER.getValue());
        intent.putExtra("BUNDLE_KEY_ARGS", args);
        SimpleBackActivity activity = Robolectric.buildActivity(SimpleBackActivity.class, intent).setup().get();
        StandIn.settle(1500);
        return activity;
    }

    /** The account types with 推荐 in front, the tab named by the catalog, its accounts; a guest's follow asks for login. */
    @Test
    public void accountsByCategory() throws Exception {
        SimpleBackActivity activity = openAccounts("企业");
        SmartTabLayout tabs = (SmartTabLayout) activity.findViewById(R.id.smartTab);
        // Tab 0 must be 推荐 and the catalog 企业 must sit at index 2, with its tab selected. This
        // shows the catalog argument, not the first tab, chose the opening tab.
        assertEquals("推荐", ((TextView) tabs.getTabAt(0)).getText().toString());
        assertEquals("企业", ((TextView) tabs.getTabAt(2)).getText().toString());
        assertTrue(tabs.getTabAt(2).isSelected());

        // Two getCurrentFragment calls: first the page fragment hosted by SimpleBackActivity, then
        // the pager's visible tab, whose ListView holds the accounts.
        ListView list = (ListView) ((MperViewPagerFragment) activity.getCurrentFragment())
                .getCurrentFragment().getView().findViewById(R.id.listview);
        View first = list.getChildAt(0);
        assertEquals("健康科普号", ((TextView) first.findViewById(R.id.tv_history_title)).getText().toString());
        // No logIn() runs in this test, so the follow tap is expected to start LoginActivity
        // instead of following.
        first.findViewById(R.id.btn_focus).performClick();
        assertEquals("com.zennorix.health.ui.login.LoginActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The account header shows the counts and intro; follow flips the button once logged in. */
    @Test
    public void accountHomeAndFollow() throws Exception {
        logIn();
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // openHghUserIndex only starts an intent from the host, and that intent is replayed below
        // into a SimpleNoActionBarActivity.
        AppNavigator.openHghUserIndex(from, 8001L, "健康科普号");
        Intent open = shadowOf(from).getNextStartedActivity();
        SimpleNoActionBarActivity activity = Robolectric.buildActivity(SimpleNoActionBarActivity.class, open).setup().get();
        StandIn.settle(1500);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        View header = row(list, 0);
        // Header row 0 holds the view t31, expected to read 1203, the summary prefixed with 简介:,
        // and the follow button.
        assertEquals("1203", ((TextView) header.findViewById(R.id.t31)).getText().toString());
        assertEquals("简介: 每天分享实用健康知识", ((TextView) header.findViewById(R.id.tv_summary)).getText().toString());
        Button follow = (Button) header.findViewById(R.id.btn_focus);
        assertEquals("关注", follow.getText().toString());
        // The label is read again only after StandIn.settle(800), and it must change from 关注 to
        // 已关注 because logIn() ran first.
        follow.performClick();
        StandIn.settle(800);
        assertEquals("已关注", follow.getText().toString());
    }

    /**
     * General form of openAccounts: any SimpleBackPage with any argument bundle, followed by the
     * same settle.
     */
    private SimpleBackActivity openPage(SimpleBackPage page, Bundle args) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SimpleBackActivity.class);
        intent.putExtra("BUNDLE_KEY_PAGE", page.getValue());
        intent.putExtra("BUNDLE_KEY_ARGS", args);
        SimpleBackActivity activity = Robolectric.buildActivity(SimpleBackActivity.class, intent).setup().get();
        StandIn.settle(1500);
        return activity;
    }

    /** Login, title and an image are required; the picked image is uploaded, then the article is sent. */
    @Test
    public void publishArticle() throws Exception {
        Bundle args = new Bundle();
        args.putString("BUNDLE_KEY_CATALOG", "化工号");
        SimpleBackActivity activity = openPage(SimpleBackPage.CREATEBBS, args);
        // The refusals come in a fixed order: no login, then no title, then no image. Each later
        // toast is only reached once the earlier condition is met, so changing the order of the
        // setup steps changes which toast the assertion sees.
        activity.saveView.performClick();
        assertEquals("你还没有登录哦,请先登录", ShadowToast.getTextOfLatestToast());

        logIn();
        activity.saveView.performClick();
        assertEquals("你还没有写标题哦", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_topic_title)).setText("冬季养胃");
        ((EditText) activity.findViewById(R.id.et_topic_content)).setText("少食多餐");
        activity.saveView.performClick();
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());

        RecyclerView images = (RecyclerView) activity.findViewById(R.id.recyclerView);
        // Clicking row 0 of the image grid starts an activity for result. That result is then
        // delivered by hand with receiveResult and a file URI.
        row(images, 0).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A three-byte temp file is enough to give the result a real file URI. Its content is
        // never checked.
        File picked = File.createTempFile("picked", ".png");
        FileOutputStream out = new FileOutputStream(picked);
        out.write(new byte[]{1, 2, 3});
        out.close();
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        StandIn.settle(2000);
        List<LocalImage> cells = ((BaseRecyclerAdapter<LocalImage>) images.getAdapter()).getItems();
        // After one pick the adapter holds two cells. The picked image is at index 0, and its path
        // no longer points at the temp file but ends with files/mp-image.png, the path after
        // upload.
        assertEquals(2, cells.size());
        assertTrue(cells.get(0).getLocalMedia().getPath().endsWith("files/mp-image.png"));

        // With login, title, content and an image in place, the save must go through. The toast,
        // RESULT_OK and isFinishing together show that the page closed itself with a success
        // result.
        activity.saveView.performClick();
        StandIn.settle(1000);
        assertEquals("文章已提交，审核后发布", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    /** My articles list; delete asks for confirmation. */
    @Test
    public void myArticles() throws Exception {
        logIn();
        Bundle args = new Bundle();
        args.putLong("id", 3001L);
        // MY_ARTICAL takes the user's id under the plain key "id" in the argument bundle.
        SimpleBackActivity activity = openPage(SimpleBackPage.MY_ARTICAL, args);
        ListView list = (ListView) activity.findViewById(R.id.listview);
        View first = list.getChildAt(0);
        assertEquals("冬季养胃的三个小习惯", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("58阅读", ((TextView) first.findViewById(R.id.tv_r2_lc2)).getText().toString());
        // Tapping tv_r2_lc4 on the first row must open a dialog; the test only checks that the
        // dialog is showing.
        first.findViewById(R.id.tv_r2_lc4).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Who I follow, titled 我的关注; a tap opens that account's page. */
    @Test
    public void myFollowing() throws Exception {
        logIn();
        Bundle args = new Bundle();
        // The catalog value focus together with the id selects the follow list on MY_FOCUS, and
        // the page title is expected to read 我的关注.
        args.putString("BUNDLE_KEY_CATALOG", "focus");
        args.putLong("id", 3001L);
        SimpleBackActivity activity = openPage(SimpleBackPage.MY_FOCUS, args);
        assertEquals("我的关注", activity.titleView.getText().toString());
        ListView list = (ListView) activity.findViewById(R.id.listview);
        assertEquals("营养师小王", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        // performItemClick is passed id 0, so the account id 8002 checked below must come from the
        // row's data, not from this argument.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SimpleBackPage.HGH_USER_INDEX.getValue(), next.getIntExtra("BUNDLE_KEY_PAGE", 0));
        // The account id travels inside the nested BUNDLE_KEY_ARGS bundle under bundle_key_code,
        // next to the HGH_USER_INDEX page id.
        assertEquals(8002L, next.getBundleExtra("BUNDLE_KEY_ARGS").getLong("bundle_key_code"));
    }
}
