/*
 * Form for a parent to file a medicine request for a child: the child, class, date, note and
 * parent signature are sent to the FLM/MedicineSet endpoint. On start the form defaults to the
 * first child in the logged-in user's list and to today's date; picking another child in the
 * spinner switches the class and child codes. Submitting requires a network connection and passing
 * judgeInfoIsCorrect, then posts the values and sets the static isCreate flag on success.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cysavia.administrator.zhengsheng.com.childteachfamily.R;
import cysavia.administrator.zhengsheng.com.childteachfamily.common.Api;
import cysavia.administrator.zhengsheng.com.childteachfamily.common.Instance;
import cysavia.administrator.zhengsheng.com.childteachfamily.entity.ReturnMessageEntity;
import cysavia.administrator.zhengsheng.com.childteachfamily.tools.CalenderTools;
import cysavia.administrator.zhengsheng.com.childteachfamily.tools.DateUtils;
import cysavia.administrator.zhengsheng.com.childteachfamily.tools.DialogMenuTools;
import cysavia.administrator.zhengsheng.com.childteachfamily.tools.NetTools;
import cysavia.administrator.zhengsheng.com.childteachfamily.tools.ToastTools;

import com.google.gson.Gson;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CreateMedicineList extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    @Bind(R.id.take_medicine_tv)
    TextView mTakeMedicineDateTv;
    @Bind(R.id.take_medicine_remark_tv)
    TextView mTakeMedicineRemarkTv;
    @Bind(R.id.parent_sign_ed)
    EditText mParentNameTv;
    @Bind(R.id.stu_name_spinner)
    Spinner mChildNameSpinner;
    @Bind(R.id.class_name_tv)
    TextView mClassNameTv;
    /**
     * Static flag set to true after a successful save so other screens can check for it; nothing
     * here resets it.
     */
    public static  boolean isCreate=false;
    private Gson gson;
    /**
     * Set from Object.toString, so the log tag is the class name plus this instance's hash.
     */
    private String TAG=toString();
    private ReturnMessageEntity returnMessageEntity;
    private String classCode,childCode;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_mdicine_list);
        // Must run after setContentView and before initView, which uses the bound spinner and text
        // views.
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        // Registers this activity as the spinner's selection listener, so onItemSelected keeps the
        // class and child codes in step with the chosen child.
        DialogMenuTools.initChildMenu(mChildNameSpinner,this,this);
        // The first child is the default, so the user's child list must not be empty or get(0)
        // throws.
        classCode= Instance.getInstance().user.getChList().get(0).getClassCode();
        childCode=Instance.getInstance().user.getChList().get(0).getChildCode();
        mClassNameTv.setText(Instance.getInstance().user.getChList().get(0).getClassName());
        // The date starts at today, the earliest value the check below accepts.
        mTakeMedicineDateTv.setText(DateUtils.getToday());
        gson = new Gson();
    }

    @OnClick({R.id.back_img, R.id.take_medicine_tv, R.id.submit_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.take_medicine_tv:
                CalenderTools.getInstance().shoWCalender(this,mTakeMedicineDateTv);
                break;
            case R.id.submit_btn:
                String medicineDate = mTakeMedicineDateTv.getText().toString();
                String medicineInfo =mTakeMedicineRemarkTv.getText().toString();
                String parentName = mParentNameTv.getText().toString();
                if (NetTools.isNetworkConnected(this)) {
                    if (judgeInfoIsCorrect()) {
                        // The text read here is sent without trimming.
                        postCreateMedicineList(  classCode,  childCode,  medicineDate,  medicineInfo,  parentName);
                    }
                } else {
                    NetTools.connectionIsOff(this);
                }
                break;
        }
    }


    public void postCreateMedicineList(String classCode, String childCode, String medicineDate, String medicineInfo, String parentName){

        String url = Api.getInstance().baseApi+"FLM/MedicineSet";
        RequestParams params = new RequestParams(url);
        // A short 2 s connect timeout with no retry; any error is shown as a save failure.
        params.setConnectTimeout(2000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", Instance.getInstance().user.getUserCode());
        params.addBodyParameter("PassWord", Instance.getInstance().user.getPassWord());
        params.addBodyParameter("ClassCode", classCode);
        params.addBodyParameter("ChildCode", childCode);
        params.addBodyParameter("MedicineDate", medicineDate);
        params.addBodyParameter("Explain", medicineInfo);
        params.addBodyParameter("Parent", parentName);

     x.http().post(params,new Callback.CommonCallback<String>() {
         @Override
         public void onSuccess(String result) {
             Log.i(TAG, "postCreateMedicineList->onSuccess: "+result);

             returnMessageEntity=gson.fromJson(result,ReturnMessageEntity.class);
             // Only Success "1" counts as saved, and only then is isCreate set.
             if (returnMessageEntity!=null&&returnMessageEntity.getSuccess().equals("1")) {

                 ToastTools.show(R.string.save_success, CreateMedicineList.this);
                 isCreate=true;
             }else {
                 ToastTools.show(R.string.save_fail, CreateMedicineList.this);
             }
         }

         @Override
         public void onError(Throwable ex, boolean isOnCallback) {
             ToastTools.show(R.string.save_fail, CreateMedicineList.this);
             Log.e(TAG, "postCreateMedicineList->onError: "+ex.toString() );
         }

         @Override
         public void onCancelled(CancelledException cex) {

         }

         @Override
         public void onFinished() {

         }
     });
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The spinner position is used directly as an index into the user's child list, so spinner
        // entries must follow the same order.
        this.classCode= Instance.getInstance().user.getChList().get(position).getClassCode();
        this.childCode=Instance.getInstance().user.getChList().get(position).getChildCode();
        mClassNameTv.setText(Instance.getInstance().user.getChList().get(position).getClassName());
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
    /**
     * <pre>
     *     title：判断信息是否正确
     * </pre>
     */
    public boolean judgeInfoIsCorrect() {
        // Only the date and the parent signature are checked; the note may be empty.
        boolean isCorrect = false;
        //当前日期
        long date = DateUtils.getMillisecondByDateString(DateUtils.getToday());
        // Both dates go through the same string-to-milliseconds conversion, so the date the
        // calendar writes into the text view must be in the form that conversion parses.
        long doDate = DateUtils.getMillisecondByDateString(mTakeMedicineDateTv.getText().toString());
        String parentName = mParentNameTv.getText().toString();
        // Strictly earlier is rejected, so a date equal to today passes.
        if (doDate < date) {
            Toast.makeText(this, "带药日期只能大于等于当期日期", Toast.LENGTH_SHORT).show();
        } else if ("".equals(parentName) || parentName == null) {
            Toast.makeText(this, "家长签字为必填项", Toast.LENGTH_SHORT).show();
        } else {
            isCorrect = true;
        }
        return isCorrect;
    }


}
