/*
 * Collects a family activity record (today's date, a title, a kinship term from a spinner, a
 * rating, content and a parent signature) and uploads it in steps. The save button checks the
 * signature and title, then opens MyPictureActivity for a result. The returned URL list triggers
 * saveData. A successful save returns GMicrID, which upVideo sends together with the URL list, and
 * the screen closes on its success. urls, likeLevel, kinshipCode and GMicrID are fields so these
 * asynchronous steps can share them.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cysavia.administrator.zhengsheng.com.childteachfamily.R;
import cysavia.administrator.zhengsheng.com.childteachfamily.common.Api;
import cysavia.administrator.zhengsheng.com.childteachfamily.common.Instance;
import cysavia.administrator.zhengsheng.com.childteachfamily.entity.ItemBean;
import cysavia.administrator.zhengsheng.com.childteachfamily.entity.NewHomeEntity;
import cysavia.administrator.zhengsheng.com.childteachfamily.entity.NewHomePicEntity;
import cysavia.administrator.zhengsheng.com.childteachfamily.imageloader.MyPictureActivity;
import cysavia.administrator.zhengsheng.com.childteachfamily.tools.ItemTools;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class NewHomeActivity extends AppCompatActivity {
    private ImageView backImg;
    private TextView dateTv;
    private EditText titleEt;
    private Spinner spinner;
    private EditText contentEt;
    private EditText parentSign;
    private RatingBar ratingBar;

    private TextView saveTv;

    /**
     * Set by the rating listener. saveData sends "0" if the user never rated.
     */
    private String likeLevel;//喜爱程度
    private String kinshipCode = "";//亲属称谓代码
    List<String> urls;//照片地址
    /**
     * ID returned by the comment save. upVideo attaches the files to it, so it must be set before
     * upVideo runs.
     */
    private String GMicrID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_home);
        initView();
        setViewData();
    }

    private void setViewData(){
        // The date shown here is also the activity time that saveData sends, in year-month-day
        // form.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(System.currentTimeMillis());
        String dateStr = format.format(date);
        dateTv.setText(dateStr);

        final ItemTools tools = ItemTools.getInstance();
        tools.getItem("KinshipTerms");
        tools.setOnItemGetListener(new ItemTools.OnItemGetListener() {
            @Override
            public void getItem(ItemBean itemBean) {
                tools.setDataForItemSpinner(spinner,itemBean,NewHomeActivity.this);
                // The first kinship item is the default until the user picks another, so the list
                // must not be empty. Until it loads, kinshipCode stays "".
                kinshipCode = itemBean.getList().get(0).getItemCode();
            }
        });

        tools.setOnSpinnerItemSelectedListener(new ItemTools.OnSpinnerItemSelectedListener() {
            @Override
            public void getSelectedString(String itemString) {

            }

            @Override
            public void getSelectedParentCode(String itemCode) {
                // A choice by the user overrides the default code set when the list loaded.
                kinshipCode = itemCode;
            }
        });

        // Whole steps keep the first character a digit: a rating of 4 becomes "4.0" and then "4".
        ratingBar.setStepSize(1f);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                likeLevel = (""+rating).substring(0,1);
            }
        });

        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        saveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The signature is checked before the title. The content field may be empty.
                if("".equals(parentSign.getText().toString())){
                    Toast.makeText(NewHomeActivity.this,"签名不能为空",Toast.LENGTH_SHORT).show();
                }else if("".equals(titleEt.getText().toString())){
                    Toast.makeText(NewHomeActivity.this,"标题不能为空",Toast.LENGTH_SHORT).show();
                }else {
                     Intent intent = new Intent(NewHomeActivity.this,MyPictureActivity.class);
                    // Uses request code 1. The reply is handled in onActivityResult.
                    startActivityForResult(intent,1);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result that carries data starts the save, whatever its request or result code.
        // Backing out with no data saves nothing.
        if(data!=null){
            urls = data.getStringArrayListExtra("url");
            saveData();
        }
    }

    private void initView(){
        dateTv = (TextView) findViewById(R.id.new_home_date);
        titleEt = (EditText) findViewById(R.id.new_home_title);
        spinner = (Spinner) findViewById(R.id.activity_new_home_spinner);
        backImg = (ImageView) findViewById(R.id.activity_new_home_back_img);
        contentEt = (EditText) findViewById(R.id.new_home_content);
        parentSign = (EditText) findViewById(R.id.activity_new_home_parent_sign);
        ratingBar = (RatingBar) findViewById(R.id.new_home_ratingBar);
        saveTv = (TextView) findViewById(R.id.new_home_save_tv);
    }

    //保存文字数据
    private void saveData(){
        String url = Api.getInstance().baseApi+"GMicr/FLMSetCommentOne";
        RequestParams params = new RequestParams(url);
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);

        NewHomeEntity homeEntity = new NewHomeEntity();
        // Both requests log in with the current user's code and password from the Instance
        // singleton.
        homeEntity.setUserCode(Instance.getInstance().user.getUserCode());
        homeEntity.setPassWord(Instance.getInstance().user.getPassWord());
        NewHomeEntity.Comment commentEntity = new NewHomeEntity.Comment();
        commentEntity.setActivityTime(dateTv.getText().toString());
        commentEntity.setActivityName(titleEt.getText().toString());
        commentEntity.setChildCode(getIntent().getStringExtra("childCode"));
        commentEntity.setClassCode(getIntent().getStringExtra("classCode"));
        // Falls back to "0" when the rating bar was never touched.
        if(likeLevel==null){
            likeLevel = "0";
        }
        commentEntity.setLikeDegree(likeLevel);
        commentEntity.setKinshipTerms(kinshipCode);
        commentEntity.setLikeMost(contentEt.getText().toString());
        // The parent signature is sent as the kinship name, next to the code from the spinner.
        commentEntity.setKinshipName(parentSign.getText().toString());

        homeEntity.setComment(commentEntity);

        // Gson turns the entity tree into the JSON request body.
        String con = new Gson().toJson(homeEntity);
        params.setBodyContent(con);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("TAG", "onSuccess: 新建家庭活动单："+result);
                try {
                    JSONObject json = new JSONObject(result);
                    String success = json.optString("Success");
                    // Only a Success string of "1" counts. Anything else, including a missing
                    // field, shows the failure toast, and a reply that is not JSON is only logged.
                    if("1".equals(success)){
                        GMicrID = json.optString("GMicrID");
                        // Files are uploaded only after the comment exists, since their request
                        // needs its GMicrID.
                        upVideo(urls);
                    }else{
                        Toast.makeText(NewHomeActivity.this,"保存失败",Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                Toast.makeText(NewHomeActivity.this,"保存失败",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    //视频图片上传
    public void upVideo(List<String> url){

        String picString = Api.getInstance().baseApi +"GMicr/FLMSetCommentFile";
        RequestParams params = new RequestParams(picString);
        // The connect timeout is ten seconds, twice that of the comment save.
        params.setConnectTimeout(10*1000);
        params.setAsJsonContent(true);
        NewHomePicEntity entity = new NewHomePicEntity();
        entity.setUserCode(Instance.getInstance().user.getUserCode());
        entity.setPassWord(Instance.getInstance().user.getPassWord());
        entity.setGMicrID(GMicrID);
        // The list is the one MyPictureActivity returned under the "url" extra.
        entity.setURLList(url);
        String con = new Gson().toJson(entity);
        params.setBodyContent(con);
        Log.i("TAG", "upVideo: 照片参数："+url);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("TAG", "onSuccess: 视频上传："+result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String success = obj.optString("Success");
                    if(success!=null&&"1".equals(success)){
                        // The screen closes only after both requests succeed.
                        Toast.makeText(NewHomeActivity.this,"上传成功！",Toast.LENGTH_SHORT).show();
                        finish();
                    }else{
                        // On failure the screen stays open with its input kept.
                        Toast.makeText(NewHomeActivity.this,"上传失败！",Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                Toast.makeText(NewHomeActivity.this,"上传失败！",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
