/*
 * Shows a submitted study feedback, chosen by the "StudyStudyID" intent extra. onCreate binds
 * views and listeners through initView, then getDataFromServer posts the user's credentials and
 * that ID. The success callback parses the JSON into alreadyhandedback_entity through parseData,
 * fills the title, time, creator, kinship name and two HTML blocks, and only then attaches
 * MyAdapter so the ATarget strings are listed. A scroll listener sets or clears the ss1 label, and
 * a pop-up menu of three fixed class names writes the chosen name into mPopMenu_tex.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cysavia.administrator.zhengsheng.com.childteachfamily.R;
import cysavia.administrator.zhengsheng.com.childteachfamily.common.Api;
import cysavia.administrator.zhengsheng.com.childteachfamily.common.Instance;
import cysavia.administrator.zhengsheng.com.childteachfamily.entity.Alreadyhandedback_entity;
import cysavia.administrator.zhengsheng.com.childteachfamily.tools.ImageUtils;
import cysavia.administrator.zhengsheng.com.childteachfamily.view.MyListView;
import cysavia.administrator.zhengsheng.com.childteachfamily.view.MyScrollView;
import cysavia.administrator.zhengsheng.com.childteachfamily.view.htmltextview.HtmlTextView;
import cysavia.administrator.zhengsheng.com.childteachfamily.view.popmenu.PopMenu;
import cysavia.administrator.zhengsheng.com.childteachfamily.view.popmenu.PopupWindowAdapter;
import cysavia.administrator.zhengsheng.com.childteachfamily.tools.ToastTools;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 已提交回馈的界面
 */
