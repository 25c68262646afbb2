/*
 * Lists the medicine orders for one child and opens MedicineDetails for a tapped row. initData
 * takes the first child in the user's list and calls getDataFromServer. That method posts the
 * credentials and the child code to FLM/MedicineGet and sets a new TakeMedicineAdapter on the
 * list. childCode holds the last child requested, so onResume can reload that same child when
 * CreateMedicineList.isCreate is set. The request callbacks check mListView first and do nothing
 * once the view binding has been cleared.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import cysavia.administrator.zhengsheng.com.childteachfamily.R;
import cysavia.administrator.zhengsheng.com.childteachfamily.activity.CreateMedicineList;
import cysavia.administrator.zhengsheng.com.childteachfamily.activity.MedicineDetails;
import cysavia.administrator.zhengsheng.com.childteachfamily.adapter.TakeMedicineAdapter;
import cysavia.administrator.zhengsheng.com.childteachfamily.common.Api;
import cysavia.administrator.zhengsheng.com.childteachfamily.common.Instance;
import cysavia.administrator.zhengsheng.com.childteachfamily.entity.TakeMedicineEntity;
import cysavia.administrator.zhengsheng.com.childteachfamily.tools.ToastTools;
import cysavia.administrator.zhengsheng.com.childteachfamily.view.MyListView;

import com.google.gson.Gson;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 类的用途：幼儿带药
 **/
public class TakeMedicineFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    /**
     * Filled by the view binder, which is why it is package-private rather than private. The
     * binder sets it back to null on unbind.
     */
    @Bind(R.id.list_view)
    MyListView mListView;
    private TakeMedicineEntity takeMedicineEntity;
    private TakeMedicineAdapter takeMedicineAdapter;
    private Gson gson;
    private String TAG = toString();
    /**
     * Code of the child whose list is shown. It is updated on each getDataFromServer call and
     * reused by onResume.
     */
    private String childCode;

    @Override
    int setLayoutId() {
        return R.layout.child_vacate_fragment_layout;
    }

    @Override
    void initData() {
        gson = new Gson();
        mListView.setOnItemClickListener(this);
        //得到儿童编号
        childCode = Instance.getInstance().user.getChList().get(0).getChildCode();
        //得到数据
        getDataFromServer(childCode);
    }

    @Override
    void setData() {

    }

    //得到儿童带药数据
    public void getDataFromServer(String childCode) {
        // Remembered before the request, so a later onResume reload targets this child. This also
        // holds for a child passed in from outside, since the method is public.
        this.childCode = childCode;
        String url = Api.getInstance().baseApi + "FLM/MedicineGet";
        RequestParams params = new RequestParams(url);
        params.setAsJsonContent(true);
        // 2 * 1000 ms is a 2-second connect timeout, much shorter than the 10 seconds used for the
        // evaluation type list.
        params.setConnectTimeout(2 * 1000);
        params.addBodyParameter("UserCode", Instance.getInstance().user.getUserCode());
        params.addBodyParameter("PassWord", Instance.getInstance().user.getPassWord());
        params.addBodyParameter("ChildCode", childCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i(TAG, "onSuccess: " + result);
                if (mListView == null) return;//页面已销毁
                takeMedicineEntity = gson.fromJson(result, TakeMedicineEntity.class);
                // The constant comes first in equals, so a null success flag goes to the else
                // branch instead of throwing.
                if ("True".equals(takeMedicineEntity.getReturn().getSuccess())) {
                    takeMedicineAdapter = new TakeMedicineAdapter(getActivity(), takeMedicineEntity.getMedicine(), R.layout.child_vacate_takemedicine_layout_item);
                } else {
                    ToastTools.show(R.string.no_data, getActivity());
                    // The previous adapter is still replaced here, so onItemClick no longer reads
                    // items from an earlier response.
                    takeMedicineAdapter = new TakeMedicineAdapter(getActivity(), null, R.layout.child_vacate_takemedicine_layout_item);
                }
                mListView.setAdapter(takeMedicineAdapter);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e(TAG, "onError: " + ex);
                if (mListView == null) return;//页面已销毁
                ToastTools.show(R.string.get_data_fail, getActivity());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    //点击带药单查看详情
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), MedicineDetails.class);
        // Reads the row from the adapter rather than from takeMedicineEntity, so the item matches
        // the adapter the list currently shows.
        intent.putExtra("medicineBean", takeMedicineAdapter.getItem(position));
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when that static flag is true; this class only reads the flag.
        if (CreateMedicineList.isCreate) {
            getDataFromServer(childCode);
        }
    }
}
