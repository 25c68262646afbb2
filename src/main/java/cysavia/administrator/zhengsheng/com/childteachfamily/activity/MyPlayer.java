/*
 * Sets up one of two players from intent extras, attaches buffering, completion and error
 * listeners to the cms view, and runs a custom control bar for the playback case. Restarts go
 * through the handler: the error listener stores the position in seconds and posts message 0 a
 * second later. The handler then either re-runs setVideoView for a live stream or builds a vod
 * request from deviceID, current and endTime. current is shared state that starts at the startTime
 * extra and grows by the position each failed stream reached. isPlaying is shared by the pause
 * button, the progress thread and the error listener.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.activity;

import android.annotation.TargetApi;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cysavia.administrator.zhengsheng.com.childteachfamily.R;
import cysavia.administrator.zhengsheng.com.childteachfamily.tools.TokenUtils;
import cysavia.administrator.zhengsheng.com.childteachfamily.view.MyVideoView;

import com.cms.media.player.IMediaPlayer;
import com.cms.media.widget.MediaController;
import com.cms.media.widget.VideoView;
import com.lyy.lyyapi;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Plays one of three sources chosen by intent extras: a plain URI in MyVideoView when isVideo is
 * false, otherwise a live stream or a playback URL in the cms VideoView. A playback error restarts
 * the stream from the last position reached; a live stream asks for its address again.
 */
public class MyPlayer extends AppCompatActivity{
    private VideoView videoView;
    private MyVideoView myVideoView;
    private LinearLayout mBuffering;
    private TextView m_BufferingTip;
    private MediaController controller;
    private ImageView startAndPause;
    private LinearLayout controlLinear;
    private SeekBar seekBar; private TextView currentTime;private TextView allTime;
    /**
     * Render timing: m_lPlayT is stamped when the info listener gets code 3, and m_iOpenTime holds
     * its difference from m_lStartT.
     */
    long m_lStartT = 0;
    long m_lPlayT = 0;
    int m_iOpenTime = 0;

