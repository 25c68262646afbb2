/*
 * Lists three statistics categories and opens GrowStatisticsDetails for the tapped one, passing
 * the chosen title as the "titleName" extra. ButterKnife fills the annotated fields in onCreate,
 * after setContentView, and routes row taps to onItemClick and back or subscribe taps to onClick.
 * The two remaining views are looked up by hand and toggled by a plain listener.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import cysavia.administrator.zhengsheng.com.childteachfamily.R;
import cysavia.administrator.zhengsheng.com.childteachfamily.adapter.GrowDataStatisticsAdapter;
import cysavia.administrator.zhengsheng.com.childteachfamily.view.MyListView;
import cysavia.administrator.zhengsheng.com.childteachfamily.view.MyScrollView;

import java.util.ArrayList;

public class GrowDataStatistics extends AppCompatActivity {


    LinearLayout emptyPanel;
    TextView toggleText;
    @Bind(R.id.top_title_tv)
    TextView mTopTitleTv;
    @Bind(R.id.second_title_tv)
    TextView mTitleTv;
    @Bind(R.id.mScrollView)
    MyScrollView mScrollView;
    @Bind(R.id.list_view)
    MyListView mListView;
    @Bind(R.id.progress_bar)
    ProgressBar mProgressBar;
    private ArrayList<String> titles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grow_data_statistics);
        // Must follow setContentView, since binding looks up the ids in the layout just set.
        // Calling it earlier leaves the required views missing, and binding fails.
        ButterKnife.bind(this);

        //初始化见面
        emptyPanel = (LinearLayout) findViewById(R.id.ddd);
        toggleText = (TextView) findViewById(R.id.dui);
        // The listener field is assigned by its initializer when the activity is constructed, so
        // it is already non-null when onCreate registers it here.
        toggleText.setOnClickListener(listener);


        // The order of this list sets the row positions given to the adapter, and the same indices
        // are read back in onItemClick.
        titles=new ArrayList<>();
        titles.add("幼儿发展指标观察数据统计");
        titles.add("幼儿每日观察数据统计");
        titles.add("幼儿五大领域发展统计汇总");

        GrowDataStatisticsAdapter growDataStatisticsAdapter=new GrowDataStatisticsAdapter(this,titles,R.layout.grow_data_statistics_item_layout);
        mListView.setAdapter(growDataStatisticsAdapter);

    }
    private View.OnClickListener listener = new View.OnClickListener() {


        @Override
        public void onClick(View v) {

            switch (v.getId()) {

                case R.id.dui:
                    emptyPanel.setVisibility(View.GONE);
                    mListView.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    @OnItemClick(R.id.list_view)
                public  void onItemClick(int position){
        Intent intent=new Intent(GrowDataStatistics.this,GrowStatisticsDetails.class);
        intent.putExtra("titleName",titles.get(position));
        startActivity(intent);
    }

    @OnClick({R.id.back_img, R.id.subscriber_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.subscriber_tv:
                Intent in=new Intent(GrowDataStatistics.this,Order.class);
                startActivity(in);
                break;
        }
    }
}
