/*
 * Shows one order fetched from the server and starts payment for it through the Ping++
 * PaymentActivity. onCreate binds the views and calls init, which reads the order code from the
 * launching intent. When the network is up, init posts that code to Pay/GetOrderInfo together with
 * the user code and password held by Instance. A reply whose success field is "1" is kept in
 * orderInfoDetailEntity and painted by setData; until then onClick lets only back through. Tapping
 * pay opens a CustomerPopUpWindow, and a channel choice posts the order to Pay/GetCharge, hands
 * the returned charge to PaymentActivity, and onActivityResult reports the outcome with a toast.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cysavia.administrator.zhengsheng.com.childteachfamily.R;
import cysavia.administrator.zhengsheng.com.childteachfamily.adapter.OrderDetailLv1Adapter;
import cysavia.administrator.zhengsheng.com.childteachfamily.adapter.OrderDetailLv2Adapter;
import cysavia.administrator.zhengsheng.com.childteachfamily.common.Api;
import cysavia.administrator.zhengsheng.com.childteachfamily.common.Instance;
import cysavia.administrator.zhengsheng.com.childteachfamily.entity.OrderInfoDetailEntity;
import cysavia.administrator.zhengsheng.com.childteachfamily.tools.NetTools;
import cysavia.administrator.zhengsheng.com.childteachfamily.view.CustomerPopUpWindow;
import cysavia.administrator.zhengsheng.com.childteachfamily.view.MyListView;

import com.google.gson.Gson;
import com.pingplusplus.android.PaymentActivity;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class OrderDetail extends AppCompatActivity implements View.OnClickListener{//订单详情页
    private String TAG="OrderDetail";
    /**
     * Request code shared by startActivityForResult in postPay and the check in onActivityResult;
     * any other code is ignored there.
     */
    public final int REQUEST_CODE_PAYMENT = 1;
    @Bind(R.id.pay_tv)
    TextView mPay_tv;
    @Bind(R.id.order_state)
    TextView mOrderStateTv;
    @Bind(R.id.list_view1)
    MyListView mListView1;
    @Bind(R.id.list_view2)
    MyListView mListView2;
    @Bind(R.id.order_num_tv)
    TextView mOrderNumTv;
    @Bind(R.id.order_date_tv)
    TextView mOrderDateTv;
    @Bind(R.id.order_person_name_tv)
    TextView mOrderPersonNameTv;
    @Bind(R.id.all_price_tv)
    TextView mMoneyTv;
    /**
     * Taken from the "orderCode" intent extra and null when the caller did not supply it; it is
     * sent to GetOrderInfo and reused as order_no for the charge.
     */
    private String orderCode;
    private OrderDetailLv1Adapter adapter1;
    private OrderDetailLv2Adapter adapter2;
    private CustomerPopUpWindow customerPopUpWindow;
    private  Gson gson;
    /**
     * Stays null until a GetOrderInfo reply with success "1" arrives; onClick treats null as
     * details not yet loaded.
     */
    private  OrderInfoDetailEntity orderInfoDetailEntity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because the binder looks the annotated
        // views up in it.
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        init();
    }
    public void init(){
        orderCode=getIntent().getStringExtra("orderCode");
        gson=new Gson();
        // With no connection no request is sent, so the entity stays null and the screen can only
        // be left through back.
        if (NetTools.isNetworkConnected(this)){
        getOrderDetailFromServer(orderCode);
        }else {
            NetTools.connectionIsOff(OrderDetail.this);
        }
    }
    @OnClick({R.id.back_img,R.id.pay_tv})
    @Override
    public void onClick(View v) {
        // 订单详情尚未加载时只允许返回
        if (orderInfoDetailEntity == null) {
            if (v.getId() == R.id.back_img) {
                finish();
            }
            return;
        }
        // The charge fields are built before the switch, so they are computed for every click on a
        // loaded order, back included.
        String order_no = orderCode;
        String amount = "";
        if (orderInfoDetailEntity.getMoney()!=null) {
            // The integer part is sent, e.g. "120.00" (or "120") becomes "120".
            amount = orderInfoDetailEntity.getMoney().split("\\.")[0];
        }
        String subject = "示例服务订阅";
        StringBuffer sb = new StringBuffer();
        // Each service name is followed by a comma, e.g. services "A" and "B" give the body
        // "A,B,"; an empty sub-order list gives an empty body.
        for (int i = 0; i < orderInfoDetailEntity.getOrderSub().size(); i++) {
            sb.append(orderInfoDetailEntity.getOrderSub().get(i).getServiceName());
            sb.append(",");
        }
        String body =sb.toString();
        String client_ip = "127.0.0.1";
        switch (v.getId()){
            case R.id.back_img://返回
                finish();
                break;
            case R.id.pay_tv://支付
                // The popup receives this activity. The three channel ids below are not wired by
                // the view binder, so their clicks reach this method only through some other
                // listener that forwards them here.
                customerPopUpWindow = new CustomerPopUpWindow(this, this);
                customerPopUpWindow.showAtLocation(v, Gravity.LEFT, 0, 0);
                break;
            case R.id.aliPay_btn://支付宝
                postPay(order_no, amount, "alipay", subject, body, client_ip);
                break;
            case R.id.weiChat_pay_btn://微信支付
                postPay(order_no, amount, "wx", subject, body, client_ip);
                break;
            case R.id.union_pay_btn://银联支付
                postPay(order_no, amount, "upacp", subject, body, client_ip);
                break;
            default:
                break;
        }
    }
    @Override
    public void onBackPressed() {
        // Back first closes an open payment popup and leaves the activity only on a second press.
        if(customerPopUpWindow!=null&&customerPopUpWindow.isShowing()){
            customerPopUpWindow.dismiss();
        }else {
            finish();
        }
    }
    public void setData(OrderInfoDetailEntity orderInfoDetailEntity){
        // Only the exact, case-sensitive string "True" counts as paid; INVISIBLE hides pay but
        // keeps its layout space.
        if(orderInfoDetailEntity.getPayFlag().equals("True")){
            mOrderStateTv.setText("已支付");
            mPay_tv.setVisibility(View.INVISIBLE);
        }else {
            mOrderStateTv.setText("未支付");
            mPay_tv.setVisibility(View.VISIBLE);
        }
        mOrderNumTv.setText("订单编号："+orderInfoDetailEntity.getOrderCode());
        mOrderDateTv.setText("订单日期："+orderInfoDetailEntity.getBillDate());
        mOrderPersonNameTv.setText("订单人："+orderInfoDetailEntity.getUserName());
        // Money is shown as its integer part followed by 元, e.g. "99.50" becomes "99元".
        String money=orderInfoDetailEntity.getMoney().split("\\.")[0];
        mMoneyTv.setText(money+"元");
        // Both lists get the same sub-order list, and each adapter draws it with its own item
        // layout.
        adapter1=new OrderDetailLv1Adapter(this,orderInfoDetailEntity.getOrderSub(),R.layout.order_detail_listview1_item);
        mListView1.setAdapter(adapter1);
        adapter2=new OrderDetailLv2Adapter(this,orderInfoDetailEntity.getOrderSub(),R.layout.order_detail_listview2_item);
        mListView2.setAdapter(adapter2);
    }
  public void getOrderDetailFromServer(String orderCode){
      String url = Api.getInstance().baseApi + "Pay/GetOrderInfo";
      RequestParams params = new RequestParams(url);
      // The connect timeout is 2000 ms, and setAsJsonContent sends the body parameters as JSON
      // rather than as form fields.
      params.setConnectTimeout(2000);
      params.setAsJsonContent(true);
      params.addBodyParameter("UserCode", Instance.getInstance().user.getUserCode());
      params.addBodyParameter("PassWord", Instance.getInstance().user.getPassWord());
      params.addBodyParameter("OrderCode", orderCode);
      x.http().post(params, new Callback.CommonCallback<String>() {
          @Override
          public void onSuccess(String result) {
              Log.i(TAG+" order-detail: ","onSuccess: "+result);
              // A reply other than "1" leaves the field null, so onClick still allows only back.
              orderInfoDetailEntity= gson.fromJson(result,OrderInfoDetailEntity.class);
              String success=orderInfoDetailEntity.getSuccess();
              if(success.equals("1")){
                  setData(orderInfoDetailEntity);
              } else {
                  orderInfoDetailEntity = null;
              }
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

    /**
     * amount is the integer part built in onClick, and channel is "alipay", "wx" or "upacp" as
     * chosen there; the reply body is used as the charge without parsing.
     */
    public void postPay(String order_no,String amount,String channel,String subject,String body,String client_ip) {
        String url = Api.getInstance().baseApi + "Pay/GetCharge";
        RequestParams params = new RequestParams(url);
            params.setConnectTimeout(2000);
            params.setAsJsonContent(true);
            params.addBodyParameter("UserCode", Instance.getInstance().user.getUserCode());
            params.addBodyParameter("PassWord", Instance.getInstance().user.getPassWord());
            params.addBodyParameter("Order_no",order_no);
            params.addBodyParameter("Amount",amount);
            params.addBodyParameter("Channel", channel);
            params.addBodyParameter("Subject",subject);
            params.addBodyParameter("Body", body);
            params.addBodyParameter("Client_ip", client_ip);
            x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String charge) {
                // The raw reply string goes under PaymentActivity's charge extra key, and the
                // result comes back to onActivityResult with REQUEST_CODE_PAYMENT.
                Intent intent = new Intent(OrderDetail.this, PaymentActivity.class);
                intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", charge);
                startActivityForResult(intent, REQUEST_CODE_PAYMENT);
            }
            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
            }
            @Override
            public void onCancelled(Callback.CancelledException e) {
            }
            @Override
            public void onFinished() {
            }
        });
    }
        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {

            if (requestCode == REQUEST_CODE_PAYMENT) {
                // Only RESULT_OK is inspected. pay_result is then checked against success, fail,
                // cancel and invalid, and any other value is ignored.
                if (resultCode == Activity.RESULT_OK) {
                    String result = data.getExtras().getString("pay_result");
                    String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                    String extraMsg = data.getExtras().getString("extra_msg"); // 额外信息
                    // Success shows a toast only; the three other outcomes also dismiss the popup.
                    if(result.equals("success")){
                        Toast.makeText(this,"支付成功",Toast.LENGTH_SHORT).show();
                    }
                    else if(result.equals("fail")){
                        Log.i("支付失败", "onActivityResult: "+result+errorMsg+extraMsg);
                        Toast.makeText(this,"支付失败",Toast.LENGTH_SHORT).show();
                        customerPopUpWindow.dismiss();
                    }
                    else if(result.equals("cancel")){
                        Toast.makeText(this,"支付取消",Toast.LENGTH_SHORT).show();
                        customerPopUpWindow.dismiss();
                    }
                    else if(result.equals("invalid")){
                        Toast.makeText(this,"支付插件未安装",Toast.LENGTH_SHORT).show();
                        customerPopUpWindow.dismiss();
                    }
                }
            }
       }
}
