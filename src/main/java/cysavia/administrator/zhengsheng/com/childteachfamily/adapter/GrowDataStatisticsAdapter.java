/*
 * Adapter that writes each string into title_tv of a row layout chosen by the caller. Unlike the
 * other string adapter, its constructor requires an ArrayList.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.adapter;

import android.content.Context;
import android.widget.TextView;

import cysavia.administrator.zhengsheng.com.childteachfamily.R;

import java.util.ArrayList;

/**
 * 成长数据统计的类别列表:每行一个类别名称
 */
public class GrowDataStatisticsAdapter extends CommonAdapter<String> {

    public GrowDataStatisticsAdapter(Context context, ArrayList<String> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, String item, int position) {
        // The layout passed to the constructor must contain title_tv; otherwise this lookup yields
        // null.
        TextView titleTv = holder.getView(R.id.title_tv);
        titleTv.setText(item);
    }
}
