/*
 * Lists service items as rows of name, whole-yuan price, one shared image and a checkbox, and
 * forwards each checkbox change to the Handler given at construction. isSelected, keyed by row
 * position, holds the checked states. init sets all of them to false, getView restores a recycled
 * row from it, and the click listener updates it. A click posts what 0 carrying +1 or -1 and then
 * what 1 carrying the signed price, leaving the totals to the receiver.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cysavia.administrator.zhengsheng.com.childteachfamily.R;
import cysavia.administrator.zhengsheng.com.childteachfamily.entity.PayGetServiceItemEntity;
import cysavia.administrator.zhengsheng.com.childteachfamily.tools.ImageLoaderTool;

import java.util.HashMap;
import java.util.List;

public class OrderListViewAdapter3 extends BaseAdapter {

    private Context mContext;
    private List<PayGetServiceItemEntity.ListBean.ListItemBean> mDatas;
    private Handler mHandler;
    private int selectCount = 0;

    private int money = 0;

    private String imgUrl;


    /**
     * Read by the owner to learn which rows are checked. It is null when the list is null, but
     * then getCount returns 0 and it is never read.
     */
    public HashMap<Integer, Boolean> isSelected;

    private LayoutInflater mInflater;
    private StringBuffer mSb;

    public OrderListViewAdapter3(Context context, List<PayGetServiceItemEntity.ListBean.ListItemBean> mDatas, Handler mHandler, String imgUrl) {
        this.mContext = context;
        this.mDatas = mDatas;
        this.imgUrl = imgUrl;
        this.mHandler = mHandler;
        mInflater = LayoutInflater.from(context);
        init();
        mSb = new StringBuffer();
    }

    /**
     * Unchecks all rows. Since getView unboxes the map value for its position, call this again
     * after mDatas grows, or rows it never filled throw a NullPointerException.
     */
    public void init() {
        if (mDatas != null) {
            isSelected = new HashMap<Integer, Boolean>();
            for (int i = 0; i < mDatas.size(); i++) {
                isSelected.put(i, false);
            }
        }
    }


    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.order_listview_item2, null);
            holder.termTv = (TextView) convertView.findViewById(R.id.term_tv);
            holder.priceTv = (TextView) convertView.findViewById(R.id.price_tv);
            holder.img = (ImageView) convertView.findViewById(R.id.img);
            holder.cb = (CheckBox) convertView.findViewById(R.id.cb);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Drops everything from the first '.' on, e.g. "45.00" becomes "45"; a money string
        // without '.' gives indexOf -1 and substring throws.
        String price = mDatas.get(position).getMoney().substring(0, mDatas.get(position).getMoney().indexOf("."));

        holder.termTv.setText(mDatas.get(position).getName());
        holder.priceTv.setText(price + "元");

        ImageLoaderTool.getInstance().getImgFromNetByUrl(imgUrl, holder.img, R.mipmap.null_img);

        // Applied on every bind because a reused view would otherwise keep the previous row's
        // checkbox state.
        holder.cb.setChecked(isSelected.get(position));

        holder.cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String price = mDatas.get(position).getMoney().substring(0, mDatas.get(position).getMoney().indexOf("."));
                // onClick runs after the CheckBox toggles, so isChecked() is already the new
                // state.
                isSelected.put(position, holder.cb.isChecked());
                // E.g. checking a 45.00 row posts count +1 and amount +45; unchecking posts -1 and
                // -45.
                if (isSelected.get(position)) {
                    selectCount = 1;
                    money = Integer.parseInt(price);
                } else {
                    selectCount = -1;
                    money = -Integer.parseInt(price);
                }
                notifyDataSetChanged();
                // what 0: 选中数量变化，what 1: 金额变化
                mHandler.sendMessage(mHandler.obtainMessage(0, selectCount));
                mHandler.sendMessage(mHandler.obtainMessage(1, money));
                selectCount = 0;
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView termTv;
        TextView priceTv;
        ImageView img;
        CheckBox cb;

    }

}
