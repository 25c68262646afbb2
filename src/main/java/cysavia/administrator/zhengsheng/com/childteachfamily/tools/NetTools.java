/*
 * Checks whether the device has a connected active network and shows a short toast when it has
 * not. Both methods are static and take the caller's Context, so callers check first and then
 * warn.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

/**
 * 网络状态工具
 */
public class NetTools {
    /**
     * 是否有可用的网络连接
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and having no active network both count as not connected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 提示网络未连接
     */
    public static void connectionIsOff(Context context) {
        Toast.makeText(context, "网络未连接，请检查网络设置", Toast.LENGTH_SHORT).show();
    }
}
