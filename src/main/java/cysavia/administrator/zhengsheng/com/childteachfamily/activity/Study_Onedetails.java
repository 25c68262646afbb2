/*
 * Shows one reading record. onCreate binds the views, builds a fixed class-picker popup, then
 * posts a request and fills the book name, kinship term, rating, HTML description and reader name
 * from the JSON reply. The popup list popWindowContent is shared by the adapter and onItemClick,
 * so both read the same positions. A MyScrollView callback swaps the header text once the page
 * scrolls past an offset of 50. initView must run after setContentView, because it looks every
 * view up in the inflated layout.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import cysavia.administrator.zhengsheng.com.childteachfamily.R;
import cysavia.administrator.zhengsheng.com.childteachfamily.common.Api;
import cysavia.administrator.zhengsheng.com.childteachfamily.common.Instance;
import cysavia.administrator.zhengsheng.com.childteachfamily.entity.Study_Onedetails_entity;
import cysavia.administrator.zhengsheng.com.childteachfamily.tools.ImageUtils;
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

public class Study_Onedetails extends AppCompatActivity implements MyScrollView.OnScrollListener,AdapterView.OnItemClickListener {
private MyScrollView scrollView;
private ImageView bu_ima_diligent;
private TextView ss1;
private TextView ss2;
    private TextView mPopMenu_tex;//选班级的文字
    private TextView booktex;//书名
    private TextView relativestex;//家庭关系称谓
    private RatingBar ratingBar=null;//喜爱程度评分
    private HtmlTextView textrecordtext;//文字描述
    private TextView signreadertiex;//签名读者
    /**
     * Holds the parsed reply. It stays null until parseData runs inside onSuccess, and in this
     * class only onSuccess reads it, right after that assignment.
     */
    Study_Onedetails_entity study_onedetails_entity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.study_onedetails);
        // initView must come before the request, because onSuccess writes into the views that
        // initView looks up.
        initView();
        getDataFromServer();
    }
    public void initView(){
        scrollView= (MyScrollView)findViewById(R.id.scrollView);
        bu_ima_diligent=(ImageView)findViewById(R.id.bu_ima_diligent);
        ss1=(TextView)findViewById(R.id.ss1);
        ss2=(TextView)findViewById(R.id.ss2);
        mPopMenu_tex=(TextView)findViewById(R.id.mPopMenu_tex);
        booktex=(TextView)findViewById(R.id.booktex);
        relativestex=(TextView)findViewById(R.id.relativestex);
        textrecordtext=(HtmlTextView)findViewById(R.id.textrecordtext);
        signreadertiex=(TextView)findViewById(R.id.signreadertiex);
        ratingBar=(RatingBar)findViewById(R.id.ratingBar1);
        scrollView.smoothScrollTo(0, 0);
        scrollView.setOnScrollListener(this);
        mPopMenu_tex.setOnClickListener(listener);
        bu_ima_diligent.setOnClickListener(listener);
        // Builds mPopMenu last. The mPopMenu_tex click case dereferences it, and that click can
        // only be delivered after initView has returned.
        popMenuclick();
    }
    /**
     * Created by a field initializer, so it already exists when initView registers it. The back
     * image closes the screen, and the class label opens the popup directly below itself.
     */
    public View.OnClickListener listener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.bu_ima_diligent:
                    finish();
                    break;
                case R.id.mPopMenu_tex:
                    mPopMenu.showAsDropDown(v);
                    break;
            }
        }
    };
    @Override
    public void onScroll(int scrollY) {
        // Above 50 the header shows the fixed title, and from -49 to 50 it is cleared. For
        // example, scrollY 80 sets the title and 30 clears it, while -60 matches neither branch
        // and leaves the text as it was.
        if(scrollY>50){
            ss1.setText("宝宝学习");
        }else if(scrollY>-50){
            ss1.setText("");
        }
    }
    private PopupWindowAdapter mPopupWindowAdapter;
    private PopMenu mPopMenu;
    private ArrayList<String> popWindowContent;
    public void popMenuclick(){
        // The same list object goes to the adapter, to the menu and to onItemClick, so a clicked
        // position always refers to the entry that was displayed.
        popWindowContent=new ArrayList<>();
        popWindowContent.add("中二班");
        popWindowContent.add("小一班");
        popWindowContent.add("小二班");
        mPopupWindowAdapter = new PopupWindowAdapter(this,popWindowContent);
        mPopMenu =new PopMenu(this,popWindowContent,mPopupWindowAdapter);
        mPopMenu.setOnItemClickListener(this);
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes popWindowContent, so position 1 puts the second class name on the
        // label; the menu is closed afterwards.
        mPopMenu_tex.setText(popWindowContent.get(position));
        mPopMenu.dismiss();
    }
    //获取数据
    private void getDataFromServer() {
        // Sends a JSON body with the logged-in user's code and password plus the StudyReadID extra
        // the caller put in the intent; the connect timeout is 5000 ms.
        String url = Api.getInstance().baseApi + "FLM/GetReadOne";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("UserCode", Instance.getInstance().user.getUserCode());
        params.addBodyParameter("PassWord", Instance.getInstance().user.getPassWord());
        params.addBodyParameter("StudyReadID",getIntent().getStringExtra("StudyReadID"));
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                System.out.println(result);
                // parseData has to run first, because it assigns study_onedetails_entity, and
                // every following line reads through its study_Read member.
                parseData(result);
                booktex.setText("《"+study_onedetails_entity.study_Read.BookName+"》");
                relativestex.setText(study_onedetails_entity.study_Read.KinshipTermsName);
                ratingBar.setRating(study_onedetails_entity.study_Read.LikeDegree);
                textrecordtext.setHtmlFromString(ImageUtils.imagUtil(study_onedetails_entity.study_Read.LikeFrame),false);
                signreadertiex.setText(study_onedetails_entity.study_Read.KinshipName);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                System.out.println(ex.toString());
                // On failure the detail views keep whatever the layout gave them, and only a toast
                // is shown.
                ToastTools.show(R.string.get_data_fail, Study_Onedetails.this);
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
     * Deserialises the whole reply into Study_Onedetails_entity with Gson, which maps JSON keys
     * onto the entity's field names.
     */
    protected void parseData(String result) {
        Gson gson = new Gson();
        study_onedetails_entity = gson.fromJson(result, Study_Onedetails_entity.class);
    }
}
