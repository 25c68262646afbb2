/*
 * A study screen with a row of four text tabs; each tab resets all tab colours, greys itself and
 * swaps its fragment into a shared container. A child spinner picks an entry from the logged-in
 * user's child list, updates classCode and childCode, and notifies one registered listener when
 * the child code really changes. A separate chain loads class and child pop-up menus over the
 * network: adminGetAllClass posts the credentials, parses the JSON reply and sends message 0 to
 * the handler. The handler runs initClassMenu, which builds the class menu and calls getChildList,
 * whose reply feeds initChildMenu. The classCode and childCode fields are also read when the
 * order-information text starts the reading-list screen.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cysavia.administrator.zhengsheng.com.childteachfamily.R;
import cysavia.administrator.zhengsheng.com.childteachfamily.common.Api;
import cysavia.administrator.zhengsheng.com.childteachfamily.common.Instance;
import cysavia.administrator.zhengsheng.com.childteachfamily.entity.Children_entity;
import cysavia.administrator.zhengsheng.com.childteachfamily.entity.ClassEntity;
import cysavia.administrator.zhengsheng.com.childteachfamily.entity.User;
import cysavia.administrator.zhengsheng.com.childteachfamily.fragment.Study_Fragment_Four;
import cysavia.administrator.zhengsheng.com.childteachfamily.fragment.Study_Fragment_One;
import cysavia.administrator.zhengsheng.com.childteachfamily.fragment.Study_Fragment_Three;
import cysavia.administrator.zhengsheng.com.childteachfamily.fragment.Study_Fragment_Two;
import cysavia.administrator.zhengsheng.com.childteachfamily.tools.DialogMenuTools;
import cysavia.administrator.zhengsheng.com.childteachfamily.view.MyScrollView;
import cysavia.administrator.zhengsheng.com.childteachfamily.view.popmenu.PopMenu;
import cysavia.administrator.zhengsheng.com.childteachfamily.view.popmenu.PopupWindowAdapter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class Study extends FragmentActivity implements MyScrollView.OnScrollListener, AdapterView.OnItemSelectedListener {
    private MyScrollView scrollView;
    private ImageView bu_ima_diligent;
    Study_Fragment_One fragment_one;
    Study_Fragment_Two fragment_two;
    Study_Fragment_Three fragment_three;
    Study_Fragment_Four fragment_four;
    private TextView ss1;
    private TextView ss2;
    private TextView text_newreadinglist;
    private TextView tex_read_fragment;
    private TextView tex_study_fragment;
    private TextView tex_tale_fragment;
    private TextView tex_index_fragment;
    /**
     * Filled from the class query reply; its order must match popWindowContent so a menu position
     * maps to the same class.
     */
    private ArrayList<ClassEntity> classEntitys;

    /**
     * Class code of the entry last chosen in the class pop-up menu.
     */
    String classCode2;

    /**
     * Current class and child codes, taken first from child entry 0 and then from each spinner
     * selection.
     */
    public  String classCode;
    public  String childCode;
    private TextView orderinformationtext;

    /**
     * Code of the child last chosen in the network-loaded child pop-up menu, separate from
     * childCode above.
     */
    public String ChildCode;//儿童编码

    private PopMenu mPopMenu;
    private PopMenu studentPopMenu;
    private PopupWindowAdapter mPopupWindowAdapter;
   private ArrayList<String> popWindowContent;
    private ArrayList<String> studentPopWindowContent;
    private PopupWindowAdapter studentPopupWindowAdapter;
    private TextView mPopMenu_tex;//班级
    private TextView name_text;
   private List<Children_entity> childList;
    /**
     * Both fields are filled by the ButterKnife binder when bind is called in onCreate.
     */
    @Bind(R.id.name_spinner)
    Spinner mChildNameSpinner;
    @Bind(R.id.mPopMenu_tex)
    TextView mClassNameTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.study);

        // Must follow setContentView so the views exist, and precede initView, which uses
        // mClassNameTv.
        ButterKnife.bind(this);

        // Uses entry 0, so the user's child list must hold at least one entry when the screen
        // opens.
        classCode = Instance.getInstance().user.getChList().get(0).getClassCode();

        System.out.println(classCode+"@ssss@@");
        childCode = Instance.getInstance().user.getChList().get(0).getChildCode();

        
       initView();


    }


    public void initView() {

        mClassNameTv.setText(Instance.getInstance().user.getChList().get(0).getClassName());

        DialogMenuTools.initChildMenu(mChildNameSpinner,this,this);

        scrollView = (MyScrollView) findViewById(R.id.scrollView);
        bu_ima_diligent = (ImageView) findViewById(R.id.bu_ima_diligent);
        ss1 = (TextView) findViewById(R.id.ss1);
        ss2 = (TextView) findViewById(R.id.ss2);
        text_newreadinglist = (TextView) findViewById(R.id.text_newreadinglist);
        tex_read_fragment = (TextView) findViewById(R.id.tex_read_fragment);
        tex_study_fragment = (TextView) findViewById(R.id.tex_study_fragment);
        tex_tale_fragment = (TextView) findViewById(R.id.tex_tale_fragment);
        tex_index_fragment = (TextView) findViewById(R.id.tex_index_fragment);
        orderinformationtext=(TextView)findViewById(R.id.orderinformationtext);
        // Matches the initial fragment_one, so the read tab starts as the selected, grey one.
        tex_read_fragment.setTextColor(Color.GRAY);
        ss1.setText("");//初始值为空
        scrollView.smoothScrollTo(0, 0);
        scrollView.setOnScrollListener(this);

        // Each fragment is created once here and reused, so switching tabs puts back the same
        // instance rather than a new one.
        fragment_one = new Study_Fragment_One();
        fragment_two = new Study_Fragment_Two();
        fragment_three = new Study_Fragment_Three();
        fragment_four = new Study_Fragment_Four();

        replaceFragment(fragment_one);

        bu_ima_diligent.setOnClickListener(listener);
        tex_read_fragment.setOnClickListener(listener);
        tex_study_fragment.setOnClickListener(listener);
        tex_tale_fragment.setOnClickListener(listener);
        tex_index_fragment.setOnClickListener(listener);
        text_newreadinglist.setOnClickListener(listener);
        orderinformationtext.setOnClickListener(listener);

    }

    public View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.bu_ima_diligent:
                    //返回按钮
                    finish();
                    break;
                //订单信息文字按钮
                case R.id.orderinformationtext:
                    // Passes the current class and child codes so the reading-list screen opens
                    // for the selected child.
                    Intent read = new Intent(Study.this,Newreadinglist.class);
                    read.putExtra("classCode",classCode);
                    read.putExtra("childCode",childCode);
                    startActivity(read);

                    break;
                // Opens the same reading-list screen as the order-information text, but without
                // class or child extras.
                case R.id.text_newreadinglist:
                    //页面跳转到新荐阅读
                    Intent reading = new Intent(Study.this, Newreadinglist.class);
                    startActivity(reading);
                    break;
                case R.id.tex_read_fragment:
                    //点击阅读文字使其变色
                    clickwrittenwords();
                    // Tab pattern: clickwrittenwords has just turned all four tabs white, then
                    // this tab is greyed, so exactly one tab stays grey. The recommended-reading
                    // link is visible only on this read tab.
                    scrollView.smoothScrollTo(0, 0);
                    tex_read_fragment.setTextColor(Color.GRAY);
                    text_newreadinglist.setVisibility(View.VISIBLE);
                    replaceFragment(fragment_one);
                    break;
                case R.id.tex_study_fragment:
                    //点击学习文字时
                    clickwrittenwords();
                    scrollView.smoothScrollTo(0, 0);
                    tex_study_fragment.setTextColor(Color.GRAY);
                    text_newreadinglist.setVisibility(View.INVISIBLE);

                    replaceFragment(fragment_two);
                    break;
                case R.id.tex_tale_fragment:
                    //点击评估文字时
                    clickwrittenwords();
                    scrollView.smoothScrollTo(0, 0);
                    tex_tale_fragment.setTextColor(Color.GRAY);
                    text_newreadinglist.setVisibility(View.INVISIBLE);
                    replaceFragment(fragment_three);
                    break;

                case R.id.tex_index_fragment:
                    //点击说说时
                    clickwrittenwords();
                    scrollView.smoothScrollTo(0, 0);
                    tex_index_fragment.setTextColor(Color.GRAY);
                    text_newreadinglist.setVisibility(View.INVISIBLE);
                    replaceFragment(fragment_four);
                    break;


            }

        }
    };

    /**
     * Swaps whatever fragment is in the fragment_zong container for the given one.
     */
    public void replaceFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_zong, fragment);
        // commit schedules the transaction rather than running it at once, so the new fragment
        // appears on a later pass of the main thread.
        fragmentTransaction.commit();
    }

    @Override
    public void onScroll(int scrollY) {
        // Same thresholds as the page title: above 50 the heading text shows and ss2 hides; above
        // -50 the heading clears and ss2 shows; at -50 or below neither changes.
        if (scrollY > 50) {
            ss1.setText("宝宝学习");
            ss2.setVisibility(View.INVISIBLE);
        } else if (scrollY > -50) {
            ss1.setText("");
            ss2.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Created with no explicit looper, so it runs on the thread that builds the activity; the
     * class query uses it to reach initClassMenu there.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                initClassMenu();
            }
            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });


    public void getMclass() {
        adminGetAllClass();//初始化班级菜单
    }

    /**
     * Builds the class menu texts from classEntitys, shows the first one, stores its code in
     * classCode2 and starts the child query. A menu pick repeats the same three steps for the
     * chosen position.
     */
    public void initClassMenu() {
        popWindowContent = new ArrayList<>();
        if (classEntitys.size() > 0) {
            for (int i = 0; i < classEntitys.size(); i++) {
                popWindowContent.add(classEntitys.get(i).getClassName());
                Log.i("班级",""+classEntitys.get(i).getClassCode());
            }
        } else {
            // With no classes, a single placeholder string is shown instead of a class name.
            popWindowContent.add("暂无班级");
        }
        mPopMenu_tex.setText(popWindowContent.get(0));
        classCode2 = classEntitys.get(0).getClassCode();
        getChildList();//初始化儿童菜单
        mPopupWindowAdapter = new PopupWindowAdapter(this, popWindowContent);
        mPopMenu = new PopMenu(this, popWindowContent, mPopupWindowAdapter);
        mPopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes popWindowContent and classEntitys alike, which holds because
                // both were filled in the same loop order.
                mPopMenu_tex.setText(popWindowContent.get(position));
                classCode2 = classEntitys.get(position).getClassCode();
                getChildList();//初始化儿童菜单
                mPopMenu.dismiss();

            }
        });

    }
    //获取班级列表
    public void adminGetAllClass() {
        // Posts UserCode, PassWord and KindCode as a JSON body to the class query endpoint.
        RequestParams params = new RequestParams(Api.getInstance().baseApi + "BasClass/PostQuery");
        params.addBodyParameter("UserCode",Instance.getInstance().user.getUserCode());
        params.addBodyParameter("PassWord",Instance.getInstance().user.getPassWord());
        params.addBodyParameter("KindCode", Instance.getInstance().getChildManager().getKindCode());

        // Times out the connection after 5000 milliseconds.
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);//json提交
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("", result);
                Gson gson=new Gson();
                // Replaces classEntitys with the parsed list; when the request fails, onError only
                // logs and the previous list stays.
                classEntitys=gson.fromJson(result, new TypeToken<List<ClassEntity>>(){}.getType());
                // Hands off to the handler instead of building the menu here; message 0 is the
                // only value the handler acts on.
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("",ex.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                Log.i("","onFinished");
            }
        });
    }
    //获取儿童列表
    public void getChildList(){

        // Posts the credentials with the class code held by the child manager, not classCode2.
        RequestParams params = new RequestParams(Api.getInstance().baseApi + "Child/PostQuery");
        params.addBodyParameter("UserCode", Instance.getInstance().user.getUserCode());
        params.addBodyParameter("PassWord", Instance.getInstance().user.getPassWord());
        params.addBodyParameter("ClassCode", Instance.getInstance().getChildManager().getClassCode());


        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                System.out.println(result+"sssss");

                Gson gson = new Gson();
                // Parses the reply into childList and builds the child menu directly from this
                // callback; failures are silently ignored.
                childList = gson.fromJson(result, new TypeToken<List<Children_entity>>() {
                }.getType());

                initChildMenu();

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }
    /**
     * Mirrors initClassMenu for children: it lists child names, or a placeholder when there are
     * none, shows the first, and records its ChildCode. A pick updates both for the chosen
     * position.
     */
    public void initChildMenu() {
        studentPopWindowContent = new ArrayList<>();
        if (childList.size() > 0) {
            for (int i = 0; i < childList.size(); i++) {
                studentPopWindowContent.add(childList.get(i). ChildName);
            }

        } else {
            studentPopWindowContent.add( "暂无班级");

        }
        name_text.setText(studentPopWindowContent.get(0));
        ChildCode =childList.get(0). ChildCode;//获取儿童编码
        System.out.println(ChildCode+"11111111111111111");

        studentPopupWindowAdapter = new PopupWindowAdapter(this, studentPopWindowContent);
        studentPopMenu = new PopMenu(this, studentPopWindowContent, studentPopupWindowAdapter);
        studentPopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                name_text.setText(studentPopWindowContent.get(position));
                ChildCode = childList.get(position).ChildCode;
                studentPopMenu.dismiss();

            }
        });
    }
    /**
     * Resets all four tab labels to white so the caller can then grey only the tapped one.
     */
    public  void  clickwrittenwords(){
        //把菜单字体变成白色
        tex_study_fragment.setTextColor(getResources().getColor(R.color.white));
        tex_tale_fragment.setTextColor(getResources().getColor(R.color.white));
        tex_index_fragment.setTextColor(getResources().getColor(R.color.white));
        tex_read_fragment.setTextColor(getResources().getColor(R.color.white));

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Keeps the old code so the listener fires only on a real change; for example, reselecting
        // the same child leaves before equal to childCode and sends nothing.
        String before = childCode;
        // Spinner position is used as an index into the user's child list, so the spinner items
        // must follow that list's order.
        mClassNameTv.setText(Instance.getInstance().user.getChList().get(position).getClassName());
        classCode = Instance.getInstance().user.getChList().get(position).getClassCode();
        childCode = Instance.getInstance().user.getChList().get(position).getChildCode();
        if (onChildCodeChangeListener != null && !childCode.equals(before)) {
            onChildCodeChangeListener.Changed(childCode);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Only one listener is held; each set call replaces the previous one, and setting null stops
     * notifications.
     */
    private OnChildCodeChangeListener onChildCodeChangeListener;

    public interface  OnChildCodeChangeListener{
        void Changed(String ChildCode);
    }


    public void setOnChildCodeChangeListener(OnChildCodeChangeListener onChildCodeChangeListener) {
        this.onChildCodeChangeListener = onChildCodeChangeListener;
    }
}
