/*
 * Screen with two tabs, each backed by a fragment (ChildVacateFragment and TakeMedicineFragment)
 * placed in frame_layout. ButterKnife binds the views, and initView adds ChildVacateFragment as
 * the visible one. Click switches tabs by restyling the tab labels and then hiding currentFragment
 * and showing the other fragment through hideOrShowFragment. The child spinner reloads only the
 * fragment that is current at that moment, and the new-entry button opens the creation screen that
 * matches currentFragment. A scroll listener swaps the header titles past an offset of 50.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cysavia.administrator.zhengsheng.com.childteachfamily.R;
import cysavia.administrator.zhengsheng.com.childteachfamily.common.Instance;
import cysavia.administrator.zhengsheng.com.childteachfamily.entity.User;
import cysavia.administrator.zhengsheng.com.childteachfamily.fragment.ChildVacateFragment;
import cysavia.administrator.zhengsheng.com.childteachfamily.fragment.TakeMedicineFragment;
import cysavia.administrator.zhengsheng.com.childteachfamily.tools.DialogMenuTools;
import cysavia.administrator.zhengsheng.com.childteachfamily.view.MyScrollView;

public class VacateOrMedicine extends FragmentActivity implements AdapterView.OnItemSelectedListener,MyScrollView.OnScrollListener{

    @Bind(R.id.create_vacate_tv)
    TextView mCreateVacateTv;
    @Bind(R.id.vacate_tv)
    TextView vacateTv;
    @Bind(R.id.take_medicine_tv)
    TextView takeMedicineTv;
    @Bind(R.id.stu_name_spinner)
    Spinner mStuSpinner;
    @Bind(R.id.class_name_tv)
    TextView classNameTv;
    @Bind(R.id.mScrollView)
    MyScrollView mScrollView;


    private Fragment childVacateFragment;
    private Fragment takeMedicineFragment;
    /**
     * Tracks which fragment is visible. Click and onItemSelected compare it by identity with the
     * two fields above.
     */
    private Fragment currentFragment;
    private FragmentManager manager;
    private FragmentTransaction transaction;
    private int currentPosition=0;
    @Bind(R.id.top_title_tv)
    TextView topTitleTV;//topTitle的隐藏文字
    @Bind(R.id.second_title_tv)
    TextView titleTV;//topTitle的文字

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vacate_or_medicine);
        // Must follow setContentView, since binding looks the views up in the inflated layout.
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        DialogMenuTools.initChildMenu(mStuSpinner, this, this);
        // Shows the class of the first child, so the user's child list needs at least one entry or
        // get(0) throws.
        classNameTv.setText(Instance.getInstance().user.getChList().get(0).getClassName());
        childVacateFragment = new ChildVacateFragment();
        takeMedicineFragment = new TakeMedicineFragment();
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        // Only the first fragment is added now; the other one is added the first time its tab is
        // clicked.
        transaction.add(R.id.frame_layout, childVacateFragment);
        transaction.commit();
        currentFragment = childVacateFragment;
        mScrollView.setOnScrollListener(this);
    }

    @OnClick({R.id.back_img,R.id.take_medicine_tv, R.id.create_vacate_tv, R.id.vacate_tv})
    public void Click(View v) {
        // A fresh transaction is begun on every click, but only the two tab branches commit it,
        // inside hideOrShowFragment.
        transaction = manager.beginTransaction();
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.take_medicine_tv:
                mCreateVacateTv.setText("新建带药单");
                // Resets both tabs to the unselected look before this tab is highlighted, so
                // exactly one tab appears selected.
                initColorAndBg();
                takeMedicineTv.setBackgroundColor(Color.parseColor("#E89619"));
                takeMedicineTv.setTextColor(Color.WHITE);
                hideOrShowFragment(transaction, takeMedicineFragment);
                break;
            case R.id.create_vacate_tv://新建按钮
                // The screen opened depends on the visible fragment, not on the button's current
                // text.
                if (currentFragment == childVacateFragment) {
                    Intent intent = new Intent(this, CreateVacateList.class);
                    startActivity(intent);
                } else if (currentFragment == takeMedicineFragment) {
                    Intent intent = new Intent(this, CreateMedicineList.class);
                    startActivity(intent);
                }
                break;
            case R.id.vacate_tv:
                mCreateVacateTv.setText("新建请假单");
                initColorAndBg();
                vacateTv.setBackgroundColor(Color.parseColor("#E89619"));
                vacateTv.setTextColor(Color.WHITE);
                hideOrShowFragment(transaction, childVacateFragment);
                mScrollView.smoothScrollTo(0,0);
                break;
        }

    }

    /**
     * setBackground(Drawable) needs API 16, and the annotation declares that level for this
     * method.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    void initColorAndBg() {
        vacateTv.setBackground(getResources().getDrawable(R.drawable.fragment_change_tv_bg));
        takeMedicineTv.setBackground(getResources().getDrawable(R.drawable.fragment_change_tv_bg));
        takeMedicineTv.setTextColor(Color.parseColor("#E89619"));
        vacateTv.setTextColor(Color.parseColor("#E89619"));
    }

    /**
     * A fragment not yet added is added and shown in the same transaction; one already added is
     * only unhidden. currentFragment is updated before the commit so the next switch hides the
     * right fragment. Tapping the tab that is already current hides and then shows the same
     * fragment.
     */
    public void hideOrShowFragment(FragmentTransaction transaction, Fragment show) {
        if (!show.isAdded()) {
            transaction.hide(currentFragment).add(R.id.frame_layout, show).show(show);
        } else {
            transaction.hide(currentFragment).show(show);
        }
        currentFragment = show;
        transaction.commit();
    }


    //spinner选择姓名
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // position is used directly as an index into the user's child list, so the spinner's items
        // must follow that list's order; for example, position 2 loads the third child's code.
        // Only the visible fragment reloads, and the hidden one keeps what it last loaded.
        if (currentFragment == childVacateFragment) {
            ((ChildVacateFragment) childVacateFragment).getDataFromServer(Instance.getInstance().user.getChList().get(position).getChildCode());
        } else if (currentFragment == takeMedicineFragment) {
            ((TakeMedicineFragment) takeMedicineFragment).getDataFromServer(Instance.getInstance().user.getChList().get(position).getChildCode());

        }

        classNameTv.setText(Instance.getInstance().user.getChList().get(position).getClassName());
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onScroll(int scrollY) {
        // Past 50 the top title takes over and the second title is hidden, while from -49 to 50
        // they swap back. At -50 or below neither branch runs.
        if(scrollY>50){
            topTitleTV.setText("幼儿请假带药");
            titleTV.setVisibility(View.INVISIBLE);
        }else if(scrollY>-50){
            topTitleTV.setText("");
            titleTV.setVisibility(View.VISIBLE);
        }
    }
}
