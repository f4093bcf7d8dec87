/*
 * Lays out the names of a CarType list as plain text cells in a three-column grid. Each cell's
 * width is fixed when it is first inflated, using the screen width read in the constructor. Items
 * carry no selection state in this adapter, and getItem returns the CarType at a position.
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
import com.ixnolin.truck.bean.CarType;
import com.ixnolin.truck.uitls.Utils;

import java.util.List;

public class BankAdpter extends BaseAdapter {
	private Context mContext;

	private int wNwidth;
	List<CarType> carTypes;

	public BankAdpter(Activity context, List<CarType> carTypes) {
		this.mContext = context;
		this.carTypes = carTypes;
		WindowManager wm = context.getWindowManager();
		wNwidth = wm.getDefaultDisplay().getWidth();

	}

	/**
	 * Returns the live list the adapter reads from, not a copy.
	 */
	public List<CarType> getProvinces() {
		return carTypes;
	}

	public int getCount() {
		return carTypes.size();
	}

	public CarType getItem(int position) {
		return carTypes.get(position);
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
			// Three cells share the width left after 70 dp. On a 1080 px screen where Utils.dip2px
			// gives 210, each cell is (1080 - 210) / 3 = 290 px.
			int itemWidth = (wNwidth - Utils.dip2px(mContext, 70)) / 3;
			hoder.textView = (TextView) convertView.findViewById(R.id.text);
			hoder.textView.getLayoutParams().width = itemWidth;
			convertView.setTag(hoder);
		} else {
			hoder = (ViewHoder) convertView.getTag();
		}
		CarType carType = carTypes.get(position);
		// Only the text changes on rebind. Width set at inflate stays with the recycled cell.
		hoder.textView.setText(carType.getName());
		return convertView;
	}

	public class ViewHoder {
		TextView textView;
	}

}
