/*
 * Robolectric tests of the study hub's sheet, story and assessment tabs, run against the stub
 * server that TestSupport starts. Each test logs in through openStudy, opens a tab by clicking its
 * header and taps a row. It then builds the next screen from the intent the current one started,
 * using next or nextStarted, and drives it only through its views. Server answers are awaited with
 * waitFor or waitUntil, which keep running the main looper. Saves are checked by reopening the hub
 * and reading back what the server returns. Failures are forced by changing the stored password or
 * by swapping a route for a failing one with whileFailing.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.imageio.ImageIO;

import cysavia.administrator.zhengsheng.com.childteachfamily.activity.Alreadyhandedback;
import cysavia.administrator.zhengsheng.com.childteachfamily.activity.Indexevaluationdetails;
import cysavia.administrator.zhengsheng.com.childteachfamily.activity.Learningstory;
import cysavia.administrator.zhengsheng.com.childteachfamily.activity.Noreturn;
import cysavia.administrator.zhengsheng.com.childteachfamily.activity.Returnstudylist;
import cysavia.administrator.zhengsheng.com.childteachfamily.common.Instance;

import static cysavia.administrator.zhengsheng.com.childteachfamily.StudyTest.*;
import static cysavia.administrator.zhengsheng.com.childteachfamily.TestSupport.*;
import static org.junit.Assert.*;

/** 宝宝学习's other tabs: study sheets and their hand-back, learning stories, assessments. */
@RunWith(RobolectricTestRunner.class)
public class StudySheetsTest {

    /** Taps the list row of the current tab that shows this text. */
    private static void tapRow(Activity study, String text) {
        // The text view's parent is taken as the row and the row's parent as the ListView, so this
        // only works when the text sits directly in the row layout.
        View row = (View) waitFor(study, text).getParent();
        ListView list = (ListView) row.getParent();
        // getPositionForView gives the adapter position of the row, and performItemClick fires the
        // list's item listener with it as a tap would.
        list.performItemClick(row, list.getPositionForView(row), 0);
    }

    /** Opens the sheet of this title from the sheets tab, after checking its state there. */
    private static Activity openSheet(Activity study, String title, String state, Class<? extends Activity> screen) {
        // The sheets tab is selected first because callers pass a hub that may show another tab,
        // such as a freshly opened one.
        click(study, R.id.tex_study_fragment);
        View row = (View) waitFor(study, title).getParent();
        // Searching only inside the title's row ensures the state label belongs to this sheet and
        // not to a neighbouring row.
        assertNotNull(find(row, state));
        // Unlike tapRow, this clicks the row view itself.
        click(row);
        return next(study, screen);
    }

    /**
     * Fills the content and signature fields, then submits; the caller reads the answer afterwards
     * with latestDialogMessage.
     */
    private static void handBack(Activity form, String content, String signature) {
        ((EditText) form.findViewById(R.id.add_content)).setText(content);
        ((EditText) form.findViewById(R.id.sign_text)).setText(signature);
        click(form, R.id.text_newreadinglist);
    }

    @Test
    public void sheetHandedBackWithPictureIsListedAsHandedBack() throws Exception {
        Activity study = openStudy();
        Activity sheet = openSheet(study, "我爱我家", "未交回", Noreturn.class);
        waitFor(sheet, "我爱我家");
        assertEquals("请孩子给家人讲一讲全家福里的每一个人，并一起做一件家务。", text(sheet, R.id.activity_prepare_tv));
        click(sheet, R.id.text_newreadinglist);
        Activity form = next(sheet, Returnstudylist.class);
        assertTrue(sheet.isFinishing());

        EditText content = (EditText) form.findViewById(R.id.add_content);
        content.setText("小明把全家福讲给了奶奶听。");
        content.setSelection(content.length());
        click(form, R.id.tuIma);
        pickImage(form, "family.png");
        // The chosen picture is uploaded and ends up in the editor as text holding its path, so
        // the test waits until the file name appears there.
        waitUntil("the picture in the text", () -> content.getText().toString().contains("files/family.png"));
        ((EditText) form.findViewById(R.id.sign_text)).setText("王芳");
        click(form, R.id.text_newreadinglist);
        assertEquals("交回学习单成功", latestDialogMessage());

        // A fresh hub is needed to see the changed state; the row now reads 已交回 and opens the
        // handed-back screen instead of the unreturned one.
        Activity back = openSheet(openStudy(), "我爱我家", "已交回", Alreadyhandedback.class);
        waitFor(back, "王芳");
        assertEquals("我爱我家", text(back, R.id.activitytitle_tex));
        assertEquals("张老师", text(back, R.id.personnametitle_tex));
        assertNotNull(find(back.getWindow().getDecorView(), "说出家庭成员的称呼"));
        assertEquals("请孩子给家人讲一讲全家福里的每一个人，并一起做一件家务。", text(back, R.id.activity_tv));
        TextView shown = (TextView) back.findViewById(R.id.activity_prepare_tv);
        assertTrue(shown.getText().toString().startsWith("小明把全家福讲给了奶奶听。"));
        // pictureIn waits for the single loaded image span and returns its URL; non-empty bytes
        // from that URL show that the server kept the upload.
        assertTrue(served(pictureIn(shown)).length > 0);
    }

