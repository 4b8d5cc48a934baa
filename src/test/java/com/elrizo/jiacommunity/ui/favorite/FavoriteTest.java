/*
 * Logs in through RegisterTest's helper, stores favourites on the test server through its HTTP
 * API, opens FavoriteActivity after MainActivity and reads the texts of each tab's page. The tab
 * reader returns an empty list until a page exists, so waitFor can poll it. The second test then
 * switches to a new user to reach the state with no tabs at all.
 */
package com.elrizo.jiacommunity.ui.favorite;

import static com.elrizo.jiacommunity.ui.register.RegisterTest.logIn;
import static com.elrizo.jiacommunity.ui.LaunchAndLoginTest.logInOn;
import static com.elrizo.jiacommunity.ui.register.RegisterTest.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.elrizo.jiacommunity.AppTestBase;
import com.elrizo.jiacommunity.ui.login.LoginByMobileActivity;
import com.elrizo.jiacommunity.ui.main.MainActivity;
import com.elrizo.jiacommunity.ui.web.WebActivity;

import org.junit.Test;

import java.util.List;

import app.session.UserSession;

/** My favourites: the news, notice, goods and shop tabs filled from what the server stores, and tabs with nothing dropping out. */
public class FavoriteTest extends AppTestBase {

    /** The main screen the login opened loads the user (with the mall's token); then the favourites open. */
    static FavoriteActivity open() {
        // The favourites need the session's user, so the wait holds until main has loaded one.
        launch(MainActivity.class, new Intent());
        waitFor(() -> UserSession.getInstance().getUser() != null);
        // Drops the start records that main left, so a later getNextStartedActivity sees only what
        // the favourites screen starts.
        shadowOf(app()).clearNextStartedActivities();
        return launch(FavoriteActivity.class, new Intent());
    }

    /**
     * Returns the texts of the page under the tab with this title, or an empty list when there is
     * no such tab or its fragment has no view yet, so polling never throws.
     */
    static List<String> tab(FavoriteActivity screen, String title) {
        for (int i = 0; i < screen.pagerAdapter.getCount(); i++) {
            View page = screen.pagerAdapter.getItem(i).getView();
            if (title.contentEquals(screen.pagerAdapter.getPageTitle(i)) && page != null) {
                return texts(page);
            }
        }
        return List.of();
    }

    @Test
    public void theStoredFavouritesAreListedUnderTheirTabs() {
        logIn(this);
        // These saves add the items expected under the news and notice tabs; the goods and shop
        // items are already stored for this user.
        server(this, "POST", "user/favorite/save?businessId=3&typeId=1");
        server(this, "POST", "user/favorite/save?businessId=1&typeId=2");
        FavoriteActivity favorites = open();
        // Polls until every tab shows its items, since each page fills only after its request
        // answers.
        waitFor(() -> tab(favorites, "资讯").contains("夏季用电高峰安全提示") && tab(favorites, "公告").contains("小区二次供水设施清洗停水通知")
                && tab(favorites, "商品").containsAll(List.of("家用多功能电饭煲", "有机大米 5kg", "不锈钢保温杯"))
                && tab(favorites, "店铺").contains("邻里生鲜超市"));
        assertEquals(List.of("资讯", "公告", "商品", "店铺"), texts(favorites.binding.tabLayoutFavoriteList));
        assertTrue(tab(favorites, "商品").contains("¥199.00"));
        // a news item opens its page, saying which favourite it is
        ((FavoriteNewsListFragment) favorites.pagerAdapter.getItem(0)).binding.rvCollectionList.getChildAt(0).performClick();
        Intent started = shadowOf(app()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());
        // The page address is the server base plus h5/news/ and the favourite's business id, 3.
        assertEquals(appServer.baseUrl() + "h5/news/3", started.getStringExtra("url"));
        assertEquals(3, started.getIntExtra("business_id", 0));
        assertEquals(1, started.getIntExtra("type_id", 0));
    }

    @Test
    public void tabsWithNothingStoredDropOutAndNothingAtAllShowsTheEmptyView() {
        logIn(this); // the user has goods and a shop collected, but no news or notices
        FavoriteActivity favorites = open();
        waitFor(() -> favorites.pagerAdapter.getCount() == 2 && tab(favorites, "店铺").contains("邻里生鲜超市"));
        assertEquals(List.of("商品", "店铺"), texts(favorites.binding.tabLayoutFavoriteList));
        assertEquals(View.GONE, favorites.binding.layoutEmpty.llViewFavoriteEmpty.getVisibility());

        UserSession.getInstance().clear();
        // A fresh mobile logs in with the right code, giving a user with no stored favourites.
        logInOn(this, launch(LoginByMobileActivity.class, new Intent()), "13900000009", true); // a new user: nothing stored
        // Clearing the user makes open() wait until main loads the new one, rather than passing at
        // once on the old user.
        UserSession.getInstance().setUser(null);
        FavoriteActivity empty = open();
        // With nothing stored, no tab remains.
        waitFor(() -> empty.pagerAdapter.getCount() == 0);
        assertEquals(View.GONE, empty.binding.tabLayoutFavoriteList.getVisibility());
        assertEquals(View.VISIBLE, empty.binding.layoutEmpty.llViewFavoriteEmpty.getVisibility());
        assertTrue(texts(empty.getWindow().getDecorView()).contains("暂无收藏"));
    }
}