public class Alreadyhandedback  extends AppCompatActivity implements MyScrollView.OnScrollListener, AdapterView.OnItemClickListener {
    private MyScrollView scrollView;
    private TextView ss1,ss2,mPopMenu_tex,activitytitle_tex;
    private TextView beginimetitle_tex,personnametitle_tex,signrrtiex;
    private HtmlTextView activity_prepare_tv,activity_tv;
    private ImageView bu_ima_diligent;
    private MyListView mylistview;
    /**
     * Built in initView but attached to the list only after the data arrives, because its getCount
     * reads alreadyhandedback_entity, which is null until parsing.
     */
    MyAdapter myAdapter;
    /**
     * Set by parseData and read by the success callback and by MyAdapter; it is null before the
     * first response.
     */
    Alreadyhandedback_entity alreadyhandedback_entity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alreadyhandedback);
        initView();
        getDataFromServer();
    }

    public void initView() {
        mylistview= (MyListView) findViewById(R.id.mylistview);
        scrollView= (MyScrollView) findViewById(R.id.scrollView);
        bu_ima_diligent= (ImageView) findViewById(R.id.bu_ima_diligent);
        ss1=(TextView)findViewById(R.id.ss1);
        ss2=(TextView)findViewById(R.id.ss2);
        mPopMenu_tex= (TextView) findViewById(R.id.mPopMenu_tex);
        activitytitle_tex= (TextView) findViewById(R.id.activitytitle_tex);
        beginimetitle_tex= (TextView) findViewById(R.id.beginimetitle_tex);
        personnametitle_tex= (TextView) findViewById(R.id.personnametitle_tex);
        activity_prepare_tv=(HtmlTextView)findViewById(R.id.activity_prepare_tv);
        activity_tv=(HtmlTextView)findViewById(R.id.activity_tv);
        signrrtiex= (TextView) findViewById(R.id.signrrtiex);
        // Starts the page scrolled 20 pixels down.
        scrollView.smoothScrollTo(0,20);
        scrollView.setOnScrollListener(this);
        mPopMenu_tex.setOnClickListener(listener);
        bu_ima_diligent.setOnClickListener(listener);
        // Must run before any tap on mPopMenu_tex, since the click listener calls
        // mPopMenu.showAsDropDown.
        popMenuclick();
        myAdapter=new MyAdapter();
    }

    @Override
    public void onScroll(int scrollY) {
        // Three bands: above 50 shows the label, above -50 up to 50 clears it, and -50 or less
        // leaves it unchanged. For example, 60 shows the label, 10 clears it and -80 changes
        // nothing.
        if (scrollY > 50) {
            ss1.setText("宝宝学习");
        } else if (scrollY > -50) {
            ss1.setText("");
        }
    }
    private class MyAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            // A null ATarget gives an empty list, but the entity itself must already be parsed, or
            // this line throws.
            return alreadyhandedback_entity.ATarget == null ? 0 : alreadyhandedback_entity.ATarget.size();
        }

        @Override
        public Object getItem(int position) {
            return alreadyhandedback_entity.ATarget.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are simply the positions; no stable id comes from the data.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            ViewHolder holder;
            // A row view is inflated only when there is none to recycle; its holder is stored as
            // the tag so reused rows skip findViewById.
            if(convertView==null){
                view=View.inflate(Alreadyhandedback.this, R.layout.alreadyhandedback_list_itm,null);
                holder=new ViewHolder();
                holder.target_text=(TextView)view.findViewById(R.id.target_text);
                view.setTag(holder);
            }else{
                view=convertView;
                holder= (ViewHolder) view.getTag();
            }
            // Each ATarget entry is a string shown directly as the row text.
            holder.target_text.setText(alreadyhandedback_entity.ATarget.get(position));
            return view;
        }
        public class ViewHolder{
             TextView target_text;
        }
    }




    /**
     * One listener serves both the menu label and the back image, dispatching on the view id; any
     * other id does nothing.
     */
    public  View.OnClickListener listener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.mPopMenu_tex:
                    // The menu opens as a drop-down anchored below the tapped label.
                    mPopMenu.showAsDropDown(v);
                    break;

                case R.id.bu_ima_diligent:
                    finish();
                    break;
                default:
                    break;
            }
        }
    };
    //--------------------------popmenu
    private PopupWindowAdapter mPopupWindowAdapter;
    private PopMenu mPopMenu;
    private ArrayList<String> popWindowContent;
    /**
     * The same popWindowContent list feeds the adapter and onItemClick, so a clicked position
     * indexes the text that was shown.
     */
    public void popMenuclick(){
        // 初始化视图数据
        popWindowContent = new ArrayList<>();
        popWindowContent.add("中二班");
        popWindowContent.add("小一班");
        popWindowContent.add("小二班");
        mPopupWindowAdapter = new PopupWindowAdapter(this, popWindowContent);
        mPopMenu = new PopMenu(this, popWindowContent, mPopupWindowAdapter);
        mPopMenu.setOnItemClickListener(this);
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Copies the chosen class name into the label, then closes the menu.
        mPopMenu_tex.setText( popWindowContent.get(position));
        mPopMenu.dismiss();
    }
    private void getDataFromServer() {
        String _servicePath = Api.getInstance().baseApi + "FLM/GetStudyOne";
        RequestParams params = new RequestParams(_servicePath);
        params.addBodyParameter("UserCode", Instance.getInstance().user.getUserCode());
        params.addBodyParameter("PassWord", Instance.getInstance().user.getPassWord());
        // Sent as received from the launching intent; a missing extra sends null.
        params.addBodyParameter("StudyStudyID", getIntent().getStringExtra("StudyStudyID"));
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                System.out.println(result);
                // Must run first, since every following line reads the parsed entity.
                parseData(result);
                activitytitle_tex.setText(alreadyhandedback_entity.Study_One.ActivityTitle);
                beginimetitle_tex.setText(alreadyhandedback_entity.Study_One.BeginTime);
                personnametitle_tex.setText(alreadyhandedback_entity.Study_One.CreatePersonName);
                activity_prepare_tv.setHtmlFromString(ImageUtils.imagUtil(alreadyhandedback_entity.Study_One.FStudyContent), false);
                signrrtiex.setText(alreadyhandedback_entity.Study_One.KinshipName);
                activity_tv.setHtmlFromString(ImageUtils.imagUtil(alreadyhandedback_entity.Study_One.FamilyLList), false);
                // Attaching the adapter here, after parsing, is what lets getCount see the entity.
                mylistview.setAdapter(myAdapter);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                System.out.println(ex.toString());
                // A failed request is logged and reported with a toast; this screen does not
                // retry.
                ToastTools.show(R.string.get_data_fail, Alreadyhandedback.this);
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
     * Replaces any earlier entity; Gson returns null for an empty result string.
     */
    protected void parseData(String result) {
        Gson gson = new Gson();
        alreadyhandedback_entity = gson.fromJson(result, Alreadyhandedback_entity.class);
    }



}
