/*
 * Shows a month-bounded single-day calendar and returns the picked day to the caller as a
 * "yyyy-MM-dd" string in the DATE extra with result code 1. Intent extras set the title, the
 * earliest day (DATE_MIN shifted by DATE_MIN_OFFSETS days), the preselected day (DATE, shifted by
 * the same offset) and an optional cap of SETRANGE days past the earliest day. When the intent
 * action is "time", picking a day stores it in globalDate and opens SelectTimeFragment. That
 * fragment's callback, onTimeSelect, merges the chosen time with globalDate and returns
 * "yyyy-MM-dd HH:mm" instead.
 */
package com.ixnolin.truck.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnolin.truck.BaseActivityAppCompet;
import com.ixnolin.truck.R;
import com.ixnolin.truck.uitls.LogUtil;
import com.ixnolin.truck.user.fragment.SelectTimeFragment;
import com.squareup.timessquare.CalendarPickerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Implements the fragment's listener so that the time chosen after a day pick comes back through
 * onTimeSelect.
 */
public class SelectDate extends BaseActivityAppCompet  implements SelectTimeFragment.OnTimeSelectListener {
    public static String DATE = "date";
    public static String DATE_TITLE = "title";
    public static String DATE_MIN = "min_date";
    public static String DATE_MIN_OFFSETS = "offsets";
    public static String SETRANGE="setRange";
    private String title;
    private int offset;
    private Date globalDate;
    public int range;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_date);
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectDate.this.onClick(v);
            }
        });
        title = getIntent().getStringExtra(DATE_TITLE);
        CalendarPickerView calendarPickerView = (CalendarPickerView) findViewById(R.id.calendar_picker);
        TextView tv = (TextView) findViewById(R.id.title_tv);
          // A range of 0, the default when SETRANGE is absent, means no extra cap beyond the
          // one-month bound.
          range = getIntent().getIntExtra(SETRANGE,0);
        tv.setText("选择到货日期");
        if (!TextUtils.isEmpty(title))tv.setText(title);
        offset = getIntent().getIntExtra(DATE_MIN_OFFSETS, 0);
        Calendar cldmin = Calendar.getInstance();
        if (getIntent().getSerializableExtra(DATE_MIN)!=null)cldmin.setTime((Date)getIntent().getSerializableExtra(DATE_MIN));
        cldmin.add(Calendar.DAY_OF_WEEK,0);
        cldmin.add(Calendar.DATE, offset);
        Calendar current=Calendar.getInstance();
        current.add(Calendar.DAY_OF_WEEK,0);
        Calendar cldMax = Calendar.getInstance();
        // With DATE_MIN given, the upper bound is one month after the shifted minimum; without it,
        // one month after now. For example, a minimum on day 10 gives a maximum on day 10 of the
        // following month.
        if (getIntent().getSerializableExtra(DATE_MIN)!=null)cldMax.setTime(cldmin.getTime());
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
        // Shifts the preselection by the same offset as the minimum, in milliseconds: an offset of
        // 2 adds 172,800,000 ms.
        currentDate.setTime(currentDate.getTime() + offset * 24L * 60 * 60 * 1000);
        CalendarPickerView.FluentInitializer initializer = calendarPickerView.init(cldmin.getTime(), cldMax.getTime());
        try {
            initializer.withSelectedDate(currentDate);
        } catch (IllegalArgumentException e) {
            // The preselected day lies outside the calendar bounds, so nothing is preselected.
            e.printStackTrace();
        }
        initializer.inMode(CalendarPickerView.SelectionMode.SINGLE);
        // Calendar.getTime returns a new Date, so moving canClickDate below leaves cldmin and the
        // bounds already passed to init unchanged.
        canClickDate=cldmin.getTime();
        if(range>0){

                long time= cldmin.getTimeInMillis();
                LogUtil.i("chc","chc------time:"+time);
                // The 24L keeps the product in long arithmetic; a range of 15 adds 1,296,000,000
                // ms, which would overflow int for larger ranges.
                time=time+range*24L*60*60*1000;
                LogUtil.i("chc","chc------time:"+time);

                // last selectable day: minimum date plus the allowed range in days
                canClickDate.setTime(time);
            calendarPickerView.setDateSelectableFilter(new CalendarPickerView.DateSelectableFilter() {
                @Override
                public boolean isDateSelectable(Date date) {
                    // Only days strictly after the cap are blocked; the cap keeps the time of day
                    // of cldmin.
                    if (date.after(canClickDate))return false;
                    return true;
                }
            });
        }
        calendarPickerView.setOnInvalidDateSelectedListener(new CalendarPickerView.OnInvalidDateSelectedListener() {
            @Override
            public void onInvalidDateSelected(Date date) {
                if(range>0){
                    // With a range set, the toast appears only for days past the cap; other
                    // rejected days, such as those outside the bounds, are ignored silently.
                    if(date.after(canClickDate))
                    Toast.makeText(SelectDate.this,"到达时间不能大于起运时间" +
                            "15天以上",Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(SelectDate.this, "非法的日期", Toast.LENGTH_SHORT).show();
                }
            }
        });
        calendarPickerView.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Date date) {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                String dateString = formatter.format(date);
                globalDate=date;
                // The "time" action defers the result until a time is picked; otherwise the day
                // alone is returned at once.
                if("time".equals(getIntent().getAction())){

                    SelectTimeFragment selectTimeFragment=new SelectTimeFragment();
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("time",date);
                    selectTimeFragment.setArguments(bundle);
                    FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.frame,selectTimeFragment);
                    transaction.addToBackStack(null);
                    transaction.commit();
                    // commit only schedules the transaction, so registering the listener right
                    // after it still happens before the user can pick a time.
                    selectTimeFragment.setOnTimeSelectListener(SelectDate.this);
                }else{
                    Intent intent = new Intent();
                    intent.putExtra(DATE, dateString);
                    // Result code 1 is used instead of RESULT_OK, so callers must test for 1.
                    setResult(1, intent);
                    finish();
                }

            }

            @Override
            public void onDateUnselected(Date date) {

            }
        });

    }
    /**
     * Upper limit for selectable days, read by the filter and by the invalid-date listener; it is
     * set in onCreate before either can fire.
     */
    Date canClickDate;
    public void onClick(View v) {
            // Going through onBackPressed pops the time fragment back to the calendar when it is
            // on the back stack, and closes the screen only from the calendar.
            onBackPressed();
    }

    @Override
    public void onTimeSelect(Date date) {
        // Keeps the hour and minute from the fragment and overwrites day, month and year with the
        // day picked earlier; this relies on onDateSelected having set globalDate first.
        date.setDate(globalDate.getDate());
        date.setMonth(globalDate.getMonth());
        date.setYear(globalDate.getYear());
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String dateString = formatter.format(date);
        Intent intent = new Intent();
        intent.putExtra(DATE, dateString);
        setResult(1, intent);
        finish();
    }
}
