/*
 * Shows each OrderInfo as a row with its order name and its price text, set as given with no
 * formatting.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.adapter;

import android.content.Context;
import android.widget.TextView;

import cysavia.administrator.zhengsheng.com.childteachfamily.R;
import cysavia.administrator.zhengsheng.com.childteachfamily.entity.OrderInfo;

import java.util.List;

/**
 * 订单四大商品ListView的适配器
 *
 */

public class OrderFragment1ListViewAdapter extends CommonAdapter<OrderInfo>{


    public OrderFragment1ListViewAdapter(Context context, List<OrderInfo> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, OrderInfo item, int position) {
        TextView orderName = (TextView) holder.getView(R.id.title_name_tv);
        TextView price = (TextView) holder.getView(R.id.price_tv);

        // Both fields are set on every call, so recycled rows always show the current item.
        orderName.setText(item.getOrderName());
        price.setText(item.getPrice());
    }
}
