/*
 * Tests the aged and children registers end to end: listing people, adding one through the create
 * form, the checks the form makes, refusals from the server, the login detour when signed out, and
 * adding when the titles failed to load. The static helpers are also used by other tests. logIn
 * signs in and drops the main screen it starts, and server calls the server with the session
 * token. returnResult delivers a finished screen's result to its caller explicitly, tapText clicks
 * TextViews by their text, and shown collects every text on a screen. A typical test waits for the
 * register's optionList, opens the create screen, fills and submits it, hands the result back and
 * checks both the screen and the server's stored list.
 */
package com.elrizo.jiacommunity.ui.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrizo.jiacommunity.AppTestBase;
import com.elrizo.jiacommunity.R;
import com.elrizo.jiacommunity.ui.LaunchAndLoginTest;
import com.elrizo.jiacommunity.ui.aged.AgedCreateActivity;
import com.elrizo.jiacommunity.ui.aged.AgedMainActivity;
import com.elrizo.jiacommunity.ui.children.ChildrenCreateActivity;
import com.elrizo.jiacommunity.ui.children.ChildrenMainActivity;
import com.elrizo.jiacommunity.ui.login.LoginByMobileActivity;

import org.junit.Test;

import java.util.List;

import app.session.UserSession;

/** The aged and children registers: the lists, adding a person, and the rules and refusals adding rests on. */
public class RegisterTest extends AppTestBase {

    /** Logs in on the mobile login screen (LaunchAndLoginTest.logIn) and drops the main screen it opens. */
    public static void logIn(AppTestBase test) {
        LaunchAndLoginTest.logIn(test, true);
        // The login starts the main screen; taking it off the started-activity queue leaves later
        // getNextStartedActivity checks, such as the assertNull ones, seeing only what the test
        // triggers.
        shadowOf(app()).getNextStartedActivity();
    }

    /** Calls the stand-in server directly with the session's token, as another device of the user would. */
    public static String server(AppTestBase test, String method, String path) {
        // Acts as the logged-in user through AppTestBase.callServer, so it needs a session token
        // from logIn first.
        return test.callServer(method, path, UserSession.getInstance().getToken());
    }

