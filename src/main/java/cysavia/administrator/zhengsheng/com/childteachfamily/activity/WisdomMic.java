/*
 * Shows an Android screen whose content comes entirely from the activity_wisdom_mic layout, with
 * no behavior of its own.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import cysavia.administrator.zhengsheng.com.childteachfamily.R;

public class WisdomMic extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate, so AppCompat has set up the window before the layout is
        // inflated.
        setContentView(R.layout.activity_wisdom_mic);
    }
}
