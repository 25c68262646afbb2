/*
 * Outer list of the comment board. Each row shows a period label and a nested ListView of that
 * period's records, filled by CommentSayAdapter1. Tapping a nested record opens CommentActivity
 * with that record's GMicrID and childCode as extras. Each bind builds a fresh inner adapter and
 * click listener, so a recycled row never keeps the previous period's items.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cysavia.administrator.zhengsheng.com.childteachfamily.R;
import cysavia.administrator.zhengsheng.com.childteachfamily.activity.CommentActivity;
import cysavia.administrator.zhengsheng.com.childteachfamily.entity.CommentSayEntity;

import java.util.List;

/**
 * 评说台列表:一行一个时间段,段内的活动记录由 CommentSayAdapter1 列出,点击一条打开它的详情
 */
public class CommentSayAdapter extends CommonAdapter<CommentSayEntity.PeriodList> {

    public CommentSayAdapter(Context context, List<CommentSayEntity.PeriodList> list) {
        super(context, list, R.layout.study_period_item);
    }

    /**
     * The period label is cleaned by text removal, not date parsing: any "/0:00:00" in
     * ActivityPeriod is cut out before display.
     */
    @Override
    public void convert(ViewHolder holder, final CommentSayEntity.PeriodList item, int position) {
        ((TextView) holder.getView(R.id.study_period_tv)).setText(item.getActivityPeriod().replace("/0:00:00", ""));
        ListView listView = (ListView) holder.getView(R.id.study_period_list);
        // A new inner adapter is created for each bind, so the nested list always shows this
        // item's CommentList.
        listView.setAdapter(new CommentSayAdapter1(mContext, item.getCommentList()));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // item is final, so this listener reads the records of the period it was bound to;
                // position indexes that period's CommentList.
                CommentSayEntity.PeriodList.CommentList comment = item.getCommentList().get(position);
                Intent intent = new Intent(mContext, CommentActivity.class);
                intent.putExtra("GMicrID", comment.getGMicrID());
                intent.putExtra("childCode", comment.getChildCode());
                mContext.startActivity(intent);
            }
        });
    }
}