    //回放相关参数
    private String deviceID;
    private String startTime;
    private String endTime;
    /**
     * Each vod restart adds currentPosition, which is in seconds, so the st value only lines up if
     * the startTime extra is in seconds too.
     */
    private long current;//开始时间的时间戳
    private TextView button;
    /**
     * Player position at the last error, in whole seconds: 90500 ms gives 90.
     */
    private long currentPosition;
    /**
     * State of the pause button. The error listener clears it, so the next tap after an error
     * calls start().
     */
    private boolean isPlaying = true;
    /**
     * True between info codes 701 and 702. It gates the percentage text in the buffering-update
     * listener.
     */
    private boolean buffering;
    private lyyapi lyyApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_player);
        deviceID = getIntent().getStringExtra("deviceId");
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
        // Long.parseLong throws NumberFormatException for a non-numeric startTime. With no
        // startTime extra, current stays 0.
        if (startTime != null) {
            current = Long.parseLong(startTime);
        }
        // initView must run first, because setVideoView uses every view it looks up.
        initView();
        setVideoView();
    }

    //播放器相关控件
    public void initView(){
        myVideoView = (MyVideoView) findViewById(R.id.my_video_view);
        videoView = (VideoView) findViewById(R.id.video_view);
        mBuffering = (LinearLayout) findViewById(R.id.buffering_indicator0);
        m_BufferingTip = (TextView) findViewById(R.id.buffering_msg0);
        controller = new MediaController(this);
        videoView.setMediaBufferingIndicator(mBuffering);
        videoView.requestFocus();
        seekBar = (SeekBar) findViewById(R.id.seekBar);

        startAndPause = (ImageView) findViewById(R.id.activity_my_player_startAndPause);
        controlLinear = (LinearLayout) findViewById(R.id.activity_my_player_controller);
        currentTime = (TextView) findViewById(R.id.current_time);
        allTime = (TextView) findViewById(R.id.all_time);
    }

    //视频播放
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void setVideoView(){
        // Both isVideo and isLive default to true, so an intent with neither extra takes the live
        // branch.
        boolean isVideo = getIntent().getBooleanExtra("isVideo", true);
        if(!isVideo){
            controlLinear.setVisibility(View.GONE);
            videoView.setVisibility(View.GONE);
            myVideoView.setVisibility(View.VISIBLE);
            myVideoView.requestFocus();
            // The plain branch uses the platform MediaController on MyVideoView and hides the
            // custom control bar.
            android.widget.MediaController mediaController = new android.widget.MediaController(this);
            mediaController.setMediaPlayer(myVideoView);
            myVideoView.setMediaController(mediaController);

            final String url = getIntent().getStringExtra("uri");
            Log.i("TAG", "setVideoView: url:"+url);
            Uri uri = Uri.parse(url);
            myVideoView.setVideoURI(uri);
            // start() is called before preparation, and the prepared listener calls start() on the
            // MediaPlayer again once it is ready.
            myVideoView.start();
            myVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener(){
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mediaPlayer.start();
                }
            });
            // Nothing in this branch reports buffering for MyVideoView, so the indicator is hidden
            // up front.
            mBuffering.setVisibility(View.INVISIBLE);
        }else {
            videoView.setVisibility(View.VISIBLE);
            myVideoView.setVisibility(View.GONE);
            boolean isLive = getIntent().getBooleanExtra("isLive", true);

            if (isLive) {
                String deviceId = getIntent().getStringExtra("deviceId");
                String access_token = getIntent().getStringExtra("access_token");
                controlLinear.setVisibility(View.GONE);
                // The endpoint comes from the camera.api system property, falling back to a
                // built-in address. method, deviceid and access_token go in the query string.
                RequestParams para = new RequestParams(System.getProperty("camera.api", "https://api.iermu.com/v2/pcs/device"));
                para.setConnectTimeout(5000);
                para.setAsJsonContent(true);
                para.addQueryStringParameter("method", "liveplay");
                para.addQueryStringParameter("deviceid", deviceId);
                para.addQueryStringParameter("access_token", access_token);

                x.http().post(para, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // An empty reply leaves the view waiting. optString gives "" when the
                        // reply has no url field, and JSON errors are dropped silently.
                        if (!TextUtils.isEmpty(result)) {
                            try {
                                JSONObject obj = new JSONObject(result);
                                String url = obj.optString("url");
                                videoView.playVideo(url, false);
                            } catch (Exception e) {
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable throwable, boolean isOnCallback) {
                        Log.i("TAG", "onError: "+throwable);
                        // A failed address request closes the screen instead of retrying.
                        finish();
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException e) {

                    }

                    @Override
                    public void onFinished() {

                    }
                });
            } else {
                String url = getIntent().getStringExtra("url");
                videoView.playVideo(url, false);
                // videoLength is in milliseconds and defaults to -1. The cast applies before the
                // division, so 125000 gives a seek bar max of 125 and -1 gives 0.
                long videoLength = getIntent().getLongExtra("videoLength", -1);
                seekBar.setMax((int) videoLength / 1000);
                Log.i("TAG", "setVideoView: url:"+url);
                // Only whole minutes are shown: 125000 ms gives "2:00".
                int minute = (int) (videoLength / 1000 / 60);
                allTime.setText(minute+":"+"00");

                seekBar.setEnabled(true);
                seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        // Progress is in seconds, so 45 becomes a seek to 45000 ms.
                        long progress = seekBar.getProgress()*1000;

                        // A drag made while paused, or before playback starts, moves the bar but
                        // not the player.
                        if(videoView != null && videoView.isPlaying()){
                            Log.i("TAG", "onStopTrackingTouch: 进度条：");

                            videoView.pause();
                            videoView.seekTo(progress);
                            videoView.start();
                        }
                    }
                });
                // Counts up from 0 once per second, whatever the player's position, pause state or
                // seeks, and shows the count on the main thread; it ends when the screen closes.
                new Thread(){
                    @Override
                    public void run() {
                        try {
                            isPlaying = true;
                            int i = 0;
                            while(!isFinishing()){
                                i++;
                                final int second = i;
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        seekBar.setProgress(second);
                                        currentTime.setText(""+second);
                                    }
                                });
                                // currentTime shows the raw count, such as "75", not the minute
                                // form used by allTime. An interrupted sleep ends the loop through
                                // the catch.
                                sleep(1000);
                            }
                        } catch (Exception e) {
                            return;
                        }
                    }
                }.start();

                startAndPause.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(isPlaying){
                            videoView.pause();
                            startAndPause.setImageResource(R.mipmap.video_start);
                            isPlaying = false;
                        }else{
                            isPlaying = true;
                            videoView.start();
                            startAndPause.setImageResource(R.mipmap.video_stop);
                        }
                    }
                });


                videoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        controlLinear.setVisibility(View.VISIBLE);
                        // Each tap makes its own Timer. Taps within five seconds each schedule a
                        // hide, so the bar goes five seconds after the first of them.
                        Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                // 控件只能在主线程中修改
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        controlLinear.setVisibility(View.GONE);
                                    }
                                });
                            }
                        },5000);
                    }
                });
            }
        }
            // This runs for all three sources, including the plain-URI one where the cms view is
            // hidden.
            videoView.bufferON(true);  //初始化时，默认是在缓冲状态。
            videoView.setDelayMS(2000);

        // These listeners are attached on every call, so a live retry through the handler replaces
        // them with new ones.
        videoView.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
                // Code 3 hides the indicator and records m_lPlayT. Code 701 shows it with the
                // plain buffering text and sets buffering. Code 702 hides it and clears buffering.
                if (what == 3) {
                    // 播放器开始渲染
                    m_lPlayT = System.currentTimeMillis();
                    m_iOpenTime = (int)(m_lPlayT - m_lStartT);
                    if (null != mBuffering) {
                        mBuffering.setVisibility(View.GONE);
                    }
                } else if (what == 701) {
                    m_BufferingTip.setText(R.string.buffering);
                    if (null != mBuffering) {
                        mBuffering.setVisibility(View.VISIBLE);
                    }
                    buffering = true;
                } else if (what == 702) {
                    if (null != mBuffering) {
                        mBuffering.setVisibility(View.GONE);
                    }
                    buffering = false;
                }
                return false;
            }

        });


        videoView.setOnBufferingUpdateListener(new IMediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int percent) {
                if (null != mBuffering && buffering
                        && (mBuffering.getVisibility() == View.VISIBLE)) {
                    // Only values strictly between 0 and 100 are shown: 45 appends "45%" to the
                    // buffering text, while 0 and 100 keep the previous text.
                    if (0 < percent && percent < 100) {
                        String strTip = getResources().getString(
                                R.string.buffering);
                        m_BufferingTip.setText(strTip + percent + "%");
                    }
                }
            }
        });


        videoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                // The end of the stream closes the screen for both live and playback sources.
                finish();
            }
        });

        videoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer iMediaPlayer) {
            }
        });

        videoView.setOnVideoSizeChangedListener(new IMediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int width, int height, int sar_num, int sar_den) {
            }
        });

        videoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
                isPlaying = false;
                // This is read before the restart, since the handler uses it to move current
                // forward.
                currentPosition = iMediaPlayer.getCurrentPosition()/1000;
                Log.i("TAG", "onError: 播放器：currentPosition:"+currentPosition);
                String startTime = getIntent().getStringExtra("startTime");
                String endTime = getIntent().getStringExtra("endTime");
                String deviceId = getIntent().getStringExtra("deviceId");

                // The restart is posted on the main thread one second later rather than run inside
                // the callback.
                handler.sendEmptyMessageDelayed(0,1000);
                return false;
            }
        });

    }
    /**
     * Handles only message 0, the delayed restart posted by the error listener.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            String url = null;
            switch (msg.what){
                case 0:
                    // The isLive extra is read again here, with the same true default as in
                    // setVideoView.
                    if (getIntent().getBooleanExtra("isLive", true)) {
                        setVideoView();//直播出错时重新取直播地址
                        break;
                    }
                    // Example: startTime 1000 and an error at 90 s request st=1090. A later error
                    // 30 s into that stream moves st to 1120, while et stays the endTime extra.
                    current = current+currentPosition;
                    // The token here comes from TokenUtils, not from the access_token extra that
                    // the live branch uses.
                    url = System.getProperty("camera.api", "https://api.iermu.com/v2/pcs/device") + "?method=vod&access_token="+ TokenUtils.token+"&deviceid="+deviceID+"&st="+current+"&et="+endTime;
                    // The failed stream is stopped before the new URL is opened on the same view.
                    videoView.stopPlayback(true);
                    videoView.playVideo(url,false);
                    break;
            }
        }
    };
}