    @Test
    public void sheetHandedBackForAChildOfAnotherClassIsRefused() {
        Activity study = openStudy();
        // Waiting for the first child's list before switching ensures the class check below
        // reflects the new selection, not the initial load.
        waitFor(study, "《好饿的毛毛虫》-");
        ((Spinner) study.findViewById(R.id.name_spinner)).setSelection(1);
        waitUntil("the class of 王小红", () -> text(study, R.id.mPopMenu_tex).equals("小二班"));
        Activity sheet = openSheet(study, "小手拍拍", "未交回", Noreturn.class);
        click(sheet, R.id.text_newreadinglist);
        Activity form = next(sheet, Returnstudylist.class);
        // The form starts on the first child's class whatever the hub showed, so handing back this
        // sheet under it is refused.
        assertEquals("大一班", text(form, R.id.mPopMenu_tex));
        handBack(form, "拍了十下手", "王芳");
        assertEquals("交回学习单失败", latestDialogMessage());

        ((Spinner) form.findViewById(R.id.name_spinner)).setSelection(1);
        waitUntil("the class of 王小红", () -> text(form, R.id.mPopMenu_tex).equals("小二班"));
        handBack(form, "拍了十下手", "王芳");
        assertEquals("交回学习单成功", latestDialogMessage());
    }

    /** Uploads a picture as the app does (File/FLMUpload in one chunk); returns the URL answered. */
    private static String upload(String name, byte[] bytes) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(server().base() + "File/FLMUpload").openConnection();
        http.setDoOutput(true);
        JsonObject body = new JsonObject();
        for (String[] field : new String[][]{{"UserCode", "P001"}, {"PassWord", PASSWORD}, {"Chunk", "1"}, {"Chunks", "1"},
                {"IDName", name}, {"ExName", "png"}, {"File", Base64.getEncoder().encodeToString(bytes)}}) {
            body.addProperty(field[0], field[1]);
        }
        // Closing the stream finishes the request body before the answer is read.
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws on an HTTP error status, so a refused upload fails the test here.
        return JsonParser.parseString(new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8))
                .getAsJsonObject().get("URL").getAsString();
    }

    @Test
    public void storyIsReadEditedWithItsPictureAndSaved() throws Exception {
        Activity study = openStudy();
        click(study, R.id.tex_tale_fragment);
        click(study, R.id.dui);
        tapRow(study, "春天的种子");
        Intent intent = nextStarted(study);
        Activity story = Robolectric.buildActivity(Learningstory.class, intent).setup().get();
        EditText editor = (EditText) story.findViewById(R.id.htmlEd);
        // The story text comes from the server, so the test waits for the exact text before
        // checking the header fields.
        waitUntil("the story", () -> editor.getText().toString().equals("小明每天给种子浇水，发芽那天他高兴地告诉了每个小朋友。"));
        assertEquals("主题活动名称：春天的种子", text(story, R.id.title_name_tv));
        assertEquals("观察教师：张老师", text(story, R.id.teacher_name_tv));
        waitFor(story, "活动时间：2026-03-02 09:30");
        waitFor(story, "科学探究");
        assertNotNull(find(story.getWindow().getDecorView(), "语言表达"));

        click(story, R.id.mPopMenu_tex);
        // Row 1 of the class pop menu is 小一班, which the label must then show.
        choosePopupItem(1);
        assertEquals("小一班", text(story, R.id.mPopMenu_tex));

        // A 30×30 blank PNG is uploaded directly, outside the app, so that only its URL is typed
        // into the story.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(30, 30, BufferedImage.TYPE_INT_RGB), "png", png);
        String picture = upload("seedling", png.toByteArray());
        editor.append("他画的小芽：" + picture + "真好看。");
        // clickForToast resets the toast count on click, so the toast that follows is the one
        // answering this save.
        assertEquals("保存成功", clickForToast(story, R.id.save_tv));

        Activity again = Robolectric.buildActivity(Learningstory.class, intent).setup().get();
        EditText reread = (EditText) again.findViewById(R.id.htmlEd);
        waitUntil("the saved story", () -> reread.getText().toString().endsWith("真好看。"));
        assertEquals(editor.getText().toString(), reread.getText().toString());
        assertEquals(picture, pictureIn(reread));

        // Changing the password held by the shared Instance user makes the server refuse the next
        // save.
        Instance.getInstance().user.setPassWord("changed");
        assertEquals("保存失败", clickForToast(again, R.id.save_tv));
    }

    @Test
    public void storyThatFailsToLoadIsAskedAgainTwiceThenReported() {
        Activity study = openStudy();
        click(study, R.id.tex_tale_fragment);
        click(study, R.id.dui);
        tapRow(study, "春天的种子");
        Intent intent = nextStarted(study);
        // The toast is awaited inside the job so every request has been counted. Three requests
        // means the first try plus two more before the failure toast.
        assertEquals(3, whileFailing("Story/GetOne", () -> {
            Robolectric.buildActivity(Learningstory.class, intent).setup();
            waitForToast("获取数据失败");
        }));
    }

    @Test
    public void assessmentsOfTheChildOpenTheirDetails() {
        Activity study = openStudy();
        click(study, R.id.tex_index_fragment);
        click(study, R.id.dui);
        tapRow(study, "春天的种子");
        // The sheet title is absent, so the row tapped belongs to the assessment list of this tab.
        assertNull(find(study.getWindow().getDecorView(), "我爱我家"));
        Activity details = next(study, Indexevaluationdetails.class);
        assertEquals("春天的种子", text(details, R.id.theme_text));
        assertEquals("2026-03-02 09:30", text(details, R.id.activitytime));
        assertEquals("张老师", text(details, R.id.teacher_texe));
    }
}
