/*
 * Adapter for the videos of one viewing session, reusing the golden_video_item row. The title
 * depends on ActivityType, and the time line joins the date, start time and end time.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.adapter;

import android.content.Context;
import android.widget.TextView;

import cysavia.administrator.zhengsheng.com.childteachfamily.R;
import cysavia.administrator.zhengsheng.com.childteachfamily.entity.LookVideoListEntity;

import java.util.List;

/**
 * 一个观看场次的视频:一行一个摄像头(类型 0 是上传的视频)和它的时间段
 */
public class LookVideoListAdapter extends CommonAdapter<LookVideoListEntity.VideoList> {

    public LookVideoListAdapter(Context context, List<LookVideoListEntity.VideoList> list) {
        super(context, list, R.layout.golden_video_item);
    }

    /**
     * ActivityType is checked as "0".equals(...), so a null type takes the camera branch, whose
     * label is followed by CaremaList. The time line is the date with "0:00:00" removed, then
     * StartDate, "~" and EndDate, with no separator added after the date.
     */
    @Override
    public void convert(ViewHolder holder, LookVideoListEntity.VideoList item, int position) {
        ((TextView) holder.getView(R.id.golden_video_item_title)).setText("0".equals(item.getActivityType()) ? "活动视频" : "摄像头 " + item.getCaremaList());
        ((TextView) holder.getView(R.id.golden_video_item_time)).setText(item.getActivityDate().replace("0:00:00", "") + item.getStartDate() + "~" + item.getEndDate());
    }
}
