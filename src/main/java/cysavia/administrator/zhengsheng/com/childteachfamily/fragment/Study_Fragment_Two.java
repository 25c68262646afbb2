/*
 * Shows a study list for the child and class chosen in the hosting Study activity. onCreateView
 * copies classCode and childCode from that activity, registers a child-change callback that
 * rereads both and refetches, then starts the first fetch. getDataFromServer posts the user's
 * credentials with the class and child codes as JSON. On success parseData stores the Gson-parsed
 * entity, its PeriodList becomes list, and a new StudyTowAdaoter over that list is set on the list
 * view.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cysavia.administrator.zhengsheng.com.childteachfamily.R;
import cysavia.administrator.zhengsheng.com.childteachfamily.activity.Study;
import cysavia.administrator.zhengsheng.com.childteachfamily.adapter.StudyTowAdaoter;
import cysavia.administrator.zhengsheng.com.childteachfamily.common.Api;
import cysavia.administrator.zhengsheng.com.childteachfamily.common.Instance;
import cysavia.administrator.zhengsheng.com.childteachfamily.entity.Study_FragemTow_entity;
import cysavia.administrator.zhengsheng.com.childteachfamily.view.MyListView;
import cysavia.administrator.zhengsheng.com.childteachfamily.tools.ToastTools;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class Study_Fragment_Two extends Fragment {
    private View mView;
    private MyListView mylistview;
    /**
     * Replaced on each successful response; it is null until the first one arrives.
     */
    private ArrayList<Study_FragemTow_entity.PeriodListt> list;
    /**
     * Both codes are copied from the Study activity and sent in every request.
     */
    public String classCode,childCode;
    Study_FragemTow_entity study_fragemTow_entity;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.study_fragment_tow, container, false);
        // The cast requires the host to be Study, or it throws ClassCastException.
        Study navActivity = (Study) getActivity();
        classCode = navActivity.classCode;
        childCode = navActivity.childCode;
        navActivity.setOnChildCodeChangeListener(new Study.OnChildCodeChangeListener() {
            @Override
            public void Changed(String ChildCode) {
                // The callback only passes the child code, so the class code is read again from
                // the activity in case it changed with the child.
                classCode = navActivity.classCode;
                childCode = ChildCode;
                getDataFromServer();
            }
        });
        mylistview = (MyListView) mView.findViewById(R.id.mylistview);
        // The first load runs here; later loads come only from the change callback.
        getDataFromServer();
        return mView;
    }
    private void getDataFromServer()
    {
        String url = Api.getInstance().baseApi + "FLM/GetStudyList";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("UserCode", Instance.getInstance().user.getUserCode());//用户编码
        params.addBodyParameter("PassWord",Instance.getInstance().user.getPassWord());//密码
        params.addBodyParameter("ClassCode", classCode);//班级编码
        params.addBodyParameter("ChildCode", childCode);//孩子编码
        // Sends the parameters as a single JSON body; the connect timeout is 5000 ms.
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                System.out.println("学习单：" + result);
                parseData(result);
                System.out.println(result+"qpqqqqqqq");
                list=study_fragemTow_entity.PeriodList;
                // A new adapter is built for each response, so rows from a previous child are
                // dropped when it is set below.
                StudyTowAdaoter adapter=new StudyTowAdaoter(list,getActivity());
                mylistview.setAdapter(adapter);
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                System.out.println(ex.toString());
                // isAdded prevents a toast after the fragment has left its activity, when
                // getActivity would be null.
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
    /**
     * Each call overwrites the previous entity; Gson maps JSON keys onto the entity's fields by
     * name.
     */
    protected void parseData(String result) {
           Gson gson = new Gson();
        study_fragemTow_entity= gson.fromJson(result, Study_FragemTow_entity.class);

    }
}
