/*
 * Shows the entries of the car_states string array as text cells in a three-column grid. The cell
 * width comes from the screen width read in the constructor and is applied only when a cell is
 * inflated. getItem returns the state string at a position.
 */
package com.ixnolin.truck.user.adpater;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnolin.truck.R;
import com.ixnolin.truck.uitls.Utils;

import java.util.Arrays;
import java.util.List;

/**
 * 车辆状态选择
 * 
 */
public class CarStateSelectAdpater extends BaseAdapter {
	private Context mContext;

	private List<String> carState;

	private int wNwidth;

	public CarStateSelectAdpater(Activity context) {
		this.mContext = context;
		WindowManager wm = context.getWindowManager();
		wNwidth = wm.getDefaultDisplay().getWidth();
		// Arrays.asList gives a fixed-size list over the resource array. Adding or removing
		// through the list returned by getProvinces throws UnsupportedOperationException.
		carState = Arrays.asList(context.getResources().getStringArray(R.array.car_states));

	}

	public List<String> getProvinces() {
		return carState;
	}

	public int getCount() {
		return carState.size();
	}

	public String getItem(int position) {
		return carState.get(position);
	}

	/**
	 * Use the list index as a unique id.
	 * 
	 * @see android.widget.ListAdapter#getItemId(int)
	 */
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Make a view to hold each row.
	 * 
	 * @see android.widget.ListAdapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHoder hoder = null;
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.provinec_item, null);
			hoder = new ViewHoder();
			// Cell width is (screen width - 70 dp) / 3. At 720 px with Utils.dip2px giving 140,
			// each cell is 193 px, with the fraction dropped.
			int itemWidth = (wNwidth - Utils.dip2px(mContext, 70)) / 3;
			hoder.textView = (TextView) convertView.findViewById(R.id.text);
			hoder.textView.getLayoutParams().width = itemWidth;
			convertView.setTag(hoder);
		} else {
			hoder = (ViewHoder) convertView.getTag();
		}
		String type = carState.get(position);
		// Only the text is rebound. A reused cell keeps the width it got at inflate.
		hoder.textView.setText(type);
		return convertView;
	}

	public class ViewHoder {
		TextView textView;
	}

}
