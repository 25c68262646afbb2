/*
 * Shows one order that still has to be paid and drives payment for it. onCreate inflates the
 * layout, binds the views, then setDataForView fills the header, item list and total from a
 * PayInsOrderEntity and class name carried by the launching intent. Tapping a payment row posts
 * the order code, whole-number amount, channel and service names to Pay/GetCharge; the returned
 * charge text goes to the Ping++ PaymentActivity, and onActivityResult reads pay_result to switch
 * the screen into its paid state. isPay is the shared flag: until it is true, leaving through back
 * asks for confirmation and, if confirmed, posts a delete for the order.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cysavia.administrator.zhengsheng.com.childteachfamily.R;
import cysavia.administrator.zhengsheng.com.childteachfamily.adapter.OrderPayAdapter;
import cysavia.administrator.zhengsheng.com.childteachfamily.common.Api;
import cysavia.administrator.zhengsheng.com.childteachfamily.common.Instance;
import cysavia.administrator.zhengsheng.com.childteachfamily.entity.DeleteOrderReturnEntity;
import cysavia.administrator.zhengsheng.com.childteachfamily.entity.PayInsOrderEntity;
import cysavia.administrator.zhengsheng.com.childteachfamily.tools.StringUtils;
import cysavia.administrator.zhengsheng.com.childteachfamily.view.MyListView;
import cysavia.administrator.zhengsheng.com.childteachfamily.view.MyScrollView;

import com.google.gson.Gson;
import com.pingplusplus.android.PaymentActivity;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class OrderPay extends AppCompatActivity implements MyScrollView.OnScrollListener {

    @Bind(R.id.top_title_tv)
    TextView mTopTitleTv;
    @Bind(R.id.second_title_tv)
    TextView mSecondTitleTv;
    @Bind(R.id.stu_name_tv)
    TextView mChildNameTv;
    @Bind(R.id.class_name_tv)
    TextView mClassNameTv;
    @Bind(R.id.scrollView)
    MyScrollView myScrollView;
    @Bind(R.id.order_num_tv)
    TextView mOrderNumTv;
    @Bind(R.id.order_date_tv)
    TextView mOrderDateTv;
    @Bind(R.id.order_person_name_tv)
    TextView mOrderPersonNameTv;
    @Bind(R.id.list_view)
    MyListView myListView;
    @Bind(R.id.all_price_tv)
    TextView mAllMoneyTv;
    @Bind(R.id.weiChat_pay_ll)
    LinearLayout mWeiChatPayLl;
    @Bind(R.id.aliPay_ll)
    LinearLayout mAlilayLl;
    @Bind(R.id.unionPay_ll)
    LinearLayout mUnionPayLl;
    @Bind(R.id.to_order_ll)
    LinearLayout mToOrderLl;
    private String TAG = toString();
    /**
     * Set to true only when the payment result is "success"; both back paths check it to decide
     * between the confirm dialog and a plain finish.
     */
    private boolean isPay = false;
    /**
     * Passed to startActivityForResult and matched again in onActivityResult to recognise the
     * return from PaymentActivity.
     */
    public final int REQUEST_CODE_PAYMENT = 1;
    /**
     * Filled in setDataForView and read by onClick and showDialog, so it must be loaded before any
     * tap is handled.
     */
    private PayInsOrderEntity payInsOrderEntity;
    private Gson gson;
    private DeleteOrderReturnEntity deleteOrderReturnEntity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oder_pay);
        // Binding has to come before setDataForView, which writes into the bound fields.
        ButterKnife.bind(this);
        initData();
        setDataForView();
    }

    public void initData() {
        gson = new Gson();

    }

    public void setDataForView() {
        String className = getIntent().getStringExtra("className");
        // The intent must carry this extra; if it is absent the next line fails on a null entity.
        payInsOrderEntity = (PayInsOrderEntity) getIntent().getSerializableExtra("payInsOrderEntity");
        mChildNameTv.setText(payInsOrderEntity.getChildName());
        mClassNameTv.setText(className);
        myScrollView.setOnScrollListener(this);
        mOrderNumTv.setText("订单号：" + payInsOrderEntity.getOrderCode());
        // Only the part before the first space of the bill date is shown, so a value like "day
        // time" displays as "day".
        String[] orderDate = StringUtils.spliteStringBySpace(payInsOrderEntity.getBillDate());
        mOrderDateTv.setText("订单日期：" + orderDate[0]);
        mOrderPersonNameTv.setText("订单人：" + payInsOrderEntity.getUserName());

        OrderPayAdapter adapter = new OrderPayAdapter(this, payInsOrderEntity.getOrderSub(), R.layout.order_pay_listview_item);
        myListView.setAdapter(adapter);
        // split takes a regex, so the dot is escaped; the integer part is kept without rounding,
        // so "128.50" shows as "128" and "99.99" as "99".
        mAllMoneyTv.setText(payInsOrderEntity.getMoney().split("\\.")[0] + "元");

    }

    /**
     * One handler serves all five views; the payment inputs are built before the switch, so even
     * the back and order taps read payInsOrderEntity.
     */
    @OnClick({R.id.back_img, R.id.weiChat_pay_ll, R.id.aliPay_ll, R.id.unionPay_ll, R.id.to_order_ll})
    public void onClick(View view) {
        String order_no = payInsOrderEntity.getOrderCode();
        // Uses the same truncation as the displayed total, so the amount sent matches what the
        // user sees.
        String amount = payInsOrderEntity.getMoney().split("\\.")[0];
        String subject = "乐乐8号服务订阅";

        StringBuffer sb = new StringBuffer();
        // Each service name is followed by a comma, so names A and B give "A,B," and an empty list
        // gives an empty body.
        for (int i = 0; i < payInsOrderEntity.getOrderSub().size(); i++) {
            sb.append(payInsOrderEntity.getOrderSub().get(i).getServiceName());
            sb.append(",");
        }
        String body = sb.toString();
        String client_ip = "127.0.0.1";

        switch (view.getId()) {
            case R.id.back_img:
                // Same rule as onBackPressed: an unpaid order asks before leaving, a paid one
                // closes at once.
                if (!isPay) {
                    showDialog();
                } else {
                    finish();
                }

                break;
            case R.id.weiChat_pay_ll:
                postPay(order_no, amount, "wx", subject, body, client_ip);
                break;
            case R.id.aliPay_ll:
                postPay(order_no, amount, "alipay", subject, body, client_ip);
                break;
            case R.id.unionPay_ll:
                postPay(order_no, amount, "upacp", subject, body, client_ip);
                break;
            case R.id.to_order_ll:
                // Opens the order list on top of this screen without finishing it.
                Intent intent = new Intent(this, OrderManager.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (!isPay) {
            showDialog();
        } else {
            finish();
        }
    }

    /**
     * Posts a JSON body holding the logged-in user's code and password from Instance plus the
     * charge fields, with a two-second connect timeout; channel is the only argument that differs
     * between the three payment rows.
     */
    public void postPay(String order_no, String amount, String channel, String subject, String body, String client_ip) {
        String url = Api.getInstance().baseApi + "Pay/GetCharge";
        RequestParams requestParams = new RequestParams(url);
        requestParams.setConnectTimeout(2000);
        requestParams.setAsJsonContent(true);
        requestParams.addBodyParameter("UserCode", Instance.getInstance().user.getUserCode());
        requestParams.addBodyParameter("PassWord", Instance.getInstance().user.getPassWord());
        requestParams.addBodyParameter("Order_no", order_no);
        requestParams.addBodyParameter("Amount", amount);
        requestParams.addBodyParameter("Channel", channel);
        requestParams.addBodyParameter("Subject", subject);
        requestParams.addBodyParameter("Body", body);
        requestParams.addBodyParameter("Client_ip", client_ip);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Intent intent = new Intent(OrderPay.this, PaymentActivity.class);
                // The whole response body is handed over unparsed as the charge, under the extra
                // key PaymentActivity reads.
                intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", result);
                // The outcome comes back through onActivityResult under REQUEST_CODE_PAYMENT.
                startActivityForResult(intent, REQUEST_CODE_PAYMENT);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Any request failure, including the connect timeout, only shows a toast; isPay
                // stays false and the rows stay visible for another try.
                Toast.makeText(OrderPay.this, R.string.get_data_fail, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    /**
     * Posts the order code to Pay/DelOrder with the same credentials; every callback is empty, so
     * the outcome is neither shown nor retried.
     */
    public void deleteOrder(String orderCode) {
        String url = Api.getInstance().baseApi + "Pay/DelOrder";
        RequestParams requestParams = new RequestParams(url);
        requestParams.setConnectTimeout(2000);
        requestParams.setAsJsonContent(true);
        requestParams.addBodyParameter("UserCode", Instance.getInstance().user.getUserCode());
        requestParams.addBodyParameter("PassWord", Instance.getInstance().user.getPassWord());
        requestParams.addBodyParameter("OrderCode", orderCode);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        /** 支付页面返回处理 */
        if (requestCode == this.REQUEST_CODE_PAYMENT) {
            // Only RESULT_OK returns are examined; any other result code leaves the screen
            // unchanged.
            if (resultCode == Activity.RESULT_OK) {
                /* 处理返回值
                 * "success" - payment succeed
                 * "fail"    - payment failed
                 * "cancel"  - user canceld
                 * "invalid" - payment plugin not installed
                 */
                String result = data.getExtras().getString("pay_result");
                String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                String extraMsg = data.getExtras().getString("extra_msg"); // 额外信息
                if (result.equals("success")) {
                    Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
                    // From here back navigation closes the screen directly instead of offering to
                    // cancel the order.
                    isPay = true;
                    //设置“查看订单”按钮可见，隐藏其他三个按钮
                    mWeiChatPayLl.setVisibility(View.GONE);
                    // The three payment rows are hidden so a paid order cannot be charged again,
                    // and the row leading to the order list is shown instead.
                    mAlilayLl.setVisibility(View.GONE);
                    mUnionPayLl.setVisibility(View.GONE);
                    mToOrderLl.setVisibility(View.VISIBLE);
                } else if (result.equals("fail")) {
                    Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
                    Log.i("支付失败", "onActivityResult: " + result + errorMsg + extraMsg);
                } else if (result.equals("cancel")) {
                    Toast.makeText(this, "支付取消", Toast.LENGTH_SHORT).show();
                } else if (result.equals("invalid")) {
                    Toast.makeText(this, "支付插件未安装", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Builds a new dialog on each call: the negative button just dismisses it to keep paying, the
     * positive one deletes the order and closes the screen.
     */
    public void showDialog() {
        final Dialog dialog = new Dialog(this, R.style.dialog);
        dialog.setContentView(R.layout.customer_dialog_layout);
        TextView mTitleTv = (TextView) dialog.findViewById(R.id.c_title_tv);
        TextView mContentTv = (TextView) dialog.findViewById(R.id.c_content_tv);
        Button mNegativeButton = (Button) dialog.findViewById(R.id.negative_btn);
        Button mPositiveButton = (Button) dialog.findViewById(R.id.positive_btn);

        mTitleTv.setText("乐乐8号温馨提示");
        mContentTv.setText("支付未完成，订单将被取消。退出请选择确定按钮，继续支付请选择取消按钮。");

        mNegativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        mPositiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete is posted before finish, so its reply may arrive after the activity
                // is gone; the empty callbacks ignore it either way.
                deleteOrder(payInsOrderEntity.getOrderCode());
                dialog.dismiss();
                finish();

            }
        });
        dialog.show();
    }

    @Override
    public void onScroll(int scrollY) {
        // Above 50 the top bar shows its title and hides the second title; from -49 to 50 this is
        // reversed, e.g. scrollY 80 sets the title and 20 clears it; at -50 or below nothing
        // changes.
        if (scrollY > 50) {
            mTopTitleTv.setText("订阅");
            mSecondTitleTv.setVisibility(View.INVISIBLE);
        } else if (scrollY > -50) {
            mTopTitleTv.setText("");
            mSecondTitleTv.setVisibility(View.VISIBLE);
        }
    }
}
