/*
 * Robolectric tests for the child information screen, run against the server that TestSupport
 * provides. One test edits a child after login, saves, completes into the main screen, and then
 * logs in again to read the stored values back from Instance's user. The other test checks that a
 * missing gender and a future birthday are each refused with a toast and that nothing is sent.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cysavia.administrator.zhengsheng.com.childteachfamily.activity.ChildInfoManager;
import cysavia.administrator.zhengsheng.com.childteachfamily.common.Instance;
import cysavia.administrator.zhengsheng.com.childteachfamily.entity.User;

import static cysavia.administrator.zhengsheng.com.childteachfamily.TestSupport.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class ChildInfoManagerTest {
    private Activity screen;

    private TextView text(int id) {
        return (TextView) screen.findViewById(id);
    }

    @Test
    public void newChildSavesInfoThatTheServerHoldsThenCompletes() {
        // The screen is built from the intent that login returns, so it opens as it would after a
        // real login with this account.
        Intent next = login("13800000002", "654321");
        screen = Robolectric.buildActivity(ChildInfoManager.class, next).setup().get();
        // In this entry path the complete button is shown.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.complete_tv).getVisibility());
        assertEquals("李乐乐", text(R.id.child_name_tv).getText().toString());
        text(R.id.child_name_tv).setText("李乐天");
        text(R.id.child_birthday_tv).setText("2021-10-01");
        ((RadioButton) screen.findViewById(R.id.male_rb)).setChecked(true);
        // Name, birthday and gender are all set before saving, so the save passes the local
        // checks.
        click(screen, R.id.save_btn);
        assertEquals("保存成功", nextToast());
        click(screen, R.id.complete_tv);
        assertEquals(MainActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
        assertTrue(screen.isFinishing());

        // A second login with the same account now leads to the main screen and refreshes
        // Instance's user, and the saved child is read back from it.
        assertEquals(MainActivity.class.getName(), login("13800000002", "654321").getComponent().getClassName());
        User.ChListBean child = Instance.getInstance().user.getChList().get(0);
        assertEquals("李乐天", child.getChildName());
        assertEquals("2021-10-01", child.getBirthday());
        // Male is stored as the gender code "1".
        assertEquals("1", child.getGender());
    }

    @Test
    public void genderAndFutureBirthdayAreRejectedBeforeSending() {
        login();
        // Opened with no extras, this path shows the back button.
        screen = Robolectric.buildActivity(ChildInfoManager.class).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.back_img).getVisibility());
        ((RadioButton) screen.findViewById(R.id.male_rb)).setChecked(false);
        // The value from settle goes to assertSentNothing below, which checks that neither refused
        // save reached the server.
        long heard = settle();
        int toasts = ShadowToast.shownToastCount();
        click(screen, R.id.save_btn);
        assertEquals("性别为必选项", ShadowToast.getTextOfLatestToast());
        ((RadioButton) screen.findViewById(R.id.female_rb)).setChecked(true);
        // A gender is chosen now, so the far-future birthday is the only reason left to refuse.
        text(R.id.child_birthday_tv).setText("2999-01-01");
        click(screen, R.id.save_btn);
        assertEquals("生日必须小于等于当天日期", ShadowToast.getTextOfLatestToast());
        assertSentNothing(heard);
        // Exactly two new toasts, one per refused save, so no success message appeared in between.
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
    }
}
