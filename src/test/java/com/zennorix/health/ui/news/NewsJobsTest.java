/*
 * Exercises the news screens under Robolectric. These cover the channel list inside MainActivity,
 * sub-site pagers, channel editing, and article detail with comments, praise, favourite and pin.
 * They also cover video download, topics, the image viewer, the in-app browser, and a few adapters
 * and widgets built on their own. A screen is reached either by building an activity from a
 * hand-made intent with start(), or by letting app code fire an intent and replaying it with
 * next(), which calls start(). Both paths call StandIn.settle before views are read. Login is
 * written into AppContext by login(), usually before the screen is built.
 */
package com.zennorix.health.ui.news;

import static com.zennorix.health.StandIn.clickText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.belledex.toutiao.R;
import com.zennorix.health.AppContext;
import com.zennorix.health.RealTabHostShadows;
import com.zennorix.health.StandIn;
import com.zennorix.health.ui.MainActivity;
import com.zennorix.health.ui.SimpleBackActivity;
import com.zennorix.health.ui.SimpleNoActionBarActivity;
import com.zennorix.health.ui.AppNavigator;
import com.zennorix.health.ui.news.fragment.NewsListFragment;
import com.zennorix.health.ui.news.fragment.viewpager.NewsViewPagerFragment;
import com.zennorix.health.ui.system.BrowserFragment;
import com.zennorix.health.ui.thyroid.fragment.BaikeViewPagerFragment;
import com.zennorix.health.widget.previewImages.ImagePagerActivity;
import com.norvivel.core.bean.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** News channels, articles, comments, topic, images, browser and link codes. */
@RunWith(RobolectricTestRunner.class)
public class NewsJobsTest {

