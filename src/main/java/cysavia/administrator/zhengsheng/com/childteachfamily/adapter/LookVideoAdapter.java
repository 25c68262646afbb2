/*
 * Adapter that lists the viewing sessions of LookVideoEntity, one golden_video_item row per
 * session, showing its activity name and date.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.adapter;

import android.content.Context;
import android.widget.TextView;

import cysavia.administrator.zhengsheng.com.childteachfamily.R;
import cysavia.administrator.zhengsheng.com.childteachfamily.entity.LookVideoEntity;

import java.util.List;

/**
 * 看视频首页:一行一个观看场次
 */
public class LookVideoAdapter extends CommonAdapter<LookVideoEntity.ItemList> {

    public LookVideoAdapter(Context context, List<LookVideoEntity.ItemList> list) {
        super(context, list, R.layout.golden_video_item);
    }

    /**
     * Every "0:00:00" is removed from the date text, so a value with a midnight time shows only
     * its date part, plus any space that stood before the time.
     */
    @Override
    public void convert(ViewHolder holder, LookVideoEntity.ItemList item, int position) {
        ((TextView) holder.getView(R.id.golden_video_item_title)).setText(item.getActivityName());
        ((TextView) holder.getView(R.id.golden_video_item_time)).setText(item.getActivityDate().replace("0:00:00", ""));
    }
}
