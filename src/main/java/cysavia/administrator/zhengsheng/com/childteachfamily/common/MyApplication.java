/*
 * Sets up two libraries when the process starts. The xUtils library is started first in debug
 * mode, then the Universal Image Loader singleton, with a disk cache in a folder under the app's
 * own cache directory.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.common;

import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

import org.xutils.x;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        initXutils();
        initImageLoader(this);
    }
    public void initXutils() {
        x.Ext.init(this);
        x.Ext.setDebug(true);
    }
    /**
     * Builds the image loader configuration. Loader threads run two steps below normal priority,
     * only one size of each image is kept in memory, the memory cache holds weak references, and
     * the newest queued request is served first (LIFO).
     */
    private void initImageLoader(Context context) {
        File cacheDir = StorageUtils
                .getOwnCacheDirectory(getApplicationContext(), "乐乐8号/");
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheSize(50 * 1024 * 1024)
                .diskCache(new UnlimitedDiscCache(cacheDir))
                .memoryCache(new WeakMemoryCache())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();
        // ImageLoader has to be initialised here before any screen asks it to display an image.
        ImageLoader.getInstance().init(config);
    }
}
