/*
 * Robolectric tests for the family member screen. Before each test, a screen is opened after login
 * and the test waits until the member list has loaded and the kinship spinner holds its 8 terms.
 * Helpers fill the four text fields, find a member's row by phone number, tap a row and pick a
 * kinship term. They let the main looper run 100 ms so that callbacks driven by layout take place.
 * The tests add, edit and delete members and log in as them, check refusals made before sending
 * and refusals from the server, and add a member after the list failed to load.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cysavia.administrator.zhengsheng.com.childteachfamily.activity.FamilyMemberManager;
import cysavia.administrator.zhengsheng.com.childteachfamily.common.Instance;
import cysavia.administrator.zhengsheng.com.childteachfamily.entity.PostQueryBean;

import static cysavia.administrator.zhengsheng.com.childteachfamily.TestSupport.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class FamilyMemberManagerTest {
    private Activity screen;
    private ListView list;

    /**
     * ItemTools calls setSelection(2) on a spinner that still holds the one-row "暂无数据" adapter, then sets
     * the new adapter, which resets the selection: a device tells the listener only on layout, while
     * Robolectric's spinner tells it at once, of a row past the old adapter's end.
     */
    @Before
    public void openScreen() {
        // Set before the screen is built, so the spinner created there already reports selections
        // the way a device does.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        login();
        screen = Robolectric.buildActivity(FamilyMemberManager.class,
                new Intent(RuntimeEnvironment.getApplication(), FamilyMemberManager.class)).setup().get();
        list = (ListView) screen.findViewById(R.id.listView);
        Spinner chengWei = (Spinner) screen.findViewById(R.id.chengwei_spinner);
        // 8 terms means the real kinship list has replaced the one-row placeholder.
        waitUntil("the members and the kinship terms", () -> list.getAdapter() != null && chengWei.getCount() == 8);
    }

    @After
    public void restoreSpinner() {
        // Cleared so that later test classes in the same run get Robolectric's default spinner.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    private void type(int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    private void fill(String phone, String name, String password, String rePassword) {
        type(R.id.phone_num_tv, phone);
        type(R.id.parent_name_tv, name);
        type(R.id.password_tv, password);
        type(R.id.re_password_tv, rePassword);
    }

    /** The row of the member with this phone number, or -1. */
    private int row(String phone) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Matches on the login code, which holds the member's phone number; phone must not be
            // null.
            if (phone.equals(((PostQueryBean) list.getAdapter().getItem(i)).getLoginCode())) {
                return i;
            }
        }
        return -1;
    }

    /** Scrolls the member's row into view and taps it. */
    private void choose(String phone) {
        int position = row(phone);
        list.setSelection(position);
        nextFrame();
        // The tapped view is found by subtracting the first visible position; for example, row 12
        // with first visible position 9 is child 3.
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
    }

    private void nextFrame() {
        // Moving the main looper 100 ms ahead lets pending layout and the callbacks it triggers
        // run.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Picks a kinship term; the spinner tells its listener on the next frame's layout. */
    private void select(int position) {
        ((Spinner) screen.findViewById(R.id.chengwei_spinner)).setSelection(position);
        nextFrame();
    }

    private void add(String phone, String name, int chengWei, String password) {
        // The kinship term is picked first, because the spinner reports the pick only on the next
        // frame.
        select(chengWei);
        fill(phone, name, password, password);
        assertEquals("添加成功", clickForToast(screen, R.id.add));
        // The toast arrives before the list refreshes, so the new row is waited for separately.
        waitUntil("the new member listed", () -> row(phone) >= 0);
    }

    @Test
    public void showsTheManagerChildsMembersAndAddsOneWhoCanLogIn() {
        // The phone field starts with the logged-in parent's number.
        assertEquals(PHONE, ((TextView) screen.findViewById(R.id.phone_num_tv)).getText().toString());
        assertEquals("妈妈", ((PostQueryBean) list.getAdapter().getItem(row(PHONE))).getChengWei());
        // Position 2 of the kinship spinner is 爷爷, as the listing then shows.
        add("13900000031", "王大爷", 2, "abc123");
        assertEquals("爷爷", ((PostQueryBean) list.getAdapter().getItem(row("13900000031"))).getChengWei());

        // Logging in as the new member shows the manager's first child together with the new
        // member's kinship, so the member was linked to that child.
        assertEquals(MainActivity.class.getName(), login("13900000031", "abc123").getComponent().getClassName());
        assertEquals("王小明", Instance.getInstance().user.getChList().get(0).getChildName());
        assertEquals("爷爷", Instance.getInstance().user.getChList().get(0).getChengWei());
    }

    @Test
    public void addingAfterTheMemberListFailedToLoadIsStillSent() {
        // Only while the screen is being built does Parents/PostQuery fail, so the first member
        // load fails and shows get_data_fail.
        whileFailing("Parents/PostQuery", () -> {
            screen = Robolectric.buildActivity(FamilyMemberManager.class,
                    new Intent(RuntimeEnvironment.getApplication(), FamilyMemberManager.class)).setup().get();
            waitForToast(screen.getString(R.string.get_data_fail));
        });
        list = (ListView) screen.findViewById(R.id.listView);
        waitUntil("the kinship terms", () -> ((Spinner) screen.findViewById(R.id.chengwei_spinner)).getCount() == 8);
        fill("13900000035", "刘阿姨", "abc123", "abc123");
        assertEquals("添加成功", clickForToast(screen, R.id.add));
        // The adapter is also checked for null, since the failed load can leave the list without
        // one.
        waitUntil("the members listed", () -> list.getAdapter() != null && row("13900000035") >= 0);
    }

    @Test
    public void editsTheChosenMember() {
        add("13900000032", "李外婆", 5, "abc123");
        choose("13900000032");
        assertEquals("李外婆", ((TextView) screen.findViewById(R.id.parent_name_tv)).getText().toString());
        // Tapping the row loads its kinship back into the spinner at the position it was added
        // with.
        assertEquals(5, ((Spinner) screen.findViewById(R.id.chengwei_spinner)).getSelectedItemPosition());
        // Position 6 is 姥姥, as the check after the save shows.
        select(6);
        fill("13900000032", "李姥姥", "xyz789", "xyz789");
        assertEquals("保存成功", clickForToast(screen, R.id.save));
        // The wait is on the name because the list refreshes after the toast.
        waitUntil("the new name listed", () -> "李姥姥".equals(((PostQueryBean) list.getAdapter().getItem(row("13900000032"))).getUserName()));
        assertEquals("姥姥", ((PostQueryBean) list.getAdapter().getItem(row("13900000032"))).getChengWei());
        assertEquals(MainActivity.class.getName(), login("13900000032", "xyz789").getComponent().getClassName());
    }

    @Test
    public void deletesTheChosenMember() {
        add("13900000033", "王叔叔", 0, "abc123");
        choose("13900000033");
        // The passwords are filled before deleting because delete refuses empty or differing
        // passwords, as the next test shows.
        fill("13900000033", "王叔叔", "abc123", "abc123");
        assertEquals("删除成功", clickForToast(screen, R.id.delete));
        waitUntil("the member gone", () -> row("13900000033") < 0);
        // After a delete the form is cleared, including the phone field.
        assertEquals("", ((TextView) screen.findViewById(R.id.phone_num_tv)).getText().toString());
    }

    @Test
    public void passwordsMustBeGivenAndMatchBeforeSending() {
        long heard = settle();
        int toasts = ShadowToast.shownToastCount();
        // Empty passwords are refused on add; the next two cases use differing passwords, which
        // are refused on save and on delete.
        fill("13900000034", "赵奶奶", "", "");
        click(screen, R.id.add);
        assertEquals(screen.getString(R.string.pwd_not_null), ShadowToast.getTextOfLatestToast());
        choose(PHONE);
        fill(PHONE, "王芳", "abc123", "abc124");
        click(screen, R.id.save);
        assertEquals(screen.getString(R.string.pwd_not_same), ShadowToast.getTextOfLatestToast());
        click(screen, R.id.delete);
        assertEquals(screen.getString(R.string.pwd_not_same), ShadowToast.getTextOfLatestToast());
        assertSentNothing(heard);
        assertEquals(toasts + 3, ShadowToast.shownToastCount());
        // The refused add left no row for that phone.
        assertEquals(-1, row("13900000034"));
    }

    @Test
    public void saveAndDeleteNeedAChosenMemberAndAddAnUnlistedPhone() {
        // Before any row has been tapped, both save and delete refuse.
        click(screen, R.id.save);
        assertEquals("请先选择被操作的家庭成员", ShadowToast.getTextOfLatestToast());
        click(screen, R.id.delete);
        assertEquals("请先选择被操作的家庭成员", ShadowToast.getTextOfLatestToast());
        // PHONE belongs to a member already listed, so adding it is refused before sending.
        fill(PHONE, "王芳", "abc123", "abc123");
        click(screen, R.id.add);
        assertEquals("不允添加已存在的家长！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusalsFromTheServerAreShown() {
        // This phone is already registered on the server but is not in this list, so only the
        // server refuses it.
        fill("13800000002", "李强", "abc123", "abc123");
        assertEquals("该手机号已注册", clickForToast(screen, R.id.add));
        choose(PHONE);
        fill(PHONE, "王芳", "abc123", "abc123");
        // The server refuses to delete the logged-in parent, and the screen shows delete_fail.
        assertEquals(screen.getString(R.string.delete_fail), clickForToast(screen, R.id.delete));
        // An empty name gets past the local checks, but the server refuses it, and the screen
        // shows save_fail.
        fill(PHONE, "", "abc123", "abc123");
        assertEquals(screen.getString(R.string.save_fail), clickForToast(screen, R.id.save));
        // After the refused save, the listed name is unchanged.
        assertEquals("王芳", ((PostQueryBean) list.getAdapter().getItem(row(PHONE))).getUserName());
    }
}
