/*
 * Month, day, hour and minute picker shown as a fragment. onViewCreated builds a cyclic WheelTime
 * on the timepicker view and reads a Date from the "time" argument. If the hour is 0 it becomes 8,
 * and if the minute is 0 it becomes 10; the result is then shown through setTime. The commit
 * button reads the wheels' text, parses it with WheelTime.dateFormat and hands the Date to the
 * listener set through setOnTimeSelectListener. The "time" argument must hold a non-null Date, and
 * the listener must be set before commit for a choice to be reported.
 */
package com.ixnolin.truck.user.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.pickerview.TimePopupWindow;
import com.bigkoo.pickerview.lib.ScreenInfo;
import com.bigkoo.pickerview.lib.WheelTime;
import com.ixnolin.truck.R;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 时间选择器
 */
@ContentView(R.layout.fragment_select_time)
public class SelectTimeFragment extends BackHandledFragment {
    @ViewInject(R.id.timepicker)
    View timepickerview;

    WheelTime wheelTime;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The field is looked up again from the fragment's view before it is given to WheelTime.
        timepickerview = getView().findViewById(R.id.timepicker);
        ScreenInfo screenInfo = new ScreenInfo(getActivity());
        wheelTime = new WheelTime(timepickerview, TimePopupWindow.Type.MONTH_DAY_HOUR_MIN);
        // WheelTime is given the screen height through its screenheight field.
        wheelTime.screenheight = screenInfo.getHeight();
        wheelTime.setCyclic(true);
        //初始化时间
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);

        int hours = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        Date date= (Date) getArguments().getSerializable("time");
        // Example: 00:00 becomes 08:10, 00:30 becomes 08:30, and 14:00 becomes 14:10.
        if ( date.getHours() == 0){
            date.setHours(8);
        }
        if (date.getMinutes() == 0){
            date.setMinutes(10);
        }
        setTime(date);
    }

    @Event({R.id.btn_commit,R.id.btn_cancel})
    private void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_commit:
                // With no listener set, commit does nothing.
                if (timeSelectListener != null) {
                    String time = wheelTime.getTime();
                    try {
                        // If the wheel text does not parse, the error is only printed and the
                        // listener is not called.
                        Date date = WheelTime.dateFormat.parse(time);
                        timeSelectListener.onTimeSelect(date);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    OnTimeSelectListener timeSelectListener;

    /**
     * A null date falls back to the current time; otherwise the wheels take the date's fields.
     */
    public void setTime(Date date) {
        int year, month, day, hours, minute;
        Calendar calendar = Calendar.getInstance();
        if (date == null) {
            calendar.setTimeInMillis(System.currentTimeMillis());
        } else {
            calendar.setTime(date);
        }
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, and it is passed to setPicker as is.
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DATE);
        hours = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
        wheelTime.setPicker(year, month, day, hours, minute, true);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener timeSelectListener) {
        this.timeSelectListener = timeSelectListener;
    }
    public interface OnTimeSelectListener {
        public void onTimeSelect(Date date);
    }

    @Override
    public boolean onBackPressed() {
        // Returning false leaves the back press to the host.
        return false;
    }
}
