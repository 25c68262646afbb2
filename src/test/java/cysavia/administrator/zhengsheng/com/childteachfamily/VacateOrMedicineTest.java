/*
 * Robolectric tests for the child leave and medicine screen, run against a stub server. open()
 * logs in, taps the eighth home-grid cell, checks that the started Intent targets
 * VacateOrMedicine, and builds that screen into controller and screen. Every other helper reads
 * those two fields, so each test on that screen calls open() first. The lists fill in
 * asynchronously, so tests wait on rows(), which renders the visible tab's adapter rows as "tv1
 * tv2 tv3" strings. After a create screen submits, comeBack() replays the lifecycle of returning
 * to the screen so that the shown tab is read again.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.function.Function;

import cysavia.administrator.zhengsheng.com.childteachfamily.activity.CreateMedicineList;
import cysavia.administrator.zhengsheng.com.childteachfamily.activity.CreateVacateList;
import cysavia.administrator.zhengsheng.com.childteachfamily.activity.MedicineDetails;
import cysavia.administrator.zhengsheng.com.childteachfamily.activity.VacateOrMedicine;
import stub.StubServer;

import static cysavia.administrator.zhengsheng.com.childteachfamily.TestSupport.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class VacateOrMedicineTest {
    /**
     * Set by open(); comeBack() and the late-answer test drive the screen's lifecycle through it.
     */
    private ActivityController<VacateOrMedicine> controller;
    private Activity screen;

    /** Logs in and opens 幼儿请假带药 from the home grid. */
    private void open() {
        // The Intent that login() gives carries the session that MainActivity starts with.
        Activity main = Robolectric.buildActivity(MainActivity.class, login()).setup().get();
        ((GridView) main.findViewById(R.id.main_grid_view)).performItemClick(null, 7, 7);
        Intent intent = nextStarted(main);
        assertEquals(VacateOrMedicine.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(VacateOrMedicine.class, intent).setup();
        screen = controller.get();
        settle();
    }

    /** The shown tab's rows as "tv1 tv2 tv3". */
    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        ListView list = shownList();
        // With no adapter yet, the loop ends at once and gives an empty list instead of a
        // NullPointerException, so waitForRow can keep polling.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter inflate a fresh row, so rows are read without
            // the list ever laying out.
            View row = list.getAdapter().getView(i, null, list);
            rows.add(text(row, R.id.tv1) + " " + text(row, R.id.tv2) + " " + text(row, R.id.tv3));
        }
        return rows;
    }

    /** The list of the tab that is shown (both tabs' lists share an id). */
    private ListView shownList() {
        ViewGroup frame = (ViewGroup) screen.findViewById(R.id.frame_layout);
        // The scan runs from the last child down, so the topmost visible child wins. findViewById
        // cannot tell the two lists apart because they share an id.
        for (int i = frame.getChildCount() - 1; i >= 0; i--) {
            if (frame.getChildAt(i).getVisibility() == View.VISIBLE) {
                return (ListView) frame.getChildAt(i);
            }
        }
        throw new AssertionError("no tab shown");
    }

    private void waitForRow(String row) {
        waitUntil("the row " + row, () -> rows().contains(row));
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Taps the date field and picks the date in the calendar that opens. */
    private static void pickDate(Activity activity, int id, LocalDate date) {
        click(activity, id);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog counts months from 0, so 2026-03-02 becomes updateDate(2026, 2, 2).
        dialog.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Back from a create screen: the tab's list is read again. */
    private void comeBack() {
        // restart is only valid after stop. Going through onRestart, onStart and onResume is what
        // makes the screen reload its tab.
        controller.pause().stop().restart().start().resume();
    }

    @Test
    public void leaveTabListsTheChosenChildsRequests() {
        open();
        waitForRow("2026-03-02 病假 已批准");
        // The class label follows the child chosen in the spinner: the first child is in 大一班, the
        // second in 小二班.
        assertEquals("大一班", text(screen, R.id.class_name_tv));
        ((Spinner) screen.findViewById(R.id.stu_name_spinner)).setSelection(1);
        assertEquals("小二班", text(screen, R.id.class_name_tv));
        waitForRow("2026-04-10 事假 已批准");
        // The first child's row must be gone, so the list is replaced, not appended to.
        assertFalse(rows().contains("2026-03-02 病假 已批准"));
    }

    @Test
    public void leaveListThatFailsIsAskedAgainTwiceThenReported() {
        // whileFailing gives how many times FLM/LeaveGet was asked while it failed; the toast must
        // appear even after the retries.
        int asked = whileFailing("FLM/LeaveGet", () -> {
            open();
            assertEquals("获取数据失败", ShadowToast.getTextOfLatestToast());
        });
        assertEquals("the tab's and the spinner's first asks, then two more", 4, asked);
        // After the last failure the tab stays empty rather than keeping stale rows.
        assertEquals(0, shownList().getAdapter().getCount());
    }

    @Test
    public void listsAnsweredAfterTheScreenClosedAreDropped() {
        open();
        CountDownLatch answer = new CountDownLatch(1);
        // Wraps a route so that its answer blocks on the latch and then returns what the real
        // route would have answered.
        Function<StubServer.Route, StubServer.Route> late = own -> body -> {
            answer.await();
            return own.answer(body);
        };
        whileAnswering("FLM/LeaveGet", late.apply(server().routeOf("FLM/LeaveGet")), () ->
                whileAnswering("FLM/MedicineGet", late.apply(server().routeOf("FLM/MedicineGet")), () -> {
                    Spinner child = (Spinner) screen.findViewById(R.id.stu_name_spinner);
                    // Changing the child, switching tabs and changing back each send list
                    // requests, and all of them stay pending.
                    child.setSelection(1);
                    click(screen, R.id.take_medicine_tv);
                    child.setSelection(0);
                    // The screen is destroyed while every answer is still held back.
                    controller.pause().stop().destroy();
                    // Releasing the latch lets all held answers arrive at the destroyed screen.
                    // The test has no assertion, so it passes only if handling them throws nothing
                    // during settle().
                    answer.countDown();
                    settle();
                }));
    }

    @Test
    public void medicineTabListsNotesAndOpensOne() {
        open();
        click(screen, R.id.take_medicine_tv);
        // On the medicine tab the create button is relabelled, which shows that the tab switch
        // took effect.
        assertEquals("新建带药单", text(screen, R.id.create_vacate_tv));
        waitForRow("2026-03-05 已服药 张老师");
        int row = rows().indexOf("2026-03-05 已服药 张老师");
        // The click position is the row's index in rows(), because rows() keeps the adapter's
        // order.
        shownList().performItemClick(null, row, row);
        Intent intent = nextStarted(screen);
        assertEquals(MedicineDetails.class.getName(), intent.getComponent().getClassName());
        Activity details = Robolectric.buildActivity(MedicineDetails.class, intent).setup().get();
        assertEquals("2026-03-05", text(details, R.id.date_tv));
        assertEquals("感冒药一包，午饭后服用", text(details, R.id.explain_tv));
        // The details screen joins state and teacher with two spaces, while rows() joins fields
        // with one.
        assertEquals("已服药  张老师", text(details, R.id.state_tv));
    }

    @Test
    public void askingForLeaveShowsTheRequestInTheChosenChildsTabOnReturn() {
        open();
        ((Spinner) screen.findViewById(R.id.stu_name_spinner)).setSelection(1);
        waitForRow("2026-04-10 事假 已批准");
        click(screen, R.id.create_vacate_tv);
        Intent intent = nextStarted(screen);
        assertEquals(CreateVacateList.class.getName(), intent.getComponent().getClassName());
        Activity create = Robolectric.buildActivity(CreateVacateList.class, intent).setup().get();
        Spinner types = (Spinner) create.findViewById(R.id.vacate_type_spinner);
        // The leave types come from the server, so the test waits for all three before selecting
        // index 1. The row expected after returning shows that index as 事假.
        waitUntil("the leave types", () -> types.getCount() == 3);
        types.setSelection(1);
        ((Spinner) create.findViewById(R.id.stu_name_spinner)).setSelection(1);
        // Beginning tomorrow keeps the request clear of the rule that leave may not begin before
        // today.
        LocalDate begin = LocalDate.now().plusDays(1);
        pickDate(create, R.id.begin_date_tv, begin);
        pickDate(create, R.id.end_date_tv, begin.plusDays(2));
        assertEquals(create.getString(R.string.post_vacate_success), clickForToast(create, R.id.submit_btn));

        comeBack();
        // LocalDate prints as yyyy-MM-dd, the same form as the list's date column.
        waitForRow(begin + " 事假 待审批");
    }

    @Test
    public void handingInAMedicineNoteShowsItInTheTabOnReturn() {
        open();
        click(screen, R.id.take_medicine_tv);
        waitForRow("2026-03-05 已服药 张老师");
        click(screen, R.id.create_vacate_tv);
        Intent intent = nextStarted(screen);
        assertEquals(CreateMedicineList.class.getName(), intent.getComponent().getClassName());
        Activity create = Robolectric.buildActivity(CreateMedicineList.class, intent).setup().get();
        ((TextView) create.findViewById(R.id.take_medicine_remark_tv)).setText("止咳糖浆 5ml，午睡后");
        ((TextView) create.findViewById(R.id.parent_sign_ed)).setText("王芳");
        assertEquals(create.getString(R.string.save_success), clickForToast(create, R.id.submit_btn));

        comeBack();
        // A new note has no teacher yet, so tv3 is empty and the row ends in the joining space.
        waitForRow(LocalDate.now() + " 未服药 ");
        // The new note must come first in the list, ahead of the note dated 2026-03-05.
        assertEquals(LocalDate.now() + " 未服药 ", rows().get(0));
    }

    @Test
    public void leaveMustNotBeginBeforeTodayNorEndBeforeItBegins() {
        login();
        // Built without an Intent; only the login session is needed here, because the form is
        // rejected before anything is sent.
        Activity create = Robolectric.buildActivity(CreateVacateList.class).setup().get();
        // heard is taken after the screen's start-up traffic has settled; assertSentNothing
        // compares against it, so rejected submits must send nothing.
        long heard = settle();
        // Counting toasts from here makes the final check demand exactly one toast for each
        // rejected submit.
        int toasts = ShadowToast.shownToastCount();
        pickDate(create, R.id.begin_date_tv, LocalDate.now().minusDays(1));
        click(create, R.id.submit_btn);
        assertEquals("请假开始日期必须大于等于当天日期", ShadowToast.getTextOfLatestToast());
        pickDate(create, R.id.begin_date_tv, LocalDate.now().plusDays(2));
        // The end date is one day before the begin date, which trips the second rule while the
        // begin date now passes the first.
        pickDate(create, R.id.end_date_tv, LocalDate.now().plusDays(1));
        click(create, R.id.submit_btn);
        assertEquals("请假结束日期必须大于等于请假开始日期", ShadowToast.getTextOfLatestToast());
        assertSentNothing(heard);
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
    }

    @Test
    public void medicineNoteNeedsADateFromTodayOnAndTheParentsSignature() {
        login();
        Activity create = Robolectric.buildActivity(CreateMedicineList.class).setup().get();
        long heard = settle();
        int toasts = ShadowToast.shownToastCount();
        ((TextView) create.findViewById(R.id.parent_sign_ed)).setText("王芳");
        pickDate(create, R.id.take_medicine_tv, LocalDate.now().minusDays(1));
        click(create, R.id.submit_btn);
        assertEquals("带药日期只能大于等于当期日期", ShadowToast.getTextOfLatestToast());
        pickDate(create, R.id.take_medicine_tv, LocalDate.now());
        ((TextView) create.findViewById(R.id.parent_sign_ed)).setText("");
        click(create, R.id.submit_btn);
        assertEquals("家长签字为必填项", ShadowToast.getTextOfLatestToast());
        assertSentNothing(heard);
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
    }
}
