/*
 * Shows a reading list for the current child and class. It is fetched from the server when the
 * view is created, and again whenever the hosting Study activity reports a different child. A
 * successful response is parsed by Gson into readinglist_entity, its PeriodList is stored in list,
 * and a new StudyAdapter over that list is set on the list view.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cysavia.administrator.zhengsheng.com.childteachfamily.R;
import cysavia.administrator.zhengsheng.com.childteachfamily.activity.Study;
import cysavia.administrator.zhengsheng.com.childteachfamily.adapter.StudyAdapter;
import cysavia.administrator.zhengsheng.com.childteachfamily.common.Api;
import cysavia.administrator.zhengsheng.com.childteachfamily.common.Instance;
import cysavia.administrator.zhengsheng.com.childteachfamily.entity.Readinglist_entity;
import cysavia.administrator.zhengsheng.com.childteachfamily.view.MyListView;
import cysavia.administrator.zhengsheng.com.childteachfamily.tools.ToastTools;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class Study_Fragment_One extends Fragment {

    private View mView;
    private ArrayList<Readinglist_entity.PeriodLi> list;
    Readinglist_entity readinglist_entity;
    public String classCode, childCode;
    private MyListView mylistview;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);    //创建Fragment对象后，立即触发调用
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mView = inflater.inflate(R.layout.study_fragment_one, container, false);
        mylistview = (MyListView) mView.findViewById(R.id.mylistview);
        // The cast requires a Study host. Its classCode and childCode seed the request fields
        // before the first fetch.
        Study navActivity = (Study) getActivity();
        classCode = navActivity.classCode;
        childCode = navActivity.childCode;
        navActivity.setOnChildCodeChangeListener(new Study.OnChildCodeChangeListener() {
            @Override
            public void Changed(String ChildCode) {
                // The class code is reread from the activity rather than passed in, and the child
                // code comes from the callback; both feed the refetch.
                classCode = navActivity.classCode;
                childCode = ChildCode;
                getDataFromServer();
            }
        });
        // Disables the list view itself; this fragment sets no item click handler on it.
        mylistview.setEnabled(false);
        getDataFromServer();

        return mView;
    }


    /**
     * 从服务器获取数据
     */
    private void getDataFromServer() {
        StringBuilder builder = new StringBuilder();
        // The endpoint is the shared base API address followed by FLM/GetReadList. The body
        // carries the stored user's code and password plus the class and child codes as JSON, with
        // a 5000 ms connect timeout.
        String url = builder.append(Api.getInstance().baseApi).append("FLM/GetReadList").toString();
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("UserCode", Instance.getInstance().user.getUserCode());
        params.addBodyParameter("PassWord", Instance.getInstance().user.getPassWord());
        params.addBodyParameter("ClassCode", classCode);
        params.addBodyParameter("ChildCode", childCode);
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                System.out.println(result);
                // parseData sets readinglist_entity, which the next line reads. The adapter is
                // built with the activity as its context.
                parseData(result);
                list = readinglist_entity.PeriodList;
                StudyAdapter adapter = new StudyAdapter(list, getActivity());
                mylistview.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }


            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

                System.out.println(ex.toString());
                // The toast is shown only while the fragment is still attached, since a detached
                // fragment has no activity to show it on.
                if (isAdded()) ToastTools.show(R.string.get_data_fail, getActivity());
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {

            }
        });


    }


    protected void parseData(String result) {

        Gson gson = new Gson();

        readinglist_entity = gson.fromJson(result, Readinglist_entity.class);
    }
}
