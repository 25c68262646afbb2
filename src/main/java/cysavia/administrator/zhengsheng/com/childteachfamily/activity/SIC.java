/*
 * Shows one sensory-integration evaluation form for the selected child and submits its answers.
 * Loading is a chain of two posts. When online, onCreate fetches the behaviour options, and its
 * success sends handler message 0. That message fetches the item list for typeId, whose success
 * sends message 1, which builds the SICAdapter from both lists and hides the progress bar. A
 * submit tap pairs each loaded item with the adapter's chosen behaviour and posts them with
 * CMainId and typeId. The fields beh, mFlmGetItemListEntity and mSicAdapter carry state between
 * these steps, so submitting is only reached once both loads have finished.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cysavia.administrator.zhengsheng.com.childteachfamily.R;
import cysavia.administrator.zhengsheng.com.childteachfamily.adapter.SICAdapter;
import cysavia.administrator.zhengsheng.com.childteachfamily.bean.FLMGetBehEntity;
import cysavia.administrator.zhengsheng.com.childteachfamily.common.Api;
import cysavia.administrator.zhengsheng.com.childteachfamily.common.Instance;
import cysavia.administrator.zhengsheng.com.childteachfamily.entity.CMainIdEntity;
import cysavia.administrator.zhengsheng.com.childteachfamily.entity.FLMGetItemListEntity;
import cysavia.administrator.zhengsheng.com.childteachfamily.entity.PostSICParamsEntity;
import cysavia.administrator.zhengsheng.com.childteachfamily.entity.ReturnMessageEntity;
import cysavia.administrator.zhengsheng.com.childteachfamily.tools.DialogMenuTools;
import cysavia.administrator.zhengsheng.com.childteachfamily.tools.DialogTools;
import cysavia.administrator.zhengsheng.com.childteachfamily.tools.NetTools;
import cysavia.administrator.zhengsheng.com.childteachfamily.view.MyListView;
import cysavia.administrator.zhengsheng.com.childteachfamily.view.MyScrollView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SIC extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    @Bind(R.id.top_title_tv)
    TextView topTitleTV;
    @Bind(R.id.second_title_tv)
    TextView titleTV;
    @Bind(R.id.stu_name_spinner)
    Spinner mStuSpinner;
    @Bind(R.id.class_name_tv)
    TextView classNameTv;
    @Bind(R.id.list_view)
    MyListView myListView;
    @Bind(R.id.mScrollView)
    MyScrollView mScrollView;
    @Bind(R.id.submit_tv)
    TextView submitTv;
    @Bind(R.id.progress_bar)
    ProgressBar progressBar;


    private CMainIdEntity cMainIdEntity;//CMainId的Entity

    private HashMap<Integer, String> behString;

    /**
     * Behaviour options from the first load; stays null until that load succeeds with a positive
     * count, then goes to both the item-list step and the adapter.
     */
    private List<FLMGetBehEntity.BehFraListBean> beh = null;

    private FLMGetBehEntity mFlmGetBehEntity;
    private FLMGetItemListEntity mFlmGetItemListEntity;

    private Gson gson;

    private SICAdapter mSicAdapter;

    /**
     * typeId and mCMainId come from the launching intent; mChildCode and mClassCode follow the
     * child chosen in the spinner.
     */
    private String typeId, mCMainId, mChildCode, mClassCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sic);
        ButterKnife.bind(this);
        init();
        if (NetTools.isNetworkConnected(this)) {
            getFLMGetBehFraFromServer();
        } else {
            NetTools.connectionIsOff(this);
        }

    }

    /**
     * Must run after ButterKnife.bind, since it uses mStuSpinner and classNameTv. The first child
     * in the user's child list is the starting selection, so that list must hold at least one
     * child or get(0) fails.
     */
    public void init() {
        gson = new Gson();
        Intent intent = getIntent();
        typeId = intent.getStringExtra("typeId");
        mCMainId = intent.getStringExtra("CMainId");
        DialogMenuTools.initChildMenu(mStuSpinner, this, this);
        classNameTv.setText(Instance.getInstance().user.getChList().get(0).getClassName());
        mChildCode = Instance.getInstance().user.getChList().get(0).getChildCode();
        mClassCode = Instance.getInstance().user.getChList().get(0).getClassCode();
    }

    @OnClick({R.id.back_img, R.id.submit_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.submit_tv:
                if (NetTools.isNetworkConnected(this)) {
                    // the item list may not have been loaded yet (its adapter is made only once it has)
                    if (mSicAdapter != null && mFlmGetItemListEntity.getItemList().size() > 0) {
                        postData(mCMainId, typeId);
                    }
                } else {
                    NetTools.connectionIsOff(this);
                }
                break;
        }
    }

    /**
     * position is used directly as an index into the user's child list, so the spinner entries
     * must be in the same order as that list; position 2, for example, takes the third child's
     * class name and codes.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        classNameTv.setText(Instance.getInstance().user.getChList().get(position).getClassName());
        mChildCode = Instance.getInstance().user.getChList().get(position).getChildCode();
        mClassCode = Instance.getInstance().user.getChList().get(position).getClassCode();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Handler(Callback) binds to the looper of the thread that creates the activity, so both steps
     * below run there. Returning false leaves the message not marked handled, so the Handler's own
     * empty handleMessage also sees it.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                // what 0: the behaviour options are in, so fetch the items that use them.
                case 0:
                    getFLMGetItemListFromServer(beh);
                    break;
                // what 1: both lists are in. The adapter takes the item list as rows and beh as
                // the options, and a new adapter replaces any earlier one.
                case 1:
                    mSicAdapter = new SICAdapter(SIC.this, mFlmGetItemListEntity.getItemList(), R.layout.sic_item_layout, beh);
                    myListView.setAdapter(mSicAdapter);
                    progressBar.setVisibility(View.INVISIBLE);
                    break;
            }
            return false;
        }
    });

    public List<FLMGetBehEntity.BehFraListBean> getFLMGetBehFraFromServer() {
        // Posts the user's credentials as a JSON body with a 10 second connect timeout; xUtils
        // sends it asynchronously and the response arrives in the callback below.
        String url = Api.getInstance().baseApi + "FeelInt/FLMGetBehFra";
        RequestParams params = new RequestParams(url);
        params.setConnectTimeout(10000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", Instance.getInstance().user.getUserCode());
        params.addBodyParameter("PassWord", Instance.getInstance().user.getPassWord());

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                mFlmGetBehEntity = gson.fromJson(result, FLMGetBehEntity.class);

                // The chain continues only when Success equals "1" and Count parses to more than
                // zero. A non-numeric Count makes parseInt throw.
                if (mFlmGetBehEntity.getReturn().getSuccess().equals("1") && Integer.parseInt(mFlmGetBehEntity.getReturn().getCount()) > 0) {
                    beh = mFlmGetBehEntity.getBehFraList();
                    handler.sendEmptyMessage(0);
                }

            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                progressBar.setVisibility(View.INVISIBLE);
                Toast.makeText(SIC.this, R.string.get_data_fail, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
        return beh;
    }

    //获取项目列表
    public void getFLMGetItemListFromServer(final List<FLMGetBehEntity.BehFraListBean> mBeh) {
        String url = Api.getInstance().baseApi + "FeelInt/FLMGetItemList";
        RequestParams params = new RequestParams(url);
        params.setConnectTimeout(10000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", Instance.getInstance().user.getUserCode());
        params.addBodyParameter("PassWord", Instance.getInstance().user.getPassWord());
        // Same credentials as the first request, plus the TypeId taken from the intent.
        params.addBodyParameter("TypeId", typeId);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                mFlmGetItemListEntity = gson.fromJson(result, FLMGetItemListEntity.class);
                // Same success rule as the behaviour request; only then is message 1 sent to build
                // the list.
                if (mFlmGetItemListEntity.getReturn().getSuccess().equals("1") && Integer.parseInt(mFlmGetItemListEntity.getReturn().getCount()) > 0) {
                    progressBar.setVisibility(View.INVISIBLE);
                    handler.sendEmptyMessage(1);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                progressBar.setVisibility(View.INVISIBLE);
                Toast.makeText(SIC.this, throwable.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Builds one ItemBehListBean per loaded item, in item order, pairing item i's ItemID with
     * mSicAdapter.beh.get(i), so the adapter's beh list must hold at least as many entries as
     * there are items. For example, items A and B with adapter choices x and y give the list [A
     * with x, B with y], sent with the credentials, CMainId and typeId.
     */
    public void postData(String CMainId, String typeId) {

        List<PostSICParamsEntity.ItemBehListBean> itemBehListBeans = new ArrayList<>();

        for (int i = 0; i < mFlmGetItemListEntity.getItemList().size(); i++) {
            PostSICParamsEntity.ItemBehListBean itemBehListBean = new PostSICParamsEntity.ItemBehListBean();
            itemBehListBean.setItemID(mFlmGetItemListEntity.getItemList().get(i).getItemID());
            itemBehListBean.setBehID(mSicAdapter.beh.get(i));
            itemBehListBeans.add(itemBehListBean);
        }

        PostSICParamsEntity postSICParamsEntity = new PostSICParamsEntity();
        postSICParamsEntity.setUserCode(Instance.getInstance().user.getUserCode());
        postSICParamsEntity.setPassWord(Instance.getInstance().user.getPassWord());
        postSICParamsEntity.setCMainID(CMainId);
        postSICParamsEntity.setTypeID(typeId);
        postSICParamsEntity.setItemBehList(itemBehListBeans);

        // The whole entity is serialized with Gson and sent as the raw JSON body, with a 5 second
        // connect timeout.
        String postJsonString = gson.toJson(postSICParamsEntity);
        Log.i("tag", "postData");
        String url = Api.getInstance().baseApi + "FeelInt/FLMAddChildBeh";
        RequestParams params = new RequestParams(url);
        params.setConnectTimeout(1000 * 5);
        params.setAsJsonContent(true);
        params.setBodyContent(postJsonString);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("提交", "onSuccess: " + result);
                ReturnMessageEntity returnMessageEntity = gson.fromJson(result, ReturnMessageEntity.class);
                // Only a Success of "1" shows the success dialog; other values show nothing, while
                // transport errors show the failure dialog.
                if (returnMessageEntity.getSuccess().equals("1")) {
                    DialogTools.showMsgDialog(SIC.this, "晨星家庭温馨提示", "感统评测数据提交成功");
                }

            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                DialogTools.showMsgDialog(SIC.this, "晨星家庭温馨提示", "感统评测数据提交失败");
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
