/*
 * Holds the server address strings in one shared instance, which is created lazily and read
 * through its public fields.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.common;

public class Api {
    private Api() {
    }

    /**
     * The nested holder builds the instance on first access, so the api.base property is read only
     * once.
     */
    public static Api getInstance() {
        return Inner.api;
    }

    private static class Inner {
        private static Api api = new Api();
    }

    /**
     * baseapi
     */
    public final String baseApi = System.getProperty("api.base", "https://api.example/");// 系统属性 api.base 可改指其他服务器
    public final String BaseUrl = baseApi;
    /**
     * 版本更新
     */
    public final String UPDATE_API = "https://download.example/download/";//家长版
}
