/*
 * Asks the server whether the current user has paid for a service on a date and reports the
 * answer. getPayResult posts the credentials, child code, service id and date. The response's
 * success field becomes message 1 or 0, which the handler stores in isPay and passes to the single
 * OnPayStateListener.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.tools;

import android.os.Handler;
import android.os.Message;

import cysavia.administrator.zhengsheng.com.childteachfamily.common.Api;
import cysavia.administrator.zhengsheng.com.childteachfamily.common.Instance;
import cysavia.administrator.zhengsheng.com.childteachfamily.entity.IsPayEntity;

import com.google.gson.Gson;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 获取当前用户的支付状态（是付费还是免费）的工具类
 * 用户信息使用的是 Instance.getInstance().user
 */
public class PayTools {
    private IsPayEntity mIsPayEntity;
    private static Gson mGson;
    private boolean isPay;
    private OnPayStateListener listener;

    private PayTools() {
    }

    public static PayTools getInstance() {
        // Replaces the shared Gson on every call; onSuccess uses whichever one was set last.
        mGson = new Gson();
        return Inner.payTools;
    }

    private static class Inner {
        static PayTools payTools = new PayTools();
    }

    /**
     * 根据传递过来的数据，查询指定日期当前用户是否付费的相关结果
     *
     * @param childCode   待验证孩子编码
     * @param serviceID   项目编码
     * @param verifyState 验证日期的查询条件
     */
    public void getPayResult(String childCode, String serviceID, String verifyState) {
        String url = Api.getInstance().BaseUrl + "Pay/VerifyServiceByDate";
        RequestParams params = new RequestParams(url);
        params.setConnectTimeout(10000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", Instance.getInstance().user.getUserCode());
        params.addBodyParameter("PassWord", Instance.getInstance().user.getPassWord());
        params.addBodyParameter("ChildCode", childCode);
        params.addBodyParameter("ServiceID", serviceID);
        // The verifyState argument is sent as the VerifyDate field.
        params.addBodyParameter("VerifyDate", verifyState);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                mIsPayEntity = mGson.fromJson(result, IsPayEntity.class);
                // Only "1" and "0" send a message; any other value, and any error, leaves the
                // listener uncalled.
                if (mIsPayEntity.getSuccess().equals("1")) {
                    handler.sendEmptyMessage(1);
                } else if (mIsPayEntity.getSuccess().equals("0")) {
                    handler.sendEmptyMessage(0);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Bound to the looper of the thread that first builds the singleton through getInstance.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    isPay = false;
                    break;

                case 1:
                    isPay = true;
                    break;
            }
            // The listener receives the stored state after each message handled.
            if (listener != null) {
                listener.getPayState(isPay);
            }
            return false;
        }
    });

    /**
     * 支付状态的回调
     */
    public interface OnPayStateListener {
        /**
         * @param isPay true :已付费，false :未付费
         */
        void getPayState(boolean isPay);
    }

    /**
     * Replaces any earlier listener, so only one receives results.
     */
    public void setOnPayListener(OnPayStateListener listener) {
        this.listener = listener;
    }
}
