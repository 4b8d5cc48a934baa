/*
 * Drives HomeSearchActivity through its search field against the app server from AppTestBase and
 * checks the result sections, the "全部(n)" count labels, the screens a tapped row starts, and the
 * stored search history. Each test launches the screen and sends words through search(), which
 * waits until the activity has answered before any assertion runs. noHistory removes the
 * "home_search_history" key first so that every test starts with an empty history. Row and label
 * texts are read with MainTabsTest.rows and text.
 */
package com.elrizo.jiacommunity.ui.home;

import static com.elrizo.jiacommunity.ui.home.MainTabsTest.rows;
import static com.elrizo.jiacommunity.ui.home.MainTabsTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.blankj.utilcode.util.SPUtils;
import com.elrizo.jiacommunity.AppTestBase;
import com.elrizo.jiacommunity.databinding.ActivityHomeSearchBinding;
import com.elrizo.jiacommunity.ui.web.ShopWebActivity;
import com.elrizo.jiacommunity.ui.web.WebActivity;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;

/** The search screen: what the server finds for the words sent, the preview of three, "全部", and the search history. */
public class HomeSearchTest extends AppTestBase {

    @Before
    public void noHistory() {
        // the stored preferences outlive each test in this JVM
        SPUtils.getInstance().remove("home_search_history");
    }

    private static void search(ActivityHomeSearchBinding b, String words) {
        // Making the result block INVISIBLE marks the search as pending. The wait on the last line
        // ends only once the screen sets another visibility: VISIBLE when something is found, GONE
        // when nothing is. This way a second search whose answer looks like the first is still
        // waited for.
        b.llHomeSearchResult.setVisibility(View.INVISIBLE);
        b.etHomeSearch.setText(words);
        // Acts as the keyboard's search key on the field that holds the words.
        b.etHomeSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle(100);
        waitFor(() -> b.llHomeSearchResult.getVisibility() != View.INVISIBLE);
    }

    @Test
    public void findsAppsAndNewsHoldingTheWordShowsThreeThenAll() {
        HomeSearchActivity screen = launch(HomeSearchActivity.class, new Intent());
        ActivityHomeSearchBinding b = screen.binding;
        // "社区" finds five apps and four news items. Each preview shows three rows, and each label
        // gives the full total: with five apps found, three rows are shown and the label reads
        // 全部(5).
        search(b, "社区");
        assertEquals(View.VISIBLE, b.llHomeSearchResult.getVisibility());
        assertEquals("全部(5)", text(b.tvHomeSearchAppCount));
        assertEquals(Arrays.asList("社区资讯", "邻里商城", "志愿服务"), rows(b.rvHomeSearchApp));
        assertEquals("全部(4)", text(b.tvHomeSearchNewsCount));
        assertEquals(Arrays.asList("社区卫生服务站延长周末开放时间", "社区图书角新增两百册图书", "垃圾分类积分兑换活动通知"),
                rows(b.rvHomeSearchNews));

        // The second news row is news item 4, so the web page opens at baseUrl + "h5/news/4" and
        // carries 4 as business_id.
        b.rvHomeSearchNews.getChildAt(1).performClick();
        Intent page = shadowOf(app()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(appServer.baseUrl() + "h5/news/4", page.getStringExtra("url"));
        assertEquals(4, page.getIntExtra("business_id", 0));

        // Tapping the app count label lists all five apps and hides the news section.
        b.tvHomeSearchAppCount.performClick();
        settle(100);
        assertEquals(View.GONE, b.llHomeSearchNewsMain.getVisibility());
        assertEquals(Arrays.asList("社区资讯", "邻里商城", "志愿服务", "老年助餐", "托育服务"), rows(b.rvHomeSearchApp));
        // an app found opens as the home grid opens it: 邻里商城 is a web app without login
        b.rvHomeSearchApp.getChildAt(1).performClick();
        Intent app = shadowOf(app()).getNextStartedActivity();
        assertEquals(ShopWebActivity.class.getName(), app.getComponent().getClassName());
        assertEquals(appServer.baseUrl() + "h5/app/12", app.getStringExtra("url"));
    }

    @Test
    public void everyWordMustMatchNothingFoundHidesResultsAndHistoryKeepsNewestFirst() {
        HomeSearchActivity screen = launch(HomeSearchActivity.class, new Intent());
        ActivityHomeSearchBinding b = screen.binding;
        assertEquals(View.GONE, b.llHomeSearch.getVisibility());
        // Every space-separated word must match. "垃圾 积分" finds one news item and no app, so only
        // the app section goes GONE. "积分 停车" then finds nothing, so the whole result block goes
        // GONE.
        search(b, "垃圾 积分");
        assertEquals(View.GONE, b.llHomeSearchAppMain.getVisibility());
        assertEquals(Arrays.asList("垃圾分类积分兑换活动通知"), rows(b.rvHomeSearchNews));
        assertEquals("全部(1)", text(b.tvHomeSearchNewsCount));
        search(b, "积分 停车");
        assertEquals(View.GONE, b.llHomeSearchResult.getVisibility());

        // emptying the field brings back the words searched, newest first; reopening the screen keeps them
        b.ivHomeSearchClear.performClick();
        assertEquals(View.VISIBLE, b.llHomeSearch.getVisibility());
        assertEquals(Arrays.asList("积分 停车", "垃圾 积分"), rows(b.flowLayoutHomeHistorySearch));
        HomeSearchActivity again = launch(HomeSearchActivity.class, new Intent());
        assertEquals(Arrays.asList("积分 停车", "垃圾 积分"), rows(again.binding.flowLayoutHomeHistorySearch));
        // Index 1 is the older entry; tapping it puts its words back into the field.
        again.binding.flowLayoutHomeHistorySearch.getChildAt(1).performClick();
        assertEquals("垃圾 积分", text(again.binding.etHomeSearch));
        again.binding.ivHomeSearchClear.performClick();
        // The delete button empties the history and hides its section; the stored key then reads
        // as an empty string.
        again.binding.ivHomeSearchDelete.performClick();
        assertEquals(View.GONE, again.binding.llHomeSearch.getVisibility());
        assertEquals("", SPUtils.getInstance().getString("home_search_history"));
    }
}
