/*
 * A detail screen with three behaviours: the header title appears once the custom scroll view
 * passes a scroll threshold, the back image closes the screen, and a confirm button swaps one
 * layout for another. onCreate inflates the layout and looks up the two swapped layouts and the
 * button, then initView finds the remaining views and wires the listeners. One click listener
 * serves both clickable views by switching on the view id.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cysavia.administrator.zhengsheng.com.childteachfamily.R;
import cysavia.administrator.zhengsheng.com.childteachfamily.view.MyScrollView;

public class Smartgoldmicrophone extends AppCompatActivity implements MyScrollView.OnScrollListener {
    private MyScrollView scrollView;
    private ImageView bu_ima_diligent;
    private TextView titleTv;
    private TextView headlineTv;
    private TextView theme_text;
    private TextView activitytime;
    private TextView teacher_text;
    LinearLayout buttonLayout,activityLayout;
    TextView gotItButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.smartgoldmicrophone);

        buttonLayout=(LinearLayout)this.findViewById(R.id.ddd);//按钮所在的布局

        activityLayout=(LinearLayout)this.findViewById(R.id.ww);


        // The button must be found here, before initView runs, because initView registers the
        // shared click listener on it.
        gotItButton = (TextView)this.findViewById(R.id.dui);//按钮


        initView();




    }

    public void initView() {
        scrollView = (MyScrollView) findViewById(R.id.scrollView);
        bu_ima_diligent=(ImageView)findViewById(R.id.bu_ima_diligent);
        titleTv=(TextView)findViewById(R.id.ss1);
        headlineTv=(TextView)findViewById(R.id.ss2);
        theme_text=(TextView)findViewById(R.id.theme_text);
        activitytime=(TextView)findViewById(R.id.activitytime);
        teacher_text=(TextView)findViewById(R.id.teacher_texe);


        titleTv.setText("");//初始值为空
        // Starts the page scrolled 20 pixels down rather than at the very top.
        scrollView.smoothScrollTo(0, 20);
        scrollView.setOnScrollListener(this);
        bu_ima_diligent.setOnClickListener(listener);
        gotItButton.setOnClickListener(listener);


    }


    public View.OnClickListener listener=new View.OnClickListener(){

        @Override
        public void onClick(View v) {
            switch (v.getId()){

                case R.id.bu_ima_diligent:
                    finish();
                    break;
                case R.id.dui:
                    // Hides the button row and shows the activity layout; no code here shows the
                    // button row again.
                    buttonLayout.setVisibility(View.GONE);//布局消失
                    activityLayout.setVisibility(View.VISIBLE);//布局显示
                    break;





            }

        }
    };




    @Override
    public void onScroll(int scrollY) {
        // Above 50 the title is set; from above -50 up to 50 it is cleared; at -50 or below it is
        // left unchanged. For example, 60 shows the title, 30 clears it, and -60 keeps whatever
        // text was there.
        if (scrollY>50){//当scroll大于50明显显示顶部标题
            titleTv.setText("智慧金话筒");

        }else if (scrollY>-50){
            titleTv.setText("");

        }

    }


    }
