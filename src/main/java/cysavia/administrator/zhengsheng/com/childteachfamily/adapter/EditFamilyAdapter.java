/*
 * Fills each row of the family list with a PostQueryBean's user name, its getChengWei value and
 * its login code, the last going into the phone-number field.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.adapter;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import cysavia.administrator.zhengsheng.com.childteachfamily.R;
import cysavia.administrator.zhengsheng.com.childteachfamily.entity.PostQueryBean;

import java.util.List;

/**
 * 编辑亲友团
 *
 */

public class EditFamilyAdapter extends CommonAdapter<PostQueryBean> {

    public EditFamilyAdapter(Context context, List<PostQueryBean> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, PostQueryBean item, int position) {
        TextView name = (TextView) holder.getView(R.id.name_tv);
        TextView title = (TextView) holder.getView(R.id.chengwei_tv);
        TextView phoneNum = (TextView) holder.getView(R.id.phone_num_tv);
        LinearLayout view = (LinearLayout) holder.getView(R.id.ll);
        // All three values are set on every call, so a recycled row never keeps the previous
        // item's text.
        name.setText(item.getUserName());
        title.setText(item.getChengWei());
        phoneNum.setText(item.getLoginCode());
    }
}
