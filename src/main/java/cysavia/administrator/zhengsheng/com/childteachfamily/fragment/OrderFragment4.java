/*
 * Shows a fixed order summary in two lists and a pay button. initData builds both adapters from
 * hard-coded name and price pairs, and setData attaches them to the two bound list views. initData
 * must therefore come first, or the lists get null adapters.
 */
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
        // Each inner array is one row: index 0 is the name and index 1 the price. The price is
        // kept as a string, which is the form passed to setPrice.
        String[][] namesAndPrices = new String[][]{{"每日关注", "328"}, {"学习故事", "688"}, {"能力指标评量", "1980"}, {"宝宝学期评量报告", "398"}};
        for (int i = 0; i < namesAndPrices.length; i++) {
            OrderInfo orderInfo = new OrderInfo();
            // Each row has two entries, so this loop runs twice and writes the same name and price
            // on each pass. The result is one OrderInfo per row, four in all.
            for (int j = 0; j <= namesAndPrices[i].length - 1; j++) {
                orderInfo.setOrderName(namesAndPrices[i][0]);
                orderInfo.setPrice(namesAndPrices[i][1]);
            }
            mOrderInfos.add(orderInfo);
        }
        // The first list reuses the OrderFragment1 adapter and its item layout. The second list
        // below gets its own adapter with two fixed entries.
        mAdapter = new OrderFragment1ListViewAdapter(getActivity(), mOrderInfos, R.layout.orderfragment1_listview_item);
        ArrayList<OrderInfo> orderInfos = new ArrayList<>();
        OrderInfo archiveInfo = new OrderInfo();
        archiveInfo.setOrderName("全媒体成长档案");
        archiveInfo.setPrice("398");
        OrderInfo micVideoInfo = new OrderInfo();
        micVideoInfo.setOrderName("智慧金话筒视频录像");
        micVideoInfo.setPrice("698");
        orderInfos.add(archiveInfo);
        orderInfos.add(micVideoInfo);
        twoListViewAdapter = new OrderFragment4TwoListViewAdapter(getActivity(), orderInfos, R.layout.orderfragment4_twolistview_item);
    }

    @OnClick(R.id.pay_btn)
    public void onClick() {
    }
}
