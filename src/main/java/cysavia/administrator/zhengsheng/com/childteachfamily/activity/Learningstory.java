/*
 * Lets a user edit a child's learning story as rich HTML text, shows the activity's title,
 * teacher, start date and assessment indicators, and posts the edited story back. onCreate reads
 * the intent extras in initView and then starts three independent POSTs (GetOne, CPlan/R8,
 * GetCAIndex), whose replies can arrive in any order. The GetOne, R8 and save callbacks store
 * their parsed result in a field and send message 0, 1 or 2 to the handler, which updates the
 * views from that field. The indicator callback sets the list adapter itself. Every request
 * carries the user code and password held in the Instance singleton.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cysavia.administrator.zhengsheng.com.childteachfamily.R;
import cysavia.administrator.zhengsheng.com.childteachfamily.adapter.LearnStoryIndicatorAdapter;
import cysavia.administrator.zhengsheng.com.childteachfamily.common.Api;
import cysavia.administrator.zhengsheng.com.childteachfamily.common.Instance;
import cysavia.administrator.zhengsheng.com.childteachfamily.entity.GetCAIndexEntity;
import cysavia.administrator.zhengsheng.com.childteachfamily.entity.SaveLearnStoryReturn;
import cysavia.administrator.zhengsheng.com.childteachfamily.entity.StepEightEntity;
import cysavia.administrator.zhengsheng.com.childteachfamily.entity.StoryGetOneEntity;
import cysavia.administrator.zhengsheng.com.childteachfamily.tools.ImageUtils;
import cysavia.administrator.zhengsheng.com.childteachfamily.tools.ImgUtil;
import cysavia.administrator.zhengsheng.com.childteachfamily.view.MyListView;
import cysavia.administrator.zhengsheng.com.childteachfamily.view.MyScrollView;
import cysavia.administrator.zhengsheng.com.childteachfamily.view.htmltextview.HtmlEditText;
import cysavia.administrator.zhengsheng.com.childteachfamily.view.popmenu.PopMenu;
import cysavia.administrator.zhengsheng.com.childteachfamily.view.popmenu.PopupWindowAdapter;
import cysavia.administrator.zhengsheng.com.childteachfamily.tools.ToastTools;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

//编辑html富文本
public class Learningstory extends AppCompatActivity implements MyScrollView.OnScrollListener, AdapterView.OnItemClickListener{
    /**
     * Shared by every getARecord call and never reset, so the activity makes at most two retries
     * in total, not two per call.
     */
    private int retryCount;//请求失败后的重试次数

    private HtmlEditText htmlEd;
    private TextView saveTv;
    private ImageView bu_ima_diligent;
    private MyListView mListView;
    private TextView ss1,ss2,mPopMenu_tex;
    private MyScrollView scrollView;
    private String storyId;
    private String childCode;
    private String teacher,title;
    private StoryGetOneEntity storyGetOneEntity; //根据ID和儿童编码获取这条记录
    private StepEightEntity stepEightEntity;
    private TextView mActivityTitleTv;
    private TextView mDateTv;
    private TextView mTeacherNameTv;
    private SaveLearnStoryReturn mReturn;
    private GetCAIndexEntity caIndexEntity; //评价指标
    private LearnStoryIndicatorAdapter learnStoryIndicatorAdapter;
    private PopMenu mPopMenu;
    private PopupWindowAdapter mPopupWindowAdapter;
    private ArrayList<String> popWindowContent;
    /**
     * Created as a field, so it is bound to the main looper. Message codes: 0 means
     * storyGetOneEntity is ready, 1 means stepEightEntity is ready, 2 means a save finished
     * (mReturn set or cleared). Each case reads the field its callback assigned just before
     * sending the message.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            switch (msg.what) {
                case 0:
                    // Feeds the fetched story text into the HtmlEditText through ImgUtil;
                    // initEditText must follow construction for the editor to show it.
                    ImgUtil img = new ImgUtil(Learningstory.this, htmlEd, storyGetOneEntity.getStory());

                    img.initEditText();
                    break;
                case 1:
                    // Appends to the label's current text, so any prefix from the layout stays in
                    // place; a second message 1 would append the time again.
                    mDateTv.setText(mDateTv.getText() + stepEightEntity.getBeginTime());
                    break;
                case 2:
                    if (mReturn != null) {
                        // Only the exact string "1" counts as success; any other value, or a null
                        // mReturn from the error path, shows the failure toast.
                        if (mReturn.getSuccess().equals("1")) {
                            Toast.makeText(Learningstory.this, "保存成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(Learningstory.this, "保存失败", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(Learningstory.this, "保存失败", Toast.LENGTH_SHORT).show();
                    }

                    break;
            }
            // Returning false lets Handler.handleMessage run as well after this callback.
            return false;
        }
    });



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.learningstory);
        // Must run first: it reads storyId and childCode, which the three requests below send.
        initView();
        getARecord();
        getBeginDate(storyId);
        getIndicators();

    }

    public void initView() {
        // All four values come from intent extras and are used as is; a missing extra leaves the
        // field null.
        title = this.getIntent().getStringExtra("title");
        teacher = this.getIntent().getStringExtra("teacherName");
        storyId = this.getIntent().getStringExtra("storyId");
        childCode = this.getIntent().getStringExtra("childCode");

        mActivityTitleTv = (TextView) findViewById(R.id.title_name_tv);
        mDateTv = (TextView) findViewById(R.id.date_tv);
        mTeacherNameTv = (TextView) findViewById(R.id.teacher_name_tv);
        mListView = (MyListView) findViewById(R.id.list_view);

        saveTv = (TextView) findViewById(R.id.save_tv);
        // One listener serves the save, back and class-picker views and dispatches on view id.
        saveTv.setOnClickListener(listener);


        mActivityTitleTv.setText("主题活动名称：" + title);
        mTeacherNameTv.setText("观察教师：" + teacher);

        htmlEd = (HtmlEditText) findViewById(R.id.htmlEd);
        scrollView = (MyScrollView) this.findViewById(R.id.scrollView);
        bu_ima_diligent = (ImageView) findViewById(R.id.bu_ima_diligent);
        ss1 = (TextView) findViewById(R.id.ss1);
        ss2 = (TextView) findViewById(R.id.ss2);
        mPopMenu_tex = (TextView) findViewById(R.id.mPopMenu_tex);

        // Starts empty, which matches what onScroll shows at the top of the page.
        ss1.setText("");
        scrollView.smoothScrollTo(0, 0);
        scrollView.setOnScrollListener(this);


        mPopMenu_tex.setOnClickListener(listener);
        bu_ima_diligent.setOnClickListener(listener);
        popMenuclick();
    }

    /**
     * Builds a fixed list of three class names. The adapter and the PopMenu share this same list,
     * so a position reported to onItemClick indexes straight into popWindowContent.
     */
    public void popMenuclick() {
        popWindowContent = new ArrayList<>();
        popWindowContent.add("中二班");
        popWindowContent.add("小一班");
        popWindowContent.add("小二班");
        mPopupWindowAdapter = new PopupWindowAdapter(this, popWindowContent);
        mPopMenu = new PopMenu(this, popWindowContent, mPopupWindowAdapter);
        mPopMenu.setOnItemClickListener(this);
    }


    public View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.bu_ima_diligent:
                    finish();
                    break;

                case R.id.save_tv:
                    // The editor text goes through ImageUtils.sendImgUtil, and only its result is
                    // posted as the story.
                    String content = htmlEd.getText().toString();
                    String storyContent = ImageUtils.sendImgUtil(content);
                    saveContent(storyContent);
                    break;

                case R.id.mPopMenu_tex:
                    mPopMenu.showAsDropDown(view);
                    break;
            }
        }
    };



    @Override
    public void onScroll(int scrollY) {
        // Shows the section title once the page scrolls past 50 and clears it for values from -49
        // to 50. For example, 80 shows "学习故事" and 20 clears it, while -60 leaves the label
        // unchanged.
        if (scrollY > 50)
        ss1.setText("学习故事");
        else if(scrollY > -50){
            ss1.setText("");
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position matches the order of popWindowContent because the menu's adapter was built
        // from that list.
        mPopMenu_tex.setText(popWindowContent.get(position));
        mPopMenu.dismiss();
    }






    //    根据Id和儿童编码获取一条记录
    public void getARecord() {
        // Posts the story id and child code; on success the parsed entity goes to the handler as
        // message 0, and on error the whole request is sent again.
        String url = Api.getInstance().baseApi + "Story/GetOne";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("UserCode", Instance.getInstance().user.getUserCode());
        params.addBodyParameter("PassWord", Instance.getInstance().user.getPassWord());
        params.addBodyParameter("CurriculumID", storyId);
        params.addBodyParameter("ChildCode", childCode);
        // Uses a 5000 ms connect timeout, longer than the 2000 ms used for the date and indicator
        // requests.
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("请求成功", result);
                Gson g = new Gson();
                storyGetOneEntity = g.fromJson(result, StoryGetOneEntity.class);
                handler.sendEmptyMessage(0);

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Post-increment, so it compares before counting. With retryCount 0 it retries and
                // becomes 1, with 1 it retries and becomes 2, and with 2 it shows the toast,
                // giving three attempts at most.
                if (retryCount++ < 2) {//失败后最多再试两次
                    getARecord();
                } else {
                    ToastTools.show(R.string.get_data_fail, Learningstory.this);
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


    //某个主题活动开始时间
    public void getBeginDate(final String courseId) {

        // courseId is the same storyId used by the other requests. Step "8" and ItemContent "0"
        // are sent as fixed values.
        String url = Api.getInstance().baseApi + "CPlan/R8";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("UserCode", Instance.getInstance().user.getUserCode());
        params.addBodyParameter("PassWord", Instance.getInstance().user.getPassWord());
        params.addBodyParameter("ID", courseId);
        params.addBodyParameter("Step", "8");
        params.addBodyParameter("ItemContent", "0");
        params.setConnectTimeout(2000);
        params.setAsJsonContent(true);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("请求时间成功", result);
                Gson g = new Gson();
                stepEightEntity = g.fromJson(result, StepEightEntity.class);
                handler.sendEmptyMessage(1);

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failure is only logged, so the date label keeps its layout text.
                Log.i("请求时间失败", ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    //获取学习指标
    public void getIndicators() {
        // The result is applied inside the callback instead of through the handler.
        String url = Api.getInstance().baseApi + "NEndC/GetCAIndex";
        RequestParams params = new RequestParams(url);
        params.setConnectTimeout(2000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", Instance.getInstance().user.getUserCode());
        params.addBodyParameter("PassWord", Instance.getInstance().user.getPassWord());
        params.addBodyParameter("CurriculumID", storyId);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                caIndexEntity = gson.fromJson(result, GetCAIndexEntity.class);
                // The list is filled only when Success is "1" and AssIndex is non-empty. Otherwise
                // the adapter gets null, so a failed or empty reply still replaces any earlier
                // adapter.
                if (caIndexEntity.getReturn().getSuccess().equals("1") && caIndexEntity.getAssIndex().size() > 0) {
                    learnStoryIndicatorAdapter = new LearnStoryIndicatorAdapter(Learningstory.this, caIndexEntity.getAssIndex());
                    mListView.setAdapter(learnStoryIndicatorAdapter);
                } else {
                    learnStoryIndicatorAdapter = new LearnStoryIndicatorAdapter(Learningstory.this, null);
                    mListView.setAdapter(learnStoryIndicatorAdapter);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("cuowu----", ex.toString());
                // Unlike getARecord, this request makes no retry.
                ToastTools.show(R.string.get_data_fail, Learningstory.this);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });


    }


    //保存
    public void saveContent(String story) {
        // Posts the converted story under the same CurriculumID and ChildCode that GetOne used.
        // Both the success and error paths end in message 2, so the user always sees a toast.
        String url = Api.getInstance().baseApi + "Story/SetOne";
        RequestParams params = new RequestParams(url);
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", Instance.getInstance().user.getUserCode());
        params.addBodyParameter("PassWord", Instance.getInstance().user.getPassWord());
        params.addBodyParameter("CurriculumID", storyId);
        params.addBodyParameter("ChildCode", childCode);
        params.addBodyParameter("Story", story);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson g = new Gson();
                mReturn = g.fromJson(result, SaveLearnStoryReturn.class);
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Clearing mReturn here makes the handler take its failure branch, even if an
                // earlier save had succeeded.
                mReturn = null;//显示保存失败
                handler.sendEmptyMessage(2);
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
