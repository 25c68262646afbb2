/*
 * Opens the notices screen from home grid position 6 and checks its three tabs, the notice screens
 * each tab opens, and reloading after a different child is picked. openNotices logs in and builds
 * Notificationinformation from the Intent home started. titles waits for the shown tab's list to
 * fill, then reads each row's title. openRow taps a row and returns the Intent it started, which a
 * test may build into the notice screen.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cysavia.administrator.zhengsheng.com.childteachfamily.activity.Childnotice;
import cysavia.administrator.zhengsheng.com.childteachfamily.activity.Childnotice1;
import cysavia.administrator.zhengsheng.com.childteachfamily.activity.Childnotice2;
import cysavia.administrator.zhengsheng.com.childteachfamily.activity.Newinformation;
import cysavia.administrator.zhengsheng.com.childteachfamily.activity.Notificationinformation;

import static cysavia.administrator.zhengsheng.com.childteachfamily.TestSupport.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    /** Logs in and opens 通知讯息 from the home grid. */
    private Activity openNotices() {
        // Position 6 of the home grid is the notices entry, and the assert after the click checks
        // this.
        Activity main = Robolectric.buildActivity(MainActivity.class, login()).setup().get();
        ((GridView) main.findViewById(R.id.main_grid_view)).performItemClick(null, 6, 6);
        Intent intent = nextStarted(main);
        assertEquals(Notificationinformation.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(Notificationinformation.class, intent).setup().get();
    }

    /** The titles that the shown tab's list holds, once the server has answered. */
    private List<String> titles(Activity screen) {
        ListView list = (ListView) screen.findViewById(R.id.mylistview);
        // The list fills asynchronously once the server answers, so this waits for a non-empty
        // adapter.
        waitUntil("the notices", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        ListAdapter adapter = list.getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is built new with getView(i, null, list), so every title is read even if
            // the ListView has not laid that row out.
            titles.add(((TextView) adapter.getView(i, null, list).findViewById(R.id.outstanding_course_lsitview_item_title_tv)).getText().toString());
        }
        return titles;
    }

    /** Clicks a row of the shown tab's list; returns the notice screen it opened. */
    private Intent openRow(Activity screen, int position) {
        ListView list = (ListView) screen.findViewById(R.id.mylistview);
        list.performItemClick(null, position, position);
        return nextStarted(screen);
    }

    private String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void firstTabListsTheKindergartensNoticesAndOpensOne() {
        Activity screen = openNotices();
        assertEquals("阳光幼儿园", text(screen, R.id.kind_name_Tv));
        assertEquals(Arrays.asList("春季家长开放日", "清明节放假安排"), titles(screen));
        ListView list = (ListView) screen.findViewById(R.id.mylistview);
        TextView date = (TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.nian);
        // The date row ends with a single trailing space, and the check keeps it.
        assertEquals("2026-03-28 ", date.getText().toString());

        // Row 1 is the second notice. Its InfoID is what Childnotice uses to load that one notice.
        Intent intent = openRow(screen, 1);
        assertEquals(Childnotice.class.getName(), intent.getComponent().getClassName());
        assertEquals("N102", intent.getStringExtra("InfoID"));
        Activity notice = Robolectric.buildActivity(Childnotice.class, intent).setup().get();
        // Childnotice fetches the notice after it starts, so the title stays empty until the
        // answer arrives.
        waitUntil("the notice", () -> text(notice, R.id.outstanding_course_lsitview_item_title_tv).length() > 0);
        assertEquals("清明节放假安排", text(notice, R.id.outstanding_course_lsitview_item_title_tv));
        // Childnotice shows the same date with two trailing spaces.
        assertEquals("2026-03-28  ", text(notice, R.id.nian));
        assertEquals("创建人: 张园长", text(notice, R.id.outstanding_course_lsitview_item_createpersonname_tv));
        // The top-left back image closes the notice screen.
        click(notice, R.id.bu_ima_diligent);
        assertTrue(notice.isFinishing());
    }

    @Test
    public void eachTabListsItsOwnKindAndOpensItsOwnNoticeScreen() {
        Activity screen = openNotices();
        // Waits for the first tab's list to load before switching tabs.
        titles(screen);
        // The second tab's rows open Childnotice1 and the third tab's rows open Childnotice2, so
        // each tab maps to its own notice screen.
        click(screen, R.id.lin_curriculu2);
        assertEquals(Arrays.asList("大一班春游报名"), titles(screen));
        Intent intent = openRow(screen, 0);
        assertEquals(Childnotice1.class.getName(), intent.getComponent().getClassName());
        assertEquals("N201", intent.getStringExtra("InfoID"));

        click(screen, R.id.lin_curriculu3);
        assertEquals(Arrays.asList("春季预防感冒小贴士"), titles(screen));
        intent = openRow(screen, 0);
        assertEquals(Childnotice2.class.getName(), intent.getComponent().getClassName());
        assertEquals("N202", intent.getStringExtra("InfoID"));
    }

    @Test
    public void choosingAChildReloadsTheShownTabWithoutCallingTabsThatHaveNoView() {
        // the screen's callbacks print what fails to System.out: keep what they print
        PrintStream out = System.out;
        // Output goes to a buffer whose PrintStream flushes on each write, so nothing printed
        // while the screen runs is lost.
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            Activity screen = openNotices();
            titles(screen);
            ((Spinner) screen.findViewById(R.id.child_name_tv)).setSelection(1);
            // Waits a fixed 1500 ms by wall clock, so any answer to the reload, including for tabs
            // that have no view, has time to arrive before the check.
            long end = System.currentTimeMillis() + 1500;
            waitUntil("the answers", () -> System.currentTimeMillis() > end);
            assertEquals(Arrays.asList("春季家长开放日", "清明节放假安排"), titles(screen));
        } finally {
            // System.out is put back in finally, so a failing assert does not leave later tests
            // writing into the buffer.
            System.setOut(out);
        }
        // The printed text is the failure message, so a failing run shows the exception that was
        // printed.
        assertFalse(printed.toString(), printed.toString().contains("Exception"));
    }

    @Test
    public void newMessagesOpensTheNoticeInfoScreen() {
        Activity screen = openNotices();
        // The "new messages" text on the notices screen opens Newinformation, which closes from
        // its own back button.
        click(screen, R.id.newinformationtext);
        Intent intent = nextStarted(screen);
        assertEquals(Newinformation.class.getName(), intent.getComponent().getClassName());
        Activity info = Robolectric.buildActivity(Newinformation.class, intent).setup().get();
        click(info, R.id.bu_ima_diligent);
        assertTrue(info.isFinishing());
    }
}
