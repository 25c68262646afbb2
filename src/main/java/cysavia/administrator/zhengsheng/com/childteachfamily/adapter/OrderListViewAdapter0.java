/*
 * Lists chargeable service items, each with a name, a whole-number price, a shared image and a
 * CheckBox, and reports every check change to the caller's Handler. Selection state lives in
 * isSelected, keyed by position and filled with false by init, so getView can restore each
 * recycled row's box. A click stores the new state, then sends message 0 with +1 or -1 and message
 * 1 with plus or minus the item's price. The receiver can keep a running count and total from
 * these.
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

/**
 * 收费适配器
 * 选中状态 isSelected 在适配器中初始化，
 * 当新建一个适配器对象时，它就会初始化 isSelected ，全部都变成了 false
 */

public class OrderListViewAdapter0 extends BaseAdapter {


    private Context mContext;
    private List<PayGetServiceItemEntity.ListBean.ListItemBean> mDatas;
    private LayoutInflater mInflater;
    /**
     * Public, so callers can read which positions are checked. Entries exist only for positions 0
     * to size-1 of the list as it was when init last ran.
     */
    public HashMap<Integer, Boolean> isSelected;
    private StringBuffer mSb;
    private Handler mHandler;//用于发送选中数量和金额的变化
    private int selectCount = 0;
    private String imgUrl;
    private int money = 0;

    public OrderListViewAdapter0(Context context, List<PayGetServiceItemEntity.ListBean.ListItemBean> mDatas, Handler handler, String imgUrl) {
        mContext = context;
        this.mDatas = mDatas;
        this.imgUrl = imgUrl;
        mHandler = handler;
        mInflater = LayoutInflater.from(context);
        init();
        mSb = new StringBuffer();
    }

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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        final int mPosition = position;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.order_listview_item0, null);
            holder.termTv = (TextView) convertView.findViewById(R.id.term_tv);
            holder.priceTv = (TextView) convertView.findViewById(R.id.price_tv);
            holder.img = (ImageView) convertView.findViewById(R.id.img);
            holder.cb = (CheckBox) convertView.findViewById(R.id.cb);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Drops everything from the first dot, so "80.00" gives "80". The money value must contain
        // a dot, and its integer part must be accepted by Integer.parseInt in the click handler.
        final String price = mDatas.get(position).getMoney().substring(0, mDatas.get(position).getMoney().indexOf("."));

        //数据填充
        holder.termTv.setText(mDatas.get(position).getName());
        // Every row loads the same imgUrl, not a per-item image.
        ImageLoaderTool.getInstance().getImgFromNetByUrl(imgUrl, holder.img, R.mipmap.null_img);//传入请求路径，图片控件，默认图片
        holder.priceTv.setText(price + "元");
        // Set from the map on every bind, so a recycled row shows the state of its new position
        // rather than the one it last displayed.
        holder.cb.setChecked(isSelected.get(position));//保证状态不错乱
        holder.cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重新设置Map集合，将当前的CheckBox加载到Map集合中去
                //这里的position是从0到size-1
                //每点击一个checkbox，isSelected 就会保存它的选中状态
                isSelected.put(mPosition, holder.cb.isChecked());
                // Example: checking an 80 item sends (0, 1) and (1, 80); unchecking it sends (0,
                // -1) and (1, -80). A receiver adds both values as deltas.
                if (isSelected.get(mPosition)) {
                    selectCount = 1;
                    money = Integer.parseInt(price);
                } else {
                    selectCount = -1;
                    money = -Integer.parseInt(price);
                }
                notifyDataSetChanged();//记得在点击数据的时候进行数据适配器的刷新
                mHandler.sendMessage(mHandler.obtainMessage(0, selectCount));
                mHandler.sendMessage(mHandler.obtainMessage(1, money));
                // selectCount returns to 0 after sending, while money keeps the last delta until
                // the next click.
                selectCount = 0;
            }
        });

        return convertView;
    }

    class ViewHolder {
        TextView termTv, priceTv;
        ImageView img;
        CheckBox cb;
    }
}
