/*
 * Shows a list of Province entries in a list view, each labeled as the parent name and the name
 * joined by a hyphen, with a delete button and a divider. Deleting or adding changes the same list
 * that was passed in and that getCitys returns, then refreshes the view.
 */
package com.ixnolin.truck.user.adpater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.Province;

import java.util.List;

public class OftenCityAdpater extends BaseAdapter {

    private List<Province> citys;
    private Context mContext;

    public OftenCityAdpater(Context mContext, List<Province> citys) {
        this.mContext = mContext;
        this.citys = citys;
    }

    @Override
    public int getCount() {
        return citys.size();
    }

    @Override
    public Object getItem(int position) {
        return citys.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHoder hoder = null;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.city_item, null);
            hoder = new ViewHoder();
            hoder.textView = convertView.findViewById(R.id.text);
            hoder.mDelete = convertView.findViewById(R.id.delete);
            hoder.mLine = convertView.findViewById(R.id.line);
            convertView.setTag(hoder);
        } else {
            hoder = (ViewHoder) convertView.getTag();
        }
        Province province = citys.get(position);
        // A getDelete value of 0 shows the delete button; any other value hides it.
        if (province.getDelete() == 0) {
            hoder.mDelete.setVisibility(View.VISIBLE);
        } else {
            hoder.mDelete.setVisibility(View.GONE);
        }
        hoder.mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the entry at the position captured at bind time, then refreshes, which
                // rebinds the rows with their new positions.
                citys.remove(position);
                notifyDataSetChanged();
            }
        });
        // The last row hides its divider; the check is redone on every bind because rows are
        // recycled.
        if (position == citys.size() - 1) {
            hoder.mLine.setVisibility(View.GONE);
        } else {
            hoder.mLine.setVisibility(View.VISIBLE);
        }
        hoder.textView.setText(province.getuPname() + "-" + province.getName());
        return convertView;
    }

    public List<Province> getCitys() {
        return citys;
    }

    /**
     * Appends to the end and refreshes, so the previous last row gets its divider back.
     */
    public void add(Province province) {
        citys.add(province);
        notifyDataSetChanged();
    }

    class ViewHoder {
        TextView textView;
        Button mDelete;
        View mLine;
    }
}
