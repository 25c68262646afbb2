/*
 * Shows a child's learning stories, fetched from the server, in a list that stays hidden behind
 * introLayout until confirmText is tapped. onCreateView reads the child code from the hosting
 * Study activity, registers for that activity's child-change callback so each change refetches,
 * and starts the first fetch. getDataFromServer posts the user's credentials and the child code as
 * JSON. On success parseData fills learningstories_entity with Gson, storyList takes its Storys
 * list, and a new MyAdapter is attached. MyAdapter and the item click handler both index storyList
 * by position, and a tap opens Learningstory with that story's title, creator name, id and the
 * current child code.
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
import cysavia.administrator.zhengsheng.com.childteachfamily.activity.Learningstory;
import cysavia.administrator.zhengsheng.com.childteachfamily.activity.Study;
import cysavia.administrator.zhengsheng.com.childteachfamily.common.Api;
import cysavia.administrator.zhengsheng.com.childteachfamily.common.Instance;
import cysavia.administrator.zhengsheng.com.childteachfamily.entity.Learningstories_entity;
import cysavia.administrator.zhengsheng.com.childteachfamily.view.MyListView;
import cysavia.administrator.zhengsheng.com.childteachfamily.tools.ToastTools;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class Study_Fragment_Three extends Fragment {

    private View mView;
    private MyListView mylistview;
    /**
     * Starts as the activity's child code and is overwritten by the change callback, so it always
     * holds the code sent in the latest request and passed to Learningstory.
     */
    public String childCode;
    private Learningstories_entity learningstories_entity;
    /**
     * Shared by MyAdapter and the item click handler; it stays null until the first successful
     * response, and MyAdapter's getCount then reports 0 rows.
     */
    private ArrayList<Learningstories_entity.Storyss> storyList;
    LinearLayout introLayout;
    TextView confirmText;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mView = inflater.inflate(R.layout.study_fragment_three, container, false);
        introLayout = (LinearLayout) mView.findViewById(R.id.ddd);
        confirmText = (TextView) mView.findViewById(R.id.dui);

        // The cast requires the host to be Study; any other activity makes it throw
        // ClassCastException.
        Study navActivity = (Study) getActivity();
        childCode = navActivity. childCode;
        navActivity.setOnChildCodeChangeListener(new Study.OnChildCodeChangeListener() {
            @Override
            public void Changed(String ChildCode) {
                // The field is updated before the refetch so the new request carries the newly
                // chosen child's code.
                childCode = ChildCode;
                getDataFromServer();
            }
        });
        mylistview = (MyListView) mView.findViewById(R.id.mylistview);
        confirmText.setOnClickListener(listener);
        // The first load runs here because the change callback only fires on later changes.
        getDataFromServer();

        mylistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), Learningstory.class);
                // The row's position indexes storyList directly, which holds because the adapter's
                // rows are built from the same list.
                intent.putExtra("title",storyList.get(position).ActivityTitle);
                intent.putExtra("teacherName",storyList.get(position).CreatePersonName);
                intent.putExtra("storyId",storyList.get(position).CurriculumID);
                intent.putExtra("childCode",childCode);
                startActivity(intent);
            }
        });

        return mView;
    }

    /**
     * Only clicks from R.id.dui are handled; a view with any other id falls through the switch and
     * does nothing.
     */
    private View.OnClickListener listener = new View.OnClickListener() {


        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.dui:
                    // Swaps the intro panel for the list; nothing in this fragment shows the panel
                    // again.
                    introLayout.setVisibility(View.GONE);
                    mylistview.setVisibility(View.VISIBLE);
                    break;

            }
        }
    };



    private void getDataFromServer()
    {
        String url = Api.getInstance().baseApi + "FLM/GetStoryList";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("UserCode", Instance.getInstance().user.getUserCode());//用户编码
        params.addBodyParameter("PassWord",Instance.getInstance().user.getPassWord());//密码
        params.addBodyParameter("ChildCode", childCode);//孩子编码
        // Sends the body parameters as one JSON object instead of form fields; the connect timeout
        // below is 5000 ms.
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                System.out.println(result);
                parseData(result);
                // Creating the adapter before storyList is assigned works because getCount and
                // getView read the field when the list draws, not when the adapter is built.
                MyAdapter myAdapter=new MyAdapter();

                storyList= learningstories_entity.Storys;
                mylistview.setAdapter(myAdapter);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                System.out.println(ex.toString());
                // isAdded guards against a reply arriving after the fragment has left its
                // activity, when getActivity would return null.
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
     * Each call replaces the previous entity; Gson matches JSON keys to the entity's field names.
     */
    protected void parseData(String result) {
        Gson gson = new Gson();
        learningstories_entity = gson.fromJson(result, Learningstories_entity.class);
    }

    private class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {

           if (null != storyList) {
                return storyList.size();
            }
            return 0;
        }
        /**
         * Returns the fragment's own list instance, so changes made through it change what the
         * adapter shows.
         */
        public ArrayList<Learningstories_entity.Storyss> getDatasFromAdapter() {
            return storyList;
        }
        @Override
        public Object getItem(int position) {
            return storyList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids are not stable once a new response replaces
            // storyList.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            ViewHolder viewHolder = null;
            // A new row is inflated only when there is no recycled view; its holder is kept in the
            // view's tag so later reuse skips the findViewById lookups.
            if (convertView == null) {
                view = View.inflate(getActivity(), R.layout.studyferthree_liwe_item, null);
                viewHolder = new ViewHolder();
                viewHolder.activityTitle_text = (TextView) view.findViewById(R.id.activityTitle_text);//标题
                viewHolder.createpersonname_text = (TextView) view.findViewById(R.id.createpersonname_text);//创建人

                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            // The texts are set on both the new-view and reused-view paths so a recycled row never
            // keeps the previous position's data.
            viewHolder.activityTitle_text.setText( storyList.get(position).ActivityTitle);
            viewHolder.createpersonname_text.setText( storyList.get(position).CreatePersonName);
            return view;
        }
        public class ViewHolder {
            TextView activityTitle_text;
            TextView createpersonname_text;
        }
    }
}
