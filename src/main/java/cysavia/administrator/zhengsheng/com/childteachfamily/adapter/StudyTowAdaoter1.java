/*
 * Shows study activities per child with a returned or not-returned label, and sends a tapped row
 * to one of two activities by that state. getView caches row views in HolderView through the view
 * tag. On each bind it sets the title and child name, then picks the label and click target from
 * the IsBack string.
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
import cysavia.administrator.zhengsheng.com.childteachfamily.activity.Alreadyhandedback;
import cysavia.administrator.zhengsheng.com.childteachfamily.activity.Noreturn;
import cysavia.administrator.zhengsheng.com.childteachfamily.entity.Study_FragemTow_entity;

import java.util.ArrayList;

public class StudyTowAdaoter1 extends BaseAdapter {

    private ArrayList<Study_FragemTow_entity.PeriodListt.StudyListt> studyList;
    private LayoutInflater inflater;
    private   Context context;


    /**
     * The context both inflates rows and starts activities without FLAG_ACTIVITY_NEW_TASK, so it
     * should be an Activity.
     */
    public StudyTowAdaoter1(ArrayList<Study_FragemTow_entity.PeriodListt.StudyListt> studyList, Context context) {

        this.studyList = studyList;
        this.inflater = LayoutInflater.from(context);
        this.context=context;
    }

    @Override
    public int getCount() {
        // studyList must not be null; it is used here without a check.
        return studyList.size();
    }

    @Override
    public Object getItem(int position) {
        // Always returns null, so callers must read rows from studyList, not from the adapter.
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
            convertView = inflater.inflate(R.layout.studytowadoter1_lisw, null);
            hv = new HolderView();
            hv.ea_text = (TextView) convertView.findViewById(R.id.ea_text);
            hv.Charea_text = (TextView) convertView.findViewById(R.id.Charea_text);
            hv.replytext = (TextView) convertView.findViewById(R.id.replytext);
            hv.diao=(LinearLayout)convertView.findViewById(R.id.diao);
            convertView.setTag(hv);
        } else {

            hv = (HolderView) convertView.getTag();

        }
        hv.ea_text.setText(studyList.get(position).ActivityTitle);
        hv.Charea_text.setText(studyList.get(position).ChildName);
        // IsBack is compared as exact lowercase text, and a null value throws here. Any value
        // other than "false" or "true" leaves replytext and the listener untouched, so a recycled
        // view keeps those of the row it showed before.
        if(studyList.get(position).IsBack.equals("false")){
            hv.replytext.setText("未交回");
            // A not-returned row opens Noreturn with the record's CurriculumID.
            hv.diao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(context, Noreturn.class);
                    intent.putExtra("CurriculumID",studyList.get(position).CurriculumID);
                    context.startActivity(intent);
                }
            });
        }else if(studyList.get(position).IsBack.equals("true")){
            hv.replytext.setText("已交回");
            // A returned row opens Alreadyhandedback with StudyStudyID instead, so each target
            // reads a different key.
            hv.diao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(context, Alreadyhandedback.class);
                    intent.putExtra("StudyStudyID",studyList.get(position).StudyStudyID);
                    context.startActivity(intent);
                }
            });
        }

        return convertView;
    }

    class HolderView {

        TextView ea_text;
        TextView Charea_text;
        TextView replytext;
        LinearLayout diao;
    }
}
