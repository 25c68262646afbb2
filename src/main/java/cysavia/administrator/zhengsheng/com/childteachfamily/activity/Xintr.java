/*
 * Screen with a back image and a header whose text changes on scroll. initView looks up the views,
 * scrolls to offset 20, registers the activity as the MyScrollView listener and sends back-image
 * clicks to finish().
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cysavia.administrator.zhengsheng.com.childteachfamily.R;
import cysavia.administrator.zhengsheng.com.childteachfamily.view.MyScrollView;

public class Xintr extends AppCompatActivity implements MyScrollView.OnScrollListener {
    private MyScrollView scrollView;
    private ImageView bu_ima_diligent;
    private TextView ss1;
    private TextView ss2;
    private TextView theme_text;
    private TextView activitytime;
    private TextView teacher_texe;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xintr);
        initView();
    }
    public void initView(){
        scrollView= (MyScrollView)findViewById(R.id.scrollView);
        bu_ima_diligent=(ImageView)findViewById(R.id.bu_ima_diligent);
        ss1=(TextView)findViewById(R.id.ss1);
        ss2=(TextView)findViewById(R.id.ss2);
        theme_text=(TextView)findViewById(R.id.theme_text);
        activitytime=(TextView)findViewById(R.id.activitytime);
        teacher_texe=(TextView)findViewById(R.id.teacher_texe);
        // The starting offset of 20 lies below the threshold of 50 that onScroll uses to show the
        // title.
        scrollView.smoothScrollTo(0, 20);
        scrollView.setOnScrollListener(this);
        bu_ima_diligent.setOnClickListener(listener);
    }
    public View.OnClickListener listener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.bu_ima_diligent:
                    finish();
                    break;
            }
        }
    };
    @Override
    public void onScroll(int scrollY) {
        // Above 50 the title is set and from -49 to 50 it is cleared, so 80 shows it and 10 clears
        // it; at -50 or below the text stays unchanged.
        if(scrollY>50){
            ss1.setText("宝宝学习");
        }else if(scrollY>-50){
            ss1.setText("");
        }
    }
}
