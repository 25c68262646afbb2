/*
 * Lets the user create a reading record for one of their children, with a date, a book name, the
 * reader's relation to the child, a star rating and rich-text content that can include uploaded
 * images. onCreate sets the class and child codes from the user's first child, and a selection in
 * the child spinner later replaces them. The date, relation index and rating are kept in fields
 * until the record is saved. Picking an image runs through onActivityResult, uploadFile and the
 * handler, which inserts the returned URL into the content editor. The save button checks three
 * text fields and then posts everything as JSON through postToServer, reporting the outcome in a
 * dialog.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cysavia.administrator.zhengsheng.com.childteachfamily.R;
import cysavia.administrator.zhengsheng.com.childteachfamily.common.Api;
import cysavia.administrator.zhengsheng.com.childteachfamily.common.Instance;
import cysavia.administrator.zhengsheng.com.childteachfamily.entity.CreateCourseStepThreeGetEntity;
import cysavia.administrator.zhengsheng.com.childteachfamily.entity.Newreadinglist_entity;
import cysavia.administrator.zhengsheng.com.childteachfamily.entity.Newreadint_ent;
import cysavia.administrator.zhengsheng.com.childteachfamily.entity.StepOneReturn;
import cysavia.administrator.zhengsheng.com.childteachfamily.entity.UploadSuccessEntity;
import cysavia.administrator.zhengsheng.com.childteachfamily.entity.User;
import cysavia.administrator.zhengsheng.com.childteachfamily.rili.DatePickerPopWindow;
import cysavia.administrator.zhengsheng.com.childteachfamily.tools.Base64Utils;
import cysavia.administrator.zhengsheng.com.childteachfamily.tools.DialogMenuTools;
import cysavia.administrator.zhengsheng.com.childteachfamily.tools.DialogTools;
import cysavia.administrator.zhengsheng.com.childteachfamily.tools.FileUtils;
import cysavia.administrator.zhengsheng.com.childteachfamily.tools.ImageUtils;
import cysavia.administrator.zhengsheng.com.childteachfamily.view.MyScrollView;
import cysavia.administrator.zhengsheng.com.childteachfamily.view.htmltextview.HtmlEditText;
import cysavia.administrator.zhengsheng.com.childteachfamily.view.popmenu.PopMenu;
import cysavia.administrator.zhengsheng.com.childteachfamily.view.popmenu.PopupWindowAdapter;

import com.google.gson.Gson;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Listens to its own scroll view to update the header text, and to the child spinner to switch the
 * class and child codes.
 */
