/*
 * Lets the user edit one child's name, sex and birthday and send them to the server. onCreate
 * fills the form from the main child in the shared user's child list and uses the isInit extra to
 * choose between a back arrow and a "complete" link. Every click goes through onClick; for the
 * save button, judgeInfoCorrect must pass before saveChildInfo posts the form asynchronously and
 * toasts the server's reply. chListBean, chosen in findMainChild, supplies the ChildCode that
 * every save sends.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cysavia.administrator.zhengsheng.com.childteachfamily.MainActivity;
import cysavia.administrator.zhengsheng.com.childteachfamily.R;
import cysavia.administrator.zhengsheng.com.childteachfamily.common.Api;
import cysavia.administrator.zhengsheng.com.childteachfamily.common.Instance;
import cysavia.administrator.zhengsheng.com.childteachfamily.entity.EditChildBean;
import cysavia.administrator.zhengsheng.com.childteachfamily.entity.User;
import cysavia.administrator.zhengsheng.com.childteachfamily.tools.CalenderTools;
import cysavia.administrator.zhengsheng.com.childteachfamily.tools.DateUtils;
import cysavia.administrator.zhengsheng.com.childteachfamily.tools.ToastTools;

import com.google.gson.Gson;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 孩子信息的编辑
 */
public class ChildInfoManager extends AppCompatActivity {

    @Bind(R.id.child_name_tv)
    EditText mChildNameTv;
    @Bind(R.id.male_rb)
    RadioButton mMaleRb;
    @Bind(R.id.female_rb)
    RadioButton mFemaleRb;
    @Bind(R.id.child_birthday_tv)
    TextView mChildBirthDayTv;
    @Bind(R.id.complete_tv)
    TextView mCompleteTv;
    @Bind(R.id.back_img)
    ImageView mBackImg;
    private String TAG = this.toString();
    /**
     * Child being edited: set once by findMainChild during onCreate and read by saveChildInfo for
     * its ChildCode.
     */
    private User.ChListBean chListBean;
    private EditChildBean editChildBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_child_info_manager);
        ButterKnife.bind(this);
        // Today's date is only a default, because findMainChild overwrites this text with the
        // stored birthday right after.
        mChildBirthDayTv.setText(DateUtils.getToday());
        findMainChild();
        String isInit=getIntent().getStringExtra("isInit");
        // A missing extra or "true" shows the back arrow, and only "false" shows the complete link
        // that leads on to MainActivity. Any other value keeps the layout's visibility.
        if(isInit==null){
            mCompleteTv.setVisibility(View.INVISIBLE);
            mBackImg.setVisibility(View.VISIBLE);
        }else if(isInit.equals("true")){
            mCompleteTv.setVisibility(View.INVISIBLE);
            mBackImg.setVisibility(View.VISIBLE);
        }else if(isInit.equals("false")){
            mCompleteTv.setVisibility(View.VISIBLE);
            mBackImg.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * 查找主孩子并显示其信息
     */
    public void findMainChild() {
        // Requires the shared user to have at least one child. The first entry whose child-manager
        // flag is "true" wins; if none has it, the list's first entry is used.
        List<User.ChListBean> chListBeans = Instance.getInstance().user.getChList();
        for (int i = 0; i < chListBeans.size(); i++) {
            if ("true".equals(chListBeans.get(i).getIsChildManager())) {
                chListBean = chListBeans.get(i);
                break;
            }
        }
        if (chListBean == null) {
            chListBean = Instance.getInstance().user.getChList().get(0);
        }
        String childName = chListBean.getChildName();
        String birthday = chListBean.getBirthday();
        String sex = chListBean.getGender();
        mChildNameTv.setText(childName);
        mChildBirthDayTv.setText(birthday);
        // Gender "1" checks male and "2" checks female. Any other value leaves both buttons
        // unchanged, and judgeInfoCorrect then blocks a save until one is picked.
        if ("1".equals(sex)) {
            mMaleRb.setChecked(true);
        } else if ("2".equals(sex)) {
            mFemaleRb.setChecked(true);
        }
    }


    @OnClick({R.id.back_img, R.id.complete_tv, R.id.child_birthday_tv, R.id.save_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.complete_tv:
                // Finishing after starting MainActivity drops this screen from the back stack, so
                // going back from the main screen does not return here.
                Intent intent=new Intent(this,MainActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.child_birthday_tv:
                // The calendar helper receives the birthday view, and judgeInfoCorrect and
                // saveChildInfo both read the date back from that view's text.
                CalenderTools.getInstance().shoWCalender(this, mChildBirthDayTv);
                break;
            case R.id.save_btn:
                if (judgeInfoCorrect()) {
                    saveChildInfo();
                }
                break;
        }
    }

    /**
     * 保存孩子信息
     */
    public void saveChildInfo() {
        // Uses the same encoding as findMainChild: "1" for male, "2" for female. The empty default
        // cannot reach the server, because judgeInfoCorrect rejects a form with neither button
        // checked.
        String sex = "";
        if (mMaleRb.isChecked()) {
            sex = "1";
        } else if (mFemaleRb.isChecked()) {
            sex = "2";
        }
        final String url = Api.getInstance().baseApi + "Parents/PostUpdChild";
        RequestParams params = new RequestParams(url);
        params.setConnectTimeout(2000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", Instance.getInstance().user.getUserCode());
        params.addBodyParameter("PassWord", Instance.getInstance().user.getPassWord());
        params.addBodyParameter("ChildCode", chListBean.getChildCode());
        params.addBodyParameter("ChildName",mChildNameTv.getText().toString());  //孩子名字
        params.addBodyParameter("Birthday", mChildBirthDayTv.getText().toString());  // 生日
        params.addBodyParameter("Gender", sex); //性别
        params.addBodyParameter("测试","");
        // The post runs asynchronously and the form stays editable meanwhile; the callbacks below
        // report the outcome, with connection failures after the 2000 ms timeout arriving in
        // onError.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i(TAG, result);
                Gson gson = new Gson();
                editChildBean = gson.fromJson(result, EditChildBean.class);
                // Both HasError branches toast the server's own message. Only a null parse result,
                // as Gson returns for an empty body, falls back to the generic save_fail string.
                if (editChildBean != null) {
                    if ("false".equals(editChildBean.getHasError())) {
                        Toast.makeText(ChildInfoManager.this, editChildBean.getMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ChildInfoManager.this, editChildBean.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    ToastTools.show(R.string.save_fail, ChildInfoManager.this);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network or server failure shows the same save_fail toast as an empty reply.
                ToastTools.show(R.string.save_fail, ChildInfoManager.this);
                Log.i(TAG, ex.toString());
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
     * 判断孩子信息编辑是否正确
     *
     * @return 判断结果
     */
    public boolean judgeInfoCorrect() {
        // Checks run in order and stop at the first failure, each failure showing its own toast.
        // First a sex must be chosen; then the birthday text must not lie after today, as
        // DateUtils.IsDateGTRToday judges it. The name is not checked.
        boolean isCorrect = false;
        String date = mChildBirthDayTv.getText().toString();
        if (!mFemaleRb.isChecked() && !mMaleRb.isChecked()) {
            Toast.makeText(this, "性别为必选项", Toast.LENGTH_SHORT).show();
        } else if (DateUtils.IsDateGTRToday(date)) {
            Toast.makeText(this, "生日必须小于等于当天日期", Toast.LENGTH_SHORT).show();
        } else {
            isCorrect = true;
        }
        return isCorrect;
    }
}
