/*
 * Shows one child's daily observation record for a chosen day and lets a parent submit a mark and
 * signature for it. Picking a child in the spinner resets the date to today and fetches at once.
 * Picking a date first asks PayTools whether the child's service is paid, and getPayState then
 * either fetches, rejects a future date, or opens the Order screen. Fetched data fills the two
 * list views and summary fields, and saving posts the mark and sign with the date shown in
 * mDateTv. mChildCode and currentChildPosition carry the selected child between these callbacks.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cysavia.administrator.zhengsheng.com.childteachfamily.R;
import cysavia.administrator.zhengsheng.com.childteachfamily.adapter.DayFocusListViewAdapter;
import cysavia.administrator.zhengsheng.com.childteachfamily.common.Api;
import cysavia.administrator.zhengsheng.com.childteachfamily.common.Instance;
import cysavia.administrator.zhengsheng.com.childteachfamily.entity.ConcernDailyPost;
import cysavia.administrator.zhengsheng.com.childteachfamily.entity.ConcernDailyReturn;
import cysavia.administrator.zhengsheng.com.childteachfamily.entity.DayFocusSaveReturn;
import cysavia.administrator.zhengsheng.com.childteachfamily.entity.User;
import cysavia.administrator.zhengsheng.com.childteachfamily.tools.CalenderTools;
import cysavia.administrator.zhengsheng.com.childteachfamily.tools.DateUtils;
import cysavia.administrator.zhengsheng.com.childteachfamily.tools.DialogMenuTools;
import cysavia.administrator.zhengsheng.com.childteachfamily.tools.PayTools;
import cysavia.administrator.zhengsheng.com.childteachfamily.tools.ToastTools;
import cysavia.administrator.zhengsheng.com.childteachfamily.view.MyListView;
import cysavia.administrator.zhengsheng.com.childteachfamily.view.MyScrollView;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class DayFocus extends AppCompatActivity implements View.OnClickListener, MyScrollView.OnScrollListener, AdapterView.OnItemSelectedListener, CalenderTools.OnCalenderDateChangeListener, PayTools.OnPayStateListener {
    @Bind(R.id.title1)
    TextView mTitle1;
    @Bind(R.id.title2)
    TextView mTitle2;
    @Bind(R.id.child_name_tv)
    TextView mChildName;
    @Bind(R.id.myListView1)
    MyListView mListView1;
    @Bind(R.id.myListView2)
    MyListView mListView2;
    @Bind(R.id.myScroll)
    MyScrollView mScrollView;
    @Bind(R.id.top_title_tv)
    TextView mTopTitleTv;
    @Bind(R.id.second_title_tv)
    TextView mSecondTitleTv;
    @Bind(R.id.date_tv)
    TextView mDateTv;
    @Bind(R.id.everyday_focus_parentNameTv)
    TextView mParentSign;
    @Bind(R.id.everyday_focus_gradeTv)
    TextView mParentMark;
    @Bind(R.id.stu_name_spinner)
    Spinner mStuNameSpinner;
    @Bind(R.id.classAttendanceTv)
    TextView mClassAttendanceTv;
    @Bind(R.id.rankingTv)
    TextView mRankingTv;
    @Bind(R.id.save_btn)
    Button mSaveButton;
    @Bind(R.id.index_ll)
    LinearLayout mIndexLl;
    @Bind(R.id.main_ll)
    LinearLayout mMainLl;
    @Bind(R.id.go_ahead_tv)
    TextView mGoAheadTv;
    /**
     * Child code used by the date-change pay check. It starts as the first child's code and is
     * rewritten on each spinner selection and each save.
     */
    private String mChildCode;


    /**
     * Log tag taken from the instance's toString, so it holds the class name plus an identity hash
     * that differs per activity instance.
     */
    private String TAG = this.toString();

    private DayFocusListViewAdapter adapter1, adapter2;
    private ConcernDailyReturn concernDailyReturn;
    private ConcernDailyPost concernDailyPost;

    private DayFocusSaveReturn dayFocusSaveReturn;
    private ArrayList<String> childs;
    /**
     * Index into the user's child list matching the spinner position; saveChildData reads it to
     * pick which child the mark belongs to.
     */
    private int currentChildPosition = 0;
    private List<String> list2;
    private PayTools payTools;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_day_focus);
        ButterKnife.bind(this);
        //默认使用第一个小孩的学号
        mChildCode = Instance.getInstance().user.getChList().get(0).getChildCode();
        mDateTv.setText(DateUtils.getToday());


        // Registering this activity on the shared CalenderTools and PayTools instances connects
        // date picks to onDateChange and pay answers to getPayState.
        CalenderTools.getInstance().setOnCalenderDateChangeListener(this);
        DialogMenuTools.initChildMenu(mStuNameSpinner, this, this);
        mScrollView.setOnScrollListener(this);

        payTools = PayTools.getInstance();
        payTools.setOnPayListener(this);
    }


    @OnClick({R.id.back_img, R.id.save_btn, R.id.date_tv, R.id.go_ahead_tv})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                DayFocus.this.finish();
                break;
            case R.id.save_btn:
                saveChildData();
                break;
            case R.id.date_tv:
                CalenderTools.getInstance().shoWCalender(this, mDateTv);
                break;
            case R.id.go_ahead_tv:
                // The intro layout is swapped for the main content; nothing is reloaded here.
                mIndexLl.setVisibility(View.GONE);
                mMainLl.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void saveChildData() {

        // Re-reads the code from currentChildPosition so the mark goes to the child now chosen in
        // the spinner.
        mChildCode = Instance.getInstance().user.getChList().get(currentChildPosition).getChildCode();

        String grade = mParentMark.getText().toString();

        String sign = mParentSign.getText().toString();
        if (!TextUtils.isEmpty(grade) && !TextUtils.isEmpty(sign)) {
            // Only the exact strings 1 to 5 pass. A mark of 3 is sent, while 6, 0, 3.0 or a padded
            // value such as 03 gets the range toast and nothing is posted.
            if (grade.equals("1") || grade.equals("2") || grade.equals("3") || grade.equals("4") || grade.equals("5")) {
                postParentFeedBack(mChildCode, grade, sign);
            } else {
                Toast.makeText(this, "请按分值范围打分", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "分数或家长签名不能为空", Toast.LENGTH_SHORT).show();
        }
    }

    public void getChildData(String childCode, String date) {
        concernDailyPost = new ConcernDailyPost();
        concernDailyPost.setChildCode(childCode);
        concernDailyPost.setUserCode(Instance.getInstance().user.getUserCode());
        concernDailyPost.setPassWord(Instance.getInstance().user.getPassWord());
        concernDailyPost.setObservationDay(date);

        // The two type lists go to the DailyGet endpoint in the JSON body exactly as built here;
        // their letters and order are not interpreted in this class.
        List<String> type1 = new ArrayList<>();
        type1.add("B");
        type1.add("A");
        type1.add("C");
        type1.add("D");
        type1.add("E");
        type1.add("F");
        type1.add("G");
        type1.add("H");

        List<String> type2 = new ArrayList<>();
        type2.add("J");
        type2.add("K");
        type2.add("I");
        type2.add("L");
        type2.add("M");
        type2.add("N");
        type2.add("O");
        type2.add("P");
        type2.add("Q");
        type2.add("R");
        type2.add("S");
        type2.add("T");
        type2.add("U");
        type2.add("V");
        concernDailyPost.setTypeList1(type1);
        concernDailyPost.setTypeList2(type2);

        final Gson g = new Gson();
        String jsonStr = g.toJson(concernDailyPost);

        String url = Api.getInstance().baseApi + "FLM/DailyGet";
        //取值
        final RequestParams params = new RequestParams(url);
        // Reads allow ten seconds to connect, whereas the save request allows two.
        params.setConnectTimeout(10000);
        params.setAsJsonContent(true);
        params.setBodyContent(jsonStr);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i(TAG, result);
                concernDailyReturn = g.fromJson(result, ConcernDailyReturn.class);
                // The views change only when Success is the string 1 and a concern block came
                // back. Any other reply, an error or a cancel leaves whatever the previous load
                // showed.
                if (concernDailyReturn.getReturn().getSuccess().equals("1") && concernDailyReturn.getConcern() != null) {
                    BigDecimal percent = null;
                    String orPercent = concernDailyReturn.getDaily().getAttPercent();
                    if (!"".equals(orPercent)) {
                        // The attendance percent is rounded half up to two places, so 87.455 shows
                        // as 87.46 and 90 as 90.00. An empty value shows as 0.00 through the next
                        // line.
                        percent = new BigDecimal(orPercent).setScale(2, BigDecimal.ROUND_HALF_UP);
                        mClassAttendanceTv.setText("" + percent);//班级出勤率设置
                    }
                    mClassAttendanceTv.setText((percent == null) ? "0.00" : ("" + percent));//班级出勤率设置
                    mRankingTv.setText(concernDailyReturn.getDaily().getRanking());//top排行设置
                    mParentMark.setText(concernDailyReturn.getDaily().getMark());//家长打分设置
                    mParentSign.setText(concernDailyReturn.getDaily().getParent());//家长签名
                    mTitle1.setText(concernDailyReturn.getConcern().getTitle1());//级别标题
                    mTitle2.setText(concernDailyReturn.getConcern().getTitle2());//级别标题
                    // New adapters are built on each successful load, so switching child or date
                    // replaces both lists.
                    adapter1 = new DayFocusListViewAdapter(DayFocus.this, concernDailyReturn.getConcern().getDaily1(), R.layout.dayfocus_child_item);

                    adapter2 = new DayFocusListViewAdapter(DayFocus.this, concernDailyReturn.getConcern().getDaily2(), R.layout.dayfocus_child_item);


                    mListView1.setAdapter(adapter1);
                    mListView2.setAdapter(adapter2);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    //家长打分反馈到系统
    public void postParentFeedBack(String childCode, String grade, String parent) {
        String url = Api.getInstance().baseApi + "FLM/DailySet";
        RequestParams params = new RequestParams(url);
        // Body parameters are sent as JSON content because setAsJsonContent is on. The saved day
        // is the text in mDateTv, so the mark is tied to the date on screen, not necessarily
        // today.
        params.setConnectTimeout(2000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", Instance.getInstance().user.getUserCode());
        params.addBodyParameter("PassWord", Instance.getInstance().user.getPassWord());
        params.addBodyParameter("ChildCode", childCode);
        params.addBodyParameter("ObservationDay", mDateTv.getText().toString());
        params.addBodyParameter("Mark", grade);
        params.addBodyParameter("Parent", parent);

        final Gson gson = new Gson();

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                Log.i(TAG, "postParentFeedBack()->onSuccess: " + result);
                dayFocusSaveReturn = gson.fromJson(result, DayFocusSaveReturn.class);
                // A Success of 1 shows the saved toast; any other value shows the server's message
                // instead.
                if (dayFocusSaveReturn.getSuccess().equals("1")) {
                    ToastTools.show(R.string.save_success, DayFocus.this);
                } else {
                    Toast.makeText(DayFocus.this, dayFocusSaveReturn.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

                // Request failures are only logged, so the user sees no toast when the save does
                // not reach the server.
                Log.i(TAG, "postParentFeedBack()->onSuccess: " + ex);

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {

            }
        });

    }

    //当ScrollView滚动时,显示大标题
    @Override
    public void onScroll(int scrollY) {
        // Above 50 the big title appears and the subtitle hides. From -49 up to 50 the title is
        // cleared and the subtitle shown. At -50 or below neither branch runs and the header stays
        // as it was.
        if (scrollY > 50) {
            mTopTitleTv.setText("每日关注");
            mSecondTitleTv.setVisibility(View.INVISIBLE);
        } else if (scrollY > -50) {
            mTopTitleTv.setText("");
            mSecondTitleTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // position is used directly as an index into the user's child list, so the spinner's
        // entries must be in that list's order.
        currentChildPosition = position;
        mChildCode = Instance.getInstance().user.getChList().get(position).getChildCode();
        mChildName.setText(Instance.getInstance().user.getChList().get(position).getChildName() + "小朋友：");
        // Changing child always jumps back to today and loads it without the pay check that a
        // calendar pick goes through.
        mDateTv.setText(DateUtils.getToday());//换小孩后显示今天的数据
        getChildData(Instance.getInstance().user.getChList().get(position).getChildCode(), DateUtils.getToday());
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }


    @Override
    public void onDateChange(String date) {
        // No fetch happens here. The load waits for PayTools to report the pay state for the
        // current child through getPayState.
        payTools.getPayResult(mChildCode, "2", date);
    }

    @Override
    public void getPayState(boolean isPay) {
        // The date checked and fetched is the text in mDateTv, not the value handed to
        // onDateChange. A future date is refused before the pay state is looked at, and an unpaid
        // state opens the Order screen instead of loading.
        if (DateUtils.IsDateGTRToday(mDateTv.getText().toString())) {
            Toast.makeText(this, "请选择今天以前的日期", Toast.LENGTH_SHORT).show();
        } else if (isPay) {
            getChildData(mChildCode, mDateTv.getText().toString());
        } else if (!isPay) {
            Intent in = new Intent(this, Order.class);
            startActivity(in);
        }
    }

}
