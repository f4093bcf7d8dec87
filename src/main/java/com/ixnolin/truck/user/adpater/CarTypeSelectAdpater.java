/*
 * Shows the names of a CarType list as plain text cells in a three-column grid, with no checked
 * state. The screen width is captured once in the constructor. Each newly inflated cell gets its
 * share of that width, and rebinding only updates the text.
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

/**
 * 车类型 选择
 * 
 */
public class CarTypeSelectAdpater extends BaseAdapter {
	private Context mContext;

	private List<CarType> goodsTypes;

	private int wNwidth;

	public CarTypeSelectAdpater(Activity context, List<CarType> goodsTypes) {
		this.mContext = context;
		this.goodsTypes = goodsTypes;
		WindowManager wm = context.getWindowManager();
		wNwidth = wm.getDefaultDisplay().getWidth();

	}

	/**
	 * Returns the list the adapter binds from, so edits to it show after the adapter is told to
	 * refresh.
	 */
	public List<CarType> getGoodsTypes() {
		return goodsTypes;
	}

	public int getCount() {
		return goodsTypes.size();
	}

	public CarType getItem(int position) {
		return goodsTypes.get(position);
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
			// Three cells fit the width left after 70 dp. At 1440 px with Utils.dip2px giving 280,
			// each cell is (1440 - 280) / 3 = 386 px.
			int itemWidth = (wNwidth - Utils.dip2px(mContext, 70)) / 3;
			hoder.textView = (TextView) convertView.findViewById(R.id.text);
			hoder.textView.getLayoutParams().width = itemWidth;
			convertView.setTag(hoder);
		} else {
			hoder = (ViewHoder) convertView.getTag();
		}
		CarType goodsType = goodsTypes.get(position);
		hoder.textView.setText(goodsType.getName());
		return convertView;
	}

	public class ViewHoder {
		TextView textView;
	}

}
