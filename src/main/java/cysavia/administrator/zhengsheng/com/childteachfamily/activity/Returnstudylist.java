/*
 * Screen where a parent submits a study record for a course: the parent picks a child and class, a
 * study date, a relative's name and rich content, and these are posted as JSON to the server. The
 * selected class and child codes and the study date live in fields that the spinner callback and
 * the date picker update, and the submit request reads them. Picking a local image resizes it for
 * inline display and uploads it as base64 chunks. Each upload reply is stored in a field, and a
 * handler message then inserts the returned URL with the resized bitmap into the content editor.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableString;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cysavia.administrator.zhengsheng.com.childteachfamily.R;
import cysavia.administrator.zhengsheng.com.childteachfamily.common.Api;
import cysavia.administrator.zhengsheng.com.childteachfamily.common.Instance;
import cysavia.administrator.zhengsheng.com.childteachfamily.entity.CreateCourseStepThreeGetEntity;
import cysavia.administrator.zhengsheng.com.childteachfamily.entity.Returnstudylist_entity;
import cysavia.administrator.zhengsheng.com.childteachfamily.entity.StepOneReturn;
import cysavia.administrator.zhengsheng.com.childteachfamily.entity.UploadSuccessEntity;
import cysavia.administrator.zhengsheng.com.childteachfamily.entity.User;
import cysavia.administrator.zhengsheng.com.childteachfamily.rili.DatePickerPopWindow;
import cysavia.administrator.zhengsheng.com.childteachfamily.tools.DialogMenuTools;
import cysavia.administrator.zhengsheng.com.childteachfamily.tools.DialogTools;
import cysavia.administrator.zhengsheng.com.childteachfamily.tools.FileUtils;
import cysavia.administrator.zhengsheng.com.childteachfamily.tools.ImageUtils;
import cysavia.administrator.zhengsheng.com.childteachfamily.tools.ScreenUtils;
import cysavia.administrator.zhengsheng.com.childteachfamily.view.MyScrollView;
import cysavia.administrator.zhengsheng.com.childteachfamily.view.htmltextview.HtmlEditText;

import com.google.gson.Gson;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Listens to its scroll view, to toggle the title text, and to the child spinner, to switch the
 * class and child codes used by the submit request.
 */
public class Returnstudylist extends FragmentActivity implements MyScrollView.OnScrollListener, AdapterView.OnItemSelectedListener {
    private OnChildCodeChangeListener onChildCodeChangeListener;

    public interface OnChildCodeChangeListener {
        void Changed(String ChildCode);
    }

    public void setOnChildCodeChangeListener(OnChildCodeChangeListener onChildCodeChangeListener) {
        this.onChildCodeChangeListener = onChildCodeChangeListener;
    }

