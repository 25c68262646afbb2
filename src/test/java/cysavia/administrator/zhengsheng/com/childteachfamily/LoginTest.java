/*
 * Drives LoginActivity through Robolectric against the test server set up by server(), checking
 * where a login leads and what it stores. typeAndLogin fills in both fields and taps the login
 * button. The TestSupport helper login() returns the Intent of the screen a login opens, and the
 * tests build that next screen from it. The tests cover a normal login, an account whose child is
 * not set up yet, a wrong password, and an empty field that must send no request.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import cysavia.administrator.zhengsheng.com.childteachfamily.activity.ChildInfoManager;
import cysavia.administrator.zhengsheng.com.childteachfamily.activity.LoginActivity;
import cysavia.administrator.zhengsheng.com.childteachfamily.common.Instance;

import static cysavia.administrator.zhengsheng.com.childteachfamily.TestSupport.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Returns LoginActivity after the tap without waiting for an answer, so each caller decides
     * what to wait for. server() is called before the activity is built, so it runs before any
     * request the tap sends.
     */
    private Activity typeAndLogin(String phone, String password) {
        server();
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.login_phone_num_tv)).setText(phone);
        ((TextView) login.findViewById(R.id.login_pwd_tv)).setText(password);
        click(login, R.id.login_login_tv);
        return login;
    }

    @Test
    public void loginOpensHomeAndRemembersCredentials() {
        // login() logs in as the default PHONE/PASSWORD account and returns the Intent of the
        // screen that login started.
        Intent home = login();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // After login the shared Instance holds the user, and this account has two children in its
        // child list.
        assertEquals("P001", Instance.getInstance().user.getUserCode());
        assertEquals(2, Instance.getInstance().user.getChList().size());

        // A second, freshly built LoginActivity must come up with the last phone and password
        // already filled in.
        Activity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(PHONE, ((TextView) again.findViewById(R.id.login_phone_num_tv)).getText().toString());
        assertEquals(PASSWORD, ((TextView) again.findViewById(R.id.login_pwd_tv)).getText().toString());

        Activity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        // Home's grid has eight entries, and the other tests open screens by position in it.
        assertEquals(8, ((GridView) main.findViewById(R.id.main_grid_view)).getAdapter().getCount());
    }

    @Test
    public void childNotYetInitialisedGoesToChildInfo() {
        // This second account's child has not been set up, so login leads to ChildInfoManager and
        // not to home.
        Intent next = login("13800000002", "654321");
        assertEquals(ChildInfoManager.class.getName(), next.getComponent().getClassName());
        // The flag is passed as the string "false", not as a boolean extra.
        assertEquals("false", next.getStringExtra("isInit"));
    }

    @Test
    public void wrongPasswordShowsFailureAndStays() {
        Activity login = typeAndLogin(PHONE, "wrong");
        assertEquals(login.getString(R.string.login_fail1), nextToast());
        // Neither check waits, so each reads the state right after the toast from the failed
        // login.
        assertNull(Shadows.shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void emptyFieldAsksForBothAndSendsNothing() {
        // settle() returns a mark that assertSentNothing later checks against, to prove no request
        // went out after this point.
        long heard = settle();
        Activity login = typeAndLogin(PHONE, "");
        assertEquals(login.getString(R.string.login_msg), ShadowToast.getTextOfLatestToast());
        assertSentNothing(heard);
        // Exactly one toast has been shown: the prompt for the missing field, and no second toast
        // from a request.
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(Shadows.shadowOf(login).getNextStartedActivity());
    }
}
