/*
 * Shows each order sub-item's service name and its service period, given as a begin date and an
 * end date joined by a dash.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.adapter;

import android.content.Context;
import android.widget.TextView;

import cysavia.administrator.zhengsheng.com.childteachfamily.R;
import cysavia.administrator.zhengsheng.com.childteachfamily.entity.OrderInfoDetailEntity;

import java.util.List;

/**
 * 订单详情之产品服务期限
 *
 */

public class OrderDetailLv2Adapter extends CommonAdapter<OrderInfoDetailEntity.OrderSubBean> {

    public OrderDetailLv2Adapter(Context context, List<OrderInfoDetailEntity.OrderSubBean> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, OrderInfoDetailEntity.OrderSubBean item, int position) {
        TextView titleTv = (TextView) holder.getView(R.id.title_tv);
        TextView dateTv = (TextView) holder.getView(R.id.date_tv);

        //数据填充
        titleTv.setText(item.getServiceName());
        //将日期中的"-"替换为"."
        String beginDate = item.getBeginDate().replaceAll("-", ".");
        // Dashes inside each date become dots, so the single dash between the two dates stays
        // distinct: "yyyy-MM-dd" values give "yyyy.MM.dd-yyyy.MM.dd". replaceAll takes a regex,
        // but a lone dash matches literally.
        String endDate = item.getEndDate().replaceAll("-", ".");
        dateTv.setText(beginDate + "-" + endDate);
    }
}
