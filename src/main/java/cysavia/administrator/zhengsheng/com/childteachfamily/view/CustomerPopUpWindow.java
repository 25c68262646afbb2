/*
 * Popup window inflated from popmenu_layout that offers three payment buttons and a cancel button.
 * The caller's click listener handles taps on the three payment buttons. Cancel, and any release
 * above the pop_layout area, dismiss the window here without reaching the caller.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import cysavia.administrator.zhengsheng.com.childteachfamily.R;

/**
 * -------------------------------------------------------------------------
 * desc:自定义pop
 * -------------------------------------------------------------------------
 */

public class CustomerPopUpWindow extends PopupWindow {
    private Button alipay, union_pay, cancel, weiChat;
    private View mMenuView;

    public CustomerPopUpWindow(Context context, View.OnClickListener itemsOnClick) {
        super();

        //加载布局文件
        mMenuView = LayoutInflater.from(context).inflate(R.layout.popmenu_layout, null);
        //初始化控件
        weiChat = (Button) mMenuView.findViewById(R.id.weiChat_pay_btn);
        alipay = (Button) mMenuView.findViewById(R.id.aliPay_btn);
        union_pay = (Button) mMenuView.findViewById(R.id.union_pay_btn);
        cancel = (Button) mMenuView.findViewById(R.id.cancel_btn);
        //分别为每个button绑定点击事件
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // All three payment buttons share one listener, which receives the tapped button as its
        // argument to tell which was chosen.
        weiChat.setOnClickListener(itemsOnClick);

        alipay.setOnClickListener(itemsOnClick);

        union_pay.setOnClickListener(itemsOnClick);
        // 设置弹窗内的的子元素布局
        this.setContentView(mMenuView);
        //设置弹窗窗口宽和高
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Full width, with height wrapping the inflated content.
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹窗可点击
        this.setFocusable(true);
        //设置触摸可点击
        this.setOutsideTouchable(true);

        //设置动画
        this.setAnimationStyle(R.style.mypopwindow_anim_style);

        //Touch事件监听
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // The listener sits on mMenuView, so this top edge and event.getY() use the same
                // coordinates. Example: with a top of 300, a release at y 120 gives 120 < 300 and
                // the window closes.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // 判断当前触摸位置是否是弹窗外部
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true consumes every touch that reaches the root view, including those
                // that do not dismiss.
                return true;
            }
        });

    }

}
