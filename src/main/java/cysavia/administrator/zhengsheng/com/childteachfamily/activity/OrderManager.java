/*
 * Lists the logged-in user's orders and opens the detail screen for the one tapped. onCreate wires
 * up the list and the back button, then fetches orders only if the network is connected; otherwise
 * NetTools reports the lost connection and the list stays empty. The POST sends the current user's
 * code and password, and Gson parses the reply into orderListEntity. The list adapter is set only
 * when Success is "1". onItemClick reads orderListEntity by row position to pass the chosen order
 * code to OrderDetail, so it relies on the rows and the field coming from the same response.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import cysavia.administrator.zhengsheng.com.childteachfamily.R;
import cysavia.administrator.zhengsheng.com.childteachfamily.adapter.OrderManagerAdapter;
import cysavia.administrator.zhengsheng.com.childteachfamily.common.Api;
import cysavia.administrator.zhengsheng.com.childteachfamily.common.Instance;
import cysavia.administrator.zhengsheng.com.childteachfamily.entity.OrderListEntity;
import cysavia.administrator.zhengsheng.com.childteachfamily.tools.NetTools;

import com.google.gson.Gson;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 订单管理:当前用户的全部订单,点一个打开它的详情
 */
public class OrderManager extends AppCompatActivity implements AdapterView.OnItemClickListener {
    private String TAG = "OrderManager";
    private ListView mListView;
    private Gson gson;
    /**
     * Last parsed response. The success callback fills the list from it, and onItemClick reads
     * order codes from it.
     */
    private OrderListEntity orderListEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_manager);
        mListView = (ListView) findViewById(R.id.list_view);
        // Clicks can only reach onItemClick once an adapter is set, and that happens only after a
        // successful response.
        mListView.setOnItemClickListener(this);
        findViewById(R.id.back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Created before the request starts because the success callback parses with it.
        gson = new Gson();
        if (NetTools.isNetworkConnected(this)) {
            getOrderListFromServer();
        } else {
            NetTools.connectionIsOff(this);
        }
    }

    /**
     * 获取订单列表
     */
    public void getOrderListFromServer() {
        // The endpoint path is appended to the shared base address from Api.
        String url = Api.getInstance().baseApi + "Pay/GetOrderList";
        RequestParams params = new RequestParams(url);
        // Connect timeout in milliseconds, so 2000 means two seconds; a slower connection ends in
        // onError.
        params.setConnectTimeout(2000);
        // Sends the body parameters as one JSON object instead of as form fields.
        params.setAsJsonContent(true);
        // Credentials are read from the user held by Instance, so this screen expects a login to
        // have filled that object already.
        params.addBodyParameter("UserCode", Instance.getInstance().user.getUserCode());
        params.addBodyParameter("PassWord", Instance.getInstance().user.getPassWord());
        // xUtils delivers these callbacks on the main thread, which is why they can touch the
        // ListView and show toasts directly.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i(TAG, "onSuccess: " + result);
                orderListEntity = gson.fromJson(result, OrderListEntity.class);
                // Only the exact string "1" counts as success; any other value shows the failure
                // toast.
                if (orderListEntity.getSuccess().equals("1")) {
                    // Each row uses order_manager_listview_item. onItemClick later looks up the
                    // tapped row at the same position in ListItem.
                    mListView.setAdapter(new OrderManagerAdapter(OrderManager.this, orderListEntity.getListItem(), R.layout.order_manager_listview_item));
                } else {
                    Toast.makeText(OrderManager.this, R.string.get_data_fail, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Covers connection failures and timeouts; the user sees the same message as for a
                // rejected request.
                Toast.makeText(OrderManager.this, R.string.get_data_fail, Toast.LENGTH_SHORT).show();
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
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // OrderDetail receives the order code under the extra key "orderCode".
        Intent intent = new Intent(this, OrderDetail.class);
        // The row position indexes ListItem directly. For example, tapping the third row passes
        // the code of ListItem.get(2).
        intent.putExtra("orderCode", orderListEntity.getListItem().get(position).getOrderCode());
        startActivity(intent);
    }
}
