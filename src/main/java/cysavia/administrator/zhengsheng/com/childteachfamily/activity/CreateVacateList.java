/*
 * Lets a parent file a leave request for a child. onCreate sets both date views to today and calls
 * initView, which defaults the class and child codes to the first entry of the user's child list
 * and asks ItemTools for the "LeaveType" dictionary. The dictionary comes back through getItem,
 * which fills the type spinner; getSelectedString maps the picked text to its item index in
 * mVacateType. Picking another child through onItemSelected replaces the codes and class name. On
 * submit, judgeInfoIsCorrect checks the dates, then postLeave sends the form and sets the static
 * isCreate flag when the server reports success.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cysavia.administrator.zhengsheng.com.childteachfamily.R;
import cysavia.administrator.zhengsheng.com.childteachfamily.common.Api;
import cysavia.administrator.zhengsheng.com.childteachfamily.common.Instance;
import cysavia.administrator.zhengsheng.com.childteachfamily.entity.ItemBean;
import cysavia.administrator.zhengsheng.com.childteachfamily.entity.ReturnMessageEntity;
import cysavia.administrator.zhengsheng.com.childteachfamily.entity.User;
import cysavia.administrator.zhengsheng.com.childteachfamily.tools.CalenderTools;
import cysavia.administrator.zhengsheng.com.childteachfamily.tools.DateUtils;
import cysavia.administrator.zhengsheng.com.childteachfamily.tools.DialogMenuTools;
import cysavia.administrator.zhengsheng.com.childteachfamily.tools.ItemTools;
import cysavia.administrator.zhengsheng.com.childteachfamily.tools.NetTools;
import cysavia.administrator.zhengsheng.com.childteachfamily.tools.ToastTools;

import com.google.gson.Gson;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CreateVacateList extends AppCompatActivity implements ItemTools.OnItemGetListener, ItemTools
        .OnSpinnerItemSelectedListener, AdapterView.OnItemSelectedListener {
    private String TAG = this.toString();
    @Bind(R.id.stu_name_spinner)
    Spinner mChildNameSpinner;
    @Bind(R.id.class_name_tv)
    TextView mClassNameTv;
    @Bind(R.id.begin_date_tv)
    TextView mBeginDateTv;
    @Bind(R.id.end_date_tv)
    TextView mEndDateTv;
    @Bind(R.id.vacate_type_spinner)
    Spinner mVacateTypeSpinner;
    private ReturnMessageEntity returnMessageEntity;
    private Gson gson;
    /**
     * Public and static, so other screens can read it after this activity closes; the code here
     * only ever sets it to true, after a successful post.
     */
    public static boolean isCreate = false;//是否新建了请假条
    private boolean isPostLeave = false;
    private String classCode;//班级编码
    private String childCode;//孩子编码
    private ItemBean mItemBean;
    private ItemTools itemTools;
    private String mVacateType;//假别

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_vacate_list);
        ButterKnife.bind(this);
        // With both dates set to today, an immediate submit passes validation: begin equals today
        // and end equals begin.
        mBeginDateTv.setText(DateUtils.getToday());//获取当前日期
        mEndDateTv.setText(DateUtils.getToday());//获取当前日期
        initView();//初始化界面
        // This check only prompts the user; it does not stop the screen, and initView has already
        // run.
        if (!NetTools.isNetworkConnected(this)) {//判断网络状态
            NetTools.connectionIsOff(this);//没有网络连接提示用户开启网络。
        }
    }

    public void initView() {
        DialogMenuTools.initChildMenu(mChildNameSpinner, this, this);
        // Requires the user to have at least one child in the list, because get(0) on an empty
        // list throws.
        classCode = Instance.getInstance().user.getChList().get(0).getClassCode();
        childCode = Instance.getInstance().user.getChList().get(0).getChildCode();
        mClassNameTv.setText(Instance.getInstance().user.getChList().get(0).getClassName());
        itemTools = ItemTools.getInstance();
        itemTools.getItem("LeaveType");//请假类型字典的标示是LeaveType
        // These registrations route the dictionary result to getItem and spinner picks to
        // getSelectedString.
        itemTools.setOnItemGetListener(this);
        itemTools.setOnSpinnerItemSelectedListener(this);

        gson = new Gson();
    }

    /**
     * 请假接口
     */
    public void postLeave(String classCode, String childCode, String beginDate, String endDate) {
        String url = Api.getInstance().baseApi + "FLM/LeaveSet";
        RequestParams params = new RequestParams(url);
        // The body parameters below are sent as JSON, and the connection gives up after 2000 ms.
        params.setAsJsonContent(true);
        params.setConnectTimeout(2000);
        params.addBodyParameter("UserCode", Instance.getInstance().user.getUserCode());
        params.addBodyParameter("PassWord", Instance.getInstance().user.getPassWord());
        params.addBodyParameter("ClassCode", classCode);
        params.addBodyParameter("ChildCode", childCode);
        params.addBodyParameter("BeginDate", beginDate);
        params.addBodyParameter("EndDate", endDate);
        // This stays null until getSelectedString has matched a dictionary entry.
        params.addBodyParameter("LeaveType", mVacateType);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i(TAG, "postLeave->onSuccess: " + result);
                returnMessageEntity = gson.fromJson(result, ReturnMessageEntity.class);
                // A reply counts as success only when it parses and its success field is "1"; any
                // other reply shows the failure toast.
                if (returnMessageEntity != null && returnMessageEntity.getSuccess().equals("1")) {
                    ToastTools.show(R.string.post_vacate_success, CreateVacateList.this);
                    isCreate = true;
                } else {
                    ToastTools.show(R.string.post_vacate_fail, CreateVacateList.this);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network and transport errors show the same failure toast as a rejected request.
                Log.e(TAG, "postLeave->onError: ", ex);
                ToastTools.show(R.string.post_vacate_fail, CreateVacateList.this);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 从字典表获取数据的回掉接口，请假类型数据的回调
     */
    @Override
    public void getItem(ItemBean itemBean) {
        // The bean is kept so that getSelectedString can turn the displayed text back into an item
        // index.
        mItemBean = itemBean;
        itemTools.setDataForItemSpinner(mVacateTypeSpinner, itemBean, this);
    }

    @Override
    public void getSelectedString(String selectedItemString) {
        // The loop does not break, so if two items share the same text the last match wins. If
        // nothing matches, mVacateType keeps its previous value.
        if (mItemBean != null && mItemBean.getList() != null && mItemBean.getList().size() > 0) {
            for (int i = 0; i < mItemBean.getList().size(); i++) {
                if (mItemBean.getList().get(i).getItemContent().equals(selectedItemString)) {
                    mVacateType = mItemBean.getList().get(i).getItemIndex();
                }
            }
        }
    }

    @Override
    public void getSelectedParentCode(String parentCode) {

    }

    /**
     * Compares day strings as milliseconds. A begin day equal to today passes, and a begin day
     * before today fails. An end day earlier than the begin day also fails. Each failure shows its
     * own toast and returns false.
     */
    public boolean judgeInfoIsCorrect(){
        boolean isCorrect = false;
        long mCurrentTime = DateUtils.getMillisecondByDateString(DateUtils.getToday());
        long mBeginDateTime = DateUtils.getMillisecondByDateString(mBeginDateTv.getText().toString());
        long mEndDateTime = DateUtils.getMillisecondByDateString(mEndDateTv.getText().toString());
        if(mBeginDateTime >= mCurrentTime){//通过毫秒数字比较，判断开始时间是否大于等于当天时间
            if(mEndDateTime>= mBeginDateTime){
                //通过毫秒数字比较，判断结束时间是否大于等于开始时间
                isCorrect = true;
            }else{
                //请假结束日期必须大于等于请假开始日期
                Toast.makeText(this, "请假结束日期必须大于等于请假开始日期", Toast.LENGTH_SHORT).show();
            }
        }else{
            //请假开始日期必须大于等于当天日期
            Toast.makeText(this, "请假开始日期必须大于等于当天日期", Toast.LENGTH_SHORT).show();
        }
        return isCorrect;
    }

    @OnClick({R.id.back_img, R.id.submit_btn, R.id.begin_date_tv, R.id.end_date_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.begin_date_tv:
                CalenderTools.getInstance().shoWCalender(this, mBeginDateTv);
                break;
            case R.id.end_date_tv:
                CalenderTools.getInstance().shoWCalender(this, mEndDateTv);
                break;
            case R.id.submit_btn:
                // These values are only printed for debugging; judgeInfoIsCorrect computes them
                // again itself.
                long mCurrentTime = DateUtils.getMillisecondByDateString(DateUtils.getToday());
                long mBeginDateTime = DateUtils.getMillisecondByDateString(mBeginDateTv.getText().toString());
                long mEndDateTime = DateUtils.getMillisecondByDateString(mEndDateTv.getText().toString());
                System.out.println("当前时间："+mCurrentTime);
                System.out.println("开始时间："+mBeginDateTime);
                System.out.println("结束时间："+mEndDateTime);
                System.out.println("开始时间大于等于当前时间："+(mBeginDateTime >= mCurrentTime));
                System.out.println("结束时间大于等于请假时间："+(mEndDateTime >= mBeginDateTime));
                // The request goes out only when validation passes; otherwise the reason has
                // already been shown as a toast.
                if(judgeInfoIsCorrect()){
                    postLeave(classCode, childCode, mBeginDateTv.getText().toString(),
                            mEndDateTv.getText().toString());//请假接口
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Treats spinner position N as entry N of the child list, so the spinner's items must
        // follow the list order.
        classCode = Instance.getInstance().user.getChList().get(position).getClassCode();
        childCode = Instance.getInstance().user.getChList().get(position).getChildCode();
        mClassNameTv.setText(Instance.getInstance().user.getChList().get(position).getClassName());
    }

    /**
     * With nothing selected, the last chosen class and child codes stay in place.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
