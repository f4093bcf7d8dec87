/*
 * Feeds a list of OrderLog entries to a ListView, one row per entry showing its summary and time.
 * Rows are reused through a ViewHoder stored as the view's tag. The first row is styled
 * differently from the rest.
 */
package com.ixnolin.truck.user.adpater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.OrderLog;

import java.util.List;

public class LogAdpater extends BaseAdapter {

    /**
     * Held by reference, not copied; getCount and getView read it directly, so it must not be
     * null.
     */
    private List<OrderLog> orderLogs;
    private Context context;

    public LogAdpater(Context mContext, List<OrderLog> mOrderLog) {
        this.context = mContext;
        this.orderLogs = mOrderLog;
    }

    @Override
    public int getCount() {
        return orderLogs.size();
    }

    @Override
    public Object getItem(int position) {
        return orderLogs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHoder hoder = null;
        // A new row is inflated and its three views are looked up once; recycled rows reuse the
        // holder from the tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.log_item, null);
            hoder = new ViewHoder();
            hoder.content = convertView.findViewById(R.id.content);
            hoder.date = convertView.findViewById(R.id.date);
            hoder.point = convertView.findViewById(R.id.point);
            convertView.setTag(hoder);
        } else {
            hoder = (ViewHoder) convertView.getTag();
        }
        OrderLog log = orderLogs.get(position);
        hoder.content.setText(log.getOprSummay());
        hoder.date.setText(log.getOprTime());
        // Row 0 gets blue text and the log_pointl_1 marker, while the other rows get text_color2
        // and log_pointl. Both branches set all three views, so a recycled row never keeps the
        // other style.
        if (position == 0) {
            hoder.content.setTextColor(context.getResources().getColor(R.color.blue));
            hoder.date.setTextColor(context.getResources().getColor(R.color.blue));
            hoder.point.setBackgroundResource(R.drawable.log_pointl_1);
        } else {
            hoder.content.setTextColor(context.getResources().getColor(R.color.text_color2));
            hoder.date.setTextColor(context.getResources().getColor(R.color.text_color2));
            hoder.point.setBackgroundResource(R.drawable.log_pointl);
        }
        return convertView;
    }


    class ViewHoder {
        TextView content;
        TextView date;
        View point;
    }

}
