/*
 * Binds GoodsType names to checkable text cells sized four per row, using the adapter's own list
 * that setList refills.
 */
package com.ixnolin.truck.map.adpater;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.GoodsType;
import com.ixnolin.truck.uitls.Utils;

import java.util.ArrayList;
import java.util.List;

public class GoodTypeAdapter extends BaseAdapter {
    Context context;
    List<GoodsType> list;
    private int wNwidth;

    public GoodTypeAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
        // The context is cast to Activity to read the screen width, so it must be an Activity.
        wNwidth = ((Activity)context).getWindowManager().getDefaultDisplay().getWidth();
    }

    /**
     * Copies the types into the adapter's own list without calling notifyDataSetChanged, so the
     * caller must refresh the view afterwards.
     */
    public void setList(List<GoodsType> types) {
        this.list.clear();
        this.list.addAll(types);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckedTextView vh;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.rmarks_activity_item, null);
            // The CheckedTextView itself is stored as the tag, so a recycled row returns it
            // directly.
            vh = (CheckedTextView) convertView.findViewById(R.id.text1);
            convertView.setTag(vh);
            // Same four-column width as the province grid: the screen width less
            // Utils.dip2px(context, 70), divided by 4, set only when a cell is inflated.
            int width = (wNwidth - Utils.dip2px(context, 70))/4;
            vh.getLayoutParams().width = width;
        } else {
            vh = (CheckedTextView) convertView.getTag();
        }
        vh.setText(list.get(position).getTypeName());
        return convertView;
    }
}
