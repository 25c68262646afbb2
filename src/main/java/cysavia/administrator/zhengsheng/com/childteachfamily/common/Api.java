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
    public final String baseApi = "http://api.example/";
    /**
     * 版本更新
     */
    public final String UPDATE_API = "https://download.example/download/";//家长版
}
