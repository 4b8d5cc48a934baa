/*
 * Exercises MainActivity's bottom tabs against the app server from AppTestBase: the home tab's
 * apps, notices, weather, banner and news; the server, message, mine and shop tabs; and what
 * happens without a login or once the server has replaced the session token. Logged-in tests start
 * from loggedInMain, which waits until the home sections have loaded so that later assertions do
 * not race those requests. The static helpers text, rows and count are also used by other tests,
 * such as HomeSearchTest. logInElsewhere and post talk to the server over HttpURLConnection
 * outside the app, so the same mobile gets a new token.
 */
package com.elrizo.jiacommunity.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elrizo.jiacommunity.AppTestBase;
import com.elrizo.jiacommunity.R;
import com.elrizo.jiacommunity.databinding.FragmentHomeBinding;
import com.elrizo.jiacommunity.ui.LaunchAndLoginTest;
import com.elrizo.jiacommunity.ui.dialog.CustomDialogFrag;
import com.elrizo.jiacommunity.ui.favorite.FavoriteActivity;
import com.elrizo.jiacommunity.ui.floor.FloorAddActivity;
import com.elrizo.jiacommunity.ui.login.LoginByMobileActivity;
import com.elrizo.jiacommunity.ui.main.MainActivity;
import com.elrizo.jiacommunity.ui.newslist.NewsListActivity;
import com.elrizo.jiacommunity.ui.newslist.NewsListFragment;
import com.elrizo.jiacommunity.ui.news.ContentListsTest;
import com.elrizo.jiacommunity.ui.noticelist.NoticeListActivity;
import com.elrizo.jiacommunity.ui.web.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.session.UserSession;

/** The main screen: the home tab's content, the other four tabs, and what they do without a login or with a replaced token. */
public class MainTabsTest extends AppTestBase {

    public static String text(TextView view) {
        // TextView text is a CharSequence such as a Spannable, so converting it to a String lets
        // assertEquals compare it with string literals.
        return view.getText().toString();
    }

    /** The texts of a list's rows, each trimmed. */
    public static List<String> rows(View list) {
        // texts, from AppTestBase, gathers the text views inside the list in order. Trimming
        // removes surrounding whitespace from item text, so comparisons see only the words.
        List<String> out = new ArrayList<>();
        for (String s : texts(list)) {
            out.add(s.trim());
        }
        return out;
    }

    /** The number of items a list holds (a load-more footer apart). */
    public static int count(RecyclerView list) {
        // Reads the adapter's data list rather than the child views, so rows not laid out yet
        // still count and a load-more footer does not. The cast fails if the list's adapter is not
        // a BaseQuickAdapter.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    private MainActivity loggedInMain() {
        LaunchAndLoginTest.logIn(this, true);
        MainActivity main = openStarted(MainActivity.class);
        FragmentHomeBinding home = main.homeFragment.binding;
        // The weather counts as loaded once its text ends with ℃. The banner counts as loaded once
        // its real item count is above zero.
        waitFor(() -> count(home.layoutNews.rvHomeNews) > 0 && home.viewFlipperHomeNotice.getChildCount() > 0
                && text(home.tvHomeWeather).endsWith("℃") && home.bannerHome.getRealCount() > 0);
        return main;
    }

