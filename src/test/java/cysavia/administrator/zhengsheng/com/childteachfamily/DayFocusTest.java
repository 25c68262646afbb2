/*
 * Robolectric tests for the daily report screen. openDayFocus logs in, taps the first home grid
 * cell, builds the screen that was started, goes past its intro page and waits for the first
 * report list. The tests then read the shown texts and the list rows. They cover today's report
 * for the first child, a saved score and signature shown again after reopening, and local refusal
 * of a bad score or an empty field. They also cover switching child and day under a paid order
 * added directly to the server's data, a day with no paid coverage opening the order screen, and a
 * future day being refused.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cysavia.administrator.zhengsheng.com.childteachfamily.activity.DayFocus;
import cysavia.administrator.zhengsheng.com.childteachfamily.activity.Order;
import cysavia.administrator.zhengsheng.com.childteachfamily.tools.DateUtils;

import static cysavia.administrator.zhengsheng.com.childteachfamily.TestSupport.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class DayFocusTest {

    /** Logs in, opens 每日关注 from the home grid and goes past its first page; waits for today's report. */
    static Activity openDayFocus() {
        // The main screen is built from the intent that login returns, so it starts as it would
        // after a real login.
        Activity main = Robolectric.buildActivity(MainActivity.class, login()).setup().get();
        ((GridView) main.findViewById(R.id.main_grid_view)).performItemClick(null, 0, 0);
        // The intent the main screen tried to start is checked and then used to build the report
        // screen.
        Intent intent = nextStarted(main);
        assertEquals(DayFocus.class.getName(), intent.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(DayFocus.class, intent).setup().get();
        // The screen opens on an intro page, and tapping go_ahead_tv reveals main_ll, which holds
        // the report.
        click(screen, R.id.go_ahead_tv);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.main_ll).getVisibility());
        // Passing null as the old adapter accepts the first adapter that is set.
        waitForReport(screen, null);
        // Runs after the report shows, so the caller starts from a screen with no work still
        // pending.
        settle();
        return screen;
    }

    /** Waits until the report is shown anew (its first list has another adapter than before). */
    private static ListAdapter waitForReport(Activity screen, ListAdapter before) {
        ListView list = (ListView) screen.findViewById(R.id.myListView1);
        // The comparison is by identity, so a report counts as new only when the screen sets a new
        // adapter; refilling the old adapter does not end this wait.
        waitUntil("the report", () -> list.getAdapter() != null && list.getAdapter() != before);
        return list.getAdapter();
    }

    private List<String> rows(Activity screen, int listId) {
        ListView list = (ListView) screen.findViewById(listId);
        List<String> rows = new ArrayList<>();
        // Asks the adapter for a fresh view for each row with no recycled view, so every row is
        // read whether or not it is on screen; the cast assumes each row view is a TextView.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
        }
        return rows;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Picks a day (yyyy-MM-dd) in the calendar that the date opens. */
    static void pickDate(Activity screen, String date) {
        click(screen, R.id.date_tv);
        // The calendar is taken as the latest dialog that was shown.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        String[] parts = date.split("-");
        // DatePicker counts months from 0, so "2025-11-04" becomes 2025, 10, 4.
        dialog.updateDate(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
        // Pressing OK passes the date to the screen's listener, and the assert checks that the
        // field shows it back in the same format.
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(date, text(screen, R.id.date_tv));
    }

    /** Test-only: the seeded parent's order of 每日关注 (ServiceID 2) for a child, paid, covering these days. */
    private void paidOrder(String childCode, String begin, String end) {
        // One sub-entry per service, giving its ServiceID and the first and last days it covers.
        JsonObject sub = new JsonObject();
        sub.addProperty("ServiceID", "2");
        sub.addProperty("BeginDate", begin);
        sub.addProperty("EndDate", end);
        JsonArray subs = new JsonArray();
        subs.add(sub);
        JsonObject order = new JsonObject();
        // The order code includes the child code, so orders for different children do not share a
        // code.
        order.addProperty("OrderCode", "DAYFOCUS-TEST-" + childCode);
        order.addProperty("UserCode", "P001");
        order.addProperty("ChildCode", childCode);
        order.addProperty("PayFlag", "True");
        order.add("OrderSub", subs);
        // Other code that locks the same server object cannot touch the order list while it is
        // being changed.
        synchronized (server()) {
            server().data("pay").getAsJsonArray("orders").add(order);
        }
    }

    @Test
    public void opensWithTodaysReportOfTheFirstChild() {
        Activity screen = openDayFocus();
        assertEquals("王小明小朋友：", text(screen, R.id.child_name_tv));
        assertEquals(DateUtils.getToday(), text(screen, R.id.date_tv));
        assertEquals("生活习惯", text(screen, R.id.title1));
        assertEquals("学习与活动", text(screen, R.id.title2));
        // Today's attendance for the seeded first child shows as 0.00.
        assertEquals("0.00", text(screen, R.id.classAttendanceTv));
        List<String> rows1 = rows(screen, R.id.myListView1);
        // The row counts, 8 in the first list and 14 in the second, are what the seeded report
        // produces.
        assertEquals(8, rows1.size());
        assertEquals("晨检：", rows1.get(0));
        assertEquals("入园情绪：", rows1.get(1));
        assertEquals(14, rows(screen, R.id.myListView2).size());
    }

    @Test
    public void savedScoreAndSignatureAreShownAgain() {
        Activity screen = openDayFocus();
        type(screen, R.id.everyday_focus_gradeTv, "4");
        type(screen, R.id.everyday_focus_parentNameTv, "王芳签");
        // clickForToast taps save and returns the toast that follows.
        assertEquals("保存成功", clickForToast(screen, R.id.save_btn));

        // A second openDayFocus goes through login and the home grid again, so the values shown
        // come from the server, not from the first screen's fields.
        Activity again = openDayFocus();
        assertEquals("4", text(again, R.id.everyday_focus_gradeTv));
        assertEquals("王芳签", text(again, R.id.everyday_focus_parentNameTv));
    }

    @Test
    public void scoreOutOfRangeOrMissingFieldsAreRejectedBeforeSending() {
        Activity screen = openDayFocus();
        long heard = settle();
        int toasts = ShadowToast.shownToastCount();
        // 6 is above the allowed range. The next case uses 3, which passes the range check, so the
        // empty signature is the only thing refused there.
        type(screen, R.id.everyday_focus_gradeTv, "6");
        type(screen, R.id.everyday_focus_parentNameTv, "王芳");
        click(screen, R.id.save_btn);
        assertEquals("请按分值范围打分", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.everyday_focus_gradeTv, "3");
        type(screen, R.id.everyday_focus_parentNameTv, "");
        click(screen, R.id.save_btn);
        assertEquals("分数或家长签名不能为空", ShadowToast.getTextOfLatestToast());
        assertSentNothing(heard);
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
    }

    @Test
    public void choosingTheSecondChildThenADayItsServiceCoversShowsThatChildsDay() {
        // Added before the screen opens, so that the second child, C002, has paid coverage for
        // every day of November 2025.
        paidOrder("C002", "2025-11-01", "2025-11-30");
        Activity screen = openDayFocus();
        // Kept so that waitForReport can tell the second child's report apart from the first
        // child's.
        ListAdapter before = ((ListView) screen.findViewById(R.id.myListView1)).getAdapter();
        ((Spinner) screen.findViewById(R.id.stu_name_spinner)).setSelection(1);
        waitForReport(screen, before);
        settle();
        assertEquals("王小红小朋友：", text(screen, R.id.child_name_tv));

        pickDate(screen, "2025-11-04");
        // Attendance changes when the chosen day's report arrives, so the wait watches that field.
        waitUntil("that day's report", () -> "100.00".equals(text(screen, R.id.classAttendanceTv)));
        settle();
        // The picked day lies inside the paid range, so no order screen was started.
        assertNull(Shadows.shadowOf(screen).getNextStartedActivity());
        assertEquals("100.00", text(screen, R.id.classAttendanceTv));
        assertEquals("1", text(screen, R.id.rankingTv));
        assertEquals("5", text(screen, R.id.everyday_focus_gradeTv));
        assertEquals("王芳", text(screen, R.id.everyday_focus_parentNameTv));
        assertEquals("入园情绪：有点想妈妈", rows(screen, R.id.myListView1).get(1));
        assertEquals("音乐：学会新儿歌", rows(screen, R.id.myListView2).get(5));

        ((Spinner) screen.findViewById(R.id.stu_name_spinner)).setSelection(0);
        // Switching back shows the first child on today's date, not on the day picked for the
        // second child.
        assertEquals("the first child's report is today's", DateUtils.getToday(), text(screen, R.id.date_tv));
        // Lets the work started by the switch finish before the test ends.
        settle();
    }

    @Test
    public void aDayThatNoPaidServiceCoversOpensTheOrderScreen() {
        Activity screen = openDayFocus();
        pickDate(screen, "2025-10-08");
        // When the picked day is outside every paid range, the screen starts Order instead of
        // showing a report.
        assertEquals(Order.class.getName(), nextStarted(screen).getComponent().getClassName());
    }

    @Test
    public void aDayAfterTodayIsRefused() {
        Activity screen = openDayFocus();
        // January 1 of next year is always after today; for example, if today is 2025-06-15 the
        // picked day is 2026-01-01.
        String nextYear = (Integer.parseInt(DateUtils.getToday().substring(0, 4)) + 1) + "-01-01";
        pickDate(screen, nextYear);
        assertEquals("请选择今天以前的日期", nextToast());
        // A refused day does not open the order screen either.
        assertNull(Shadows.shadowOf(screen).getNextStartedActivity());
    }
}
