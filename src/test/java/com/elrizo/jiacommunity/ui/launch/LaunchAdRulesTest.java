/*
 * Checks how LaunchActivity treats a launch ad stored as JSON under "cache_launch_ad": when it
 * shows the ad, how it rewrites the show count, last show time, date and user, and when it goes
 * straight on to the mobile login. Each test builds an entry with ad(), stores it and launches the
 * screen through start(), then reads the rewritten entry back with stored(). The @Before step
 * accepts the agreement and sets user 5, the same user ad() writes, so only the test that switches
 * users leaves that branch. Dates are written with SimpleDateFormat in the default locale and time
 * zone.
 */
package com.elrizo.jiacommunity.ui.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.elrizo.jiacommunity.AppTestBase;
import com.elrizo.jiacommunity.model.CacheLaunchAd;
import com.elrizo.jiacommunity.ui.login.LoginByMobileActivity;

import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

/** The rules LaunchActivity applies to the launch ad cached under "cache_launch_ad". */
public class LaunchAdRulesTest extends AppTestBase {

    static final long MINUTE = 60_000L;
    /**
     * 86,400,000 ms.
     */
    static final long DAY = 24 * 60 * MINUTE;
    /**
     * The refresh test waits for the stored picture to stop being this value.
     */
    static final String OLD_PIC = "http://127.0.0.1:1/old.png";

