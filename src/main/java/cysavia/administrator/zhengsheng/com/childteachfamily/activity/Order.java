/*
 * Shows a purchase screen of service items for one of the user's children, loaded from
 * Pay/GetServiceItem, and submits the chosen items to Pay/InsOrder. The response holds four
 * groups, and index i of the entity list always drives the same title, list view, adapter and
 * detail button: 1 is growth data, 2 is growth record, 0 is the third list and 3 is the fourth.
 * The adapters get the shared handler and report count and price changes through it, which keeps
 * orderCount and allMoney current. onCreate sets the layout, binds the views and runs init, then
 * fetches the items only when a network is connected. The go-pay button collects the selected ids
 * and posts the order, then opens OrderPay on success.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cysavia.administrator.zhengsheng.com.childteachfamily.R;
import cysavia.administrator.zhengsheng.com.childteachfamily.adapter.OrderListViewAdapter0;
import cysavia.administrator.zhengsheng.com.childteachfamily.adapter.OrderListViewAdapter1;
import cysavia.administrator.zhengsheng.com.childteachfamily.adapter.OrderListViewAdapter2;
import cysavia.administrator.zhengsheng.com.childteachfamily.adapter.OrderListViewAdapter3;
import cysavia.administrator.zhengsheng.com.childteachfamily.common.Api;
import cysavia.administrator.zhengsheng.com.childteachfamily.common.Instance;
import cysavia.administrator.zhengsheng.com.childteachfamily.entity.PayGetServiceItemEntity;
import cysavia.administrator.zhengsheng.com.childteachfamily.entity.PayInsOrderEntity;
import cysavia.administrator.zhengsheng.com.childteachfamily.entity.User;
import cysavia.administrator.zhengsheng.com.childteachfamily.tools.DialogMenuTools;
import cysavia.administrator.zhengsheng.com.childteachfamily.tools.DialogTools;
import cysavia.administrator.zhengsheng.com.childteachfamily.tools.NetTools;
import cysavia.administrator.zhengsheng.com.childteachfamily.view.MyListView;
import cysavia.administrator.zhengsheng.com.childteachfamily.view.MyScrollView;
import cysavia.administrator.zhengsheng.com.childteachfamily.tools.ToastTools;

import com.google.gson.Gson;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class Order extends Activity implements AdapterView.OnItemSelectedListener,MyScrollView.OnScrollListener {
    /**
     * Counts failed item fetches across the recursive retries in getOrderItemData; it is only ever
     * incremented.
     */
    private int retryCount;//请求失败后的重试次数
    private String TAG = this.toString();
    private Activity activity = this;
    @Bind(R.id.top_title_tv)
    TextView mTopTitleTv;
    @Bind(R.id.second_title_tv)
    TextView mSecondTitleTv;

    @Bind(R.id.stu_name_spinner)
    Spinner mStuSpinner;
    @Bind(R.id.class_name_tv)
    TextView mClassNameTv;
    @Bind(R.id.grow_data_statistics_tv)
    TextView growDataStatisticsTv;
    @Bind(R.id.grow_record_tv)
    TextView growRecordTv;
    @Bind(R.id.king_mic_tv)
    TextView kingMicTv;
    @Bind(R.id.four_title_tv)
    TextView fourTitleTv;
    @Bind(R.id.scrollView)
    MyScrollView mScrollView;

    @Bind(R.id.grow_date_list_view)
    MyListView mGrowDataLv;
    @Bind(R.id.electronic_grow_record_list_view)
    MyListView mGrowRecordLv;
    @Bind(R.id.mic_list_view)
    MyListView mMicLv;
    @Bind(R.id.four_list_view)
    MyListView fourListView;
    @Bind(R.id.order_count_tv)
    TextView orderCountTv;
    @Bind(R.id.all_price_tv)
    TextView mAllPriceTv;
    private OrderListViewAdapter0 adapter0;
    private OrderListViewAdapter1 adapter1;
    private OrderListViewAdapter2 adapter2;
    private OrderListViewAdapter3 adapter3;
    /**
     * Running totals kept only by handler messages; go_pay_tv reads both to decide whether to
     * order and what amount to send.
     */
    private int orderCount = 0;
    private int allMoney=0;
    private String mChildCode;
    private Gson gson;
    private PayGetServiceItemEntity payGetServiceItemEntity;
    private String orderItemString;
    private PayInsOrderEntity payInsOrderEntity;
    /**
     * Runs on the main thread because it is created with the activity's looper. msg.obj must be an
     * Integer, or the unboxing cast throws. what 0 adds a count delta and what 1 adds a price
     * delta, so a delta of -1 on a count of 2 shows 1. Returning false still lets the Handler's
     * own empty handleMessage run.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    int count = (int) msg.obj;
                    orderCount = orderCount + count;
                    orderCountTv.setText("" + orderCount);
                    break;
                case 1:
                    int money = (int) msg.obj;
                    allMoney = allMoney + money;
                    mAllPriceTv.setText("总价：" + allMoney+"元");
                    break;

            }
            return false;
        }
    });


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        // Must come after setContentView, because ButterKnife looks up the ids in the layout that
        // has just been inflated.
        ButterKnife.bind(this);
        init();
        // With no connection the lists stay empty and nothing retries later; only NetTools' notice
        // is shown.
        if (NetTools.isNetworkConnected(this)) {
            getOrderItemData();
        } else {
            NetTools.connectionIsOff(this);
        }

    }

    public void init() {
        gson = new Gson();
        DialogMenuTools.initChildMenu(mStuSpinner, this, this);
        // Assumes a logged-in user with at least one child, and defaults the class name and child
        // code to the first child.
        mClassNameTv.setText(Instance.getInstance().user.getChList().get(0).getClassName());
        mChildCode = Instance.getInstance().user.getChList().get(0).getChildCode();
        mScrollView.setOnScrollListener(this);
    }

    @OnClick({R.id.back_img, R.id.detail_one_tv, R.id.detail_two_tv, R.id.detail_three_tv, R.id.detail_four_tv, R.id.go_pay_tv})
    public void onClick(View view) {
        // imageUrl stays empty unless the item data loaded with success "1", so no detail screen
        // opens before the fetch completes.
        String imageUrl = "";
        switch (view.getId()) {
            case R.id.back_img:
                DialogTools.showDialog(this, activity.getResources().getString(R.string.dialog_title_msg), activity.getResources().getString(R.string.order_fail));
                break;
            // Each detail button reads the detail image of the group shown with it: one uses index
            // 1, two uses 2, three uses 0 and four uses 3.
            case R.id.detail_one_tv:
                if (payGetServiceItemEntity != null && payGetServiceItemEntity.getReturn().getSuccess().equals("1")) {
                    imageUrl = payGetServiceItemEntity.getList().get(1).getDetailImagUrl();
                }
                break;
            case R.id.detail_two_tv:
                if (payGetServiceItemEntity != null && payGetServiceItemEntity.getReturn().getSuccess().equals("1")) {
                    imageUrl = payGetServiceItemEntity.getList().get(2).getDetailImagUrl();
                }
                break;
            case R.id.detail_three_tv:
                if (payGetServiceItemEntity != null && payGetServiceItemEntity.getReturn().getSuccess().equals("1")) {
                    imageUrl = payGetServiceItemEntity.getList().get(0).getDetailImagUrl();
                }
                break;
            case R.id.detail_four_tv:
                if (payGetServiceItemEntity != null && payGetServiceItemEntity.getReturn().getSuccess().equals("1")) {
                    imageUrl = payGetServiceItemEntity.getList().get(3).getDetailImagUrl();
                }
                break;
            case R.id.go_pay_tv:
                // An order is sent only after at least one item was counted. The total goes as
                // allMoney's decimal string, so 150 is sent as "150".
                if (orderCount>0){
                    orderItemString = getAllOrderItemId();
                    postOrderItem(mChildCode, "" + allMoney, orderItemString);
                }else {
                    Toast.makeText(this,activity.getResources().getString(R.string.order_buyCar_null), Toast.LENGTH_SHORT).show();
                }
                break;


        }
        // Opens OrderItemDetail only when one of the detail branches found a URL; back and pay
        // leave imageUrl empty.
        if (!"".equals(imageUrl)) {
            Intent intent = new Intent(this, OrderItemDetail.class);
            intent.putExtra("imageUrlDetail", imageUrl);
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back shows the dialog instead of finishing the activity
        // directly.
        DialogTools.showDialog(this, activity.getResources().getString(R.string.dialog_title_msg), activity.getResources().getString(R.string.order_fail));
    }


    /**
     * 获取选中的项目id
     *
     * @return String
     */
    public String getOrderItemId0(PayGetServiceItemEntity.ListBean listBean, OrderListViewAdapter0 adapter) {
        // Appends the ID of each selected item followed by a comma, so selecting items with IDs 7
        // and 9 gives "7,9,". It relies on the adapter's isSelected having an entry for every
        // position in the list.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < listBean.getListItem().size(); i++) {
            if (adapter.isSelected.get(i)) {
                sb.append(listBean.getListItem().get(i).getServiceItemID());
                sb.append(",");
            }
        }
        return sb.toString();
    }

    /**
     * Same logic as getOrderItemId0; the four methods differ only in the adapter type they accept.
     */
    public String getOrderItemId1(PayGetServiceItemEntity.ListBean listBean, OrderListViewAdapter1 adapter) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < listBean.getListItem().size(); i++) {
            if (adapter.isSelected.get(i)) {
                sb.append(listBean.getListItem().get(i).getServiceItemID());
                sb.append(",");
            }
        }
        return sb.toString();
    }

    public String getOrderItemId2(PayGetServiceItemEntity.ListBean listBean, OrderListViewAdapter2 adapter) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < listBean.getListItem().size(); i++) {
            if (adapter.isSelected.get(i)) {
                sb.append(listBean.getListItem().get(i).getServiceItemID());
                sb.append(",");
            }
        }
        return sb.toString();
    }

    public String getOrderItemId3(PayGetServiceItemEntity.ListBean listBean, OrderListViewAdapter3 adapter) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < listBean.getListItem().size(); i++) {
            if (adapter.isSelected.get(i)) {
                sb.append(listBean.getListItem().get(i).getServiceItemID());
                sb.append(",");
            }
        }
        return sb.toString();
    }

    /**
     * 获取所有的选择项目的id
     */
    public String getAllOrderItemId() {
        // Joins the groups in display order 1, 2, 0, 3, so the IDs are sent in the same order as
        // the lists on screen.
        String itemIds = getOrderItemId1(payGetServiceItemEntity.getList().get(1), adapter1) + getOrderItemId2(payGetServiceItemEntity.getList().get(2), adapter2) + getOrderItemId0(payGetServiceItemEntity.getList().get(0), adapter0) + getOrderItemId3(payGetServiceItemEntity.getList().get(3), adapter3);
        // Drops the final comma, turning "7,9,12," into "7,9,12". The only caller runs this when
        // orderCount is above zero.
        return itemIds.substring(0, itemIds.length() - 1);
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Uses the spinner position directly as an index into the user's child list. The chosen
        // child's code is what the next order is posted for.
        mClassNameTv.setText(Instance.getInstance().user.getChList().get(position).getClassName());
        mChildCode = Instance.getInstance().user.getChList().get(position).getChildCode();

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * 获取购买项目的数据
     */
    public void getOrderItemData() {
        String url = Api.getInstance().baseApi + "Pay/GetServiceItem";
        RequestParams params = new RequestParams(url);
        // Connection timeout of 2000 ms. The body is JSON carrying the user's code and password.
        params.setConnectTimeout(2000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", Instance.getInstance().user.getUserCode());
        params.addBodyParameter("PassWord", Instance.getInstance().user.getPassWord());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i(TAG, "onSuccess: " + result);
                payGetServiceItemEntity = gson.fromJson(result, PayGetServiceItemEntity.class);
                // When success is not "1" the screen stays empty and no message is shown.
                if (payGetServiceItemEntity.getReturn().getSuccess().equals("1")) {
                    // Each adapter gets its group's items, the shared handler for count and price
                    // updates, and the group's image URL.
                    adapter1 = new OrderListViewAdapter1(Order.this, payGetServiceItemEntity.getList().get(1).getListItem(), handler, payGetServiceItemEntity.getList().get(1).getImagUrl());
                    adapter2 = new OrderListViewAdapter2(Order.this, payGetServiceItemEntity.getList().get(2).getListItem(), handler, payGetServiceItemEntity.getList().get(2).getImagUrl());
                    adapter0 = new OrderListViewAdapter0(Order.this, payGetServiceItemEntity.getList().get(0).getListItem(), handler, payGetServiceItemEntity.getList().get(0).getImagUrl());
                    adapter3 = new OrderListViewAdapter3(Order.this, payGetServiceItemEntity.getList().get(3).getListItem(), handler, payGetServiceItemEntity.getList().get(3).getImagUrl());
                    growDataStatisticsTv.setText(payGetServiceItemEntity.getList().get(1).getServiceName());
                    growRecordTv.setText(payGetServiceItemEntity.getList().get(2).getServiceName());
                    kingMicTv.setText(payGetServiceItemEntity.getList().get(0).getServiceName());
                    fourTitleTv.setText(payGetServiceItemEntity.getList().get(3).getServiceName());
                    mGrowDataLv.setAdapter(adapter1);
                    mGrowRecordLv.setAdapter(adapter2);
                    mMicLv.setAdapter(adapter0);
                    fourListView.setAdapter(adapter3);

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Retries by calling the whole request again. With the counter at 0 and then 1 it
                // retries, and at 2 it shows the failure toast, so there are at most three
                // attempts in total.
                if (retryCount++ < 2) {//失败后最多再试两次
                    getOrderItemData();
                } else {
                    ToastTools.show(R.string.get_data_fail, Order.this);
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 生成订单
     *@param childCode 幼儿编号
     *@param money 总价
     *@param orderItemString    项目编号,号隔开。
     *
     */
    public void postOrderItem(String childCode, String money, String orderItemString) {
        String url = Api.getInstance().baseApi + "Pay/InsOrder";
        RequestParams params = new RequestParams(url);
        params.setConnectTimeout(2000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", Instance.getInstance().user.getUserCode());
        params.addBodyParameter("PassWord", Instance.getInstance().user.getPassWord());
        params.addBodyParameter("ChildCode", childCode);
        // money is passed already formatted as a string, and orderItemString is the
        // comma-separated ID list from getAllOrderItemId.
        params.addBodyParameter("Money", money);
        params.addBodyParameter("ServiceItemList", orderItemString);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i(TAG, "onSuccess: " + result);
                payInsOrderEntity = gson.fromJson(result, PayInsOrderEntity.class);
                // putExtra with the entity compiles only because PayInsOrderEntity is Serializable
                // or Parcelable. OrderPay gets both the entity and the class name currently shown.
                if (payInsOrderEntity.getSuccess().equals("1")) {
                    Toast.makeText(Order.this,"订单提交成功！",Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(Order.this, OrderPay.class);
                    intent.putExtra("className", mClassNameTv.getText().toString());
                    intent.putExtra("payInsOrderEntity", payInsOrderEntity);
                    startActivity(intent);
                }else {
                    Toast.makeText(Order.this,"订单提交失败！",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void onScroll(int scrollY) {
        // Scrolling down more than 50 shows the compact title and hides the subtitle. A scrollY
        // between -50 and 50 inclusive restores them; for example, 80 collapses the header and 20
        // restores it. At -50 or lower the header is left as it is.
        if (scrollY > 50){
            mTopTitleTv.setText("订阅");
            mSecondTitleTv.setVisibility(View.INVISIBLE);
        }else if (scrollY > -50){
            mTopTitleTv.setText("");
            mSecondTitleTv.setVisibility(View.VISIBLE);
        }
        // Prints every scroll position to standard output.
        System.out.println(""+scrollY);
    }
}
