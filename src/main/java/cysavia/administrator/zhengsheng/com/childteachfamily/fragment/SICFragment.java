/*
 * Shows the sensory-integration evaluation types for the child chosen in the host
 * Sensoryintegration activity, and opens SIC for a tapped type. setData calls
 * getTypeListFromServer, which posts the user's credentials and host.mChildCode to
 * FeelInt/FLMGetTypeList. When the reply's success flag is "1", the reply's CMainID is stored on
 * the host and the type list fills the list view. onItemClick then reads that same type list and
 * the host's CMainID, so a click has data only after a load has succeeded. The fragment must be
 * attached to a Sensoryintegration activity, because both methods cast getActivity() to it.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import cysavia.administrator.zhengsheng.com.childteachfamily.R;
import cysavia.administrator.zhengsheng.com.childteachfamily.activity.SIC;
import cysavia.administrator.zhengsheng.com.childteachfamily.activity.Sensoryintegration;
import cysavia.administrator.zhengsheng.com.childteachfamily.adapter.SICFragmentAdapter;
import cysavia.administrator.zhengsheng.com.childteachfamily.common.Api;
import cysavia.administrator.zhengsheng.com.childteachfamily.common.Instance;
import cysavia.administrator.zhengsheng.com.childteachfamily.entity.SICEntity;
import cysavia.administrator.zhengsheng.com.childteachfamily.tools.ToastTools;
import cysavia.administrator.zhengsheng.com.childteachfamily.view.MyListView;

import com.google.gson.Gson;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 感统评测:评测类型列表,点击类型进入评测(SIC),带上所选孩子的评测记录 ID
 */
public class SICFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private MyListView mListView;
    private SICEntity sicEntity;
    private Gson gson;
    private String TAG = toString();

    @Override
    int setLayoutId() {
        return R.layout.sic_fragment;
    }

    @Override
    void initData() {
        gson = new Gson();
        mListView = (MyListView) mView.findViewById(R.id.list_view);
        mListView.setOnItemClickListener(this);
    }

    @Override
    void setData() {
        getTypeListFromServer();
    }

    //获取评测类型和宿主所选孩子的评测记录 ID
    public void getTypeListFromServer() {
        // Captured once, so the callback writes CMainID to the same activity that supplied
        // mChildCode.
        final Sensoryintegration host = (Sensoryintegration) getActivity();
        String url = Api.getInstance().baseApi + "FeelInt/FLMGetTypeList";
        RequestParams params = new RequestParams(url);
        // 10000 ms gives the connection attempt 10 seconds.
        params.setConnectTimeout(10000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", Instance.getInstance().user.getUserCode());
        params.addBodyParameter("PassWord", Instance.getInstance().user.getPassWord());
        params.addBodyParameter("ChildCode", host.mChildCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                sicEntity = gson.fromJson(result, SICEntity.class);
                // Success here is the string "1", unlike the "True" flag that TakeMedicineFragment
                // and the photo upload check.
                if (sicEntity.getReturn().getSuccess().equals("1")) {
                    // Stored on the host rather than in this fragment, so onItemClick reads the
                    // record ID from the latest successful load.
                    host.CMainID = sicEntity.getReturn().CMainID;
                    mListView.setAdapter(new SICFragmentAdapter(host, sicEntity.getTypeList(), R.layout.sic_fragment_item));
                } else {
                    ToastTools.show(R.string.get_data_fail, host);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e(TAG, "onError: " + ex);
                ToastTools.show(R.string.get_data_fail, host);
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
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), SIC.class);
        // The adapter was built from getTypeList(), so list position i is entry i of that list.
        intent.putExtra("typeId", sicEntity.getTypeList().get(position).getTypeID());
        intent.putExtra("CMainId", ((Sensoryintegration) getActivity()).CMainID);
        startActivity(intent);
    }
}