    @Before
    public void agreedAsUserFive() {
        SPUtils.getInstance().put("is_agree_user_agreement", true);
        SPUtils.getInstance().put("user_id", 5);
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(millis));
    }

    static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(millis));
    }

    /** User 5's ad, ending tomorrow, with its picture saved as MainActivity leaves it. */
    static CacheLaunchAd ad(int showCount, long lastShowTime, String date) {
        long now = System.currentTimeMillis();
        CacheLaunchAd ad = new CacheLaunchAd();
        ad.setPic(OLD_PIC);
        ad.setFilePath(new File(app().getCacheDir(), "AD_1.png").getPath());
        // The ad began yesterday and ends tomorrow, so only the count, last show time, date and
        // user decide each case.
        ad.setBeginDate(time(now - DAY));
        ad.setEndDate(time(now + DAY));
        ad.setUserId(5);
        ad.setShowCount(showCount);
        ad.setLastShowTime(lastShowTime);
        ad.setDate(date);
        return ad;
    }

    static LaunchActivity start(CacheLaunchAd ad) {
        SPUtils.getInstance().put("cache_launch_ad", GsonUtils.toJson(ad));
        return launch(LaunchActivity.class, new Intent());
    }

    static CacheLaunchAd stored() {
        return GsonUtils.fromJson(SPUtils.getInstance().getString("cache_launch_ad"), CacheLaunchAd.class);
    }

    static void assertShown(LaunchActivity launch) {
        assertEquals(View.VISIBLE, launch.binding.rlLaunchAdMain.getVisibility());
        // "跳过 5s" is where the countdown starts. No next screen is started while the ad shows.
        assertEquals("跳过 5s", launch.binding.tvLaunchSkip.getText().toString());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    /** No ad: the launch goes straight on to the mobile login (no token is stored). */
    static void assertSkipped(LaunchActivity launch) {
        settle(200);
        assertEquals(View.GONE, launch.binding.rlLaunchAdMain.getVisibility());
        assertOpened(LoginByMobileActivity.class);
    }

    static void assertOpened(Class<?> screen) {
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertNotNull("no screen was started", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }

    @Test
    public void adWhoseEndHasNotPassedIsShownAndCounted() {
        long now = System.currentTimeMillis();
        // Count 1, last shown 120 minutes ago, dated today: the ad is shown. The count becomes 2,
        // the last show time becomes now, and the date stays today.
        LaunchActivity launch = start(ad(1, now - 120 * MINUTE, day(now)));
        assertShown(launch);
        CacheLaunchAd ad = stored();
        assertEquals(2, ad.getShowCount());
        assertTrue(ad.getLastShowTime() >= now);
        assertEquals(day(now), ad.getDate());
    }

    @Test
    public void expiredAdIsDeletedAndNotShown() {
        CacheLaunchAd expired = ad(0, 0, null);
        // The end date lies one minute in the past.
        expired.setEndDate(time(System.currentTimeMillis() - MINUTE));
        LaunchActivity launch = start(expired);
        assertSkipped(launch);
        // the ad list answer then fills a fresh entry, which knows no saved picture
        waitFor(() -> stored() != null);
        assertNull(stored().getFilePath());
    }

    @Test
    public void adShownMoreThanThreeTimesTodayIsSkipped() {
        long now = System.currentTimeMillis();
        // Count 4 today: the ad is skipped and the stored count stays 4.
        assertSkipped(start(ad(4, now - 120 * MINUTE, day(now))));
        assertEquals(4, stored().getShowCount());
    }

    @Test
    public void adShownWithinThirtyMinutesIsSkipped() {
        long now = System.currentTimeMillis();
        // Count 1 but shown 20 minutes ago: the ad is skipped.
        assertSkipped(start(ad(1, now - 20 * MINUTE, day(now))));
    }

    @Test
    public void newDayResetsTheCount() {
        long now = System.currentTimeMillis();
        // Count 4 and shown a minute ago, but dated yesterday: the ad is still shown and the count
        // restarts at 1. A new day also lifts the thirty-minute gap.
        assertShown(start(ad(4, now - MINUTE, day(now - DAY))));
        assertEquals(1, stored().getShowCount());
    }

    @Test
    public void anotherUserResetsTheCountAndTakesTheAd() {
        // The stored ad belongs to user 5, so user 8 makes the screen reset the count and rewrite
        // the user id.
        SPUtils.getInstance().put("user_id", 8);
        long now = System.currentTimeMillis();
        assertShown(start(ad(4, now - MINUTE, day(now))));
        assertEquals(1, stored().getShowCount());
        assertEquals(8, stored().getUserId());
    }

    @Test
    public void adListAnswerRefreshesTheCacheKeepingCountAndPicture() {
        long now = System.currentTimeMillis();
        // Count 4 today means no showing. The ad list request still rewrites the entry with the
        // server's picture, dates and height, while keeping the count and a saved file path.
        start(ad(4, 0, day(now)));
        waitFor(() -> !OLD_PIC.equals(stored().getPic()));
        CacheLaunchAd ad = stored();
        assertTrue(ad.getPic(), ad.getPic().startsWith(appServer.baseUrl() + "img/ad-"));
        assertNotEquals(time(now + DAY), ad.getEndDate());
        assertTrue(ad.getHeight() > 0);
        assertEquals(4, ad.getShowCount());
        assertNotNull(ad.getFilePath());
    }

    @Test
    public void countdownEndGoesOnToLogin() {
        long now = System.currentTimeMillis();
        LaunchActivity launch = start(ad(1, now - 120 * MINUTE, day(now)));
        // Four seconds on the looper's clock take the countdown from 5s to 1s with no screen
        // started. One more second ends it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("跳过 1s", launch.binding.tvLaunchSkip.getText().toString());
        assertNull(shadowOf(app()).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle(100);
        assertOpened(LoginByMobileActivity.class);
        assertTrue(launch.isFinishing());
    }

    @Test
    public void skipGoesOnAtOnceAndStopsTheCountdown() {
        long now = System.currentTimeMillis();
        LaunchActivity launch = start(ad(1, now - 120 * MINUTE, day(now)));
        launch.binding.tvLaunchSkip.performClick();
        settle(100);
        assertOpened(LoginByMobileActivity.class);
        // After the skip, six more seconds start no second screen, so the countdown no longer
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(shadowOf(app()).getNextStartedActivity());
    }
}
