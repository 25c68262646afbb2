/*
 * Shows the comment board for the user's first class. onCreateView starts two posts, one for the
 * comment list and one for the class's children. Each callback passes the raw JSON to the handler
 * as message 0 or 2. Case 0 binds a CommentSayAdapter. Case 2 builds a child picker whose first
 * entry, "全部" with an empty code, stands for all children. Picking a child reloads the list
 * filtered by that child's code.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.fragment;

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
import android.widget.TextView;

import cysavia.administrator.zhengsheng.com.childteachfamily.R;
import cysavia.administrator.zhengsheng.com.childteachfamily.adapter.CommentSayAdapter;
import cysavia.administrator.zhengsheng.com.childteachfamily.common.Api;
import cysavia.administrator.zhengsheng.com.childteachfamily.common.Instance;
import cysavia.administrator.zhengsheng.com.childteachfamily.entity.CommentSayEntity;
import cysavia.administrator.zhengsheng.com.childteachfamily.entity.GoldenChildsEntity;
import cysavia.administrator.zhengsheng.com.childteachfamily.view.popmenu.PopMenu;
import cysavia.administrator.zhengsheng.com.childteachfamily.view.popmenu.PopupWindowAdapter;
import cysavia.administrator.zhengsheng.com.childteachfamily.tools.ToastTools;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 类的用途：评说台首页的显示
 **/
public class CommentSayFragment extends Fragment {
    /**
     * One counter is shared by both requests and never reset, so failures of either request use up
     * the same two retries.
     */
    private int retryCount;//请求失败后的重试次数
    private View view;
    private ListView listView;
    private TextView childName;
    private TextView className;
    private PopupWindowAdapter popupWindowAdapter;
    private PopMenu childNameMenu;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.comment_say_fragment_layout,container,false);
        listView= (ListView) view.findViewById(R.id.comment_say_fragment_layout_list);
        childName= (TextView) view.findViewById(R.id.comment_say_fragment_layout_child_name);
        className= (TextView) view.findViewById(R.id.comment_say_fragment_layout_class_name_tv);
        //获取评说台列表数据
        getCommentData(Instance.getInstance().user.getChList().get(0).getClassCode(),"");
        //设置监听
        setViewListener();

        //得到儿童姓名
        getChildNames(Instance.getInstance().user.getChList().get(0).getClassCode());
        return view;
    }

    /**
     * The child picker's listeners are attached in the handler's case 2, once the names have
     * arrived.
     */
    private void setViewListener() {



    }

    /**
     * Bound to the looper of the thread that constructs the fragment, so replies are parsed and
     * shown there instead of in the network callbacks.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    String result= (String) msg.obj;
                    Gson gson=new Gson();
                    CommentSayEntity commentSayEntity=gson.fromJson(result,CommentSayEntity.class);
                    // Each reply gets a new adapter, which replaces the list contents instead of
                    // adding to them.
                    CommentSayAdapter commentSayAdapter=new CommentSayAdapter(getActivity(),commentSayEntity.getPeriodList());
                    listView.setAdapter(commentSayAdapter);
                    commentSayAdapter.notifyDataSetChanged();
                    break;
                case 2:
                    String result2= (String) msg.obj;
                    Gson gson2=new Gson();
                    final GoldenChildsEntity goldenChildsEntity=gson2.fromJson(result2,GoldenChildsEntity.class);
                    // childList and childCodes stay in step: index 0 is "全部" with code "", and
                    // each child adds its name and its code at the same index, so a picker
                    // position maps straight to a code; with children A and B, position 2 gives
                    // B's code.
                    final List<String> childList=new ArrayList<>();
                    childList.add("全部");
                    final List<String> childCodes=new ArrayList<>();
                    childCodes.add("");
                    // A null reply or a null child list still leaves the picker with its single
                    // all-children entry.
                    if(goldenChildsEntity!=null&&goldenChildsEntity.getChildList()!=null) {
                        for (int i = 0; i < goldenChildsEntity.getChildList().size(); i++) {
                            childList.add(goldenChildsEntity.getChildList().get(i).getChildName());
                            childCodes.add(goldenChildsEntity.getChildList().get(i).getChildCode());
                        }
                    }
                    // The label goes back to the all-children entry each time the names load.
                    childName.setText(childList.get(0));
                    popupWindowAdapter=new PopupWindowAdapter(getActivity(),childList);
                    popupWindowAdapter.notifyDataSetChanged();
                    // Each names reply builds a new menu and replaces childNameMenu and the
                    // label's click listener.
                    childNameMenu=new PopMenu(getActivity(),childList,popupWindowAdapter);
                    childNameMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            childName.setText(childList.get(position));
                            //加载列表数据
                            getCommentData(Instance.getInstance().user.getChList().get(0).getClassCode(),childCodes.get(position));

                            childNameMenu.dismiss();
                        }
                    });

                    childName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            childNameMenu.showAsDropDown(v);
                        }
                    });
                    break;
            }

        }
    };
    //评说台首页接口，根据班级编号和小孩编号访问数据
    public void getCommentData(final String classCode,final String childCode){
       // Posts the credentials, class code and child code as JSON; an empty child code is sent as
       // it is.
       String url=Api.getInstance().baseApi+"GMicr/FLMGetCommentList";
        RequestParams params=new RequestParams(url);
        params.setConnectTimeout(5*1000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", Instance.getInstance().user.getUserCode());
        params.addBodyParameter("PassWord", Instance.getInstance().user.getPassWord());
        params.addBodyParameter("ClassCode",classCode);
        params.addBodyParameter("ChildCode",childCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("TAG", "onSuccess: 评说台首页："+result);
               Message msg=new Message();
               msg.what=0;
                msg.obj=result;
                // Parsing and view updates are left to the handler instead of being done in this
                // callback.
                handler.sendMessage(msg);

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Counts 0 and 1 of the shared counter retry with the same arguments; after that
                // the toast appears only while the fragment is attached to an activity.
                if (retryCount++ < 2) {//失败后最多再试两次
                    getCommentData(classCode,childCode);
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

    public void getChildNames(final String classCode){
        // Same request shape as getCommentData, but sent to the child-list endpoint and keyed only
        // by class.
        String url=Api.getInstance().baseApi+"Bas/GetChild";
        RequestParams params=new RequestParams(url);
        params.setConnectTimeout(5*1000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", Instance.getInstance().user.getUserCode());
        params.addBodyParameter("PassWord", Instance.getInstance().user.getPassWord());
        params.addBodyParameter("ClassCode",classCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("TAG", "onSuccess: 评说台孩子列表："+result);
                Message msg=new Message();
                msg.obj=result;
                msg.what=2;
                // Sent as message 2 so the handler builds the child picker.
                handler.sendMessage(msg);

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Uses the same retry counter as the comment request.
                if (retryCount++ < 2) {//失败后最多再试两次
                    getChildNames(classCode);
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
