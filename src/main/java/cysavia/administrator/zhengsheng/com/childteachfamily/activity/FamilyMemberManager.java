/*
 * Lets a student's guardian list, edit, add and delete the family members linked to that student.
 * On create it picks the first child flagged as manager, or else the first child. It shows that
 * child's login code and name, loads the member list from Parents/PostQuery into the ListView, and
 * asks ItemTools for the kinship-term dictionary that fills the spinner. Tapping a row sets
 * haveParent and postQueryBean, which save and delete require, and copies the member into the
 * form. Each write checks the network, then permission and password as needed, posts JSON, and
 * reloads the list when the response allows it.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import cysavia.administrator.zhengsheng.com.childteachfamily.R;
import cysavia.administrator.zhengsheng.com.childteachfamily.adapter.EditFamilyAdapter;
import cysavia.administrator.zhengsheng.com.childteachfamily.common.Api;
import cysavia.administrator.zhengsheng.com.childteachfamily.common.Instance;
import cysavia.administrator.zhengsheng.com.childteachfamily.entity.ItemBean;
import cysavia.administrator.zhengsheng.com.childteachfamily.entity.ParentPostInsReturn;
import cysavia.administrator.zhengsheng.com.childteachfamily.entity.ParentsPostDelReturn;
import cysavia.administrator.zhengsheng.com.childteachfamily.entity.PostQueryBean;
import cysavia.administrator.zhengsheng.com.childteachfamily.entity.PostUpdReturn;
import cysavia.administrator.zhengsheng.com.childteachfamily.entity.User;
import cysavia.administrator.zhengsheng.com.childteachfamily.tools.ItemTools;
import cysavia.administrator.zhengsheng.com.childteachfamily.tools.NetTools;
import cysavia.administrator.zhengsheng.com.childteachfamily.tools.ToastTools;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

//家庭成员管理页面
public class FamilyMemberManager extends AppCompatActivity implements ItemTools.OnItemGetListener, ItemTools.OnSpinnerItemSelectedListener {
    /**
     * Built from toString(), so the log tag carries the class name plus an instance hash and
     * differs per activity instance.
     */
    private String TAG = this.toString();
    @Bind(R.id.phone_num_tv)
    TextView mPhoneNum;

    @Bind(R.id.chengwei_spinner)
    Spinner mChengWeiSpinner;

    @Bind(R.id.parent_name_tv)
    EditText mParentName;

    @Bind(R.id.password_tv)
    TextView mPassWord;

    @Bind(R.id.re_password_tv)
    TextView mRePassWord;

    @Bind(R.id.listView)
    ListView mListView;

    @Bind(R.id.delete)
    Button mDelete;

    @Bind(R.id.save)
    Button mSave;

    @Bind(R.id.add)
    Button mAdd;

    /**
     * Set only by getSelectedString, so it stays null until the spinner reports a selection; save
     * and add send it as it stands.
     */
    private String mChengWei;

    private ItemBean itemBean;

    private ItemTools itemTools = ItemTools.getInstance();

    private User.ChListBean chListBean;//用户可管理家庭成员的学生，没有时取第一个学生

    private PostQueryBean postQueryBean; //选中的家庭成员
    /**
     * Replaced on every successful PostQuery; onItemClick indexes it by list position, so it must
     * hold the same rows the adapter shows.
     */
    private List<PostQueryBean> postQueryBeans;

    private EditFamilyAdapter editFamilyAdapter;

    private ParentsPostDelReturn parentsPostDelReturn;//删除家庭成员的返回实体类

    private ParentPostInsReturn parentPostInsReturn;//添加家庭成员的返回实体类

    private PostUpdReturn postUpdReturn;//修改家庭成员的返回实体类

    /**
     * -1 means no row selected. A row click stores its position. A successful delete resets it to
     * -1, but a save keeps it across the reload.
     */
    private int haveParent = -1; //判断有无家庭成员被选中的标志位

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_member_manager);
        // Binding must come before initData, which writes to the bound views straight away.
        ButterKnife.bind(this);
        initData();
    }

    public void initData() {
        // Picks the first child whose IsChildManager is the string "true"; any other value,
        // including "True", does not count.
        List<User.ChListBean> chListBeans = Instance.getInstance().user.getChList();
        for (int i = 0; i < chListBeans.size(); i++) {
            if ("true".equals(chListBeans.get(i).getIsChildManager())) {
                chListBean = chListBeans.get(i);
                break;
            }
        }
        if (chListBean == null) {
            // Fallback to the first child; an empty child list makes get(0) throw
            // IndexOutOfBoundsException.
            chListBean = Instance.getInstance().user.getChList().get(0);
        }
        // Runs before the dictionary request, so itemBean is still whatever it was (null on first
        // create); getItem refills the spinner once the terms arrive.
        ItemTools.getInstance().setDataForItemSpinner(mChengWeiSpinner, itemBean, this);//向Spinner添加values
        // The request is asynchronous, so setDataForView below runs before the member list
        // arrives.
        getKinsFolk(chListBean.getChildCode()); //获取家庭成员
        getItemBean(); //获取Spinner的values
        setDataForView();
    }

    //填充UI数据
    public void setDataForView() {
        mPhoneNum.setText(chListBean.getLoginCode());//设置学生的登录号(手机号)
        mParentName.setText(chListBean.getUserName());//设置姓名
    }

    //获取ItemBean
    public void getItemBean() {
        // The dictionary result comes back through getItem, and the spinner choice through
        // getSelectedString.
        itemTools.getItem("KinshipTerms");//获取字典里的称谓
        itemTools.setOnItemGetListener(this);
        itemTools.setOnSpinnerItemSelectedListener(this);
    }

    //实现获取itemBean回调
    @Override
    public void getItem(ItemBean itemBean) {
        this.itemBean = itemBean;
        itemTools.setDataForItemSpinner(mChengWeiSpinner, this.itemBean, this);//向Spinner添加values
    }


    //获取此学生的所有家庭成员
    public void getKinsFolk(String childCode) {
        // Every request in this class shares this setup: base API plus endpoint, a 2000 ms connect
        // timeout and a JSON body. This query sends the stored login password.
        String url = Api.getInstance().baseApi + "Parents/PostQuery";
        RequestParams params = new RequestParams(url);
        params.setConnectTimeout(2000);
        params.setAsJsonContent(true); //json
        params.addBodyParameter("UserCode", Instance.getInstance().user.getUserCode());
        params.addBodyParameter("PassWord", Instance.getInstance().user.getPassWord());//登录密码
        params.addBodyParameter("ChildCode", childCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i(TAG, result);
                Gson g = new Gson();
                // The response is parsed as a JSON array into a fresh list, and that list replaces
                // the one positions are read from.
                postQueryBeans = g.fromJson(result, new TypeToken<List<PostQueryBean>>() {
                }.getType()); //强转类型为list
                // A new adapter is built on each load, so any earlier highlight on the old rows is
                // gone.
                editFamilyAdapter = new EditFamilyAdapter(FamilyMemberManager.this, postQueryBeans, R.layout.edit_family_adapter_layout);
                mListView.setAdapter(editFamilyAdapter);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e(TAG, ex.toString());
                // On failure the previous adapter and list stay in place.
                ToastTools.show(R.string.get_data_fail, FamilyMemberManager.this);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    //ListView条目点击事件
    @OnItemClick(R.id.listView)
    public void onItemClick(View view, int position) {
        haveParent = position; //标志有条目点击
        // getChildCount covers only the row views currently attached, so only those visible rows
        // are reset to white before the clicked one is highlighted.
        int size = mListView.getChildCount();
        for (int i = 0; i < size; i++) { //清空上一次的背景色
            View mView = mListView.getChildAt(i);
            mView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        view.setBackgroundColor(Color.parseColor("#E2E2DF"));//高亮显示
        postQueryBean = postQueryBeans.get(position);//获取选中的家庭成员

        String phoneNum = postQueryBean.getLoginCode();
        String chengWei = postQueryBean.getChengWei();
        String parentName = postQueryBean.getUserName();

        // The form takes the member's login code and name; the two password fields are left as
        // they were.
        mPhoneNum.setText(phoneNum); //设置登录号
        // Each known term maps to a fixed spinner index, so "妈妈" selects 1 and "姥爷" selects 7.
        // These indices must match the order in which the dictionary fills the spinner. An
        // unlisted term leaves the current selection unchanged.
        if (chengWei.equals("爸爸")) {
            mChengWeiSpinner.setSelection(0, true); //设置关系
        } else if (chengWei.equals("妈妈")) {
            mChengWeiSpinner.setSelection(1, true);
        } else if (chengWei.equals("爷爷")) {
            mChengWeiSpinner.setSelection(2, true);
        } else if (chengWei.equals("奶奶")) {
            mChengWeiSpinner.setSelection(3, true);
        } else if (chengWei.equals("外公")) {
            mChengWeiSpinner.setSelection(4, true);
        } else if (chengWei.equals("外婆")) {
            mChengWeiSpinner.setSelection(5, true);
        } else if (chengWei.equals("姥姥")) {
            mChengWeiSpinner.setSelection(6, true);
        } else if (chengWei.equals("姥爷")) {
            mChengWeiSpinner.setSelection(7, true);
        }
        mParentName.setText(parentName); //设置姓名
    }

    @OnClick({R.id.save, R.id.delete, R.id.add, R.id.back_img})
    public void onClick(View view) {
        // Save and delete need a selected row (haveParent above -1); add does not; back closes the
        // screen.
        switch (view.getId()) {
            case R.id.save:
                if (haveParent>-1){
                    doSave(); //点击修改
                }else {
                    Toast.makeText(this, "请先选择被操作的家庭成员", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.delete:
                if (haveParent>-1){
                    doDelete(); //点击删除
                }else {
                    Toast.makeText(this, "请先选择被操作的家庭成员", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.add:
                doAdd(); //点击添加
                break;
            case R.id.back_img:
                finish();
                break;
            default:
                break;
        }
    }

    //修改
    public void doSave() {
        // Checks run in order: network, then password match, then the request. Any failed check
        // shows its own message and stops.
        if (NetTools.isNetworkConnected(this)) {
            if (isPwCorrect()) {
                postSave();
            }
        } else {
            NetTools.connectionIsOff(this); //如果网络连接断开提醒
        }
    }

    //修改
    public void postSave() {
        String url = Api.getInstance().baseApi + "Parents/PostUpd";
        RequestParams params = new RequestParams(url);
        params.setConnectTimeout(2000);
        params.setAsJsonContent(true); //json
        params.addBodyParameter("UserCode", Instance.getInstance().user.getUserCode());
        // Sends the password typed in the form, whereas the query and delete requests send the
        // stored login password.
        params.addBodyParameter("PassWord", mPassWord.getText().toString());//密码
        params.addBodyParameter("ChildCode", chListBean.getChildCode());//学生ChildCode
        // Identifies which member to update by the selected row's user code; the name and term
        // come from the form.
        params.addBodyParameter("ParentsUserCode", postQueryBean.getUserCode());//家长ParentsUserCode
        params.addBodyParameter("ParentsUserName", mParentName.getText().toString());//家长名字
        params.addBodyParameter("ChengWei", mChengWei);//称位ChengWei
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i(TAG, result);
                Gson g = new Gson();
                postUpdReturn = g.fromJson(result, PostUpdReturn.class);
                // Success means the response parsed and HasError is the string "false"; only then
                // is the list reloaded.
                if (postUpdReturn != null && postUpdReturn.getHasError().equals("false")) {
                    ToastTools.show(R.string.save_success, FamilyMemberManager.this);
                    getKinsFolk(chListBean.getChildCode());
                } else {
                    ToastTools.show(R.string.save_fail, FamilyMemberManager.this);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastTools.show(R.string.save_fail, FamilyMemberManager.this);
                Log.e(TAG, ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    //删除
    public void doDelete() {
        if (NetTools.isNetworkConnected(this)) {
            // Delete is allowed only to the child's own login (see isChildManager), and the
            // password must also match before anything is sent.
            if (isChildManager()) {
                if (isPwCorrect()) {
                    postDelete();
                }
            } else {
                Toast.makeText(this, "您不具备此操作权限！", Toast.LENGTH_SHORT).show();
            }

        } else {
            NetTools.connectionIsOff(this); //如果网络连接断开提醒
        }
    }

    //删除
    public void postDelete() {
        String url = Api.getInstance().baseApi + "Parents/PostDel";
        RequestParams params = new RequestParams(url);
        params.setConnectTimeout(2000);
        params.setAsJsonContent(true); //json
        params.addBodyParameter("UserCode", Instance.getInstance().user.getUserCode());
        params.addBodyParameter("PassWord", Instance.getInstance().user.getPassWord());//登录密码
        // All identifiers come from the selected row, not the form, so editing the fields does not
        // change which member is deleted.
        params.addBodyParameter("ParentsUserCode", postQueryBean.getUserCode());//选中条目UserCode
        params.addBodyParameter("ChildCode", postQueryBean.getChildCode());//选中条目ChildCode
        params.addBodyParameter("ChengWei", postQueryBean.getUserName());//选中条目ChengWei（用户名称）
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i(TAG, result);
                Gson g = new Gson();
                parentsPostDelReturn = g.fromJson(result, ParentsPostDelReturn.class);
                if (parentsPostDelReturn != null && parentsPostDelReturn.getHasError().equals("false")) {
                    Toast.makeText(FamilyMemberManager.this, parentsPostDelReturn.getMessage(), Toast.LENGTH_SHORT).show();
                    // Clearing the selection and the form stops a second delete or save from
                    // acting on the removed member.
                    haveParent = -1;//已删除的成员不再是选中项
                    getKinsFolk(chListBean.getChildCode());
                    mPhoneNum.setText("");
                    mParentName.setText("");
                    mPassWord.setText("");
                    mRePassWord.setText("");
                } else {
                    ToastTools.show(R.string.delete_fail, FamilyMemberManager.this);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastTools.show(R.string.delete_fail, FamilyMemberManager.this);
                Log.e(TAG, ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    //添加
    public void doAdd()

    {
        if (NetTools.isNetworkConnected(this)) {
            if (isChildManager()) {
                // Duplicates are found by comparing the typed login code against the members
                // already loaded.
                if (!isRepeated()) {
                    postAdd();
                } else {
                    Toast.makeText(this, "不允添加已存在的家长！", Toast.LENGTH_SHORT).show();
                }

            } else {
                Toast.makeText(this, "您不具备此操作权限！", Toast.LENGTH_SHORT).show();
            }

        } else {
            NetTools.connectionIsOff(this); //如果网络连接断开提醒
        }
    }

    //添加
    public void postAdd() {

        String url = Api.getInstance().baseApi + "Parents/PostIns";
        RequestParams params = new RequestParams(url);
        params.setConnectTimeout(2000);
        params.setAsJsonContent(true); //json
        params.addBodyParameter("UserCode", Instance.getInstance().user.getUserCode());
        // The password check runs after the URL and parameters are built; if it fails, no request
        // is sent.
        if (isPwCorrect()) {
            // Sends the confirmation field, which equals mPassWord once isPwCorrect has passed.
            params.addBodyParameter("PassWord", mRePassWord.getText().toString());//登录密码
            params.addBodyParameter("ChildCode", chListBean.getChildCode());//取此学生的ChildCode
            // The new member is identified by the login code typed into the phone field.
            params.addBodyParameter("ParentsLoginCode", mPhoneNum.getText().toString());//添加条目ParentsLoginCode
            params.addBodyParameter("ParentsUserName", mParentName.getText().toString());//添加条目ParentsUserName
            params.addBodyParameter("ChengWei", mChengWei);//添加条目ChengWei（称谓）
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Log.i(TAG, result);
                    Gson g = new Gson();
                    parentPostInsReturn = g.fromJson(result, ParentPostInsReturn.class);
                    // The list is reloaded, and the server's message shown, for any parsed
                    // response whatever HasError says.
                    getKinsFolk(chListBean.getChildCode());
                    Toast.makeText(FamilyMemberManager.this, parentPostInsReturn.getMessage(), Toast.LENGTH_SHORT).show();
                    if (parentPostInsReturn != null && parentPostInsReturn.getHasError().equals("false")) {

                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Failures here are only logged, while save and delete also show a toast.
                    Log.e(TAG, ex.toString());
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

    //验证密码输入是否正确
    public boolean isPwCorrect() {
        boolean correct = false;
        String pw1 = mPassWord.getText().toString();
        String pw2 = mRePassWord.getText().toString();
        // Emptiness is checked before equality. For example, "abc" and "abd" pass the first test,
        // fail equals, show pwd_not_same and return false.
        if (pw1.isEmpty() || pw2.isEmpty()) {
            ToastTools.show(R.string.pwd_not_null, this);
        } else if (!pw1.equals(pw2)) {
            ToastTools.show(R.string.pwd_not_same, this);
        } else correct = true;
        return correct;
    }

    //判断添加的家长是否存在
    public boolean isRepeated() {
        int index = 0;
        // A list not yet loaded counts as empty, so nothing is a duplicate.
        int size = postQueryBeans == null ? 0 : postQueryBeans.size();//成员列表未取到时不查重
        for (int i = 0; i < size; i++) {
            // Counts every member whose login code equals the typed one; any count above zero
            // means repeated, for example two matches give index 2 and return true.
            if (postQueryBeans.get(i).getLoginCode().equals(mPhoneNum.getText().toString())) index++;
        }
        return (index == 0) ? false : true;
    }

    //判断当前登陆用户是不是此学生的监护人
    public boolean isChildManager() {
        // The user manages the child only when the logged-in login code equals the chosen child's
        // login code.
        if (Instance.getInstance().user.getLoginCode().equals(chListBean.getLoginCode())) {
            return true;
        }
        return false;
    }

    /**
     * Parent codes are not used on this screen, so the callback does nothing.
     */
    @Override
    public void getSelectedParentCode(String code) {
    }

    //实现接口：根据选择获取Spinner里的文本
    @Override
    public void getSelectedString(String selectedItemString) {
        // Keeps the latest spinner text for the next save or add request.
        mChengWei = selectedItemString;
    }

}
