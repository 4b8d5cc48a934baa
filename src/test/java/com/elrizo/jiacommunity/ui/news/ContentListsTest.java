/*
 * Drives the news list, notice list and law screens under Robolectric against the app's server
 * (appServer). Each test checks what the screen shows and which screen a tap starts. The two
 * static helpers are shared: titles reads a news list's titles from its adapter's data, and
 * listOfType finds the tab fragment for a news type among the list screen's fragments. Loading is
 * asynchronous, so each test first waits until a list has rows. It then asserts the content and
 * reads the next started activity from the application's shadow to check the intent a click sent.
 */
package com.elrizo.jiacommunity.ui.news;

import static com.elrizo.jiacommunity.ui.home.MainTabsTest.count;
import static com.elrizo.jiacommunity.ui.home.MainTabsTest.rows;
import static com.elrizo.jiacommunity.ui.home.MainTabsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.elrizo.jiacommunity.AppTestBase;
import com.elrizo.jiacommunity.model.News;
import com.elrizo.jiacommunity.ui.law.LawMainActivity;
import com.elrizo.jiacommunity.ui.newslist.NewsListActivity;
import com.elrizo.jiacommunity.ui.newslist.NewsListFragment;
import com.elrizo.jiacommunity.ui.noticelist.NoticeListActivity;
import com.elrizo.jiacommunity.ui.web.AppWebActivity;
import com.elrizo.jiacommunity.ui.web.WebActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The news list with a tab per type, the notice list and the law screen, each filled from the server. */
public class ContentListsTest extends AppTestBase {

    /** The titles a news list holds, in its order. */
    public static List<String> titles(NewsListFragment list) {
        // Reads the adapter's data rather than the RecyclerView's children, so rows not laid out
        // as views still count; each call returns a new list.
        List<String> out = new ArrayList<>();
        for (News n : list.adapter.getData()) {
            out.add(n.getTitle());
        }
        return out;
    }

    /**
     * Returns the first attached NewsListFragment whose newsTypeId matches, or null while the
     * pager has not created that tab yet; callers therefore poll it inside waitFor until it is
     * non-null.
     */
    public static NewsListFragment listOfType(NewsListActivity screen, int typeId) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewsListFragment && ((NewsListFragment) f).newsTypeId == typeId) {
                return (NewsListFragment) f;
            }
        }
        return null;
    }

    @Test
    public void newsListHasATabPerServerTypeAndEachTabItsNews() {
        NewsListActivity screen = launch(NewsListActivity.class, new Intent());
        // Waiting for at least one tab keeps the title assertion from running before the server's
        // types have become tabs.
        waitFor(() -> screen.binding.tabLayoutNewList.getTabCount() > 0);
        assertEquals(Arrays.asList("社区资讯", "小区动态", "普法资讯"), texts(screen.binding.tabLayoutNewList));
        // The fragment must both exist and have rows before its contents are checked; existing
        // alone can still mean an empty list.
        waitFor(() -> listOfType(screen, 5) != null && count(listOfType(screen, 5).binding.rvCollectionList) > 0);
        NewsListFragment first = listOfType(screen, 5);
        assertEquals(6, count(first.binding.rvCollectionList));
        assertEquals(Arrays.asList("社区卫生服务站延长周末开放时间", "老旧小区加装电梯意见征集开始", "夏季用电高峰安全提示",
                "社区图书角新增两百册图书", "垃圾分类积分兑换活动通知", "防汛演练将于下周举行"), titles(first));
        // all six came on page one: loading more is off, and a refresh replaces the page instead of adding it again
        assertFalse(first.binding.refreshLayoutCollectionList.autoLoadMore());
        first.binding.refreshLayoutCollectionList.autoRefresh();
        // settle lets the refresh finish; a count still at 6 after it, not 12, shows the page was
        // replaced rather than appended.
        settle(1500);
        assertEquals(6, count(first.binding.rvCollectionList));

        // Moving the pager to index 2, the third tab, is what makes the fragment for type 3 get
        // created and load its news.
        screen.binding.vpNewsList.setCurrentItem(2);
        waitFor(() -> listOfType(screen, 3) != null && count(listOfType(screen, 3).binding.rvCollectionList) > 0);
        NewsListFragment law = listOfType(screen, 3);
        assertEquals(Arrays.asList("租房合同要注意哪些条款", "遇到电信诈骗怎么办", "邻里纠纷的调解途径"), titles(law));
        // The first row opens WebActivity with the url built from the server's base URL and news
        // id 9, and type_id 1 in the extras.
        law.binding.rvCollectionList.getChildAt(0).performClick();
        Intent page = shadowOf(app()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(appServer.baseUrl() + "h5/news/9", page.getStringExtra("url"));
        assertEquals(1, page.getIntExtra("type_id", 0));
    }

    @Test
    public void noticeListShowsNoticesNewestFirstAndOpensOneAsANotice() {
        NoticeListActivity screen = launch(NoticeListActivity.class, new Intent());
        // The notice rows load asynchronously, so the count and row checks wait for the first row.
        waitFor(() -> count(screen.binding.rvNoticeList) > 0);
        assertEquals(4, count(screen.binding.rvNoticeList));
        // Index 0 of a row's texts is the title and index 2 the body, in view order.
        List<String> first = texts(screen.binding.rvNoticeList.getChildAt(0));
        assertEquals("小区二次供水设施清洗停水通知", first.get(0));
        assertEquals("本周四上午九点至下午三点进行二次供水设施清洗，期间停水，请提前储水。", first.get(2));
        // The water notice before the vaccination notice is the newest-first order the test name
        // refers to.
        assertEquals("社区疫苗接种点调整", texts(screen.binding.rvNoticeList.getChildAt(1)).get(0));
        assertFalse(screen.binding.refreshLayoutNoticeList.autoLoadMore());

        // The second notice opens as a web page with type_id 2 and business_id 2; its url extra is
        // not checked here.
        screen.binding.rvNoticeList.getChildAt(1).performClick();
        Intent page = shadowOf(app()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(2, page.getIntExtra("type_id", 0));
        assertEquals(2, page.getIntExtra("business_id", 0));
    }

    @Test
    public void lawScreenShowsLawAppsSubjectsAndLawNews() {
        LawMainActivity screen = launch(LawMainActivity.class, new Intent());
        // The app list and the news list load separately, so the wait covers both before any
        // assertion.
        waitFor(() -> count(screen.binding.rvLawMainAppList) > 0 && count(screen.binding.rvLawNewsList) > 0);
        assertEquals(Arrays.asList("法律咨询", "法律援助", "以案说法"), rows(screen.binding.rvLawMainAppList));
        assertEquals("民法典专题", text(screen.binding.tvLawSub1AppName));
        assertEquals("反诈专题", text(screen.binding.tvLawSub2AppName));
        assertEquals(3, count(screen.binding.rvLawNewsList));
        assertEquals("租房合同要注意哪些条款", texts(screen.binding.rvLawNewsList).get(0));

        // 以案说法 is a web app that needs no login
        screen.binding.rvLawMainAppList.getChildAt(2).performClick();
        // Index 2 is the third app; it starts AppWebActivity directly, with the url from the
        // server base and app id 18, and its name as the title.
        Intent app = shadowOf(app()).getNextStartedActivity();
        assertEquals(AppWebActivity.class.getName(), app.getComponent().getClassName());
        assertEquals(appServer.baseUrl() + "h5/app/18", app.getStringExtra("url"));
        assertEquals("以案说法", app.getStringExtra("title"));
    }
}
