/*
 * Checks the sensory-integration assessment feature: the disorder-type descriptions, the
 * assessment tab, and SIC, which grades a type's items for a child and submits them. openFromHome
 * logs in and builds Sensoryintegration from home grid position 1. showTypes switches to the
 * assessment tab and waits until its list shows four types. Tapping a type starts SIC with the
 * type id and the chosen child's record id, CMainId. recordOf reads that record from the server's
 * "feelint" data, so tests can check the id the screen holds against the server.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import cysavia.administrator.zhengsheng.com.childteachfamily.activity.Disorderindetail;
import cysavia.administrator.zhengsheng.com.childteachfamily.activity.SIC;
import cysavia.administrator.zhengsheng.com.childteachfamily.activity.Sensoryintegration;

import static cysavia.administrator.zhengsheng.com.childteachfamily.TestSupport.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class SensoryintegrationTest {

    /** Logs in and opens 感觉统合评测 from the home grid. */
    private Sensoryintegration openFromHome() {
        Activity main = Robolectric.buildActivity(MainActivity.class, login()).setup().get();
        GridView grid = (GridView) main.findViewById(R.id.main_grid_view);
        grid.performItemClick(null, 1, 1);
        Intent started = nextStarted(main);
        assertEquals(Sensoryintegration.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(Sensoryintegration.class, started).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void select(Spinner spinner, int position) {
        spinner.setSelection(position);
        // The condition is true from the start, so any delay here comes only from waitUntil itself
        // before the caller goes on.
        waitUntil("the selection", () -> true);
    }

    /** The assessment record that the server keeps for a child, or null. */
    private static String recordOf(String childCode) {
        // Returns the CMainID of the first record for this child, or null if the server keeps
        // none.
        for (JsonElement r : server().data("feelint").getAsJsonArray("records")) {
            if (childCode.equals(r.getAsJsonObject().get("ChildCode").getAsString())) {
                return r.getAsJsonObject().get("CMainID").getAsString();
            }
        }
        return null;
    }

    /** Shows the assessment tab for the chosen child and waits for its type list. */
    private static ListView showTypes(Sensoryintegration host) {
        click(host, R.id.personal_observer_children_performance_tv);
        ListView types = (ListView) host.findViewById(R.id.list_view);
        // Waits for exactly four rows, so a list that has only partly loaded does not count.
        waitUntil("the type list", () -> types.getAdapter() != null && types.getAdapter().getCount() == 4);
        return types;
    }

    @Test
    public void disorderTypesOpenTheirDescriptions() {
        Sensoryintegration host = openFromHome();
        assertEquals("大一班", text(host, R.id.class_name_tv));
        ViewGroup types = (ViewGroup) host.findViewById(R.id.sensoryintegration_types_layout);
        // The types layout has six children. Child 5 carries TypeID "6", so each id is the index
        // plus one.
        assertEquals(6, types.getChildCount());
        click(types.getChildAt(5));
        Intent sixth = nextStarted(host);
        assertEquals(Disorderindetail.class.getName(), sixth.getComponent().getClassName());
        assertEquals("6", sixth.getStringExtra("TypeID"));
        Activity detail = Robolectric.buildActivity(Disorderindetail.class, sixth).setup().get();
        // Only the start of the description is checked, and the numbering "1、1、" is part of the
        // text.
        assertTrue(text(detail, R.id.rr).startsWith("1、1、前庭平衡失调\n表现为多动不安"));
        click(detail, R.id.bu_ima_diligent);
        assertTrue(detail.isFinishing());

        showTypes(host);
        // Switching to the assessment tab hides the types layout. The orbit tab swaps the two
        // views back.
        assertFalse(types.isShown());
        click(host, R.id.personal_observer_orbit_tv);
        assertTrue(types.isShown());
        assertFalse(host.findViewById(R.id.list_view).isShown());
        // The title's left image closes the screen.
        click(host, R.id.title_left_img);
        assertTrue(host.isFinishing());
    }

    @Test
    public void typeTapCarriesTheChosenChildsRecord() {
        Sensoryintegration host = openFromHome();
        Spinner children = (Spinner) host.findViewById(R.id.stu_name_spinner);
        select(children, 1);
        assertEquals("小二班", text(host, R.id.class_name_tv));
        ListView types = showTypes(host);
        // Uses the ListView's laid-out children, and performItemClick is given that row's view.
        // Row 1 starts SIC with typeId "2".
        assertEquals("触觉防御", ((TextView) types.getChildAt(1).findViewById(R.id.title_tv)).getText().toString());
        types.performItemClick(types.getChildAt(1), 1, 1);
        Intent sic = nextStarted(host);
        assertEquals(SIC.class.getName(), sic.getComponent().getClassName());
        assertEquals("2", sic.getStringExtra("typeId"));
        // CM0001 is the second child's record, the same one the submit test later finds saved
        // under C002.
        assertEquals("CM0001", sic.getStringExtra("CMainId"));

        // 在评测页签上换孩子:列表随之重取,记录换成该孩子的
        select(children, 0);
        // Waits until the id the screen holds matches the server's record for C001, so the next
        // tap carries the new child's record.
        waitUntil("the first child's record", () -> recordOf("C001") != null && recordOf("C001").equals(host.CMainID));
        types.performItemClick(types.getChildAt(0), 0, 0);
        sic = nextStarted(host);
        assertEquals("1", sic.getStringExtra("typeId"));
        assertEquals(recordOf("C001"), sic.getStringExtra("CMainId"));
        assertNotEquals("CM0001", recordOf("C001"));
    }

    @Test
    public void assessmentSubmitsAGradeForEveryItem() {
        Sensoryintegration host = openFromHome();
        select((Spinner) host.findViewById(R.id.stu_name_spinner), 1);
        ListView types = showTypes(host);
        types.performItemClick(types.getChildAt(0), 0, 0);
        Activity sic = Robolectric.buildActivity(SIC.class, nextStarted(host)).setup().get();

        ListView items = (ListView) sic.findViewById(R.id.list_view);
        // Three laid-out rows are needed, because the grade spinners are found through getChildAt.
        waitUntil("the items", () -> items.getAdapter() != null && items.getChildCount() == 3);
        assertEquals(View.INVISIBLE, sic.findViewById(R.id.progress_bar).getVisibility());
        assertEquals("走路容易跌倒，上下楼梯需要扶着", ((TextView) items.getChildAt(2).findViewById(R.id.title_tv)).getText().toString());
        Spinner second = (Spinner) items.getChildAt(1).findViewById(R.id.grade_type_spinner);
        // Each item offers five grades, and the first, "从不这样", is selected by default.
        assertEquals(5, second.getCount());
        assertEquals("从不这样", second.getSelectedItem());
        select(second, 3);
        // Each BehID is the spinner position plus one. Row 0 left at 0 gives 1, row 1 set to 3
        // gives 4 and row 2 set to 4 gives 5, so the result is "101=1 102=4 103=5".
        select((Spinner) items.getChildAt(2).findViewById(R.id.grade_type_spinner), 4);

        JsonArray assessments = server().data("feelint").getAsJsonArray("assessments");
        // The size before submitting is taken so the test can check that the submit appends
        // exactly one assessment at the end.
        int before = assessments.size();
        click(sic, R.id.submit_tv);
        waitUntil("the success dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("感统评测数据提交成功", Shadows.shadowOf(dialog).getMessage().toString());

        assertEquals(before + 1, assessments.size());
        JsonObject saved = assessments.get(before).getAsJsonObject();
        // The saved assessment carries the CMainID and child of the record SIC was opened with,
        // and type 1 because row 0 was tapped.
        assertEquals("CM0001", saved.get("CMainID").getAsString());
        assertEquals("C002", saved.get("ChildCode").getAsString());
        assertEquals("1", saved.get("TypeID").getAsString());
        StringBuilder grades = new StringBuilder();
        for (JsonElement b : saved.getAsJsonArray("ItemBehList")) {
            grades.append(b.getAsJsonObject().get("ItemID").getAsString()).append('=')
                    .append(b.getAsJsonObject().get("BehID").getAsString()).append(' ');
        }
        assertEquals("101=1 102=4 103=5 ", grades.toString());

        click(sic, R.id.back_img);
        assertTrue(sic.isFinishing());
    }

    @Test
    public void assessmentFailuresAreShownAndNoItemsMeansNothingIsSent() {
        Sensoryintegration host = openFromHome();
        ListView types = showTypes(host);
        types.performItemClick(types.getChildAt(0), 0, 0);
        Intent intent = nextStarted(host);
        whileFailing("FeelInt/FLMGetBehFra", () -> {
            Activity sic = Robolectric.buildActivity(SIC.class, intent).setup().get();
            waitForToast("获取数据失败");
            // When loading fails, SIC hides its progress bar as well as showing the failure toast.
            assertEquals(View.INVISIBLE, sic.findViewById(R.id.progress_bar).getVisibility());
        });

        // A reply with Success "0" and Count "0" leaves SIC with no items, so submitting must send
        // no request.
        whileAnswering("FeelInt/FLMGetItemList", body -> JsonParser.parseString("{\"Return\":{\"Success\":\"0\",\"Count\":\"0\"}}"), () -> {
            Activity refused = Robolectric.buildActivity(SIC.class, intent).setup().get();
            long heard = settle();
            click(refused, R.id.submit_tv);
            assertSentNothing(heard);
        });

        Activity sic = Robolectric.buildActivity(SIC.class, intent).setup().get();
        waitUntil("the items", () -> ((ListView) sic.findViewById(R.id.list_view)).getChildCount() == 3);
        // Only the submit request fails here, so the items load and the failure dialog's message
        // is checked.
        whileFailing("FeelInt/FLMAddChildBeh", () -> {
            click(sic, R.id.submit_tv);
            waitUntil("the failure dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                    && "感统评测数据提交失败".equals(Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        });
    }
}
