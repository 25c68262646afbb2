package cysavia.administrator.zhengsheng.com.childteachfamily.common;

public class Api {
    private Api() {
    }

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
    public final String API_URL = baseApi;
    public final String URL = baseApi;
    public final String URI = baseApi;
    public final String BaseUrl = baseApi;
    public final String BASEURL = baseApi;
    public final String basePath = baseApi;
    public final String domain = baseApi;
    public final String BASE_URL1 = baseApi;
    public final String basicUrl = baseApi;
    /**
     * 版本更新
     */
    public final String UPDATE_API = "https://download.example/download/";//家长版
}
