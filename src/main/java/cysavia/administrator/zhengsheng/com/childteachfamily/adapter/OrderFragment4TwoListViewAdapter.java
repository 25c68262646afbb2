/*
 * Shows each OrderInfo as a row of order name and price text, using the same view ids and logic as
 * OrderFragment1ListViewAdapter.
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

public class OrderFragment4TwoListViewAdapter extends CommonAdapter<OrderInfo> {



    public OrderFragment4TwoListViewAdapter(Context context, List<OrderInfo> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, OrderInfo item, int position) {
        TextView orderName = (TextView) holder.getView(R.id.title_name_tv);
        TextView price = (TextView) holder.getView(R.id.price_tv);

        // Price text is shown as supplied, with no unit or rounding added, unlike the order detail
        // adapters, which append 元.
        orderName.setText(item.getOrderName());
        price.setText(item.getPrice());
    }
}
