/*
 * Drives the my-communities and add-community screens against the test server. Server state is set
 * up and read back with RegisterTest.server calls to the user/users-floor endpoints, and the
 * session's floor id is taken as the current community. tapRow and confirm perform the taps and
 * accept the "cf" confirmation dialog, and openAdd waits for the full add list. openAddHolding
 * captures each background request so that a test can release the server's answers in any order
 * and check which one the screen keeps.
 */
package com.elrizo.jiacommunity.ui.floor;

import static com.elrizo.jiacommunity.ui.register.RegisterTest.logIn;
import static com.elrizo.jiacommunity.ui.register.RegisterTest.returnResult;
import static com.elrizo.jiacommunity.ui.register.RegisterTest.server;
import static com.elrizo.jiacommunity.ui.register.RegisterTest.shown;
import static com.elrizo.jiacommunity.ui.register.RegisterTest.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrizo.jiacommunity.AppTestBase;
import com.elrizo.jiacommunity.R;
import com.elrizo.jiacommunity.view.SideIndexBar;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import app.session.UserSession;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** My communities: the list, adding one (letter index, search), switching the current one, deleting, and the refusals. */
public class FloorTest extends AppTestBase {

    /**
     * The side bar's expected letters, in order; the letter-index test also uses their count and
     * positions to work out where to touch the bar.
     */
    static final List<String> LETTERS = List.of("A", "B", "C", "D", "F", "G", "H", "J", "L", "M", "Q", "S", "T", "W", "X", "Y", "Z");

