/*
 * Drives WebActivity against the app server: each test launches it with an intent carrying url,
 * business_id and type_id extras, then waits on view state that the activity fills in
 * asynchronously. The favourite icon's tag holds the server's answer: null before any answer, then
 * 0 or 1. The first test relaunches the same news page to prove that each click's change reached
 * the server and not only the icon. The other tests cover the logged-out star, which icons each
 * kind of page shows, and the share dialog's outgoing intent.
 */
package com.elrizo.jiacommunity.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.elrizo.jiacommunity.AppTestBase;
import com.elrizo.jiacommunity.R;
import com.elrizo.jiacommunity.ui.LaunchAndLoginTest;
import com.elrizo.jiacommunity.ui.dialog.ShareBottomDialog;
import com.elrizo.jiacommunity.ui.login.LoginByMobileActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/** The web page screen: it loads the page, and on a news page saves and deletes the favourite on the server. */
public class WebPageTest extends AppTestBase {

    /** The page as a news row opens it. */
    private Intent newsPage(int newsId) {
        // type_id 1 is the news case, which shows both icons; the notice test uses 2, and the ad
        // page sends no type at all.
        return new Intent().putExtra("url", appServer.baseUrl() + "h5/news/" + newsId).putExtra("business_id", newsId)
                .putExtra("type_id", 1);
    }

    private static int drawable(WebActivity web) {
        // Compares by the resource the drawable was created from rather than by drawable instance,
        // e.g. ic_favorite_active once the save has gone through.
        return shadowOf(web.favoriteIcon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void newsPageLoadsAndItsStarSavesThenDeletesTheFavourite() {
        // Logged out, the tag stays null (see the next test), so the waits below need this login
        // first.
        LaunchAndLoginTest.logIn(this, true);
        WebActivity web = launch(WebActivity.class, newsPage(2));
        assertEquals(appServer.baseUrl() + "h5/news/2", shadowOf(web.binding.webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, web.shareIcon.getVisibility());
        waitFor(() -> web.favoriteIcon.getTag() != null && web.news != null);
        assertEquals(0, web.favoriteIcon.getTag());
        assertEquals("老旧小区加装电梯意见征集开始", web.news.getTitle());

        web.favoriteIcon.performClick();
        // Integer.valueOf(1).equals tolerates a null tag while the save is still on its way to the
        // server.
        waitFor(() -> Integer.valueOf(1).equals(web.favoriteIcon.getTag()));
        assertEquals(R.drawable.ic_favorite_active, drawable(web));
        // a new visit to the page reads the saved favourite from the server
        WebActivity again = launch(WebActivity.class, newsPage(2));
        waitFor(() -> again.favoriteIcon.getTag() != null);
        assertEquals(1, again.favoriteIcon.getTag());

        again.favoriteIcon.performClick();
        waitFor(() -> Integer.valueOf(0).equals(again.favoriteIcon.getTag()));
        assertEquals(R.drawable.ic_favorite, drawable(again));
        // A third launch shows that the delete also reached the server, not only the second
        // screen's icon.
        WebActivity third = launch(WebActivity.class, newsPage(2));
        waitFor(() -> third.favoriteIcon.getTag() != null);
        assertEquals(0, third.favoriteIcon.getTag());
    }

    @Test
    public void withoutLoginTheStarAsksForLoginAndPagesShowOnlyTheirIcons() {
        WebActivity web = launch(WebActivity.class, newsPage(3));
        // Logged out there is no state to wait for, so queued work is given a fixed 300 ms before
        // checking that no favourite state was set.
        settle(300);
        assertNull(web.favoriteIcon.getTag());
        web.favoriteIcon.performClick();
        ShadowActivity.IntentForResult login = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(LoginByMobileActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(101, login.requestCode);

        // a notice can be kept but not shared; an ad page (no type) shows neither
        WebActivity notice = launch(WebActivity.class, new Intent().putExtra("url", appServer.baseUrl() + "h5/notice/1")
                .putExtra("business_id", 1).putExtra("type_id", 2));
        assertEquals(View.GONE, notice.shareIcon.getVisibility());
        assertEquals(View.VISIBLE, notice.favoriteIcon.getVisibility());
        WebActivity ad = launch(WebActivity.class, new Intent().putExtra("url", appServer.baseUrl() + "h5/news/8")
                .putExtra("title", "邻里节活动报名开始").putExtra("show_share", false).putExtra("show_favorite", false));
        assertEquals(View.GONE, ad.shareIcon.getVisibility());
        assertEquals(View.GONE, ad.favoriteIcon.getVisibility());
        assertEquals("邻里节活动报名开始", ad.titleText.getText().toString());
    }

    @Test
    public void withoutLoginTheShareCarriesThePagesTitleAndAddress() {
        // Registers the share target's activity with the package manager so that picking it in the
        // dialog has an activity to start.
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"));
        WebActivity web = launch(WebActivity.class, newsPage(3));
        // Feeds a title through the chrome client, as a loaded page would; the share subject below
        // is expected to equal it.
        shadowOf(web.binding.webView).getWebChromeClient().onReceivedTitle(web.binding.webView, "社区新闻");
        web.shareIcon.performClick();
        settle(100);
        ShareBottomDialog dialog = (ShareBottomDialog) web.getSupportFragmentManager().findFragmentByTag("sf");
        dialog.getDialog().findViewById(R.id.ll_share_dialog_wechat_friend).performClick();
        Intent share = shadowOf(app()).getNextStartedActivity();
        assertEquals("社区新闻", share.getStringExtra(Intent.EXTRA_SUBJECT));
        // Only the ending is checked, so text placed before the page's address does not fail the
        // test.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT), share.getStringExtra(Intent.EXTRA_TEXT).endsWith(appServer.baseUrl() + "h5/news/3"));
    }
}
