/*
 * Reads a file fully into memory and returns it as one unwrapped Base64 string.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.tools;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * 上传用的 base64 字符串
 */
public class Base64Utils {

    /**
     * 整个文件的 base64;读不到文件时为空字符串
     */
    public static String fileToBase64(String path) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        try (FileInputStream in = new FileInputStream(path)) {
            // Reads until read returns -1 at the end of the file; try-with-resources closes the
            // stream on both paths.
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // A missing or unreadable file ends here, giving the same empty string that an empty
            // file produces.
            return "";
        }
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
    }
}
