package com.torvalin.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.elrizo.jiacommunity.AppTestBase;
import com.torvalin.service.model.User;
import com.torvalin.service.util.SDKCache;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The SDK's licence check, started as the app starts the SDK: it is refused and no card screen is reached. */
public class VerifyAuthTest extends AppTestBase {

    @Test
    public void refusedLicenceReachesNoCardScreen() {
        shadowOf(app()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        TorvaLinService.startService("jiacommunity", "13800000001", 120.75f, 30.75f);
        // a token and user saved by an earlier session would lead straight to HomeActivity after a passed check
        User user = new User();
        user.account = "13800000001";
        SDKCache.getInstance().setUser(app(), user);
        SDKCache.getInstance().setAccessToken(app(), cardServer.issueToken("13800000001"));

        VerifyAuthActivity screen = openStarted(VerifyAuthActivity.class);
        waitFor(screen::isFinishing);

        assertEquals("SDK授权失败，请检查APP_ID是否正确", ShadowToast.getTextOfLatestToast());
        assertNull("a card screen was started", shadowOf(app()).getNextStartedActivity());
        assertNull(SDKCache.getInstance().getKey());
    }
}
