/*
 * Shows a child's leave records in a list. initData takes the first child of the logged-in user
 * and posts its code to the leave endpoint. The callback fills mListView with a
 * ChildVacateAdapter, or with an adapter built on a null list. A failed request puts in that
 * null-list adapter and retries up to two more times before showing a toast. onResume reloads
 * while CreateVacateList.isCreate is set.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.fragment;

import android.util.Log;

import butterknife.Bind;

import cysavia.administrator.zhengsheng.com.childteachfamily.R;
import cysavia.administrator.zhengsheng.com.childteachfamily.activity.CreateVacateList;
import cysavia.administrator.zhengsheng.com.childteachfamily.adapter.ChildVacateAdapter;
import cysavia.administrator.zhengsheng.com.childteachfamily.common.Api;
import cysavia.administrator.zhengsheng.com.childteachfamily.common.Instance;
import cysavia.administrator.zhengsheng.com.childteachfamily.entity.ChildVacateEntity;
import cysavia.administrator.zhengsheng.com.childteachfamily.tools.ToastTools;
import cysavia.administrator.zhengsheng.com.childteachfamily.view.MyListView;

import com.google.gson.Gson;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 类的用途：儿童请假
 **/
public class ChildVacateFragment extends BaseFragment {
    /**
     * Shared by every request from this fragment and never reset, so the retry allowance covers
     * the fragment's whole life, not each call.
     */
    private int retryCount;//请求失败后的重试次数

    @Bind(R.id.list_view)
    MyListView mListView;
    private ChildVacateEntity childVacateEntity;
    private ChildVacateAdapter childVacateAdapter;
    private Gson gson;
    private String TAG = toString();
    private String childCode;

    @Override
    int setLayoutId() {
        return R.layout.child_vacate_fragment_layout;
    }

    @Override
    void initData() {
        gson = new Gson();
        //得到儿童编号
        childCode = Instance.getInstance().user.getChList().get(0).getChildCode();
        //得到数据
        getDataFromServer(childCode);
    }

    @Override
    void setData() {

    }


    //得到儿童请假数据
    public void getDataFromServer(final String childCode) {
        // Stored so onResume can reload the same child.
        this.childCode = childCode;
        String url = Api.getInstance().baseApi + "FLM/LeaveGet";
        RequestParams params = new RequestParams(url);
        params.setAsJsonContent(true);
        params.setConnectTimeout(2 * 1000);
        params.addBodyParameter("UserCode", Instance.getInstance().user.getUserCode());
        params.addBodyParameter("PassWord", Instance.getInstance().user.getPassWord());
        params.addBodyParameter("ChildCode", childCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i(TAG, "onSuccess: " + result);
                // The binder sets mListView to null on unbind, which is how a reply that arrives
                // after the view is gone gets detected.
                if (mListView == null) return;//页面已销毁
                childVacateEntity = gson.fromJson(result, ChildVacateEntity.class);
                // The string "1" in the Return block signals success; a success with a null leave
                // list leaves the current adapter as it is.
                if (childVacateEntity.getReturn().getSuccess().equals("1")) {
                    if (childVacateEntity.getLeaveList() != null) {
                        childVacateAdapter = new ChildVacateAdapter(getActivity(), childVacateEntity.getLeaveList(), R.layout.child_vacate_takemedicine_layout_item);
                        mListView.setAdapter(childVacateAdapter);
                    }
                } else {
                    ToastTools.show(R.string.no_data,getActivity());
                    childVacateAdapter = new ChildVacateAdapter(getActivity(), null, R.layout.child_vacate_takemedicine_layout_item);
                    mListView.setAdapter(childVacateAdapter);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e(TAG, "onError: " + ex);
                if (mListView == null) return;//页面已销毁
                childVacateAdapter = new ChildVacateAdapter(getActivity(), null, R.layout.child_vacate_takemedicine_layout_item);
                mListView.setAdapter(childVacateAdapter);
                // The post-increment compares before counting: counts 0 and 1 retry, so at most
                // three requests go out before the toast at count 2.
                if (retryCount++ < 2) {//失败后最多再试两次
                    getDataFromServer(childCode);
                } else {
                    ToastTools.show(R.string.get_data_fail, getActivity());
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

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume while the flag is true; this fragment never clears it.
        if (CreateVacateList.isCreate) {
            getDataFromServer(childCode);
        }
    }
}
