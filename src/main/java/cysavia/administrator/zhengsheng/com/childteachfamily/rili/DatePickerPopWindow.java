/*
 * Popup holding a DatePicker that starts at the date in the constructor's string. The OK button
 * formats the picked date into the public selectedDate before dismissing, and Cancel dismisses
 * without touching it. A caller reading selectedDate after the popup closes can tell OK from
 * Cancel by whether it is still null.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.rili;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.PopupWindow;

import cysavia.administrator.zhengsheng.com.childteachfamily.R;

import java.util.Locale;

/**
 * 选日期的弹窗:点"确定"后 selectedDate 是选中的日期(yyyy-MM-dd),点"取消"则仍为 null
 */
public class DatePickerPopWindow extends PopupWindow {
    public String selectedDate;

    /**
     * @param date 初始日期,yyyyMMddHHmmss
     */
    public DatePickerPopWindow(Context context, String date) {
        // The final true makes the popup focusable, so it receives key events such as Back.
        super(LayoutInflater.from(context).inflate(R.layout.study_date_picker_pop, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setAnimationStyle(R.style.mypopwindow_anim_style);
        final DatePicker datePicker = (DatePicker) getContentView().findViewById(R.id.study_date_picker);
        // Only the first eight digits are used: year, then month, then day. The month is lowered
        // by 1 because DatePicker months are 0-based, so digits 03 become index 2.
        datePicker.updateDate(Integer.parseInt(date.substring(0, 4)), Integer.parseInt(date.substring(4, 6)) - 1,
                Integer.parseInt(date.substring(6, 8)));
        getContentView().findViewById(R.id.study_date_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adds 1 back to the 0-based month and zero-pads each field, giving the same
                // yyyy-MM-dd shape that DateUtils parses.
                selectedDate = String.format(Locale.CHINA, "%04d-%02d-%02d", datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth());
                dismiss();
            }
        });
        getContentView().findViewById(R.id.study_date_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