    /** Hands the result the finished screen set back to the screen that started it. */
    public static void returnResult(Activity caller, Activity finished) {
        // Fails unless the screen called finish; receiveResult then hands its result code and
        // intent to the caller, matched by the finished screen's own start intent.
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /**
     * Walks the view tree depth first and clicks each TextView whose text equals the string
     * exactly. A match inside a group does not stop the loop, so duplicate texts are all clicked.
     * Surrounding spaces prevent a match.
     */
    public static void tapText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
            return;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                tapText(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    /**
     * Reads from the window's decor view, so every text in the activity's view tree counts, not
     * just the content area.
     */
    public static List<String> shown(Activity screen) {
        return texts(screen.getWindow().getDecorView());
    }

    @Test
    public void addingAnAgedPersonStoresItAndListsIt() {
        logIn(this);
        AgedMainActivity main = launch(AgedMainActivity.class, new Intent());
        // Waits for optionList as well as the list, because the create button depends on it, as
        // the last two tests show when loading fails.
        waitFor(() -> shown(main).contains("王秀英") && main.optionList != null);
        assertTrue(shown(main).containsAll(List.of("母亲", "老年助餐点本周菜单已更新")));
        main.findViewById(R.id.ll_create_aged).performClick();
        AgedCreateActivity create = openStarted(AgedCreateActivity.class);
        List<String> roles = texts(create.findViewById(R.id.flex_box_aged_create_role));
        assertEquals(List.of("父亲", "公公", "婆婆", "岳父", "岳母", "其他"), roles); // 母亲 is taken
        // The name is typed with spaces around it, yet the stored record holds 李建国 without them,
        // so the screen trims before sending.
        create.binding.etAgedCreateName.setText(" 李建国 ");
        tapText(create.binding.flexBoxAgedCreateRole, "父亲");
        create.binding.tvAgedCreate.performClick();
        waitFor(create::isFinishing);
        // The OK result is what gets delivered to the main screen, which then shows the new person
        // next to the existing one.
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
        returnResult(main, create);
        waitFor(() -> shown(main).contains("李建国"));
        assertTrue(shown(main).containsAll(List.of("王秀英", "母亲", "李建国", "父亲")));
        // The stored record pairs the name with title 父亲 and role id 1, the id the refusal test
        // below posts for that same title.
        assertTrue(server(this, "GET", "user/users-aged/list-all").contains("\"agedName\":\"李建国\",\"agedRole\":\"父亲\",\"agedRoleId\":1"));
    }

    @Test
    public void createAsksForNameAndTitleAndShowsTheServersRefusal() {
        logIn(this);
        AgedMainActivity main = launch(AgedMainActivity.class, new Intent());
        waitFor(() -> main.optionList != null);
        main.findViewById(R.id.ll_create_aged).performClick();
        AgedCreateActivity create = openStarted(AgedCreateActivity.class);
        // A name of only spaces is refused as empty, so the trim happens before the empty check.
        create.binding.etAgedCreateName.setText("   ");
        create.binding.tvAgedCreate.performClick();
        // settle gives the toast time to appear before it is read.
        settle(100);
        assertEquals("请输入姓名", toast());
        create.binding.etAgedCreateName.setText("李建国");
        create.binding.tvAgedCreate.performClick();
        settle(100);
        assertEquals("请选择一个称呼", toast());
        // meanwhile the title is taken from another device: the server refuses, the screen says why and stays
        server(this, "POST", "user/users-aged/create?agedName=%E5%BC%A0%E4%B8%89&agedRoleId=1");
        tapText(create.binding.flexBoxAgedCreateRole, "父亲");
        create.binding.tvAgedCreate.performClick();
        // The refusal comes back as the server's message in a toast; the screen stays open and
        // nothing named 李建国 is stored.
        waitFor(() -> "该称呼已登记".equals(toast()));
        assertFalse(create.isFinishing());
        assertFalse(server(this, "GET", "user/users-aged/list-all").contains("李建国"));
    }

    @Test
    public void notLoggedInTheListIsEmptyAndAddingAsksToLogInFirst() {
        // No logIn here, so the session has no token and the register loads nobody.
        AgedMainActivity main = launch(AgedMainActivity.class, new Intent());
        settle(500);
        assertTrue(shown(main).contains("还没有添加老人"));
        assertFalse(shown(main).contains("王秀英"));
        // The message area stays hidden while signed out.
        assertEquals(View.GONE, main.findViewById(R.id.rl_aged_main_msg).getVisibility());
        main.findViewById(R.id.ll_create_aged).performClick();
        LoginByMobileActivity login = openStarted(LoginByMobileActivity.class);
        // Logging in on the login screen the click started, then returning its result, brings back
        // the register with the user's list.
        LaunchAndLoginTest.logInOn(this, login, "13800000001", true);
        returnResult(main, login);
        waitFor(() -> shown(main).contains("王秀英"));
        assertEquals(View.GONE, main.findViewById(R.id.tv_aged_empty_list).getVisibility());
        assertNull(shadowOf(app()).getNextStartedActivity()); // back on the register, not the main screen
    }

    @Test
    public void addingAChildStoresItAndAFullRegisterOpensNoForm() {
        logIn(this);
        ChildrenMainActivity main = launch(ChildrenMainActivity.class, new Intent());
        // For the seed user the children register starts empty, with the notice still shown.
        waitFor(() -> main.optionList != null && shown(main).containsAll(List.of("还没有添加儿童", "暑期托管班报名通知")));
        main.findViewById(R.id.ll_create_children).performClick();
        ChildrenCreateActivity create = openStarted(ChildrenCreateActivity.class);
        // Only two titles exist for children, so two children fill the register.
        assertEquals(List.of("儿子", "女儿"), texts(create.findViewById(R.id.flex_box_children_create_role)));
        create.binding.etChildrenCreateName.setText("王小明");
        tapText(create.binding.flexBoxChildrenCreateRole, "儿子");
        create.binding.tvAgedCreate.performClick();
        waitFor(create::isFinishing);
        returnResult(main, create);
        waitFor(() -> shown(main).contains("王小明"));
        assertTrue(shown(main).contains("儿子"));
        assertFalse(shown(main).contains("还没有添加儿童"));
        // The server's record holds the trimmed name with title 儿子.
        assertTrue(server(this, "GET", "user/users-children/index-token").contains("\"childrenName\":\"王小明\",\"childrenRole\":\"儿子\""));

        // the other title is taken too: the register is full, and adding opens no form
        server(this, "POST", "user/users-children/create?childrenName=%E7%8E%8B%E5%B0%8F%E7%BA%A2&childrenRoleId=2");
        // A fresh screen is launched so it loads the list with both children; the earlier screen
        // has not seen the second one.
        ChildrenMainActivity again = launch(ChildrenMainActivity.class, new Intent());
        waitFor(() -> again.optionList != null && shown(again).contains("王小红"));
        again.findViewById(R.id.ll_create_children).performClick();
        // The full check happens on the click, before any form opens: a toast, and no activity
        // started.
        settle(100);
        assertEquals("添加的儿童已满，不能再添加了哦~", toast());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void addingAnAgedPersonWhileTheTitlesFailedToLoadOpensNothing() {
        logIn(this);
        // Stopping the server before launch makes every request the screen sends fail, so its
        // titles never arrive.
        appServer.stop(); // the register's requests fail
        AgedMainActivity main = launch(AgedMainActivity.class, new Intent());
        // settle lets the failed requests complete before the click.
        settle(300);
        main.findViewById(R.id.ll_create_aged).performClick();
        // Without titles the click starts nothing, not even the create form.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void addingAChildWhileTheTitlesFailedToLoadOpensNothing() {
        logIn(this);
        // Same as the aged case, for the children register.
        appServer.stop();
        ChildrenMainActivity main = launch(ChildrenMainActivity.class, new Intent());
        settle(300);
        main.findViewById(R.id.ll_create_children).performClick();
        assertNull(shadowOf(app()).getNextStartedActivity());
    }
}
