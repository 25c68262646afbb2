/*
 * Shows a scrolling notice screen whose header text appears once the content is scrolled down,
 * with a back image that closes it.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cysavia.administrator.zhengsheng.com.childteachfamily.R;
import cysavia.administrator.zhengsheng.com.childteachfamily.entity.ClassEntity;
import cysavia.administrator.zhengsheng.com.childteachfamily.view.MyScrollView;
import cysavia.administrator.zhengsheng.com.childteachfamily.view.popmenu.PopMenu;
import cysavia.administrator.zhengsheng.com.childteachfamily.view.popmenu.PopupWindowAdapter;

import java.util.ArrayList;

/**
 * 通知信息界面
 */
public class Newinformation extends Activity implements MyScrollView.OnScrollListener {
    private MyScrollView myScrollView;
    private TextView ss1, ss2;
    private ImageView bu_ima_diligent;
    private TextView mPopMenu_tex;
    private PopMenu mPopMenu;
    private PopupWindowAdapter mPopupWindowAdapter;
    private ArrayList<String> popWindowContent;
    public String classCode2;
    private ArrayList<ClassEntity> classEntitys;
    /**
     * Shared by the back image and mPopMenu_tex. Only the back image's id has a case, so tapping
     * mPopMenu_tex does nothing.
     */
    public View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.bu_ima_diligent: {

                    finish();
                }
                break;

                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newinformation);
        initView();
    }



    private void initView() {
        myScrollView = (MyScrollView) findViewById(R.id.scrollView);
        bu_ima_diligent = (ImageView) findViewById(R.id.bu_ima_diligent);
        mPopMenu_tex = (TextView) findViewById(R.id.mPopMenu_tex);
        ss1 = (TextView) findViewById(R.id.ss1);
        ss2 = (TextView) findViewById(R.id.ss2);
        ss1.setText("");
        // The screen starts at the top with the header cleared, the same state onScroll gives for
        // scrollY 0.
        myScrollView.smoothScrollTo(0, 0);
        myScrollView.setOnScrollListener(this);
        mPopMenu_tex.setOnClickListener(listener);
        bu_ima_diligent.setOnClickListener(listener);
    }




    @Override
    public void onScroll(int scrollY) {

        // Example: scrollY 80 shows the title and 20 clears it. Values at or below -50 leave the
        // text as it was.
        if (scrollY > 50) {
            ss1.setText("通知");
        } else if (scrollY > -50) {
            ss1.setText("");

        }

    }

}
