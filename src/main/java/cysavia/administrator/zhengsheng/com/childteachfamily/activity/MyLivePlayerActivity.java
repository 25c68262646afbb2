/*
 * Plays a live camera stream. startPlay asks the camera service for a liveplay address using the
 * device id and token from the intent, then passes the returned url to the VideoView. Listeners
 * set in onCreate show and hide a buffering overlay with a percentage and record when playback
 * starts. Player errors and failed address requests both lead to message 0, which stops playback,
 * increments count and offers a retry that calls startPlay again. Once count reaches five, a
 * further player error shows a close-only dialog instead of scheduling another retry.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cysavia.administrator.zhengsheng.com.childteachfamily.R;

import com.cms.media.player.IMediaPlayer;
import com.cms.media.widget.VideoView;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MyLivePlayerActivity extends AppCompatActivity {

    private LinearLayout mBuffering;
    private TextView m_BufferingTip;
    //缓冲
    private boolean buffering;
    long m_lStartT = 0;                                    //统计打开视频文件起始时间
    long m_lPlayT = 0;                                     //统计打开视频文件结束时间
    int m_iOpenTime = 0;                                //文件缓冲总时间
    private VideoView videoView;
    /**
     * Number of retry prompts shown so far; only message 0 raises it, and onError compares it
     * against five.
     */
    private int count;
    private String deviceId;
    private String access_token;

    /**
     * Message 0 arrives one second after a player error or a failed address request (an unreadable
     * answer sends it at once). It stops playback, counts the attempt and
     * lets the user retry, which fetches a fresh url, or close.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    try {
                        // Stops the current stream before the dialog so it does not keep running
                        // while the dialog is up or alongside the stream a retry starts.
                        videoView.stopPlayback(true);
                        count++;
                        AlertDialog.Builder dialog = new AlertDialog.Builder(MyLivePlayerActivity.this);
                        dialog.setTitle("连接超时");
                        dialog.setPositiveButton("继续等待", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Requests a new live address rather than replaying the old url.
                                startPlay();
                            }
                        });
                        dialog.setNegativeButton("关闭", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    } catch (Exception e) {

                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_live_player);

        videoView = (VideoView) findViewById(R.id.my_videoView);
        mBuffering = (LinearLayout) findViewById(R.id.buffering_indicator0);
        m_BufferingTip = (TextView) findViewById(R.id.buffering_msg0);
        deviceId = getIntent().getStringExtra("deviceId");
        access_token = getIntent().getStringExtra("access_token");
        count = 0;
        startPlay();

        //设置视频监听事件
        setVideoOnListener();
    }

    /**
     * 获取直播地址并播放
     */
    public void startPlay() {
        //请求地址
        RequestParams para = new RequestParams(System.getProperty("camera.api", "https://api.iermu.com/v2/pcs/device"));
        // The address request times out after 5 seconds; method=liveplay, deviceid and
        // access_token go in the query string.
        para.setConnectTimeout(5000);
        para.setAsJsonContent(true);
        //添加参数
        para.addQueryStringParameter("method", "liveplay");
        para.addQueryStringParameter("deviceid", deviceId);
        para.addQueryStringParameter("access_token", access_token);
        //请求
        x.http().post(para, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("TAG", "onSuccess: 直播状态：" + result);
                // An empty answer does nothing: there is no playback and no retry prompt.
                if (!TextUtils.isEmpty(result)) {
                    String url = "";
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // optString returns an empty string when the answer has no url field, and
                        // that value is still passed to playVideo.
                        url = jsonObject.optString("url");
                        videoView.playVideo(url, false);
                    } catch (Exception e) {
                        handler.sendEmptyMessage(0);//同播放出错:提示重试或关闭
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("TAG", "onError: " + ex);
                handler.sendEmptyMessageDelayed(0, 1 * 1000);//同播放出错:提示重试或关闭
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void setVideoOnListener() {
        videoView.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
                switch (what) {
                    case 3://开始播放
                        m_lPlayT = System.currentTimeMillis();
                        // Elapsed time from m_lStartT to the moment playback starts.
                        m_iOpenTime = (int) (m_lPlayT - m_lStartT);
                        if (mBuffering != null)
                            mBuffering.setVisibility(View.GONE);
                        break;
                    case 701://视频开始缓存监听
                        m_BufferingTip.setText(R.string.buffering);
                        if (mBuffering != null) {
                            mBuffering.setVisibility(View.VISIBLE);
                        }
                        buffering = true;
                        break;
                    case 702://视频缓存结束监听
                        if (mBuffering != null) {
                            mBuffering.setVisibility(View.GONE);
                        }
                        buffering = false;
                        break;
                }
                return false;
            }
        });
        videoView.setOnBufferingUpdateListener(new IMediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int percent) {
                if (mBuffering != null && buffering && mBuffering.getVisibility() == View.VISIBLE) {
                    // Only values strictly between 0 and 100 are shown; for example, 42 appends
                    // "42%" to the buffering text.
                    if (percent > 0 && percent < 100) {
                        String strTip = getResources().getString(R.string.buffering);
                        m_BufferingTip.setText(strTip + percent + "%");
                    }
                }
            }
        });
        videoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {

                // Below five prompts, the retry dialog follows one second later; because count
                // rises only when that message is handled, errors within that second all see the
                // same count.
                if (count < 5) {
                    handler.sendEmptyMessageDelayed(0, 1 * 1000);
                } else {
                    // At five or more prompts, playback is given up and the only choice left is to
                    // close the activity.
                    AlertDialog.Builder dialog = new AlertDialog.Builder(MyLivePlayerActivity.this);
                    dialog.setTitle("暂时无法播放");
                    dialog.setPositiveButton("关闭", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
                return false;
            }
        });
    }
}
