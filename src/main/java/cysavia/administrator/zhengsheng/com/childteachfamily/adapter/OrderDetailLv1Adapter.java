/*
 * Shows each order sub-item as a row with its service name, its name, and its amount as a whole
 * number followed by 元.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.adapter;

import android.content.Context;
import android.widget.TextView;

import cysavia.administrator.zhengsheng.com.childteachfamily.R;
import cysavia.administrator.zhengsheng.com.childteachfamily.entity.OrderInfoDetailEntity;

import java.util.List;

/**
 * 订单详情
 *
 */

public class OrderDetailLv1Adapter extends CommonAdapter<OrderInfoDetailEntity.OrderSubBean> {

    public OrderDetailLv1Adapter(Context context, List<OrderInfoDetailEntity.OrderSubBean> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, OrderInfoDetailEntity.OrderSubBean item, int position) {
        TextView titleTv = (TextView) holder.getView(R.id.title_tv);
        TextView termTv = (TextView) holder.getView(R.id.term_tv);
        TextView priceTv = (TextView) holder.getView(R.id.price_tv);

        //数据填充
        titleTv.setText(item.getServiceName());
        termTv.setText(item.getName());
        // The amount is cut at the last dot, so "199.00" shows as "199元". The string must contain
        // a dot: otherwise lastIndexOf returns -1 and substring throws.
        priceTv.setText(item.getMoney().substring(0, item.getMoney().lastIndexOf(".")) + "元");
    }
}
