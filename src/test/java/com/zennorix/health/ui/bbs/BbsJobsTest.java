/*
 * Robolectric tests for the community screens reached through AppNavigator: the hot-post index, a
 * category's topic list with pinned topics, and the post page with its comments. They also cover a
 * user's home page, the post form, praise, reply, delete and pinning a comment. Each test opens a
 * screen from a plain Activity, and next turns the intent that screen started into a built,
 * settled activity, so screens chain from index to list to form. Rows are read by asking the list
 * adapter for a fresh view, and text is found by a depth-first search of TextViews. login stores a
 * user in AppContext, and tearDown logs out so a stored user does not carry into the next test.
 */
package com.zennorix.health.ui.bbs;

import static com.zennorix.health.StandIn.clickText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.belledex.toutiao.R;
import com.zennorix.health.StandIn;
import com.zennorix.health.ui.AppNavigator;
import com.zennorix.health.ui.SimpleBackActivity;
import com.zennorix.health.ui.news.DetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Community index, a category's topic list and a post with its comments. */
@RunWith(RobolectricTestRunner.class)
public class BbsJobsTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    @org.junit.After
    public void tearDown() {
        com.zennorix.health.AppContext.getInstance().logout();
    }

    /**
     * Pops the next started intent from the given activity and fails with "nothing was opened" if
     * there is none. It then builds the class named in the intent's component with that intent,
     * runs setup and calls settle(1200). The unchecked cast relies on the named class being an
     * Activity.
     */
    private static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was opened", intent);
        Activity a = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        StandIn.settle(1200);
        return a;
    }

    /**
     * Depth first: returns the first TextView, in child order, whose text contains the given
     * string, searching all of a group's children before its next sibling; null when none matches.
     */
    private static View findText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Asks the adapter for a new row with no view to recycle, so the row reflects the adapter's
     * data whether or not the ListView has laid it out. Positions count any header views that the
     * adapter wraps, as with the comments list.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** The guide kind "bbs" opens the index with the hot posts; a hot post, a listed post and a pinned post open the post. */
    @Test
    public void indexCategoryListAndPost() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AppNavigator.openGuideType(from, "社区", "bbs", "bbs");
        SimpleBackActivity index = (SimpleBackActivity) next(from);
        ListView hots = (ListView) index.findViewById(R.id.listview);
        assertNotNull(findText(row(hots, 1), "术后三个月复查心得"));
        // Clicks position 1 with id 0; the intent it starts carries that post's id, 701.
        hots.performItemClick(row(hots, 1), 1, 0);
        assertEquals(701L, shadowOf(index).getNextStartedActivity().getLongExtra("id", 0));

        // Opens the category topic list from the index.
        index.findViewById(R.id.ll_communication).performClick();
        SimpleBackActivity list = (SimpleBackActivity) next(index);
        View root = list.getWindow().getDecorView();
        assertNotNull("category header", findText(root, "病友交流"));
        ListView posts = (ListView) list.findViewById(R.id.listview);
        assertNotNull(findText(row(posts, 2), "大家平时怎么控制饮食"));
        posts.performItemClick(row(posts, 2), 2, 0);
        assertEquals(702L, shadowOf(list).getNextStartedActivity().getLongExtra("id", 0));

        // ll_topn holds the pinned topics, one child each; clicking the first opens DetailActivity
        // for id 700.
        ViewGroup pinned = (ViewGroup) list.findViewById(R.id.ll_topn);
        assertNotNull(findText(pinned, "版规：文明交流"));
        pinned.getChildAt(0).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(700L, detail.getLongExtra("id", 0));
    }

    /** A listed post of the catalog kind opens the post list of its own category. */
    @Test
    public void catalogPostOpensItsCategoryList() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // A Post of the catalog kind; openPostByType sends it to a list whose arguments carry its
        // category under BUNDLE_KEY_CATALOG.
        com.zennorix.health.model.news.Post post = new com.zennorix.health.model.news.Post("病友交流", "catalog");
        post.setCategory("病友交流");
        AppNavigator.openPostByType(from, post);
        Intent list = shadowOf(from).getNextStartedActivity();
        assertEquals("病友交流", list.getBundleExtra("BUNDLE_KEY_ARGS").getString("BUNDLE_KEY_CATALOG"));
    }

    /** The post page shows the post and its comments from the stand-in; commenting while logged out asks for login. */
    @Test
    public void readsPostAndCommentNeedsLogin() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AppNavigator.openBbsDetail(from, 701L);
        DetailActivity detail = (DetailActivity) next(from);
        View root = detail.getWindow().getDecorView();
        assertNotNull("post title", findText(root, "术后三个月复查心得"));
        // The body goes into the WebView through loadDataWithBaseURL, so the check reads the last
        // data string the WebView shadow recorded.
        assertTrue(shadowOf((android.webkit.WebView) detail.findViewById(R.id.wv_webview)).getLastLoadDataWithBaseURL().data.contains("复查结果一切正常"));
        ListView comments = (ListView) detail.findViewById(R.id.listview);
        assertNotNull(findText(row(comments, 1), "恭喜恭喜"));

        // Logs out right before sending, so the send below runs with no user.
        com.zennorix.health.AppContext.getInstance().logout();
        android.text.SpannableStringBuilder text = new android.text.SpannableStringBuilder("写得好");
        ((com.zennorix.health.service.interf.TextChangeListener) detail.getSupportFragmentManager()
                .findFragmentById(R.id.container)).onTextChanged(text);
        Intent login = shadowOf(detail).getNextStartedActivity();
        assertNotNull("login opened", login);
        assertTrue(login.getComponent().getClassName().contains("Login"));
    }

    /** A user's community home shows the user from the stand-in and the posts they published. */
    @Test
    public void userHomeShowsUserAndPosts() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        android.os.Bundle args = new android.os.Bundle();
        args.putLong("id", 1024L);
        // Opens the MYHOME page with user id 1024 in its arguments; the name view and the
        // published post are then read from the page.
        AppNavigator.openSimplePage(from, com.zennorix.health.model.SimpleBackPage.MYHOME, args);
        Activity home = next(from);
        // A second, longer settle after the one inside next, before the page's views are read.
        StandIn.settle(1500);
        View root = home.getWindow().getDecorView();
        assertEquals("小健", ((TextView) home.findViewById(R.id.tv_name)).getText().toString());
        assertNotNull("published post", findText(root, "术后三个月复查心得"));
    }
    /**
     * Builds a User with the given id and sets every listed String property to the same text
     * through its setter, found by reflection. A missing setter fails the test with an
     * AssertionError. saveUser then stores the user in AppContext.
     */
    private static void login(long uid) {
        com.norvivel.core.bean.User user = new com.norvivel.core.bean.User();
        user.setId(uid);
        for (String f : new String[]{"Username", "RealName", "Nickname", "Sex", "Signature", "PortraitUrl", "Province", "City", "Password"}) {
            try {
                com.norvivel.core.bean.User.class.getMethod("set" + f, String.class).invoke(user, "测试用户");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
        com.zennorix.health.AppContext.getInstance().saveUser(user);
    }

    /** The list's "create" opens the post form; no picture is refused; with a picture the post is published and the form closes. */
    @Test
    public void createsPostFromList() throws Exception {
        login(3001L);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AppNavigator.openGuideType(from, "社区", "bbs", "bbs");
        SimpleBackActivity index = (SimpleBackActivity) next(from);
        index.findViewById(R.id.ll_communication).performClick();
        SimpleBackActivity list = (SimpleBackActivity) next(index);
        list.findViewById(R.id.ll_create_bbs).performClick();
        SimpleBackActivity create = (SimpleBackActivity) next(list);
        ((TextView) create.findViewById(R.id.et_topic_title)).setText("我的复查经验");
        // Saving with a title but no picture is refused with a toast.
        create.saveView.performClick();
        assertEquals("请上传图片", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        // the picker is a device stand-in: put an uploaded picture in as its answer would
        Object form = create.getCurrentFragment();
        // images is a private field of the form fragment, reached by reflection; a LocalImage with
        // a remote URL is inserted at index 0, ahead of anything already in the list.
        java.lang.reflect.Field images = form.getClass().getDeclaredField("images");
        images.setAccessible(true);
        ((java.util.List) images.get(form)).add(0, new com.zennorix.health.model.thyroid.LocalImage("http://127.0.0.1/a.jpg", 2));
        create.saveView.performClick();
        StandIn.settle(1200);
        assertEquals("文章已提交，审核后发布", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Publishing sets RESULT_OK and finishes the form.
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
        assertTrue(create.isFinishing());
    }

    /** The author praises the post, replies to a comment and deletes the post after confirming. */
    @Test
    public void praisesRepliesAndDeletesPost() throws Exception {
        // User 3002 acts as the post's author here, which is why the delete view is expected to be
        // visible.
        login(3002L);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AppNavigator.openBbsDetail(from, 701L);
        DetailActivity detail = (DetailActivity) next(from);
        TextView ding = (TextView) detail.findViewById(R.id.tv_ding);
        // The praise count starts at 2; after the click and a settle, ll_avatars holds one child.
        assertEquals("2", ding.getText().toString());
        ding.performClick();
        StandIn.settle(1200);
        assertEquals(1, ((ViewGroup) detail.findViewById(R.id.ll_avatars)).getChildCount());

        ListView comments = (ListView) detail.findViewById(R.id.listview);
        // The comment row is clicked before the text is sent, so the reply follows that selection.
        comments.performItemClick(row(comments, 1), 1, 0);
        android.text.SpannableStringBuilder text = new android.text.SpannableStringBuilder("谢谢分享");
        ((com.zennorix.health.service.interf.TextChangeListener) detail.getSupportFragmentManager()
                .findFragmentById(R.id.container)).onTextChanged(text);
        StandIn.settle(1200);
        assertEquals("评论成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        View delete = detail.findViewById(R.id.tv_topic_delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        // getLatestDialog returns the confirmation that the delete click showed; clickText presses
        // its confirm button by its text.
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull(findText(confirm.getWindow().getDecorView(), "确定删除本话题吗?"));
        clickText(confirm.getWindow().getDecorView(), "确定");
        StandIn.settle(1200);
        assertEquals("删除话题成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
    }

    /** A pull whose request fails ends: the spinner stops and the list can be pulled again. */
    @Test
    public void failedPullEndsTheRefresh() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AppNavigator.openGuideType(from, "社区", "bbs", "bbs");
        SimpleBackActivity index = (SimpleBackActivity) next(from);
        // health.api.base points at a path with no data for the refresh and is restored in
        // finally, so later tests keep the working base even if the refresh throws.
        String base = System.getProperty("health.api.base");
        System.setProperty("health.api.base", base + "none/");
        try {
            ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) index.getCurrentFragment()).onRefresh();
            StandIn.settle(1200);
        } finally {
            System.setProperty("health.api.base", base);
        }
        android.support.v4.widget.SwipeRefreshLayout pull = (android.support.v4.widget.SwipeRefreshLayout) index.findViewById(R.id.swiperefreshlayout);
        // After the failed request the layout must be neither refreshing nor disabled, so the list
        // can be pulled again.
        assertFalse(pull.isRefreshing());
        assertTrue(pull.isEnabled());
    }

    /** In a comment's replies, text sent after the keyboard closed goes to the comment itself. */
    @Test
    public void replySentAfterKeyboardClosed() throws Exception {
        login(3001L);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AppNavigator.openBbsComments(from, 5001L);
        DetailActivity detail = (DetailActivity) next(from);
        BBSCommentListFragment replies = (BBSCommentListFragment) detail.getSupportFragmentManager().findFragmentById(R.id.container);
        // what closing the keyboard does
        replies.setInputMode(true, null);
        // With the input mode set by setInputMode(true, null), the text is posted as a comment and
        // the success toast follows.
        replies.onTextChanged(new android.text.SpannableStringBuilder("我也这么觉得"));
        StandIn.settle(1200);
        assertEquals("评论成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** A comment shows no pin until the post's author pins it; then its row shows the pin and its menu offers to cancel. */
    @Test
    public void authorPinsComment() throws Exception {
        login(3002L);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AppNavigator.openBbsDetail(from, 701L);
        DetailActivity detail = (DetailActivity) next(from);
        ListView comments = (ListView) detail.findViewById(R.id.listview);
        View comment = row(comments, 1);
        // iv_top_image stays hidden until the comment is pinned.
        assertEquals(View.GONE, comment.findViewById(R.id.iv_top_image).getVisibility());
        comment.findViewById(R.id.iv_more).performClick();
        // The list adapter is a HeaderViewListAdapter; the wrapped adapter keeps the PopupMenu
        // that iv_more shows in a private popupMenu field, read here by reflection.
        Object adapter = ((android.widget.HeaderViewListAdapter) comments.getAdapter()).getWrappedAdapter();
        java.lang.reflect.Field field = adapter.getClass().getDeclaredField("popupMenu");
        field.setAccessible(true);
        ((android.support.v7.widget.PopupMenu) field.get(adapter)).getMenu().performIdentifierAction(R.id.top, 0);
        clickText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        StandIn.settle(1200);
        assertEquals("置顶成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // The old row is passed as convertView, so the adapter rebinds that same view with the
        // pinned state.
        View again = comments.getAdapter().getView(1, comment, comments);
        assertEquals(View.VISIBLE, again.findViewById(R.id.iv_top_image).getVisibility());
        again.findViewById(R.id.iv_more).performClick();
        // Clicking iv_more again builds the menu anew, and the top item now offers to cancel the
        // pin.
        assertEquals("取消置顶", ((android.support.v7.widget.PopupMenu) field.get(adapter)).getMenu().findItem(R.id.top).getTitle().toString());
    }
}
