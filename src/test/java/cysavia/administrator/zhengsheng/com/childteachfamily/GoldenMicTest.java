/*
 * Drives the golden-mic feature end to end under Robolectric. openGoldenMic logs in and taps the
 * fourth home-grid cell. The tests then read the board list, open a record's comment screen, like
 * and comment on it, follow it to the full record, and create a new family record through the form
 * and the picture picker. The helpers shown and openRecord walk the nested week and record lists
 * by building each row view from its adapter, so they see rows as the adapters bind them, without
 * a layout pass. Waiting, login and request failure come from the statically imported TestSupport
 * helpers. Many assertions depend on fixed answer data such as record IDs, child codes and like
 * counts.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cysavia.administrator.zhengsheng.com.childteachfamily.activity.ActivityRecordActivity;
import cysavia.administrator.zhengsheng.com.childteachfamily.activity.CommentActivity;
import cysavia.administrator.zhengsheng.com.childteachfamily.activity.NewHomeActivity;
import cysavia.administrator.zhengsheng.com.childteachfamily.activity.ZhiHuiGoldenMikeActivity;
import cysavia.administrator.zhengsheng.com.childteachfamily.imageloader.MyPictureActivity;

import static cysavia.administrator.zhengsheng.com.childteachfamily.TestSupport.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class GoldenMicTest {

    /** Logs in and opens 智慧金话筒 from the home grid. */
    static Activity openGoldenMic() {
        // login() supplies the intent MainActivity starts with, and setup() runs the activity
        // through its start-up lifecycle so the grid exists before it is clicked.
        Activity main = Robolectric.buildActivity(MainActivity.class, login()).setup().get();
        ((GridView) main.findViewById(R.id.main_grid_view)).performItemClick(null, 3, 3);
        // nextStarted reads the intent the home screen fired; the assertion below fails at once if
        // cell 3 no longer leads to the golden-mic screen.
        Intent next = nextStarted(main);
        assertEquals(ZhiHuiGoldenMikeActivity.class.getName(), next.getComponent().getClassName());
        // The golden-mic screen is built from that same intent, so any extras the home screen put
        // on it reach the activity.
        return Robolectric.buildActivity(ZhiHuiGoldenMikeActivity.class, next).setup().get();
    }

    /** The list once the server's answer filled it. */
    static ListView loaded(Activity activity, int id) {
        ListView list = (ListView) activity.findViewById(id);
        // Both checks are needed: an adapter with zero rows would pass a plain null check, yet
        // shown() would then return no rows.
        waitUntil("the list", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return list;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        // Searching from the decor view finds views anywhere in the window, not only in the
        // content area.
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The records of a board as shown: each week, then its records. */
    private static List<String> shown(ListView weeks) {
        // Rows come back flat: a week's header text, then one string per record in that week. Each
        // record string is its two text views joined, in the form the board test compares against.
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < weeks.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter inflate and bind a fresh row each time, so the
            // inner record list is read from a newly bound view.
            View week = weeks.getAdapter().getView(i, null, weeks);
            rows.add(text(week, R.id.study_period_tv));
            ListView records = (ListView) week.findViewById(R.id.study_period_list);
            for (int j = 0; j < records.getAdapter().getCount(); j++) {
                View record = records.getAdapter().getView(j, null, records);
                rows.add(text(record, R.id.ea_text) + text(record, R.id.Charea_text));
            }
        }
        return rows;
    }

    /** Taps the record shown as this text; returns the screen it opens. */
    private static Intent openRecord(Activity host, ListView weeks, String shownAs) {
        for (int i = 0; i < weeks.getAdapter().getCount(); i++) {
            // Each week row is rebuilt to reach its inner list. A click on that inner list starts
            // a screen only if the week adapter attached an item listener when it bound the row.
            ListView records = (ListView) weeks.getAdapter().getView(i, null, weeks).findViewById(R.id.study_period_list);
            for (int j = 0; j < records.getAdapter().getCount(); j++) {
                View record = records.getAdapter().getView(j, null, records);
                // Matching uses the same concatenation as shown(), so a string taken from shown()
                // can be passed straight in.
                if (shownAs.equals(text(record, R.id.ea_text) + text(record, R.id.Charea_text))) {
                    records.performItemClick(record, j, j);
                    return nextStarted(host);
                }
            }
        }
        // Reached only when no record in any week matches; the test fails with the text it looked
        // for.
        throw new AssertionError("no record " + shownAs);
    }

    /** Picks the entry of the drop-down menu that a tap on the view opened. */
    private static void pick(Activity activity, int id, int position) {
        // The tap must open a PopupWindow whose content view is a ListView; otherwise the cast on
        // the next line fails.
        click(activity, id);
        // getLatestPopupWindow returns the newest popup in the application, which is the one this
        // tap opened.
        ListView menu = (ListView) Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.performItemClick(null, position, position);
    }

    private static Activity record(String gMicrID) {
        // Builds the same intent the board sends, with the record ID and child code that the board
        // test checks.
        Intent intent = new Intent().putExtra("GMicrID", gMicrID).putExtra("childCode", "C001");
        Activity page = Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
        // The comment-count text becoming non-empty marks that the record's data has arrived and
        // been bound.
        waitUntil("the record", () -> !text(page, R.id.activity_comment_count).isEmpty());
        return page;
    }

    /**
     * Checks the board's week-then-record order. Menu position 2 must narrow the board to one
     * child's records, and position 0 must restore all of them. Tapping a record must send its ID
     * and child code.
     */
    @Test
    public void boardListsTheClassRecordsByWeekAndFiltersByChild() {
        Activity mic = openGoldenMic();
        ListView board = loaded(mic, R.id.comment_say_fragment_layout_list);
        List<String> all = Arrays.asList("2026/3/2~2026/3/8", "《春天的种子》-李乐乐", "《玩具的相遇》-王小明",
                "2026/2/23~2026/3/1", "《家庭烘焙》-王小明");
        assertEquals(all, shown(board));
        // The child menu can only be picked from once its label shows the all entry, which means
        // the children have loaded.
        waitUntil("the children", () -> "全部".equals(text(mic, R.id.comment_say_fragment_layout_child_name)));

        pick(mic, R.id.comment_say_fragment_layout_child_name, 2);
        assertEquals("李乐乐", text(mic, R.id.comment_say_fragment_layout_child_name));
        // This waits instead of asserting at once because the board refreshes asynchronously after
        // a pick.
        waitUntil("李乐乐's records", () -> shown(board).size() == 2);
        assertEquals(Arrays.asList("2026/3/2~2026/3/8", "《春天的种子》-李乐乐"), shown(board));

        pick(mic, R.id.comment_say_fragment_layout_child_name, 0);
        // Equality with the full list proves the all entry both widens the board again and keeps
        // the original order.
        waitUntil("all records", () -> shown(board).equals(all));

        Intent page = openRecord(mic, board, "《玩具的相遇》-王小明");
        assertEquals(CommentActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("2401", page.getStringExtra("GMicrID"));
        assertEquals("C001", page.getStringExtra("childCode"));
    }

    @Test
    public void recordShowsPhotosLikesAndCommentsAndLeadsToItsFullRecord() {
        // Only the call to login() matters here; the value it returns is not needed.
        login();
        Activity page = record("2401");
        assertEquals("《玩具的相遇》-王小明", text(page, R.id.activity_golden_list_detail_activity_name));
        assertEquals("2026/3/2 9:00:00", text(page, R.id.activity_golden_list_detail_activity_date_tv));
        assertEquals("1", text(page, R.id.activity_golden_list_detail_activity_like_count_tv));
        // The gallery and the dot layout must agree: two pages and one indicator child per photo,
        // so two of each.
        assertEquals(2, ((ViewPager) page.findViewById(R.id.pager_gallery)).getAdapter().getCount());
        assertEquals(2, ((LinearLayout) page.findViewById(R.id.ovalLayout1)).getChildCount());
        ListView comments = (ListView) page.findViewById(R.id.activity_golden_list_detail_activity_list_lv);
        // The first comment row is read the same way shown() reads records, by joining the user
        // label with the comment text.
        View first = comments.getAdapter().getView(0, null, comments);
        assertEquals("李乐乐的爸爸：小明和大家分享玩具，真棒！", text(first, R.id.golden_comment_item_user) + text(first, R.id.golden_comment_item_comment));

        click(page, R.id.activity_golden_list_detail_activity_detail);
        // The detail link starts the full-record screen, which is then built from that same intent
        // so its extras drive the request.
        Intent full = nextStarted(page);
        assertEquals(ActivityRecordActivity.class.getName(), full.getComponent().getClassName());
        Activity record = Robolectric.buildActivity(ActivityRecordActivity.class, full).setup().get();
        waitUntil("the full record", () -> !text(record, R.id.activity_golden_record_name_tv).isEmpty());
        assertEquals("《玩具的相遇》", text(record, R.id.activity_golden_record_name_tv));
        assertEquals("妈妈", text(record, R.id.activity_golden_record_parent_tv));
        // A delta of 0 demands an exact rating of 4.
        assertEquals(4f, ((RatingBar) record.findViewById(R.id.activity_golden_record_rating_bar)).getRating(), 0);
        assertEquals("和好朋友交换玩具", text(record, R.id.activity_golden_record_detail));
        assertEquals("王芳", text(record, R.id.activity_golden_record_parent_name));
        assertEquals("大一班", text(record, R.id.activity_activity_record_class_name));
    }

    /**
     * Uses record 2402, while the other tests assert fixed values on 2401.
     */
    @Test
    public void parentLikesOnceAndCommentsOnARecord() {
        login();
        Activity page = record("2402");
        // Counts are read, not hard-coded, so the checks are relative. For example, if 3 likes are
        // shown, the first tap must show 4 and the second tap must leave it at 4.
        int likes = Integer.parseInt(text(page, R.id.activity_golden_list_detail_activity_like_count_tv));
        click(page, R.id.activity_golden_list_detail_activity_like_img);
        assertEquals("谢谢点赞", nextToast());
        assertEquals(String.valueOf(likes + 1), text(page, R.id.activity_golden_list_detail_activity_like_count_tv));
        click(page, R.id.activity_golden_list_detail_activity_like_img);
        assertEquals("已经点赞", nextToast());
        assertEquals(String.valueOf(likes + 1), text(page, R.id.activity_golden_list_detail_activity_like_count_tv));

        // The toast count is taken before the empty-comment click. Exactly two more toasts must
        // follow: the empty warning and the success message.
        int toasts = ShadowToast.shownToastCount();
        click(page, R.id.activity_golden_list_detail_activity_publish_comment);
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        // The comment count is read after the empty attempt, so that attempt must not have changed
        // it.
        int comments = Integer.parseInt(text(page, R.id.activity_comment_count));
        ((EditText) page.findViewById(R.id.activity_golden_list_detail_activity_comment_detail_et)).setText("种子发芽了吗？");
        click(page, R.id.activity_golden_list_detail_activity_publish_comment);
        assertEquals("发表成功", nextToast());
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
        // This is a wait because the count is refreshed only after the publish request returns.
        waitUntil("the new comment", () -> text(page, R.id.activity_comment_count).equals(String.valueOf(comments + 1)));

        Activity again = record("2402");
        ListView list = (ListView) again.findViewById(R.id.activity_golden_list_detail_activity_list_lv);
        // The new comment is expected right after the earlier ones, at index comments. With 5
        // earlier comments, it is row 5.
        View mine = list.getAdapter().getView(comments, null, list);
        assertEquals("我：种子发芽了吗？", text(mine, R.id.golden_comment_item_user) + text(mine, R.id.golden_comment_item_comment));
        // Reopening the record shows that the like persisted at likes + 1.
        assertEquals(String.valueOf(likes + 1), text(again, R.id.activity_golden_list_detail_activity_like_count_tv));
    }

    /**
     * Three read or like endpoints must each be tried three times, one request plus two repeats,
     * before their failure toast. Adding a comment must be tried only once, so it is never sent
     * twice.
     */
    @Test
    public void failedRecordRequestsAreAskedAgainTwiceThenReportedAndACommentIsNotSentTwice() {
        login();
        // The ID is put under both key spellings, and this one intent is reused for both
        // activities below.
        Intent intent = new Intent().putExtra("GMicrID", "2401").putExtra("gMicrID", "2401").putExtra("childCode", "C001");
        assertEquals(3, whileFailing("GMicr/FLMCommentInfoPage", () -> {
            Robolectric.buildActivity(CommentActivity.class, intent).setup();
            waitForToast("获取数据失败");
        }));
        // Clears toasts so the next waitForToast cannot match the previous failure message.
        ShadowToast.reset();
        assertEquals(3, whileFailing("GMicr/FLMGetCommentOne", () -> {
            Robolectric.buildActivity(ActivityRecordActivity.class, intent).setup();
            waitForToast("获取数据失败");
        }));
        // The page loads while nothing fails, so only the like and publish calls meet failures.
        Activity page = record("2401");
        assertEquals(3, whileFailing("GMicr/FLMAddPraise", () -> {
            click(page, R.id.activity_golden_list_detail_activity_like_img);
            waitForToast("点赞失败");
        }));
        ((EditText) page.findViewById(R.id.activity_golden_list_detail_activity_comment_detail_et)).setText("种子发芽了吗？");
        assertEquals(1, whileFailing("GMicr/FLMCommentAddInfo", () -> {
            click(page, R.id.activity_golden_list_detail_activity_publish_comment);
            waitForToast("发表失败");
            // settle() lets any further request go out before whileFailing counts. A second send
            // would therefore be counted and make the result 2.
            settle();
        }));
        // A failed send must leave the typed text in the box.
        assertEquals("种子发芽了吗？", text(page, R.id.activity_golden_list_detail_activity_comment_detail_et));
    }

    /**
     * Nests two whileFailing scopes so that the comment-list path and the video home-page path
     * both fail during the same run.
     */
    @Test
    public void failedBoardTabsAreAskedAgainTwiceThenReported() {
        int[] videos = new int[1];
        // videos is a one-element array because a lambda cannot assign to a local variable.
        int comments = whileFailing("GMicr/FLMGetCommentList", () -> videos[0] = whileFailing("Video/FLMGetPayHomePage", () -> {
            Activity mic = openGoldenMic();
            waitForToast("获取数据失败");
            // Resetting between tabs makes each waitForToast need a fresh failure toast.
            ShadowToast.reset();
            click(mic, R.id.gold_micro_phone_tale_say_layout);
            waitForToast("获取数据失败");
            ShadowToast.reset();
            click(mic, R.id.gold_micro_phone_look_video_layout);
            waitForToast("获取数据失败");
            settle();
        }));
        // Six requests on the comment-list path is three for each of the two tabs shown before the
        // video tab. The video tab's own path saw three.
        assertEquals(6, comments);
        assertEquals(3, videos[0]);
    }

    /** Opens 童言 for 王小红 and taps 新建. */
    private static Activity newRecordFor王小红() {
        // The form is reached through the tale tab, so its intent carries the codes of the child
        // picked in that tab.
        Activity mic = openGoldenMic();
        click(mic, R.id.gold_micro_phone_tale_say_layout);
        loaded(mic, R.id.tale_fragment_list);
        // Menu position 1 selects the second child, whose codes C002 and CL02 are asserted below.
        pick(mic, R.id.tale_fragment_child_name, 1);
        assertEquals("王小红", text(mic, R.id.tale_fragment_child_name));
        click(mic, R.id.tale_fragment_new);
        Intent form = nextStarted(mic);
        assertEquals("C002", form.getStringExtra("childCode"));
        assertEquals("CL02", form.getStringExtra("classCode"));
        Activity newHome = Robolectric.buildActivity(NewHomeActivity.class, form).setup().get();
        Spinner kinship = (Spinner) newHome.findViewById(R.id.activity_new_home_spinner);
        // The kinship spinner is filled asynchronously, so tests set its selection only after its
        // adapter exists.
        waitUntil("the kinship terms", () -> kinship.getAdapter() != null);
        return newHome;
    }

    /**
     * Fills the form and follows the save to the picture screen. It feeds that screen two chosen
     * images and returns the resulting URLs to the form. It then finds the new record in the
     * child's tale list with its photos and details.
     */
    @Test
    public void familyRecordWithPhotosIsSavedAndShowsInTheChildsTales() {
        Activity newHome = newRecordFor王小红();
        ((Spinner) newHome.findViewById(R.id.activity_new_home_spinner)).setSelection(2);
        ((EditText) newHome.findViewById(R.id.new_home_title)).setText("周末去植物园");
        ((EditText) newHome.findViewById(R.id.new_home_content)).setText("看大王莲");
        ((EditText) newHome.findViewById(R.id.activity_new_home_parent_sign)).setText("王芳");
        ((RatingBar) newHome.findViewById(R.id.new_home_ratingBar)).setRating(5);
        click(newHome, R.id.new_home_save_tv);
        // Save starts the picture screen for a result, so the test later hands that screen's
        // result back to the form itself.
        ShadowActivity.IntentForResult toPictures = Shadows.shadowOf(newHome).getNextStartedActivityForResult();
        assertEquals(MyPictureActivity.class.getName(), toPictures.intent.getComponent().getClassName());

        Activity pictures = Robolectric.buildActivity(MyPictureActivity.class, toPictures.intent).setup().get();
        ShadowActivity.IntentForResult gallery = Shadows.shadowOf(pictures).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        assertEquals("image/*", gallery.intent.getType());
        Uri one = Uri.parse("file:///sdcard/DCIM/park1.jpg"), two = Uri.parse("file:///sdcard/DCIM/park2.jpg");
        // Registers readable streams for the two URIs named in the simulated gallery result.
        Shadows.shadowOf(pictures.getContentResolver()).registerInputStream(one, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        Shadows.shadowOf(pictures.getContentResolver()).registerInputStream(two, new ByteArrayInputStream(new byte[]{4, 5}));
        // ClipData carries several picks: it is built from the first URI and the second is added,
        // giving two items.
        ClipData picked = ClipData.newRawUri("", one);
        picked.addItem(new ClipData.Item(two));
        Intent chosen = new Intent();
        chosen.setClipData(picked);
        Shadows.shadowOf(pictures).receiveResult(gallery.intent, Activity.RESULT_OK, chosen);
        // Finishing is the signal that the picture screen has set its result after the uploads.
        waitUntil("the uploads", pictures::isFinishing);
        Intent photos = Shadows.shadowOf(pictures).getResultIntent();
        // The url list holds one entry per uploaded image, two here.
        assertEquals(2, photos.getStringArrayListExtra("url").size());

        // Robolectric does not route a finished activity's result to its caller, so the result is
        // passed back with the code the picture screen set.
        Shadows.shadowOf(newHome).receiveResult(toPictures.intent, Shadows.shadowOf(pictures).getResultCode(), photos);
        assertEquals("上传成功！", nextToast());
        // The success toast is followed by the form closing.
        assertTrue(newHome.isFinishing());

        Activity mic = openGoldenMic();
        click(mic, R.id.gold_micro_phone_tale_say_layout);
        loaded(mic, R.id.tale_fragment_list);
        pick(mic, R.id.tale_fragment_child_name, 1);
        ListView tales = (ListView) mic.findViewById(R.id.tale_fragment_list);
        // This waits because the new record appears only once the list reloads for the picked
        // child.
        waitUntil("王小红's tales", () -> shown(tales).contains("《周末去植物园》-王小红"));
        Intent page = openRecord(mic, tales, "《周末去植物园》-王小红");
        Activity record = Robolectric.buildActivity(CommentActivity.class, page).setup().get();
        waitUntil("the record", () -> !text(record, R.id.activity_comment_count).isEmpty());
        assertEquals("《周末去植物园》-王小红", text(record, R.id.activity_golden_list_detail_activity_name));
        // Two gallery pages show that both uploaded photos reached the record.
        assertEquals(2, ((ViewPager) record.findViewById(R.id.pager_gallery)).getAdapter().getCount());

        click(record, R.id.activity_golden_list_detail_activity_detail);
        Activity full = Robolectric.buildActivity(ActivityRecordActivity.class, nextStarted(record)).setup().get();
        waitUntil("the full record", () -> !text(full, R.id.activity_golden_record_name_tv).isEmpty());
        // The kinship chosen at spinner position 2 appears here as the parent label.
        assertEquals("爷爷", text(full, R.id.activity_golden_record_parent_tv));
        assertEquals(5f, ((RatingBar) full.findViewById(R.id.activity_golden_record_rating_bar)).getRating(), 0);
        assertEquals("看大王莲", text(full, R.id.activity_golden_record_detail));
        assertEquals("王芳", text(full, R.id.activity_golden_record_parent_name));
    }

    /**
     * Checks validation order: an empty signature is reported before an empty title. Cancelling
     * the picker must then send nothing and leave the form open.
     */
    @Test
    public void formAsksForSignatureThenTitleAndSavesNothingWithoutPhotos() {
        Activity newHome = newRecordFor王小红();
        int toasts = ShadowToast.shownToastCount();
        click(newHome, R.id.new_home_save_tv);
        assertEquals("签名不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) newHome.findViewById(R.id.activity_new_home_parent_sign)).setText("王芳");
        click(newHome, R.id.new_home_save_tv);
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        // No screen is started while validation fails.
        assertNull(Shadows.shadowOf(newHome).getNextStartedActivity());

        ((EditText) newHome.findViewById(R.id.new_home_title)).setText("没有照片的记录");
        click(newHome, R.id.new_home_save_tv);
        ShadowActivity.IntentForResult toPictures = Shadows.shadowOf(newHome).getNextStartedActivityForResult();
        Activity pictures = Robolectric.buildActivity(MyPictureActivity.class, toPictures.intent).setup().get();
        ShadowActivity.IntentForResult gallery = Shadows.shadowOf(pictures).getNextStartedActivityForResult();
        // A cancelled gallery pick comes back with no data intent.
        Shadows.shadowOf(pictures).receiveResult(gallery.intent, Activity.RESULT_CANCELED, null);
        assertTrue(pictures.isFinishing());
        // The picture screen finishes without a result intent, so the form receives null.
        assertNull(Shadows.shadowOf(pictures).getResultIntent());
        // The value settle returns is handed to assertSentNothing after the form gets the
        // cancelled result, so any request sent on cancel fails the test.
        long heard = settle();
        Shadows.shadowOf(newHome).receiveResult(toPictures.intent, Shadows.shadowOf(pictures).getResultCode(), null);
        assertSentNothing(heard);
        // Exactly the two validation toasts appear; the cancel path must not toast.
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
        assertFalse(newHome.isFinishing());
    }
}
