/*
 * Call onDatePickerListener, then show(). The callback is looked up only at pick time, so it can
 * be set any time before the user picks, and a pick with none set is dropped.
 */
package com.zalnonor.security.dialog;

import android.app.DatePickerDialog;
import android.content.Context;

import java.util.Calendar;
import java.util.Locale;

/**
 * 选择日期的对话框，从今天开始；选定后把 yyyy-MM-dd 交给回调
 */
public class DialogDatePicker {

    private DatePickerDialog dialog;
    private IDatePickerCallBack callBack;

    public DialogDatePicker(Context context) {
        // Captured once here, so a dialog shown after midnight still opens on the day it was
        // built.
        Calendar today = Calendar.getInstance();
        dialog = new DatePickerDialog(context, (view, year, month, dayOfMonth) -> {
            if (callBack != null) {
                // Calendar months run 0 to 11, so month 2 with day 5 becomes -03-05.
                callBack.onClickListener(String.format(Locale.CHINA, "%d-%02d-%02d", year, month + 1, dayOfMonth));
            }
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
    }

    public void onDatePickerListener(IDatePickerCallBack callBack) {
        this.callBack = callBack;
    }

    public void show() {
        dialog.show();
    }

    public interface IDatePickerCallBack {
        void onClickListener(String time);
    }
}
