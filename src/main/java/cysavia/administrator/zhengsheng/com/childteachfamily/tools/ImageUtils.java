/*
 * Handles images embedded in rich text. toLocalImage opens the gallery, and getImgPath turns the
 * result into a file path. getImage samples, compresses and Base64-encodes that file into upload
 * pieces. The uploaded image's URL is inserted into the EditText as an ImageSpan covering the URL
 * text. Because the edit text holds the URL itself, sendImgUtil passes it through unchanged, and
 * imagUtil later turns each such URL into an img tag for HTML display.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Base64;
import android.widget.EditText;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 图文混排的图片:从相册选图、压缩成上传用的 base64、把上传后的图片地址放进编辑框、把正文转成 html 显示。
 * 正文里的图片就是它的地址(http 开头,以 ImgUtil.suffixes 里的后缀结尾),编辑框里这段地址显示为图片。
 */
public class ImageUtils {
    /**
     * Callers compare onActivityResult's requestCode against this value.
     */
    public static final int GET_LOCAL_IMAGE_REQUEST_CODE = 1;
    /**
     * 上传时每一片 base64 的最大长度(4 的倍数,每片能单独解码)
     */
    private static final int CHUNK_LENGTH = 512 * 1024;
    /**
     * The reluctant *? ends a match at the first dot followed by a listed suffix, and \S stops the
     * match at whitespace, so neighbouring words are not pulled into the URL.
     */
    private static final Pattern IMAGE_URL = Pattern.compile("http\\S*?\\.(" + TextUtils.join("|", ImgUtil.suffixes) + ")");

    /**
     * 打开相册选一张图片,结果回到 onActivityResult
     */
    public static void toLocalImage(Activity activity) {
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), GET_LOCAL_IMAGE_REQUEST_CODE);
    }

    /**
     * 相册返回的图片的文件路径
     */
    public static String getImgPath(Context context, Intent data) {
        Uri uri = data.getData();
        // A file URI already holds the path; any other URI is looked up in MediaStore's DATA
        // column.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        cursor.moveToFirst();
        String path = cursor.getString(0);
        cursor.close();
        return path;
    }

    /**
     * 按路径读图;reqWidth、reqHeight 大于 0 时缩小采样到不小于它们
     */
    public static Bitmap decodeSampledBitmapFromResource(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size into outWidth and outHeight, without allocating
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // Doubles the sample size while halving again still meets both requested sizes. For
        // 4000x3000 with 1000x750 requested, it goes to 2, then 4 (1000x750), and stops before 8.
        while (reqWidth > 0 && reqHeight > 0 && options.outWidth / (options.inSampleSize * 2) >= reqWidth
                && options.outHeight / (options.inSampleSize * 2) >= reqHeight) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 等比缩放到 newWidth 宽
     */
    public static Bitmap reSizeBitmap(Bitmap bitmap, int newWidth) {
        // Keeps the aspect ratio with integer math: 4000x3000 scaled to width 800 gives height
        // 600. max(1, ...) stops a very wide image from getting height 0.
        return Bitmap.createScaledBitmap(bitmap, newWidth, Math.max(1, bitmap.getHeight() * newWidth / bitmap.getWidth()), true);
    }

    /**
     * 压缩后的图片(png 仍为 png,其余为 jpg)的 base64,按 CHUNK_LENGTH 分成上传的各片
     */
    public static List<String> getImage(String path, int reqWidth, int reqHeight) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 80 applies to JPEG; PNG is lossless and ignores it.
        decodeSampledBitmapFromResource(path, reqWidth, reqHeight).compress("png".equalsIgnoreCase(FileUtils.getNameSuffix(path))
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 80, out);
        String base64 = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        List<String> pieces = new ArrayList<>();
        for (int i = 0; i < base64.length(); i += CHUNK_LENGTH) {
            pieces.add(base64.substring(i, Math.min(base64.length(), i + CHUNK_LENGTH)));
        }
        return pieces;
    }

    /**
     * 文字是图片地址、显示为图片的一段
     */
    public static SpannableString getBitmapMime(Bitmap bitmap, String url, Context context) {
        SpannableString spannableString = new SpannableString(url);
        // The span covers the whole URL and is exclusive at both ends, so text typed next to the
        // image does not join the span.
        spannableString.setSpan(new ImageSpan(context, bitmap), 0, url.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 插在光标处
     */
    public static void insertSpannableStringToEditText(SpannableString spannableString, EditText editText) {
        Editable editable = editText.getText();
        int start = editText.getSelectionStart();
        // getSelectionStart is -1 when the field has no cursor, and in that case the piece is
        // appended at the end.
        editable.insert(start < 0 ? editable.length() : start, spannableString);
    }

    /**
     * 正文转成显示用的 html:图片地址换成 img,换行换成 br
     */
    public static String imagUtil(String text) {
        if (text == null) {
            return "";
        }
        // Image URLs are replaced before newlines become <br/>. \S stops a URL at a newline, but
        // once a newline turns into <br/>, text on the next line could join the URL match.
        return IMAGE_URL.matcher(text).replaceAll("<img src=\"$0\"/>").replace("\n", "<br/>");
    }

    /**
     * 编辑框的内容转成保存的正文:图片在编辑框里已经是它的地址,正文就是编辑框的文字
     */
    public static String sendImgUtil(String text) {
        return text;
    }
}
