/*
 * Supplies the drop-down menu rows from a list of strings, one TextView per string, using each
 * string's position as its id. When the list hands back a view it is reused, and only its text is
 * replaced.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.view.popmenu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 下拉菜单的行:一行一个字符串
 */
public class PopupWindowAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> mItems;

    public PopupWindowAdapter(Context context, List<String> items) {
        this.mContext = context;
        this.mItems = items;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions are unique within the list, so they serve as ids even when two strings are
        // equal.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast relies on this adapter having a single view type, so the only views handed back
        // are TextViews it made.
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = new TextView(mContext);
            // Converts 12 dp to pixels: density 2.0 gives 24, and density 2.625 gives 31.5, which
            // the cast truncates to 31.
            int padding = (int) (12 * mContext.getResources().getDisplayMetrics().density);
            textView.setPadding(padding, padding, padding, padding);
        }
        textView.setText(mItems.get(position));
        return textView;
    }
}
