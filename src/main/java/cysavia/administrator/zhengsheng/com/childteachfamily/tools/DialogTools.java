/*
 * Two AlertDialog helpers: one confirms leaving and closes the current activity, the other shows a
 * message with a single button.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 提示对话框
 */
public class DialogTools {
    /**
     * 离开页面前的提示,点"确定"关闭当前页面,点"取消"留下
     */
    public static void showDialog(final Context context, String title, String msg) {
        // Cancel has no listener, so it only dismisses the dialog.
        new AlertDialog.Builder(context).setTitle(title).setMessage(msg).setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    // The context must be an Activity, because this handler casts it in order to
                    // finish it.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((Activity) context).finish();
                    }
                }).show();
    }

    /**
     * 操作结果的提示,点"确定"关闭
     */
    public static void showMsgDialog(Context context, String title, String msg) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(msg).setPositiveButton("确定", null).show();
    }
}
