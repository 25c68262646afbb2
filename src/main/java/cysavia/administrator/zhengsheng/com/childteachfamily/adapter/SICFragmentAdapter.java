/*
 * Shows one row per type entry, writing its type name into title_tv; the data list and layout id
 * go straight to the CommonAdapter base, and views come from its holder.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.adapter;

import android.content.Context;
import android.widget.TextView;

import cysavia.administrator.zhengsheng.com.childteachfamily.R;
import cysavia.administrator.zhengsheng.com.childteachfamily.entity.SICEntity;

import java.util.List;

public class SICFragmentAdapter extends CommonAdapter<SICEntity.TypeListBean> {

    public SICFragmentAdapter(Context context, List<SICEntity.TypeListBean> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, SICEntity.TypeListBean item, int position) {
        TextView titleTv = holder.getView(R.id.title_tv);
        titleTv.setText(item.getTypeName());
        TextView testTypeTv = holder.getView(R.id.test_type_tv);
    }
}
