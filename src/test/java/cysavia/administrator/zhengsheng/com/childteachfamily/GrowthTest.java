/*
 * Tests the growth-statistics and growth-archive screens opened from the home grid, plus a few
 * screens started directly by class. openFromHome logs in, taps a grid cell, checks which activity
 * it starts and builds that activity from the same intent. assertOpens taps a view and checks only
 * the class of the started screen. One test checks that the details screen sends no spinner
 * changes to a listener left on the ItemTools singleton.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily;

import android.app.Activity;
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

import java.util.ArrayList;
import java.util.List;

import cysavia.administrator.zhengsheng.com.childteachfamily.activity.BabyLearning;
import cysavia.administrator.zhengsheng.com.childteachfamily.activity.GrowDataStatistics;
import cysavia.administrator.zhengsheng.com.childteachfamily.activity.GrowStatisticsDetails;
import cysavia.administrator.zhengsheng.com.childteachfamily.activity.Growtharchivesparent;
import cysavia.administrator.zhengsheng.com.childteachfamily.activity.Inform;
import cysavia.administrator.zhengsheng.com.childteachfamily.activity.Order;
import cysavia.administrator.zhengsheng.com.childteachfamily.activity.Smartgoldmicrophone;
import cysavia.administrator.zhengsheng.com.childteachfamily.activity.WisdomMic;
import cysavia.administrator.zhengsheng.com.childteachfamily.activity.Xintr;
import cysavia.administrator.zhengsheng.com.childteachfamily.tools.ItemTools;

import static cysavia.administrator.zhengsheng.com.childteachfamily.TestSupport.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class GrowthTest {

    /** Logs in and opens the home grid's entry; returns the screen it started. */
    static Activity openFromHome(int entry, Class<?> expected) {
        Activity main = Robolectric.buildActivity(MainActivity.class, login()).setup().get();
        ((GridView) main.findViewById(R.id.main_grid_view)).performItemClick(null, entry, entry);
        Intent intent = nextStarted(main);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // asSubclass gives buildActivity an activity class and throws if expected is not one.
        return Robolectric.buildActivity(expected.asSubclass(Activity.class), intent).setup().get();
    }

    static void assertOpens(Activity from, int id, Class<?> expected) {
        click(from, id);
        // Only the class name is compared; the started screen is not built.
        assertEquals(expected.getName(), nextStarted(from).getComponent().getClassName());
    }

    @Test
    public void growStatisticsIntroCategoriesAndDetails() {
        Activity statistics = openFromHome(4, GrowDataStatistics.class);
        ListView categories = (ListView) statistics.findViewById(R.id.list_view);
        // The category list stays hidden until a tap on the dui view dismisses the intro panel.
        assertEquals(View.GONE, categories.getVisibility());
        click(statistics, R.id.dui);
        assertEquals(View.GONE, statistics.findViewById(R.id.ddd).getVisibility());
        assertEquals(View.VISIBLE, categories.getVisibility());
        assertEquals(3, categories.getAdapter().getCount());
        assertEquals("幼儿每日观察数据统计", ((TextView) categories.getAdapter().getView(1, null, categories)
                .findViewById(R.id.title_tv)).getText().toString());

        categories.performItemClick(null, 1, 1);
        Intent open = nextStarted(statistics);
        // The chosen category's title travels as titleName and becomes the details screen's title.
        assertEquals("幼儿每日观察数据统计", open.getStringExtra("titleName"));
        Activity details = Robolectric.buildActivity(GrowStatisticsDetails.class, open).setup().get();
        assertEquals("幼儿每日观察数据统计", ((TextView) details.findViewById(R.id.title_tv)).getText().toString());
        assertEquals(2, ((Spinner) details.findViewById(R.id.child_name_spinner)).getCount());
        Spinner year = (Spinner) details.findViewById(R.id.school_year_spinner);
        assertEquals("2015-2016", year.getItemAtPosition(1));
        assertEquals(3, ((Spinner) details.findViewById(R.id.observer_type_content_spinner)).getCount());
        click(details, R.id.back_img);
        assertTrue(details.isFinishing());

        assertOpens(statistics, R.id.subscriber_tv, Order.class);
        click(statistics, R.id.back_img);
        assertTrue(statistics.isFinishing());
    }

    @Test
    public void longDetailTitleStaysBetweenBackButtonAndChildSpinner() {
        login();
        // A title 40 times its usual length must still fit between the back button and the child
        // spinner.
        Activity details = Robolectric.buildActivity(GrowStatisticsDetails.class,
                new Intent().putExtra("titleName", "幼儿发展指标观察数据统计".repeat(40))).setup().get();
        View title = details.findViewById(R.id.title_tv);
        // The title's left edge must not start before the back button's right edge, and its right
        // edge must not pass the spinner's left edge.
        assertTrue(title.getLeft() >= details.findViewById(R.id.back_img).getRight());
        assertTrue(title.getRight() <= details.findViewById(R.id.child_name_spinner).getLeft());
    }

    @Test
    public void detailFiltersDoNotReportToAnEarlierScreen() {
        login();
        // told collects every call the leftover listener receives, so it must stay empty.
        List<String> told = new ArrayList<>();
        // an earlier screen left its listener on the ItemTools singleton
        ItemTools.getInstance().setOnSpinnerItemSelectedListener(new ItemTools.OnSpinnerItemSelectedListener() {
            @Override
            public void getSelectedString(String selectedString) {
                told.add(selectedString);
            }

            @Override
            public void getSelectedParentCode(String parentCode) {
                told.add(parentCode);
            }
        });
        Activity details = Robolectric.buildActivity(GrowStatisticsDetails.class,
                new Intent().putExtra("titleName", "幼儿发展指标观察数据统计")).setup().get();
        for (int id : new int[]{R.id.term_spinner, R.id.school_year_spinner, R.id.observer_type_spinner, R.id.observer_type_content_spinner}) {
            Spinner spinner = (Spinner) details.findViewById(id);
            // Selects each spinner's last entry, which differs from the default first entry
            // whenever the spinner has more than one.
            spinner.setSelection(spinner.getCount() - 1);
            // A condition that is already true, used only to let waitUntil run so that pending
            // selection callbacks can fire.
            waitUntil("the selection", () -> true);
            assertEquals(spinner.getCount() - 1, spinner.getSelectedItemPosition());
        }
        assertEquals(new ArrayList<String>(), told);
        // Clears the singleton's listener so it does not carry into later tests.
        ItemTools.getInstance().setOnSpinnerItemSelectedListener(null);
    }

    @Test
    public void growthArchiveIntroSectionsTilesAndOrder() {
        Activity archive = openFromHome(5, Growtharchivesparent.class);
        assertEquals(View.GONE, archive.findViewById(R.id.bb).getVisibility());
        click(archive, R.id.dui);
        assertEquals(View.GONE, archive.findViewById(R.id.ddd).getVisibility());
        assertEquals(View.VISIBLE, archive.findViewById(R.id.bb).getVisibility());
        // The middle section must hold exactly one tile.
        assertEquals(1, ((ViewGroup) archive.findViewById(R.id.middle6_layout)).getChildCount());

        click(archive, R.id.dai_tex);
        // StudyTest.next builds the screen the archive started and checks that it is Xintr.
        Activity xintr = StudyTest.next(archive, Xintr.class);
        click(xintr, R.id.bu_ima_diligent);
        assertTrue(xintr.isFinishing());

        assertOpens(archive, R.id.create_vacate_tv, Order.class);
        click(archive, R.id.bu_ima_diligent);
        assertTrue(archive.isFinishing());
    }

    @Test
    public void staticScreensOpenByIntent() {
        // Built with no intent and no login.
        Activity mic = Robolectric.buildActivity(Smartgoldmicrophone.class).setup().get();
        click(mic, R.id.dui);
        assertEquals(View.GONE, mic.findViewById(R.id.ddd).getVisibility());
        assertEquals(View.VISIBLE, mic.findViewById(R.id.ww).getVisibility());
        click(mic, R.id.bu_ima_diligent);
        assertTrue(mic.isFinishing());
        for (Class<? extends Activity> screen : List.of(WisdomMic.class, BabyLearning.class, Inform.class)) {
            // Each screen must still be open after setup.
            assertFalse(Robolectric.buildActivity(screen).setup().get().isFinishing());
        }
    }
}
