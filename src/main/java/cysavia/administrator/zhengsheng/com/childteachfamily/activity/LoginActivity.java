/*
 * Login screen. It prefills the login code and password saved in SharedPreferences, and on tap
 * checks the network, rejects empty input and posts the credentials. A "True" reply copies the
 * user and child list into the Instance singleton, saves the credentials and picks a child.
 * Depending on that child's isInit flag it then opens MainActivity or ChildInfoManager, and the
 * login screen closes.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cysavia.administrator.zhengsheng.com.childteachfamily.MainActivity;
import cysavia.administrator.zhengsheng.com.childteachfamily.R;
import cysavia.administrator.zhengsheng.com.childteachfamily.common.Api;
import cysavia.administrator.zhengsheng.com.childteachfamily.common.Instance;
import cysavia.administrator.zhengsheng.com.childteachfamily.entity.User;
import cysavia.administrator.zhengsheng.com.childteachfamily.tools.NetTools;
import cysavia.administrator.zhengsheng.com.childteachfamily.tools.ToastTools;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 登录页
 */
public class LoginActivity extends AppCompatActivity {
    @Bind(R.id.login_phone_num_tv)
    TextView mUserCodeTv;
    @Bind(R.id.login_pwd_tv)
    TextView mUserPwdTv;
    @Bind(R.id.login_login_tv)
    TextView mLoginBtn;

    private User mUser;
    /**
     * Object.toString gives the class name plus a hash code, so each instance logs under its own
     * tag.
     */
    private String TAG = toString();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        //绑定View
        ButterKnife.bind(this);


        // 如果登录信息不为空,则获取存储的用户名和密码
        SharedPreferences preferences = getSharedPreferences("UserInfo", MODE_PRIVATE);
        // A missing key reads as "", so the fields are prefilled only when both a code and a
        // password were stored.
        String userCode = preferences.getString("userName", "");
        String passWord = preferences.getString("passWord", "");

