/*
 * Robolectric tests for DiscoverFragment, tab 3 of MainActivity, run against an ApiStandIn server
 * started with port 0 over the stubs/data folder. setUp points the health.api.base system property
 * at that server, which writes one line per request to the sent buffer, so tests check both what
 * the page shows and what the app asked for. openDiscover builds MainActivity, switches tabs,
 * clears the pending activity starts and lays the fragment's view out at 1080 by 6000 pixels so
 * grid children exist to click. Tests that need other answers stop the server or start a second
 * one over a temporary folder and point the property at it.
 */
package com.zennorix.health.ui.discover;

import static com.zennorix.health.StandIn.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.belledex.toutiao.R;
import com.zennorix.health.AppConstants;
import com.zennorix.health.AppContext;
import com.zennorix.health.RealTabHostShadows;
import com.zennorix.health.StandIn;
import com.zennorix.health.model.SimpleBackPage;
import com.zennorix.health.ui.AppNavigator;
import com.zennorix.health.ui.MainActivity;
import com.zennorix.health.ui.SimpleBackActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import apiserver.ApiStandIn;

/** The discover tab's weather, guide grids, city picker, test and rumour cards. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHostShadows.RealTabHost.class, RealTabHostShadows.RealTabSpec.class})
public class DiscoverJobsTest {

    // Gives each test its own folders, removed after the test, for server data built in that test.
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    // Collects the server's request log through a PrintStream with autoflush on, so every line is
    // written by the time sentText reads it.
    private final ByteArrayOutputStream sent = new ByteArrayOutputStream();
    private ApiStandIn server;
    private MainActivity main;
    private View page;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        // the stand-in's data, with a log of what the app sent
        server = ApiStandIn.start(0, new File("stubs/data"), new PrintStream(sent, true, "UTF-8"));
        // Set after start so the base URL carries the port the server actually got.
        System.setProperty("health.api.base", server.getBaseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void openDiscover() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIn.settle(300);
        main.selectTab(3);
        StandIn.settle(800);
        // Drops the activity starts made by the launch and the tab switch, so
        // getNextStartedActivity in a test returns only what that test's own click started.
        shadowOf(main).clearNextStartedActivities();
        DiscoverFragment discover = (DiscoverFragment) main.getCurrentFragment();
        page = discover.getView();
        // Measured with EXACTLY specs and then laid out, because the grids create their child
        // views only in layout and clickCell needs them.
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 1080, 6000);
    }

    private String text(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    // Collects, depth first, the text of every TextView whose own visibility is VISIBLE; a visible
    // child inside a hidden parent is still collected.
    private static List<String> texts(View v, List<String> out) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }

    // Clicks the laid-out child at that position; a position beyond the created children passes a
    // null view.
    private void clickCell(int gridId, int position) {
        GridView grid = (GridView) page.findViewById(gridId);
        grid.performItemClick(grid.getChildAt(position), position, 0);
    }

    private String sentText() throws Exception {
        return sent.toString("UTF-8");
    }

    @Test
    public void weatherAndGuideGrids() throws Exception {
        openDiscover();
        assertEquals("3", text(R.id.tv_realyTmp));
        assertEquals("-4~6°", text(R.id.tv_temp));
        assertEquals("晴", text(R.id.tv_weather));
        assertEquals("北京", text(R.id.tv_city));
        assertEquals("良 62", text(R.id.tv_pm_level));
        assertEquals("限行尾号1,6", text(R.id.tv_restrict));
        // no location fix: the request goes without a city and the server's province is kept
        assertTrue(sentText(), sentText().contains("POST disIndexV3" + System.lineSeparator()));
        assertEquals("北京", AppContext.getInstance().getProperty(AppConstants.LOCATION_PROVINCE_KEY));

        assertTrue(texts(page.findViewById(R.id.top_grid), new ArrayList<String>()).containsAll(
                java.util.Arrays.asList("疾病百科", "心理测试")));
        assertTrue(texts(page.findViewById(R.id.middle_grid), new ArrayList<String>()).contains("药品查询"));
        assertTrue(texts(page.findViewById(R.id.bottom_grid), new ArrayList<String>()).contains("感冒"));

        // Middle grid cell 0 opens GuideTypePageActivity with type drug.
        clickCell(R.id.middle_grid, 0);
        Intent guide = shadowOf(main).getNextStartedActivity();
        assertEquals("com.zennorix.health.ui.tools.GuideTypePageActivity", guide.getComponent().getClassName());
        assertEquals("drug", guide.getStringExtra("type"));

        // a channel coded "hello" is not there yet: a toast, nothing opens
        clickCell(R.id.middle_grid, 1);
        assertEquals("亲! 精彩内容,马上到来...", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void serverErrorShowsRetryToast() throws Exception {
        // Stops the shared server and starts one whose only data is an error answer for
        // disIndexV3; the fragment then shows the retry toast.
        server.stop();
        File data = tmp.newFolder("data");
        Files.write(new File(data, "disIndexV3.json").toPath(),
                "{\"status\":\"error\",\"reason\":\"服务繁忙\"}".getBytes(StandardCharsets.UTF_8));
        server = ApiStandIn.start(0, data, new PrintStream(sent, true, "UTF-8"));
        System.setProperty("health.api.base", server.getBaseUrl());
        openDiscover();
        assertEquals("在给小汇一次机会吧，请下拉同步", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void chooseCityReloadsForIt() throws Exception {
        openDiscover();
        click(page.findViewById(R.id.ll_city));
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(SimpleBackActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(SimpleBackPage.CITY_SEARCH.getValue(), pick.intent.getIntExtra("BUNDLE_KEY_PAGE", -1));
        // Only the low 16 bits are compared, because the support library puts a fragment's index
        // into the upper bits of the request code it passes to the activity; the low part is 6.
        assertEquals(6, pick.requestCode & 0xffff);

        // The picker activity is built from the captured intent, so it receives the same page
        // number and arguments.
        SimpleBackActivity city = Robolectric.buildActivity(SimpleBackActivity.class, pick.intent).setup().get();
        StandIn.settle(200);
        // no GPS fix: the GPS entry only says it is still locating
        click(city.findViewById(R.id.tv_gpsCity));
        assertEquals("获取城市中...", ShadowToast.getTextOfLatestToast());

        ((EditText) city.findViewById(R.id.edt_city)).setText("广");
        StandIn.settle(800);
        assertTrue(sentText().contains("GET searchCity key=广"));
        ListView results = (ListView) city.findViewById(R.id.lv_search);
        assertEquals(View.VISIBLE, city.findViewById(R.id.ll_search).getVisibility());
        assertEquals("广州.广东", ((java.util.Map<?, ?>) results.getAdapter().getItem(0)).get("text"));
        // Clicked with a null view; only the position is passed.
        results.performItemClick(null, 0, 0);
        assertTrue(city.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(city).getResultCode());
        assertEquals("广州", shadowOf(city).getResultIntent().getStringExtra("city"));
        assertEquals("广州", AppContext.getInstance().getConfigValue(AppConstants.LOCATION_CITY_KEY));

        // Hands the picker's result back to MainActivity with the original intent, after which the
        // next disIndexV3 request carries city=广州.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(city).getResultIntent());
        StandIn.settle(800);
        assertTrue(sentText(), sentText().contains("POST disIndexV3 city=广州"));
    }

    @Test
    public void weatherDetailOpensTheWeatherPage() throws Exception {
        openDiscover();
        click(page.findViewById(R.id.iv_weather_detail));
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(SimpleBackPage.BROWSER.getValue(), web.getIntExtra("BUNDLE_KEY_PAGE", -1));
        String url = web.getBundleExtra("BUNDLE_KEY_ARGS").getString("browser_url");
        // The last six characters of the URL are dropped, so the comparison covers the prefix up
        // to color=.
        assertEquals(server.getBaseUrl() + "files/weather.html?city=北京&color=", url.substring(0, url.length() - 6));
    }

    @Test
    public void testCardCyclesAndOpens() throws Exception {
        openDiscover();
        assertEquals("你的睡眠质量怎么样？", text(R.id.tv_test_title));
        // rl_test_refresh moves the test card on to the next entry.
        click(page.findViewById(R.id.rl_test_refresh));
        assertEquals("测一测你的压力指数", text(R.id.tv_test_title));

        click(page.findViewById(R.id.ll_test_content));
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(602L, detail.getLongExtra("id", 0));
        assertEquals("test", detail.getStringExtra(AppNavigator.DISPLAY_TYPE_KEY));

        click(page.findViewById(R.id.tv_test_more));
        Intent more = shadowOf(main).getNextStartedActivity();
        assertEquals(SimpleBackPage.WIKITABS.getValue(), more.getIntExtra("BUNDLE_KEY_PAGE", -1));
        assertEquals("test", more.getBundleExtra("BUNDLE_KEY_ARGS").getString("bundle_key_type"));
    }

    @Test
    public void rumourCardCyclesAndOpens() throws Exception {
        openDiscover();
        // endsWith is used because the title view holds more text before the question.
        assertTrue(text(R.id.tv_real_title).endsWith("喝醋能软化血管？"));
        click(page.findViewById(R.id.rl_real_refresh));
        assertTrue(text(R.id.tv_real_title).endsWith("隔夜菜一定致癌？"));

        click(page.findViewById(R.id.ll_real_content));
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(702L, detail.getLongExtra("id", 0));
        assertEquals("liuyan", detail.getStringExtra(AppNavigator.DISPLAY_TYPE_KEY));

        click(page.findViewById(R.id.tv_real_more));
        Intent more = shadowOf(main).getNextStartedActivity();
        assertEquals("com.zennorix.health.ui.tools.GuideTypePageActivity", more.getComponent().getClassName());
        assertEquals("liuyan", more.getStringExtra("type"));
    }

    @Test
    public void failedRefreshStopsTheSpinner() throws Exception {
        openDiscover();
        // a stand-in without data answers every request with an error
        ApiStandIn empty = ApiStandIn.start(0, tmp.newFolder("empty"));
        System.setProperty("health.api.base", empty.getBaseUrl());
        ((DiscoverFragment) main.getCurrentFragment()).onRefresh();
        StandIn.settle(1500);
        empty.stop();
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) page.findViewById(R.id.swiperefreshlayout);
        assertFalse(swipe.isRefreshing());
        assertTrue(swipe.isEnabled());
    }

    @Test
    public void diseaseEncyclopedia() throws Exception {
        openDiscover();
        // tv_disease_more opens GuideTypeListActivity with type disease and the section title.
        click(page.findViewById(R.id.tv_disease_more));
        Intent list = shadowOf(main).getNextStartedActivity();
        assertNotNull(list);
        assertEquals("com.zennorix.health.ui.tools.GuideTypeListActivity", list.getComponent().getClassName());
        assertEquals("disease", list.getStringExtra("type"));
        assertEquals("疾病百科", list.getStringExtra("title"));
    }
}
