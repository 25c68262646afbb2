/*
 * Renders an HTML string with Html.fromHtml and makes its links tappable. For each img tag the
 * image getter returns a blank drawable at once and fills it when ImageLoader delivers the bitmap.
 * Each finished load scales that drawable to no wider than the view, keeping the aspect ratio,
 * then sets the text again so the layout takes up the new bounds.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.view.htmltextview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 显示简单 html 的 TextView:文字样式由 Html.fromHtml 处理,<img> 的图片取自网络
 */
public class HtmlTextView extends TextView {

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param useLocalDrawables 调用处都传 false:src 是网络地址,图片取到后再排版
     */
    public void setHtmlFromString(String html, boolean useLocalDrawables) {
        setText(Html.fromHtml(html, remoteImageGetter, null));
        // Without LinkMovementMethod the link spans are drawn but do not react to taps.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    private final Html.ImageGetter remoteImageGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            // Returned with empty bounds, so the image takes no space until its bitmap arrives.
            final UrlDrawable drawable = new UrlDrawable();
            ImageLoader.getInstance().loadImage(source, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    // 按控件宽度等比缩放,再重新排版
                    int width = Math.min(loadedImage.getWidth(), getWidth() > 0 ? getWidth() : loadedImage.getWidth());
                    drawable.bitmap = loadedImage;
                    // Height is scaled by the same ratio as width: an 800×600 image in a
                    // 400-pixel-wide view gets 400×300, while a 200×100 image keeps 200×100.
                    // Before layout the view's width is 0, and the image keeps its own width.
                    drawable.setBounds(0, 0, width, loadedImage.getHeight() * width / loadedImage.getWidth());
                    // Setting the same text again lays the text out anew so the line makes room
                    // for the drawable's new bounds.
                    setText(getText());
                }
            });
            return drawable;
        }
    };

    /**
     * 网络图片取到之前是空白
     */
    private static class UrlDrawable extends BitmapDrawable {
        Bitmap bitmap;

        @Override
        public void draw(Canvas canvas) {
            // Draws nothing until the bitmap is set, then stretches the bitmap into the current
            // bounds.
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, null, getBounds(), getPaint());
            }
        }
    }
}
