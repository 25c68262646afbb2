/*
 * Order screen that lists six fixed products with prices and offers two payment buttons.
 * BaseFragment gets the layout from setLayoutId. initData builds the product list and adapter, and
 * setData attaches that adapter to the bound list view, so initData has to run first. Tapping
 * either payment button shows a toast, opens DayFocus and closes the host activity.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cysavia.administrator.zhengsheng.com.childteachfamily.R;
import cysavia.administrator.zhengsheng.com.childteachfamily.activity.DayFocus;
import cysavia.administrator.zhengsheng.com.childteachfamily.activity.Order;
import cysavia.administrator.zhengsheng.com.childteachfamily.adapter.OrderFragment1ListViewAdapter;
import cysavia.administrator.zhengsheng.com.childteachfamily.entity.OrderInfo;
import cysavia.administrator.zhengsheng.com.childteachfamily.view.MyListView;

import java.util.ArrayList;

public class OrderFragment2 extends BaseFragment {

    @Bind(R.id.oder_num_tv)
    TextView mOderNumTv;
    @Bind(R.id.oder_date_tv)
    TextView mOderDate;
    @Bind(R.id.oder_person_tv)
    TextView mPersonTv;
    @Bind(R.id.oder_content_tv)
    TextView mOrderContentTv;
    @Bind(R.id.price_tv)
    TextView mOderPriceTv;
    @Bind(R.id.aliPay_btn)
    Button mAliPayBtn;
    @Bind(R.id.unionPay_btn)
    Button mUnionPayBtn;

    @Bind(R.id.myListView)
    MyListView myListView;
    private Order order;
    private OrderFragment1ListViewAdapter adapter;
    /**
     * Rebuilt from scratch on each initListViewData call.
     */
    private ArrayList<OrderInfo> orderInfos;

    @Override
    int setLayoutId() {
        return R.layout.orderfragment2_layout;
    }

    @Override
    public void initData() {
        initListViewData();
    }

    public void initListViewData() {
        orderInfos = new ArrayList<>();
        // Each pair holds a product name and then its price as a string, in display order.
        String[][] namesAndPrices = {{"每日关注", "328"}, {"学习故事", "688"}, {"宝宝成绩单", "1380"}, {"宝宝成长报告", "1980"},
                {"宝宝全媒体成长档案", "398"}, {"智慧金话筒视频录像", "698"}};
        for (int i = 0; i < namesAndPrices.length; i++) {
            OrderInfo orderInfo = new OrderInfo();
            for (int j = 0; j <= namesAndPrices[i].length - 1; j++) {
                orderInfo.setOrderName(namesAndPrices[i][0]);
                orderInfo.setPrice(namesAndPrices[i][1]);
            }
            // One OrderInfo per pair, added in array order, so the list shows the products in the
            // order given above.
            orderInfos.add(orderInfo);
        }
        // The adapter is only built here; the list view gets it later in setData.
        adapter = new OrderFragment1ListViewAdapter(getActivity(), orderInfos, R.layout.orderfragment1_listview_item);
    }

    @Override
    void setData() {
        // adapter is still null if initData has not run yet.
        myListView.setAdapter(adapter);
    }

    @OnClick({R.id.aliPay_btn, R.id.unionPay_btn})
    public void click(View v) {
        // target stays null for any id that neither case matches; both cases currently choose
        // DayFocus.
        Class target = null;
        switch (v.getId()) {
            case R.id.aliPay_btn:
                Toast.makeText(getActivity(), "支付宝", Toast.LENGTH_LONG).show();
                target = DayFocus.class;
                break;
            case R.id.unionPay_btn:
                Toast.makeText(getActivity(), "银联", Toast.LENGTH_LONG).show();
                target = DayFocus.class;
                break;
        }
        Intent intent = new Intent(getActivity(), target);
        startActivity(intent);
        // Finishing the host activity takes it off the back stack, so Back from DayFocus does not
        // return to this order screen.
        getActivity().finish();
    }
}
