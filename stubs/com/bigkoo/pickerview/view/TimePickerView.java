// Stand-in for Android-PickerView (com.bigkoo.pickerview): TimePickerView, a date picker (the
// platform DatePicker) in a simple dialog; confirming reports the chosen date.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {

    private final DatePicker datePicker;
    private final OnTimeSelectListener selectListener;

    public TimePickerView(Context context, boolean isDialog, String title, int submitColor, int cancelColor,
                          int titleSize, Calendar date, Calendar startDate, Calendar endDate,
                          OnTimeSelectListener selectListener, final OnTimeSelectChangeListener changeListener) {
        super(context, isDialog, title, submitColor, cancelColor, titleSize);
        this.selectListener = selectListener;
        datePicker = new DatePicker(context);
        if (startDate != null) {
            datePicker.setMinDate(startDate.getTimeInMillis());
        }
        if (endDate != null) {
            datePicker.setMaxDate(endDate.getTimeInMillis());
        }
        Calendar selected = date != null ? date : Calendar.getInstance();
        datePicker.init(selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH),
                new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        if (changeListener != null) {
                            changeListener.onTimeSelectChanged(getSelected().getTime());
                        }
                    }
                });
        wheelsLayout.addView(datePicker, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private Calendar getSelected() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        return calendar;
    }

    public void setTitleText(String text) {
        titleView.setText(text);
    }

    @Override
    protected void onSubmit(View clicked) {
        if (selectListener != null) {
            selectListener.onTimeSelect(getSelected().getTime(), clicked);
        }
    }
}
