/*
 * Adapter that shows each string in the list as the text of dayfocus_item_tv. The caller chooses
 * the row layout, which must contain that id.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.adapter;

import android.content.Context;
import android.widget.TextView;

import cysavia.administrator.zhengsheng.com.childteachfamily.R;

import java.util.List;

/**
 * 每日关注的指标列表:每行一条指标
 */
public class DayFocusListViewAdapter extends CommonAdapter<String> {

    public DayFocusListViewAdapter(Context context, List<String> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, String item, int position) {
        // ViewHolder caches this lookup per row, so repeated binds skip findViewById.
        TextView contentTv = holder.getView(R.id.dayfocus_item_tv);
        contentTv.setText(item);
    }
}
