/*
 * Wraps a white ListView in a focusable PopupWindow that sizes itself to its content and drops
 * down below an anchor view. The caller supplies the row adapter and the item-click listener. A
 * row tap does not close the window here, so the caller calls dismiss when done.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.view.popmenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.List;

/**
 * 点击标题弹出的下拉菜单
 */
public class PopMenu {
    private final PopupWindow popupWindow;
    private final ListView listView;

    public PopMenu(Context context, List<String> items, PopupWindowAdapter adapter) {
        listView = new ListView(context);
        listView.setAdapter(adapter);
        listView.setBackgroundColor(Color.WHITE);
        // The last argument makes the window focusable, so it takes touch and key focus while it
        // is shown.
        popupWindow = new PopupWindow(listView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The background drawable, together with setOutsideTouchable, lets a touch outside the
        // menu close the window.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    public void showAsDropDown(View anchor) {
        popupWindow.showAsDropDown(anchor);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
