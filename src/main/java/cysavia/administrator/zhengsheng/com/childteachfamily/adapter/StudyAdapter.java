/*
 * Adapter for reading records grouped by period. Each row shows the period's ReadPeriod text and
 * gives the nested MyListView a new StudyAdapter1 over that period's ReadList.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.adapter;

import android.content.Context;
import android.widget.TextView;

import cysavia.administrator.zhengsheng.com.childteachfamily.R;
import cysavia.administrator.zhengsheng.com.childteachfamily.entity.Readinglist_entity;
import cysavia.administrator.zhengsheng.com.childteachfamily.view.MyListView;

import java.util.ArrayList;

/**
 * 阅读记录:一行一个时段,时段里的记录由 StudyAdapter1 列出
 */
public class StudyAdapter extends CommonAdapter<Readinglist_entity.PeriodLi> {

    /**
     * Takes the list first and the Context second, the reverse of CommonAdapter's order; rows
     * always use study_period_item.
     */
    public StudyAdapter(ArrayList<Readinglist_entity.PeriodLi> list, Context context) {
        super(context, list, R.layout.study_period_item);
    }

    /**
     * A new inner adapter is built on every bind, so a recycled row shows only its own period's
     * records.
     */
    @Override
    public void convert(ViewHolder holder, Readinglist_entity.PeriodLi item, int position) {
        ((TextView) holder.getView(R.id.study_period_tv)).setText(item.ReadPeriod);
        ((MyListView) holder.getView(R.id.study_period_list)).setAdapter(new StudyAdapter1(item.ReadList, mContext));
    }
}
