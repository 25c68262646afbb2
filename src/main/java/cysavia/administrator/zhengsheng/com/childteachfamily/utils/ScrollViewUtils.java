/*
 * Shared helper, created on the first getInstance call, that animates a ScrollView back to its
 * top-left corner.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.utils;

import android.widget.ScrollView;

/**
 * -------------------------------------------------------------------------
 * desc: scrollView平滑滚动
 * -------------------------------------------------------------------------
 */

public class ScrollViewUtils {
    private static ScrollViewUtils scrollViewUtils = null;

    private ScrollViewUtils() {
    }

    public static ScrollViewUtils getInstance() {
        if (scrollViewUtils == null) {
            scrollViewUtils = new ScrollViewUtils();
        }
        return scrollViewUtils;
    }

    public void scrollViewSmoothToOriginal(ScrollView scrollView) {
        // Scrolling to (0, 0) resets both scroll offsets, and smoothScrollTo animates the move
        // rather than jumping.
        scrollView.smoothScrollTo(0, 0);
    }
}
