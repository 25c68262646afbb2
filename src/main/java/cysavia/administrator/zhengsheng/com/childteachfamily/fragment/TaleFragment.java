/*
 * Shows the comment list for one of the logged-in user's children, lets the user switch child from
 * a drop-down, and opens NewHomeActivity for the selected child. onCreateView loads the first
 * child's comments, then setViewListener builds parallel name and code lists from the user's child
 * list, fills the PopMenu and wires the clicks. getCommentList posts credentials and a child code
 * as JSON, retries on error, and on success passes the raw body to handler as message 0. handler
 * parses it into CommentSayEntity and sets a new CommentSayAdapter over its period list.
 * childCodeStr and classCodeStr hold the current selection that the new-item button passes on.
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
import android.widget.TextView;

import cysavia.administrator.zhengsheng.com.childteachfamily.R;
import cysavia.administrator.zhengsheng.com.childteachfamily.activity.NewHomeActivity;
import cysavia.administrator.zhengsheng.com.childteachfamily.adapter.CommentSayAdapter;
import cysavia.administrator.zhengsheng.com.childteachfamily.common.Api;
import cysavia.administrator.zhengsheng.com.childteachfamily.common.Instance;
import cysavia.administrator.zhengsheng.com.childteachfamily.entity.CommentSayEntity;
import cysavia.administrator.zhengsheng.com.childteachfamily.view.popmenu.PopMenu;
import cysavia.administrator.zhengsheng.com.childteachfamily.view.popmenu.PopupWindowAdapter;
import cysavia.administrator.zhengsheng.com.childteachfamily.tools.ToastTools;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 童言Fragment
 */
public class TaleFragment extends Fragment {
    /**
     * The count is a field that the shown code never resets, so it counts failures across every
     * getCommentList call on this fragment, not per request.
     */
    private int retryCount;//请求失败后的重试次数
    private View view;
    private TextView newTv;
    private ListView listView;
    private TextView childName;
    private PopMenu childNameMenu;
    /**
     * Together with classCodeStr, tracks the child picked in the menu; both start as the first
     * child in setViewListener.
     */
    private String childCodeStr;
    private String classCodeStr;
    private PopupWindowAdapter popupWindowAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.tale_fragment_layout, container, false);
        newTv = (TextView) view.findViewById(R.id.tale_fragment_new);
        listView = (ListView) view.findViewById(R.id.tale_fragment_list);
        childName = (TextView) view.findViewById(R.id.tale_fragment_child_name);
        // Requires the user to have at least one child; an empty list makes get(0) throw
        // IndexOutOfBoundsException.
        String childCode = Instance.getInstance().user.getChList().get(0).getChildCode();
        // The first child is loaded here, and setViewListener also selects index 0, so the label
        // and the data match on first display.
        getCommentList(childCode);
        setViewListener();
        return view;
    }

    private void setViewListener() {
        // Both lists are filled in the user's child-list order, so one index refers to the same
        // child in each and in getChList.
        final List<String> childNames = new ArrayList<>();
        final List<String> childCodes = new ArrayList<>();
        for (int i = 0; i < Instance.getInstance().user.getChList().size(); i++) {
            childNames.add(Instance.getInstance().user.getChList().get(i).getChildName());
            childCodes.add(Instance.getInstance().user.getChList().get(i).getChildCode());
        }
        childCodeStr = childCodes.get(0);
        classCodeStr = Instance.getInstance().user.getChList().get(0).getClassCode();
        childName.setText(childNames.get(0));
        popupWindowAdapter = new PopupWindowAdapter(getActivity(), childNames);
        childNameMenu = new PopMenu(getActivity(), childNames, popupWindowAdapter);
        childNameMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                childCodeStr = childCodes.get(position);
                // The menu position is used as an index into the user's child list as well, which
                // relies on the menu showing childNames in that same order.
                classCodeStr = Instance.getInstance().user.getChList().get(position).getClassCode();
                getCommentList(childCodeStr);
                childName.setText(childNames.get(position));
                childNameMenu.dismiss();
            }
        });
        //设置点击监听
        childName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu opens anchored below the tapped name.
                childNameMenu.showAsDropDown(v);
            }
        });
       //设置最新点击
        newTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(), NewHomeActivity.class);
                // Passes the current selection, so after a menu change the new screen gets the
                // newly chosen child and class.
                intent.putExtra("childCode",childCodeStr);
                intent.putExtra("classCode",classCodeStr);
                startActivity(intent);
            }
        });
    }

    public void getCommentList(final String childCode) {
        String url = Api.getInstance().baseApi + "GMicr/FLMGetCommentList";
        RequestParams params = new RequestParams(url);
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", Instance.getInstance().user.getUserCode());//用户编码
        params.addBodyParameter("PassWord",Instance.getInstance().user.getPassWord());//密码
        params.addBodyParameter("ChildCode", childCode);//孩子编码
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("TAG", "onSuccess:传说台数据： " + result);
                // The raw body is carried as msg.obj with what 0, the only code handler acts on.
                Message msg = new Message();
                msg.what = 0;
                msg.obj = result;
                handler.sendMessage(msg);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The post-increment compares the old value: with counts 0 and 1 it retries, so
                // the third failure (count 2, becoming 3) shows the toast instead.
                if (retryCount++ < 2) {//失败后最多再试两次
                    // Retries with the same child code by issuing a full new request.
                    getCommentList(childCode);
                } else if (isAdded()) {
                    // isAdded keeps the toast from running once the fragment has left its
                    // activity.
                    ToastTools.show(R.string.get_data_fail, getActivity());
                }
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, so
     * parsing and list updates run there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    String result = (String) msg.obj;
                    Gson gson = new Gson();
                    CommentSayEntity commentSayEntity = gson.fromJson(result, CommentSayEntity.class);
                    // Gson returns null for an empty body, and then the list keeps its previous
                    // adapter.
                    if (commentSayEntity != null) {
                        // A new adapter is created for each response, so switching child replaces
                        // every row shown for the previous child.
                        CommentSayAdapter adapter = new CommentSayAdapter(getActivity(), commentSayEntity.getPeriodList());
                        listView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };
}