    @Bind(R.id.name_spinner)
    Spinner mChildNameSpinner;
    @Bind(R.id.mPopMenu_tex)
    TextView mClassNameTv;
    private StepOneReturn stepOneReturn;
    private CreateCourseStepThreeGetEntity createCourseStepThreeGetEntity;
    /**
     * Holds the last parsed submit reply; onSuccess reads its Success flag right after parseData
     * fills it.
     */
    private Returnstudylist_entity returnstudylist_entity;
    /**
     * Date sent as StudyTime in yyyy-MM-dd form; initView sets it to today and the picker's choice
     * replaces it.
     */
    String studyTime;
    private MyScrollView scrollView;
    private TextView ss1;
    private TextView ss2;
    private TextView text_newreadinglist;
    private TextView tiem_text;
    private EditText sign_text;
    private ImageView bu_ima_diligent;
    private HtmlEditText mContentEditText;
    private HtmlEditText add_content;
    private ImageView tuIma;
    /**
     * classCode and childCode start from the first child entry and then follow the spinner
     * selection; both go into the submit request.
     */
    public String classCode,childCode,ChildCode;
    private AlertDialog dialog;
    private View view = null;
    boolean isMonthSetted = false;
    boolean isDaySetted = false;
    //定义一个日历对象
    private DatePickerPopWindow popWindow;
    /**
     * Reply of the most recent chunk upload, written by the upload callback and read by the
     * handler.
     */
    private UploadSuccessEntity uploadSuccessEntity;
    /**
     * Image scaled to the editor width and inserted with the uploaded URL; each newly picked image
     * replaces it.
     */
    private Bitmap mBitmap;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.returnstudylist);
        ButterKnife.bind(this);
        // Defaults come from the first entry of the user's child list, so that list needs at least
        // one entry before this screen opens.
        classCode = Instance.getInstance().user.getChList().get(0).getClassCode();
        childCode=Instance.getInstance().user.getChList().get(0).getChildCode();
        initView();
    }

    public void initView() {
        //加载班级
        mClassNameTv.setText(Instance.getInstance().user.getChList().get(0).getClassName());
        //加载孩子
        DialogMenuTools.initChildMenu(mChildNameSpinner, Returnstudylist.this, this);
        scrollView = (MyScrollView) this.findViewById(R.id.scrollView);
        bu_ima_diligent = (ImageView)this.findViewById(R.id.bu_ima_diligent);
        ss1 = (TextView) this.findViewById(R.id.ss1);
        ss2 = (TextView) this.findViewById(R.id.ss2);
        text_newreadinglist = (TextView)this.findViewById(R.id.text_newreadinglist);
        tiem_text = (TextView)this.findViewById(R.id.tiem_text);
        tuIma = (ImageView)this.findViewById(R.id.tuIma);
        sign_text = (EditText) this.findViewById(R.id.sign_text);
        add_content= (HtmlEditText) this.findViewById(R.id.add_content);


        ss1.setText("");
        // Starts at the top and registers for scroll callbacks, which drive the ss1 title text in
        // onScroll.
        scrollView.smoothScrollTo(0, 0);
        scrollView.setOnScrollListener(this);



        bu_ima_diligent.setOnClickListener(listener);
        text_newreadinglist.setOnClickListener(listener);
        tiem_text.setOnClickListener(listener);
        tuIma.setOnClickListener(listener);
        //启动界面是获取系统当前时间
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        studyTime = formatter.format(curDate);
        tiem_text.setText(studyTime);
    }

    /**
     * One shared click handler dispatches on view id: back closes the screen, the image view opens
     * the local image picker, the submit text posts the record, and the date text opens the date
     * picker.
     */
    public View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.bu_ima_diligent:
                    finish();
                    break;
                case R.id.tuIma:
                    ImageUtils.toLocalImage(Returnstudylist.this);
                    break;
                case R.id.text_newreadinglist:
                    getDataFromServer();//交回学习单
                    break;
                case R.id.tiem_text:
                    Date date = new Date();
                    DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
                    // The picker receives the current moment as a fourteen-digit yyyyMMddHHmmss
                    // string.
                    popWindow = new DatePickerPopWindow(Returnstudylist.this,df.format(date));

                    // Dims the window to half opacity while the picker is open; the dismiss
                    // listener restores full opacity.
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    lp.alpha = 0.5f;
                    getWindow().setAttributes(lp);

                    //显示窗口
                    popWindow.showAtLocation((View) Returnstudylist.this.findViewById(R.id.tiem_text), Gravity.CENTER, 0, 0); //设置layout在PopupWindow中显示的位置
                    popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            WindowManager.LayoutParams lp=getWindow().getAttributes();
                            lp.alpha = 1f;
                            getWindow().setAttributes(lp);

                            // A null selectedDate leaves studyTime and the label unchanged, so closing
                            // the picker without choosing keeps the earlier date.
                            if(popWindow.selectedDate!=null){
                                studyTime=popWindow.selectedDate;
                                tiem_text.setText(studyTime);
                            }
                        }
                    });

                    break;
            }
        }
    };

    @Override
    public void onScroll(int scrollY) {
        // Values above 50 show the title, values from above -50 up to 50 clear it, and -50 or
        // below leaves it as it was; for example scrollY 80 shows it and 20 clears it.
        if (scrollY > 50) {
            ss1.setText("宝宝学习");
        } else if (scrollY > -50) {
            ss1.setText("");
        }
    }

    /**
     * 孩子spinner的选中事件
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The spinner position indexes the user's child list directly, so the spinner items must
        // be in the same order as that list; the class name, class code and child code all come
        // from that entry.
        mClassNameTv.setText(Instance.getInstance().user.getChList().get(position).getClassName());
        classCode = Instance.getInstance().user.getChList().get(position).getClassCode();
        childCode=Instance.getInstance().user.getChList().get(position).getChildCode();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    //交回学习单
    public void getDataFromServer(){
        // Builds a JSON body from the logged-in user's credentials, the selected class and child,
        // the CurriculumID extra of the launching intent, the study date, the editor text and the
        // trimmed relative name, with a 5000 ms connect timeout.
        String url= Api.getInstance().baseApi+"FLM/AddStudy";
        RequestParams params=new RequestParams(url);
        params.addBodyParameter("UserCode",Instance.getInstance().user.getUserCode());
        params.addBodyParameter("PassWord",Instance.getInstance().user.getPassWord());
        params.addBodyParameter("ClassCode",classCode);
        params.addBodyParameter("ChildCode",childCode);
        params.addBodyParameter("CurriculumID", getIntent().getStringExtra("CurriculumID"));
        params.addBodyParameter("StudyTime",studyTime);
        params.addBodyParameter("FStudyContent",add_content.getText().toString());
        params.addBodyParameter("KinshipName",sign_text.getText().toString().trim());
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        x.http().post(params, new Callback.CommonCallback<String>() {


            @Override
            public void onSuccess(String result) {
                System.out.println("交回结果："+result);
                // parseData must run first because the Success check reads the entity it stores;
                // only the string "1" counts as success, and any other value shows the failure
                // dialog.
                parseData(result);
                if (returnstudylist_entity.Success.equals("1")){
                    DialogTools.showMsgDialog(Returnstudylist.this, "成长小屋温馨提示","交回学习单成功");
                }else {
                    DialogTools.showMsgDialog(Returnstudylist.this, "成长小屋温馨提示","交回学习单失败");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

                System.out.println(ex.toString());
                // Network or server errors show the same failure dialog as a Success value other
                // than "1".
                DialogTools.showMsgDialog(Returnstudylist.this, "成长小屋温馨提示","交回学习单失败");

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
     * Stores the Gson result in returnstudylist_entity instead of returning it; callers read the
     * field afterwards.
     */
    protected void parseData(String result) {
        Gson gson = new Gson();
        returnstudylist_entity = gson.fromJson(result, Returnstudylist_entity.class);
    }
    /**
     * 选择图片后的回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("TAG", "onActivityResult data: " + data);
        // Any result other than RESULT_OK shows the failure toast whatever the request code, while
        // an OK result for another request code does nothing.
        if (resultCode == RESULT_OK) {//来源成功
            if (requestCode == ImageUtils.GET_LOCAL_IMAGE_REQUEST_CODE) {//本地图片

                //拿到手机屏幕的宽和高
                int screenWidth = ScreenUtils.getInstance(this).screenW;
                int screenHeight = ScreenUtils.getInstance(this).screenH;
                //获取图片的实际地址
                String imgPath = ImageUtils.getImgPath(this, data);
                //拿到一个经过压缩的bitmap
                Bitmap orBitmap = ImageUtils.decodeSampledBitmapFromResource(imgPath, screenWidth, screenHeight);
                // The bitmap is decoded with the screen size as the sampling target, then scaled
                // to the editor's current width so it sits inline with the text.
                int width = add_content.getWidth();
                //把图片调整到编辑框的行内缩放，不遮挡文字。返回一个图片
                mBitmap = ImageUtils.reSizeBitmap(orBitmap, width);
                //再压缩。该图片上传用
                List<String> images = ImageUtils.getImage(imgPath, screenWidth, screenHeight);
                //images这个集合里面拿到的是全部base字符串。
                for (String base : images) {
                    Log.i("base字符串", base);
                }
                //把图片上传服务器
                for (int i = 0; i < images.size(); i++) {
                    String base = images.get(i);
                    String IDName = FileUtils.getFileName(imgPath);//给文件名
                    String ExName = FileUtils.getNameSuffix(imgPath);
                    int Chunk = i;//哪一片。
                    int Chunks = images.size();//总块数。
                    uploadFile(base, IDName, ExName, Chunk, Chunks);
                }
            }
        } else {
            Toast.makeText(this, "选择图片失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 上传服务器
     * @param File 图片的base64字符串
     * @param IDName 文件名
     * @param ExName 扩展文件名
     * @param Chunk 当前第几块
     * @param Chunks 文件总共有几块
     */
    public void uploadFile(String File,String IDName,String ExName,int Chunk,int Chunks){
        // Posts one chunk with the user's credentials; the chunk index and total count are sent as
        // strings.
        String url = Api.getInstance().baseApi+"/File/Upload";
        final RequestParams params = new RequestParams(url);
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode",Instance.getInstance().user.getUserCode());
        params.addBodyParameter("PassWord",Instance.getInstance().user.getPassWord());
        params.addBodyParameter("File",File);
        params.addBodyParameter("Chunk",Chunk+"");
        params.addBodyParameter("Chunks",Chunks+"");
        params.addBodyParameter("IDName",IDName);
        params.addBodyParameter("ExName",ExName);

        // Requests are asynchronous and independent, so replies may arrive in any order, and each
        // one overwrites uploadSuccessEntity before it signals the handler.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("上传图片成功",result);
                Gson gson = new Gson();
                uploadSuccessEntity = gson.fromJson(result, UploadSuccessEntity.class);
                // The handler uses the looper of the thread that constructed this activity, which
                // for an activity is the main thread, so the editor is changed there.
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("上传图片失败",ex.toString());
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
     * Message 1 inserts the uploaded image into the content editor once a reply with a URL exists;
     * a missing reply or URL inserts nothing. Returning false also lets the Handler's own
     * handleMessage see the message.
     */
    Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (uploadSuccessEntity != null) {
                        if (uploadSuccessEntity.getURL() != null) {
                            String url = uploadSuccessEntity.getURL();
                            // Pairs the resized bitmap with the server URL as a span, which is
                            // then inserted into add_content.
                            SpannableString spannableString = ImageUtils.getBitmapMime(mBitmap, url, Returnstudylist.this);
                            ImageUtils.insertSpannableStringToEditText(spannableString, add_content);
                        }
                    }
                    break;
            }
            return false;
        }
    });
}
