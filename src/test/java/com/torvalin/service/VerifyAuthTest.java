package com.torvalin.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.elrizo.jiacommunity.AppTestBase;
import com.elrizo.jiacommunity.databinding.FragmentHomeBinding;
import com.elrizo.jiacommunity.ui.LaunchAndLoginTest;
import com.elrizo.jiacommunity.ui.home.MainTabsTest;
import com.elrizo.jiacommunity.ui.main.MainActivity;
import com.torvalin.service.model.User;
import com.torvalin.service.util.SDKCache;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.session.UserSession;

/** The SDK's licence check, started from the app's 市民卡 tile after a login: it is refused and no card screen is reached. */
public class VerifyAuthTest extends AppTestBase {

    @Test
    public void cardTileHandsTheUsersMobileToTheRefusedLicenceCheck() {
        shadowOf(app()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        LaunchAndLoginTest.logIn(this, true);
        FragmentHomeBinding home = openStarted(MainActivity.class).homeFragment.binding;
        waitFor(() -> MainTabsTest.rows(home.rvHomeAppList).contains("市民卡") && UserSession.getInstance().getUser() != null);
        home.rvHomeAppList.getChildAt(MainTabsTest.rows(home.rvHomeAppList).indexOf("市民卡")).performClick();
        assertEquals(LaunchAndLoginTest.MOBILE, TorvaLinService.getParamInfo().account);
        // a token and user saved by an earlier session would lead straight to HomeActivity after a passed check
        User user = new User();
        user.account = LaunchAndLoginTest.MOBILE;
        SDKCache.getInstance().setUser(app(), user);
        SDKCache.getInstance().setAccessToken(app(), cardServer.issueToken(LaunchAndLoginTest.MOBILE));

        VerifyAuthActivity screen = openStarted(VerifyAuthActivity.class);
        waitFor(screen::isFinishing);

        assertEquals("SDK授权失败，请检查APP_ID是否正确", ShadowToast.getTextOfLatestToast());
        assertNull("a card screen was started", shadowOf(app()).getNextStartedActivity());
        assertNull(SDKCache.getInstance().getKey());
    }
}
