/*
 * Splits the last segment of a path at its last dot into a base name and an extension.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.tools;

import java.io.File;

/**
 * 文件名的拆分:上传时 IDName 是不带后缀的文件名,ExName 是后缀
 */
public class FileUtils {

    /**
     * /sdcard/DCIM/a.jpg -> a
     */
    public static String getFileName(String path) {
        String name = new File(path).getName();
        // lastIndexOf keeps earlier dots in the name, so a.b.jpg gives a.b. A name with only a
        // leading dot, such as .nomedia, gives an empty name.
        return name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name;
    }

    /**
     * /sdcard/DCIM/a.jpg -> jpg(没有后缀时为空)
     */
    public static String getNameSuffix(String path) {
        String name = new File(path).getName();
        // File.getName drops the directories first, so a dot in a folder name is ignored:
        // /x.y/file gives an empty suffix.
        return name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "";
    }
}
