/*
 * Turns a ViewPager into an image carousel that advances on its own. start builds one dot per URL
 * in the given layout and installs an adapter that creates an ImageView for each page and loads
 * its URL through the shared ImageLoader. It also adds a page listener that moves the focused dot
 * image. A Runnable that reposts itself turns one page every switchTime milliseconds and wraps
 * from the last page to the first. start cancels any earlier posting before scheduling, detaching
 * from the window stops it, and a tap on a page reports the page index to the item-click listener.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 图片轮播:一页一张图片(网络图片地址,没有地址时用本地图片),圆点标出当前页,每隔 switchTime 毫秒翻到下一页
 */
public class MyPagerGalleryView extends ViewPager {
    /**
     * Read when a tap happens, so it can be set before or after start; while it is null, taps do
     * nothing.
     */
    private MyOnItemClickListener myOnItemClickListener;
    /**
     * Delay in milliseconds between turns. nextPage reads it on every repost, and start sets it
     * before the first posting.
     */
    private int switchTime;
    /**
     * Turns one page and reposts itself, so once posted it keeps running on the view's handler
     * until removeCallbacks; with 3 pages the index goes 0, 1, 2, 0. With zero or one page it only
     * reposts.
     */
    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount());
            }
            postDelayed(this, switchTime);
        }
    };

    public MyPagerGalleryView(Context context) {
        super(context);
    }

    public MyPagerGalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 开始轮播
     *
     * @param urls       图片地址
     * @param imageIds   调用处传 null,不用
     * @param switchTime 翻页间隔(毫秒)
     * @param ovalLayout 圆点的父布局
     * @param focusedId  当前页圆点的图片
     * @param normalId   其他页圆点的图片
     */
    public void start(final Context context, final List<String> urls, final int[] imageIds, int switchTime,
                      final LinearLayout ovalLayout, final int focusedId, final int normalId) {
        // The adapter reports this fixed count while instantiateItem reads the live list, so the
        // urls list must not shrink after start or get(position) can go out of range.
        final int count = urls.size();
        // Clearing first keeps dots from an earlier start from piling up, so there is one dot per
        // page.
        ovalLayout.removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(context);
            dot.setPadding(4, 0, 4, 0);
            // The first dot starts focused because a freshly set adapter shows page 0.
            dot.setImageResource(i == 0 ? focusedId : normalId);
            ovalLayout.addView(dot);
        }
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return count;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The page objects are the ImageViews themselves, so identity is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Loads asynchronously; the page stays empty until the image arrives.
                ImageLoader.getInstance().displayImage(urls.get(position), imageView);
                // Each page captures its own position, so the listener receives that page's index.
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (myOnItemClickListener != null) {
                            myOnItemClickListener.onItemClick(position);
                        }
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes a page view that the pager no longer keeps.
                container.removeView((View) object);
            }
        });
        // Drops the listeners from earlier start calls so that old dot layouts are no longer
        // repainted; this also removes any page listener added elsewhere.
        clearOnPageChangeListeners();
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Repaints every dot, and only the selected index gets focusedId.
                for (int i = 0; i < ovalLayout.getChildCount(); i++) {
                    ((ImageView) ovalLayout.getChildAt(i)).setImageResource(i == position ? focusedId : normalId);
                }
            }
        });
        this.switchTime = switchTime;
        // nextPage is a single instance, so posting it again without removing it first would queue
        // it twice and turn pages twice as often.
        removeCallbacks(nextPage);
        postDelayed(nextPage, switchTime);
    }

    public void setMyOnItemClickListener(MyOnItemClickListener myOnItemClickListener) {
        this.myOnItemClickListener = myOnItemClickListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the reposting so the runnable no longer runs against a detached view; only another
        // start call schedules it again.
        removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }

    public interface MyOnItemClickListener {
        void onItemClick(int curIndex);
    }
}
