/*
 * Home screen that shows a grid and, when a cell is tapped, opens the screen mapped to that cell's
 * position. onCreate binds MainGridViewAdapter to the grid and registers this activity as its
 * click listener. onItemClick turns the clicked position into an activity class and starts it.
 * Positions 0 to 7 are mapped, so the order of this switch has to match the order in which the
 * adapter lays out its cells.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import cysavia.administrator.zhengsheng.com.childteachfamily.activity.DayFocus;
import cysavia.administrator.zhengsheng.com.childteachfamily.activity.GrowDataStatistics;
import cysavia.administrator.zhengsheng.com.childteachfamily.activity.Growtharchivesparent;
import cysavia.administrator.zhengsheng.com.childteachfamily.activity.Notificationinformation;
import cysavia.administrator.zhengsheng.com.childteachfamily.activity.Sensoryintegration;
import cysavia.administrator.zhengsheng.com.childteachfamily.activity.Study;
import cysavia.administrator.zhengsheng.com.childteachfamily.activity.VacateOrMedicine;
import cysavia.administrator.zhengsheng.com.childteachfamily.activity.ZhiHuiGoldenMikeActivity;
import cysavia.administrator.zhengsheng.com.childteachfamily.adapter.MainGridViewAdapter;

/**
 * 主页:八个功能入口的宫格
 */
public class MainActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        GridView gridView = (GridView) findViewById(R.id.main_grid_view);
        // The adapter gets this activity as its Context.
        gridView.setAdapter(new MainGridViewAdapter(this));
        // Because this activity is the listener, every cell tap arrives in onItemClick below.
        gridView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Stays null for any position outside 0 to 7, so such a tap starts nothing.
        Class<?> screen = null;
        // Positions come straight from the grid. For example, tapping the fifth cell gives
        // position 4 and opens GrowDataStatistics.
        switch (position) {
            case 0: //每日关注
                screen = DayFocus.class;
                break;

            case 1: //感觉统合评测
                screen = Sensoryintegration.class;
                break;

            case 2: //宝宝学习
                screen = Study.class;
                break;

            case 3: //智慧金话筒
                screen = ZhiHuiGoldenMikeActivity.class;
                break;

            case 4: //成长数据统计
                screen = GrowDataStatistics.class;
                break;

            case 5: //宝宝成长档案
                screen = Growtharchivesparent.class;
                break;

            case 6: //通知讯息
                screen = Notificationinformation.class;
                break;

            case 7: //幼儿请假带药
                screen = VacateOrMedicine.class;
                break;
        }
        // Without this check, an unmapped position would try to build an Intent from a null class.
        if (screen != null) {
            startActivity(new Intent(this, screen));
        }
    }
}
