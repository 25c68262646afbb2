/*
 * Hosts the sensory-integration screen: a child spinner with class name, a scrolling page whose
 * title swaps on scroll, and two tabs that switch between Sensoryintegration_Fragment1 and
 * SICFragment in one frame layout. onCreate locks portrait, binds views, saves the intent's
 * CMainID to preferences when the static flag allows, and reads it back before initView shows the
 * first tab. Tab taps hide the current fragment, add or show the chosen one, track it in
 * currentFragment and restyle the tabs. Choosing another child updates the public child and class
 * codes and, once SICFragment has been added, calls its getTypeListFromServer.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.activity;

import android.annotation.TargetApi;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cysavia.administrator.zhengsheng.com.childteachfamily.R;
import cysavia.administrator.zhengsheng.com.childteachfamily.common.Instance;
import cysavia.administrator.zhengsheng.com.childteachfamily.fragment.SICFragment;
import cysavia.administrator.zhengsheng.com.childteachfamily.fragment.Sensoryintegration_Fragment1;
import cysavia.administrator.zhengsheng.com.childteachfamily.tools.DialogMenuTools;
import cysavia.administrator.zhengsheng.com.childteachfamily.view.MyScrollView;

public class Sensoryintegration extends FragmentActivity implements View.OnClickListener, MyScrollView.OnScrollListener,AdapterView.OnItemSelectedListener {
    @Bind(R.id.stu_name_spinner)
    Spinner mStuSpinner;
    @Bind(R.id.class_name_tv)
    TextView classNameTv;
    private FragmentManager manager;
    private FragmentTransaction mTransaction;
    private Fragment currentFragment, personalOrbitFragment,sicfragment;
    private TextView topTitleTv, titleTv,mOrbitTv,mChildPerformanceTv;
    private ImageView backImg;
    private MyScrollView mScrollView;
    public String CMainID,mChildCode,mClassCode;

    /**
     * Static, so every instance in the process shares it and it keeps its value after this
     * activity finishes; its starting value of -1 means no save.
     */
    public static  int saveCMainIDFlag= -1 ;
    // saveCMainIDFlag= 0 时保存 CMainID
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.sensoryintegration);
        ButterKnife.bind(this);
        // saveCMainID has to run before the read below, so that a newly passed CMainID is the
        // value read. Otherwise CMainID is whatever was stored before, or the default when nothing
        // was.
        saveCMainID();
        SharedPreferences  sharedPreferences = getSharedPreferences("UserInfoo",MODE_PRIVATE);
        CMainID = sharedPreferences.getString("userName","");
        initView();
    }

    public  void  saveCMainID(){
        if (saveCMainIDFlag==0){
            SharedPreferences  sharedPreferences = getSharedPreferences("UserInfoo",MODE_PRIVATE);
            SharedPreferences.Editor editor =sharedPreferences.edit();
            editor.putString("userName",getIntent().getStringExtra("CMainID"));
            editor.commit();
        }
    }




    /**
     * Child 0 is the starting selection, so the user's child list must not be empty. Only the
     * first tab's fragment is added here; SICFragment is created now but added on the first tap of
     * the performance tab.
     */
    public void initView() {
        DialogMenuTools.initChildMenu(mStuSpinner, this, this);
        classNameTv.setText(Instance.getInstance().user.getChList().get(0).getClassName());
        mChildCode = Instance.getInstance().user.getChList().get(0).getChildCode();
        mClassCode = Instance.getInstance().user.getChList().get(0).getClassCode();
        backImg = (ImageView) findViewById(R.id.title_left_img);
        backImg.setOnClickListener(this);
        View titleTopView = findViewById(R.id.personal_observer_topTitle);
        ImageView leftImg = (ImageView) titleTopView.findViewById(R.id.title_left_img);
        leftImg.setImageResource(R.mipmap.back_img);
        topTitleTv = (TextView) findViewById(R.id.title_title);
        topTitleTv.setText("");
        titleTv = (TextView) findViewById(R.id.personal_observer_title);
        mScrollView = (MyScrollView) findViewById(R.id.mScrollView);
        mScrollView.setOnScrollListener(this);
        manager = getSupportFragmentManager();
        mTransaction = manager.beginTransaction();
        personalOrbitFragment = new Sensoryintegration_Fragment1();
        sicfragment=new SICFragment();
        mOrbitTv = (TextView) findViewById(R.id.personal_observer_orbit_tv);
        mChildPerformanceTv = (TextView) findViewById(R.id.personal_observer_children_performance_tv);
        // personalOrbitFragment becomes currentFragment, which hideOrShowFragment hides on the
        // first tab switch.
        mTransaction.add(R.id.personal_observer_frameLayout, personalOrbitFragment);
        currentFragment = personalOrbitFragment;
        mTransaction.commit();
        mOrbitTv.setOnClickListener(this);
        mOrbitTv.setTextColor(getResources().getColor(R.color.white));
        mOrbitTv.setBackgroundColor(getResources().getColor(R.color.title_backgroundColor));
        mChildPerformanceTv.setOnClickListener(this);

        backImg.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each tap starts a fresh transaction, because a transaction cannot be committed twice.
        mTransaction = manager.beginTransaction();
        int id = view.getId();
        switch (id) {
            case R.id.title_left_img:
                finish();
                break;
            case R.id.personal_observer_orbit_tv:
                hideOrShowFragment(mTransaction, personalOrbitFragment);
                setSelectedColor(id);
                mTransaction.commit();
                break;
            case R.id.personal_observer_children_performance_tv:
                hideOrShowFragment(mTransaction, sicfragment);
                setSelectedColor(id);
                mTransaction.commit();
                break;

        }
    }

    /**
     * Hides currentFragment, then adds the target on its first visit or shows it on later ones,
     * and records it as current; the caller commits. For example, the first performance tap hides
     * Fragment1 and adds SICFragment, and a later orbit tap hides SICFragment and shows Fragment1.
     * Tapping the tab that is already current hides and shows the same fragment in one
     * transaction, so it stays visible.
     */
    public void hideOrShowFragment(FragmentTransaction mTransaction, Fragment goWhichFragment) {
        if (!goWhichFragment.isAdded()) {
            mTransaction.hide(currentFragment).add(R.id.personal_observer_frameLayout, goWhichFragment);
        } else {
            mTransaction.hide(currentFragment).show(goWhichFragment);
        }
        currentFragment = goWhichFragment;
    }

    /**
     * Resets both tabs to the unselected look; setBackground(Drawable) needs API 16, which the
     * TargetApi annotation marks.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void setColor() {
        mOrbitTv.setTextColor(getResources().getColor(R.color.title_backgroundColor));
        mOrbitTv.setBackground(getResources().getDrawable(R.drawable.observer_btn_normal_bg));
        mChildPerformanceTv.setTextColor(getResources().getColor(R.color.title_backgroundColor));
        mChildPerformanceTv.setBackground(getResources().getDrawable(R.drawable.observer_btn_normal_bg));
    }

    /**
     * Resets both tabs, then highlights the tapped one with white text on the title colour; an id
     * that matches neither tab changes nothing.
     */
    public void setSelectedColor(int res) {
        if (res == R.id.personal_observer_orbit_tv) {
            setColor();
            mOrbitTv.setTextColor(getResources().getColor(R.color.white));
            mOrbitTv.setBackgroundColor(getResources().getColor(R.color.title_backgroundColor));
        }
        if (res == R.id.personal_observer_children_performance_tv) {
            setColor();
            mChildPerformanceTv.setTextColor(getResources().getColor(R.color.white));
            mChildPerformanceTv.setBackgroundColor(getResources().getColor(R.color.title_backgroundColor));
        }

    }

    @Override
    public void onScroll(int scrollY) {
        if (scrollY > 50) {
            topTitleTv.setText("感觉统合");
            titleTv.setVisibility(View.INVISIBLE);
        } else if (scrollY > -50) {
            topTitleTv.setText("");
            titleTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        classNameTv.setText(Instance.getInstance().user.getChList().get(position).getClassName());
        mChildCode = Instance.getInstance().user.getChList().get(position).getChildCode();
        mClassCode = Instance.getInstance().user.getChList().get(position).getClassCode();
        // isAdded stays false until the performance tab has been opened once, so before then the
        // fragment is not asked to reload.
        if (sicfragment.isAdded()) {
            ((SICFragment) sicfragment).getTypeListFromServer();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

}
