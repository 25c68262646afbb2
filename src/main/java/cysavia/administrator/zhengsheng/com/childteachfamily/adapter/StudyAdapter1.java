/*
 * Shows reading records as rows of book title and child name, and opens the detail activity for a
 * record when its row is tapped. getView inflates a row once and caches its views in HolderView
 * through the view tag. It then rebinds the text and the click listener for the current position.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cysavia.administrator.zhengsheng.com.childteachfamily.R;
import cysavia.administrator.zhengsheng.com.childteachfamily.activity.Study_Onedetails;
import cysavia.administrator.zhengsheng.com.childteachfamily.entity.Readinglist_entity;

import java.util.ArrayList;

public class StudyAdapter1 extends BaseAdapter {

    private ArrayList<Readinglist_entity.PeriodLi.ReadLis> readList;
    private LayoutInflater inflater;
    private Context context;


    /**
     * The context inflates rows and also starts the detail activity. Since no
     * FLAG_ACTIVITY_NEW_TASK is set, it should be an Activity.
     */
    public StudyAdapter1(ArrayList<Readinglist_entity.PeriodLi.ReadLis> readList, Context context) {

        this.readList = readList;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        // readList must not be null; it is used here without a check.
        return readList.size();
    }

    @Override
    public Object getItem(int position) {
        // Always returns null, so callers must read rows from readList, not from the adapter.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HolderView hv = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.studyadapter1, null);
            hv = new HolderView();
            hv.ea_text = (TextView) convertView.findViewById(R.id.ea_text);
            hv.Charea_text = (TextView) convertView.findViewById(R.id.Charea_text);
            hv.diao = (LinearLayout) convertView.findViewById(R.id.diao);
            convertView.setTag(hv);
        } else {

            hv = (HolderView) convertView.getTag();

        }

        // BookName X gives "《X》-", and the child's name goes into the separate Charea_text view.
        hv.ea_text.setText("《" + readList.get(position).BookName + "》" + "-");
        hv.Charea_text.setText(readList.get(position).ChildName);
        // Reset on every bind so a recycled row opens the record now at this position. The detail
        // screen receives that record's StudyReadID under the key "StudyReadID".
        hv.diao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Study_Onedetails.class);
                intent.putExtra("StudyReadID", readList.get(position).StudyReadID);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    class HolderView {

        TextView ea_text;
        TextView Charea_text;
        LinearLayout diao;


    }
}
