/*
 * Shows one order option: a title and a position label taken from the fragment's arguments, and a
 * radio group for choosing a month, quarter or year period. initData reads the arguments into
 * fields, and setData writes them to the bound views and registers this fragment as the group's
 * listener, so initData has to run before setData.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import cysavia.administrator.zhengsheng.com.childteachfamily.R;
import cysavia.administrator.zhengsheng.com.childteachfamily.activity.Order;

public class OrderFragment3 extends BaseFragment implements RadioGroup.OnCheckedChangeListener {

    private Order order;
    private String titleName, position;
    @Bind(R.id.price_month_tv)
    TextView mPriceMonthTv;
    @Bind(R.id.price_quarter_tv)
    TextView mPriceQuarterTv;
    @Bind(R.id.price_year_tv)
    TextView mPriceYearTv;
    @Bind(R.id.titleName_tv)
    TextView mTitleNameTv;
    @Bind(R.id.position_tv)
    TextView mPositionTv;
    @Bind(R.id.radio_group)
    RadioGroup mRadioGroup;
    @Bind(R.id.month_rb)
    RadioButton mMonthRb;
    @Bind(R.id.quarter_rb)
    RadioButton mQuarterRb;
    @Bind(R.id.year_rb)
    RadioButton mYearRb;
    @Bind(R.id.learn_all_project_btn)
    Button mLearnAllProjectBtn;
    @Bind(R.id.learn_project_btn)
    Button mLearnProjectBtn;
    private View mView;


    @Override
    int setLayoutId() {
        return R.layout.orderfragment3_layout;
    }

    @Override
    public void initData() {
        initOrderAndChildView();
        // Both keys must be present in the arguments bundle. get returns null for a missing key
        // and calling toString on it throws, as does a missing bundle.
        titleName = getArguments().get("titleName").toString();
        position=getArguments().get("mPosition").toString();
    }

    public void initOrderAndChildView() {
    }

    @Override
    public void setData() {
        mPositionTv.setText(position);
        mTitleNameTv.setText(titleName);
        // Registering here, after the views are bound, routes every checked change to
        // onCheckedChanged below.
        mRadioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.month_rb:

                break;
            case R.id.quarter_rb:

                break;
            case R.id.year_rb:

                break;

        }
    }

}
