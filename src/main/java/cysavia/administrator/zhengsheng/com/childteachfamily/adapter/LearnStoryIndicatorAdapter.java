/*
 * Lists AssIndexBean entries, showing only each entry's getAssName text in an indicator_item row.
 * A null list counts as empty. Rows are reused when the framework passes one back, but no holder
 * is cached, so the TextView is looked up again on every call.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cysavia.administrator.zhengsheng.com.childteachfamily.R;
import cysavia.administrator.zhengsheng.com.childteachfamily.entity.GetCAIndexEntity;

import java.util.List;

public class LearnStoryIndicatorAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<GetCAIndexEntity.AssIndexBean> assIndexBeans;

    public LearnStoryIndicatorAdapter(Context mContext, List<GetCAIndexEntity.AssIndexBean> assIndexBeans) {
        this.mContext = mContext;
        this.assIndexBeans = assIndexBeans;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so no position is ever requested from it.
        return assIndexBeans == null ? 0 : assIndexBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return assIndexBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only new rows are inflated. A recycled row keeps its layout and just gets new text.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.indicator_item, null);
        }
        TextView assName = (TextView) convertView.findViewById(R.id.ass_name_tv);
        assName.setText(assIndexBeans.get(position).getAssName());
        return convertView;
    }
}
