/*
 * Order screen with a scrolling header and a class picker. initView looks up the views, scrolls to
 * the top, registers this activity as scroll listener and gives the picker text and back image one
 * shared click listener; popMenuclick then builds a fixed three-entry class list that the
 * PopupWindowAdapter and PopMenu share. Choosing an entry writes it into the picker text and
 * closes the menu.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import cysavia.administrator.zhengsheng.com.childteachfamily.R;
import cysavia.administrator.zhengsheng.com.childteachfamily.view.MyScrollView;
import cysavia.administrator.zhengsheng.com.childteachfamily.view.popmenu.PopMenu;
import cysavia.administrator.zhengsheng.com.childteachfamily.view.popmenu.PopupWindowAdapter;

import java.util.ArrayList;

public class Orderorder extends AppCompatActivity implements MyScrollView.OnScrollListener, AdapterView.OnItemClickListener {
    private MyScrollView scrollView;
    private ImageView bu_ima_diligent;
    private TextView ss1, ss2, mPopMenu_tex;
    private PopMenu mPopMenu;
    private PopupWindowAdapter mPopupWindowAdapter;
    private ArrayList<String> popWindowContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.orderorder);
        initView();
    }

    public void initView() {
        scrollView = (MyScrollView) findViewById(R.id.scrollView);
        bu_ima_diligent = (ImageView) findViewById(R.id.bu_ima_diligent);
        ss1 = (TextView) findViewById(R.id.ss1);
        ss2 = (TextView) findViewById(R.id.ss2);
        mPopMenu_tex = (TextView) findViewById(R.id.mPopMenu_tex);


        scrollView.smoothScrollTo(0, 0);
        scrollView.setOnScrollListener(this);
        mPopMenu_tex.setOnClickListener(listener);
        bu_ima_diligent.setOnClickListener(listener);
        // Builds mPopMenu during setup so it exists before the picker text can be tapped.
        popMenuclick();

    }

    @Override
    public void onScroll(int scrollY) {
        // Above 50 the header text appears; from -49 to 50 it is cleared; at -50 or below it is
        // left as it was.
        if (scrollY > 50) {
            ss1.setText("订购");
        } else if (scrollY > -50) {
            ss1.setText("");
        }
    }


    public void popMenuclick() {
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
        // position indexes popWindowContent directly because the adapter was built from that same
        // list.
        mPopMenu_tex.setText(popWindowContent.get(position));
        mPopMenu.dismiss();
    }


    /**
     * Initialised with the instance, so the listener already exists when initView attaches it to
     * both views.
     */
    public View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.mPopMenu_tex:
                    mPopMenu.showAsDropDown(v);
                    break;

                case R.id.bu_ima_diligent:
                    finish();
                    break;
            }
        }
    };


}