    /** Taps the row of the list that shows the text. */
    static void tapRow(RecyclerView list, String text, int childId) {
        // Only rows that are laid out are searched, so the row must be on screen; otherwise the
        // AssertionError below is thrown.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (texts(row).contains(text)) {
                (childId == 0 ? row : row.findViewById(childId)).performClick();
                return;
            }
        }
        throw new AssertionError(text + " not in the list");
    }

    static void confirm(FragmentActivity screen, String question) {
        // Lets the dialog be shown before it is looked up.
        settle(100);
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("cf");
        // Checking the question makes sure the intended dialog is accepted, since both switching
        // and deleting use the "cf" tag.
        assertTrue(texts(dialog.getDialog().getWindow().getDecorView()).contains(question));
        dialog.getDialog().findViewById(R.id.tv_ok_fragment_dialog_custom).performClick();
    }

    static FloorAddActivity openAdd(FloorMyActivity my) {
        my.findViewById(R.id.ll_floor_my_add).performClick();
        FloorAddActivity add = openStarted(FloorAddActivity.class);
        // Waits until the adapter holds 19 items, the count these tests treat as the whole list
        // being loaded.
        waitFor(() -> add.binding.rvFloorAdd.getAdapter().getItemCount() == 19);
        return add;
    }

    /** Opens the add screen and takes the steps; each request they send waits, unanswered, until the test runs it. */
    static List<Runnable> openAddHolding(FloorAddActivity[] add, String... keywords) {
        List<Runnable> held = new ArrayList<>();
        // Each task given to this io scheduler is only appended to held, so requests sent while it
        // is set stay unrun; held order is send order, with the launch's full list at 0 and then
        // one entry per keyword.
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.from(held::add));
        try {
            add[0] = launch(FloorAddActivity.class, new Intent());
            for (String keyword : keywords) {
                add[0].binding.etFloorAddSearch.setText(keyword);
            }
        } finally {
            // Restores the default io scheduler even on failure, so later code uses the real one;
            // tasks already held still run when called.
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        return held;
    }

    @Test
    public void aFullListAnsweringAfterTheSearchLeavesTheSearchShown() {
        FloorAddActivity[] add = new FloorAddActivity[1];
        List<Runnable> held = openAddHolding(add, "苑");
        held.get(1).run(); // the search answers first
        held.get(0).run(); // the full list after it
        // Lets both answers reach the screen before it is checked.
        settle(300);
        assertEquals(3, add[0].binding.rvFloorAdd.getAdapter().getItemCount());
        assertTrue(shown(add[0]).contains("搜索 \" 苑\" 的结果"));
    }

    @Test
    public void aSearchAnsweringAfterItsKeywordWasClearedLeavesTheFullList() {
        FloorAddActivity[] add = new FloorAddActivity[1];
        List<Runnable> held = openAddHolding(add, "苑", "");
        held.get(0).run();
        held.get(2).run(); // the full list, asked for again on clearing
        settle(300);
        // This stale search answer must not replace the full list shown after the keyword was
        // cleared.
        held.get(1).run(); // the search answers last
        settle(300);
        assertEquals(19, add[0].binding.rvFloorAdd.getAdapter().getItemCount());
        assertTrue(shown(add[0]).contains("全部小区"));
    }

    @Test
    public void deletingACommunityAlreadyDeletedElsewhereKeepsTheCurrentOne() {
        logIn(this);
        server(this, "POST", "user/users-floor/create?floorId=113");
        FloorMyActivity my = launch(FloorMyActivity.class, new Intent());
        waitFor(() -> shown(my).contains("清风苑"));
        // another device deletes 祥和家园 meanwhile, so the server answers this screen's delete with 0
        String id = server(this, "GET", "user/users-floor/list-all").replaceAll(".*\"usersFloorId\":(\\d+),\"floorId\":117.*", "$1");
        // Deleting it on the server first stands in for the other device.
        server(this, "POST", "user/users-floor/delete/" + id);
        tapRow(my.binding.rvFloorMy, "祥和家园", R.id.item_floor_my_delete);
        confirm(my, "确定删除该小区吗？");
        settle(500);
        // A delete answered with 0 must leave 113, the community created above, as the current
        // one.
        assertEquals(113, UserSession.getInstance().getFloorId());
    }

    @Test
    public void addingACommunityBySearchMakesItTheCurrentOne() {
        logIn(this);
        FloorMyActivity my = launch(FloorMyActivity.class, new Intent());
        waitFor(() -> shown(my).contains("祥和家园"));
        assertTrue(shown(my).containsAll(List.of("我的小区", "当前小区")));
        FloorAddActivity add = openAdd(my);
        assertEquals(19, add.binding.rvFloorAdd.getAdapter().getItemCount());
        // The letters the side bar offers are those of the full list.
        assertEquals(LETTERS, add.binding.sideIndexBar.indexList);
        add.binding.etFloorAddSearch.setText("苑");
        waitFor(() -> add.binding.rvFloorAdd.getAdapter().getItemCount() == 3);
        // The letter bar is hidden while search results are shown.
        assertEquals(View.GONE, add.binding.sideIndexBar.getVisibility());
        assertTrue(shown(add).containsAll(List.of("搜索 \" 苑\" 的结果", "碧水苑", "锦绣苑", "清风苑")));
        assertFalse(shown(add).contains("祥和家园"));
        tapRow(add.binding.rvFloorAdd, "清风苑", 0);
        settle(100);
        tapText(add.getWindow().getDecorView(), "保存");
        waitFor(add::isFinishing);
        // Saving returns RESULT_OK to the list screen and already sets the session's current
        // community.
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        assertEquals(113, UserSession.getInstance().getFloorId());
        // Delivers the add screen's result to the list screen, which then reloads.
        returnResult(my, add);
        waitFor(() -> shown(my).contains("清风苑"));
        // the new community is the current one, on the screen and on the server
        RecyclerView list = my.binding.rvFloorMy;
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> row = texts(list.getChildAt(i));
            // In every visible row, "当前小区" appears exactly when the row is 清风苑; the row text
            // serves as the failure message.
            assertEquals(row.toString(), row.contains("清风苑"), row.contains("当前小区"));
        }
        String stored = server(this, "GET", "user/users-floor/list-all");
        // On the server, the new entry is marked current 1 and the old one current 0.
        assertTrue(stored, stored.contains("\"floorId\":113,\"floor\":\"清风苑\",\"current\":1"));
        assertTrue(stored, stored.contains("\"floorId\":117,\"floor\":\"祥和家园\",\"current\":0"));
    }

    @Test
    public void theLetterIndexJumpsToTheFirstCommunityOfTheLetter() {
        logIn(this);
        FloorMyActivity my = launch(FloorMyActivity.class, new Intent());
        waitFor(() -> shown(my).contains("祥和家园"));
        FloorAddActivity add = openAdd(my);
        SideIndexBar bar = add.binding.sideIndexBar;
        // The bar is split into 17 equal slots and H is at index 6, so the touch is at the middle
        // of that slot: height × 6.5 / 17.
        float y = bar.getHeight() * (LETTERS.indexOf("H") + 0.5f) / LETTERS.size();
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
        settle(100);
        assertEquals("H", add.binding.tvFloorAddOverlay.getText().toString());
        assertEquals(View.VISIBLE, add.binding.tvFloorAddOverlay.getVisibility());
        LinearLayoutManager layout = (LinearLayoutManager) add.binding.rvFloorAdd.getLayoutManager();
        assertEquals(7, layout.findFirstVisibleItemPosition()); // 和睦里, the first under H
        assertTrue(texts(add.binding.rvFloorAdd.getChildAt(0)).contains("和睦里"));
        // Lifting the finger hides the overlay again.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, bar.getWidth() / 2f, y, 0));
        assertEquals(View.GONE, add.binding.tvFloorAddOverlay.getVisibility());
    }

    @Test
    public void switchingTheCurrentCommunityAndDeletingOne() {
        logIn(this);
        server(this, "POST", "user/users-floor/create?floorId=113");
        FloorMyActivity my = launch(FloorMyActivity.class, new Intent());
        waitFor(() -> shown(my).contains("清风苑"));
        assertEquals(113, UserSession.getInstance().getFloorId());
        tapRow(my.binding.rvFloorMy, "清风苑", 0); // already current: nothing to ask
        settle(100);
        // Tapping the current community opens no confirmation.
        assertNull(my.getSupportFragmentManager().findFragmentByTag("cf"));
        tapRow(my.binding.rvFloorMy, "祥和家园", 0);
        confirm(my, "确定切换该小区为当前小区吗？切换后将展示该小区信息");
        // Polls the server until the switch is stored there.
        waitFor(() -> server(this, "GET", "user/users-floor/list-all").contains("\"floor\":\"祥和家园\",\"current\":1"));
        assertEquals(117, UserSession.getInstance().getFloorId());
        tapRow(my.binding.rvFloorMy, "清风苑", R.id.item_floor_my_delete);
        confirm(my, "确定删除该小区吗？");
        waitFor(() -> !shown(my).contains("清风苑"));
        assertTrue(shown(my).containsAll(List.of("祥和家园", "当前小区")));
        assertFalse(server(this, "GET", "user/users-floor/list-all").contains("清风苑"));
        // deleting the current one asks otherwise, and leaves an empty list that offers to add
        tapRow(my.binding.rvFloorMy, "祥和家园", R.id.item_floor_my_delete);
        // Deleting the current community asks a different question than deleting another one.
        confirm(my, "删除后将无法查看该小区关联数据，是否删除当前小区？");
        waitFor(() -> shown(my).contains("您还没有添加小区"));
        // With no community left, the session's floor id drops to 0.
        assertEquals(0, UserSession.getInstance().getFloorId());
        // Extracts the dataBody array from the list JSON; it must be empty.
        assertEquals("[]", server(this, "GET", "user/users-floor/list-all").replaceAll(".*\"dataBody\":(\\[.*?\\]).*", "$1"));
    }

    @Test
    public void anAddedCommunityIsRefusedHereAndOnTheServer() {
        logIn(this);
        FloorMyActivity my = launch(FloorMyActivity.class, new Intent());
        waitFor(() -> shown(my).contains("祥和家园"));
        FloorAddActivity add = openAdd(my);
        add.binding.etFloorAddSearch.setText("X");
        waitFor(() -> shown(add).contains("祥和家园"));
        tapRow(add.binding.rvFloorAdd, "祥和家园", 0);
        settle(100);
        // Already in the user's list, so the screen refuses without sending anything.
        assertEquals("该小区已添加，请勿重复添加", toast());
        // added meanwhile from another device: the server refuses, the screen says so and stays
        server(this, "POST", "user/users-floor/create?floorId=108");
        add.binding.etFloorAddSearch.setText("和睦");
        waitFor(() -> shown(add).contains("和睦里"));
        tapRow(add.binding.rvFloorAdd, "和睦里", 0);
        settle(100);
        tapText(add.getWindow().getDecorView(), "保存");
        settle(500);
        // The server's refusal shows the same message, and the screen stays open.
        assertEquals("该小区已添加，请勿重复添加", toast());
        assertFalse(add.isFinishing());
        String stored = server(this, "GET", "user/users-floor/list-all");
        // Equal first and last positions mean 和睦里 is stored at most once.
        assertEquals(stored.indexOf("和睦里"), stored.lastIndexOf("和睦里"));
    }

    @Test
    public void notLoggedInTheChosenCommunityIsKeptInTheSessionOnly() {
        // With no current community and no login, the choice can go only to the session.
        UserSession.getInstance().setFloorId(0);
        // This mode offers a skip button and finishes on a single tap, without the save step.
        Intent intent = new Intent().putExtra("first_add_mode", true);
        FloorAddActivity add = launch(FloorAddActivity.class, intent);
        waitFor(() -> add.binding.rvFloorAdd.getAdapter().getItemCount() == 19);
        assertTrue(shown(add).contains("跳过"));
        add.binding.etFloorAddSearch.setText("清风");
        waitFor(() -> shown(add).contains("清风苑") && add.binding.rvFloorAdd.getAdapter().getItemCount() == 1);
        tapRow(add.binding.rvFloorAdd, "清风苑", 0);
        // The screen finishes on the tap, yet reports RESULT_CANCELED, and keeps the choice in the
        // session's id and name.
        assertTrue(add.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(add).getResultCode());
        assertEquals(113, UserSession.getInstance().getFloorId());
        assertEquals("清风苑", UserSession.getInstance().getFloorNameLiveData().getValue());
    }
}
