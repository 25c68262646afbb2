/*
 * Shows each order in a CommonAdapter row by writing its order code, after a fixed label, into
 * order_num_tv; nothing else in the row is set here.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.adapter;

import android.content.Context;
import android.widget.TextView;

import cysavia.administrator.zhengsheng.com.childteachfamily.R;
import cysavia.administrator.zhengsheng.com.childteachfamily.entity.OrderListEntity;

import java.util.List;

public class OrderManagerAdapter extends CommonAdapter<OrderListEntity.ListItemBean> {

    public OrderManagerAdapter(Context context, List<OrderListEntity.ListItemBean> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, OrderListEntity.ListItemBean item, int position) {
        TextView orderNumTv = holder.getView(R.id.order_num_tv);
        orderNumTv.setText("订单号：" + item.getOrderCode());
    }
}
