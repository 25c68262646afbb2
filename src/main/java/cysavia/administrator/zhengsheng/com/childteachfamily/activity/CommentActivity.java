/*
 * Shows one item's comment page: it loads the item's details and comments, lets the user like the
 * item, and lets the user post a new comment. Each request is an xUtils JSON POST carrying the
 * stored user's code and password plus the GMicrID from the launching Intent. Success callbacks do
 * no parsing; they pass the raw response string to the shared handler with a code (0 = list, 1 =
 * like, 2 = publish), and the handler updates the views. A successful post triggers a fresh list
 * load, so the new comment appears. The list and like requests share one retry counter.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cysavia.administrator.zhengsheng.com.childteachfamily.R;
import cysavia.administrator.zhengsheng.com.childteachfamily.adapter.CommentAdapter;
import cysavia.administrator.zhengsheng.com.childteachfamily.common.Api;
import cysavia.administrator.zhengsheng.com.childteachfamily.common.Instance;
import cysavia.administrator.zhengsheng.com.childteachfamily.entity.CommentEntity;
import cysavia.administrator.zhengsheng.com.childteachfamily.view.MyListView;
import cysavia.administrator.zhengsheng.com.childteachfamily.view.MyPagerGalleryView;
import cysavia.administrator.zhengsheng.com.childteachfamily.view.MyScrollView;
import cysavia.administrator.zhengsheng.com.childteachfamily.tools.ToastTools;

import com.google.gson.Gson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CommentActivity extends AppCompatActivity implements MyScrollView.OnScrollListener{
    /**
     * Shared by getCommentList and like, and never reset here, so failures of either request use
     * up the same budget. The check retries while the value before the increment is below 2:
     * errors at 0 and 1 retry, and the third error, seeing 2, gives up.
     */
    private int retryCount;//请求失败后的重试次数

    private TextView activityName,dateTv,likeCountTv,commentCount,topTitle,publishComment;
    private ImageView likeImg,detailImg,backImg;
    private EditText commentDetailEt;
    /**
     * Last parsed list response; it is replaced on every list load, including the reload after a
     * post.
     */
    private CommentEntity entity;
    private MyListView listView;
    private CommentEntity commentEntity;
    private String gMicrID;
    private String childCode;
    private ScrollView scrollView;
    /**ViewPage的滚动图片*/
    private List<String> mList;
    private MyPagerGalleryView pager;
    /**原点的父布局*/
    private LinearLayout linearLayout;
    /**
     * Built with the no-argument constructor during field setup, so it is bound to the looper of
     * the thread that creates the activity, and all view updates below run there. A message's what
     * is the request code, and its obj is the unparsed response body.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    String result= (String) msg.obj;
                    // Gson maps the whole response onto CommentEntity, so the server's field names
                    // must match that entity.
                    entity = new Gson().fromJson(result, CommentEntity.class);
                    if (entity!=null){
                        // Produces a title such as 《activity》-child from the comment's activity
                        // and child names.
                        activityName.setText("《"+entity.getComment().getActivityName()+"》-"+entity.getComment().getChildName());
                        // The lookbehind removes only a midnight time that does not follow a
                        // digit: a time part of " 0:00:00" is stripped, but "10:00:00" is kept
                        // because its 0 follows a 1.
                        dateTv.setText(entity.getComment().getActivityTime().replaceAll("(?<!\\d)0:00:00",""));
                        likeCountTv.setText(entity.getComment().getPraiseCount());
                        //将传回来的当前页面的图片url集合，解析成List利用viewpager给其显示
                        if(entity.getInfoList()!= null){
                         mList=entity.getURLList();
                        if (mList!=null&&mList.size()!=0){
                            setData(mList);
                        }
                        commentCount.setText(entity.getInfoList().size()+"");
                        CommentAdapter commentAdapter=new CommentAdapter(CommentActivity.this,entity.getInfoList());
                        // A fresh adapter is set on every load, so a reload fully replaces the
                        // shown comments.
                        listView.setAdapter(commentAdapter);          }else {
                            commentCount.setText(0+"");
                        }
                    }
                    break;
                case 1:
                    String result1= (String) msg.obj;
                    try {
                        JSONObject json=new JSONObject(result1);
                        // optString returns "" for a missing key, and for a JSON null it returns
                        // the text "null", which the check below rejects.
                        String suc=json.optString("Success");
                        String count=json.optString("PraiseCount");
                        // Only a "1" with a real count updates the label; any other reply is shown
                        // as an already-liked notice, not as an error.
                        if ("1".equals(suc)&&!"null".equals(count)){
                            likeCountTv.setText(count);
                            Toast.makeText(CommentActivity.this,"谢谢点赞",Toast.LENGTH_SHORT).show();
                        }else {
                            Toast.makeText(CommentActivity.this,"已经点赞",Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    String result2= (String) msg.obj;
                    try {
                        String success=new JSONObject(result2).optString("Success");
                        // On success the input is cleared and the list is fetched again, so the
                        // new comment and the updated count appear.
                        if ("1".equals(success)){
                            commentDetailEt.setText("");
                            getCommentList(gMicrID);
                            Toast.makeText(CommentActivity.this,"发表成功",Toast.LENGTH_SHORT).show();
                        }else{
                            Toast.makeText(CommentActivity.this,"发表失败",Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        // The extra key is "GMicrID"; a missing extra leaves it null, and that null is sent in
        // every request.
        gMicrID=getIntent().getStringExtra("GMicrID");
        childCode=getIntent().getStringExtra("childCode");
        // Views must be looked up before listeners are attached and before any response can reach
        // the handler that writes to them.
        initView();
        setViewListener();
        getCommentList(gMicrID);
    }
    private String[] imageUrls = {
            "http://img.taodiantong.cn/v55183/infoimg/2013-07/130720115322ky.jpg",
            "http://pic30.nipic.com/20130626/8174275_085522448172_2.jpg",
            "http://pic18.nipic.com/20111215/577405_080531548148_2.jpg",
            "http://pic15.nipic.com/20110722/2912365_092519919000_2.jpg",
            "http://pic.58pic.com/58pic/12/64/27/55U58PICrdX.jpg" };

    /**
     * <pre>
     *     title：数据请求完成后调用此方法设置数据
     * </pre>
     *
     * @param mList
     */
    private void setData(List<String> mList) {
        // Hands the gallery the URL list, the container for its indicator dots and the focused and
        // normal dot drawables.
        pager.start(this, mList,
                null, 3000, linearLayout,
                R.drawable.dot_focused, R.drawable.dot_normal);

        // 对轮播图片点击的监听
        pager.setMyOnItemClickListener(new MyPagerGalleryView.MyOnItemClickListener() {

            @Override
            public void onItemClick(int curIndex) {
               // A tapped slide only toasts its index.
               Toast.makeText(CommentActivity.this,curIndex+"",Toast.LENGTH_SHORT).show();

            }
        });

    }

    private void setViewListener() {
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        likeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                like(gMicrID);
            }
        });
        publishComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posting is only attempted for non-empty input; whitespace-only text still
                // passes.
                if (commentDetailEt.getText().toString()!=null&&commentDetailEt.getText().toString().length()!=0) {
                    publishComment(gMicrID,commentDetailEt.getText().toString());
                }else {
                    Toast.makeText(CommentActivity.this,"评论内容不能为空",Toast.LENGTH_SHORT).show();
                }
            }
        });
        detailImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(CommentActivity.this,ActivityRecordActivity.class);
                // The record screen gets the id under the lowercase key "gMicrID", not the
                // "GMicrID" key read in onCreate.
                intent.putExtra("gMicrID",gMicrID);
                startActivity(intent);
            }
        });

    }

    private void initView() {
        backImg= (ImageView) findViewById(R.id.menu_img);
        activityName= (TextView) findViewById(R.id.activity_golden_list_detail_activity_name);
        dateTv= (TextView) findViewById(R.id.activity_golden_list_detail_activity_date_tv);
        likeImg= (ImageView) findViewById(R.id.activity_golden_list_detail_activity_like_img);
        likeCountTv= (TextView) findViewById(R.id.activity_golden_list_detail_activity_like_count_tv);
        commentDetailEt= (EditText) findViewById(R.id.activity_golden_list_detail_activity_comment_detail_et);
        detailImg= (ImageView) findViewById(R.id.activity_golden_list_detail_activity_detail);
        publishComment= (TextView) findViewById(R.id.activity_golden_list_detail_activity_publish_comment);
        listView= (MyListView) findViewById(R.id.activity_golden_list_detail_activity_list_lv);
        commentCount= (TextView) findViewById(R.id.activity_comment_count);
        scrollView= (ScrollView) findViewById(R.id.golden_list_detail_scroll_view);
        pager=(MyPagerGalleryView)findViewById(R.id.pager_gallery);
        linearLayout=(LinearLayout)findViewById(R.id.ovalLayout1);
    }

    @Override
    public void onScroll(int scrollY) {

    }

    /**
     * The parameter shadows the field so that retries resend the same id.
     */
    public void  getCommentList(final String gMicrID){
        String url = Api.getInstance().baseApi+"GMicr/FLMCommentInfoPage";
        RequestParams params = new RequestParams(url);
        // Connect timeout in milliseconds (5 s).
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", Instance.getInstance().user.getUserCode());
        params.addBodyParameter("PassWord", Instance.getInstance().user.getPassWord());
        params.addBodyParameter("GMicrID", gMicrID);
        x.http().post(params,new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("TAG", "onSuccess: 金话筒评论列表："+result);
                Message msg=new Message();
                msg.what=0;
                msg.obj=result;
                handler.sendMessage(msg);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A retry calls this method again with the same id and the same shared counter.
                if (retryCount++ < 2) {//失败后最多再试两次
                    getCommentList(gMicrID);
                } else {
                    ToastTools.show(R.string.get_data_fail, CommentActivity.this);
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
/**
 * Sends a like for the given id; the handler (code 1) decides between a new count and an
 * already-liked notice.
 */
public void like(final String gMicrID){
    String url = Api.getInstance().baseApi+"GMicr/FLMAddPraise";
    RequestParams params = new RequestParams(url);
    params.setConnectTimeout(5000);
    params.setAsJsonContent(true);
    params.addBodyParameter("UserCode", Instance.getInstance().user.getUserCode());
    params.addBodyParameter("PassWord", Instance.getInstance().user.getPassWord());
    params.addBodyParameter("GMicrID", gMicrID);
    x.http().post(params,new Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            Log.i("TAG", "onSuccess: 评说台点赞："+result);
            Message msg=new Message();
            msg.what=1;
            msg.obj=result;
            handler.sendMessage(msg);
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            if (retryCount++ < 2) {//失败后最多再试两次
                like(gMicrID);
            } else {
                Toast.makeText(CommentActivity.this,"点赞失败",Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onCancelled(CancelledException cex) {

        }

        @Override
        public void onFinished() {

        }
    });

}
/**
 * Besides the item id and text, this also sends the childCode field taken from the launching
 * Intent.
 */
public void publishComment(final String gMicrId, final String commentDetail){
    String url = Api.getInstance().baseApi+"GMicr/FLMCommentAddInfo";
    RequestParams params = new RequestParams(url);
    params.setConnectTimeout(5000);
    params.setAsJsonContent(true);
    params.addBodyParameter("UserCode", Instance.getInstance().user.getUserCode());
    params.addBodyParameter("PassWord", Instance.getInstance().user.getPassWord());
    params.addBodyParameter("GMicrID", gMicrId);
    params.addBodyParameter("Comment", commentDetail);
    params.addBodyParameter("ChildCode", childCode);
    x.http().post(params,new Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            Log.i("TAG", "onSuccess: 发表评论："+result);
            Message msg=new Message();
            msg.what=2;
            msg.obj=result;
            handler.sendMessage(msg);
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            Toast.makeText(CommentActivity.this,"发表失败",Toast.LENGTH_SHORT).show();//不自动重发,以免评论重复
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
