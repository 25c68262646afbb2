/*
 * Lists assessment records for the current child and class, fetched from the server, and opens a
 * detail screen for a tapped record. onCreateView takes the class and child codes from the hosting
 * Study activity, registers for child changes and starts the first request. Each successful
 * response is parsed with Gson into indexevaluation_entity, its HPageList becomes assessmentList,
 * and a new MyAdapter is attached to the list. The adapter and the item click handler both read
 * assessmentList, which stays null until the first success. Tapping the intro's confirm view hides
 * the intro layout and reveals the list.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cysavia.administrator.zhengsheng.com.childteachfamily.R;
import cysavia.administrator.zhengsheng.com.childteachfamily.activity.Indexevaluationdetails;
import cysavia.administrator.zhengsheng.com.childteachfamily.activity.Study;
import cysavia.administrator.zhengsheng.com.childteachfamily.common.Api;
import cysavia.administrator.zhengsheng.com.childteachfamily.common.Instance;
import cysavia.administrator.zhengsheng.com.childteachfamily.entity.Indexevaluation_entity;
import cysavia.administrator.zhengsheng.com.childteachfamily.view.MyListView;
import cysavia.administrator.zhengsheng.com.childteachfamily.tools.ToastTools;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class Study_Fragment_Four extends Fragment {

    private View mView;
    private ArrayList<Indexevaluation_entity.HPageListt> assessmentList;
    private Indexevaluation_entity indexevaluation_entity;

    TextView confirmText;
    LinearLayout introLayout;
    private MyListView mylistview;
    public String childCode, classCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);    //创建Fragment对象后，立即触发调用
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.study_fragment_four, container, false);
        introLayout = (LinearLayout) mView.findViewById(R.id.ddd);
        confirmText = (TextView) mView.findViewById(R.id.dui);
        // The cast requires the host activity to be Study; any other host throws
        // ClassCastException here.
        Study navActivity = (Study) getActivity();
        classCode = navActivity.classCode;
        childCode = navActivity.childCode;
        // On a child change, the class code is reread from the activity and the child code is
        // taken from the callback. The list is then fetched again so it matches the new child.
        navActivity.setOnChildCodeChangeListener(new Study.OnChildCodeChangeListener() {
            @Override
            public void Changed(String ChildCode) {
                classCode = navActivity.classCode;
                childCode = ChildCode;
                getDataFromServer();
            }
        });
        mylistview = (MyListView) mView.findViewById(R.id.mylistview);
        confirmText.setOnClickListener(listener);
        getDataFromServer();

        // position indexes assessmentList directly. The list only has rows after an adapter
        // reading that same field is set, so a click reads the record shown in that row.
        mylistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), Indexevaluationdetails.class);
                intent.putExtra("ActivityTitle", assessmentList.get(position).ActivityTitle);
                intent.putExtra("BeginTime", assessmentList.get(position).BeginTime);
                intent.putExtra("CreatePName", assessmentList.get(position).CreatePName);
                startActivity(intent);
            }
        });

        return mView;
    }


    /**
     * Only the view with ID dui is handled: it hides the intro layout and shows the list. Clicks
     * from any other ID fall through the switch without effect.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.dui:
                    introLayout.setVisibility(View.GONE);
                    mylistview.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };





    /*******************************************************************************************************
     *
     * 下面来自服务器的东西
     *
     *******************************************************************************************************/
    /**
     * 从服务器获取数据
     */
    private void getDataFromServer() {
        RequestParams params = new RequestParams(Api.getInstance().baseApi + "Study/GetAssList");
        // The stored user's code and password travel in the request body together with the class
        // and child codes. The body is sent as JSON, and the connection times out after 5000 ms.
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
                // parseData must run first because the next lines read the entity it sets.
                // assessmentList is assigned before setAdapter, so the adapter sees the new
                // records when it counts rows.
                parseData(result);
                MyAdapter myAdapter = new MyAdapter();
                assessmentList = indexevaluation_entity.HPageList;
                mylistview.setAdapter(myAdapter);

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

                System.out.println(ex.toString());
                // isAdded guards against the fragment having been detached before the reply
                // arrives, when getActivity would have no activity to show the toast on.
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
     * Replaces indexevaluation_entity with the parsed response. Gson throws on text that is not
     * well-formed JSON.
     */
    protected void parseData(String result) {
        Gson gson = new Gson();
        indexevaluation_entity = gson.fromJson(result, Indexevaluation_entity.class);
    }




    /**
     * 适配器
     */
    private class MyAdapter extends BaseAdapter {

        public ArrayList<Indexevaluation_entity.HPageListt> getDatasFromAdapter() {

            return assessmentList;
        }

        @Override
        public int getCount() {
            // A null list yields zero rows, so the list shows nothing before data arrives.
            return assessmentList != null ? assessmentList.size() : 0;

        }

        @Override
        public Object getItem(int position) {
            return assessmentList.get(position);
        }

        @Override
        public long getItemId(int position) {

            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            ViewHolder holder = null;

            // Recycled rows reuse the ViewHolder stored in their tag, which avoids repeated
            // inflation and findViewById calls. New rows inflate the item layout and cache their
            // two text views.
            if (convertView == null) {
                view = View.inflate(getActivity(), R.layout.studyferthree_liwe_item, null);
                holder = new ViewHolder();
                holder.activityTitle_text = (TextView) view.findViewById(R.id.activityTitle_text);
                holder.createpersonname_text = (TextView) view.findViewById(R.id.createpersonname_text);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }

            holder.activityTitle_text.setText(assessmentList.get(position).ActivityTitle);
            holder.createpersonname_text.setText(assessmentList.get(position).CreatePName);

            return view;
        }

        public class ViewHolder {
            TextView activityTitle_text;
            TextView createpersonname_text;
        }
    }

}