public class Newreadinglist extends AppCompatActivity implements MyScrollView.OnScrollListener,
    AdapterView.OnItemSelectedListener{
    /**
     * 亲子阅读界面新建列表界面
     *
     */
    private MyScrollView scrollView;
    private ImageView bu_ima_diligent;
    private TextView namit,ss1,ss2;
    private EditText name_edit;
    private TextView preservation;
    private TextView mPopMenu_tex;
    private EditText editText1;
    private RatingBar ratingBar1;
    private HtmlEditText add_content;
    private ImageView tuIma;
    private PopupWindowAdapter mPopupWindowAdapter,mPopupWindowAdapter1;
    private PopMenu mPopMenu,mPopMenu1;
    private ArrayList<String> popWindowContent,popWindowContent1;
    @Bind(R.id.name_spinner) Spinner mChildNameSpinner;
    @Bind(R.id.mPopMenu_tex) TextView mClassNameTv;
    private AlertDialog dialog;
    private DatePickerPopWindow popWindow;
    private Bitmap mBitmap;
    private View view=null;

    private TextView family_text;

    private CreateCourseStepThreeGetEntity createCourseStepThreeGetEntity;
    private StepOneReturn stepOneReturn;
    /**
     * Whole stars from the rating bar, sent as LikeDegree; it stays 0 until the user touches the
     * bar.
     */
    private int rating;
    /**
     * Index of the chosen relation in popWindowContent1, sent as KinshipTerms; it is 0 if the menu
     * is never used, which is the same value as choosing the first entry.
     */
    private int family;
    private Newreadint_ent newreadint_ent;
    private Newreadinglist_entity newreadinglist_entity;
    private UploadSuccessEntity uploadSuccessEntity;
    /**
     * Class and child codes sent with the record; they are set from the first child in onCreate
     * and overwritten by onItemSelected.
     */
    public String classCode;
    public String childCode;
    /**
     * Reading date in yyyy-MM-dd form, set to today in initView and replaced by whatever the date
     * picker returns.
     */
    String readDate;

    boolean isMonthSetted = false;
    boolean isDaySetted = false;

    /**
     * The Handler is built on the thread that creates the activity, so the image insertion below
     * runs there even though the upload callback is what sends the message.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Message 1 is sent only after an upload reply has been parsed into
                    // uploadSuccessEntity, and mBitmap was set in onActivityResult before that
                    // upload began; without a URL nothing is inserted.
                    if (uploadSuccessEntity != null && uploadSuccessEntity.getURL() != null) {
                        String url = uploadSuccessEntity.getURL();
                        //在富文本框中插入url
                        ImageUtils.insertSpannableStringToEditText(ImageUtils.getBitmapMime(mBitmap, url, Newreadinglist.this), add_content);
                        Log.i("TAG","handleMessage geturl: "+ add_content.getText().toString());
                    }
                    break;
                default:
                    break;
            }
            // Returning false lets the Handler's own handleMessage run as well, and that method
            // does nothing here.
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newreadinglist);
        ButterKnife.bind(this);

        // Assumes the user's child list has at least one entry; both codes come from the same
        // first entry so they stay paired.
        classCode = Instance.getInstance().user.getChList().get(0).getClassCode();
        childCode = Instance.getInstance().user.getChList().get(0).getChildCode();
        initView();

    }

    public void initView() {
        scrollView = (MyScrollView) findViewById(R.id.scrollView);
        bu_ima_diligent = (ImageView) findViewById(R.id.bu_ima_diligent);
        ss1 = (TextView) findViewById(R.id.ss1);
        ss2 = (TextView) findViewById(R.id.ss2);

        // 初始化班级名称
        mClassNameTv.setText(Instance.getInstance().user.getChList().get(0).getClassName());

        // 菜单界面数据初始化
        DialogMenuTools.initChildMenu(mChildNameSpinner, this, this);
        namit = (TextView)findViewById(R.id.namit);
        name_edit = (EditText)findViewById(R.id.name_edit);
        family_text =(TextView)findViewById(R.id.family_text);
        ratingBar1 = (RatingBar)findViewById(R.id.ratingBar1);
        add_content= (HtmlEditText)findViewById(R.id.add_content);
        editText1 = (EditText) findViewById(R.id.editText1);
        preservation = (TextView)findViewById(R.id.preservation);
        tuIma = (ImageView) findViewById(R.id.tuIma);

        scrollView.smoothScrollTo(0,20);
        scrollView.setOnScrollListener(this);

        // All five clickable views share the one listener, which dispatches on the view id.
        family_text.setOnClickListener(listener);
        bu_ima_diligent.setOnClickListener(listener);
        preservation.setOnClickListener(listener);
        namit.setOnClickListener(listener);
        tuIma.setOnClickListener(listener);

        popMenuclick();
        // Formats the current time as year-month-day so the date label and readDate are filled
        // before the picker is ever opened.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());
        readDate= formatter.format(curDate);
        namit.setText(readDate);

        //添加事件 选择星级获取具体数值
        ratingBar1.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The cast truncates, so a rating of 3.5 stars is stored as 3.
                Newreadinglist.this.rating = (int) rating;
            }
        });
    }

    public View.OnClickListener listener=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                /*返回按钮*/
                case R.id.bu_ima_diligent:
                    // Closes the screen without saving anything.
                    finish();
                    break;
                case  R.id.namit:
                    Date date = new Date();
                    // The picker is seeded with the current time down to seconds, with no
                    // separators, and not with the previously chosen readDate.
                    DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
                    popWindow = new DatePickerPopWindow(Newreadinglist.this,df.format(date));
                    // 设置背景透明度
                    WindowManager.LayoutParams params = getWindow().getAttributes();
                    // Dims the whole window to half opacity while the picker is shown; onDismiss
                    // must restore 1.0 or the screen would stay dimmed.
                    params.alpha = 0.5f;
                    getWindow().setAttributes(params);
                    // 设置位置
                    popWindow.showAtLocation((View) findViewById(R.id.namit),Gravity.CENTER,0,0);
                    // 为选择器pop添加监听器
                    popWindow.setOnDismissListener(new PopupWindow.OnDismissListener(){
                        @Override
                        public void onDismiss() {
                            WindowManager.LayoutParams params = getWindow().getAttributes();
                            params.alpha = 1.0f;
                            getWindow().setAttributes(params);
                            // A null selectedDate keeps the previous readDate and label, so
                            // closing the picker without choosing leaves the old date.
                            if (popWindow.selectedDate != null){
                                readDate = popWindow.selectedDate;
                                namit.setText(readDate);
                            }
                        }
                    });
                    break;
                case R.id.family_text:
                    // Drops the relation menu built in popMenuclick below the relation label.
                    mPopMenu1.showAsDropDown(view);
                    break;

                case R.id.preservation:
                    // Book name, content and reader name must all be non-empty. This check does
                    // not trim, so text made only of spaces passes, and the two trimmed fields are
                    // then sent empty.
                    if (name_edit.getText().toString().isEmpty() || add_content.getText().toString().isEmpty() || editText1.getText().toString().isEmpty()){
                        AlertDialog.Builder builder = new AlertDialog.Builder(Newreadinglist.this);
                        // The view parameter is reused for the inflated dialog layout, and the
                        // dialog is kept in a field so the button inside it can dismiss it.
                        view= View.inflate(Newreadinglist.this,R.layout.bac,null);
                        Button butt_shezhianniu2 = (Button)view.findViewById(R.id.butt_shezhianniu2);
                        butt_shezhianniu2 .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        builder.setView(view);
                        dialog = builder.show();
                    }else{
                        // Rating and relation are not checked, so their default of 0 is sent when
                        // the user never changed them.
                        postToServer();
                    }
                    break;

                case R.id.tuIma:
                    // 选本地图片
                    ImageUtils.toLocalImage(Newreadinglist.this);
                    break;
            }
        }
    };

    @Override
    public void onScroll(int scrollY) {
        // Above 50 the header shows its title, and from just above -50 up to 50 it is cleared; at
        // -50 or below the text stays as it was. For example, scrollY 80 shows the title and 10
        // clears it.
        if (scrollY > 50) {
            ss1.setText("宝宝学习");

        } else if (scrollY > -50) {
            ss1.setText("");

        }
    }

    public void complete() {
    }

    /*关系*/
    public void popMenuclick(){
        // The list is rebuilt on every call, and its order fixes which index is stored in family,
        // so reordering it changes the values sent to the server.
        popWindowContent1 = new ArrayList<String>();
        popWindowContent1.add("爸爸");
        popWindowContent1.add("妈妈");
        popWindowContent1.add("爷爷");
        popWindowContent1.add("奶奶");
        popWindowContent1.add("外公");
        popWindowContent1.add("外婆");
        popWindowContent1.add("哥哥");
        popWindowContent1.add("姐姐");
        mPopupWindowAdapter1 = new PopupWindowAdapter(this,popWindowContent1);
        mPopMenu1 = new PopMenu(this,popWindowContent1,mPopupWindowAdapter1);
        mPopMenu1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The label shows the chosen text but only its position is kept, so the second
                // entry stores 1.
                family_text.setText(popWindowContent1.get(position));
                family = position;
                mPopMenu1.dismiss();
            }
        });
    }
    /**
     * Builds the request from the field values at the moment of saving, with credentials taken
     * from the shared user instance.
     */
    private void postToServer(){
        newreadinglist_entity = new Newreadinglist_entity();
        newreadinglist_entity.setUserCode(Instance.getInstance().user.getUserCode());
        newreadinglist_entity.setPassWord(Instance.getInstance().user.getPassWord());

        Newreadinglist_entity.ReadBean readBean = new Newreadinglist_entity.ReadBean();

        // StudyReadID is always sent empty from this screen.
        readBean.setStudyReadID("");
        readBean.setClassCode(classCode);
        readBean.setChildCode(childCode);
        readBean.setBookName(name_edit.getText().toString().trim());
        // Both numbers become strings by concatenation; for example, family 2 gives "2".
        readBean.setKinshipTerms(family+"");
        readBean.setLikeDegree(rating+"");
        // The content goes out as the editor's text via toString, including whatever the image
        // insertion placed there.
        readBean.setLikeFrame(add_content.getText().toString());
        readBean.setKinshipName(editText1.getText().toString().trim());
        readBean.setReadDateTime(readDate);
        newreadinglist_entity.setRead(readBean);

        Gson gson = new Gson();
        String url = Api.getInstance().baseApi + "FLM/SetReadOne";
        RequestParams params = new RequestParams(url);
        // Saving uses a 5 second connect timeout, shorter than the 60 seconds used for image
        // upload.
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        params.setBodyContent(gson.toJson(newreadinglist_entity));

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                parseData(result);
                // Only a Success value of "1" counts as created, and any other value shows the
                // failure message. Transport errors go to onError, which shows the same failure
                // message.
                if (newreadint_ent.Success.equals("1")){
                    DialogTools.showMsgDialog(Newreadinglist.this, "小树苗家庭温馨提示", "阅读单创建成功");
                }
                else {
                    DialogTools.showMsgDialog(Newreadinglist.this, "小树苗家庭温馨提示", "阅读单创建失败");
                }
            }
            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                DialogTools.showMsgDialog(Newreadinglist.this, "小树苗家庭温馨提示", "阅读单创建失败");
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
    /**
     * Stores the parsed reply in newreadint_ent, which onSuccess reads right after this call.
     */
    protected void parseData(String result) {
        Gson gson=new Gson();
        newreadint_ent = gson.fromJson(result, Newreadint_ent.class);
    }
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // The spinner position is used directly as an index into the user's child list, so the
        // spinner must list children in that same order. The class label and both codes are
        // updated together.
        mClassNameTv.setText(Instance.getInstance().user.getChList().get(position).getClassName());
        classCode = Instance.getInstance().user.getChList().get(position).getClassCode();
        childCode = Instance.getInstance().user.getChList().get(position).getChildCode();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        Log.i("TAG", "onActivityResult data: " + data);

        // Any non-OK result, including a cancelled pick, shows the failure toast, while an OK
        // result with another request code is ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == ImageUtils.GET_LOCAL_IMAGE_REQUEST_CODE) {

                String path = ImageUtils.getImgPath(this, data);
                //通过路径获取原图bitmap
                Bitmap orBitmap = ImageUtils.decodeSampledBitmapFromResource(path, 0, 0);
                //进行适配
                int wid = add_content.getWidth();
                // Scales the decoded image to the content editor's current width so the inserted
                // picture fits, and keeps it for the handler to insert once the upload returns.
                mBitmap = ImageUtils.reSizeBitmap(orBitmap, wid);
                // The original file, not the resized bitmap, is encoded to Base64 and uploaded.
                String base64 = Base64Utils.fileToBase64(path);
                String fileName = FileUtils.getFileName(path);
                String exName = FileUtils.getNameSuffix(path);

                // The whole file goes in one request, marked as chunk 1 of 1.
                uploadFile(base64, fileName, exName, 1, 1);
            }
        } else {
            Toast.makeText(this, "选择图片失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Posts one file chunk with the user's credentials and a 60 second connect timeout. On success
     * the parsed reply is stored and message 1 starts the insertion into the editor.
     */
    public void uploadFile(String base64, String fileIdName, String exName, int chunk, int chunks) {
        String url = Api.getInstance().baseApi + "File/FLMUpload";
        RequestParams params = new RequestParams(url);
        params.setConnectTimeout(60000);
        params.setAsJsonContent(true);

        params.addBodyParameter("UserCode", Instance.getInstance().user.getUserCode());
        params.addBodyParameter("PassWord", Instance.getInstance().user.getPassWord());
        params.addBodyParameter("File", base64);
        // Chunk numbers are sent as strings.
        params.addBodyParameter("Chunk", "" + chunk);
        params.addBodyParameter("Chunks", "" + chunks);
        params.addBodyParameter("IDName", fileIdName);
        params.addBodyParameter("ExName", exName);

        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Log.i("上传图片成功", response);
                Gson gson = new Gson();
                // Overwrites any earlier upload result; the handler reads this field when it
                // processes message 1.
                uploadSuccessEntity = gson.fromJson(response, UploadSuccessEntity.class);
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed upload is only logged, so nothing is inserted and the user sees no
                // message.
                Log.i("上传图片失败", ex.toString());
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
