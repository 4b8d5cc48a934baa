package com.elrizo.jiacommunity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.elrizo.jiacommunity.view.TimerView;
import com.torvalin.service.http.HttpAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.config.ApiUrls;
import app.session.UserSession;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import standin.AppServer;
import standin.CardServer;

/**
 * Runs the program in Robolectric against the stand-in servers on 127.0.0.1: starts both servers, points the
 * app's and the SDK's addresses at them, and lets a test follow the screens the program opens.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTestBase {

    public AppServer appServer;
    public CardServer cardServer;

    @Before
    public void startServers() throws Exception {
        appServer = new AppServer();
        String base = appServer.start(0);
        ApiUrls.appApiUrl = base;
        ApiUrls.uploadUrl = base;
        ApiUrls.buyerApiUrl = base;
        ApiUrls.weatherApiUrl = appServer.weatherApiUrl();
        cardServer = new CardServer();
        HttpAddress.setBaseUrl(cardServer.start(0));
        // Blankj's SPUtils and the session are static and outlive one test's application: start each test afresh
        SPUtils.getInstance().clear(true);
        UserSession.instance = null;
    }

    @After
    public void stopServers() {
        // nothing may reach the main looper once this test's application is gone: stop the request threads and the SMS
        // countdowns' timer threads, then run what they posted
        Schedulers.shutdown();
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            stopCountdowns(root);
        }
        appServer.stop();
        cardServer.stop();
        shadowOf(Looper.getMainLooper()).idle();
        Schedulers.start();
    }

    private static void stopCountdowns(View view) {
        if (view instanceof TimerView) {
            ((TimerView) view).resetTimer();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                stopCountdowns(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds, while requests run on their own threads. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper for a while, so that requests started now have answered. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the next screen the program started, as the system would, and checks it is the one expected. */
    public static <T extends Activity> T openStarted(Class<T> expected) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        assertTrue("started " + intent.getComponent(), intent.getComponent().getClassName().equals(expected.getName()));
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    public static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Calls the stand-in app server directly, past the program, as another device of the user would: the answer's body. */
    public String callServer(String method, String path, String token) {
        Request.Builder request = new Request.Builder().url(appServer.baseUrl() + path)
                .method(method, method.equals("GET") ? null : RequestBody.create(null, new byte[0]));
        if (token != null) {
            request.header("token", token);
        }
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return response.body().string();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The text of the last toast (the program's toasts are Toasts with a view of their own, the SDK's plain texts). */
    public static String toast() {
        Toast shown = ShadowToast.getLatestToast();
        if (shown == null || shown.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return String.join("", texts(shown.getView()));
    }

    /** Every text shown under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
