package cysavia.administrator.zhengsheng.com.childteachfamily.tools;

import android.app.AlertDialog;
import android.content.Context;

/**
 * 提示对话框
 */
public class DialogTools {
    /**
     * 带标题的提示,点"确定"关闭
     */
    public static void showDialog(Context context, String title, String msg) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(msg).setPositiveButton("确定", null).show();
    }

    /**
     * 操作结果的提示
     */
    public static void showMsgDialog(Context context, String title, String msg) {
        showDialog(context, title, msg);
    }
}
