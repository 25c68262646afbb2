/*
 * Fills medicine rows with the part of the record time before its first space, the state name and
 * the teacher's name.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.adapter;

import android.content.Context;
import android.widget.TextView;

import cysavia.administrator.zhengsheng.com.childteachfamily.R;
import cysavia.administrator.zhengsheng.com.childteachfamily.entity.TakeMedicineEntity;

import java.util.List;

public class TakeMedicineAdapter extends CommonAdapter<TakeMedicineEntity.MedicineBean> {

    public TakeMedicineAdapter(Context context, List<TakeMedicineEntity.MedicineBean> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, TakeMedicineEntity.MedicineBean item, int position) {
        TextView date = holder.getView(R.id.tv1);
        TextView type = holder.getView(R.id.tv2);
        TextView teacher = holder.getView(R.id.tv3);

        date.setText(splitString(item.getMedicineDate())[0]);
        type.setText(item.getMedicineStateName());
        teacher.setText(item.getTeacherName());
    }

    /**
     * Splits on single spaces, and the row keeps element 0, so "abc def" shows "abc". A leading
     * space yields an empty first element, and a null string throws.
     */
    public String[] splitString(String string) {
        return string.split(" ");
    }
}
