/*
 * Loads one activity comment record from the server and shows it in read-only views. onCreate
 * reads the "gMicrID" extra, binds the views and calls getData, which posts a JSON body with the
 * stored user's code and password plus that ID. On success the raw response goes to the handler as
 * message 0, which parses it with Gson and fills the text views and rating bar. A failed request
 * repeats itself until retryCount allows no more, then shows a toast. An app-indexing client is
 * built in onCreate, connected in onStart and disconnected in onStop.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.activity;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import cysavia.administrator.zhengsheng.com.childteachfamily.R;
import cysavia.administrator.zhengsheng.com.childteachfamily.common.Api;
import cysavia.administrator.zhengsheng.com.childteachfamily.common.Instance;
import cysavia.administrator.zhengsheng.com.childteachfamily.entity.ActivityRecordEntity;
import cysavia.administrator.zhengsheng.com.childteachfamily.tools.ToastTools;

import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 活动记录
 */

public class ActivityRecordActivity extends AppCompatActivity {
    /**
     * Shared by every call of getData in this screen and only raised in onError, so it counts all
     * failures since the activity was created.
     */
    private int retryCount;//请求失败后的重试次数
    private ImageView backImg;
    private TextView  activityName,whoAndMe,recordTv,parentName,dateTv,className;
    private String gMicrID;
    private RatingBar ratingBar;
    /**
     * The no-argument Handler binds to the looper of the thread running the field initialiser, the
     * main thread, so the view updates in handleMessage run on the UI thread.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    String response= (String) msg.obj;
                    // Gson returns null for an empty body, which the check below catches;
                    // getComment() itself is not null-checked.
                    ActivityRecordEntity entity=new Gson().fromJson(response,ActivityRecordEntity.class);
                    if(entity!=null){
                        // The lookbehind strips "0:00:00" only when no digit precedes it, so a
                        // trailing " 0:00:00" midnight time is removed while "10:00:00" is kept.
                        dateTv.setText(entity.getComment().getActivityTime().replaceAll("(?<!\\d)0:00:00",""));
                        activityName.setText("《"+entity.getComment().getActivityName()+"》");
                        whoAndMe.setText(entity.getComment().getKinshipTermsName());
                        recordTv.setText(entity.getComment().getLikeMost());
                        parentName.setText(entity.getComment().getKinshipName());
                        // Indicator mode makes the bar display-only so the user cannot change the
                        // stored rating.
                        ratingBar.setIsIndicator(true);
                        // LikeDegree arrives as a string; a non-numeric value makes parseFloat
                        // throw NumberFormatException.
                        ratingBar.setRating(Float.parseFloat(entity.getComment().getLikeDegree()));
                        className.setText(entity.getComment().getClassName());
                    }
                    break;
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_record);
        // Must be read before getData, because the request body sends gMicrID.
        gMicrID=getIntent().getStringExtra("gMicrID");
        initView();
        getData();
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Created here so that onStart, which runs after onCreate, can connect it.
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }

    private void initView() {
        backImg= (ImageView) findViewById(R.id.activity_activity_record_back_img);
        activityName= (TextView) findViewById(R.id.activity_golden_record_name_tv);
        whoAndMe= (TextView) findViewById(R.id.activity_golden_record_parent_tv);
        ratingBar= (RatingBar) findViewById(R.id.activity_golden_record_rating_bar);
        recordTv= (TextView) findViewById(R.id.activity_golden_record_detail);
        parentName= (TextView) findViewById(R.id.activity_golden_record_parent_name);
        dateTv= (TextView) findViewById(R.id.activity_golden_record_date);
        className= (TextView) findViewById(R.id.activity_activity_record_class_name);
    }
    public void getData(){
        String url=Api.getInstance().baseApi+ "GMicr/FLMGetCommentOne";
        RequestParams params=new RequestParams(url);
        // The connect timeout is 5000 ms; a timeout reaches onError and so counts as a failed
        // attempt.
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", Instance.getInstance().user.getUserCode());
        params.addBodyParameter("PassWord",Instance.getInstance().user.getPassWord());
        params.addBodyParameter("GMicrID",gMicrID);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("TAG", "onSuccess: 活动记录："+result);
                Message msg=new Message();
                msg.what=0;
                msg.obj=result;
                // The response is passed to the handler rather than parsed here, so the parsing
                // and view updates happen in handleMessage.
                handler.sendMessage(msg);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The post-increment compares the old value: failures one and two see 0 and 1 and
                // retry, the third sees 2 and shows the toast, giving three attempts in all.
                if (retryCount++ < 2) {//失败后最多再试两次
                    getData();
                } else {
                    ToastTools.show(R.string.get_data_fail, ActivityRecordActivity.this);
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
    private GoogleApiClient client;
    @Override
    public void onStart() {
        super.onStart();

        // Connects the client built in onCreate; onStop disconnects it, so the two calls pair over
        // the visible lifetime.
        client.connect();
        Action.newAction(
                Action.TYPE_VIEW,
                "ActivityRecord Page",
                Uri.parse("http://host/path"),
                Uri.parse("android-app://cysavia.administrator.zhengsheng.com.childteachfamily.activity/http/host/path")
        );
    }

    @Override
    public void onStop() {
        super.onStop();

        Action.newAction(
                Action.TYPE_VIEW,
                "ActivityRecord Page",
                Uri.parse("http://host/path"),
                Uri.parse("android-app://cysavia.administrator.zhengsheng.com.childteachfamily.activity/http/host/path")
        );
        // Disconnects only after the parent onStop has run.
        client.disconnect();
    }
}
