package cysavia.administrator.zhengsheng.com.childteachfamily;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import cysavia.administrator.zhengsheng.com.childteachfamily.activity.LoginActivity;
import stub.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/**
 * Shared by the Robolectric tests: the stub server (started once, on a free port, with Api's base
 * pointed at it), waiting for xUtils' answers, and logging in through the real LoginActivity.
 */
public final class TestSupport {
    public static final String PHONE = "13800000001", PASSWORD = "123456";
    private static StubServer server;

    private TestSupport() {
    }

    public static synchronized StubServer server() {
        if (server == null) {
            try {
                server = StubServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("api.base", server.base());
        }
        return server;
    }

    /** Runs the main looper until the condition holds (the server's answer came back), or fails. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Toasts counted when the last click began, or when nextToast last returned. */
    private static int toastsSeen;

    /** Waits for the next toast since the last click (or the last nextToast) and returns its text. */
    public static String nextToast() {
        waitUntil("a toast", () -> ShadowToast.shownToastCount() > toastsSeen);
        toastsSeen = ShadowToast.shownToastCount();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until the server has been quiet for a while and every answer has reached the screen; returns when it last heard from the app. */
    public static long settle() {
        waitUntil("the server to be quiet", () -> System.currentTimeMillis() - server().lastActivity > 500);
        return server().lastActivity;
    }

    /** Fails if the server hears from the app within a second from now: it last did at `heard` (from settle()). */
    public static void assertSentNothing(long heard) {
        long end = System.currentTimeMillis() + 1000;
        waitUntil("a second", () -> System.currentTimeMillis() > end);
        assertEquals("the app sent a request", heard, server().lastActivity);
    }

    /** Runs the job while the server answers `path` by `answer`, then puts the path's own answer back. */
    public static void whileAnswering(String path, StubServer.Route answer, Runnable job) {
        StubServer.Route own = server().routeOf(path);
        server().route(path, answer);
        try {
            job.run();
        } finally {
            server().route(path, own);
        }
    }

    /** Runs the job while the server answers `path` with an error (HTTP 500); returns how often it was asked there. */
    public static int whileFailing(String path, Runnable job) {
        AtomicInteger asked = new AtomicInteger();
        whileAnswering(path, body -> {
            asked.incrementAndGet();
            throw new IllegalStateException("down");
        }, job);
        return asked.get();
    }

    /** Waits until this is the latest toast. */
    public static void waitForToast(String text) {
        waitUntil(text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits until the activity starts another screen, and returns its intent. */
    public static Intent nextStarted(Activity activity) {
        Intent[] started = new Intent[1];
        waitUntil("a started activity", () -> (started[0] = Shadows.shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Logs in through LoginActivity as a new user would; returns the screen it opened. */
    public static Intent login(String phone, String password) {
        server();
        Activity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        ((TextView) login.findViewById(R.id.login_phone_num_tv)).setText(phone);
        ((TextView) login.findViewById(R.id.login_pwd_tv)).setText(password);
        click(login, R.id.login_login_tv);
        return nextStarted(login);
    }

    /** Logs in as the seeded parent (two children, 王小明 the manager child). */
    public static Intent login() {
        return login(PHONE, PASSWORD);
    }

    /** Clicks a view, then runs the main looper: ButterKnife's listeners take no second click before that. */
    public static void click(View view) {
        toastsSeen = ShadowToast.shownToastCount();
        view.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Clicks and returns the toast that follows (the answer's, or the screen's own check). */
    public static String clickForToast(Activity activity, int id) {
        click(activity, id);
        return nextToast();
    }
}
