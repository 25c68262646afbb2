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
     * baseapi; the system property "api.base" points it at another server (the stub server on 127.0.0.1)
     */
    public final String baseApi = System.getProperty("api.base", "http://api.example/");
    public final String API_URL = baseApi, URL = baseApi, URI = baseApi, BaseUrl = baseApi, BASEURL = baseApi,
            basePath = baseApi, domain = baseApi, BASE_URL1 = baseApi, basicUrl = baseApi;
    /**
     * 版本更新
     */
    public final String UPDATE_API = "https://download.example/download/";//家长版
}
