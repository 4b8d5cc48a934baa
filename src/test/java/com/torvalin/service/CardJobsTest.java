/*
 * Runs the card SDK's screens end to end with a signed-in user: a @Before step starts the service,
 * drops the licence screen it launches and writes a fresh token and user into SDKCache, which the
 * screens read. Tests then launch activities, drive them through taps, WebView client callbacks
 * and activity results, and check outcomes both on screen and by querying the card server directly
 * with the same token through call. Helpers find views by their shown text and unwrap header list
 * adapters. Many steps run asynchronously, so assertions follow waitFor or looper idling.
 */
package com.torvalin.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.elrizo.jiacommunity.AppTestBase;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torvalin.service.adapter.TorvalinSmCardDealQueryRecyclerAdapter;
import com.torvalin.service.http.HttpAddress;
import com.torvalin.service.model.SmkTransactionDetail;
import com.torvalin.service.model.User;
import com.torvalin.service.util.SDKCache;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The card jobs behind the licence check (which always refuses): the user and token sit in SDKCache as a passed
 * check and a login leave them, and each job runs through the SDK's screens against the stand-in card server.
 */
public class CardJobsTest extends AppTestBase {

    private static final String PHONE = "13800000001";
    private String token;

    @Before
    public void signIn() {
        // The two floats come back in the home grid's map intent with the second first
        // ("geo:30.75,120.75"), so the location test depends on these exact values.
        TorvaLinService.startService("jiacommunity", PHONE, 120.75f, 30.75f);
        // Consumed here so that each test's first getNextStartedActivity sees only the activities
        // the test itself started.
        shadowOf(app()).getNextStartedActivity(); // the licence screen, tested in VerifyAuthTest
        // The token is issued by the card server for this phone, so later requests that carry it
        // are accepted; unknownTokenSendsBackToLogin replaces it to get the opposite.
        token = cardServer.issueToken(PHONE);
        User user = new User();
        user.account = PHONE;
        user.accessToken = token;
        user.userName = "张晓明";
        user.smkCard = "J100000001";
        SDKCache.getInstance().setUser(app(), user);
        SDKCache.getInstance().setAccessToken(app(), token);
    }

    @Test
    public void homeGridOpensEachCardScreen() {
        shadowOf(app()).grantPermissions("android.permission.CAMERA");
        HomeActivity home = launch(HomeActivity.class, new Intent());
        assertTrue(texts(home.getWindow().getDecorView()).containsAll(List.of("张晓明", "J100000001", "卡交易查询")));
        GridView grid = home.findViewById(R.id.smk_user_info_smcard_gridview);
        // Grid positions in order; position 7 is null because it opens a map intent instead of an
        // SDK screen, and positions 4 and 8 both open WebViewActivity.
        Class<?>[] screens = {SmCardRechargeActivity.class, SmCardChoiceRechargeActivity.class, SmCardDealQueryActivity.class,
                SmCardReportActivity.class, WebViewActivity.class, SmCardZhenjianjiesuanActivity.class,
                SmCardServiceAddrActivity.class, null, WebViewActivity.class};
        for (int i = 0; i < screens.length; i++) {
            // The view argument is null; only the position is used to pick the screen.
            grid.performItemClick(null, i, i);
            Intent started = shadowOf(app()).getNextStartedActivity();
            if (screens[i] == null) {
                assertTrue(started.getDataString(), started.getDataString().startsWith("geo:30.75,120.75"));
            } else {
                assertEquals(screens[i].getName(), started.getComponent().getClassName());
            }
        }
    }

    @Test
    public void h5PageLoadsItsAddress() throws Exception {
        WebViewActivity page = openH5(4);
        assertEquals("已开通应用", ((TextView) page.findViewById(R.id.common_title_center_text)).getText().toString());
        WebView web = page.findViewById(R.id.webView);
        String loaded = shadowOf(web).getLastLoadedUrl();
        // The page address is expected to get the session token appended as a userToken query
        // parameter.
        assertEquals(HttpAddress.ALREADY_OPEN_APP_URL + "?userToken=" + token, loaded);
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        // Fetches the loaded address itself to confirm that the server accepts the appended token
        // and returns both of the user's cards.
        try (InputStream in = new URL(loaded).openStream()) {
            String shown = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(shown, shown.contains("社保市民卡 J100000001") && shown.contains("普通市民卡 J100000002"));
        }
    }

