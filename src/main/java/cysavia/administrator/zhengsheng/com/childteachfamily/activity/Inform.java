/*
 * Displays the activity_inform layout and nothing else: no views are looked up and no listeners
 * are set.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import cysavia.administrator.zhengsheng.com.childteachfamily.R;

public class Inform extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inform);
    }
}
