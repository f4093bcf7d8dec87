// Stand-in for the app's modified Android-PickerView 1.x com.bigkoo.pickerview.lib.WheelTime,
// built from android NumberPickers. The given view must be a ViewGroup (in the app: R.id.timepicker,
// e.g. a horizontal LinearLayout); the pickers for the type's fields are added to it
// (ALL: year month day hour minute, YEAR_MONTH_DAY: year month day, MONTH_DAY_HOUR_MIN: month day
// hour minute). Fields not shown keep the value given to setPicker. getTime() gives the picked
// time formatted with dateFormat ("yyyy-MM-dd HH:mm"). month is 0-based as in Calendar.
package com.bigkoo.pickerview.lib;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.TimePopupWindow;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class WheelTime {

    public static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /** Screen height, set by callers (kept for them; the pickers size themselves). */
    public int screenheight;

    private final NumberPicker year;
    private final NumberPicker month;
    private final NumberPicker day;
    private final NumberPicker hour;
    private final NumberPicker minute;

    public WheelTime(View view, TimePopupWindow.Type type) {
        Context context = view.getContext();
        year = picker(context, 1900, 2100);
        month = picker(context, 1, 12);
        day = picker(context, 1, 31);
        hour = picker(context, 0, 23);
        minute = picker(context, 0, 59);
        NumberPicker.OnValueChangeListener dayRange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDayRange();
            }
        };
        year.setOnValueChangedListener(dayRange);
        month.setOnValueChangedListener(dayRange);
        ViewGroup group = (ViewGroup) view;
        if (type != TimePopupWindow.Type.MONTH_DAY_HOUR_MIN) {
            add(group, year);
        }
        add(group, month);
        add(group, day);
        if (type != TimePopupWindow.Type.YEAR_MONTH_DAY) {
            add(group, hour);
            add(group, minute);
        }
    }

    /**
     * Sets the shown time. The last flag of the modified 1.x has no meaning the callers show; it
     * is ignored.
     */
    public void setPicker(int year, int month, int day, int h, int m, boolean flag) {
        this.year.setValue(year);
        this.month.setValue(month + 1);
        updateDayRange();
        this.day.setValue(day);
        hour.setValue(h);
        minute.setValue(m);
    }

    public void setCyclic(boolean cyclic) {
        year.setWrapSelectorWheel(cyclic);
        month.setWrapSelectorWheel(cyclic);
        day.setWrapSelectorWheel(cyclic);
        hour.setWrapSelectorWheel(cyclic);
        minute.setWrapSelectorWheel(cyclic);
    }

    public String getTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year.getValue(), month.getValue() - 1, day.getValue(), hour.getValue(), minute.getValue());
        return dateFormat.format(calendar.getTime());
    }

    /** Hides the year picker (TimePopupWindow.setYearInvisible). */
    public void setYearInvisible() {
        year.setVisibility(View.GONE);
    }

    private void updateDayRange() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year.getValue(), month.getValue() - 1, 1);
        day.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private static NumberPicker picker(Context context, int min, int max) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        return picker;
    }

    private static void add(ViewGroup group, NumberPicker picker) {
        group.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }
}
