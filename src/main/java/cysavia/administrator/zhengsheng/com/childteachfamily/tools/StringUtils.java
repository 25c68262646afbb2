/*
 * Static helpers for splitting text on spaces and for turning "yyyy/MM/dd HH:mm" strings into
 * seconds or durations.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class StringUtils {
    public static String[] spliteStringBySpace(String string) {
        return string.split(" ");
    }
    public static String getTime(String user_time) {
        String re_time = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        Date d;
        try {
            d = sdf.parse(user_time);
            long l = d.getTime();
            // Milliseconds since the epoch, cut to the first 10 digits to give seconds, then 8
            // hours (28800) are added: 1500000000000 ms gives 1500028800. Parsing uses the
            // device's default time zone, and a parse failure returns null.
            re_time = String.valueOf(l).substring(0, 10);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
        int re=Integer.parseInt(re_time)+60*60*8;
        return re+"";
    }

    /**
     * 两个时间之差
     * @param startTime
     * @param endTime
     * @return
     */
    public static String setTime(String startTime, String endTime) {
        SimpleDateFormat sim = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));//时长按 UTC 格式化,不随时区偏移
        String duration=null;
        try {
            // Start minus end, formatted in UTC so that 90 minutes shows "01:30:00"; only the
            // time-of-day part is printed, and a parse failure returns null.
            long l = sim.parse(startTime).getTime() - sim.parse(endTime).getTime();
            Date d = new Date(l);
            duration = format.format(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return duration;
    }
   public static void setProgress(final int seekProgress, String startTime, String endTime){

   }
}
