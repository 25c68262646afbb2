/*
 * Helpers for yyyy-MM-dd strings. They turn a date into epoch milliseconds at midnight in the
 * default time zone and compare it against today.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具,日期格式为 yyyy-MM-dd
 */
public class DateUtils {
    /**
     * A fresh formatter per call means no SimpleDateFormat instance, a class that is not
     * thread-safe, is ever shared.
     */
    private static SimpleDateFormat format() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    }

    /**
     * 今天的日期
     */
    public static String getToday() {
        return format().format(new Date());
    }

    /**
     * 日期字符串对应的毫秒数,无法解析时为 0
     */
    public static long getMillisecondByDateString(String date) {
        try {
            return format().parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * 日期是否在今天之后
     */
    public static boolean IsDateGTRToday(String date) {
        // Both sides are midnight values, so today itself does not count as after today. An
        // unparseable date gives 0 and is never after today.
        return getMillisecondByDateString(date) > getMillisecondByDateString(getToday());
    }
}
