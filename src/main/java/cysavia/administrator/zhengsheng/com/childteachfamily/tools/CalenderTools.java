/*
 * Process-wide singleton that shows a DatePickerDialog starting from the date in a TextView. It
 * writes the picked date back into that TextView and passes it to the single registered listener.
 * Because the instance is shared, the listener set last by any caller receives every later pick
 * until it is replaced.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.tools;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

/**
 * 日历选择:选中的日期(yyyy-MM-dd)写入 TextView 并通知监听者
 */
public class CalenderTools {
    private OnCalenderDateChangeListener onCalenderDateChangeListener;

    private CalenderTools() {
    }

    /**
     * Holder class: the instance is created when getInstance first touches Inner, and class
     * initialization makes that happen once.
     */
    private static class Inner {
        static CalenderTools calenderTools = new CalenderTools();
    }

    public static CalenderTools getInstance() {
        return Inner.calenderTools;
    }

    public void setOnCalenderDateChangeListener(OnCalenderDateChangeListener listener) {
        this.onCalenderDateChangeListener = listener;
    }

    /**
     * 弹出日历,初始为 TextView 中的日期(无法解析时为今天)
     */
    public void shoWCalender(Context context, final TextView textView) {
        Calendar calendar = Calendar.getInstance();
        // Text that is not yyyy-MM-dd, such as an empty field, gives 0, so the calendar keeps the
        // current date.
        long time = DateUtils.getMillisecondByDateString(textView.getText().toString());
        if (time != 0) {
            calendar.setTimeInMillis(time);
        }
        new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The month is 0-based, so it gets +1 before formatting.
                String date = String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, dayOfMonth);
                textView.setText(date);
                if (onCalenderDateChangeListener != null) {
                    onCalenderDateChangeListener.onDateChange(date);
                }
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * 日期改变的回调
     */
    public interface OnCalenderDateChangeListener {
        void onDateChange(String date);
    }
}
