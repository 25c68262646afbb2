/*
 * Turns an HTML-like string into mixed text and images inside an EditText. getList cuts the string
 * into alternating URL and text pieces. The background thread then downloads each URL piece,
 * scales it to the EditText width and wraps it in an ImageSpan. The handler finally puts the
 * finished Editable into the EditText on the handler's thread. The html, context and EditText
 * given to the constructor are shared by all of these steps, and initEditText starts the whole
 * chain.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.util.Log;
import android.widget.EditText;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ImgUtil {
    // 支持图文混排的图片格式
    public static final String[] suffixes = { "jpg", "gif", "jpeg", "png" };
    Context context;
    EditText et;
    String html;
 /**
  * Written by the background thread for each download; it holds the last decoded image.
  */
 Bitmap downloadedBitmap = null;
    public ImgUtil(Context context, EditText et, String html) {
        this.html = html;
        this.context = context;
        this.et = et;
    }
    /**
     * 提取出来的html内容字符串,分别存入list中
     *
     * @param html
     * @return
     */
    public List<String> getList(String html) {
        List<String> imgList = new ArrayList<String>();
        // A null or empty html gives an empty list.
        if (html == null || "".equals(html)) {
            return imgList;
        }
        String[] htmls = html.split("http");
        for (String str : htmls) {
            boolean isImgFlag = true; // 尚未匹配到图片后缀
            for (int i = 0; i < suffixes.length; i++) {
                String substr = null;
                String suffix = suffixes[i];
                // Every suffix contained in a piece adds its own URL and remainder pair, cut at
                // the first occurrence of that suffix.
                if (str.contains(suffix)) {
                    substr = str.substring(0, str.indexOf(suffix)
                            + suffix.length());
                    String impStr = "http" + substr;
                    imgList.add(impStr);
                    String endStr = str.substring(str.indexOf(suffix)
                            + suffix.length());
                    imgList.add(endStr);
                    isImgFlag = false;
                } else {
                    // An unmatched piece is added once, on the last suffix pass, and only if no
                    // earlier suffix matched.
                    if (i == (suffixes.length - 1) && isImgFlag) {
                        imgList.add(str);
                    }
                }
            }
        }
        return imgList;
    }

    /**
     * Starts the single field thread, so this can be called once per instance; starting the same
     * Thread a second time throws IllegalThreadStateException.
     */
    public void initEditText() {
        thread.start();
    }
    Thread thread = new Thread() {
        @Override
        public void run() {
            List<String> imgList = getList(html);
            Editable editable = new SpannableStringBuilder(); // 在后台线程拼好,再由 handler 放进编辑框
            for (int i = 0; i < imgList.size(); i++) {
                String str = imgList.get(i);
                // Pieces holding "http" are treated as image URLs. A failed download or decode is
                // printed and that piece is dropped, while the other pieces continue.
                if (str.contains("http")) {
                    try {
                        Log.i("TAG", "doInBackground: url url=== "+str);
                        URL url = new URL(str);
                        try (InputStream in = url.openStream()) {
                            downloadedBitmap = BitmapFactory.decodeStream(in);
                        }
                        // Scaled to the EditText's current width so the image fits the width of
                        // the box.
                        Bitmap bitmap = reSizeBitmap(downloadedBitmap, et.getWidth());
                        editable.insert(editable.length(), getBitmapMime(bitmap,str));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                else {
                    try {
                        SpannableString spannableString = new SpannableString(
                                str);
                        editable.append(spannableString);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // The Editable is handed over by message because the EditText is changed on the
            // handler's thread, not on this one.
            Message msg=Message.obtain();
            msg.what=0;
            msg.obj=editable;
            handler.sendMessage(msg);
        }
    };

    /**
     * Created without a Looper, so it binds to the thread that constructs ImgUtil; that thread
     * needs a Looper, normally the main thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Editable editable= (Editable) msg.obj;
                    et.setText(editable);
                    et.setScrollContainer(false);
                    // 给editText设置监听点击事件
                    et.setMovementMethod(LinkMovementMethod.getInstance());
                    et.setEnabled(true);
                    et.setFocusableInTouchMode(true);
                    break;
            }
        }
    };
    /**
     * 缩放图片
     * @param bitmap
     * @param newWidth
     * @return
     */
    public Bitmap reSizeBitmap(Bitmap bitmap, int newWidth) {
        // 得到图片的宽，高
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // 计算缩放比例
        float scaleWidth = (float) newWidth / width;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        // One factor for both axes keeps the aspect ratio: a 400 px wide image with newWidth 200
        // gets 0.5, so its height is halved too.
        matrix.postScale(scaleWidth, scaleWidth);
        // 得到新的图片
        return Bitmap.createBitmap(bitmap, 0, 0, width, height,
                matrix, true);
    }
    private SpannableString getBitmapMime(Bitmap pic, String path) {
        // The URL becomes the span's text and the image covers all of it, so the box shows the
        // picture while its text still contains the address.
        SpannableString ss = new SpannableString(path);// 这里也可以输入普通文本
        ImageSpan span = new ImageSpan(context, pic);
        ss.setSpan(span, 0, path.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }
}
