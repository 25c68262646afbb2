/*
 * Adapter for study sheets grouped by period. Each row shows StudyPeriod and gives the nested
 * MyListView a new StudyTowAdaoter1 over that period's StudyList.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.adapter;

import android.content.Context;
import android.widget.TextView;

import cysavia.administrator.zhengsheng.com.childteachfamily.R;
import cysavia.administrator.zhengsheng.com.childteachfamily.entity.Study_FragemTow_entity;
import cysavia.administrator.zhengsheng.com.childteachfamily.view.MyListView;

import java.util.ArrayList;

/**
 * 学习单:一行一个时段,时段里的学习单由 StudyTowAdaoter1 列出
 */
public class StudyTowAdaoter extends CommonAdapter<Study_FragemTow_entity.PeriodListt> {

    /**
     * Shares study_period_item with the reading and comment-board adapters, so it relies on the
     * same study_period_tv and study_period_list ids.
     */
    public StudyTowAdaoter(ArrayList<Study_FragemTow_entity.PeriodListt> list, Context context) {
        super(context, list, R.layout.study_period_item);
    }

    /**
     * Reads the public fields StudyPeriod and StudyList directly; the nested adapter is replaced
     * on every bind.
     */
    @Override
    public void convert(ViewHolder holder, Study_FragemTow_entity.PeriodListt item, int position) {
        ((TextView) holder.getView(R.id.study_period_tv)).setText(item.StudyPeriod);
        ((MyListView) holder.getView(R.id.study_period_list)).setAdapter(new StudyTowAdaoter1(item.StudyList, mContext));
    }
}