        if (!("".equals(userCode)) && !("").equals(passWord)) {
            mUserCodeTv.setText(userCode);
            mUserPwdTv.setText(passWord);
        }
    }

    /**
     * The binder routes login button clicks here; the switch has no other case.
     */
    @OnClick(R.id.login_login_tv)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_login_tv:
                login();
                break;
        }
    }
    //登录方法
    public void login() {
        // Without a connection no request is sent, and NetTools handles the notice.
        if (NetTools.isNetworkConnected(this)) {
            doLogin();
        } else {
            NetTools.connectionIsOff(this);
        }
    }

    public void doLogin() {
        final String loginCode = mUserCodeTv.getText().toString();
        String passWord = mUserPwdTv.getText().toString();
        //判断账号或密码为空的情况
        if (("".equals(loginCode)) || ("".equals(passWord)) || loginCode == null || passWord == null) {
            ToastTools.show(R.string.login_msg, this);
            return;
        }
        loginPost(loginCode, passWord);
    }

    public void loginPost(final String loginCode, final String passWord){
        String url = Api.getInstance().baseApi + "Parents/PostLogin";
        RequestParams params = new RequestParams(url);
        // The connect timeout is 2000 ms; a timeout reaches onError and shows login_fail2.
        params.setConnectTimeout(2000);
        params.setAsJsonContent(true);
        params.addBodyParameter("LoginCode", loginCode);
        params.addBodyParameter("PassWord", passWord);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson g = new Gson();
                mUser = g.fromJson(result, User.class);
                if (mUser != null) {
                    // Success requires the exact string "True"; any other value shows login_fail1.
                    // A null parse result and a network error both show login_fail2.
                    if ("True".equals(mUser.getSuccess())) {
                        ToastTools.show(R.string.login_success, LoginActivity.this);
                        //保存用户信息
                        setUserInfo(mUser);



                    } else {
                        ToastTools.show(R.string.login_fail1, LoginActivity.this);
                    }
                } else {
                    ToastTools.show(R.string.login_fail2, LoginActivity.this);
                    Log.i(TAG, "返回用户信息为空");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastTools.show(R.string.login_fail2, LoginActivity.this);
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

    //保存用户信息
    public void setUserInfo(User mUser) {
        //保存用户数据
        Instance.getInstance().user.setLoginCode(mUser.getLoginCode());
        Instance.getInstance().user.setPassWord(mUser.getPassWord());
        Instance.getInstance().user.setUserCode(mUser.getUserCode());
        Instance.getInstance().user.setSuccess(mUser.getSuccess());
        Instance.getInstance().user.setMsg(mUser.getMsg());
        // Copies each child field by field into new beans, so the singleton holds its own objects
        // instead of those from the parsed reply.
        List<User.ChListBean> chListBeans = new ArrayList<>();
        for (int i = 0; i < mUser.getChList().size(); i++) {
            User.ChListBean chListBean = new User.ChListBean();
            chListBean.setLoginCode(mUser.getChList().get(i).getLoginCode());
            chListBean.setPassWord(mUser.getChList().get(i).getPassWord());
            chListBean.setUserName(mUser.getChList().get(i).getUserName());
            chListBean.setChildCode(mUser.getChList().get(i).getChildCode());
            chListBean.setChildName(mUser.getChList().get(i).getChildName());
            chListBean.setClassCode(mUser.getChList().get(i).getClassCode());
            chListBean.setClassName(mUser.getChList().get(i).getClassName());
            chListBean.setKindCode(mUser.getChList().get(i).getKindCode());
            chListBean.setKindName(mUser.getChList().get(i).getKindName());
            chListBean.setYearCode(mUser.getChList().get(i).getYearCode());
            chListBean.setYearName(mUser.getChList().get(i).getYearName());
            chListBean.setGradeCode(mUser.getChList().get(i).getGradeCode());
            chListBean.setGradeName(mUser.getChList().get(i).getGradeName());
            chListBean.setPhoneNumber(mUser.getChList().get(i).getPhoneNumber());
            chListBean.setGender(mUser.getChList().get(i).getGender());
            chListBean.setBirthday(mUser.getChList().get(i).getBirthday());
            chListBean.setRemark(mUser.getChList().get(i).getRemark());
            chListBean.setIsInit(mUser.getChList().get(i).getIsInit());
            chListBean.setChengWei(mUser.getChList().get(i).getChengWei());
            chListBean.setIsChildManager(mUser.getChList().get(i).getIsChildManager());
            chListBeans.add(chListBean);

        }
        Instance.getInstance().user.setChList(chListBeans);

        // Saves the code and password under the same keys that onCreate reads; commit writes them
        // synchronously before navigation starts.
        SharedPreferences preferences = getSharedPreferences("UserInfo", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("userName", mUser.getLoginCode());
        editor.putString("passWord", mUser.getPassWord());
        editor.commit();

        //取管理者儿童(没有则取第一个)，isInit 为 true 进入主页，为 false 进入儿童信息页
        List<User.ChListBean> list = Instance.getInstance().user.getChList();
        User.ChListBean userInfo = null;
        // Picks the first child whose IsChildManager is "true", or else the child at index 0. With
        // three children where only the second is a manager, the second is used. The list must
        // hold at least one child for the fallback.
        for(int i=0;i<list.size();i++)
        {
            if ("true".equals(list.get(i).getIsChildManager())){
                userInfo=list.get(i);
                isInit(userInfo);
                break;
            }
        }
        if (userInfo==null){
            userInfo=Instance.getInstance().user.getChList().get(0);
            isInit(userInfo);
        }
        // Runs after navigation is chosen, even if isInit started nothing, so the login screen
        // leaves the back stack.
        finish();

    }

    //判断进入哪个页面
    public void isInit(User.ChListBean userInfo){
        // "true" opens MainActivity and "false" opens ChildInfoManager; any other value starts
        // nothing. Both targets receive the flag as the "isInit" extra.
        if (userInfo.getIsInit().equals("true")) {
            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
            intent.putExtra("isInit", userInfo.getIsInit());
            startActivity(intent);
        } else if (userInfo.getIsInit().equals("false")) {
            Intent intent = new Intent(LoginActivity.this, ChildInfoManager.class);
            intent.putExtra("isInit", userInfo.getIsInit());
            startActivity(intent);
        }
    }


}
