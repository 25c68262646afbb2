/*
 * Fetches a video token for the logged-in user and keeps it in the static token field, which all
 * instances share. Creating an instance reads the stored user name and sends the request at once.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import cysavia.administrator.zhengsheng.com.childteachfamily.common.Api;
import cysavia.administrator.zhengsheng.com.childteachfamily.common.Instance;
import cysavia.administrator.zhengsheng.com.childteachfamily.entity.TokenEntity;

import com.google.gson.Gson;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class TokenUtils {
    public static String token;

    public TokenUtils(Context context) {

        SharedPreferences sharedP = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);

        // Empty when no name is stored, which selects "Video/List".
        user = sharedP.getString("userName", "");

        getToken();
    }

    private String user;

    public void getToken() {
        String method = "";
        // These two account names use "Video/MaList"; every other name, including the empty one,
        // uses "Video/List".
        if (user.equals("10000000000") || user.equals("10000000001")) {
            method = "Video/MaList";
        } else {
            method = "Video/List";
        }
        String url = Api.getInstance().baseApi + method;
        RequestParams params = new RequestParams(url);
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", Instance.getInstance().user.getUserCode());
        params.addBodyParameter("PassWord", Instance.getInstance().user.getPassWord());
        // Uses the first child's kind code, so the user's child list must have at least one entry.
        params.addBodyParameter("KindCode", Instance.getInstance().user.getChList().get(0).getKindCode());
        params.addBodyParameter("TypeCode", "A");
        Log.i("TAG", "getToken: token path=" + method);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("TAG", "onSuccess: tokenUtils");
                Gson gson = new Gson();
                TokenEntity tokenEntity = gson.fromJson(result, TokenEntity.class);
                if (tokenEntity != null) {
                    if (tokenEntity.getData() != null) {
                        // Only the first data entry's token is kept; a failed request or null data
                        // leaves the previous token unchanged.
                        token = tokenEntity.getData().get(0).getToken();
                    }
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
}
