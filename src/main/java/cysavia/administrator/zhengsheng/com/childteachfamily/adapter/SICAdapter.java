/*
 * Lists items, each with a title and a Spinner of behaviour options, and records the option chosen
 * per row in the static map beh. convert tags each Spinner with its row position as a string and
 * registers this adapter as the selection listener through DialogMenuTools. onItemSelected reads
 * the tag back to learn which row changed and stores that option's fra value.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.adapter;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import cysavia.administrator.zhengsheng.com.childteachfamily.R;
import cysavia.administrator.zhengsheng.com.childteachfamily.bean.FLMGetBehEntity;
import cysavia.administrator.zhengsheng.com.childteachfamily.entity.FLMGetItemListEntity;
import cysavia.administrator.zhengsheng.com.childteachfamily.tools.DialogMenuTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SICAdapter extends CommonAdapter<FLMGetItemListEntity.ItemListBean> implements AdapterView.OnItemSelectedListener {

    private List<FLMGetBehEntity.BehFraListBean> mBehFraListBeans;
    /**
     * Static, so every instance shares one map, and the last constructor given option beans
     * replaces it. Keys are row positions; values are fra strings.
     */
    public static HashMap<Integer, String> beh;

    public SICAdapter(Context context, List<FLMGetItemListEntity.ItemListBean> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
    }

    public SICAdapter(Context mContext, List<FLMGetItemListEntity.ItemListBean> mDatas, int layoutId, List<FLMGetBehEntity.BehFraListBean> behFraListBeans) {
        super(mContext, mDatas, layoutId);
        this.mBehFraListBeans = behFraListBeans;
        if (behFraListBeans != null) {
            beh = new HashMap<Integer, String>();
            // Every row starts as "1" until its Spinner reports a choice; the map is built only
            // when option beans are given.
            for (int i = 0; i < mDatas.size(); i++) {
                beh.put(i, "1");
            }
        }
    }

    @Override
    public void convert(ViewHolder holder, FLMGetItemListEntity.ItemListBean item, int position) {
        TextView titleTv = holder.getView(R.id.title_tv);
        Spinner gradeTypeSpi = holder.getView(R.id.grade_type_spinner);
        gradeTypeSpi.setTag(position + "");
        titleTv.setText(item.getItemName());
        // With a missing or empty option list the Spinner gets a single placeholder entry instead,
        // which onItemSelected ignores.
        if (mBehFraListBeans != null && mBehFraListBeans.size() > 0) {
            DialogMenuTools.initFLMGetBehFraMenu(gradeTypeSpi, mContext, getMenuItemContent(mBehFraListBeans), this);
        } else {
            ArrayList<String> content = new ArrayList<>();
            content.add("暂无数据");
            DialogMenuTools.initFLMGetBehFraMenu(gradeTypeSpi, mContext, content, this);
        }
    }

    /**
     * 获取菜单项名称
     *
     * @param mBehFraListBeans
     * @return
     */
    public ArrayList<String> getMenuItemContent(List<FLMGetBehEntity.BehFraListBean> mBehFraListBeans) {
        ArrayList<String> menuContents = new ArrayList<>();
        // Labels keep the list's order, so a Spinner position is also an index into
        // mBehFraListBeans.
        for (int i = 0; i < mBehFraListBeans.size(); i++) {
            menuContents.add(mBehFraListBeans.get(i).getBeh());
        }
        return menuContents;
    }

    /**
     * 按 Spinner 的 tag（行号）记录所选项的 fra 值
     *
     * @param parent
     * @param view
     * @param position
     * @param id
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Spinner s = (Spinner) parent;
        if (mBehFraListBeans != null && mBehFraListBeans.size() > 0) {//占位的"暂无数据"不记录
            // The tag set in convert gives the row: tag "2" with the first option chosen stores
            // that option's fra under key 2.
            beh.put(Integer.parseInt(s.getTag().toString()), mBehFraListBeans.get(position).getFra());
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