    @Test
    public void homeTabShowsAppsNoticesNewsWeatherAdsAndTheUsersCommunity() {
        MainActivity main = loggedInMain();
        FragmentHomeBinding home = main.homeFragment.binding;
        // The community name is waited for separately, since loggedInMain does not wait for it.
        waitFor(() -> text(home.tvHomeFloorCurrent).equals("祥和家园"));
        // The twelve apps in grid order. Position 5, 社区资讯, is tapped further down.
        assertEquals(Arrays.asList("普法学习", "关爱老人", "关爱儿童", "我的小区", "实名认证", "社区资讯", "市民卡", "水费缴纳",
                "报事报修", "邻里商城", "垃圾分类", "志愿服务"), rows(home.rvHomeAppList));
        List<String> notices = new ArrayList<>();
        // Each child of the flipper is one notice TextView, so reading all the children gives
        // every notice, whichever one is flipped in.
        for (int i = 0; i < home.viewFlipperHomeNotice.getChildCount(); i++) {
            notices.add(text((TextView) home.viewFlipperHomeNotice.getChildAt(i)));
        }
        assertEquals(Arrays.asList("小区二次供水设施清洗停水通知", "社区疫苗接种点调整"), notices);
        assertEquals("21~29℃", text(home.tvHomeWeather));
        assertEquals(3, home.bannerHome.getRealCount());
        // the home news are the type-5 news, newest first; all six came on page one, so the end logo shows
        List<String> news = texts(home.layoutNews.rvHomeNews);
        assertEquals(6, count(home.layoutNews.rvHomeNews));
        assertEquals("社区卫生服务站延长周末开放时间", news.get(0));
        assertEquals("老旧小区加装电梯意见征集开始", news.get(3));
        // This news item is of another type: it shows up below in the type-8 list that the 社区资讯
        // app opens.
        assertFalse(news.contains("小区停车位重新划线公告"));
        assertEquals(View.VISIBLE, home.layoutNews.ivHomeNewsBottomLogo.getVisibility());

        // The first news row is item 1. Its id goes into the page url and business_id, and its
        // type goes into type_id.
        home.layoutNews.rvHomeNews.getChildAt(0).performClick();
        Intent page = shadowOf(app()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(appServer.baseUrl() + "h5/news/1", page.getStringExtra("url"));
        assertEquals(1, page.getIntExtra("business_id", 0));
        assertEquals(1, page.getIntExtra("type_id", 0));
        home.layoutNews.tvHomeNewsMore.performClick();
        assertEquals(NewsListActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        // the 社区资讯 app opens the news list of its own type only, without tabs
        home.rvHomeAppList.getChildAt(5).performClick();
        NewsListActivity list = openStarted(NewsListActivity.class);
        // listOfType returns null until the type-8 list fragment exists, so null is checked before
        // the list's data.
        waitFor(() -> ContentListsTest.listOfType(list, 8) != null && ContentListsTest.listOfType(list, 8).adapter.getData().size() > 0);
        NewsListFragment only = ContentListsTest.listOfType(list, 8);
        assertEquals(View.GONE, list.binding.tabLayoutNewList.getVisibility());
        assertEquals(Arrays.asList("小区停车位重新划线公告", "邻里节活动报名开始"), ContentListsTest.titles(only));
    }

    @Test
    public void tabsShowTheirContentAndKeepTheirFragments() {
        MainActivity main = loggedInMain();
        HomeFragment homeFragment = main.homeFragment;

        // Selecting the item acts like tapping the tab. The fragment field is read only after
        // selecting it.
        main.binding.bottomNavView.setSelectedItemId(R.id.menu_server);
        ServerFragment server = main.serverFragment;
        waitFor(() -> server.binding.rvServerAppType.getAdapter().getItemCount() > 0);
        settle(100);
        // The home fragment is hidden rather than removed, which is what keeps it when the tab
        // returns.
        assertTrue(homeFragment.isHidden());
        assertEquals(Arrays.asList("社区服务", "政务办事", "生活缴费", "便民工具"), rows(server.binding.rvServerAppType));
        assertEquals("普法学习", rows(server.binding.rvServerAppList).get(0));
        // tapping a type brings its apps to the top of the list
        server.binding.rvServerAppType.getChildAt(1).performClick();
        settle(100);
        assertEquals(Arrays.asList("实名认证", "市民卡", "居住证办理"), rows(server.binding.rvServerAppList).subList(0, 3));

        main.binding.bottomNavView.setSelectedItemId(R.id.menu_message);
        MessageFragment message = main.messageFragment;
        waitFor(() -> text(message.binding.layoutNotification.tvNoticeNotificationTv).equals("小区二次供水设施清洗停水通知"));
        // The time depends on when the server dated the notice, so only its MM-dd HH:mm shape is
        // checked.
        assertTrue(text(message.binding.layoutNotification.tvNoticeNotificationTime).matches("\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        message.binding.layoutNotification.rlNoticeNotification.performClick();
        assertEquals(NoticeListActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());

        main.binding.bottomNavView.setSelectedItemId(R.id.menu_mine);
        MineFragment mine = main.mineFragment;
        waitFor(() -> text(mine.binding.tvMineUserNickName).equals("社区居民"));
        assertEquals("138****0001", text(mine.binding.tvMineUserMobile));
        // Each row's arrow is its own text view, so ">" appears as a separate entry after each
        // title.
        assertEquals(Arrays.asList("我的收藏", ">", "用户协议", ">", "隐私政策", ">", "意见反馈", ">"), rows(mine.binding.rvMineList));
        mine.binding.rvMineList.getChildAt(0).performClick();
        openStarted(FavoriteActivity.class);

        main.binding.bottomNavView.setSelectedItemId(R.id.menu_shop);
        settle(100);
        assertTrue(main.shopFragment.isVisible());
        main.binding.bottomNavView.setSelectedItemId(R.id.menu_home);
        settle(100);
        // Getting back the same HomeFragment instance shows that switching tabs keeps the
        // fragments.
        assertTrue(homeFragment.isVisible() && main.homeFragment == homeFragment);
        assertTrue(mine.isHidden() && main.shopFragment.isHidden());
    }

    @Test
    public void withoutLoginHomeHidesNoticesAndAsksForACommunityAndMessagesAskForLogin() {
        MainActivity main = launch(MainActivity.class, new Intent());
        FragmentHomeBinding home = main.homeFragment.binding;
        // News loads without a login: all six type-5 items arrive.
        waitFor(() -> count(home.layoutNews.rvHomeNews) == 6);
        assertEquals(View.GONE, home.rlHomeNoticeMain.getVisibility());
        // Without a login the home tab starts FloorAddActivity in first-add mode to ask for a
        // community.
        Intent floor = shadowOf(app()).getNextStartedActivity();
        assertEquals(FloorAddActivity.class.getName(), floor.getComponent().getClassName());
        assertTrue(floor.getBooleanExtra("first_add_mode", false));

        main.binding.bottomNavView.setSelectedItemId(R.id.menu_mine);
        MineFragment mine = main.mineFragment;
        settle(100);
        assertEquals("登录注册", text(mine.binding.tvMineUserMobile));
        mine.binding.rvMineList.getChildAt(0).performClick();
        // Only the request code of the screen started for 我的收藏 is checked.
        assertEquals(107, shadowOf(main).getNextStartedActivityForResult().requestCode);

        main.binding.bottomNavView.setSelectedItemId(R.id.menu_message);
        // Without a login the message tab starts the login for result with request code 301,
        // creates no message fragment, and leaves mine selected.
        ShadowActivity.IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoginByMobileActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(301, login.requestCode);
        assertNull(main.messageFragment);
        assertEquals(R.id.menu_mine, main.binding.bottomNavView.getSelectedItemId());

        // after the login screen answers OK the message tab opens with the latest notice
        LaunchAndLoginTest.logIn(this, true);
        // The login runs first so that a token is stored by the time the OK result for request 301
        // arrives; MainActivity then opens the message tab.
        shadowOf(main).receiveResult(login.intent, android.app.Activity.RESULT_OK, null);
        waitFor(() -> main.messageFragment != null
                && text(main.messageFragment.binding.layoutNotification.tvNoticeNotificationTv).equals("小区二次供水设施清洗停水通知"));
        assertEquals(R.id.menu_message, main.binding.bottomNavView.getSelectedItemId());
    }

    @Test
    public void aTokenReplacedByALoginElsewhereEndsTheSessionAndAsksForLoginAgain() throws IOException {
        MainActivity main = loggedInMain();
        // The server now holds a newer token for this mobile, so the token on this device is
        // refused.
        logInElsewhere();
        // the mine tab asks for the user with this device's token, now replaced
        main.binding.bottomNavView.setSelectedItemId(R.id.menu_mine);
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("customDialogFrag") != null);
        CustomDialogFrag dialog = (CustomDialogFrag) main.getSupportFragmentManager().findFragmentByTag("customDialogFrag");
        settle(100);
        assertTrue(dialog.getDialog().isShowing());
        assertTrue(texts(dialog.getDialog().getWindow().getDecorView()).contains("当前账号已在其他设备登录"));
        // Confirming the dialog clears the token from the session and from preferences, shows the
        // logged-out mine tab, and starts the login for result with code 999.
        dialog.getDialog().findViewById(R.id.tv_ok_fragment_dialog_custom).performClick();
        settle(200);
        assertEquals("", UserSession.getInstance().getToken());
        assertEquals("", SPUtils.getInstance().getString("token"));
        assertEquals("登录注册", text(main.mineFragment.binding.tvMineUserMobile));
        ShadowActivity.IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoginByMobileActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(999, login.requestCode);
    }

    @Test
    public void aLoginAfterScrollingToTheSecondNewsPageShowsPageOneAgain() {
        // These 20 items plus the 6 seeded news items make 26, and the first page shows 20 of
        // them.
        for (int i = 1; i <= 20; i++) {
            appServer.publishHomeNews("往期资讯 " + i);
        }
        MainActivity main = launch(MainActivity.class, new Intent());
        FragmentHomeBinding home = main.homeFragment.binding;
        waitFor(() -> count(home.layoutNews.rvHomeNews) == 20);
        settle(100);
        // the person scrolls to the bottom, which loads the second page
        home.svHome.scrollTo(0, home.svHome.getChildAt(0).getMeasuredHeight() - home.svHome.getMeasuredHeight());
        waitFor(() -> count(home.layoutNews.rvHomeNews) == 26);
        Intent login = new Intent().putExtra("toast_login", true);
        LaunchAndLoginTest.logInOn(this, launch(LoginByMobileActivity.class, login), LaunchAndLoginTest.MOBILE, true);
        // After the login the list reloads from page one, going from 26 back to 20.
        waitFor(() -> count(home.layoutNews.rvHomeNews) != 26);
        assertEquals(20, count(home.layoutNews.rvHomeNews));
    }

    @Test
    public void aRecreatedMainShowsOneFragmentAtATime() {
        // setup runs the activity through to resumed. Selecting mine then lets the recreated
        // screen show whether it restores that tab.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        screen.get().binding.bottomNavView.setSelectedItemId(R.id.menu_mine);
        settle(200);
        // as after a rotation: the system restores the tab fragments into a new screen
        MainActivity main = screen.recreate().get();
        settle(200);
        assertEquals(R.id.menu_mine, main.binding.bottomNavView.getSelectedItemId());
        // Exactly one tab fragment is shown. If restored fragments were stacked with newly added
        // ones, two would be listed.
        assertEquals(Arrays.asList(main.mineFragment), shownTabs(main));
        main.binding.bottomNavView.setSelectedItemId(R.id.menu_server);
        settle(200);
        assertEquals(Arrays.asList(main.serverFragment), shownTabs(main));
    }

    private static List<Fragment> shownTabs(MainActivity main) {
        List<Fragment> shown = new ArrayList<>();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Only fragments in the tab container count, so dialogs and other fragments are left
            // out.
            if (f.getId() == R.id.frameLayout && !f.isHidden()) {
                shown.add(f);
            }
        }
        return shown;
    }

    /** The same user logs in on another device, straight against the server. */
    private void logInElsewhere() throws IOException {
        // The code is sent first. Its value is then read from the server's record and used for the
        // login.
        post("sms/send-auth-code?mobile=" + LaunchAndLoginTest.MOBILE);
        post("login/mobile-code-login?mobile=" + LaunchAndLoginTest.MOBILE + "&smsCode=" + appServer.lastSmsCode(LaunchAndLoginTest.MOBILE));
    }

    private void post(String path) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(appServer.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        // Turning on output and closing the empty stream sends the POST with an empty body.
        c.setDoOutput(true);
        c.getOutputStream().close();
        // getInputStream throws an IOException on an error status, which fails the test. A body
        // without "code":0 fails with the body as the message.
        String body = new String(c.getInputStream().readAllBytes(), "UTF-8");
        assertTrue(body, body.contains("\"code\":0"));
    }
}
