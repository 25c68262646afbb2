/*
 * Lists the video home page entries for the user's first class. onCreateView posts the request,
 * the callback forwards the JSON to the handler as message 0, and the handler parses it into
 * entity and binds a LookVideoAdapter. Tapping a row opens LookVideoListActivity with that item's
 * WatchMainID, read from the same entity.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import cysavia.administrator.zhengsheng.com.childteachfamily.R;
import cysavia.administrator.zhengsheng.com.childteachfamily.activity.LookVideoListActivity;
import cysavia.administrator.zhengsheng.com.childteachfamily.adapter.LookVideoAdapter;
import cysavia.administrator.zhengsheng.com.childteachfamily.common.Api;
import cysavia.administrator.zhengsheng.com.childteachfamily.common.Instance;
import cysavia.administrator.zhengsheng.com.childteachfamily.entity.LookVideoEntity;
import cysavia.administrator.zhengsheng.com.childteachfamily.tools.ToastTools;

import com.google.gson.Gson;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class LookVideoFragment extends Fragment {
    /**
     * Never reset, so a fragment gets two retries in total across all its requests.
     */
    private int retryCount;//请求失败后的重试次数
    private View view;
    private ListView listView;
    /**
     * Written by the handler and read by the click listener; rows exist only after it is set, so a
     * click always sees a parsed reply.
     */
    private LookVideoEntity entity;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.look_video_fragment_layout,container,false);
        listView= (ListView) view.findViewById(R.id.look_say_fragment_layout_list);
        // The child code is only passed along on retry; the request itself sends the first class
        // code.
        getVideoList(Instance.getInstance().user.getChList().get(0).getChildCode());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                 Intent intent=new Intent(getActivity(),LookVideoListActivity.class);
                // The position indexes getItemList, the same list given to the adapter, so rows
                // and items line up.
                intent.putExtra("WatchMainID",entity.getItemList().get(position).getWatchMainID());
                startActivity(intent);
            }
        });
        return view;
    }

    /**
     * Bound to the looper of the constructing thread, so parsing and adapter updates happen there
     * instead of in the network callback.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    String result= (String) msg.obj;
                    Gson gson=new Gson();
                    entity=gson.fromJson(result,LookVideoEntity.class);
                    // A reply without an item list keeps whatever adapter is already shown.
                    if(entity.getItemList()!=null){
                        LookVideoAdapter lookVideoAdapter=new LookVideoAdapter(getActivity(),entity.getItemList());
                        listView.setAdapter(lookVideoAdapter);
                        lookVideoAdapter.notifyDataSetChanged();
                    }
                    break;
            }

        }
    };
    //请求服务器看视频列表
    public void getVideoList(final String childCode){
        String url= Api.getInstance().baseApi+"Video/FLMGetPayHomePage";
        RequestParams params=new RequestParams(url);
        params.setConnectTimeout(5*1000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", Instance.getInstance().user.getUserCode());
        params.addBodyParameter("PassWord", Instance.getInstance().user.getPassWord());
        // The class code comes from the user's first child, not from the childCode parameter.
        params.addBodyParameter("ClassCode",Instance.getInstance().user.getChList().get(0).getClassCode());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("TAG", "onSuccess:看视频首页： "+result);
                Message msg=new Message();
                msg.obj=result;
                msg.what=0;
                handler.sendMessage(msg);

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The post-increment lets counts 0 and 1 retry, so up to three attempts are made;
                // the toast appears only while the fragment is attached.
                if (retryCount++ < 2) {//失败后最多再试两次
                    getVideoList(childCode);
                } else if (isAdded()) {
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


}
