package cysavia.administrator.zhengsheng.com.childteachfamily.fragment;

import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cysavia.administrator.zhengsheng.com.childteachfamily.R;
import cysavia.administrator.zhengsheng.com.childteachfamily.activity.Order;
import cysavia.administrator.zhengsheng.com.childteachfamily.adapter.OrderFragment1ListViewAdapter;
import cysavia.administrator.zhengsheng.com.childteachfamily.adapter.OrderFragment4TwoListViewAdapter;
import cysavia.administrator.zhengsheng.com.childteachfamily.entity.OrderInfo;
import cysavia.administrator.zhengsheng.com.childteachfamily.view.MyListView;

import java.util.ArrayList;

public class OrderFragment4 extends BaseFragment {


    private Order mOrder;
    private OrderFragment4TwoListViewAdapter twoListViewAdapter;
    private OrderFragment1ListViewAdapter mAdapter;
    @Bind(R.id.listView)
    MyListView mListViewOne;
    @Bind(R.id.also_listView)
    MyListView mListViewTwo;
    @Bind(R.id.discount_price_tv)
    TextView mDiscountPriceTv;
    @Bind(R.id.all_price_tv)
    TextView mAllPriceTv;
    @Bind(R.id.pay_btn)
    Button mPayBtn;


    @Override
    int setLayoutId() {
        return R.layout.orderfragment4_layout;
    }

    @Override
    public void initData() {
        initListViewData();
    }

    @Override
    public void setData() {
        mListViewOne.setAdapter(mAdapter);
        mListViewTwo.setAdapter(twoListViewAdapter);
    }


    public void initListViewData() {
        ArrayList<OrderInfo> mOrderInfos = new ArrayList<>();
        String[][] strs = new String[][]{{"每日关注", "328"}, {"学习故事", "688"}, {"能力指标评量", "1980"}, {"宝宝学期评量报告", "398"}};
        for (int i = 0; i < strs.length; i++) {
            OrderInfo o = new OrderInfo();
            for (int j = 0; j <= strs[i].length - 1; j++) {
                o.setOrderName(strs[i][0]);
                o.setPrice(strs[i][1]);
            }
            mOrderInfos.add(o);
        }
        mAdapter = new OrderFragment1ListViewAdapter(getActivity(), mOrderInfos, R.layout.orderfragment1_listview_item);
        ArrayList<OrderInfo> orderInfos = new ArrayList<>();
        OrderInfo o = new OrderInfo();
        o.setOrderName("全媒体成长档案");
        o.setPrice("398");
        OrderInfo o1 = new OrderInfo();
        o1.setOrderName("智慧金话筒视频录像");
        o1.setPrice("698");
        orderInfos.add(o);
        orderInfos.add(o1);
        twoListViewAdapter = new OrderFragment4TwoListViewAdapter(getActivity(), orderInfos, R.layout.orderfragment4_twolistview_item);
    }

    @OnClick(R.id.pay_btn)
    public void onClick() {
    }
}
