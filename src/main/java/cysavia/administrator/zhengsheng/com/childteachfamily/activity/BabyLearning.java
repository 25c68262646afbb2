/*
 * Shows the baby-learning screen by inflating its layout in onCreate; it loads no data, keeps no
 * state and sets no listeners.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import cysavia.administrator.zhengsheng.com.childteachfamily.R;

/**
 * 宝宝学习
 */

public class BabyLearning extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baby_learning);
    }
}
