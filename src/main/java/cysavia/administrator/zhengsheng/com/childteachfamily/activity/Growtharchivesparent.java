/*
 * Builds the parent-facing growth archive screen. onCreate sets the layout, and initButt looks up
 * views, inflates six section layouts into their containers and registers one shared click
 * listener on every tile. Ten tile ids open Xintr, create_vacate_tv opens Order, bu_ima_diligent
 * finishes the screen, and dui swaps the empty panel for the content panel. The activity also
 * listens to its MyScrollView and shows or clears a header title depending on the scroll offset.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cysavia.administrator.zhengsheng.com.childteachfamily.R;
import cysavia.administrator.zhengsheng.com.childteachfamily.view.MyScrollView;

public class Growtharchivesparent extends Activity implements MyScrollView.OnScrollListener {
    /**
     * Only the dui tap toggles emptyPanel and contentPanel: emptyPanel goes GONE and contentPanel
     * becomes VISIBLE, and nothing in this class switches them back.
     */
    LinearLayout emptyPanel;
    LinearLayout contentPanel;
    TextView toggleText;
    private MyScrollView myScrollView;
    private RelativeLayout dai_tex;
    private RelativeLayout noknot_tex;
    private RelativeLayout curriculum_tex;
    private TextView create_vacate_tv;
    private ImageView bu_ima_diligent;
    private TextView ss1;
    private TextView ss2;
    private RelativeLayout everyday_tex;
    private RelativeLayout study_tex;
    private RelativeLayout microphone_tex;
    private RelativeLayout growing_tex;
    private RelativeLayout san1;
    private RelativeLayout san2;
    private RelativeLayout fa1;
    private RelativeLayout fa2;
    private RelativeLayout fa3;

    /**
     * Each of these containers receives exactly one inflated section from initView. They must be
     * looked up before initView runs.
     */
    private LinearLayout middle1_layout;
    private LinearLayout middle2_layout;
    private LinearLayout middle3_layout;
    private LinearLayout middle4_layout;
    private LinearLayout middle5_layout;
    private LinearLayout middle6_layout;

    /**
     * The roots of the inflated sections, kept after they are added to the middle containers.
     */
    private View viewOne;
    private View viewTwo;
    private View viewThree;
    private View viewFour;
    private View viewFive;
    private View viewSix;

    public String classCode2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.growtharchivesparent);
        // All view lookups and listener wiring happen in initButt, so it must run after
        // setContentView or every findViewById returns null.
        initButt();
    }

    @Override
    public void onScroll(int scrollY) {
        if (scrollY > 50) {
            ss1.setText("电子成长档案");
        } else if (scrollY > -50) {
            ss1.setText("");
        }
    }

    private void initButt() {

        //初始化见面
        emptyPanel = (LinearLayout) findViewById(R.id.ddd);
        contentPanel = (LinearLayout) findViewById(R.id.bb);
        toggleText = (TextView) findViewById(R.id.dui);
        // toggleText shares the activity-wide listener, and its dui case is what reveals
        // contentPanel.
        toggleText.setOnClickListener(listener);

        middle1_layout = (LinearLayout) findViewById(R.id.middle1_layout);
        middle2_layout = (LinearLayout) findViewById(R.id.middle2_layout);
        middle3_layout = (LinearLayout) findViewById(R.id.middle3_layout);
        middle4_layout = (LinearLayout) findViewById(R.id.middle4_layout);
        middle5_layout = (LinearLayout) findViewById(R.id.middle5_layout);
        middle6_layout = (LinearLayout) findViewById(R.id.middle6_layout);

        // Runs after the six middle containers are found, because addView on a null container
        // would throw. It also runs before the tile lookups, so any id that exists only inside an
        // inflated section is already in the hierarchy when findViewById searches for it.
        initView();



        myScrollView = (MyScrollView) findViewById(R.id.scrollView);
        ss1 = (TextView) findViewById(R.id.ss1);
        ss2 = (TextView) findViewById(R.id.ss2);
        // Starting with empty header text matches what onScroll sets for offsets near zero.
        ss1.setText("");
        myScrollView.smoothScrollTo(0, 0);
        // The listener is attached only after ss1 is found, because onScroll writes to ss1 and
        // would throw on a null field.
        myScrollView.setOnScrollListener(this);

        dai_tex = (RelativeLayout) findViewById(R.id.dai_tex);
        noknot_tex = (RelativeLayout) findViewById(R.id.noknot_tex);
        curriculum_tex = (RelativeLayout) findViewById(R.id.curriculum_tex);
        create_vacate_tv = (TextView) findViewById(R.id.create_vacate_tv);
        bu_ima_diligent = (ImageView) findViewById(R.id.bu_ima_diligent);

        // Every tile gets the same listener, which tells them apart by view id.
        dai_tex.setOnClickListener(listener);
        noknot_tex.setOnClickListener(listener);
        curriculum_tex.setOnClickListener(listener);
        create_vacate_tv.setOnClickListener(listener);
        bu_ima_diligent.setOnClickListener(listener);

        everyday_tex = (RelativeLayout) findViewById(R.id.everyday_tex);
        study_tex = (RelativeLayout) findViewById(R.id.study_tex);
        microphone_tex = (RelativeLayout) findViewById(R.id.microphone_tex);
        growing_tex = (RelativeLayout) findViewById(R.id.growing_tex);

        everyday_tex.setOnClickListener(listener);
        study_tex.setOnClickListener(listener);
        microphone_tex.setOnClickListener(listener);
        growing_tex.setOnClickListener(listener);

        san1 = (RelativeLayout) findViewById(R.id.san1);
        san2 = (RelativeLayout) findViewById(R.id.san2);
        san1.setOnClickListener(listener);
        san2.setOnClickListener(listener);

        fa1 = (RelativeLayout) findViewById(R.id.fa1);

        fa2 = (RelativeLayout) findViewById(R.id.fa2);
        fa3 = (RelativeLayout) findViewById(R.id.fa3);
        fa1.setOnClickListener(listener);
        fa2.setOnClickListener(listener);
        // fa2 and fa3 are registered like fa1, but the listener's switch has no case for their
        // ids.
        fa3.setOnClickListener(listener);


    }

    /**
     * This public field is built when the activity is constructed, so it exists before initButt
     * registers it. Each case matches one view id, and ids without a case fall through the switch
     * with no action. Every Xintr case starts a fresh Intent with no extras, so those tiles all
     * open the same screen in the same state.
     */
    public View.OnClickListener listener = new View.OnClickListener() {


        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.dai_tex:
                    Intent intent = new Intent(Growtharchivesparent.this, Xintr.class);
                    startActivity(intent);
                    break;
                case R.id.noknot_tex:
                    Intent intent1 = new Intent(Growtharchivesparent.this, Xintr.class);
                    startActivity(intent1);
                    break;
                case R.id.curriculum_tex:
                    Intent intent2 = new Intent(Growtharchivesparent.this, Xintr.class);
                    startActivity(intent2);
                    break;
                case R.id.bu_ima_diligent:
                    finish();
                    break;
                case R.id.everyday_tex:
                    Intent inte1 = new Intent(Growtharchivesparent.this, Xintr.class);
                    startActivity(inte1);
                    break;
                case R.id.study_tex:
                    Intent inte2 = new Intent(Growtharchivesparent.this, Xintr.class);
                    startActivity(inte2);
                    break;
                case R.id.microphone_tex:
                    Intent inte3 = new Intent(Growtharchivesparent.this, Xintr.class);
                    startActivity(inte3);
                    break;
                case R.id.growing_tex:
                    Intent inte4 = new Intent(Growtharchivesparent.this, Xintr.class);
                    startActivity(inte4);
                    break;
                case R.id.san1:
                    Intent in = new Intent(Growtharchivesparent.this, Xintr.class);
                    startActivity(in);
                    break;
                case R.id.san2:
                    Intent in1 = new Intent(Growtharchivesparent.this, Xintr.class);
                    startActivity(in1);
                    break;
                case R.id.fa1:
                    Intent in2 = new Intent(Growtharchivesparent.this, Xintr.class);
                    startActivity(in2);
                    break;
                case R.id.create_vacate_tv:
                    Intent intentorder = new Intent(Growtharchivesparent.this, Order.class);
                    startActivity(intentorder);
                    break;
                // Reachable only through toggleText. It hides the placeholder and shows the
                // content panel.
                case R.id.dui:
                    emptyPanel.setVisibility(View.GONE);
                    contentPanel.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    /**
     * Inflates each section with a null parent, so the section root's own layout_width and
     * layout_height are not applied, and addView gives it the container's default layout params
     * instead. Calling this method again would add a second copy to every container.
     */
    private void initView() {

        viewOne = LayoutInflater.from(this).inflate(R.layout.teaching_application, null);
        middle1_layout.addView(viewOne);

        viewTwo = LayoutInflater.from(this).inflate(R.layout.home_link, null);
        middle2_layout.addView(viewTwo);

        viewThree = LayoutInflater.from(this).inflate(R.layout.kindergarten_information, null);
        middle3_layout.addView(viewThree);

        viewFour = LayoutInflater.from(this).inflate(R.layout.administration, null);
        middle4_layout.addView(viewFour);

        viewFive = LayoutInflater.from(this).inflate(R.layout.workfile, null);
        middle5_layout.addView(viewFive);

        viewSix = LayoutInflater.from(this).inflate(R.layout.babyphotoalbum, null);
        middle6_layout.addView(viewSix);

    }
}
