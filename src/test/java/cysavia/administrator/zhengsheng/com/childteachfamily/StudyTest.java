/*
 * Tests of the study hub's reading records, plus the helpers StudySheetsTest imports statically.
 * openStudy logs in, taps the third home-grid cell and builds Study from the started intent; next
 * repeats that step for any later screen after checking the intent's target class. find searches
 * the view tree depth-first for a shown TextView with exactly the given text. waitFor polls find
 * while idling the looper until a server-filled list shows the text. Record tests fill
 * Newreadinglist, including a picture and a date, then reopen the hub to confirm that the server
 * returns the record. Failure tests check that nothing is sent, or that a failure dialog appears.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;

import javax.imageio.ImageIO;

import cysavia.administrator.zhengsheng.com.childteachfamily.activity.Newreadinglist;
import cysavia.administrator.zhengsheng.com.childteachfamily.activity.Study;
import cysavia.administrator.zhengsheng.com.childteachfamily.activity.Study_Onedetails;
import cysavia.administrator.zhengsheng.com.childteachfamily.common.Instance;

import static cysavia.administrator.zhengsheng.com.childteachfamily.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** 宝宝学习: the hub, the reading records, a new reading record. */
@RunWith(RobolectricTestRunner.class)
public class StudyTest {

    /** Logs in and opens 宝宝学习 from the home grid. */
    static Activity openStudy() {
        // login returns the intent LoginActivity started after a real login, and MainActivity is
        // built from it.
        Activity main = Robolectric.buildActivity(MainActivity.class, login()).setup().get();
        GridView grid = (GridView) main.findViewById(R.id.main_grid_view);
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        Intent intent = nextStarted(main);
        assertEquals(Study.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(Study.class, intent).setup().get();
    }

    /** Builds the screen that the activity started (a screen of the given class). */
    static Activity next(Activity activity, Class<? extends Activity> screen) {
        Intent intent = nextStarted(activity);
        // Comparing class names makes a wrong screen fail here, with a clear message, rather than
        // later on a cast.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The shown TextView under root whose text is this, or null. */
    static TextView find(View root, String text) {
        // isShown requires the view and all its ancestors to be visible, so text in hidden tabs or
        // rows never matches; the comparison is exact, not partial.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return (TextView) root;
        }
        // For a view that is not a ViewGroup the loop runs zero times and the search falls through
        // to null.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static TextView waitFor(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        // The root is captured once; find runs again after the wait to hand back the view itself.
        waitUntil("\"" + text + "\" shown", () -> find(root, text) != null);
        return find(root, text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps row `position` of the pop menu or list shown last in a popup window. */
    static void choosePopupItem(int position) {
        // The latest popup of the application is used, and its content view must be a ListView.
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The adapter builds a fresh row view for the position, and that position is passed both
        // as position and as id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Picks a new PNG image of the given name in the gallery that the screen opened. */
    static File pickImage(Activity activity, String name) throws Exception {
        // A new temporary directory per call keeps the given name as the file name the app sees,
        // such as moon.png, which later shows up as files/moon.png.
        File png = new File(Files.createTempDirectory("study").toFile(), name);
        ImageIO.write(new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB), "png", png);
        Intent pick = nextStarted(activity);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The gallery intent is answered with RESULT_OK and the file's Uri, as if the user had
        // chosen it.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        return png;
    }

    /** The URL of the one picture that a view's text shows, once the picture is there. */
    static String pictureIn(TextView view) {
        waitUntil("the picture", () -> {
            ImageSpan[] pictures = ((Spanned) view.getText()).getSpans(0, view.length(), ImageSpan.class);
            // Non-empty drawable bounds mean the picture has actually loaded, not just that a
            // placeholder span exists.
            return pictures.length == 1 && !pictures[0].getDrawable().getBounds().isEmpty();
        });
        Spanned text = (Spanned) view.getText();
        ImageSpan picture = text.getSpans(0, text.length(), ImageSpan.class)[0];
        // Uses the span's source when set; otherwise the text under the span, which holds the URL.
        return picture.getSource() != null ? picture.getSource()
                : text.subSequence(text.getSpanStart(picture), text.getSpanEnd(picture)).toString();
    }

    /** What the server serves at a URL. */
    static byte[] served(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** The message of the dialog that the answer shows, after closing it with its button. */
    static String latestDialogMessage() {
        waitUntil("a dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String message = shadowOf(dialog).getMessage().toString();
        // Pressing the positive button closes the dialog, so a later wait for a showing dialog
        // cannot be satisfied by this one.
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        return message;
    }

    @Test
    public void readingListOpensARecord() {
        Activity study = openStudy();
        TextView book = waitFor(study, "《好饿的毛毛虫》-");
        // The month header above the record is part of the list.
        assertNotNull(find(study.getWindow().getDecorView(), "2026年04月"));
        click((View) book.getParent());
        Activity details = next(study, Study_Onedetails.class);
        waitFor(details, "《好饿的毛毛虫》");
        assertEquals("爸爸", text(details, R.id.relativestex));
        assertEquals("王刚", text(details, R.id.signreadertiex));
        // Delta 0 demands the exact rating.
        assertEquals(4f, ((RatingBar) details.findViewById(R.id.ratingBar1)).getRating(), 0);
        assertEquals("一起数了毛毛虫吃掉的水果。", text(details, R.id.textrecordtext));
    }

    @Test
    public void choosingTheSecondChildShowsThatChildsReadingRecords() {
        Activity study = openStudy();
        waitFor(study, "《好饿的毛毛虫》-");
        ((Spinner) study.findViewById(R.id.name_spinner)).setSelection(1);
        waitUntil("the class of 王小红", () -> text(study, R.id.mPopMenu_tex).equals("小二班"));
        waitFor(study, "《小熊宝宝绘本》-");
        // The first child's record is gone, so the list is replaced rather than appended to.
        assertNull(find(study.getWindow().getDecorView(), "《好饿的毛毛虫》-"));
    }

    /** On a short screen the hub scrolls; the new-reading button leaves it where it was. */
    @Test
    @Config(qualifiers = "h320dp")
    public void newReadingButtonOpensTheFormOnly() {
        Activity study = openStudy();
        waitFor(study, "《猜猜我有多爱你》-");
        ScrollView scrollView = (ScrollView) study.findViewById(R.id.scrollView);
        // On a 320dp-high screen the hub can scroll; position 60 is set and checked to hold.
        scrollView.scrollTo(0, 60);
        assertEquals(60, scrollView.getScrollY());
        click(study, R.id.text_newreadinglist);
        // Only the started intent is checked; the form is never built, hence "opens the form
        // only".
        assertEquals(Newreadinglist.class.getName(), nextStarted(study).getComponent().getClassName());
        // idleFor advances the clock two seconds, running any delayed task that might scroll the
        // hub back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(60, scrollView.getScrollY());
    }

    @Test
    public void newReadingRecordWithPictureIsListedAndShown() throws Exception {
        Activity study = openStudy();
        waitFor(study, "《猜猜我有多爱你》-");
        click(study, R.id.text_newreadinglist);
        Activity form = next(study, Newreadinglist.class);

        ((EditText) form.findViewById(R.id.name_edit)).setText("月亮的味道");
        click(form, R.id.family_text);
        choosePopupItem(1);
        assertEquals("妈妈", text(form, R.id.family_text));
        ((RatingBar) form.findViewById(R.id.ratingBar1)).setRating(3);
        click(form, R.id.namit);
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((DatePicker) picker.getContentView().findViewById(R.id.study_date_picker)).updateDate(2026, 4, 20);
        click(picker.getContentView().findViewById(R.id.study_date_ok));
        assertEquals("2026-05-20", text(form, R.id.namit));
        EditText content = (EditText) form.findViewById(R.id.add_content);
        content.setText("动物们一起够到了月亮。");
        content.setSelection(content.length());
        click(form, R.id.tuIma);
        File png = pickImage(form, "moon.png");
        waitUntil("the picture in the text", () -> content.getText().toString().contains("files/moon.png"));
        ((EditText) form.findViewById(R.id.editText1)).setText("王芳");
        click(form, R.id.preservation);
        assertEquals("阅读单创建成功", latestDialogMessage());

        // A new login and hub, so the list comes fresh from the server.
        Activity again = openStudy();
        click((View) waitFor(again, "《月亮的味道》-").getParent());
        assertNotNull(find(again.getWindow().getDecorView(), "2026年05月"));
        Activity details = next(again, Study_Onedetails.class);
        waitFor(details, "《月亮的味道》");
        assertEquals("妈妈", text(details, R.id.relativestex));
        assertEquals("王芳", text(details, R.id.signreadertiex));
        assertEquals(3f, ((RatingBar) details.findViewById(R.id.ratingBar1)).getRating(), 0);
        TextView shown = (TextView) details.findViewById(R.id.textrecordtext);
        assertTrue(shown.getText().toString().startsWith("动物们一起够到了月亮。"));
        String url = pictureIn(shown);
        assertTrue(url.endsWith("files/moon.png"));
        // Equal bytes show the server stores and serves the picked file unchanged.
        assertArrayEquals(Files.readAllBytes(png.toPath()), served(url));
    }

    @Test
    public void incompleteFormOrCancelledPickSendsNothing() {
        openStudy();
        // openStudy runs first to log in and set the Instance user; the form is then built without
        // an intent.
        Activity form = Robolectric.buildActivity(Newreadinglist.class).setup().get();
        ((EditText) form.findViewById(R.id.name_edit)).setText("只有书名");
        // settle waits for 500 ms of server silence and returns when the server last heard from
        // the app.
        long heard = settle();
        click(form, R.id.preservation);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ask.isShowing());
        // The dialog's butt_shezhianniu2 button closes it without sending.
        click(ask.findViewById(R.id.butt_shezhianniu2));
        assertFalse(ask.isShowing());
        // A second with no request proves the incomplete form was not sent.
        assertSentNothing(heard);
        // The same dialog is still the latest, so no answer dialog followed.
        assertSame(ask, ShadowAlertDialog.getLatestAlertDialog());

        click(form, R.id.tuIma);
        // A cancelled pick with no data shows the failure toast and leaves the content empty.
        shadowOf(form).receiveResult(nextStarted(form), Activity.RESULT_CANCELED, null);
        assertEquals("选择图片失败", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals("", text(form, R.id.add_content));
    }

    @Test
    public void refusedOrFailedSaveShowsFailure() {
        openStudy();
        Activity form = Robolectric.buildActivity(Newreadinglist.class).setup().get();
        ((EditText) form.findViewById(R.id.name_edit)).setText("不该保存的书");
        ((EditText) form.findViewById(R.id.add_content)).setText("内容");
        ((EditText) form.findViewById(R.id.editText1)).setText("王芳");
        // A wrong password in the Instance user makes the server refuse the save.
        Instance.getInstance().user.setPassWord("changed");
        click(form, R.id.preservation);
        assertEquals("阅读单创建失败", latestDialogMessage());

        Instance.getInstance().user.setPassWord(TestSupport.PASSWORD);
        // With the password restored, an HTTP 500 from FLM/SetReadOne must also end in the failure
        // dialog.
        whileFailing("FLM/SetReadOne", () -> {
            click(form, R.id.preservation);
            assertEquals("阅读单创建失败", latestDialogMessage());
        });
    }
}
