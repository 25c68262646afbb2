/*
 * Lists the class notices of home-page category "3" for the user's first child and opens
 * Childnotice2 when a row is tapped. onCreateView builds the list view and adapter, then starts an
 * async POST to Info/HPage. The success callback decodes the JSON into notificatFragement1_entity,
 * copies its HPageList into noticeList and only then attaches the adapter. The adapter, the
 * callback and the click listener all read that one noticeList field. A new reply therefore
 * replaces what every part sees at once.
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
import cysavia.administrator.zhengsheng.com.childteachfamily.activity.Childnotice2;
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

public class Notification_Fragment3 extends Fragment {

    private View mView;
    /**
     * The last decoded reply. It is written only by parseData and read only in onSuccess.
     */
    private NotificatFragement1_entity notificatFragement1_entity;
    /**
     * The backing list for every row; getCount turns null into zero rows, so the list stays empty
     * until a reply arrives.
     */
    private ArrayList<NotificatFragement1_entity.HPageListt> noticeList;
    private MyListView mylistview;
    private MyAdapter myAdapter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.notification_fragment3, container, false);
        mylistview=(MyListView)mView.findViewById(R.id.mylistview);
        // Created before the request is sent so the async callback always finds an adapter to
        // attach. The class code sent comes from get(0) of the user's child list, so at least one
        // child entry is needed.
        myAdapter = new MyAdapter();
        //获取服务器上数据
        getDataFromServer(Instance.getInstance().user.getChList().get(0).getKindCode());
        // Rows can only be clicked once the adapter is set, and by then noticeList already holds the
        // parsed list. Clicks open Childnotice2.
        mylistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(getActivity(),Childnotice2.class);
                // The row's InfoID is passed under the key "InfoID"; the position matches
                // noticeList because getCount returns its size.
                intent.putExtra("InfoID",noticeList.get(position).InfoID);
                startActivity(intent);
            }
        });
        return mView;
    }

    /**
     * Sends user code, password, class code and the fixed UserType and InfoType strings; this
     * third tab asks for InfoType "3".
     */
    public void getDataFromServer(String kindCode) {
        //提交服务器
        String url = Api.getInstance().baseApi + "Info/HPage";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("UserCode", Instance.getInstance().user.getUserCode());//用户ID
        params.addBodyParameter("PassWord", Instance.getInstance().user.getPassWord());
        params.addBodyParameter("KindCode", kindCode);// 班级编码
        params.addBodyParameter("UserType", "2");
        params.addBodyParameter("InfoType", "3");// 主页信息分类

        // The body parameters go out as one JSON object, not as form fields.
        params.setAsJsonContent(true);// 是以json形式提交到服务区
        // Connections that take longer than 5000 ms fail into onError.
        params.setConnectTimeout(5000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                System.out.println(result + "@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@2");
                // Fills notificatFragement1_entity; the following line depends on it already being
                // set.
                parseData(result);

                // If the JSON has no HPageList, noticeList becomes null and getCount reports 0 rows.
                noticeList = notificatFragement1_entity.HPageList;
                // Setting the adapter again makes the list re-read getCount and redraw with the
                // new noticeList.
                mylistview.setAdapter(myAdapter);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failure is only printed, so whatever noticeList held before stays on screen.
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
     * Decodes the reply string into a fresh NotificatFragement1_entity and stores it in the field,
     * replacing the previous one.
     */
    protected void parseData(String result) {
        // 使用Gson解析
        Gson gson = new Gson();
        notificatFragement1_entity = gson.fromJson(result, NotificatFragement1_entity.class);
    }

    /**
     * Serves rows from the fragment's noticeList and holds no copy of it, so it always reflects
     * the field's current value.
     */
    private class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return noticeList != null ? noticeList.size() : 0;
        }

        /**
         * Returns the very list the fragment holds, so changes made through it show up in the
         * rows.
         */
        public ArrayList<NotificatFragement1_entity.HPageListt> getDatasFromAdapter() {
            return noticeList;
        }

        @Override
        public Object getItem(int position) {
            // Expects a position below getCount and does no null check of its own.
            return noticeList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            // Rows are inflated only when the list offers no recycled view; the holder set as the
            // tag lets reused rows skip the view lookups.
            if (convertView == null) {
                // 没有历史缓存对象
                convertView = View.inflate(getActivity(), R.layout.notifcation_frat1_litw, null);  //相当于实例化
                // 创建viewholder对象
                holder = new ViewHolder();
                // 找组件
                holder.titleTV = (TextView) convertView.findViewById(R.id.outstanding_course_lsitview_item_title_tv);
                holder.nian = (TextView) convertView.findViewById(R.id.nian);
                holder.classNameTv = (TextView) convertView.findViewById(R.id.outstanding_course_lsitview_item_classname_tv);
                holder.createPersonName = (TextView) convertView.findViewById(R.id.outstanding_course_lsitview_item_createpersonname_tv);

                convertView.setTag(holder);
            } else {
                // 有历史缓存对象
                holder = (ViewHolder) convertView.getTag();
            }
            holder.titleTV.setText(noticeList.get(position).InfoTitle);
            // Only element 0 of the array StringUtils.spliteStringBySpace returns is displayed,
            // with a trailing space.
            String[] splited = StringUtils.spliteStringBySpace(noticeList.get(position).CreateTime);
            holder.nian.setText(splited[0] + " ");
            holder.classNameTv.setText(noticeList.get(position).ClassName + " ");
            holder.createPersonName.setText(noticeList.get(position).CreateName);
            return convertView;
        }

        /**
         * Keeps one row's four TextViews so getView can refill them directly on reuse.
         */
        public class ViewHolder {
            TextView titleTV;
            TextView nian;
            TextView classNameTv;
            TextView createPersonName;
        }

    }
}
