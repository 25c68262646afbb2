/*
 * Loads the video sessions for one WatchMainID from the server, flattens them into one list row
 * per camera, and opens a player when a row is tapped. onCreate sets the click listener and then
 * calls getVideoList. Its network callback passes the raw JSON to the handler as message 0, and
 * the handler parses it, builds list and installs the adapter. The click listener reads the same
 * list field, so its positions match the adapter's rows. A tapped row is played from its url
 * directly, replayed as a recording, or watched live, depending on its activity type and whether
 * its end time has passed.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cysavia.administrator.zhengsheng.com.childteachfamily.R;
import cysavia.administrator.zhengsheng.com.childteachfamily.adapter.LookVideoListAdapter;
import cysavia.administrator.zhengsheng.com.childteachfamily.common.Api;
import cysavia.administrator.zhengsheng.com.childteachfamily.common.Instance;
import cysavia.administrator.zhengsheng.com.childteachfamily.entity.LookVideoListEntity;
import cysavia.administrator.zhengsheng.com.childteachfamily.tools.StringUtils;
import cysavia.administrator.zhengsheng.com.childteachfamily.tools.TokenUtils;
import cysavia.administrator.zhengsheng.com.childteachfamily.tools.ToastTools;

import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class LookVideoListActivity extends AppCompatActivity {

    private ListView listView;
    private String watchMainID;
    private LookVideoListEntity videoListEntity;
    /**
     * Flattened rows shown by the adapter; the whole list is replaced on each successful load and
     * is indexed by the clicked position.
     */
    private List<LookVideoListEntity.VideoList> list;
    /**
     * Created on the thread that builds the activity, so handleMessage runs there and may touch
     * listView.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0://视频列表
                    String result = (String) msg.obj;
                    videoListEntity = new Gson().fromJson(result, LookVideoListEntity.class);
                    // A null entity or a null video list leaves the previous list and adapter as
                    // they were.
                    if (videoListEntity != null && videoListEntity.getVideoList() != null) {
                        list = new ArrayList<>();

                        for (int i = 0; i < videoListEntity.getVideoList().size(); i++) {
                            LookVideoListEntity.VideoList videoList = videoListEntity.getVideoList().get(i);
                            // A session can name several cameras in one comma-separated string;
                            // for example "a,b" yields two rows that copy every other field and
                            // carry "a" and "b" as their camera value.
                            String[] split = (videoListEntity.getVideoList().get(i).getCaremaList()).split(",");
                            for (int j = 0; j < split.length; j++) {
                                LookVideoListEntity.VideoList row = new LookVideoListEntity.VideoList();
                                row.setActivityDate(videoList.getActivityDate());
                                row.setActivityType(videoList.getActivityType());
                                row.setCaremaList(split[j]);
                                row.setEndDate(videoList.getEndDate());
                                row.setRoomID(videoList.getRoomID());
                                row.setStartDate(videoList.getStartDate());
                                row.setUrl(videoList.getUrl());
                                row.setWatchSubID(videoList.getWatchSubID());
                                list.add(row);
                            }
                        }
                        // A new adapter is built for each load rather than updating the old
                        // adapter's data.
                        LookVideoListAdapter adapter = new LookVideoListAdapter(LookVideoListActivity.this, list);
                        listView.setAdapter(adapter);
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
        setContentView(R.layout.activity_look_video);
        watchMainID = getIntent().getStringExtra("WatchMainID");
        new TokenUtils(this);
        listView = (ListView) findViewById(R.id.look_video_activity_list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Activity type "0" plays the row's url directly with isVideo false; any other
                // type chooses between recorded and live by time.
                if ("0".equals(list.get(position).getActivityType())) {
                    Intent intent = new Intent(LookVideoListActivity.this, MyPlayer.class);
                    intent.putExtra("isVideo", false);
                    intent.putExtra("uri", list.get(position).getUrl());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(LookVideoListActivity.this, MyPlayer.class);
                    intent.putExtra("isVideo", true);
                    // Removing "0:00:00" from the activity date keeps its trailing space, so
                    // appending an end time such as "17:30" gives text in the yyyy/MM/dd HH:mm
                    // form that sim parses.
                    String endTime = list.get(position).getActivityDate().replace("0:00:00", "") + list.get(position).getEndDate();
                    SimpleDateFormat sim = new SimpleDateFormat("yyyy/MM/dd HH:mm");
                    //获取系统时间
                    java.util.Date curDate = new Date(System.currentTimeMillis());
                    //格式化特定日期格式
                    String currentTime = sim.format(curDate);
                    // Formatting now and parsing it back drops seconds and milliseconds, so both
                    // calendars compare at minute precision.
                    Calendar endCalendar = Calendar.getInstance();
                    Calendar currentCalendar = Calendar.getInstance();
                    // If a parse fails, the exception is ignored and that calendar keeps the
                    // instant at which it was created.
                    try {
                        endCalendar.setTime(sim.parse(endTime));
                        currentCalendar.setTime(sim.parse(currentTime));
                    } catch (Exception e) {

                    }
                    // A negative result means the end time is already past (recorded playback), a
                    // positive one means it is still ahead (live); equal, meaning the same minute,
                    // starts nothing.
                    int m = endCalendar.compareTo(currentCalendar);
                    if (m == 0) {
                    } else if (m < 0) {//当前时间大于结束时间，播放历史视频

                        LookVideoListEntity.VideoList videoList = list.get(position);
                        String startTime = videoList.getActivityDate().replace("0:00:00", "") + videoList.getStartDate();
                        String strEndTime = videoList.getActivityDate().replace("0:00:00", "") + videoList.getEndDate();
                        // start and endTimeStr become the st and et values of the vod query and
                        // are also passed to the player as extras.
                        String start = StringUtils.getTime(startTime);
                        String endTimeStr = StringUtils.getTime(strEndTime);
                        long videoLength = 0;
                        try {
                            // Session length in milliseconds, for example 17:00 to 17:30 gives
                            // 1800000; it stays 0 if either text fails to parse.
                            videoLength = sim.parse(strEndTime).getTime() - sim.parse(startTime).getTime();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // The camera service address is the built-in default unless the camera.api
                        // system property overrides it; the row's single camera value is sent as
                        // deviceid.
                        String url = System.getProperty("camera.api", "https://api.iermu.com/v2/pcs/device") + "?method=vod&access_token="
                                + TokenUtils.token
                                + "&deviceid=" + list.get(position).getCaremaList()
                                + "&st=" + start + "&et=" + endTimeStr;


                        intent.putExtra("url", url);
                        intent.putExtra("videoLength", videoLength);
                        intent.putExtra("isLive", false);
                        intent.putExtra("startTime", start);
                        intent.putExtra("endTime", endTimeStr);
                        intent.putExtra("deviceId", list.get(position).getCaremaList());
                        startActivity(intent);
                    } else if (m > 0) {//当前时间小于结束时间，播放直播
                        // Live viewing goes to a separate activity that fetches its own stream
                        // address from the device id and the token.
                        Intent liveIntent = new Intent(LookVideoListActivity.this, MyLivePlayerActivity.class);
                        liveIntent.putExtra("isLive", true);
                        liveIntent.putExtra("deviceId", list.get(position).getCaremaList());
                        liveIntent.putExtra("access_token", TokenUtils.token);
                        startActivity(liveIntent);
                    }
                }
            }
        });
        // Called after the listener is set; rows appear only when the asynchronous response
        // reaches the handler.
        getVideoList(watchMainID);

    }

    /**
     * 获取视频列表
     */
    private void getVideoList(String watchMainID) {
        // Posts a JSON body with the logged-in user's code and password plus the WatchMainID, with
        // a 10 second connect timeout.
        String url = Api.getInstance().baseApi + "Video/FLMGetVideoList";
        RequestParams params = new RequestParams(url);
        params.setConnectTimeout(10 * 1000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", Instance.getInstance().user.getUserCode());
        params.addBodyParameter("PassWord", Instance.getInstance().user.getPassWord());
        params.addBodyParameter("WatchMainID", watchMainID);

        Log.i("TAG", "getVideoList: " + watchMainID);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("TAG", "onSuccess: 视屏列表：" + result);
                // The response is routed through the handler as message 0, so parsing and adapter
                // setup run on the handler's thread and not inside the callback.
                Message message = new Message();
                message.what = 0;
                message.obj = result;
                handler.sendMessage(message);

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failure only shows a toast; the list keeps whatever it showed before.
                ToastTools.show(R.string.get_data_fail, LookVideoListActivity.this);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
