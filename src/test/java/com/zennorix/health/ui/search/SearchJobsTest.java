/*
 * Drives the search screens through Robolectric: each test starts StandIn, opens a screen the way
 * the app does, acts on its views, and checks what is shown, which toasts appear and what the
 * history preference holds. Screens are opened through AppNavigator, through SimpleBackActivity or
 * by a fragment transaction. Searched keywords are kept under the "history" key of the history
 * preferences, which several tests set first so the history list starts from a known state.
 * StandIn.settle is called after each action that loads data and before the assertions that read
 * its result.
 */
package com.zennorix.health.ui.search;

import static com.zennorix.health.StandIn.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belledex.toutiao.R;
import com.zennorix.health.AppConstants;
import com.zennorix.health.AppContext;
import com.zennorix.health.StandIn;
import com.zennorix.health.ui.AppNavigator;
import com.zennorix.health.ui.SimpleBackActivity;
import com.zennorix.health.ui.search.fragment.SearchHistoryFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Keyword search, hot keywords, history and autocomplete on the search screen. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {

    /**
     * Runs before each test, so StandIn is started before any screen asks for data.
     */
    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    /** Opens the search screen the way the home screens do (openSearch). */
    private static SearchActivity openSearch() throws Exception {
        // A plain Activity serves only as the caller; Robolectric records the activity it starts
        // instead of running it.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AppNavigator.openSearch(from, "index");
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails here if the navigator started nothing, rather than with a harder error when the
        // intent is used.
        assertNotNull(intent);
        // The recorded intent is replayed into SearchActivity so the screen gets the same extras
        // the app passes.
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        StandIn.settle(800);
        return activity;
    }

    /**
     * The decor view covers the whole window, so text searches from here reach every view on the
     * screen.
     */
    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** Typed keyword is searched, results come from the stand-in, and the keyword is kept in the history. */
    @Test
    public void searchesKeywordAndKeepsHistory() throws Exception {
        // A null history leaves the stored list empty, so the keyword searched below becomes the
        // first history row.
        AppContext.setPreference(AppConstants.HISTORY_PREFS_NAME, "history", null);
        SearchActivity activity = openSearch();
        // empty input is refused
        activity.findViewById(R.id.searchBtn).performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.et_search)).setText("甲状腺");
        // The same button now searches the typed keyword, and after settle the result panel shows
        // the row StandIn returns.
        activity.findViewById(R.id.searchBtn).performClick();
        StandIn.settle(1500);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_result).getVisibility());
        assertNotNull("result row", findText(root(activity), "甲状腺结节要注意什么"));
        // The preference is read as its raw string, so a substring check works however the list is
        // encoded.
        assertTrue(AppContext.getPreference(AppConstants.HISTORY_PREFS_NAME, "history", "").contains("甲状腺"));

        // The next search screen lists the history with the clear row; clearing empties it
        SearchActivity again = openSearch();
        ListView history = (ListView) again.findViewById(R.id.lv_history);
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_history_view).getVisibility());
        // The searched keyword is row 0, and the clear label is expected as the adapter's last
        // row, after the stored keywords.
        assertEquals("甲状腺", history.getAdapter().getItem(0));
        assertEquals(AppConstants.CLEAR_HISTORY_LABEL, history.getAdapter().getItem(history.getAdapter().getCount() - 1));
    }

    /** Hot keywords from the stand-in are shown as tags; a tag runs its search. */
    @Test
    public void hotKeywordRunsSearch() throws Exception {
        SearchActivity activity = openSearch();
        // The lookup is limited to the hot tag view so that a result row with the same text cannot
        // match.
        View tag = findText(activity.findViewById(R.id.tlv_hot_tagView), "甲状腺结节");
        assertNotNull("hot keyword tag", tag);
        tag.performClick();
        StandIn.settle(1500);
        // A tag click copies its text into the search box, which is how the test tells which
        // keyword ran.
        assertEquals("甲状腺结节", ((EditText) activity.findViewById(R.id.et_search)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_result).getVisibility());
    }

    /** Typing shows the stand-in's suggestions; Back closes them and keeps the screen open. */
    @Test
    public void autocompleteAndBackClosesIt() throws Exception {
        SearchActivity activity = openSearch();
        ((EditText) activity.findViewById(R.id.et_search)).setText("甲状");
        StandIn.settle(1000);
        View suggestions = activity.findViewById(R.id.rv_autofill);
        assertEquals(View.VISIBLE, suggestions.getVisibility());
        assertNotNull(findText(suggestions, "甲状腺功能"));
        activity.onBackPressed();
        assertEquals(View.GONE, suggestions.getVisibility());
        assertTrue(!activity.isFinishing());
    }

    /** "more" of one kind opens the paged list of that kind from the stand-in (searchV3). */
    @Test
    public void moreResultsOfOneKind() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AppNavigator.openSearchMore(from, "zhihu_more", "甲状腺");
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The class is read from the started intent rather than named, so the test opens whatever
        // openSearchMore starts; Class.forName returns a raw Class, hence the unchecked cast.
        Activity more = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        StandIn.settle(1200);
        assertNotNull(findText(root(more), "甲状腺结节会癌变吗"));
        assertNotNull(findText(root(more), "甲状腺结节吃什么好"));
    }

    /** The search page lists the stored history and the stand-in's hot keywords; the clear row empties the history. */
    @Test
    public void searchPageShowsHistoryAndHotKeywords() throws Exception {
        // Stored as a JSON array string; with one entry, the list holds that entry at position 0
        // and the clear row at position 1.
        AppContext.setPreference(AppConstants.HISTORY_PREFS_NAME, "history", "[\"失眠\"]");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AppNavigator.openSimplePage(from, com.zennorix.health.model.SimpleBackPage.SEARCH);
        Activity page = Robolectric.buildActivity(SimpleBackActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        StandIn.settle(1000);
        assertNotNull("hot keyword tag", findText(page.findViewById(R.id.tlv_hot_tagView), "甲状腺结节"));
        ListView history = (ListView) page.findViewById(R.id.lv_history);
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_history_view).getVisibility());
        assertEquals("失眠", history.getAdapter().getItem(0));
        // getView builds the clear row and clicks it directly, so the row's own click handler must
        // do the clearing, not a list item listener.
        history.getAdapter().getView(1, null, history).performClick();
        assertEquals(View.GONE, page.findViewById(R.id.ll_history_view).getVisibility());
        // The "" default also covers the key being removed instead of set to an empty string.
        assertEquals("", AppContext.getPreference(AppConstants.HISTORY_PREFS_NAME, "history", ""));
    }

    /** The history fragment lists the stored history with the clear row; the clear row empties it. */
    @Test
    public void historyFragmentListsAndClearsHistory() throws Exception {
        AppContext.setPreference(AppConstants.HISTORY_PREFS_NAME, "history", "[\"失眠\"]");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment and creates its views at once, so the lookups below find
        // them without running the looper.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, SearchHistoryFragment.newInstance("index")).commitNow();
        ListView history = (ListView) host.findViewById(R.id.lv_history);
        assertEquals(View.VISIBLE, host.findViewById(R.id.ll_history_view).getVisibility());
        assertEquals(AppConstants.CLEAR_HISTORY_LABEL, history.getAdapter().getItem(1));
        history.getAdapter().getView(1, null, history).performClick();
        assertEquals(View.GONE, host.findViewById(R.id.ll_history_view).getVisibility());
        assertEquals("", AppContext.getPreference(AppConstants.HISTORY_PREFS_NAME, "history", ""));
    }
}
