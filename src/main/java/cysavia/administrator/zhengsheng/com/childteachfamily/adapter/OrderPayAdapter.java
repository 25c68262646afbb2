/*
 * Fills pay-screen rows from order sub-items: the service name as title, the item name as term,
 * and the money value shown as whole yuan.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.adapter;

import android.content.Context;
import android.widget.TextView;

import cysavia.administrator.zhengsheng.com.childteachfamily.R;
import cysavia.administrator.zhengsheng.com.childteachfamily.entity.PayInsOrderEntity;

import java.util.List;

public class OrderPayAdapter extends CommonAdapter<PayInsOrderEntity.OrderSubBean> {

    public OrderPayAdapter(Context context, List<PayInsOrderEntity.OrderSubBean> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, PayInsOrderEntity.OrderSubBean item, int position) {
        TextView titleTv = holder.getView(R.id.title_tv);
        TextView termTv = holder.getView(R.id.term_tv);
        TextView priceTv = holder.getView(R.id.price_tv);

        titleTv.setText(item.getServiceName());
        termTv.setText(item.getName());
        // Cuts at the last '.', so "99.50" shows as "99元"; money without any '.' makes lastIndexOf
        // return -1 and substring throw.
        priceTv.setText(item.getMoney().substring(0, item.getMoney().lastIndexOf(".")) + "元");
    }
}
