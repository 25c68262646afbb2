/*
 * Shows a short toast whose text is the string resource with the given id.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.tools;

import android.content.Context;
import android.widget.Toast;

public class ToastTools {
    public static void show(int msg, Context context) {
        Toast.makeText(context, context.getResources().getString(msg), Toast.LENGTH_SHORT).show();
    }
}