    /**
     * Application context, set in setUp after StandIn.start(). It is used to build intents and to
     * read strings, the clipboard and the channel cache.
     */
    private Context app;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Builds the activity through Robolectric's setup() and then calls StandIn.settle(800). Every
     * activity opened in this class goes through here, either directly or through next().
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) throws Exception {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        StandIn.settle(800);
        return activity;
    }

    /** Builds the activity the given one asked to start. */
    private static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Failing here with a message separates "the tap started nothing" from a later
        // ClassCastException or NullPointerException on the missing intent.
        assertNotNull("nothing was opened", intent);
        // The class is loaded from the component name in the intent, so the activity built is
        // whichever one the app asked for, not one chosen by the test.
        return start((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    /**
     * Intent for DetailActivity. The id picks the article, INTENT_KEY_TYPE is "news" or "video" in
     * these tests, and the display type is always "newsdetail".
     */
    private static Intent detail(long id, String type) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class);
        i.putExtra("id", id);
        i.putExtra("INTENT_KEY_TYPE", type);
        i.putExtra("BUNDLE_KEY_DISPLAY_TYPE", "newsdetail");
        return i;
    }

    /**
     * Saves a user with the given id and puts the same text into every listed String field through
     * reflection. The pin tests use 9001, and the comment, favourite and reply tests use 3001.
     */
    private void login(long uid) {
        User user = new User();
        user.setId(uid);
        // Setters are looked up by name, so a listed setter that is missing or no longer takes a
        // String fails the test as an AssertionError when it runs, not when it compiles.
        for (String f : new String[]{"Username", "RealName", "Nickname", "Sex", "Signature", "PortraitUrl", "Province", "City", "Password"}) {
            try {
                User.class.getMethod("set" + f, String.class).invoke(user, "测试用户");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
        AppContext.getInstance().saveUser(user);
    }

    /**
     * Passes null as convertView, so the adapter builds a new row on each call instead of this
     * reading laid-out children. Positions the ListView never drew still work, and two calls for
     * the same position give different view objects, which pinStaysWithItsComment relies on when
     * it keeps the first one.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** The news tab lists the channel's posts from the stand-in, with the sub-site chips; a row opens the article. */
    @Test
    @Config(shadows = {RealTabHostShadows.RealTabHost.class, RealTabHostShadows.RealTabSpec.class})
    public void browsesChannelAndOpensArticle() throws Exception {
        // Runs with the RealTabHost shadows listed in @Config in place of Robolectric's default
        // ones for the tab host.
        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class));
        // Tab index 1 is expected to host a BaikeViewPagerFragment whose current page is a
        // NewsListFragment.
        main.selectTab(1);
        StandIn.settle(1500);
        BaikeViewPagerFragment tab = (BaikeViewPagerFragment) main.getCurrentFragment();
        RecyclerView recycler = list((NewsListFragment) tab.getCurrentFragment());
        // row 0: the sub-site chips; row 1: the first article
        ViewGroup tags = (ViewGroup) recycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_tags);
        // Row 0 holds the sub-site chips, and child 1 of ll_tags is expected to be the 儿科 chip.
        assertEquals("儿科", ((TextView) tags.getChildAt(1).findViewById(R.id.tv_text)).getText().toString());
        View first = recycler.findViewHolderForAdapterPosition(1).itemView;
        assertTrue(((TextView) first.findViewById(R.id.tv_title)).getText().toString().contains("冬季进补"));
        first.performClick();
        // The clicked row must start a detail whose id extra is 401. The activity is fully built
        // by next() before the extra is read.
        assertEquals(401L, next(main).getIntent().getLongExtra("id", 0));
    }

    /** A sub-site chip's page shows one tab per sub-site, opened on the chip's tab, with its list. */
    @Test
    public void opensSubSite() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // A tags post with two sub-sites. bundle_key_position 1 asks the pager to open on the
        // second one, 儿科, which the getCurrentItem check below confirms.
        com.zennorix.health.model.news.Post post = com.alibaba.fastjson.JSON.parseObject(
                "{\"type\":\"tags\",\"subSites\":[{\"code\":\"tcm\",\"name\":\"中医\",\"siteId\":1101},"
                        + "{\"code\":\"kids\",\"name\":\"儿科\",\"siteId\":1102}]}", com.zennorix.health.model.news.Post.class);
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putSerializable("bundle_key_post", post);
        bundle.putInt("bundle_key_position", 1);
        AppNavigator.openNoActionBarPage(from, com.zennorix.health.model.SimpleBackPage.NEWS_TABS_VIEW_PAGER, bundle);
        // The cast holds only because NEWS_TABS_VIEW_PAGER, opened through openNoActionBarPage, is
        // expected to start a SimpleNoActionBarActivity.
        SimpleNoActionBarActivity sub = (SimpleNoActionBarActivity) next(from);
        NewsViewPagerFragment pager = (NewsViewPagerFragment) sub.getCurrentFragment();
        StandIn.settle(1500);
        assertEquals(1, ((android.support.v4.view.ViewPager) pager.getView().findViewById(R.id.pager)).getCurrentItem());
        RecyclerView recycler = list((NewsListFragment) pager.getCurrentFragment());
        View first = recycler.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(((TextView) first.findViewById(R.id.tv_title)).getText().toString().contains("冬季进补"));
    }

    /**
     * Forces a measure and a layout at 1080 by 4000 pixels so the RecyclerView binds view holders.
     * Without a layout pass, findViewHolderForAdapterPosition can return null for the rows the
     * tests read.
     */
    private static RecyclerView list(NewsListFragment fragment) {
        RecyclerView recycler = (RecyclerView) fragment.getView().findViewById(R.id.recyclerView);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 4000);
        return recycler;
    }

    /** A channel added in edit mode is kept under the caller's key; tapping a channel returns its place. */
    @Test
    public void editsChannels() throws Exception {
        // Starts with one user channel (资讯) and one other channel (疾病). Adding 疾病 makes the user
        // grid two long, and the cached copy under news_channel_0 must be two long as well.
        com.zennorix.health.model.news.RespUserChannel channels = com.alibaba.fastjson.JSON.parseObject(
                "{\"status\":\"ok\",\"channels\":[{\"code\":\"news\",\"name\":\"资讯\",\"siteId\":1}],"
                        + "\"schannels\":[{\"code\":\"disease\",\"name\":\"疾病\",\"siteId\":3}]}",
                com.zennorix.health.model.news.RespUserChannel.class);
        android.os.Bundle args = new android.os.Bundle();
        args.putSerializable("channels", channels);
        args.putString("news_channel", "news_channel_0");
        Intent intent = new Intent(app, SimpleBackActivity.class);
        intent.putExtra("BUNDLE_KEY_PAGE", com.zennorix.health.model.SimpleBackPage.CHANNEL.getValue());
        intent.putExtra("BUNDLE_KEY_ARGS", args);
        SimpleBackActivity activity = start(SimpleBackActivity.class, intent);
        View root = activity.getCurrentFragment().getView();
        // Edit mode is switched on before the other grid is tapped, so the tap moves 疾病 into the
        // user grid.
        root.findViewById(R.id.channel_edit_btn).performClick();
        GridView other = (GridView) root.findViewById(R.id.otherGridView);
        other.performItemClick(other.getChildAt(0), 0, 0);
        StandIn.settle(300);
        // After settle, the main looper is advanced two more seconds so that delayed main-thread
        // tasks queued by the tap have run before counting.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        GridView mine = (GridView) root.findViewById(R.id.userGridView);
        assertEquals(2, mine.getAdapter().getCount());
        // The list is read back from CacheManager under the key the caller passed as news_channel,
        // proving the page writes where it was told to.
        com.zennorix.health.model.news.RespUserChannel saved = (com.zennorix.health.model.news.RespUserChannel)
                com.norvivel.core.services.cache.CacheManager.get(app).get("news_channel_0");
        assertEquals(2, saved.getChannels().size());

        // Tapping the edit button a second time toggles the mode back, so the following tap on
        // user channel 1 returns it to the caller with RESULT_OK and curpos 1.
        root.findViewById(R.id.channel_edit_btn).performClick();
        mine.performItemClick(mine.getAdapter().getView(1, null, mine), 1, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(1, shadowOf(activity).getResultIntent().getIntExtra("curpos", -1));
    }

    /** With the last channel selected, removing another one returns the selected channel's new place. */
    @Test
    public void removingChannelKeepsSelectedChannel() throws Exception {
        // Three user channels with curpos 2 (养生, code health) selected. Removing index 1 (疾病)
        // leaves two, so the selected channel moves from place 2 to place 1 and comes back with
        // type health.
        com.zennorix.health.model.news.RespUserChannel channels = com.alibaba.fastjson.JSON.parseObject(
                "{\"status\":\"ok\",\"channels\":[{\"code\":\"news\",\"name\":\"资讯\",\"siteId\":1},"
                        + "{\"code\":\"disease\",\"name\":\"疾病\",\"siteId\":3},{\"code\":\"health\",\"name\":\"养生\",\"siteId\":4}],"
                        + "\"schannels\":[{\"code\":\"food\",\"name\":\"饮食\",\"siteId\":5}]}",
                com.zennorix.health.model.news.RespUserChannel.class);
        android.os.Bundle args = new android.os.Bundle();
        args.putSerializable("channels", channels);
        args.putInt("curpos", 2);
        args.putString("news_channel", "news_channel_0");
        Intent intent = new Intent(app, SimpleBackActivity.class);
        intent.putExtra("BUNDLE_KEY_PAGE", com.zennorix.health.model.SimpleBackPage.CHANNEL.getValue());
        intent.putExtra("BUNDLE_KEY_ARGS", args);
        SimpleBackActivity activity = start(SimpleBackActivity.class, intent);
        View root = activity.getCurrentFragment().getView();
        // One click enters edit mode, so the later tap on the user grid removes a channel instead
        // of selecting it.
        StandIn.click(root.findViewById(R.id.channel_edit_btn));
        StandIn.settle(100);
        GridView mine = (GridView) root.findViewById(R.id.userGridView);
        mine.performItemClick(mine.getChildAt(1), 1, 0);
        StandIn.settle(300);
        // Same two-second idle as in editsChannels, so the removal's delayed tasks run before the
        // count and the result are read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(2, mine.getAdapter().getCount());
        assertEquals(1, shadowOf(activity).getResultIntent().getIntExtra("curpos", -1));
        assertEquals("health", shadowOf(activity).getResultIntent().getStringExtra("type"));
    }

    /** The article with its comments and no video rows; a related article opens; praise; comment (empty text refused); praise a comment. */
    @Test
    public void readsPraisesAndCommentsArticle() throws Exception {
        DetailActivity activity = start(DetailActivity.class, detail(401L, "news"));
        ListView comments = (ListView) activity.findViewById(R.id.listview);
        // Comment row 0 is expected to be by 养生达人 and its text to end with a non-BMP character
        // written as a surrogate pair.
        assertEquals("养生达人", ((TextView) row(comments, 0).findViewById(R.id.tv_topic_comment_author)).getText().toString());
        assertTrue(((TextView) row(comments, 0).findViewById(R.id.tv_topic_comment_content)).getText().toString().endsWith("\uD83D\uDC4D"));
        assertEquals("高血压患者冬天要注意什么", ((TextView) activity.findViewById(R.id.tv_news_related_title)).getText().toString());
        // Neither video block may be visible for a news article. isShown also requires every
        // ancestor to be visible.
        assertFalse(activity.findViewById(R.id.ll_video_summary).isShown() || activity.findViewById(R.id.ll_related_video).isShown());
        ((ViewGroup) activity.findViewById(R.id.ll_related_news_items)).getChildAt(0).performClick();
        // The related article's own DetailActivity is built from the fired intent, and its comment
        // list is checked to show that the second detail loaded as well.
        assertEquals("养生达人", ((TextView) row((ListView) next(activity).findViewById(R.id.listview), 0).findViewById(R.id.tv_topic_comment_author)).getText().toString());
        // The praise count starts at 12 and must read 13 after the ll_ding tap has settled.
        assertEquals("12", ((TextView) activity.findViewById(R.id.tv_ding)).getText().toString());

        activity.findViewById(R.id.ll_ding).performClick();
        StandIn.settle(800);
        assertEquals("13", ((TextView) activity.findViewById(R.id.tv_ding)).getText().toString());

        activity.findViewById(R.id.emoji_send).performClick();
        // The empty-text toast is checked with no settle in between, right after the send tap.
        assertEquals(app.getString(R.string.tip_comment_content_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.emoji_input)).setText("我也来说两句");
        activity.findViewById(R.id.emoji_send).performClick();
        StandIn.settle(800);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // After a successful send, the new comment appears at row 0 and the input box is cleared.
        assertEquals("我也来说两句", ((TextView) row(comments, 0).findViewById(R.id.tv_topic_comment_content)).getText().toString());
        assertEquals("", ((EditText) activity.findViewById(R.id.emoji_input)).getText().toString());

        // Row 1 is read after the new comment took row 0, and its praise label must read 13 once
        // the tap has settled.
        TextView praise = (TextView) row(comments, 1).findViewById(R.id.tv_praise);
        praise.performClick();
        StandIn.settle(800);
        assertEquals("13", praise.getText().toString());
    }

    /** When the server can't be reached the error screen shows; tapping it loads the article. */
    @Test
    public void articleLoadFailsThenRetries() throws Exception {
        String base = System.getProperty("health.api.base");
        // The base property is swapped for port 1 on the loopback address so the detail request
        // fails. The old value is kept in base.
        System.setProperty("health.api.base", "http://127.0.0.1:1/");
        DetailActivity activity = start(DetailActivity.class, detail(402L, "news"));
        com.zennorix.health.widget.EmptyLayout error = (com.zennorix.health.widget.EmptyLayout) activity.findViewById(R.id.error_layout);
        // EmptyLayout's error state is expected to be 1 after the failed load.
        assertEquals(1, error.getErrorState());
        // The original base is put back before the tap on pageerrLayout, so the retry reaches the
        // working address and the comment list fills.
        System.setProperty("health.api.base", base);
        error.findViewById(R.id.pageerrLayout).performClick();
        StandIn.settle(800);
        ListView comments = (ListView) activity.findViewById(R.id.listview);
        assertEquals("养生达人", ((TextView) row(comments, 0).findViewById(R.id.tv_topic_comment_author)).getText().toString());
    }

    /** Favourite needs a login; once logged in the server's answer is shown. */
    @Test
    public void favouriteNeedsLogin() throws Exception {
        DetailActivity activity = start(DetailActivity.class, detail(401L, "news"));
        // With no user saved, the favourite button opens LoginActivity. After login(3001) the same
        // button on the same activity sends the favourite and shows the server's message.
        activity.favButton.performClick();
        assertEquals("com.zennorix.health.ui.login.LoginActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        login(3001L);
        activity.favButton.performClick();
        StandIn.settle(800);
        assertEquals("收藏成功,你可以在我的收藏里面持续关注！", ShadowToast.getTextOfLatestToast());
    }

    /** The post's author pins a comment after confirming. */
    @Test
    public void authorPinsComment() throws Exception {
        login(9001L);
        DetailActivity activity = start(DetailActivity.class, detail(401L, "news"));
        ListView comments = (ListView) activity.findViewById(R.id.listview);
        // The iv_more tap fills the adapter's popup menu for row 0, and the menu is then read
        // below.
        row(comments, 0).findViewById(R.id.iv_more).performClick();
        // the row's menu is the adapter's support PopupMenu
        java.lang.reflect.Field field = comments.getAdapter().getClass().getDeclaredField("popupMenu");
        // The popupMenu field is private, so setAccessible is needed. Reading it lets the test
        // check and trigger the top item without showing a popup window.
        field.setAccessible(true);
        android.view.Menu menu = ((android.support.v7.widget.PopupMenu) field.get(comments.getAdapter())).getMenu();
        // For uid 9001 the top item must be visible in row 0's menu.
        assertTrue(menu.findItem(R.id.top).isVisible());
        menu.performIdentifierAction(R.id.top, 0);
        // Triggering top opens a confirm dialog. clickText presses its 确定 button before the toast
        // is checked.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        StandIn.settle(800);
        assertEquals("置顶成功", ShadowToast.getTextOfLatestToast());
    }

    /** The video article's download button starts a download once, then reports it exists. */
    @Test
    public void downloadsVideo() throws Exception {
        // Both storage permissions are granted on the application before the video detail is
        // built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        DetailActivity activity = start(DetailActivity.class, detail(601L, "video"));
        activity.findViewById(R.id.tv_video_download).performClick();
        // The first tap must start a download.
        assertEquals("缓存开始嗦~，请到我的缓存查看进度哦", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.tv_video_download).performClick();
        // The second tap may show either of two messages, so the test accepts both of them.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("已经下载过了") || "下载任务已经存在了哦".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A topic shows its header and posts grouped under their categories. */
    @Test
    public void readsTopic() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AppNavigator.openTopic(from, 77L, 0);
        Activity topic = next(from);
        assertEquals("冬季养生专题", ((TextView) topic.findViewById(R.id.tv_special_title)).getText().toString());
        ListView list = (ListView) topic.findViewById(R.id.listview);
        // position 0 is the header; a title row goes before each category
        assertEquals("饮食", ((com.zennorix.health.model.news.Post) list.getAdapter().getItem(1)).getTitle());
        // Index 2 is the first post under 饮食, and with 运动 at index 4, the 饮食 group holds exactly
        // the posts at 2 and 3.
        assertEquals("冬季进补别盲目，先分清体质", ((com.zennorix.health.model.news.Post) list.getAdapter().getItem(2)).getTitle());
        assertEquals("运动", ((com.zennorix.health.model.news.Post) list.getAdapter().getItem(4)).getTitle());
    }

    /** Images full-screen; the More menu copies the shown image's address. */
    @Test
    public void viewsImagesAndCopiesAddress() throws Exception {
        Intent intent = new Intent(app, ImagePagerActivity.class);
        java.util.ArrayList<String> urls = new java.util.ArrayList<>();
        urls.add("http://127.0.0.1/a.jpg");
        urls.add("http://127.0.0.1/b.jpg");
        intent.putExtra(ImagePagerActivity.EXTRA_URLS, urls);
        // Opens at index 1 of two URLs, so the counter reads 2/2 and menu3 copies the second
        // address, b.jpg.
        intent.putExtra(ImagePagerActivity.EXTRA_INDEX, 1);
        ImagePagerActivity activity = start(ImagePagerActivity.class, intent);
        assertEquals("2/2", ((TextView) activity.findViewById(R.id.tv_img_index)).getText().toString());
        activity.findViewById(R.id.iv_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.menu3).performClick();
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://127.0.0.1/b.jpg", clip.getPrimaryClip().getItemAt(0).getText().toString());

        // an "images" post: the slides and their remarks come from the article's detail
        com.zennorix.health.model.news.Post post = new com.zennorix.health.model.news.Post();
        post.setId(401L);
        // Only the id is set on the post, so the slide count and the caption in "1/2 温补食材" must
        // come from the article loaded by id 401.
        ImagePagerActivity.startWithPost(activity, post);
        ImagePagerActivity slides = (ImagePagerActivity) next(activity);
        assertEquals("1/2 温补食材", ((TextView) slides.findViewById(R.id.tv_img_index)).getText().toString());
    }

    /** The in-app browser loads the page; an in-app link code opens the article. */
    @Test
    public void browsesPageAndFollowsLinkCode() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The page address is built from the same health.api.base property that
        // articleLoadFailsThenRetries changes and restores.
        String page = System.getProperty("health.api.base") + "files/page.html";
        AppNavigator.openBrowser(from, page, "健康知识", false, true);
        SimpleNoActionBarActivity browser = (SimpleNoActionBarActivity) next(from);
        android.webkit.WebView web = (android.webkit.WebView) browser.findViewById(R.id.webview);
        // The address passed to openBrowser must be the one loaded, and the title argument must
        // appear in tv_title.
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        assertEquals("健康知识", ((TextView) browser.findViewById(R.id.tv_title)).getText().toString());

        // The WebViewClient is called directly with a link carrying objType=3, objId=401 and
        // objKey=news. It is expected to start DetailActivity with id 401.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://m.news.example/a?objType=3&objId=401&objKey=news");
        Intent opened = shadowOf(browser).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(401L, opened.getLongExtra("id", 0));
    }
    /** A comment thread shows the comment and its replies; a logged-in user's reply is sent. */
    @Test
    public void readsThreadAndReplies() throws Exception {
        login(3001L);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Comment id 5001 opens a DetailActivity for that thread. The comment itself is shown at
        // the top, and its replies are in the list.
        AppNavigator.openBbsComments(from, 5001L);
        DetailActivity thread = (DetailActivity) next(from);
        assertEquals("养生达人", ((TextView) thread.findViewById(R.id.tv_topic_comment_author)).getText().toString());
        ListView replies = (ListView) thread.findViewById(R.id.listview);
        // Reply index 1 must have the content 同意.
        assertEquals("同意", ((com.zennorix.health.model.Comment) replies.getAdapter().getItem(1)).getContent());
        ((EditText) thread.findViewById(R.id.emoji_input)).setText("我也同意");
        // login(3001) ran before the thread was built, so the reply is sent and the success toast
        // appears after settle.
        thread.findViewById(R.id.emoji_send).performClick();
        StandIn.settle(800);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
    }

    /** An older-style list built without its fragment takes the refresh-row tap and a praise. */
    @Test
    public void olderListWithoutFragmentTakesTaps() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The adapter is given a plain Activity and a plain ListView, with no fragment around
        // them. Taps on its rows must still work in that setup.
        com.zennorix.health.ui.news.adapter.NewsListOlderAdapter adapter = new com.zennorix.health.ui.news.adapter.NewsListOlderAdapter(from);
        adapter.setData(com.alibaba.fastjson.JSON.parseArray("[{\"type\":\"clickRefresh\",\"title\":\"点击刷新\"},"
                + "{\"id\":401,\"type\":\"joke\",\"summary\":\"笑一笑\",\"praise\":12}]", com.zennorix.health.model.news.Post.class));
        ListView list = new ListView(from);
        list.setAdapter(adapter);
        // Row 0 is the clickRefresh item, and its ll_item tap must not throw without a fragment.
        row(list, 0).findViewById(R.id.ll_item).performClick();
        TextView praise = (TextView) row(list, 1).findViewById(R.id.tv_joke_up);
        praise.performClick();
        StandIn.settle(800);
        // The joke's praise starts at 12 and must read 13 after the tap on tv_joke_up has settled.
        assertEquals("13", praise.getText().toString());
    }

    /** A feed row of the cookbook kind shows its own title and summary. */
    @Test
    public void feedShowsCookbookRow() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The post has type cookbook and viewMode 20. Its title must land in tv_title and its
        // summary in tv_r2_lc0.
        com.zennorix.health.ui.news.adapter.NewsListAdapter adapter = new com.zennorix.health.ui.news.adapter.NewsListAdapter(from, 2, null, "养生");
        adapter.setItems(com.alibaba.fastjson.JSON.parseArray("[{\"id\":801,\"type\":\"cookbook\",\"viewMode\":20,"
                + "\"title\":\"山药排骨汤\",\"summary\":\"健脾养胃\"}]", com.zennorix.health.model.news.Post.class));
        RecyclerView recycler = new RecyclerView(from);
        recycler.setLayoutManager(new android.support.v7.widget.LinearLayoutManager(from));
        recycler.setAdapter(adapter);
        // The same forced measure and layout as list(), so that position 0 gets a bound view
        // holder.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 2000);
        View cell = recycler.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("山药排骨汤", ((TextView) cell.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("健脾养胃", ((TextView) cell.findViewById(R.id.tv_r2_lc0)).getText().toString());
    }

    /** A finger drag on the detail's scroll view is reported as a touch scroll. */
    @Test
    public void dragIsReportedAsTouchScroll() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        com.zennorix.health.ui.news.widget.XScrollView scroll = new com.zennorix.health.ui.news.widget.XScrollView(from, null);
        View page = new View(from);
        // A child 5000 tall inside a scroll view 1000 tall leaves room to scroll.
        page.setMinimumHeight(5000);
        scroll.addView(page);
        scroll.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        scroll.layout(0, 0, 1080, 1000);
        final java.util.List<Integer> states = new java.util.ArrayList<>();
        scroll.setOnScrollListener(new com.zennorix.health.ui.news.widget.XScrollView.ScrollListener() {
            @Override
            public void onScrolled(int l, int t, int oldl, int oldt) {
            }

            @Override
            public void onScrollStateChanged(android.widget.ScrollView view, int scrollState, boolean bottomed) {
                states.add(scrollState);
            }
        });
        long now = android.os.SystemClock.uptimeMillis();
        // The drag goes from y 800 to 600 to 400, 200 pixels per move, all within one gesture
        // started at now.
        scroll.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 500, 800, 0));
        scroll.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 10, android.view.MotionEvent.ACTION_MOVE, 500, 600, 0));
        scroll.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 20, android.view.MotionEvent.ACTION_MOVE, 500, 400, 0));
        assertFalse(states.isEmpty());
        // The first state reported to the listener must be STATE_TOUCH_SCROLL.
        assertEquals(Integer.valueOf(com.zennorix.health.ui.news.widget.XScrollView.ScrollListener.STATE_TOUCH_SCROLL), states.get(0));
    }

    /** A pinned comment shows the pin and its menu offers to cancel it; a row reused for another comment shows none. */
    @Test
    public void pinStaysWithItsComment() throws Exception {
        login(9001L);
        DetailActivity activity = start(DetailActivity.class, detail(401L, "news"));
        ListView comments = (ListView) activity.findViewById(R.id.listview);
        // pinned keeps the view from this first row() call. It is later passed back as convertView
        // to check that the pin does not carry over to another comment.
        View pinned = row(comments, 0);
        pinned.findViewById(R.id.iv_more).performClick();
        java.lang.reflect.Field field = comments.getAdapter().getClass().getDeclaredField("popupMenu");
        field.setAccessible(true);
        ((android.support.v7.widget.PopupMenu) field.get(comments.getAdapter())).getMenu().performIdentifierAction(R.id.top, 0);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        StandIn.settle(800);
        // After confirming, the pin image on the kept view is visible.
        assertEquals(View.VISIBLE, pinned.findViewById(R.id.iv_top_image).getVisibility());
        // A fresh row 0 is asked for and its menu opened again, so the top item now reads 取消置顶.
        row(comments, 0).findViewById(R.id.iv_more).performClick();
        android.view.Menu menu = ((android.support.v7.widget.PopupMenu) field.get(comments.getAdapter())).getMenu();
        assertEquals("取消置顶", menu.findItem(R.id.top).getTitle().toString());
        // Handing the pinned view back for row 1 must hide iv_top_image. The adapter has to reset
        // the pin for each comment instead of keeping the recycled view's state.
        View reused = comments.getAdapter().getView(1, pinned, comments);
        assertEquals(View.GONE, reused.findViewById(R.id.iv_top_image).getVisibility());
    }

    /** The older video detail shows a video's summary under its title. */
    @Test
    public void olderVideoDetailShowsSummary() throws Exception {
        DetailActivity activity = start(DetailActivity.class, detail(601L, "video"));
        // NewsDetailBakFragment replaces what DetailActivity put in R.id.container, and commitNow
        // makes its view exist before settle.
        com.zennorix.health.ui.news.fragment.NewsDetailBakFragment bak = new com.zennorix.health.ui.news.fragment.NewsDetailBakFragment();
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.container, bak).commitNow();
        StandIn.settle(800);
        // The summary is trimmed before the comparison.
        assertEquals("每天做一次，缓解颈部酸痛。", bak.videoSummaryText.getText().toString().trim());
    }
}