    @Test
    public void plainHttpPageOfOwnDomainGetsNoToken() {
        WebView web = page("http://smk.torvalin.com/help.html");
        // A plain-http page on the SDK's own domain is expected to load exactly as given, with no
        // token added.
        assertEquals("http://smk.torvalin.com/help.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void cityCardPageThatHasItsTokenIsLoaded() {
        String url = "https://citycard.example/card.html?userToken=" + token;
        // An address that already carries the token is expected to load unchanged, so the token is
        // not appended a second time.
        assertEquals(url, shadowOf(page(url)).getLastLoadedUrl());
    }

    @Test
    public void pageGetsLocationOnlyWhenUserAllows() {
        WebView web = page(HttpAddress.ZJJS_HELP_URL);
        List<Boolean> answers = new ArrayList<>();
        shadowOf(web).getWebChromeClient().onGeolocationPermissionsShowPrompt(HttpAddress.BASE_URL, (o, allow, retain) -> answers.add(allow));
        // No answer is given until the user responds to the dialog.
        assertTrue(answers.isEmpty());
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消");
        // Cancelling answers exactly once, with allow false.
        assertEquals(List.of(false), answers);
    }

    @Test
    public void pagePromptIsAnswered() {
        WebView web = page(HttpAddress.ZJJS_HELP_URL);
        boolean[] answered = {false};
        boolean handled = shadowOf(web).getWebChromeClient().onJsPrompt(web, HttpAddress.ZJJS_HELP_URL, "姓名", "",
                new JsPromptResult(result -> answered[0] = true));
        // Passes if the client leaves the prompt to the WebView (returns false) or answers it
        // itself; it fails only when the prompt is claimed and never answered.
        assertTrue("the prompt is left waiting", !handled || answered[0]);
    }

    @Test
    public void applyPageTakesCameraUploadThenHandsFileChooserPickToThePage() throws Exception {
        shadowOf(app()).grantPermissions("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE");
        WebViewActivity page = openH5(8);
        WebView web = page.findViewById(R.id.webView);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "app://pagedUploadImg?imageType=1");
        // Runs the work queued by the interception so that the camera intent has been started
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        IntentForResult camera = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera result carries no data, so the picture has to sit in PHOTO_FILE before
        // RESULT_OK is delivered.
        picture(BaseUploadActivity.PHOTO_FILE);
        shadowOf(page).receiveResult(camera.intent, Activity.RESULT_OK, null);
        preview(page);
        String uploaded = "javascript:getImgUrl('" + HttpAddress.COMMON_API + "files/";
        // Success is seen as a javascript: call to getImgUrl with the address of the uploaded
        // file, which the page receives through loadUrl.
        waitFor(() -> shadowOf(web).getLastLoadedUrl().startsWith(uploaded));

        // the page's file input: the picture picked is handed to the page, not uploaded
        List<Uri[]> answers = new ArrayList<>();
        // No chooser params are passed; the callback records what is handed back to the page.
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, answers::add, null);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择");
        IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
        File album = picture(new File(app().getCacheDir(), "album.png"));
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(album)));
        String picked = preview(page);
        assertEquals(1, answers.size());
        // The page gets exactly one answer: the URI of the compressed copy named by picPath, not
        // the album file's URI.
        assertEquals(Uri.fromFile(new File(picked)), answers.get(0)[0]);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes for real, so no file gives no picture
    public void closedPreviewOfUnreadablePictureStopsRetrying() {
        Intent intent = new Intent().putExtra("uri", "content://media/external/images/media/1"); // a picture the device no longer has
        ActivityController<CompressPhotoActivity> preview = Robolectric.buildActivity(CompressPhotoActivity.class, intent).setup();
        // Waits until a task is queued on the main looper, meaning the preview has failed to
        // decode the picture and scheduled a retry.
        waitFor(() -> shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() > 0); // the retry is queued
        preview.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // A zero next task time means nothing is left queued, so destroying the screen stopped the
        // retry loop.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void rechargeRaisesBalanceAndOpensPayPage() {
        SmCardRechargeActivity screen = openRecharge();
        assertEquals("社保市民卡（正常）", text(screen.findViewById(R.id.smcard_recharge_viewpager_card_desc)));
        // The user has two cards, one page each.
        assertEquals(2, ((ViewPager) screen.findViewById(R.id.smcard_recharge_viewpager)).getAdapter().getCount());
        assertEquals("128.00", balance());
        ((EditText) screen.findViewById(R.id.torvalin_smk_money_edt)).setText("50");
        tap(screen.getWindow().getDecorView(), "立即充值");
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);

        WebViewActivity pay = openStarted(WebViewActivity.class);
        // The pay page starts only after the server has raised the balance: 128.00 plus the 50
        // entered gives 178.00.
        assertEquals("178.00", balance());
        String loaded = shadowOf((WebView) pay.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(HttpAddress.COMMON_API + "sdk/smkunify/payResult?orderNo="));
    }

    @Test
    public void rechargeOfLostCardShowsServersMessage() {
        // Reports the card lost on the server before the screen opens, so the screen reads the
        // lost status.
        assertEquals("挂失成功", call("sdk/smkunify/smkNewCardLoss", "password=123456").get("message").getAsString());
        SmCardRechargeActivity screen = openRecharge();
        assertEquals("社保市民卡（已挂失）", text(screen.findViewById(R.id.smcard_recharge_viewpager_card_desc)));
        ((EditText) screen.findViewById(R.id.torvalin_smk_money_edt)).setText("50");
        tap(screen.getWindow().getDecorView(), "立即充值");
        waitFor(() -> "该卡已挂失，暂不能充值".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(app()).getNextStartedActivity());
        // Balance stays at 128.00 because the server refused the recharge.
        assertEquals("128.00", balance());
    }

    @Test
    public void unknownTokenSendsBackToLogin() {
        SDKCache.getInstance().setAccessToken(app(), "no-such-token");
        SmCardRechargeActivity screen = launch(SmCardRechargeActivity.class, new Intent());
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        openStarted(LoginActivity.class);
        // The screen finishes itself after sending the user to login.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void dealQueryShowsServerLinesAndPages() {
        for (int i = 0; i < 8; i++) {
            // Each saved order of amt=100 appears as a +1.00 line, so eight of them raise the
            // account balance from 128.00 to 136.00.
            call("sdk/smkunify/saveSmkOrderInfo", "type=02&smkCard=J100000001&amt=100");
        }
        SmCardDealQueryActivity screen = launch(SmCardDealQueryActivity.class, new Intent());
        View page = accountPage(screen.findViewById(R.id.home_viewpager));
        ListView list = page.findViewById(R.id.torvalin_smcard_page_view_listview);
        // The first load fills 10 rows; the tap on the footer below fetches the next page, giving
        // 12.
        waitFor(() -> rows(list).size() == 10);
        assertEquals("136.00", text(page.findViewById(R.id.jxsm_smcard_balance_money_txt)));
        assertTrue(rows(list).get(0), rows(list).get(0).startsWith("账户充值") && rows(list).get(0).endsWith("+1.00"));

        HeaderViewListAdapter all = (HeaderViewListAdapter) list.getAdapter();
        ((ViewGroup) all.getView(all.getCount() - 1, null, list)).getChildAt(0).performClick(); // 查看更多
        waitFor(() -> rows(list).size() == 12);
        assertTrue(rows(list).get(11), rows(list).get(11).endsWith("+200.00"));
    }

    @Test
    public void servicePointsListAndFilters() {
        SmCardServiceAddrActivity screen = launch(SmCardServiceAddrActivity.class, new Intent());
        ListView list = screen.findViewById(R.id.torvalin_smcard_service_addr_listview);
        waitFor(() -> rows(list).size() == 10);
        assertTrue(rows(list).get(0).startsWith("南湖区市民卡服务网点1号"));

        choose(screen, R.id.torvalin_service_area_view, "南湖区");
        waitFor(() -> rows(list).size() == 3);
        assertEquals("南湖区", text(screen.findViewById(R.id.torvalin_area_txt)));
        choose(screen, R.id.torvalin_service_type_view, "代理服务网点");
        waitFor(() -> rows(list).size() == 1);
        assertTrue(rows(list).get(0).startsWith("南湖区便民代办点3号"));
    }

    @Test
    public void medicalSettlementPointsListAndAreaFilter() {
        SmCardZhenjianjiesuanActivity screen = launch(SmCardZhenjianjiesuanActivity.class, new Intent());
        ListView list = screen.findViewById(R.id.torvalin_smcard_service_addr_listview);
        waitFor(() -> rows(list).size() == 10);
        assertEquals("嘉兴市示例医院 类型：三级综合医院 地址：嘉兴市健康路20号", rows(list).get(0));

        choose(screen, R.id.torvalin_service_area_view, "海宁市");
        waitFor(() -> rows(list).size() == 3);
        for (String row : rows(list)) {
            assertTrue(row, row.startsWith("海宁市"));
        }
    }

    @Test
    public void reusedDealRowOfLineWithoutAmountShowsNoOldAmount() {
        for (String type : new String[]{"02", "100"}) {
            // Runs once for type 02 and once for type 100 to cover both of the row layouts the
            // adapter's type selects.
            TorvalinSmCardDealQueryRecyclerAdapter adapter = new TorvalinSmCardDealQueryRecyclerAdapter(app());
            adapter.type = type;
            SmkTransactionDetail paid = new SmkTransactionDetail();
            paid.amt = paid.amount = "+1.00";
            adapter.setList(new ArrayList<>(List.of(paid, new SmkTransactionDetail())));
            // Passes row 0's view as convertView for a line that has no amount, as the list does
            // when it recycles rows; the old +1.00 must not remain in it.
            View row = adapter.getView(1, adapter.getView(0, null, null), null);
            assertFalse(type, texts(row).contains("+1.00"));
        }
    }

    // ---------------------------------------------------------------- helpers

    /** Opens the SDK's web page on the address, as a link to it does: its WebView. */
    private static WebView page(String url) {
        return launch(WebViewActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(url))).findViewById(R.id.webView);
    }

    /** Taps the card home's grid item that opens an H5 page. */
    private WebViewActivity openH5(int item) {
        HomeActivity home = launch(HomeActivity.class, new Intent());
        ((GridView) home.findViewById(R.id.smk_user_info_smcard_gridview)).performItemClick(null, item, item);
        return openStarted(WebViewActivity.class);
    }

    /** Writes a picture to the file, as the camera or the album holds it. */
    private static File picture(File file) throws Exception {
        // A 300 by 200 solid blue PNG is enough for the preview to decode and show it.
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Opens the picture preview the page started, taps 完成 once it shows, and hands its answer back: the picture's path. */
    private static String preview(WebViewActivity page) {
        IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
        CompressPhotoActivity preview = launch(CompressPhotoActivity.class, started.intent);
        // The image loads asynchronously; tapping 完成 earlier would find no picture to return.
        waitFor(() -> ((ImageView) preview.findViewById(R.id.compress_image)).getDrawable() != null);
        preview.findViewById(R.id.common_title_right).performClick();
        // Hands the preview's own result code and intent back to the page, as the framework would
        // on finish.
        shadowOf(page).receiveResult(started.intent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        return shadowOf(preview).getResultIntent().getStringExtra("picPath");
    }

    private SmCardRechargeActivity openRecharge() {
        Intent intent = new Intent().putExtra(SmCardRechargeActivity.INTENT_TITLE_KEY, "诊间结算充值")
                .putExtra(SmCardRechargeActivity.INTENT_RECHARGE_TYPE, SmCardRechargeActivity.INTENT_RECHARGE_TYPE_ACCOUNT);
        SmCardRechargeActivity screen = launch(SmCardRechargeActivity.class, intent);
        // The card number appears only after the server's card list arrives, so returning earlier
        // would race the screen's loading.
        waitFor(() -> "J100000001".equals(text(screen.findViewById(R.id.smcard_recharge_viewpager_card_no))));
        return screen;
    }

    /** The account balance the server holds for the default card. */
    private String balance() {
        // Reads bal from the first entry of the data array that the server returns for type 02.
        return call("sdk/smkunify/getSmkBalance", "type=02").getAsJsonArray("data").get(0).getAsJsonObject().get("bal").getAsString();
    }

    /** Asks the card server directly, with the user's token. */
    private JsonObject call(String path, String query) {
        try {
            // The token and the query go in the URL even though the request is a POST, in the same
            // form the SDK screens use.
            URL url = new URL(HttpAddress.COMMON_API + path + "?userToken=" + token + "&" + query);
            HttpURLConnection c = (HttpURLConnection) url.openConnection();
            c.setRequestMethod("POST");
            try (InputStream in = c.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (Exception e) {
            // Turns any network or parse failure into a test failure, so callers need no throws
            // clause.
            throw new AssertionError(e);
        }
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    private static void tap(View root, String text) {
        // Only touchable views are searched, and the first TextView whose text matches exactly is
        // clicked.
        for (View v : root.getTouchables()) {
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
                v.performClick();
                return;
            }
        }
        throw new AssertionError("nothing to tap shows " + text);
    }

    /** Opens a filter header and picks the line showing the name. */
    private static void choose(android.app.Activity screen, int header, String name) {
        screen.findViewById(header).performClick();
        ViewGroup panel = screen.findViewById(R.id.torvalin_service_addr_query_param_view);
        ListView options = panel.findViewById(R.id.torvalin_smcard_service_addr_params_listview);
        List<String> shown = rows(options);
        int i = shown.indexOf(name);
        assertTrue(name + " not in " + shown, i >= 0);
        // ListView positions count header rows while the adapter index does not, so the header
        // count is added to the index.
        options.performItemClick(null, i + options.getHeaderViewsCount(), i);
    }

    /** The text of every data line of the list, as its rows show it. */
    private static List<String> rows(ListView list) {
        // Unwrapping the header adapter leaves out header and footer rows, so only data lines are
        // returned.
        ListAdapter data = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < data.getCount(); i++) {
            out.add(String.join(" ", texts(data.getView(i, null, list))));
        }
        return out;
    }

    private static View accountPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            TextView title = page.findViewById(R.id.jxsm_smcard_balance_title_txt);
            // The pager's children carry no fixed order, so the account page is found by its
            // balance title.
            if (title != null && "账户余额".contentEquals(title.getText())) {
                return page;
            }
        }
        throw new AssertionError("no account page");
    }
}
