/*
 * Supplies a fixed grid of eight entries, each a title with an icon. initData fills two parallel
 * lists in the same order, so the title at index i pairs with the image at index i, and getView
 * reads both by position. Rows cache their views in a ViewHolder tag.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cysavia.administrator.zhengsheng.com.childteachfamily.R;

import java.util.ArrayList;

public class MainGridViewAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * titles and imgSrc are parallel lists. getCount uses titles, so every title needs a matching
     * icon at the same index, or getView fails for that position.
     */
    private ArrayList<String> titles;
    private ArrayList<Integer> imgSrc;

    public MainGridViewAdapter(Context mContext) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        initData();
    }

    /**
     * Called from the constructor. Calling it again replaces both lists with new lists holding the
     * same eight entries, so it never appends duplicates.
     */
    public void initData() {
        imgSrc = new ArrayList<>();
        titles = new ArrayList<>();
        titles.add("每日关注");
        titles.add("感觉统合评测");
        titles.add("宝宝学习");
        titles.add("智慧金话筒");
        titles.add("成长数据统计");
        titles.add("宝宝成长档案");
        titles.add("通知讯息");
        titles.add("幼儿请假带药");

        imgSrc.add(R.mipmap.day_focus);
        imgSrc.add(R.mipmap.feel);
        imgSrc.add(R.mipmap.study);
        imgSrc.add(R.mipmap.mic);
        imgSrc.add(R.mipmap.grow_report);
        imgSrc.add(R.mipmap.grow_record);
        imgSrc.add(R.mipmap.notificaiton);
        imgSrc.add(R.mipmap.vacate_or_medicine);

    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Object getItem(int position) {
        return titles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.main_grid_view_item, null);
            holder.title = (TextView) convertView.findViewById(R.id.title_Tv);
            holder.headImg = (ImageView) convertView.findViewById(R.id.title_cover_img);

            // Visibility is set only when the row is first built, not on reuse.
            holder.title.setVisibility(View.VISIBLE);
            holder.headImg.setVisibility(View.VISIBLE);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.title.setText(titles.get(position));
        holder.headImg.setImageResource(imgSrc.get(position));

        return convertView;
    }

    class ViewHolder {
        ImageView headImg;
        TextView title;
    }
}
