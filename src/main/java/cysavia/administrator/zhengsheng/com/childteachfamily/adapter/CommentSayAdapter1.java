/*
 * Lists comment entries, one row per entry: the activity name in 《》 brackets followed by a dash,
 * then the child name. Rows use the studyadapter1 layout and keep their two TextViews in a
 * HolderView tag, so a recycled row skips the view lookups.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cysavia.administrator.zhengsheng.com.childteachfamily.R;
import cysavia.administrator.zhengsheng.com.childteachfamily.entity.CommentSayEntity;

import java.util.List;

/**
 * 点评之活动表现
 *
 */

public class CommentSayAdapter1 extends BaseAdapter {

    private Context context;
    /**
     * Held by reference, not copied. getCount reads its size with no null check, so the list must
     * be non-null.
     */
    private List<CommentSayEntity.PeriodList.CommentList> list;

    public CommentSayAdapter1(Context context, List<CommentSayEntity.PeriodList.CommentList> list){
        this.context=context;
        this.list=list;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView hv = null;
        // A new row is inflated and its views cached in the tag. A recycled row gets its holder
        // back from the tag, so the setText calls below always reach that row's own views.
        if(convertView==null){
            convertView=View.inflate(context, R.layout.studyadapter1, null);
            hv=new HolderView();
            hv.activityName = (TextView) convertView.findViewById(R.id.ea_text);
            hv.childName = (TextView) convertView.findViewById(R.id.Charea_text);
            convertView.setTag(hv);
        }else{
            hv = (HolderView) convertView.getTag();
        }
        hv.activityName.setText("《"+list.get(position).getActivityName()+"》"+"-");
        hv.childName.setText(list.get(position).getChildName());
        return convertView;
    }

    class HolderView{
        TextView activityName;
        TextView childName;
    }

}
