/*
 * Shows notices for the kind code of the user's first child entry. onCreateView builds an inner
 * adapter and posts the request. The success callback parses the JSON into
 * notificatFragement1_entity, copies its HPageList into noticeList and only then attaches the
 * adapter. The adapter and the item click listener both read noticeList, and a click opens
 * Childnotice with that notice's InfoID.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cysavia.administrator.zhengsheng.com.childteachfamily.R;
import cysavia.administrator.zhengsheng.com.childteachfamily.activity.Childnotice;
import cysavia.administrator.zhengsheng.com.childteachfamily.common.Api;
import cysavia.administrator.zhengsheng.com.childteachfamily.common.Instance;
import cysavia.administrator.zhengsheng.com.childteachfamily.entity.NotificatFragement1_entity;
import cysavia.administrator.zhengsheng.com.childteachfamily.tools.StringUtils;
import cysavia.administrator.zhengsheng.com.childteachfamily.view.MyListView;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 类的用途：通知
 **/
public class Notification_Fragment1 extends Fragment {
    private View mView;
    private MyListView mylistview;
    private MyAdapter myAdapter;
    private NotificatFragement1_entity notificatFragement1_entity;
    /**
     * Shared by the adapter and the click listener; it stays null until the first successful
     * reply, and the adapter treats null as zero rows.
     */
    private ArrayList<NotificatFragement1_entity.HPageListt>  noticeList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.notification_fragment1, container,false);
        mylistview = (MyListView)mView.findViewById(R.id.mylistview);
        // Created now but attached to the list only after data arrives.
        myAdapter = new MyAdapter();
        // Sends the kind code of the user's first child entry.
        getDataFromServer(Instance.getInstance().user.getChList().get(0).getKindCode());

        mylistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(getActivity(),Childnotice.class);
                // The clicked position indexes noticeList directly, matching the adapter's rows.
                intent.putExtra("InfoID",noticeList.get(position).InfoID);
                startActivity(intent);
            }
        });
        return mView;
    }
    private class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // A null list gives zero rows, so the list stays empty until data loads.
            return noticeList != null ? noticeList.size() : 0;
        }
        /**
         * Returns the field itself, not a copy.
         */
        public ArrayList<NotificatFragement1_entity.HPageListt> getDatasFromAdapter() {
            return noticeList;
        }
        @Override
        public Object getItem(int position) {
            return noticeList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            View view;
            // Only a new row inflates the layout and caches its four TextViews; a recycled row
            // reuses the holder stored in its tag.
            if (convertView == null) {
                view = View.inflate(getActivity(), R.layout.notifcation_frat1_litw, null);
                holder = new ViewHolder();
                holder.titleTV = (TextView) view.findViewById(R.id.outstanding_course_lsitview_item_title_tv);
                holder.nian = (TextView) view.findViewById(R.id.nian);
                holder.classNameTv = (TextView) view.findViewById(R.id.outstanding_course_lsitview_item_classname_tv);
                holder.createPersonName = (TextView) view.findViewById(R.id.outstanding_course_lsitview_item_createpersonname_tv);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }
                holder.titleTV.setText(noticeList.get(position).InfoTitle);
                // Only element 0 of the split CreateTime is displayed, followed by a space.
                String[] splited = StringUtils.spliteStringBySpace(noticeList.get(position).CreateTime);
                holder.nian.setText(splited[0] + " ");
                holder.classNameTv.setText(noticeList.get(position).ClassName + " ");
                holder.createPersonName.setText(noticeList.get(position).CreateName);
            return view;
        }
        public class ViewHolder {
            TextView titleTV;
            TextView nian;
            TextView classNameTv;
            TextView createPersonName;
        }
    }


    //联网获取数据并解析数据
    public void getDataFromServer(final String kindCode) {
        // Posts the credentials, the kind code and the fixed values UserType "2" and InfoType "1"
        // as JSON, with a five-second connect timeout.
        String url = Api.getInstance().baseApi + "Info/HPage";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("UserCode", Instance.getInstance().user.getUserCode());
        params.addBodyParameter("PassWord", Instance.getInstance().user.getPassWord());
        params.addBodyParameter("KindCode",kindCode);
        params.addBodyParameter("UserType","2");
        params.addBodyParameter("InfoType","1");
        params.setAsJsonContent(true);
        params.setConnectTimeout(5 * 1000);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                System.out.println(result+"@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@2");
                // parseData has to run first, because it sets notificatFragement1_entity, which
                // the next line reads.
                parseData(result);

                noticeList = notificatFragement1_entity.HPageList;

                // Setting the adapter after noticeList is replaced makes the list redraw from the
                // new data.
                mylistview.setAdapter(myAdapter);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failure is only printed; there is no retry, and the list keeps its previous
                // state.
                System.out.println(ex.toString());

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
     * Only deserializes the reply into the field; callers read the list from that field
     * afterwards.
     */
    protected void parseData(String result) {
        Gson gson = new Gson();
        //解析通知列表
        notificatFragement1_entity = gson.fromJson(result, NotificatFragement1_entity.class);

    }
}
