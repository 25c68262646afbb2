/*
 * Singleton wrapper over Universal Image Loader that displays a URL into an ImageView. It shows
 * one placeholder drawable while loading, on failure and for an empty URL.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.tools;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 网络图片加载(ImageLoader 在 MyApplication 中初始化)
 */
public class ImageLoaderTool {
    private ImageLoaderTool() {
    }

    public static ImageLoaderTool getInstance() {
        return Inner.imageLoaderTool;
    }

    private static class Inner {
        static ImageLoaderTool imageLoaderTool = new ImageLoaderTool();
    }

    /**
     * 按地址加载图片到控件,加载中、失败和地址为空时显示默认图片
     *
     * @param url       图片地址
     * @param imageView 图片控件
     * @param defaultId 默认图片
     */
    public void getImgFromNetByUrl(String url, ImageView imageView, int defaultId) {
        // The options are rebuilt on every call. Memory and disk caching let a repeated URL be
        // served without a new download.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(defaultId)
                .showImageForEmptyUri(defaultId)
                .showImageOnFail(defaultId)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        // Loading is asynchronous, and the ImageView shows the placeholder until the image
        // arrives.
        ImageLoader.getInstance().displayImage(url, imageView, options);
    }
}
