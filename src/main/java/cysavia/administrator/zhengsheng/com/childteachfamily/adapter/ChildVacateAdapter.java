/*
 * Shows each leave record as one row of three text fields: the date part of its leave date, the
 * leave type name and the leave state name.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.adapter;

import android.content.Context;
import android.widget.TextView;

import cysavia.administrator.zhengsheng.com.childteachfamily.R;
import cysavia.administrator.zhengsheng.com.childteachfamily.entity.ChildVacateEntity;

import java.util.List;

/**
 * 幼儿请假
 *
 */

public class ChildVacateAdapter extends CommonAdapter<ChildVacateEntity.LeaveListBean> {

    public ChildVacateAdapter(Context context, List<ChildVacateEntity.LeaveListBean> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, ChildVacateEntity.LeaveListBean item, int position) {
        TextView date = (TextView) holder.getView(R.id.tv1);
        TextView type = (TextView) holder.getView(R.id.tv2);
        TextView state = (TextView) holder.getView(R.id.tv3);

        // Only the text before the first space is shown, so a value of the form "yyyy-MM-dd HH:mm"
        // shows as "yyyy-MM-dd". A value with no space is shown whole.
        date.setText(splitString(item.getLeaveDate())[0]);
        type.setText(item.getLeaveTypeName());
        state.setText(item.getLeaveStateName());
    }

    /**
     * 字符串切割
     *
     * @param string 要切割的字符串
     * @return data数组
     */
    public String[] splitString(String string) {
        return string.split(" ");
    }
}
