/*
 * Shows a single-day calendar and returns the tapped day as a "yyyy-MM-dd" string in the DATE
 * extra with result code 1. Intent extras set the title, the earliest day (DATE_MIN shifted by
 * DATE_MIN_OFFSETS days) and the preselected day (DATE, shifted by the same offset). The latest
 * selectable day is always one month after now, and no time step follows the day pick.
 */
package com.ixnolin.truck.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnolin.truck.BaseActivityAppCompet;
import com.ixnolin.truck.R;
import com.squareup.timessquare.CalendarPickerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SelectDateCopy extends BaseActivityAppCompet {
    public static String DATE = "date";
    public static String DATE_TITLE = "title";
    public static String DATE_MIN = "min_date";
    public static String DATE_MIN_OFFSETS = "offsets";
    private String title;
    private int offset;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_date);
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectDateCopy.this.onClick(v);
            }
        });
        title = getIntent().getStringExtra(DATE_TITLE);
        CalendarPickerView calendarPickerView = (CalendarPickerView) findViewById(R.id.calendar_picker);
        TextView tv = (TextView) findViewById(R.id.title_tv);
        tv.setText("选择到货日期");
        if (!TextUtils.isEmpty(title))tv.setText(title);
        offset = getIntent().getIntExtra(DATE_MIN_OFFSETS, 0);
        Calendar cldmin = Calendar.getInstance();
        // DATE_MIN is optional; without it, the minimum starts from the current moment before the
        // offset is added.
        if (getIntent().getSerializableExtra(DATE_MIN)!=null)cldmin.setTime((Date)getIntent().getSerializableExtra(DATE_MIN));
        cldmin.add(Calendar.DAY_OF_WEEK,0);
        cldmin.add(Calendar.DATE, offset);
        Calendar current=Calendar.getInstance();
        current.add(Calendar.DAY_OF_WEEK,0);
        Calendar cldMax = Calendar.getInstance();
        // The upper bound always counts from now; DATE_MIN has no effect on it.
        cldMax.add(Calendar.MONTH, 1);
        String current_date = getIntent().getStringExtra(DATE);
        Date currentDate = new Date();
        if (!TextUtils.isEmpty(current_date)) {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            try {
                currentDate = formatter.parse(current_date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Applies the same day offset as the minimum, so a stored day and the minimum move
        // together; an offset of 1 adds 86,400,000 ms.
        currentDate.setTime(currentDate.getTime() + offset * 24L * 60 * 60 * 1000);
        // Clamps a preselection earlier than the minimum, for example an old DATE, up to the first
        // allowed day so that withSelectedDate accepts it.
        if (currentDate.before(cldmin.getTime())) currentDate = cldmin.getTime();
        calendarPickerView.init(cldmin.getTime(), cldMax.getTime())
                .withSelectedDate(currentDate)
                .inMode(CalendarPickerView.SelectionMode.SINGLE);
        calendarPickerView.setOnInvalidDateSelectedListener(new CalendarPickerView.OnInvalidDateSelectedListener() {
            @Override
            public void onInvalidDateSelected(Date date) {
                // Rejected taps, such as days outside the bounds, get one generic message.
                Toast.makeText(SelectDateCopy.this, "非法的日期", Toast.LENGTH_SHORT).show();
            }
        });
        calendarPickerView.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Date date) {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                String dateString = formatter.format(date);

                Intent intent = new Intent();
                intent.putExtra(DATE, dateString);
                // Result code 1, not RESULT_OK, tells the caller that a day was chosen.
                setResult(1, intent);
                finish();

            }

            @Override
            public void onDateUnselected(Date date) {

            }
        });

    }

    public void onClick(View v) {
        // Closes without calling setResult, so the caller receives the default canceled result and
        // no DATE extra.
        finish();

    }
}
