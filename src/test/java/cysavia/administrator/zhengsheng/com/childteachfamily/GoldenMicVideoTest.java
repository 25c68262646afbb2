/*
 * Covers the video tab of the golden-mic screen. session opens the tab, taps a session row and
 * builds its clip list; play taps a clip and returns the intent that tap starts. Past camera clips
 * go to MyPlayer with a recording URL built on the camera API address set in @Before. The uploaded
 * clip goes to MyPlayer's plain VideoView, and clips not yet over go to MyLivePlayerActivity.
 * playUntil advances the main looper in half-second steps so that the players' posted timers and
 * retry dialogs fire.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import cysavia.administrator.zhengsheng.com.childteachfamily.activity.LookVideoListActivity;
import cysavia.administrator.zhengsheng.com.childteachfamily.activity.MyLivePlayerActivity;
import cysavia.administrator.zhengsheng.com.childteachfamily.activity.MyPlayer;
import cysavia.administrator.zhengsheng.com.childteachfamily.tools.TokenUtils;

import static cysavia.administrator.zhengsheng.com.childteachfamily.GoldenMicTest.*;
import static cysavia.administrator.zhengsheng.com.childteachfamily.TestSupport.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class GoldenMicVideoTest {
    /**
     * The token the tests expect the app to obtain; URLs are checked for it, and one test swaps it
     * out to force a refusal.
     */
    private static final String TOKEN = "k01-7d3f9a2c";

    @Before
    public void cameraServiceOnTheStubServer() {
        // Set before each test so camera requests go to the test server's base address, which the
        // vod URL assertion expects as its prefix.
        System.setProperty("camera.api", server().base() + "v2/pcs/device");
    }

    /** Opens 看视频, then the session at this row; returns its clips' screen once listed. */
    private static Activity session(int row) {
        Activity mic = openGoldenMic();
        click(mic, R.id.gold_micro_phone_look_video_layout);
        ListView sessions = loaded(mic, R.id.look_say_fragment_layout_list);
        // Row 1 is the session whose clips are past recordings; row 0 is the session whose clips
        // are not yet over.
        sessions.performItemClick(null, row, row);
        Activity clips = Robolectric.buildActivity(LookVideoListActivity.class, nextStarted(mic)).setup().get();
        loaded(clips, R.id.look_video_activity_list);
        // The token is awaited separately from the clip list so that play never starts a player
        // before the URL can contain it.
        waitUntil("the camera token", () -> TOKEN.equals(TokenUtils.token));
        return clips;
    }

    private static Intent play(Activity clips, int row) {
        ((ListView) clips.findViewById(R.id.look_video_activity_list)).performItemClick(null, row, row);
        return nextStarted(clips);
    }

    /** Runs the clock on until the condition holds (the player's timers run on it). */
    private static void playUntil(String what, BooleanSupplier condition) {
        waitUntil(what, () -> {
            // Each poll first runs 500 ms of the main looper's scheduled work, because a plain
            // wait would not move the player's timers forward.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return condition.getAsBoolean();
        });
    }

    /**
     * Expects three clips: one per camera, plus an uploaded activity video listed last.
     */
    @Test
    public void videosTabListsTheClassSessionsAndASessionsClipsOnePerCamera() {
        Activity clips = session(1);
        assertEquals("W101", clips.getIntent().getStringExtra("WatchMainID"));
        ListView list = (ListView) clips.findViewById(R.id.look_video_activity_list);
        assertEquals(3, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("摄像头 137893", text(first, R.id.golden_video_item_title));
        assertEquals("2026/3/2 09:00~09:45", text(first, R.id.golden_video_item_time));
        assertEquals("摄像头 137894", text(list.getAdapter().getView(1, null, list), R.id.golden_video_item_title));
        assertEquals("活动视频", text(list.getAdapter().getView(2, null, list), R.id.golden_video_item_title));
    }

    @Test
    public void pastClipPlaysTheCamerasRecordingForItsLength() {
        Intent recording = play(session(1), 1);
        assertEquals(MyPlayer.class.getName(), recording.getComponent().getClassName());
        assertFalse(recording.getBooleanExtra("isLive", true));
        // 2700000 ms is 45 minutes, matching the 45:00 label and the bar's maximum of 2700 seconds
        // below.
        assertEquals(2700000L, recording.getLongExtra("videoLength", 0));
        String url = recording.getStringExtra("url");
        // Only a prefix is checked: vod method, token and device ID. The start time follows st=.
        assertTrue(url, url.startsWith(server().base() + "v2/pcs/device?method=vod&access_token=" + TOKEN + "&deviceid=137894&st="));

        Activity player = Robolectric.buildActivity(MyPlayer.class, recording).setup().get();
        com.cms.media.widget.VideoView video = (com.cms.media.widget.VideoView) player.findViewById(R.id.video_view);
        waitUntil("the recording", video::isPlaying);
        assertEquals("45:00", text(player, R.id.all_time));
        SeekBar bar = (SeekBar) player.findViewById(R.id.seekBar);
        assertEquals(2700, bar.getMax());

        // Records the thread that last changed the current-time label; the assertion requires that
        // update to come from the main thread.
        Thread[] counted = new Thread[1];
        ((TextView) player.findViewById(R.id.current_time)).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence text, int start, int before, int count) {
                counted[0] = Thread.currentThread();
            }

            public void afterTextChanged(Editable text) {
            }
        });
        int shown = Integer.parseInt(text(player, R.id.current_time));
        // Waits until the label has advanced by at least two from the value first read.
        waitUntil("two more seconds counted", () -> Integer.parseInt(text(player, R.id.current_time)) >= shown + 2);
        assertSame("the count is shown from the main thread", Looper.getMainLooper().getThread(), counted[0]);
        bar.setProgress(600);
        // setProgress alone does not seek; the seek is done in the stop-tracking callback, so the
        // test calls it itself.
        Shadows.shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        assertTrue("still playing after the seek", video.isPlaying());
        // 600 on the second-based bar is 600000 ms, with 1000 ms allowed either way.
        assertEquals(600000, video.getCurrentPosition(), 1000);
    }

    @Test
    public void recordingThatFailsIsReopenedWithTheAppsToken() {
        Intent recording = play(session(1), 0);
        // Replacing the token in the URL makes the recording request fail.
        recording.putExtra("url", recording.getStringExtra("url").replace(TOKEN, "expired"));
        Activity player = Robolectric.buildActivity(MyPlayer.class, recording).setup().get();
        com.cms.media.widget.VideoView video = (com.cms.media.widget.VideoView) player.findViewById(R.id.video_view);
        long refused = System.currentTimeMillis() + 1000;
        // One real second passes so that the refusal can take effect before the not-playing check.
        waitUntil("the refusal", () -> System.currentTimeMillis() > refused);
        assertFalse(video.isPlaying());
        // The player must then reopen the recording on its own; playUntil's clock advance lets any
        // scheduled retry run.
        playUntil("the reopened recording", video::isPlaying);
        assertFalse(player.isFinishing());
    }

    @Test
    public void uploadedVideoPlaysInThePlainPlayer() throws Exception {
        Intent plain = play(session(1), 2);
        assertFalse(plain.getBooleanExtra("isVideo", true));
        String uri = plain.getStringExtra("uri");
        // StudyTest.served returns the URI's body, and the #EXTM3U header marks it as an HLS
        // playlist.
        assertTrue(new String(StudyTest.served(uri)).startsWith("#EXTM3U"));
        Activity player = Robolectric.buildActivity(MyPlayer.class, plain).setup().get();
        VideoView video = (VideoView) player.findViewById(R.id.my_video_view);
        // With isVideo false, the plain VideoView is shown with the given URI, while the custom
        // player and its controller are hidden.
        assertEquals(View.VISIBLE, video.getVisibility());
        assertEquals(uri, Shadows.shadowOf(video).getVideoURIString());
        assertEquals(View.GONE, player.findViewById(R.id.video_view).getVisibility());
        assertEquals(View.GONE, player.findViewById(R.id.activity_my_player_controller).getVisibility());
    }

    @Test
    public void clipNotYetOverOpensTheCamerasLiveStream() {
        Intent live = play(session(0), 0);
        assertEquals(MyLivePlayerActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("137893", live.getStringExtra("deviceId"));
        assertEquals(TOKEN, live.getStringExtra("access_token"));
        Activity player = Robolectric.buildActivity(MyLivePlayerActivity.class, live).setup().get();
        com.cms.media.widget.VideoView video = (com.cms.media.widget.VideoView) player.findViewById(R.id.my_videoView);
        waitUntil("the live stream", video::isPlaying);
        // The buffering indicator must be hidden once the stream plays.
        assertEquals(View.GONE, player.findViewById(R.id.buffering_indicator0).getVisibility());
    }

    @Test
    public void liveAddressThatCannotBeHadOffersARetry() {
        Intent live = play(session(0), 0);
        // Failing the camera API path leaves the live address unobtainable, which must end in the
        // timeout dialog.
        whileFailing("v2/pcs/device", () -> {
            Robolectric.buildActivity(MyLivePlayerActivity.class, live).setup();
            playUntil("the timeout dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        });
        assertEquals("连接超时", Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void offlineCameraOffersFiveRetriesThenGivesUp() {
        Intent live = play(session(0), 1);
        assertEquals("137895", live.getStringExtra("deviceId"));
        Activity player = Robolectric.buildActivity(MyLivePlayerActivity.class, live).setup().get();
        // Each retry is awaited as a new dialog instance, since getLatestAlertDialog keeps
        // returning the previous dialog until another is shown.
        for (int retry = 0; retry < 5; retry++) {
            AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
            playUntil("the timeout dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != before);
            AlertDialog timeout = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("连接超时", Shadows.shadowOf(timeout).getTitle().toString());
            click(timeout.getButton(DialogInterface.BUTTON_POSITIVE));
        }
        AlertDialog last = ShadowAlertDialog.getLatestAlertDialog();
        // After the fifth retry the next dialog is the give-up one, and its positive button closes
        // the player.
        playUntil("the last dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != last);
        AlertDialog giveUp = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("暂时无法播放", Shadows.shadowOf(giveUp).getTitle().toString());
        click(giveUp.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(player.isFinishing());
    }
}
