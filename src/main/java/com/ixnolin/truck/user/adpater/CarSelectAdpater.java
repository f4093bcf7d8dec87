/*
 * Feeds a key grid for entering a plate number. It starts on the province_item string array, and
 * province and letter swap the data between that array and the letter array, then redraw with
 * notifyDataSetChanged. Keys found in the digit string are tinted app_color and all others
 * login_text_color.
 */
package com.ixnolin.truck.user.adpater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnolin.truck.R;

/**
 * 车牌选择
 * 
 */
public class CarSelectAdpater extends BaseAdapter {

	private Context context;
	private String[] date;
	/**
	 * 数字
	 */
	private String num = "0123456789";

	public CarSelectAdpater(Context context) {
		this.context = context;
		date = context.getResources().getStringArray(R.array.province_item);
	}

	/**
	 * Province
	 */
	public void province() {
		date = context.getResources().getStringArray(R.array.province_item);
		notifyDataSetChanged();
	}

	/**
	 * letter
	 */

	public void letter() {
		date = context.getResources().getStringArray(R.array.letter);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return date.length;
	}

	/**
	 * Returns the key text at the tapped position, taken from whichever set is current.
	 */
	@Override
	public String getItem(int position) {
		return date[position];
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHoder hoder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.car_number_select_item, null);
			hoder = new ViewHoder();
			hoder.textView = (TextView) convertView.findViewById(R.id.province);
			convertView.setTag(hoder);
		} else {
			hoder = (ViewHoder) convertView.getTag();
		}
		// A key "7" takes the app colour and a key "A" the login text colour. The colour is set on
		// every bind, so recycled keys switch correctly between sets.
		if (num.contains(date[position])) {
			hoder.textView.setTextColor(context.getResources().getColor(R.color.app_color));
		} else {
			hoder.textView.setTextColor(context.getResources().getColor(R.color.login_text_color));
		}
		hoder.textView.setText(date[position]);
		return convertView;
	}

	class ViewHoder {
		TextView textView;
	}
}
